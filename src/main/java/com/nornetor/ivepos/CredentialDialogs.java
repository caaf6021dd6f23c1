/*
 * Builds the change-username and change-password dialogs for an account table that keeps its
 * account in row _id 1, and writes accepted values back through the sync content provider. When
 * Save is pressed, each dialog reads the stored value with read, checks the fields in a fixed
 * order and only then calls update. update writes the row and posts a change notice naming the
 * table, the operation and the row id. changePassword also calls usedElsewhere, so a new password
 * must differ from those held in every other table of PASSWORD_TABLES.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * The change-username and change-password dialogs of the screens that edit row 1 of LAdmin, User2
 * and User6 (AdminLadminPassActivity, UserPass2Activity, UserPass6Activity), with the checks the
 * User1/3/4/5 screens make: old value, matching new values, at least 4 characters and a password
 * unlike those of LOGIN, LAdmin and User1-6.
 */
final class CredentialDialogs {
    /**
     * These tables are scanned for password clashes. Any table added here needs a password column,
     * or the count query cannot run.
     */
    static final String[] PASSWORD_TABLES = {"LOGIN", "LAdmin", "User1", "User2", "User3", "User4", "User5", "User6"};

    private CredentialDialogs() {
    }

    /**
     * Returns the column from row _id '1', or null when that row does not exist. Table and column
     * are joined into the SQL text as names rather than bound as arguments.
     */
    static String read(Context context, String table, String column) {
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE _id = '1'", null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    /** Writes row 1 of the table through StubProviderApp and notifies the sync observers. */
    static void update(Context context, String table, ContentValues values) {
        update(context, table, values, "1");
    }

    /** Writes row id of the table through StubProviderApp and notifies the sync observers. */
    static void update(Context context, String table, ContentValues values, String id) {
        // The write goes through the content resolver, so the provider behind
        // StubProviderApp.CONTENT_URI carries it out. The row id is bound as a selection argument.
        context.getContentResolver().update(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, table), values, "_id = ?", new String[]{id});
        // The notice URI puts the table in the path and adds operation=update and the row id as
        // query parameters, so observers can tell which row changed and how.
        context.getContentResolver().notifyChange(new Uri.Builder().scheme("content")
                .authority("com.nornetor.ivepos.syncapp.provider").path(table)
                .appendQueryParameter("operation", "update").appendQueryParameter("_id", id).build(), null);
    }

    /**
     * Marks every empty field instead of stopping at the first one, so the user sees all of them
     * at once. Returns true if any field was empty.
     */
    private static boolean empty(EditText... fields) {
        boolean empty = false;
        for (EditText field : fields) {
            if (field.getText().toString().equals("")) {
                field.setError("Field empty");
                empty = true;
            }
        }
        return empty;
    }

    /** privilegeRow: the slot's User_privilege row, also renamed, as the user screens keep it in step; null for none. */
    static void changeUsername(Fragment fragment, String table, String privilegeRow) {
        Context context = fragment.getActivity();
        Dialog dialog = new Dialog(context, R.style.notitle);
        dialog.setContentView(R.layout.dialog_change_username);
        dialog.setCanceledOnTouchOutside(false);
        EditText oldname = dialog.findViewById(R.id.oldname);
        EditText newname = dialog.findViewById(R.id.newname);
        EditText confirmname = dialog.findViewById(R.id.confirmname);
        dialog.findViewById(R.id.btncancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnsave).setOnClickListener(v -> {
            if (empty(oldname, newname, confirmname)) {
                return;
            }
            // The old name must match the stored one exactly, case and spaces included. A missing
            // row reads as null and never matches.
            if (!oldname.getText().toString().equals(read(context, table, "username"))) {
                oldname.setError("Incorrect username");
            } else if (!newname.getText().toString().equals(confirmname.getText().toString())) {
                confirmname.setError("New username not matching");
            } else {
                ContentValues values = new ContentValues();
                values.put("username", confirmname.getText().toString());
                update(context, table, values);
                // The User_privilege row is renamed with the same values, so the privilege list
                // keeps the new name too.
                if (privilegeRow != null) {
                    update(context, "User_privilege", values, privilegeRow);
                }
                Toast.makeText(context, "Username changed", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    static void changePassword(Fragment fragment, String table) {
        Context context = fragment.getActivity();
        Dialog dialog = new Dialog(context, R.style.notitle);
        dialog.setContentView(R.layout.dialog_change_password);
        dialog.setCanceledOnTouchOutside(false);
        EditText oldpaswd = dialog.findViewById(R.id.oldpaswd);
        EditText newpaswd = dialog.findViewById(R.id.newpaswd);
        EditText confirmpaswd = dialog.findViewById(R.id.confirmpaswd);
        dialog.findViewById(R.id.btncancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnsave).setOnClickListener(v -> {
            // Both checks run before the return so every field shows its error. An empty new field
            // gets "Field empty" first, and the length check then replaces it with "Enter 4
            // digits".
            boolean empty = empty(oldpaswd, newpaswd, confirmpaswd);
            boolean shortValue = false;
            for (EditText field : new EditText[]{newpaswd, confirmpaswd}) {
                // Length counts characters, so any four characters pass. Whether only digits can
                // be typed depends on the layout.
                if (field.getText().length() < 4) {
                    field.setError("Enter 4 digits");
                    shortValue = true;
                }
            }
            if (empty || shortValue) {
                return;
            }
            String password = confirmpaswd.getText().toString();
            if (!oldpaswd.getText().toString().equals(read(context, table, "password"))) {
                oldpaswd.setError("Incorrect password");
            } else if (!newpaswd.getText().toString().equals(password)) {
                confirmpaswd.setError("New password not matching");
            } else if (usedElsewhere(context, table, password)) {
                newpaswd.setError("Enter different password");
            } else {
                ContentValues values = new ContentValues();
                values.put("password", password);
                update(context, table, values);
                Toast.makeText(context, "Password changed", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** True when another account (LOGIN, LAdmin, User1-6 other than table) has this password. */
    static boolean usedElsewhere(Context context, String table, String password) {
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        // Stops at the first other table that holds the password. The skip uses an exact,
        // case-sensitive name match, so callers must pass names spelled as in PASSWORD_TABLES.
        for (String other : PASSWORD_TABLES) {
            if (!other.equals(table) && DatabaseUtils.queryNumEntries(db, other, "password = ?", new String[]{password}) > 0) {
                return true;
            }
        }
        return false;
    }
}
