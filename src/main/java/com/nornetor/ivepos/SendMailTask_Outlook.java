/*
 * Builds one plain-text message with JavaMail and sends it over SMTP on the AsyncTask worker
 * thread, then shows the result as a toast on the main thread. doInBackground reads the positional
 * arguments, turns on authentication and STARTTLS in the JVM system properties, fills a
 * MimeMessage, and connects a Transport that logs in with the sender address as username. Any
 * exception is logged and turned into an "Email not sent" message instead of being thrown.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail through Office 365 off the main thread. execute takes sender,
 * password, recipient list, subject (the company name) and body; the outcome is shown in a toast.
 */
public class SendMailTask_Outlook extends AsyncTask<Object, Void, String> {
    private final Activity activity;

    public SendMailTask_Outlook(Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected String doInBackground(Object... args) {
        String sender = (String) args[0];
        try {
            Properties mailProperties = System.getProperties();
            // The system properties ivepos.smtp.port and ivepos.smtp.host override the port and
            // host; without them 587 and smtp.office365.com are used.
            mailProperties.put("mail.smtp.port", System.getProperty("ivepos.smtp.port", "587"));
            mailProperties.put("mail.smtp.auth", "true");
            mailProperties.put("mail.smtp.starttls.enable", "true");
            // getDefaultInstance returns one process-wide Session, created on the first call.
            Session session = Session.getDefaultInstance(mailProperties, null);
            MimeMessage message = new MimeMessage(session);
            // The sender address doubles as the display name.
            message.setFrom(new InternetAddress(sender, sender));
            for (String recipient : (List<String>) args[2]) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
            }
            message.setSubject((String) args[3]);
            message.setText((String) args[4]);
            Transport transport = session.getTransport("smtp");
            transport.connect(System.getProperty("ivepos.smtp.host", "smtp.office365.com"), sender, (String) args[1]);
            transport.sendMessage(message, message.getAllRecipients());
            transport.close();
            return "Email sent";
        } catch (Exception e) {
            Log.e("SendMailTask_Outlook", "send failed", e);
            // If the exception has no message, the text ends in "null".
            return "Email not sent: " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // onPostExecute runs on the main thread, where the toast can be shown.
        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
    }
}
