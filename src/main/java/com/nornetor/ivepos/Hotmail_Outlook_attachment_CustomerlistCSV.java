/*
 * Emails a customers report CSV from the download folder, named by a date range, over
 * authenticated SMTP with STARTTLS. The constructor keeps the credentials, recipients, subject,
 * body and dates, and sets the SMTP options in the system properties. createEmailMessage builds
 * the session and the message into fields, and sendEmail connects and delivers that stored
 * message. The methods must therefore be called in that order on one instance.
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

public class Hotmail_Outlook_attachment_CustomerlistCSV {


    /**
     * Written by createEmailMessage and read by sendEmail; they link the build step to the send
     * step.
     */
    Session session;
	MimeMessage message;
	String account;
    String password;
    List<String> recipients;
    String subject;
    String body;
	/**
	 * Used only to form the attachment file name.
	 */
	String startDate;
	String endDate;
    Properties mailProperties;


	/**
	 * Combines a plain-text part with the CSV file part, in that order, and stores and returns the
	 * message.
	 */
	public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException{

		this.session = Session.getDefaultInstance(this.mailProperties, null);
		this.message = new MimeMessage(this.session);

		// The account doubles as sender address and display name; encoding the name can throw
		// UnsupportedEncodingException.
		this.message.setFrom(new InternetAddress(this.account, this.account));

        for (String recipient : recipients) {
            Log.i("Hotmail_Outlook" , "toEmail: "+recipient);
            // Each entry is parsed as an address, and a malformed one throws and stops the build;
            // an empty list adds no TO recipients.
            this.message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
        }


		// provide message part
		MimeBodyPart messageBodyPart = new MimeBodyPart();
		// Plain text, so markup in body is shown as is.
		messageBodyPart.setText(this.body);

	    // add the message body part to the multipart
	    MimeMultipart multipart = new MimeMultipart();
	    multipart.addBodyPart(messageBodyPart);
	    
		// attachment part
	    MimeBodyPart attachementbodyPart = new MimeBodyPart();
	    // startDate "S" and endDate "E" give sdcard/Download/IvePOS_customers_reportS_E.csv; null
	    // dates are concatenated as null.
	    String pdfPath = "sdcard/Download/IvePOS_customers_report"+startDate+"_"+endDate+".csv";
	    // The file is opened only when the message is written out, so a missing report surfaces
	    // when sending.
	    javax.activation.DataSource source = new FileDataSource(pdfPath);
		attachementbodyPart.setDataHandler(new DataHandler(source));
		// The attachment name is the whole relative path, directories and all.
		attachementbodyPart.setFileName(pdfPath);

	    // add the attachment to the multipart
		multipart.addBodyPart(attachementbodyPart);

	    
	      // put everything together
	      this.message.setText(this.body);
	      this.message.setContent(multipart);
	      this.message.setSubject(this.subject);
	      Log.i("Hotmail_Outlook", "Email Message created.");
	      return this.message; //we are ready to go!
	}

	public void sendEmail() throws MessagingException {

		//Send the actual email
		Transport transport = this.session.getTransport("smtp");
		// The host comes from ivepos.smtp.host or the default given here; login uses the stored
		// account and password with the port and STARTTLS settings the constructor put in.
		transport.connect(System.getProperty("ivepos.smtp.host", "smtp.live.com"), this.account, this.password);

        Log.i("Hotmail_Outlook", "allrecipients: "+this.message.getAllRecipients());

		// Delivers to every TO recipient added during the build.
		transport.sendMessage(this.message, this.message.getAllRecipients());

		transport.close();
		Log.i("Hotmail_Outlook", "Email sent successfully.");
	}

    public Hotmail_Outlook_attachment_CustomerlistCSV(String account, String password, List<String> recipients, String subject, String body, String startDate, String endDate){
        this.account = account;
        this.password = password;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;
		this.startDate=startDate;
		this.endDate=endDate;
        //Set the SMTP port, authentication and STARTTLS
        this.mailProperties = System.getProperties();
        // The properties fetched just above are the JVM-wide object, so these puts change system
        // properties for the whole process; the port is 587 unless ivepos.smtp.port is set.
        this.mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        this.mailProperties.put("mail.smtp.auth", "true");
        this.mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Hotmail_Outlook", "Mail server properties set.");
    }

    /**
     * Leaves every field null; the package-private fields must be set before createEmailMessage is
     * called.
     */
    public Hotmail_Outlook_attachment_CustomerlistCSV() {
    }
}
