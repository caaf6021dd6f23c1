/*
 * Manages the Email_recipient rows. showRecipients rebuilds both the visible list and the parallel
 * ids list from the table. The add button inserts a row through the StubProviderApp provider. A
 * confirmed tap deletes the tapped row by its id. Every insert and delete posts a change notice
 * through notifyRecipients, then re-reads the table.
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
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail recipients (Email_recipient: name, phoneno, email): lists them, adds one from the form,
 * removes one on a tap after a confirmation.
 */
public class EmailSetup_Recipients extends AppCompatActivity {

    SQLiteDatabase db;
    ListView recipientList;
    /**
     * Index i holds the _id of the row shown at list position i. Both are filled together in
     * showRecipients and must stay aligned.
     */
    final List<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_recipients);
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

        final EditText name = (EditText) findViewById(R.id.recipient_name);
        final EditText phone = (EditText) findViewById(R.id.recipient_phone);
        final EditText email = (EditText) findViewById(R.id.recipient_email);
        recipientList = (ListView) findViewById(R.id.recipient_list);
        showRecipients();

        Button add = (Button) findViewById(R.id.recipient_add);
        // Only the e-mail is validated, so name and phone may be saved empty.
        add.setOnClickListener(v -> {
            String mail = email.getText().toString().trim();
            if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                email.setError("Enter a valid e-mail address");
                return;
            }
            ContentValues values = new ContentValues();
            values.put("name", name.getText().toString());
            values.put("phoneno", phone.getText().toString());
            values.put("email", mail);
            Uri row = getContentResolver().insert(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Email_recipient"), values);
            // The id from the returned Uri's last segment is passed to the change notice.
            notifyRecipients("insert", row.getLastPathSegment());
            name.setText("");
            phone.setText("");
            email.setText("");
            // Re-reading the table keeps ids aligned with the rebuilt list after the insert.
            showRecipients();
        });

        recipientList.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(this)
                .setMessage("Remove " + parent.getItemAtPosition(position) + "?")
                .setPositiveButton(android.R.string.yes, (d, which) -> {
                    // The position comes from the tap that opened this dialog, so it indexes the
                    // ids built by the latest showRecipients call.
                    String rowId = ids.get(position);
                    getContentResolver().delete(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Email_recipient"), "_id = ?", new String[]{rowId});
                    notifyRecipients("delete", rowId);
                    showRecipients();
                })
                .setNegativeButton(android.R.string.no, null)
                .show());
    }

    void showRecipients() {
        ids.clear();
        List<String> rows = new ArrayList<>();
        // Columns are read by index: 0 is _id, 1 is name and 3 is email. A row shows as "name
        // <email>".
        Cursor c = db.rawQuery("SELECT * FROM Email_recipient", null);
        while (c.moveToNext()) {
            ids.add(c.getString(0));
            rows.add(c.getString(1) + " <" + c.getString(3) + ">");
        }
        c.close();
        recipientList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * The URI has the same form as EmailSetup's, for example
     * …/Email_recipient?operation=delete&_id=7.
     */
    void notifyRecipients(String operation, String id) {
        getContentResolver().notifyChange(new Uri.Builder().scheme("content")
                .authority("com.nornetor.ivepos.syncapp.provider").path("Email_recipient")
                .appendQueryParameter("operation", operation)
                .appendQueryParameter("_id", id).build(), null);
    }
}
