/*
 * Builds one email with an HTML body and a fixed JPEG file attached, then sends it over
 * authenticated SMTP. The seven-argument constructor stores the sender, password, recipients,
 * subject and body, and writes port, auth and STARTTLS settings into the JVM's system properties.
 * createEmailMessage then builds the session and the MIME message into fields, and sendEmail reads
 * those same fields to log in and deliver. The calls must run in that order, because sendEmail
 * dereferences session and message.
 */
package com.nornetor.ivepos;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

@SuppressWarnings("ALL")
public class Office365_Online_order_form {

    MimeMessage message;
    String fromAddress;
    String password;
    List<String> recipients;
    String subject;
    String body;
    Session session;
    Properties mailProperties;

    /**
     * Leaves every field null, so createEmailMessage has nothing to work with unless the
     * seven-argument constructor supplied the values.
     */
    public Office365_Online_order_form() {
    }

    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {
        // getDefaultInstance hands out one JVM-wide session: the first caller creates it from
        // these properties, and later calls, from this class or the other mailer classes, get that
        // same session back.
        session = Session.getDefaultInstance(mailProperties, null); // creating an object of Mail Session to be initialized

        //supply Session object, subject, body text and recipients.
        message = new MimeMessage(session);
        // The two-argument InternetAddress also uses the address as the display name; this
        // constructor is the source of the declared UnsupportedEncodingException.
        message.setFrom(new InternetAddress(fromAddress, fromAddress));
        // Each entry becomes a TO recipient; a null list throws NullPointerException here, before
        // any body part is built.
        for (String toEmail : recipients) {
            Log.i("Office365", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }
        //create the body part of the message.
        MimeBodyPart bodyPart = new MimeBodyPart();
        // The "text/html" type makes mail clients render the body as markup, whereas the report
        // mailers use setText for plain text.
        bodyPart.setContent(body, "text/html");

        MimeMultipart multiPart = new MimeMultipart();
        multiPart.addBodyPart(bodyPart);

        //attaching the attachment part
        MimeBodyPart attachmentPart = new MimeBodyPart();

        //add the data source in the attachment body part.
        String path = "sdcard/IVEPOS_Online_Order/IvePOS_online_order_form" + ".jpeg"; // File Path
        // FileDataSource does not open the file here; the JPEG is read only when the message
        // content is written during sending, so a missing file shows up then.
        FileDataSource source = new FileDataSource(path);
        attachmentPart.setDataHandler(new DataHandler(source));
        // The attachment name is the whole path string, folders included, not just the final file
        // name.
        attachmentPart.setFileName(path);
        multiPart.addBodyPart(attachmentPart);
        message.setContent(multiPart);

        message.setSubject(subject);
        Log.i("Office365", "Email Message created.");
        return message;
    }

    public void sendEmail() throws MessagingException {
        //create email transport object and send the message.
        Transport jsmtpConnect =  session.getTransport("smtp");
        // The host comes from the ivepos.smtp.host system property, defaulting to
        // smtp.office365.com; the sender address doubles as the login user name required by
        // mail.smtp.auth.
        jsmtpConnect.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);

        Log.i("Office365", "allrecipients: " + message.getAllRecipients());
        jsmtpConnect.sendMessage(message, message.getAllRecipients());
        jsmtpConnect.close();
        Log.i("Office365", "Email sent successfully.");
    }

    public Office365_Online_order_form(String fromAddress, String password, List<String> recipients, String subject, String body, String startDate, String endDate) {
        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;

        //configure the mail properties
        mailProperties = System.getProperties();
        // System.getProperties returned the live JVM-wide object, so these puts change settings
        // seen by every mailer in the process; the port defaults to 587 unless ivepos.smtp.port is
        // set.
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365", "Mail server properties set.");

    }
}
