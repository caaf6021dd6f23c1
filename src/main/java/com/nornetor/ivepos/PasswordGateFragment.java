package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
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
 * (Menulogin_checking row 1) to "yes" and opens the section; any other shows "Incorrect password".
 */
abstract class PasswordGateFragment extends Fragment {

    abstract void unlocked();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multi_admin, container, false);
        EditText pass = v.findViewById(R.id.etPass);
        View go = v.findViewById(R.id.btngoadmin);
        pass.setOnEditorActionListener((view, actionId, event) -> actionId == EditorInfo.IME_ACTION_GO && go.performClick());
        go.setOnClickListener(view -> {
            String typed = pass.getText().toString();
            LoginDataBaseAdapter adapter = new LoginDataBaseAdapter(getActivity()).open();
            if (typed.equals(adapter.getSinlgeEntrypass(typed)) || typed.equals(adapter.getSinlgeEntryladpass(typed))) {
                ContentValues values = new ContentValues();
                values.put("Status", "yes");
                getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null)
                        .update("Menulogin_checking", values, "_id = '1'", new String[]{});
                unlocked();
            } else {
                pass.setError("Incorrect password");
            }
        });
        return v;
    }
}
