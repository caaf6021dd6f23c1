package com.nornetor.ivepos;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

/**
 * Sends one mail through Hotmail/Outlook.com off the main thread. execute takes sender, password,
 * recipient list, subject (the company name) and body; the outcome is shown in a toast.
 */
public class SendMailTask_Hotmail extends AsyncTask<Object, Void, String> {
    private final Activity activity;

    public SendMailTask_Hotmail(Activity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected String doInBackground(Object... args) {
        try {
            // The order of the execute arguments is fixed: sender, password, recipients, subject,
            // body. A wrong type throws ClassCastException, which is caught below.
            Hotmail mail = new Hotmail((String) args[0], (String) args[1], (List<String>) args[2], (String) args[3], (String) args[4]);
            mail.createEmailMessage();
            mail.sendEmail();
            return "Email sent";
        } catch (Exception e) {
            // Any failure, including those casts, is reported in the toast with the exception
            // message instead of crashing the task.
            Log.e("SendMailTask_Hotmail", "send failed", e);
            return "Email not sent: " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, so the toast can be shown from the kept activity.
        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
    }
}
