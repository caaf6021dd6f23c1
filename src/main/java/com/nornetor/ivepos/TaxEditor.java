package com.nornetor.ivepos;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.nornetor.ivepos.sync.SyncHelper;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;

/**
 * What the three tax screens (Dine, Qsr, Retail) share: the group spinner, adding a tax, and the
 * update that DownloadMusicfromInternetde_update01 saves. A renamed tax is renamed in the item tax
 * slots and the customer tax slots that carry it, and the new value is written beside it.
 */
final class TaxEditor {
    private TaxEditor() {
    }

    /** Fills the group spinner with "All" and the tax types stored in Taxes. */
    static Spinner groups(View rootView, SQLiteDatabase db, AdapterView.OnItemSelectedListener listener) {
        // "All" is always the first entry, even when Taxes is empty. A null or empty taxtype adds
        // no group.
        ArrayList<String> groups = new ArrayList<>();
        groups.add("All");
        Cursor cursor = db.rawQuery("SELECT DISTINCT taxtype FROM Taxes WHERE taxtype IS NOT NULL AND taxtype != ''", null);
        while (cursor.moveToNext()) {
            groups.add(cursor.getString(0));
        }
        cursor.close();
        Spinner spinner = (Spinner) rootView.findViewById(R.id.taxgroup);
        spinner.setAdapter(new ArrayAdapter<>(rootView.getContext(), R.layout.spinner_row, groups));
        spinner.setOnItemSelectedListener(listener);
        return spinner;
    }

    /** Reruns the group spinner's listener, which rebuilds the list from Taxes. */
    static void reload(Spinner spinner) {
        // The listener gets a null view and id 0, so it must work from the position alone. This
        // relies on groups() having set a listener.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, spinner.getSelectedItemPosition(), 0);
    }

    /** The add button: a dialog asking name, value and type; save inserts the tax through the provider. */
    static void addDialog(Activity activity, Spinner spinner) {
        Dialog dialog = new Dialog(activity, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_add_tax);
        // With no selection, or with "All" selected, the type field starts blank.
        String group = spinner.getSelectedItem() == null ? "All" : spinner.getSelectedItem().toString();
        EditText type = (EditText) dialog.findViewById(R.id.taxtype);
        if (!group.equals("All")) {
            type.setText(group);
        }
        ((ImageButton) dialog.findViewById(R.id.btncancel)).setOnClickListener(v -> dialog.dismiss());
        ((Button) dialog.findViewById(R.id.save)).setOnClickListener(v -> {
            String name = ((EditText) dialog.findViewById(R.id.taxname)).getText().toString().trim();
            String value = ((EditText) dialog.findViewById(R.id.taxvalue)).getText().toString().trim();
            // Inputs are trimmed first, so text of only spaces counts as empty.
            if (name.isEmpty() || value.isEmpty()) {
                Toast.makeText(activity, "Enter tax name and value", Toast.LENGTH_SHORT).show();
                return;
            }
            SQLiteDatabase db = activity.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            // The duplicate check reads the local database directly by exact trimmed name, while
            // the insert goes through the provider.
            Cursor same = db.rawQuery("SELECT * FROM Taxes WHERE taxname = ?", new String[]{name});
            boolean exists = same.moveToFirst();
            same.close();
            if (exists) {
                Toast.makeText(activity, "Tax name already exists", Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues();
            values.put("taxname", name);
            values.put("value", value);
            values.put("taxtype", type.getText().toString().trim());
            Uri inserted = activity.getContentResolver().insert(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes"), values);
            activity.getContentResolver().notifyChange(new Uri.Builder().scheme("content")
                    .authority("com.nornetor.ivepos.syncapp.provider").path("Taxes")
                    .appendQueryParameter("operation", "insert")
                    .appendQueryParameter("_id", inserted == null ? "" : inserted.getLastPathSegment()).build(), null);
            dialog.dismiss();
            Toast.makeText(activity, "Tax added", Toast.LENGTH_SHORT).show();
            reload(spinner);
        });
        dialog.show();
    }

    /** Reads the tax's name and value (done off the UI thread by the update task). */
    static String[] read(SQLiteDatabase db, String taxId) {
        Cursor cursor = db.rawQuery("SELECT taxname, value FROM Taxes WHERE _id = ?", new String[]{taxId});
        // An unknown id gives two empty strings rather than null.
        String[] row = cursor.moveToFirst() ? new String[]{cursor.getString(0), cursor.getString(1)} : new String[]{"", ""};
        cursor.close();
        return row;
    }

    /**
     * Shows the loaded tax in the update dialog and saves it: the Taxes row through the provider,
     * then the item and customer tax slots that named the old tax. Items changes go to the server
     * as the delete task sends them.
     */
    static void showForUpdate(Activity activity, Dialog dialog, View progress, View header, View content,
                              String taxId, String oldTaxName, String[] row, Spinner spinner) {
        progress.setVisibility(View.GONE);
        header.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
        EditText name = (EditText) dialog.findViewById(R.id.taxname);
        EditText value = (EditText) dialog.findViewById(R.id.taxvalue);
        name.setText(row[0]);
        value.setText(row[1]);
        ((Button) dialog.findViewById(R.id.save)).setOnClickListener(v -> {
            String newName = name.getText().toString().trim();
            String newValue = value.getText().toString().trim();
            if (newName.isEmpty() || newValue.isEmpty()) {
                Toast.makeText(activity, "Enter tax name and value", Toast.LENGTH_SHORT).show();
                return;
            }
            ContentValues values = new ContentValues();
            values.put("taxname", newName);
            values.put("value", newValue);
            // The Taxes row is matched by the bound _id. The slot updates below match by
            // oldTaxName instead, so they follow the name the caller passed, not row[0].
            activity.getContentResolver().update(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Taxes"), values, "_id = ?", new String[]{taxId});
            activity.getContentResolver().notifyChange(new Uri.Builder().scheme("content")
                    .authority("com.nornetor.ivepos.syncapp.provider").path("Taxes")
                    .appendQueryParameter("operation", "update").appendQueryParameter("_id", taxId).build(), null);
            SQLiteDatabase db = activity.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            // Item slot 1 uses the bare column names, and later slots add the number. For example,
            // slot 3 is itemtax3 with tax_value3.
            for (int slot = 1; slot <= 5; slot++) {
                String tax = slot == 1 ? "itemtax" : "itemtax" + slot;
                String taxValue = slot == 1 ? "tax_value" : "tax_value" + slot;
                String sql = "UPDATE Items SET " + tax + " = ? , " + taxValue + " = ? WHERE " + tax + " = ?";
                db.execSQL(sql, new Object[]{newName, newValue, oldTaxName});
                // replace swaps every "Items" in the text. The lower-case column names hold no
                // such match, so only the table name changes.
                db.execSQL(sql.replace("Items", "Items_Virtual"), new Object[]{newName, newValue, oldTaxName});
                // The server gets plain SQL text, so the values are escaped as literals. Only the
                // Items statement is sent here; Items_Virtual is not.
                push(activity, "UPDATE Items SET " + tax + " = " + DatabaseUtils.sqlEscapeString(newName) + " , " + taxValue
                        + " = " + DatabaseUtils.sqlEscapeString(newValue) + " WHERE " + tax + " = " + DatabaseUtils.sqlEscapeString(oldTaxName));
            }
            SQLiteDatabase sales = activity.openOrCreateDatabase("mydb_Salesdata", Context.MODE_PRIVATE, null);
            // Customer slots run from 1 to 15 and always carry a number. An unchanged name still
            // rewrites the value in every slot that holds it.
            for (int slot = 1; slot <= 15; slot++) {
                ContentValues customer = new ContentValues();
                customer.put("tax" + slot, newName);
                customer.put("tax" + slot + "_value", newValue);
                // These updates go straight to the Salesdata database, with no change notice.
                sales.update("Customerdetails", customer, "tax" + slot + " = ?", new String[]{oldTaxName});
            }
            dialog.dismiss();
            Toast.makeText(activity, "Tax updated", Toast.LENGTH_SHORT).show();
            reload(spinner);
        });
    }

    /** Online the statement goes to the server at once; offline it waits in a manual sync request. */
    private static void push(Activity activity, String sql) {
        // The online check is made once per statement, so a single save can send some slots and
        // queue the rest.
        if (WebServiceQuery.isDeviceOnline(activity)) {
            WebServiceQuery.post(activity, sql);
        } else {
            requestQuerySync(sql);
        }
    }

    /** Queues one statement in a manual sync request, to be sent when the device is online. */
    static void requestQuerySync(String sql) {
        Bundle settingsBundle = new Bundle();
        // Each statement gets its own sync request, and the statement travels in the extras under
        // "query".
        settingsBundle.putString("query", sql);
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        ContentResolver.setSyncAutomatically(SyncHelper.mAccount, "com.nornetor.ivepos.syncapp.provider", true);
        ContentResolver.requestSync(null, "com.nornetor.ivepos.syncapp.provider", settingsBundle);
    }
}
