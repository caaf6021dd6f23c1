/*
 * Emails a seller report as a CSV attachment with a plain-text body over SMTP, with login and
 * STARTTLS switched on. The constructor saves the addresses, password, text and the date and time
 * parts of the report name, and sets the SMTP port, auth and STARTTLS in the system properties.
 * createEmailMessage builds the session and message into fields, and sendEmail relies on those
 * fields, so it works only after createEmailMessage has run on the same instance.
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

public class Office365_attachment_Userwise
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
     * Throws NullPointerException when recipients is null and AddressException when an address
     * cannot be parsed.
     */
    public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException {
        // The default session is created once per process and reused after that, so later
        // mailProperties changes do not reach it.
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
        // For fileDate "D" and fileTime "T":
        // sdcard/IVEPOS_reports/IVEPOS_seller_report/IvePOS_seller_reportD_T.csv, relative, with
        // no separator before the date.
        String filename = "sdcard/IVEPOS_reports/IVEPOS_seller_report/IvePOS_seller_report"+fileDate+"_"+fileTime+".csv";
        // The file is not opened here; its bytes are read when the message is written during
        // sending.
        FileDataSource source = new FileDataSource(filename);
        attachPart.setDataHandler(new DataHandler(source));
        attachPart.setFileName(filename);
        multipart.addBodyPart(attachPart);

        message.setText(body);
        // setContent overrides the earlier setText, so recipients get the multipart with the body
        // part first.
        message.setContent(multipart);
        message.setSubject(subject);

        Log.i("Office365", "Email Message created.");
        return message;
    }

    public  void  sendEmail() throws MessagingException
    {
        Transport transport = session.getTransport("smtp");

        // The host is taken from the ivepos.smtp.host system property, falling back to the default
        // written here; the port is taken from mail.smtp.port.
        transport.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);

        Log.i("Office365","allrecipients: " +  message.getAllRecipients());
        transport.sendMessage(message, message.getAllRecipients());

        transport.close();
        Log.i("Office365", "Email sent successfully.");
    }



    public Office365_attachment_Userwise(String fromAddress, String password, List<String> listofrecipients, String subject, String message
            , String fileDate, String fileTime)
    {

        this.fromAddress = fromAddress;
        this.password = password;
        this.recipients = listofrecipients;
        this.subject = subject;
        this.body = message;
        this.fileDate = fileDate;
        this.fileTime = fileTime;

        // These puts go into the process's system properties themselves, not into a separate
        // Properties object.
        mailProperties = System.getProperties();
        mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        mailProperties.put("mail.smtp.auth", "true");
        mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Office365","Mail server properties set.");
    }
    /**
     * Every field is left null, so the mail methods cannot run on this instance as it is.
     */
    public Office365_attachment_Userwise()
    {
    }
}
