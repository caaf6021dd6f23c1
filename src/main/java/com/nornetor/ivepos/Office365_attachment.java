/*
 * Emails a CSV items report for a date range as an attachment below a plain-text body, using
 * authenticated SMTP with STARTTLS. The constructor records the sender, password, recipients,
 * subject, body and two date strings, and sets the port, auth and TLS flags in the JVM system
 * properties. createEmailMessage assembles the session and message into fields, and sendEmail then
 * connects and delivers that stored message, so it depends on createEmailMessage having run first.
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

public class Office365_attachment {
    String fromAddress;
    String password;
    List<String> recipients;
    String subject;
    String body;

    Session session;

    MimeMessage message;
    Properties mailProperties;
    String startDate;
    String endDate;

    /**
     * All fields stay null, so createEmailMessage needs the values stored by the seven-argument
     * constructor.
     */
    public Office365_attachment() {
    }

    public MimeMessage createEmailMessage() throws UnsupportedEncodingException,MessagingException {
        // Returns the process-wide default session; if another mailer created it first, that
        // existing session is reused.
        session = Session.getDefaultInstance(mailProperties, null);

        //supply Session object, subject, body text and recipients.
        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(fromAddress, fromAddress));

        for (String toEmail : recipients) {
            Log.i("Office365", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }
        //create the body part of the message.
        MimeBodyPart bodyPart = new MimeBodyPart();
        // setText gives this part a plain-text type, unlike the HTML body of the order-form
        // mailer.
        bodyPart.setText(body);

        MimeMultipart multiPart = new MimeMultipart();
        multiPart.addBodyPart(bodyPart);

        //attaching the attachment part
        MimeBodyPart attachmentPart = new MimeBodyPart();

        //add the data source in the attachment body part.
        String path= "sdcard/Download/IvePOS_items_report"+startDate + "_" + endDate+".csv"; // File Path
        // The path joins the two date strings with an underscore: startDate "S" and endDate "E"
        // give sdcard/Download/IvePOS_items_reportS_E.csv, so the dates must match the ones used
        // to name the report file.
        FileDataSource source = new FileDataSource(path);
        attachmentPart.setDataHandler(new DataHandler(source));
        // The attachment is labelled with the full path string rather than only the trailing file
        // name.
        attachmentPart.setFileName(path);
        multiPart.addBodyPart(attachmentPart);
        message.setText(body);
        // The message content ends up as the multipart, with the text part first and the CSV
        // second.
        message.setContent(multiPart);

        message.setSubject(subject);
        Log.i("Office365", "Email Message created.");
        return message;
    }

    public void sendEmail() throws MessagingException {
        //create email transport object and send the message.
        Transport jsmtpConnect = session.getTransport("smtp");
        // connect authenticates with fromAddress and password; an unreachable host or a rejected
        // login throws MessagingException before anything is sent.
        jsmtpConnect.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);

        Log.i("Office365", "allrecipients: " + message.getAllRecipients());
        // The recipients are the TO addresses added in createEmailMessage; the CSV is read from
        // disk while the message is written here.
        jsmtpConnect.sendMessage(message, message.getAllRecipients());
        jsmtpConnect.close();
        Log.i("Office365", "Email sent successfully.");
    }

    public Office365_attachment(String fromAddress, String password, List<String> recipients, String subject, String body, String startDate, String endDate) {
        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;
        this.startDate = startDate;
        this.endDate = endDate;

        //configure the mail properties
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365", "Mail server properties set.");
    }
}
