/*
 * Checks the typed password against LOGIN and then LAdmin with bound queries. On a match it sets
 * Menulogin_checking row 1 to "yes" and swaps BackupActivity into R.id.container; otherwise the
 * field shows an error. The Go key and the button both run unlock.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * Password gate in front of the backup screen, for a user without the backup privilege. The
 * owner's (LOGIN) or the local admin's (LAdmin) password opens BackupActivity in R.id.container
 * and records the menu login as "yes" (Menulogin_checking row 1).
 */
public class BackupFragment extends Fragment {
    EditText passET;
    SQLiteDatabase db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_multi_backup, container, false);
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        passET = (EditText) rootview.findViewById(R.id.etPass);
        passET.requestFocus();
        // Only the Go action is handled; returning false for the others leaves them to the default
        // handling.
        passET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_GO) {
                return false;
            }
            unlock();
            return true;
        });
        rootview.findViewById(R.id.btngoadmin).setOnClickListener(v -> unlock());
        return rootview;
    }

    void unlock() {
        String pass = passET.getText().toString();
        // The LAdmin query runs only when LOGIN has no row with this exact password.
        if (found("SELECT * FROM LOGIN WHERE PASSWORD = ?", pass) || found("SELECT * FROM LAdmin WHERE password = ?", pass)) {
            ContentValues menupass = new ContentValues();
            menupass.put("Status", "yes");
            // Only the Status of row 1 changes; if that row is absent nothing is written, but the
            // screen still opens.
            db.update("Menulogin_checking", menupass, "_id = ?", new String[]{"1"});
            getParentFragmentManager().beginTransaction().replace(R.id.container, new BackupActivity()).commit();
        } else {
            passET.setError("Incorrect Password");
        }
    }

    private boolean found(String sql, String pass) {
        Cursor cursor = db.rawQuery(sql, new String[]{pass});
        // Any matching row counts, and the cursor is closed before returning.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }
}
