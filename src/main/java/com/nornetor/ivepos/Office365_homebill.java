/*
 * Sends a bill image as a JPEG attachment to an email whose body is HTML, through SMTP with login
 * and STARTTLS. The constructor keeps the addresses, password, subject, HTML body and the date and
 * time that name the image, and writes the SMTP settings into the system properties.
 * createEmailMessage makes the session and message and keeps them in fields, and sendEmail uses
 * those fields to connect and send, so it must be called after createEmailMessage.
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

public class Office365_homebill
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
     * A null recipients list throws NullPointerException, and an address that fails to parse
     * throws AddressException.
     */
    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {
        // Returns the process-wide default session; mailProperties matter only when it is first
        // created.
        session = Session.getDefaultInstance(mailProperties, null);

        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(fromAddress, fromAddress));

        for(String toEmail: recipients) {
            Log.i("Office365", "toEmail: " + toEmail);
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
        }

        //body part
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        // The body is sent as text/html, so body must hold markup, not plain text.
        messageBodyPart.setContent(body,"text/html");
        //attachements
        MimeMultipart multipart = new MimeMultipart();
        multipart.addBodyPart(messageBodyPart);


        MimeBodyPart attachPart = new MimeBodyPart();
        // With fileDate "D" and fileTime "T" the image path is
        // sdcard/IVEPOS_Bills/IvePOS_bill_D_T.jpeg; unlike the report mailers, an underscore comes
        // before the date.
        String filename = "sdcard/IVEPOS_Bills/IvePOS_bill_"+fileDate+"_"+fileTime+".jpeg";
        // The image is read only when the message is written during sending, so a missing file
        // fails in sendEmail.
        FileDataSource source = new FileDataSource(filename);
        attachPart.setDataHandler(new DataHandler(source));
        attachPart.setFileName(filename);
        multipart.addBodyPart(attachPart);

        message.setContent(multipart);
        message.setSubject(subject);

        Log.i("Office365", "Email Message created.");
        return message;
    }

    public  void  sendEmail() throws MessagingException
    {
        Transport transport = session.getTransport("smtp");
        // The host comes from ivepos.smtp.host or the default written here; the port comes from
        // mail.smtp.port in the session properties.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);
        Log.i("Office365","allrecipients: " +  message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());

        transport.close();
        Log.i("Office365", "Email sent successfully.");
    }



    public Office365_homebill(String fromAddress, String password, List<String> listofrecipients, String subject, String message
            ,String fileDate,String fileTime)
    {

        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = listofrecipients;
        this.subject = subject;
        this.body = message;
        this.fileDate = fileDate;
        this.fileTime = fileTime;


        // These are the live system properties, so the settings apply to the whole process.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365","Mail server properties set.");
    }
    /**
     * Leaves the fields null, so createEmailMessage has no recipients, body or file name to use.
     */
    public Office365_homebill()
    {
    }
}
