/*
 * Builds one authenticated mail session when constructed and sends each message through it. The
 * session calls back into getPasswordAuthentication for the stored user and password whenever the
 * server asks for a login. sendMail fills in sender, recipients, subject and plain-text body, then
 * hands off to Transport.send, which blocks until the server accepts the message or throws.
 */
package daltavo.com.daltavo;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain-text mail over SMTP with STARTTLS, logged in as the given user. It talks to Gmail's
 * server unless the system properties mail.smtp.host and mail.smtp.port point it elsewhere.
 */
public class GMailSender extends javax.mail.Authenticator {

    private String user;
    private String password;
    private Session session;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;

        Properties props = new Properties();
        // The system properties are read once, here, so changing them after construction does not
        // affect this sender.
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        session = Session.getInstance(props, this);
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    public void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(sender));
        // recipients may hold several comma-separated addresses; InternetAddress.parse splits them
        // and throws AddressException on malformed input.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        message.setSubject(subject);
        message.setText(body);
        Transport.send(message);
    }
}
