/*
 * Shows one image, chosen from the position and type extras that MainActivity sends, and plays a
 * zoom animation on it that each tap of the image stops or restarts. It offers two actions: a call
 * button that places a phone call once the runtime CALL_PHONE permission is held, and a query
 * button that opens SendMailActivity. onCreate runs initialiseUI, which wires all views and
 * listeners. The call intent is built in the call button's click and kept in a field, so
 * onRequestPermissionsResult can start the same call after the permission dialog returns.
 */
package daltavo.com.daltavo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import daltavo.com.daltavo.Utils.Constants;

public class DetailPageActivity extends Activity {

    private  static  String TAG = DetailPageActivity.class.getSimpleName();

    private Button callButton;
    /**
     * Built on each call-button click and read again in onRequestPermissionsResult, so that
     * handler relies on a click having happened first.
     */
    private Intent callIntent;

    private Button sendQuery;
    private TextView desc;
    private TextView descTitle;
    private ImageView singleImage;
    private Animation zoomAnimation;
    /**
     * False while the zoom animation runs; true after a tap has cleared it.
     */
    private boolean isClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initialiseUI();
    }

    private void initialiseUI(){

        singleImage = findViewById(R.id.SingleView);
        // Placeholder until the chosen image is set further down from getImageResource.
        singleImage.setImageResource(R.mipmap.logo);
        sendQuery = findViewById(R.id.sendQueryButton);
        // Defaults used without an intent: position 0 of the theme type, which getImageResource
        // maps to bear.
        int position = 0;
        String type = Constants.THEME_TYPE;
        Intent receivedIntent = this.getIntent();
        if(receivedIntent != null){
            // Both extras are expected on the launching intent, as MainActivity's grid clicks put
            // them there.
            position = receivedIntent.getExtras().getInt(Constants.POSITION);
            type = receivedIntent.getExtras().getString(Constants.TYPE);
        }

        callButton = findViewById(R.id.callButton);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:"+"05550100100"));
                // ACTION_CALL dials straight away, so CALL_PHONE must be granted at runtime first.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // The call is placed from onRequestPermissionsResult once the permission is granted.
                    ActivityCompat.requestPermissions(DetailPageActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE},
                            Constants.PERMISSIONS_REQUEST_CALL);
                }else{
                    startActivity(callIntent);
                }
            }
        });

        sendQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendMailIntenet = new Intent(DetailPageActivity.this,SendMailActivity.class);
                startActivity(sendMailIntenet);
            }
        });

        // Replaces the logo with the image for the received position and type; the same Animation
        // object is reused by the tap toggle below.
        singleImage.setImageResource(getImageResource(position, type));
        zoomAnimation = AnimationUtils.loadAnimation(this,R.anim.zoom);
        singleImage.startAnimation(zoomAnimation);

        singleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips isClicked: the first tap clears the animation, and the next
                // starts the same zoomAnimation again.
                if(isClicked == false){
                    isClicked = true;
                    singleImage.clearAnimation();
                }else{
                    isClicked = false;
                    singleImage.startAnimation(zoomAnimation);
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the call request code is handled; any other code matches no case and nothing
        // happens.
        switch (requestCode) {
            // Sent by the call button, so callIntent has already been built when this runs.
            case Constants.PERMISSIONS_REQUEST_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);

                } else {

                    Toast.makeText(getApplicationContext(),"Call Permission NOT given",Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }

    }

    /**
     * Maps a grid position to a drawable using two tables, picked by a case-insensitive match of
     * type against THEME_TYPE or PACKAGE_TYPE. Positions past a table's end take its default:
     * theme position 9 gives krishna, the same as 7, and package position 8 gives packge6, the
     * same as 5. A type matching neither constant leaves the result at 0. type must not be null,
     * since equalsIgnoreCase is called on it.
     */
    public int getImageResource(int position, String type){
        int drawabale = 0;

        if(type.equalsIgnoreCase(Constants.THEME_TYPE))
        {
            switch(position) {
                case 0 :
                    drawabale = R.drawable.bear;
                    break;
                case 1 :
                    drawabale = R.drawable.candyland;
                    break;
                case 2 :
                    drawabale = R.drawable.chotabheem;
                    break;
                case 3 :
                    drawabale = R.drawable.disney;
                    break;
                case 4 :
                    drawabale = R.drawable.doraemon;
                    break;
                case 5 :
                    drawabale = R.drawable.frozen;
                    break;
                case 6 :
                    drawabale = R.drawable.jungle;
                    break;
                case 7 :
                    drawabale = R.drawable.krishna;
                    break;
                default :
                    drawabale = R.drawable.krishna;
            }
        }else if(type.equalsIgnoreCase(Constants.PACKAGE_TYPE)){
            switch(position) {
                case 0 :
                    drawabale = R.drawable.package1;
                    break;
                case 1 :
                    drawabale = R.drawable.package2;
                    break;
                case 2 :
                    drawabale = R.drawable.package3;
                    break;
                case 3 :
                    drawabale = R.drawable.package4;
                    break;
                case 4 :
                    drawabale = R.drawable.package5;
                    break;
                case 5 :
                    drawabale = R.drawable.packge6;
                    break;
                default :
                    drawabale = R.drawable.packge6;
            }
        }

        return drawabale;

    }
}
