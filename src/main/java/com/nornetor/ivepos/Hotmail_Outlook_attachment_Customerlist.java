/*
 * Emails a customer-list CSV for a date range as an attachment over authenticated SMTP with
 * STARTTLS. The constructor saves the credentials, recipients, subject, body and dates, and writes
 * the SMTP settings into the system properties. createEmailMessage builds the session and a
 * text-plus-file message and keeps both in fields. sendEmail relies on those fields, so it has to
 * follow createEmailMessage on the same instance.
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

public class Hotmail_Outlook_attachment_Customerlist{
	
	/**
	 * Filled by createEmailMessage and consumed by sendEmail, which has no other way to reach the
	 * built message.
	 */
	Session session;
	MimeMessage message;
	String account;
    String password;
    List<String> recipients;
    String subject;
    String body;
	/**
	 * The two date strings only form part of the attachment path.
	 */
	String startDate;
	String endDate;
    Properties mailProperties;


	/**
	 * Builds a plain-text part followed by the customer-list CSV, stores the message in its field
	 * and returns it.
	 */
	public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException{

		this.session = Session.getDefaultInstance(this.mailProperties, null);
		this.message = new MimeMessage(this.session);

		// The account becomes both the sender address and its display name; encoding that name may
		// throw UnsupportedEncodingException.
		this.message.setFrom(new InternetAddress(this.account, this.account));

        for (String recipient : recipients) {
            Log.i("Hotmail_Outlook" , "toEmail: "+recipient);
            // A malformed entry throws and aborts the build; no entries means no TO recipients.
            this.message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
        }


		// provide message part
		MimeBodyPart messageBodyPart = new MimeBodyPart();
		// setText marks the part as plain text, so body is not rendered as markup.
		messageBodyPart.setText(this.body);

	    // add the message body part to the multipart
	    MimeMultipart multipart = new MimeMultipart();
	    multipart.addBodyPart(messageBodyPart);
	    
	    
	    
		// attachment part
	    MimeBodyPart attachementbodyPart = new MimeBodyPart();
	    // With startDate "S" and endDate "E" this is
	    // sdcard/IVEPOS_reports/IVEPOS_customer_list/IvePOS_customer_listS_E.csv; a null date
	    // appears as the text null.
	    String pdfPath = "sdcard/IVEPOS_reports/IVEPOS_customer_list/IvePOS_customer_list"+startDate+"_"+endDate+".csv";
	    // The file is read only when the message is written out, so a missing file fails during
	    // sending, not here.
	    javax.activation.DataSource source = new FileDataSource(pdfPath);
		attachementbodyPart.setDataHandler(new DataHandler(source));
		// The full relative path is used as the attachment name, directories included.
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
		// Uses ivepos.smtp.host when set, else the default written here, and authenticates with
		// the stored account and password on the port and STARTTLS settings the constructor put
		// in.
		transport.connect(System.getProperty("ivepos.smtp.host", "smtp.live.com"), this.account, this.password);

        Log.i("Hotmail_Outlook", "allrecipients: "+this.message.getAllRecipients());

		// Sends to all TO addresses added in createEmailMessage.
		transport.sendMessage(this.message, this.message.getAllRecipients());

		transport.close();
		Log.i("Hotmail_Outlook", "Email sent successfully.");
	}

    public Hotmail_Outlook_attachment_Customerlist(String account, String password, List<String> recipients, String subject, String body, String startDate, String endDate){
        this.account = account;
        this.password = password;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;
		this.startDate=startDate;
		this.endDate=endDate;
        //Set the SMTP port, authentication and STARTTLS
        this.mailProperties = System.getProperties();
        // The properties fetched just above are the JVM-wide set, so these puts change them for
        // the whole process; the port is 587 unless ivepos.smtp.port overrides it.
        this.mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        this.mailProperties.put("mail.smtp.auth", "true");
        this.mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Hotmail_Outlook", "Mail server properties set.");
    }

    /**
     * Leaves all fields null, so the package-private fields must be filled before
     * createEmailMessage.
     */
    public Hotmail_Outlook_attachment_Customerlist() {
    }
}
