/*
 * Sends the customers report through authenticated SMTP, with the body as a plain-text part and
 * the CSV as a second part. The seven-argument constructor fills the fields and puts the port,
 * auth and STARTTLS flags into the JVM system properties. createEmailMessage builds the shared
 * default session and the message into the session and message fields, and sendEmail reads both to
 * connect, authenticate and transmit.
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

/**
 * Emails the customers-report CSV for a date range from the Download folder.
 * createEmailMessage must precede sendEmail.
 */
public class Office365_attachment_CustomerlistCSV {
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
     * Leaves all fields null, so nothing can be built until the credentials, recipients, text and
     * dates are set.
     */
    public Office365_attachment_CustomerlistCSV() {
    }

    public MimeMessage createEmailMessage() throws UnsupportedEncodingException,MessagingException {
        // Returns the JVM-wide default session; a session created earlier by another mailer is
        // reused as it is.
        session = Session.getDefaultInstance(mailProperties, null);

        message = new MimeMessage(session);
        // This address appears as both the sender and its display name.
        message.setFrom(new InternetAddress(fromAddress, fromAddress));

        // Each string must parse as an internet address, or InternetAddress throws and the message
        // is not finished.
        for (String toEmail : recipients) {
            Log.i("Office365", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }

        MimeBodyPart bodyPart = new MimeBodyPart();
        bodyPart.setText(body);

        MimeMultipart multiPart = new MimeMultipart();
        multiPart.addBodyPart(bodyPart);

        MimeBodyPart attachmentPart = new MimeBodyPart();

        // The dates are appended directly to the name: startDate "S" and endDate "E" give
        // sdcard/Download/IvePOS_customers_reportS_E.csv.
        String path= "sdcard/Download/IvePOS_customers_report"+startDate + "_" + endDate+".csv"; // File Path
        // The file is not opened yet; it is read when the message content is written during
        // sendEmail.
        FileDataSource source = new FileDataSource(path);

        attachmentPart.setDataHandler(new DataHandler(source));
        // The attachment is named with the whole path string.
        attachmentPart.setFileName(path);
        multiPart.addBodyPart(attachmentPart);
        message.setText(body);
        // The message content ends up as the multipart, holding the text part and then the CSV.
        message.setContent(multiPart);
        message.setSubject(subject);
        Log.i("Office365", "Email Message created.");
        return message;
    }

    public void sendEmail() throws MessagingException {
        Transport jsmtpConnect = session.getTransport("smtp");
        // Authenticates with fromAddress as the user name against ivepos.smtp.host, or
        // smtp.office365.com by default; failures throw MessagingException.
        jsmtpConnect.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);

        Log.i("Office365", "allrecipients: " + message.getAllRecipients());
        jsmtpConnect.sendMessage(message, message.getAllRecipients());
        jsmtpConnect.close();
        Log.i("Office365", "Email sent successfully.");
    }

    public Office365_attachment_CustomerlistCSV(String fromAddress, String password, List<String> recipients, String subject, String body, String startDate, String endDate) {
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
