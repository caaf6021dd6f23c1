package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Password gate of the settings for a user without settings access: the owner's (LOGIN) or the local
 * admin's (LAdmin) password opens the settings page of the account type and marks the menu login as
 * done (Menulogin_checking row 1 = "yes").
 */
public class PreferenceFragment extends Fragment {

    SQLiteDatabase db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preference_lock, container, false);
        db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        final EditText etPass = (EditText) view.findViewById(R.id.etPass);
        ImageView btnGo = (ImageView) view.findViewById(R.id.btngoadmin);
        btnGo.setOnClickListener(v -> {
            String password = etPass.getText().toString();
            // A table with no rows gives null, which never equals the typed text. Only the other
            // password can then open the settings.
            if (!password.equals(storedPassword("LOGIN")) && !password.equals(storedPassword("LAdmin"))) {
                etPass.setError("Incorrect password");
                return;
            }
            ContentValues val = new ContentValues();
            val.put("Status", "yes");
            // The row is chosen by the literal _id in the clause, so an empty argument array is
            // enough.
            db.update("Menulogin_checking", val, "_id = '1'", new String[0]);

            String accountSelection = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getActivity())
                    .getString("account_selection", "");
            Fragment settings;
            // Any value other than "Dine" or "Qsr" opens the retail settings, and so does the
            // empty default.
            if (accountSelection.equals("Dine")) {
                settings = new GlobalPreferenceActivity();
            } else if (accountSelection.equals("Qsr")) {
                settings = new GlobalPreferenceActivity_Qsr();
            } else {
                settings = new GlobalPreferenceActivity_Retail();
            }
            getFragmentManager().beginTransaction().replace(R.id.container, settings).commit();
        });
        return view;
    }

    /** Password column of the last row of the table, or null when it has none. */
    String storedPassword(String table) {
        String password = null;
        // Column 2 holds the password. When the table has several rows, the last one read wins.
        Cursor c = db.rawQuery("SELECT * FROM " + table, null);
        while (c.moveToNext()) {
            password = c.getString(2);
        }
        c.close();
        return password;
    }
}
