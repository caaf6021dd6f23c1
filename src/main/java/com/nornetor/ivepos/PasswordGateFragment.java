package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

/**
 * Password gate of a control-panel section (fragment_multi_admin), as CustomerFragment and
 * OrderlistFragment do it: the master or local-admin password sets the menu login
 * (Menulogin_checking row 1) to "yes", records the login in UserLogin_Checking as LocalAdminActivity
 * does (role madmin or ladmin) and opens the section; any other shows "Incorrect password".
 */
abstract class PasswordGateFragment extends Fragment {

    /**
     * Called after the menu login is set and the login row is written. Subclasses show their
     * section here.
     */
    abstract void unlocked();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multi_admin, container, false);
        EditText pass = v.findViewById(R.id.etPass);
        View go = v.findViewById(R.id.btngoadmin);
        // The keyboard's Go key acts as the button. Other editor actions return false and are left
        // to the default handling.
        pass.setOnEditorActionListener((view, actionId, event) -> actionId == EditorInfo.IME_ACTION_GO && go.performClick());
        go.setOnClickListener(view -> {
            String typed = pass.getText().toString();
            LoginDataBaseAdapter adapter = new LoginDataBaseAdapter(getActivity()).open();
            // A match needs the returned value to equal the typed text exactly.
            boolean ladmin = typed.equals(adapter.getSinlgeEntryladpass(typed));
            // The local-admin password is checked first, so a password matching both is recorded
            // as ladmin.
            if (ladmin || typed.equals(adapter.getSinlgeEntrypass(typed))) {
                SQLiteDatabase db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                ContentValues values = new ContentValues();
                values.put("Status", "yes");
                // Only row 1 is updated. Nothing is inserted if that row is missing.
                db.update("Menulogin_checking", values, "_id = '1'", new String[]{});
                // The login, as LocalAdminActivity records it: the user-slot screens read its role.
                db.delete("UserLogin_Checking", null, null);
                ContentValues login = new ContentValues();
                login.put("password", typed);
                login.put("name", ladmin ? "ladmin" : "madmin");
                db.insert("UserLogin_Checking", null, login);
                unlocked();
            } else {
                pass.setError("Incorrect password");
            }
        });
        return v;
    }
}
