/*
 * Builds and sends one email over authenticated SMTP with STARTTLS, carrying an HTML body and a
 * fixed image file from local storage as an attachment. The constructor stores the credentials,
 * recipients, subject and body and puts the SMTP settings into the system properties.
 * createEmailMessage then builds the session and MIME message into fields, and sendEmail reads
 * those fields to connect and deliver. So createEmailMessage must run before sendEmail on the same
 * instance.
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

public class Hotmail_Outlook_Online_order_form{
	/**
	 * Both are set by createEmailMessage and read by sendEmail; they are the only state passed
	 * between the two calls.
	 */
	Session session;
	MimeMessage message;

	String account;
    String password;
    List<String> recipients;
    String subject;
    String body;
   Properties mailProperties;


	/**
	 * Builds a two-part message, the HTML body first and then the image, keeps it in the message
	 * field and also returns it.
	 */
	public MimeMessage createEmailMessage() throws UnsupportedEncodingException, MessagingException{

		this.session = Session.getDefaultInstance(this.mailProperties, null);
		this.message = new MimeMessage(this.session);

		// The account string serves as both the sender address and its display name; encoding that
		// name can throw UnsupportedEncodingException.
		this.message.setFrom(new InternetAddress(this.account, this.account));

        for (String recipient : recipients) {
            Log.i("Hotmail_Outlook" , "toEmail: "+recipient);
            // Each entry is parsed as an address, so a malformed one throws and ends the build; an
            // empty list adds no TO recipients.
            this.message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
        }


		// provide message part
		MimeBodyPart messageBodyPart = new MimeBodyPart();
       // The text/html type makes mail clients render body as markup rather than as plain text.
       messageBodyPart.setContent(body, "text/html");

	    // add the message body part to the multipart
	    MimeMultipart multipart = new MimeMultipart();
	    multipart.addBodyPart(messageBodyPart);


		// attachment part
	    MimeBodyPart attachementbodyPart = new MimeBodyPart();
		 // A fixed relative path that no constructor argument changes, so every message attaches
		 // the same file.
		 String pdfPath = "sdcard/IVEPOS_Online_Order/IvePOS_online_order_form.jpeg";
	    // FileDataSource reads the file only when the message is written out, so a missing file
	    // shows up at send time, not here.
	    javax.activation.DataSource source = new FileDataSource(pdfPath);
		attachementbodyPart.setDataHandler(new DataHandler(source));
		// The whole path, directories included, is used as the attachment's file name.
		attachementbodyPart.setFileName(pdfPath);

	    // add the attachment to the multipart
		multipart.addBodyPart(attachementbodyPart);

	    
	      // put everything together
	      this.message.setContent(multipart);
	      this.message.setSubject(this.subject);
	      Log.i("Hotmail_Outlook", "Email Message created.");
	      return this.message; //we are ready to go!
	}

	public void sendEmail() throws MessagingException {

		//Send the actual email
		Transport transport = this.session.getTransport("smtp");
		// The host comes from ivepos.smtp.host, or the default written here; connecting logs in
		// with the stored account and password and uses the port and STARTTLS settings that the
		// constructor put in.
		transport.connect(System.getProperty("ivepos.smtp.host", "smtp.live.com"), this.account, this.password);

        Log.i("Hotmail_Outlook", "allrecipients: "+this.message.getAllRecipients());

		transport.sendMessage(this.message, this.message.getAllRecipients());

		transport.close();
		Log.i("Hotmail_Outlook", "Email sent successfully.");
	}

    /**
     * startDate and endDate are accepted but not stored, since this class attaches a fixed file.
     */
    public Hotmail_Outlook_Online_order_form(String account, String password, List<String> recipients, String subject, String body, String startDate, String endDate){
        this.account = account;
        this.password = password;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;
        //Set the SMTP port, authentication and STARTTLS
        this.mailProperties = System.getProperties();
        this.mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
        this.mailProperties.put("mail.smtp.auth", "true");
        this.mailProperties.put("mail.smtp.starttls.enable", "true");
        Log.i("Hotmail_Outlook", "Mail server properties set.");
    }

    /**
     * Leaves every field null, so the package-private fields must be set before createEmailMessage
     * is called.
     */
    public Hotmail_Outlook_Online_order_form() {
    }
}
