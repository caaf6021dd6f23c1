/*
 * Edits the single mail sender row. On open it reads the first Email_setup row into the form. On
 * save it validates the form, then updates that row, or inserts one if none exists. The write goes
 * through the StubProviderApp content provider rather than the local handle. A change notice
 * carrying the operation and row id is then posted.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * The mail sender: address, password and mail provider (Gmail, Yahoo, Hotmail, Office365, the names
 * the senders of bill and refund mails look for), kept as the one row of Email_setup.
 */
public class EmailSetup extends AppCompatActivity {

    /**
     * The chosen name is stored as text in the client column and matched back by position on load.
     */
    static final String[] CLIENTS = {"Gmail", "Yahoo", "Hotmail", "Office365"};

    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_setup);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        final EditText username = (EditText) findViewById(R.id.email_username);
        final EditText password = (EditText) findViewById(R.id.email_password);
        final Spinner client = (Spinner) findViewById(R.id.email_client);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, CLIENTS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        client.setAdapter(adapter);

        String id = null;
        // Columns are read by index: 0 is the id, 1 the address, 2 the password and 3 the client.
        // Only the first row is used.
        Cursor c = db.rawQuery("SELECT * FROM Email_setup", null);
        if (c.moveToFirst()) {
            id = c.getString(0);
            username.setText(c.getString(1));
            password.setText(c.getString(2));
            // getPosition returns -1 for a stored client name not in CLIENTS, and Math.max turns
            // that into 0, selecting Gmail.
            client.setSelection(Math.max(0, adapter.getPosition(c.getString(3))));
        }
        c.close();
        // A null id means no row existed at load time, so save inserts instead of updating.
        final String rowId = id;

        Button save = (Button) findViewById(R.id.email_save);
        save.setOnClickListener(v -> {
            String mail = username.getText().toString().trim();
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                username.setError("Enter a valid e-mail address");
                return;
            }
            // The password is not trimmed, so a password of only spaces still passes.
            if (password.getText().toString().isEmpty()) {
                password.setError("Enter the password");
                return;
            }
            ContentValues values = new ContentValues();
            values.put("username", mail);
            values.put("password", password.getText().toString());
            values.put("client", client.getSelectedItem().toString());
            Uri contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Email_setup");
            String changedId = rowId;
            String operation = "update";
            if (rowId != null) {
                getContentResolver().update(contentUri, values, "_id = ?", new String[]{rowId});
            } else {
                // The new row's id is taken from the last path segment of the Uri the provider
                // returns.
                changedId = getContentResolver().insert(contentUri, values).getLastPathSegment();
                operation = "insert";
            }
            getContentResolver().notifyChange(new Uri.Builder().scheme("content")
                    .authority("com.nornetor.ivepos.syncapp.provider").path("Email_setup")
                    .appendQueryParameter("operation", operation)
                    .appendQueryParameter("_id", changedId).build(), null);
            Toast.makeText(this, "Sender saved", Toast.LENGTH_SHORT).show();
            // Closing after save means a second save can't insert again with a stale null id.
            finish();
        });
    }
}
