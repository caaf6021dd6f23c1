/*
 * Builds and sends one email that carries a text body plus a CSV product report read from local
 * storage. The constructor stores the sender, password, recipients, subject, body and date range,
 * and writes the SMTP settings into the JVM-wide system properties. createEmailMessage then
 * creates the session and message and keeps both in fields, and sendEmail sends that stored
 * message. createEmailMessage must therefore run before sendEmail, because sendEmail uses session
 * and message without checking them.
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

public class Yahoo_attachment_Productlist {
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
        // getDefaultInstance returns JavaMail's process-wide default session, so the properties in
        // force when it was first created stay in use on later calls.
        session = javax.mail.Session.getDefaultInstance(mailProperties, null);
        message = new MimeMessage(session);
        // The sender string is used as both the address and the display name; this two-argument
        // form is what can throw UnsupportedEncodingException.
        message.setFrom(new InternetAddress(this.sender,this.sender));
        // Each entry becomes a TO address; an empty list gives a message with no recipients, and a
        // malformed entry throws AddressException before any part is built.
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
        // Nothing separates startDate from the prefix: startDate "A" and endDate "B" give
        // sdcard/IVEPOS_reports/IVEPOS_product_report/IvePOS_product_reportA_B.csv, a relative
        // path resolved against the working directory.
        String path="sdcard/IVEPOS_reports/IVEPOS_product_report/IvePOS_product_report"+startDate+"_"+endDate+".csv";
        FileDataSource source = new FileDataSource(path);
        attachmentBodyPart.setDataHandler(new DataHandler(source));
        attachmentBodyPart.setFileName(path);
        multiPart.addBodyPart(attachmentBodyPart);

        // Set text message part
        message.setText(this.body);
        // Replaces the plain text set just above, so the two-part multipart is what gets sent.
        message.setContent(multiPart);
        message.setSubject(this.subject);
        Log.i("Yahoo", "Email Message created.");
        return message;
    }
    public void sendEmail() throws MessagingException {
        Transport transport = session.getTransport("smtp");
        // The host comes from the ivepos.smtp.host system property, with Yahoo's server as the
        // default; the port and STARTTLS settings come from the session properties.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.mail.yahoo.com"), this.sender, this.password);

        Log.i("Yahoo", "allrecipients: " + message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());
        transport.close();
        Log.i("Yahoo", "Email sent successfully.");
    }
    public Yahoo_attachment_Productlist(String sender, String password, List<String> toEmailList, String emailSubject, String emailBody,String startdate,String endDate) {
        this.sender = sender;
        this.password = password;
        this.recipients = toEmailList;
        this.subject = emailSubject;
        this.body = emailBody;
        this.startDate=startdate;
        this.endDate=endDate;

        // System.getProperties returns the live JVM properties, so these puts are seen by every
        // later reader of system properties in the process.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.host", "smtp.mail.yahoo.com");
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Yahoo", "Mail server properties set.");
    }
    /**
     * Leaves every field null, including recipients and mailProperties, which createEmailMessage
     * reads.
     */
    public Yahoo_attachment_Productlist() {
    }
}
