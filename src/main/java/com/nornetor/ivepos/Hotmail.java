/*
 * Builds and sends an HTML email over authenticated SMTP with STARTTLS. The constructor stores the
 * credentials, recipients, subject and body, and puts the SMTP port, auth and STARTTLS settings
 * into the system properties. createEmailMessage builds a session and a MimeMessage from those and
 * keeps both in fields. sendEmail then connects with the stored credentials and sends that
 * message, so createEmailMessage must run first.
 */
package com.nornetor.ivepos;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Hotmail {
    Session session;
    MimeMessage message;
    String username;
    String password;
    List<String> recipients;
    String subject;
    String body;
    Properties mailProperties;

    public Hotmail() {
    }

    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {

        // getDefaultInstance returns the process-wide default session, and the properties are
        // applied when that session is first created.
        this.session = Session.getDefaultInstance(this.mailProperties, null);
        this.message = new MimeMessage(this.session);
        String fromUser = this.username;
        // The sender address is also used as its display name, and encoding that name is what can
        // raise UnsupportedEncodingException.
        this.message.setFrom(new InternetAddress(fromUser, fromUser));
        // Each entry is parsed into a TO address. A malformed address throws, so no message is
        // returned.
        for (String toEmail : this.recipients) {
            Log.i("GMail", "toEmail: " + toEmail);
            this.message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }
        this.message.setSubject(this.subject);
        this.message.setContent(this.body, "text/html");

        Log.i("GMail", "Email Message created.");
        return this.message;
    }

    public void sendEmail() throws MessagingException {
        String fromUser = this.username;
        String fromUserPassword = this.password;
        String emailHost = System.getProperty("ivepos.smtp.host", "smtp.live.com");
        // The session and message come from createEmailMessage, and both are still null if it has
        // not been called.
        Transport transport = this.session.getTransport("smtp");
        transport.connect(emailHost, fromUser, fromUserPassword);
        Log.i("GMail", "allrecipients: " + this.message.getAllRecipients());
        transport.sendMessage(this.message, this.message.getAllRecipients());
        transport.close();
        Log.i("GMail", "Email sent successfully.");
    }

    public Hotmail(String username, String password, List<String> meetingAttendees, String subject, String body) {
        this.username = username;
        this.password = password;
        this.recipients = meetingAttendees;
        this.subject = subject;
        this.body = body;

        // System.getProperties returns the live system properties object, so the puts below affect
        // the whole process and not just this instance.
        this.mailProperties = System.getProperties();
        // The port comes from ivepos.smtp.port when that property is set, and is 587 otherwise.
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("GMail", "Mail server properties set.");
    }
}
