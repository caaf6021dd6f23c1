/*
 * Mails a customer list CSV, chosen by a pair of date strings, to a set of recipients over SMTP
 * that requires a login and STARTTLS. The constructor stores the sender, password, recipients,
 * subject, body and dates, and edits the global system properties for port, auth and TLS.
 * createEmailMessage builds the default session and a multipart message into fields, and sendEmail
 * reuses exactly those fields to connect and send. The session and message exist only after
 * createEmailMessage, so it must run before sendEmail.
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

public class Office365_attachment_Customerlist {
        String fromAddress;
        String password;
        List<String> recipients;
        String subject;
        String body;

        Session session;

        MimeMessage message;
        Properties mailProperties;
        String startDate;
        String endDate;

        /**
         * Produces an instance with every field null, which cannot build a message until the
         * fields are filled.
         */
        public Office365_attachment_Customerlist() {
        }

        public MimeMessage createEmailMessage() throws UnsupportedEncodingException,MessagingException {
            // The session is the JVM's shared default instance; mailProperties is the system
            // properties object itself, so the settings applied in the constructor are the ones it
            // sees.
            session = Session.getDefaultInstance(mailProperties, null);

            //supply Session object, subject, body text and recipients.
            message = new MimeMessage(session);
            // The sender address is used both as the address and as the personal name shown to
            // recipients.
            message.setFrom(new InternetAddress(fromAddress, fromAddress));

            // An empty list adds no TO recipients, so the message is built with no addresses to
            // send to.
            for (String toEmail : recipients) {
                Log.i("Office365", "toEmail: " + toEmail);
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(toEmail));
            }
            //create the body part of the message.
            MimeBodyPart bodyPart = new MimeBodyPart();
            // Plain text, not HTML, so markup in body is shown literally.
            bodyPart.setText(body);

            MimeMultipart multiPart = new MimeMultipart();
            multiPart.addBodyPart(bodyPart);

            //attaching the attachment part
            MimeBodyPart attachmentPart = new MimeBodyPart();

            //add the data source in the attachment body part.
            String path= "sdcard/IVEPOS_reports/IVEPOS_customer_list/IvePOS_customer_list"+startDate + "_" + endDate+".csv"; // File Path
            // The name is built from the two dates around an underscore: startDate "S" and endDate
            // "E" give sdcard/IVEPOS_reports/IVEPOS_customer_list/IvePOS_customer_listS_E.csv; the
            // file is opened only when the message is written.
            FileDataSource source = new FileDataSource(path);
            attachmentPart.setDataHandler(new DataHandler(source));
            // The attachment name is the full path string, not just the last segment.
            attachmentPart.setFileName(path);
            multiPart.addBodyPart(attachmentPart);
            message.setText(body);
            // The multipart becomes the final content, so the message carries the text part and
            // then the CSV.
            message.setContent(multiPart);

            message.setSubject(subject);
            Log.i("Office365", "Email Message created.");
            return message;
        }

        public void sendEmail() throws MessagingException {
            //create email transport object and send the message.
            Transport jsmtpConnect = session.getTransport("smtp");
            // The host defaults to smtp.office365.com unless ivepos.smtp.host is set; fromAddress
            // and password are the credentials that mail.smtp.auth requires.
            jsmtpConnect.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), fromAddress, password);

            Log.i("Office365", "allrecipients: " + message.getAllRecipients());
            // Delivers to the addresses stored on the message by createEmailMessage, then closes
            // the transport.
            jsmtpConnect.sendMessage(message, message.getAllRecipients());
            jsmtpConnect.close();
            Log.i("Office365", "Email sent successfully.");
        }

        public Office365_attachment_Customerlist(String fromAddress, String password, List<String> recipients, String subject, String body, String startDate, String endDate) {
            this.fromAddress = fromAddress;
            this.password = password;
            this.recipients = recipients;
            this.subject = subject;
            this.body = body;
            this.startDate = startDate;
            this.endDate = endDate;

            //configure the mail properties
            mailProperties = System.getProperties();
            // Uses the ivepos.smtp.port property, or 587 when it is absent.
            mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
            mailProperties.put("mail.smtp.auth", "true");
            mailProperties.put("mail.smtp.starttls.enable", "true");
            Log.i("Office365", "Mail server properties set.");
        }
    }
