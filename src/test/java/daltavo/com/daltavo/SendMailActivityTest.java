/*
 * Robolectric tests of the query form. They cover the send button's enabling rule, a full send
 * received by a GreenMail SMTP server on the local machine, and a failed send when nothing listens
 * there. The form and its button are instance fields; when a server has been started, it is
 * stopped after the test so the port is free for the next one.
 */
package daltavo.com.daltavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendMailActivityTest {

    private GreenMail server;
    /**
     * JUnit creates a new test-class instance for each test, so every test starts with its own
     * form and empty fields.
     */
    private final SendMailActivity form = Robolectric.buildActivity(SendMailActivity.class).setup().get();
    private final Button send = form.findViewById(R.id.sendEmail);

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private MimeMessage sendAndReceive(int count) {
        send.performClick();
        // Waits up to ten seconds until count messages have arrived in total. A second send in one
        // test must therefore pass 2, and the newest message is read at index count - 1.
        assertTrue(server.waitForIncomingEmail(10000, count));
        return server.getReceivedMessages()[count - 1];
    }

    /**
     * GMailSender reads host and port only in its constructor, so these settings apply only to
     * senders built after this call. The password matches the account set up on the server in the
     * send test.
     */
    private void pointMailAtThisMachine() {
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", "3025");
        System.setProperty("mail.smtp.password", "app-password");
        // The background work runs on the test's thread, so onPostExecute is queued once the send returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void sendIsEnabledOnlyWithNameAndPhone() {
        // Both name and phone must be non-empty; clearing either one disables the button again.
        assertFalse(send.isEnabled());
        type(R.id.etfullname, "Asha Rao");
        assertFalse(send.isEnabled());
        type(R.id.etPhone, "98100 12345");
        assertTrue(send.isEnabled());
        type(R.id.etfullname, "");
        assertFalse(send.isEnabled());
    }

    @Test
    public void sendMailsTheFormThenReturnsHome() throws Exception {
        server = new GreenMail(new ServerSetup(3025, "127.0.0.1", "smtp"));
        // Registers the account the mail is expected to come from, with the same password that
        // pointMailAtThisMachine sets.
        server.setUser("sender@mail.example", "sender@mail.example", "app-password");
        server.start();
        pointMailAtThisMachine();

        type(R.id.etfullname, "Asha Rao");
        type(R.id.etPhone, "98100 12345");
        type(R.id.etemail, "asha@home.example");
        ((Spinner) form.findViewById(R.id.spinnerTheme)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spinnerPackage)).setSelection(4);
        // Spinner positions count from zero: theme position 2 is the third entry, and package
        // position 4 arrives in the body as "Package 5".
        MimeMessage mail = sendAndReceive(1);

        assertEquals("sender@mail.example", mail.getFrom()[0].toString());
        assertEquals("events@mail.example", mail.getAllRecipients()[0].toString());
        assertEquals("Asha Rao , 98100 12345 is looking for birthday planner.", mail.getSubject());
        // The body comes back with the CRLF line ends used over SMTP, so it is normalized to \n
        // before comparing.
        assertEquals("Name : Asha Rao\nPhone : 98100 12345\nEmail : asha@home.example\n"
                + "Birthday Theme : Chota Bheem\nPackage Type : Package 5",
                GreenMailUtil.getBody(mail).replace("\r\n", "\n"));
        // The success toast and the return to the home screen run only once the main looper is
        // idled, because onPostExecute waits queued there.
        ShadowLooper.idleMainLooper();
        assertEquals("Email Sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // With the email field cleared, the second message leaves out its Email line entirely
        // rather than sending an empty value.
        type(R.id.etemail, "");
        assertFalse(GreenMailUtil.getBody(sendAndReceive(2)).contains("Email"));
    }

    @Test
    public void failedSendSaysSoAndStaysOnTheForm() {
        pointMailAtThisMachine(); // no server listens there
        type(R.id.etfullname, "Asha Rao");
        type(R.id.etPhone, "98100 12345");
        send.performClick();
        // Idling runs the failure callback: it shows the error toast and starts no intent, so the
        // form stays open.
        ShadowLooper.idleMainLooper();

        assertEquals("Email could not be sent", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
