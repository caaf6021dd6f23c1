/*
 * Sends a plain-text email with no attachment to a list of recipients. The constructor stores the
 * sender, password, recipients, subject and body, and writes the SMTP settings into the system
 * properties. createEmailMessage builds the session and message and keeps them in fields, and
 * sendEmail connects and sends that stored message, so the two must be called in that order.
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

public class Yahoo_attachment_promotions {
    Properties mailProperties;
    Session session;
    MimeMessage message;
    String sender;
    String password;
    List<String> recipients;
    String subject;
    String body;
    public MimeMessage createEmailMessage() throws UnsupportedEncodingException,MessagingException {
        // JavaMail's default session is shared, so the properties from its first creation remain
        // in effect.
        session = javax.mail.Session.getDefaultInstance(mailProperties, null);
        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(this.sender,this.sender));
        // Each entry is parsed as a TO address; an empty list leaves the message without
        // recipients.
        for (String toEmail : recipients) {
            Log.i("Yahoo", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }

        // The body is the whole content here, as plain text, since no multipart is built.
        message.setText(this.body);
        message.setSubject(this.subject);
        Log.i("Yahoo", "Email Message created.");
        return message;
    }
    public void sendEmail() throws MessagingException {
        Transport transport = session.getTransport("smtp");
        // The host is taken from ivepos.smtp.host when that property is set, and defaults to
        // Yahoo's server otherwise.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.mail.yahoo.com"), this.sender, this.password);

        Log.i("Yahoo", "allrecipients: " + message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());
        transport.close();
        Log.i("Yahoo", "Email sent successfully.");
    }
    public Yahoo_attachment_promotions(String sender, String password, List<String> toEmailList,String emailSubject, String emailBody) {
        this.sender = sender;
        this.password = password;
        this.recipients = toEmailList;
        this.subject = emailSubject;
        this.body = emailBody;
        // These entries go into the process-wide system properties and stay there after this
        // object is gone.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.host", "smtp.mail.yahoo.com");
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Yahoo", "Mail server properties set.");
    }
    /**
     * All fields stay null, so createEmailMessage has no recipient list to loop over.
     */
    public Yahoo_attachment_promotions() {
    }
}
