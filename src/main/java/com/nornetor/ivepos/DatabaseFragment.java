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
 * The Product entry of the control-panel menus for a user without the product privilege: the
 * master or local admin password (as CustomerFragment asks it) opens the product screen and is
 * recorded in Menulogin_checking; a wrong one is shown on the field.
 */
public class DatabaseFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_database, container, false);
        EditText passET = (EditText) rootView.findViewById(R.id.etPass);
        View goButton = rootView.findViewById(R.id.btngoadmin);
        passET.requestFocus();
        // The keyboard's Go action presses the button; other actions are left to the default
        // handling.
        passET.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_GO && goButton.performClick());
        goButton.setOnClickListener(v -> {
            LoginDataBaseAdapter loginAdapter = new LoginDataBaseAdapter(getActivity()).open();
            String uPass = passET.getText().toString();
            // The typed text is accepted when it equals either lookup's result.
            if (uPass.equals(loginAdapter.getSinlgeEntrypass(uPass)) || uPass.equals(loginAdapter.getSinlgeEntryladpass(uPass))) {
                // This replaces the fragment, in its own container, with the product screen.
                getParentFragmentManager().beginTransaction().replace(getId(), new DatabaseitemActivity(), "DatabaseActivity").commit();
                ContentValues menupass = new ContentValues();
                menupass.put("Status", "yes");
                SQLiteDatabase db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                // The text literal '1' still matches row 1, because an INTEGER PRIMARY KEY
                // compared with text converts the text to an integer. "yes" is the unlock flag of
                // the gated sections.
                db.update("Menulogin_checking", menupass, "_id = '1'", new String[0]);
            } else {
                passET.setError("Incorrect Password");
            }
        });
        return rootView;
    }
}
