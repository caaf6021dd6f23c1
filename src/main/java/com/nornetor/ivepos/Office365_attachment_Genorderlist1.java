/*
 * Emails a CSV report of bill-wise items as an attachment to a plain-text message, sent over SMTP
 * with authentication and STARTTLS. The constructor keeps the sender, credentials, recipients,
 * subject, body and the date and time that name the report file, and writes the SMTP settings into
 * the system properties. createEmailMessage builds the message and stores it, together with its
 * session, in fields; sendEmail then uses those fields to connect and send, so it must come
 * second.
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

public class Office365_attachment_Genorderlist1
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
     * Each recipient is parsed into a TO address; a null list throws NullPointerException, and a
     * malformed entry throws an AddressException.
     */
    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {
        // The process-wide default session is reused once it exists, so mailProperties take effect
        // only if no default session was made before.
        session = Session.getDefaultInstance(mailProperties, null);

        message = new MimeMessage(session);
        // Both the address and the display name are fromAddress; this constructor's charset
        // handling is the source of the UnsupportedEncodingException.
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
        // For fileDate "D" and fileTime "T" the path is
        // sdcard/IVEPOS_reports/IVEPOS_Billwise_items_report/IvePOS_Billwise_items_reportD_T.csv,
        // with no separator before the date.
        String filename = "sdcard/IVEPOS_reports/IVEPOS_Billwise_items_report/IvePOS_Billwise_items_report"+fileDate+"_"+fileTime+".csv";
        // The report is read only when the message is written during sending, so a missing file
        // shows up as a failure in sendEmail.
        FileDataSource source = new FileDataSource(filename);
        attachPart.setDataHandler(new DataHandler(source));
        attachPart.setFileName(filename);
        multipart.addBodyPart(attachPart);

        message.setText(body);
        // The multipart replaces the text content set just above, so the body reaches recipients
        // through the first body part.
        message.setContent(multipart);
        message.setSubject(subject);

        Log.i("Office365", "Email Message created.");
        return message;
    }

    public  void  sendEmail() throws MessagingException
    {
        Transport transport = session.getTransport("smtp");
        // The port is not passed here; it comes from mail.smtp.port, which the constructor set.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);
        Log.i("Office365","allrecipients: " +  message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());

        transport.close();
        Log.i("Office365", "Email sent successfully.");
    }



    public Office365_attachment_Genorderlist1(String fromAddress,String password, List<String> listofrecipients, String subject, String message
            ,String fileDate,String fileTime)
    {

        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = listofrecipients;
        this.subject = subject;
        this.body = message;
        this.fileDate = fileDate;
        this.fileTime = fileTime;


        // Writing into System.getProperties() changes the process's system properties, not a
        // private copy.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365","Mail server properties set.");
    }
    /**
     * Creates an instance with no fields set, so createEmailMessage has nothing to build from.
     */
    public Office365_attachment_Genorderlist1()
    {
    }
}
