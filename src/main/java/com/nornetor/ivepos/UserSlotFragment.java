/*
 * Base fragment for the screens of one user slot, set up with a slot number and a layout; the
 * slot's data is in table User<slot>. onCreateView wires six row buttons that switch the container
 * to another slot's screen. It also wires a name field saved through CredentialDialogs and buttons
 * that open its change-username and change-password dialogs. Switching to another slot goes
 * straight through when the last login has an admin role or the menu login flag is "yes".
 * Otherwise a dialog asks for a password that must match the master password, the local-admin
 * password, or a password in the target slot's table.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The user-slot screen of UserPass2Activity and UserPass6Activity, as UserPass1/3/4/5Activity do it
 * for their slots: rows user1-user6 open a slot (straight for a madmin/ladmin login or a menu login
 * "yes", else after the master, local-admin or that user's password), the name field with its save
 * button, and the change-username/change-password dialogs on row 1 of the slot's table.
 */
abstract class UserSlotFragment extends Fragment {
    /**
     * Slot number; it also names the table User<slot> and the action-bar subtitle.
     */
    private final int slot;
    private final int layout;

    UserSlotFragment(int slot, int layout) {
        this.slot = slot;
        this.layout = layout;
    }

    /**
     * Maps a slot number to its screen; any number other than 1 to 5, such as 0 or 7, falls to
     * slot 6.
     */
    static Fragment slotFragment(int slot) {
        switch (slot) {
            case 1: return new UserPass1Activity();
            case 2: return new UserPass2Activity();
            case 3: return new UserPass3Activity();
            case 4: return new UserPass4Activity();
            case 5: return new UserPass5Activity();
            default: return new UserPass6Activity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(layout, container, false);
        // Without an AppCompatActivity host the subtitle is left unchanged.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle("User " + slot);
        }
        String table = "User" + slot;
        int[] rows = {R.id.user1, R.id.user2, R.id.user3, R.id.user4, R.id.user5, R.id.user6};
        for (int i = 0; i < rows.length; i++) {
            // A fresh final copy for each lambda; row i opens slot i + 1.
            int target = i + 1;
            v.findViewById(rows[i]).setOnClickListener(view -> openSlot(target));
        }
        EditText name = v.findViewById(R.id.editText1);
        name.setText(CredentialDialogs.read(getActivity(), table, "name"));
        v.findViewById(R.id.proceed_button).setOnClickListener(view -> {
            // Only the empty string and a single space are rejected; any other text is saved as
            // the name.
            if (name.getText().toString().equals("") || name.getText().toString().equals(" ")) {
                name.setError("Field empty");
            } else {
                ContentValues values = new ContentValues();
                values.put("name", name.getText().toString());
                CredentialDialogs.update(getActivity(), table, values);
                Toast.makeText(getActivity(), "Name updated Successfully ", Toast.LENGTH_SHORT).show();
            }
        });
        // The slot number is passed as text together with the table name.
        v.findViewById(R.id.changeusername).setOnClickListener(view -> CredentialDialogs.changeUsername(this, table, String.valueOf(slot)));
        v.findViewById(R.id.changepassword).setOnClickListener(view -> CredentialDialogs.changePassword(this, table));
        return v;
    }

    void openSlot(int target) {
        // Opening the current slot never asks for a password.
        if (target == slot || loggedInAsAdmin()) {
            show(target);
            return;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.notitle);
        dialog.setContentView(R.layout.dialog_user_authentication);
        dialog.findViewById(R.id.closedialog).setOnClickListener(view -> dialog.dismiss());
        EditText pass = dialog.findViewById(R.id.etPass);
        dialog.findViewById(R.id.go).setOnClickListener(view -> {
            String typed = pass.getText().toString();
            LoginDataBaseAdapter adapter = new LoginDataBaseAdapter(getActivity()).open();
            SQLiteDatabase db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            // Both adapter lookups receive the typed text, and access is granted when either
            // returns that same text. Access is also granted when the target slot's table has a
            // row with that password. Example: slot 2's password opens slot 2 but not slot 4.
            if (typed.equals(adapter.getSinlgeEntrypass(typed)) || typed.equals(adapter.getSinlgeEntryladpass(typed))
                    || DatabaseUtils.queryNumEntries(db, "User" + target, "password = ?", new String[]{typed}) > 0) {
                show(target);
                dialog.dismiss();
            } else {
                // On a wrong password the dialog stays open and shows the error on the field.
                pass.setError("Incorrect password");
            }
        });
        dialog.show();
    }

    /** The last UserLogin_Checking row's role (column 3) madmin/ladmin, or the menu login flag "yes". */
    private boolean loggedInAsAdmin() {
        SQLiteDatabase db = getActivity().openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        String role = null;
        String flag = null;
        Cursor c = db.rawQuery("SELECT * FROM UserLogin_Checking ", null);
        // moveToLast takes the last row in the table's natural order; with no rows, role stays
        // null.
        if (c.moveToLast()) {
            role = c.getString(3);
        }
        c.close();
        c = db.rawQuery("SELECT * FROM Menulogin_checking", null);
        // Only the first Menulogin_checking row is read, column 1.
        if (c.moveToFirst()) {
            flag = c.getString(1);
        }
        c.close();
        // The literal comes first, so a null role or flag just gives false.
        return "madmin".equals(role) || "ladmin".equals(role) || "yes".equals(flag);
    }

    private void show(int target) {
        // No addToBackStack call, so the screen being replaced is not kept for back navigation.
        getParentFragmentManager().beginTransaction().replace(R.id.container, slotFragment(target)).commit();
    }
}
