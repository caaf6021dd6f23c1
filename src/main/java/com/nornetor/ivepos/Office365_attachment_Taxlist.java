/*
 * Sends a tax-wise CSV report attached to a plain-text email through an SMTP server that requires
 * login and STARTTLS. The constructor records the message parts and the date and time used in the
 * report file name, and puts the port and security settings into the system properties.
 * createEmailMessage must run first: it creates the session and message that sendEmail later reads
 * from fields to connect, send and close the transport.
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

public class Office365_attachment_Taxlist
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
     * Recipients become TO addresses one by one; a null list throws NullPointerException and a
     * malformed address throws AddressException.
     */
    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {
        // When a default session already exists, the process reuses it and mailProperties are not
        // applied again.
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
        // With fileDate "D" and fileTime "T" the attachment path is
        // sdcard/IVEPOS_reports/IVEPOS_Taxwise_report/IvePOS_Taxwise_reportD_T.csv; the date
        // follows the report name directly.
        String filename = "sdcard/IVEPOS_reports/IVEPOS_Taxwise_report/IvePOS_Taxwise_report"+fileDate+"_"+fileTime+".csv";
        // The CSV is read only when the message is written out during sendEmail, so a missing file
        // fails there.
        FileDataSource source = new FileDataSource(filename);
        attachPart.setDataHandler(new DataHandler(source));
        attachPart.setFileName(filename);
        multipart.addBodyPart(attachPart);

        message.setText(body);
        // The multipart overrides the content set by setText above; the body text travels in the
        // first body part.
        message.setContent(multipart);
        message.setSubject(subject);

        Log.i("Office365", "Email Message created.");
        return message;
    }

    public  void  sendEmail() throws MessagingException
    {
        Transport transport = session.getTransport("smtp");
        // Port and TLS behaviour come from the session properties; only host, user and password
        // are given here.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);
        Log.i("Office365","allrecipients: " +  message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());

        transport.close();
        Log.i("Office365", "Email sent successfully.");
    }



    public Office365_attachment_Taxlist(String fromAddress, String password, List<String> listofrecipients, String subject, String message
            ,String fileDate,String fileTime)
    {

        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = listofrecipients;
        this.subject = subject;
        this.body = message;
        this.fileDate = fileDate;
        this.fileTime = fileTime;


        // This changes the process's own system properties, so other code reading them afterwards
        // sees the mail settings.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365","Mail server properties set.");
    }
    /**
     * No fields are set, so this instance cannot build a message until the fields the other
     * constructor sets are filled.
     */
    public Office365_attachment_Taxlist()
    {
    }
}
