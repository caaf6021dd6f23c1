/*
 * Builds and sends a product report as a CSV attachment to a plain-text email, using authenticated
 * SMTP with STARTTLS. Constructor arguments are kept in fields, and the port, auth and STARTTLS
 * settings are written into the system properties. createEmailMessage creates the session and
 * message and keeps both in fields; sendEmail reads those fields to open a transport, send to
 * every address on the message and close it. Calling sendEmail before createEmailMessage leaves it
 * with a null session.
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

public class Office365_attachment_Productlist
{
    String password;
    String fromAddress;

    String subject;
    String body;
    String fileDate;
    String fileTime;
    List<String> recipients;


    Properties mailProperties;
    MimeMessage message;
    Session session;

    /**
     * All addresses go in as TO recipients; a null recipients list throws NullPointerException and
     * a bad address throws AddressException.
     */
    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {
        // Session.getDefaultInstance hands back the shared default session when one exists, so the
        // properties passed here apply only when it is first created.
        session = Session.getDefaultInstance(mailProperties, null);

        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(fromAddress, fromAddress));

        for(String toEmail: recipients) {
            Log.i("Office365", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }

        //body part
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        messageBodyPart.setText(body);
        //attachements
        MimeMultipart multipart = new MimeMultipart();
        multipart.addBodyPart(messageBodyPart);


        MimeBodyPart attachPart = new MimeBodyPart();
        // Example: fileDate "D" and fileTime "T" produce
        // sdcard/IVEPOS_reports/IVEPOS_product_report/IvePOS_product_reportD_T.csv, a relative
        // path with no underscore before the date.
        String filename = "sdcard/IVEPOS_reports/IVEPOS_product_report/IvePOS_product_report"+fileDate+"_"+fileTime+".csv";
        // No file access happens yet; the data source is read when the message is written out
        // during sending.
        FileDataSource source = new FileDataSource(filename);
        attachPart.setDataHandler(new DataHandler(source));
        // The attachment is named with the full relative path, not only the file's own name.
        attachPart.setFileName(filename);
        multipart.addBodyPart(attachPart);

        message.setText(body);
        // This replaces the content from setText, so the multipart built above is what gets sent.
        message.setContent(multipart);
        message.setSubject(subject);

        Log.i("Office365", "Email Message created.");
        return message;
    }

    public  void  sendEmail() throws MessagingException
    {
        Transport transport = session.getTransport("smtp");
        // The host is the ivepos.smtp.host system property or the default written here; the
        // password is sent as the SMTP login.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);
        Log.i("Office365","allrecipients: " +  message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());

        transport.close();
        Log.i("Office365", "Email sent successfully.");
    }



    public Office365_attachment_Productlist(String fromAddress, String password, List<String> listofrecipients, String subject, String message
            ,String fileDate,String fileTime)
    {

        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = listofrecipients;
        this.subject = subject;
        this.body = message;
        this.fileDate = fileDate;
        this.fileTime = fileTime;


        // mailProperties is the live system properties object, so these puts change system
        // properties for the whole process.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365","Mail server properties set.");
    }
    /**
     * All fields stay null here, so the mail methods have no session, addresses or file name to
     * work with.
     */
    public Office365_attachment_Productlist()
    {
    }
}
