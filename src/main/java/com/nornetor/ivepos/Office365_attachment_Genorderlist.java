/*
 * Builds one email with a plain-text body and a CSV sales report attached, then sends it over SMTP
 * with authentication and STARTTLS. The constructor stores the sender, password, recipients,
 * subject, body and the date and time parts of the report name, and puts the port, auth and
 * STARTTLS settings into the system properties. createEmailMessage fills the session and message
 * fields, and sendEmail reads them, so the two must be called in that order on the same instance.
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

public class Office365_attachment_Genorderlist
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
     * Throws NullPointerException if recipients is null, and an AddressException (a
     * MessagingException) if an entry is not a valid address.
     */
    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {
        // getDefaultInstance returns the default session for the whole process, so mailProperties
        // shape it only on the first call; later calls reuse that session.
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
        // With fileDate "D" and fileTime "T" this gives
        // sdcard/IVEPOS_reports/IVEPOS_sales_report/IvePOS_sales_reportD_T.csv: a relative path
        // with nothing between the report name and the date.
        String filename = "sdcard/IVEPOS_reports/IVEPOS_sales_report/IvePOS_sales_report"+fileDate+"_"+fileTime+".csv";
        // The file is opened only when the message is written out during sendEmail, so a missing
        // report fails there and not here.
        FileDataSource source = new FileDataSource(filename);
        attachPart.setDataHandler(new DataHandler(source));
        // Recipients see this whole relative path as the attachment name.
        attachPart.setFileName(filename);
        multipart.addBodyPart(attachPart);

        message.setText(body);
        // setContent replaces the text set on the line before, so the message goes out as the
        // two-part multipart.
        message.setContent(multipart);
        message.setSubject(subject);

        Log.i("Office365", "Email Message created.");
        return message;
    }

    public  void  sendEmail() throws MessagingException
    {
        Transport transport = session.getTransport("smtp");
        // The host comes from the ivepos.smtp.host system property, with the default given here;
        // the port comes from mail.smtp.port in the session properties.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);
        Log.i("Office365","allrecipients: " +  message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());

        transport.close();
        Log.i("Office365", "Email sent successfully.");
    }



    public Office365_attachment_Genorderlist(String fromAddress,String password, List<String> listofrecipients, String subject, String message
            ,String fileDate,String fileTime)
    {

        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = listofrecipients;
        this.subject = subject;
        this.body = message;
        this.fileDate = fileDate;
        this.fileTime = fileTime;


        // This is the process's own system properties object, so the three entries below become
        // system properties for every later reader.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365","Mail server properties set.");
    }
    /**
     * Leaves every field null, so the mail methods have none of the values the other constructor
     * sets.
     */
    public Office365_attachment_Genorderlist()
    {
    }
}
