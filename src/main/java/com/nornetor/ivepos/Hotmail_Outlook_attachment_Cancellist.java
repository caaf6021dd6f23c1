/*
 * Emails a refunds-report CSV for a date range as an attachment, using authenticated SMTP with
 * STARTTLS. The constructor stores the credentials, recipients, subject, body and date strings,
 * and puts the SMTP settings into the system properties. createEmailMessage creates the session
 * and message and keeps both in fields. sendEmail reads those fields, so the two methods must be
 * called in that order on one instance.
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

public class Hotmail_Outlook_attachment_Cancellist{
	
	/**
	 * Set by createEmailMessage and read by sendEmail; they carry state between the two calls.
	 */
	Session session;
	MimeMessage message;
	String account;
    String password;
    List<String> recipients;
    String subject;
    String body;
    /**
     * startDate and endDate serve only to name the attached file.
     */
    String startDate;
	String endDate;
    Properties mailProperties;


	/**
	 * Puts a plain-text part first and the refunds CSV second, then stores the message and returns
	 * it.
	 */
	public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException{

		this.session = Session.getDefaultInstance(this.mailProperties, null);
		this.message = new MimeMessage(this.session);

		// One string gives both the sender address and its display name; encoding the name can
		// throw UnsupportedEncodingException.
		this.message.setFrom(new InternetAddress(this.account, this.account));

        for (String recipient : recipients) {
            Log.i("Hotmail_Outlook" , "toEmail: "+recipient);
            // Each entry must parse as an address or the build stops with an exception; an empty
            // list leaves no TO recipients.
            this.message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
        }


		// provide message part
		MimeBodyPart messageBodyPart = new MimeBodyPart();
		// A plain-text part, so any markup in body appears as written.
		messageBodyPart.setText(this.body);

	    // add the message body part to the multipart
	    MimeMultipart multipart = new MimeMultipart();
	    multipart.addBodyPart(messageBodyPart);
	    
	    
	    
		// attachment part
	    MimeBodyPart attachementbodyPart = new MimeBodyPart();
	    // startDate "S" and endDate "E" give
	    // sdcard/IVEPOS_reports/IVEPOS_refunds_report/IvePOS_refunds_reportS_E.csv; null values
	    // are concatenated as the text null.
	    String pdfPath = "sdcard/IVEPOS_reports/IVEPOS_refunds_report/IvePOS_refunds_report"+startDate+"_"+endDate+".csv";
	    // The file is read only when the message is written out, so a missing file surfaces at
	    // send time.
	    javax.activation.DataSource source = new FileDataSource(pdfPath);
		attachementbodyPart.setDataHandler(new DataHandler(source));
		// The attachment is named with the whole relative path, directories included.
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
		// Uses ivepos.smtp.host if set, else the default given here, and logs in with the stored
		// account and password under the port and STARTTLS settings the constructor put in.
		transport.connect(System.getProperty("ivepos.smtp.host", "smtp.live.com"), this.account, this.password);

        Log.i("Hotmail_Outlook", "allrecipients: "+this.message.getAllRecipients());

		// Delivers to every TO address added while the message was built.
		transport.sendMessage(this.message, this.message.getAllRecipients());

		transport.close();
		Log.i("Hotmail_Outlook", "Email sent successfully.");
	}

    public Hotmail_Outlook_attachment_Cancellist(String account, String password, List<String> recipients, String subject, String body, String startDate, String endDate){
        this.account = account;
        this.password = password;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;
		this.startDate=startDate;
		this.endDate=endDate;
        //Set the SMTP port, authentication and STARTTLS
        this.mailProperties = System.getProperties();
        // These puts go into the JVM-wide properties object fetched just above, so they change
        // system properties for the whole process; the port defaults to 587 unless
        // ivepos.smtp.port is set.
        this.mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        this.mailProperties.put("mail.smtp.auth", "true");
        this.mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Hotmail_Outlook", "Mail server properties set.");
    }

    /**
     * All fields stay null; the package-private fields must be set before createEmailMessage is
     * called.
     */
    public Hotmail_Outlook_attachment_Cancellist() {
    }
	}
