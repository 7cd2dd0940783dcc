/*
 * Collects a birthday-planning enquiry in a form and emails it through GMailSender. A TextWatcher
 * on the name and phone fields enables the send button only while both are non-empty. The button's
 * click copies the fields into nameString, phoneString, body and subject, then starts
 * SendMailTask. That task builds the sender and shows a progress dialog on the UI thread, sends in
 * the background, and on success returns to MainActivity. The fields and the sender are written on
 * the UI thread before the task reads them in doInBackground.
 */
package daltavo.com.daltavo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class SendMailActivity extends Activity {

    private EditText name;
    private EditText email;
    private EditText phone;

    private Spinner packageType;
    private Spinner theme;

    private Button sendMail;

    private String nameString = "[NAME]";
    private String phoneString = "[PHONE]";
    private String subject = "";
    private String body="";

    private GMailSender sender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendmail);
        intiUI();
    }

    private void intiUI(){
        name = findViewById(R.id.etfullname);
        email = findViewById(R.id.etemail);
        phone = findViewById(R.id.etPhone);
        // Only name and phone are watched because email is optional in the body; until one of them
        // changes, the button keeps the enabled state the layout gives it.
        name.addTextChangedListener(mTextWatcher);
        phone.addTextChangedListener(mTextWatcher);
        theme = findViewById(R.id.spinnerTheme);
        packageType = findViewById(R.id.spinnerPackage);
        sendMail = findViewById(R.id.sendEmail);

        sendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // These two must be read before prepareBody, which builds its first two lines
                    // from them.
                    nameString = name.getEditableText().toString();
                    phoneString = phone.getEditableText().toString();
                    body = prepareBody();
                    // For a name Sam and phone 123 the subject is "Sam , 123 is looking for
                    // birthday planner."
                    subject = nameString+" , "+phoneString+ " is looking for birthday planner.";
                    new SendMailTask().execute();
                }  catch (Exception e) {
                    // A failure while building the mail is only logged, without a toast, and the
                    // task is not started.
                    Log.e("SendMail", e.getMessage(), e);
                }
            }
        });
    }

    /**
     * Builds one line per field, each ending in a newline; the email line is left out when that
     * field is empty. Both spinners must have a selected item, since toString is called on it.
     */
    private String prepareBody(){

        StringBuilder sb = new StringBuilder();
        sb.append("Name : "+nameString);
        sb.append("\n");
        sb.append("Phone : "+phoneString);
        sb.append("\n");
        if(!email.getEditableText().toString().isEmpty()){
            sb.append("Email : "+email.getEditableText().toString());
            sb.append("\n");
        }
        sb.append("Birthday Theme : "+ theme.getSelectedItem().toString());
        sb.append("\n");
        sb.append("Package Type : "+packageType.getSelectedItem().toString());
        sb.append("\n");

        return sb.toString();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkFieldsForEmptyValues();
        }
    };

    /**
     * isEmpty does not trim, so a field holding only spaces counts as filled and enables the
     * button.
     */
    private void checkFieldsForEmptyValues(){
        if(!name.getEditableText().toString().isEmpty() && !phone.getEditableText().toString().isEmpty()){
            sendMail.setEnabled(true);
        }else{
            sendMail.setEnabled(false);
        }
    }

    /**
     * Shows a dialog, sends on a background thread, then closes the dialog and, once sent, navigates
     * back to MainActivity on the UI thread.
     */
    class SendMailTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog pDialog;
        /**
         * Set in doInBackground and read in onPostExecute; null means the send completed without
         * an exception.
         */
        Exception error;

        protected void onPreExecute(){
            super.onPreExecute();
            pDialog = new ProgressDialog(SendMailActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
            // A new sender is built on each send, before doInBackground uses it.
            // The password is a setting of the device, kept out of the app.
            sender = new GMailSender("sender@mail.example",System.getProperty("mail.smtp.password"));
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Exceptions are caught and stored so that onPostExecute, on the UI thread, can
                // report them.
                sender.sendMail(subject, body, "sender@mail.example", "events@mail.example");
            }catch (Exception e){
                error = e;
            }

            return null;
        }

        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            // The dialog is dismissed before this activity starts MainActivity. On a failed send the
            // form stays, filled in, to be sent again.
            pDialog.cancel();
            if (error != null) {
                Toast.makeText(getApplicationContext(),"Email could not be sent",Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplicationContext(),"Email Sent successfully",Toast.LENGTH_SHORT).show();
            Intent back = new Intent(SendMailActivity.this, MainActivity.class);
            back.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(back);
        }
    }


}
