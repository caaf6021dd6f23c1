/*
 * Builds and sends one email with an HTML body and a JPEG bill image attached from local storage.
 * The constructor stores the credentials, addressing, text and a start/end bill pair, and sets the
 * SMTP properties globally. createEmailMessage builds and stores the session and message, and
 * sendEmail logs in and sends the stored message, so it must run after createEmailMessage.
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

public class Yahoo_homebill {
    Properties mailProperties;
    Session session;
    MimeMessage message;
    String sender;
    String password;
    List<String> recipients;
    String subject;
    String body;
    String startBill;
    String endBill;

    public MimeMessage createEmailMessage() throws UnsupportedEncodingException,MessagingException {
        // Uses the shared default session, whose properties are fixed by the first call that
        // created it.
        session = javax.mail.Session.getDefaultInstance(mailProperties, null);
        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(this.sender,this.sender));
        for (String toEmail : recipients) {
            Log.i("Yahoo", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }

        // Multipart is a container that can have multiple MIME body parts
        MimeMultipart multiPart = new MimeMultipart();

        MimeBodyPart textBodyPart = new MimeBodyPart();
        // The body is sent as text/html, so the caller's string is rendered as markup.
        textBodyPart.setContent(this.body, "text/html");
        multiPart.addBodyPart(textBodyPart);

        MimeBodyPart attachmentBodyPart = new MimeBodyPart();
        // startBill "12" and endBill "15" give sdcard/IVEPOS_Bills/IvePOS_bill_12_15.jpeg, a path
        // relative to the working directory.
        String path="sdcard/IVEPOS_Bills/IvePOS_bill_"+startBill+"_"+endBill+".jpeg";

        FileDataSource source = new FileDataSource(path);
        attachmentBodyPart.setDataHandler(new DataHandler(source));
        // The attachment name is the full relative path rather than only the file name.
        attachmentBodyPart.setFileName(path);
        multiPart.addBodyPart(attachmentBodyPart);

        // Only the multipart is set as content, with the HTML part first and the image second.
        message.setContent(multiPart);
        message.setSubject(this.subject);
        Log.i("Yahoo", "Email Message created.");
        return message;
    }
    public void sendEmail() throws MessagingException {
        Transport transport = session.getTransport("smtp");
        // The sender string is also the login name; the host falls back to Yahoo's server unless
        // ivepos.smtp.host is set.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.mail.yahoo.com"), this.sender, this.password);

        Log.i("Yahoo", "allrecipients: " + message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());
        transport.close();
        Log.i("Yahoo", "Email sent successfully.");
    }
    public Yahoo_homebill(String sender, String password, List<String> toEmailList, String emailSubject, String emailBody, String startbill, String endBill) {
        this.sender = sender;
        this.password = password;
        this.recipients = toEmailList;
        this.subject = emailSubject;
        this.body = emailBody;

        this.startBill=startbill;
        this.endBill= endBill;


        // These values are written into the JVM-wide system properties.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.host", "smtp.mail.yahoo.com");
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Yahoo", "Mail server properties set.");
    }
    /**
     * Leaves every field null, including the recipients and the bill numbers used to build the
     * path.
     */
    public Yahoo_homebill() {
    }
}
