/*
 * Sends a refunds report CSV for a date range to a list of addresses over authenticated SMTP with
 * STARTTLS. The constructor keeps the credentials, recipients, text and dates in fields and writes
 * the mail settings into the JVM system properties. createEmailMessage turns those fields into a
 * session and a two-part message, with the text first and the CSV second, and stores both;
 * sendEmail then logs in and transmits that stored message. Calling sendEmail before
 * createEmailMessage fails on the null session.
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

public class Office365_attachment_Cancellist {

    MimeMessage message;
    String fromAddress;
    String password;
    List<String> recipients;
    String subject;
    String body;
    Session session;
    Properties mailProperties;
    String startDate;
    String endDate;

    /**
     * Every field stays null; only the seven-argument constructor sets up what createEmailMessage
     * reads.
     */
    public Office365_attachment_Cancellist() {
    }

    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {
        // The default session is shared by the whole process, so the first mailer to call this
        // decides which session every later caller receives.
        session = Session.getDefaultInstance(mailProperties, null);

        //supply Session object, subject, body text and recipients.
        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(fromAddress, fromAddress));

        // One TO recipient is added per list entry; an entry that InternetAddress cannot parse
        // throws and stops the build.
        for (String toEmail : recipients) {
            Log.i("Office365", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }
        //create the body part of the message.
        MimeBodyPart bodyPart = new MimeBodyPart();
        bodyPart.setText(body);

        MimeMultipart multiPart = new MimeMultipart();
        multiPart.addBodyPart(bodyPart);

        //attaching the attachment part
        MimeBodyPart attachmentPart = new MimeBodyPart();

        //add the data source in the attachment body part.
        String path= "sdcard/IVEPOS_reports/IVEPOS_refunds_report/IvePOS_refunds_report"+startDate + "_" + endDate+".csv"; // File Path
        // The report sits in a nested reports folder: startDate "S" and endDate "E" give
        // sdcard/IVEPOS_reports/IVEPOS_refunds_report/IvePOS_refunds_reportS_E.csv, and the file
        // is read only when the message is sent.
        FileDataSource source = new FileDataSource(path);
        attachmentPart.setDataHandler(new DataHandler(source));
        // The attachment name carries the full path, folders included.
        attachmentPart.setFileName(path);
        multiPart.addBodyPart(attachmentPart);
        message.setText(body);
        // setContent replaces the message's content with the multipart, so recipients receive the
        // text part followed by the CSV.
        message.setContent(multiPart);

        message.setSubject(subject);
        Log.i("Office365", "Email Message created.");
        return message;
    }

    public void sendEmail() throws MessagingException {
        //create email transport object and send the message.
        Transport jsmtpConnect = session.getTransport("smtp");
        // Connects to ivepos.smtp.host, defaulting to smtp.office365.com, and logs in with the
        // sender address as the user name.
        jsmtpConnect.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);

        Log.i("Office365", "allrecipients: " + message.getAllRecipients());
        jsmtpConnect.sendMessage(message, message.getAllRecipients());
        // The connection is closed only after sendMessage returns normally.
        jsmtpConnect.close();
        Log.i("Office365", "Email sent successfully.");
    }

    public Office365_attachment_Cancellist(String fromAddress, String password, List<String> recipients, String subject, String body,String startDate, String endDate) {
        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;
        this.startDate = startDate;
        this.endDate = endDate;

        //configure the mail properties
        mailProperties = System.getProperties();
        // Port 587 applies unless ivepos.smtp.port is set; auth and STARTTLS are switched on in
        // the JVM-wide properties shared with the other mailers.
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365", "Mail server properties set.");

    }
}
