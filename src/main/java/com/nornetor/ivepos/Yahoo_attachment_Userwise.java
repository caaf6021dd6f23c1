/*
 * Builds and sends one email with a text body and the seller report CSV attached from local
 * storage. The constructor records the credentials, recipients, text and date range, and sets the
 * SMTP options on the system properties. createEmailMessage builds and stores the session and
 * message, and sendEmail logs in and sends the stored message. sendEmail only works after
 * createEmailMessage has run, because it reads both fields.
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

public class Yahoo_attachment_Userwise {
    Properties mailProperties;
    Session session;
    MimeMessage message;
    String sender;
    String password;
    List<String> recipients;
    String subject;
    String body;
    String startDate;
    String endDate;

    public MimeMessage createEmailMessage() throws UnsupportedEncodingException,MessagingException {
        // The default session is shared across the process; its properties are fixed by whichever
        // call created it first.
        session = javax.mail.Session.getDefaultInstance(mailProperties, null);
        message = new MimeMessage(session);
        // The sender becomes both the address and the personal name of From.
        message.setFrom(new InternetAddress(this.sender,this.sender));
        for (String toEmail : recipients) {
            Log.i("Yahoo", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }

        // Multipart is a container that can have multiple MIME body parts
        MimeMultipart multiPart = new MimeMultipart();

        MimeBodyPart textBodyPart = new MimeBodyPart();
        textBodyPart.setText(this.body);
        multiPart.addBodyPart(textBodyPart);

        MimeBodyPart attachmentBodyPart = new MimeBodyPart();
        // With startDate "A" and endDate "B", this yields
        // sdcard/IVEPOS_reports/IVEPOS_seller_report/IvePOS_seller_reportA_B.csv, with no
        // separator before the start date.
        String path="sdcard/IVEPOS_reports/IVEPOS_seller_report/IvePOS_seller_report"+startDate+"_"+endDate+".csv";

        FileDataSource source = new FileDataSource(path);
        attachmentBodyPart.setDataHandler(new DataHandler(source));
        // The attachment is named with the full relative path rather than only the file name.
        attachmentBodyPart.setFileName(path);
        multiPart.addBodyPart(attachmentBodyPart);

        // Set text message part
        message.setText(this.body);
        // Takes the place of the plain text set above, so the message is sent as the multipart.
        message.setContent(multiPart);
        message.setSubject(this.subject);
        Log.i("Yahoo", "Email Message created.");
        return message;
    }
    public void sendEmail() throws MessagingException {
        Transport transport = session.getTransport("smtp");
        // Authenticates with the sender and password; the port and STARTTLS come from the
        // properties the constructor set.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.mail.yahoo.com"), this.sender, this.password);

        Log.i("Yahoo", "allrecipients: " + message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());
        transport.close();
        Log.i("Yahoo", "Email sent successfully.");
    }
    public Yahoo_attachment_Userwise(String sender, String password, List<String> toEmailList, String emailSubject, String emailBody, String startdate, String endDate) {
        this.sender = sender;
        this.password = password;
        this.recipients = toEmailList;
        this.subject = emailSubject;
        this.body = emailBody;
        this.startDate=startdate;
        this.endDate=endDate;

        // The live system properties object is changed here, so the values apply to the whole
        // process.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.host", "smtp.mail.yahoo.com");
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Yahoo", "Mail server properties set.");
    }
    /**
     * Every field stays null, so createEmailMessage has no recipients or properties to use.
     */
    public Yahoo_attachment_Userwise() {
    }
}
