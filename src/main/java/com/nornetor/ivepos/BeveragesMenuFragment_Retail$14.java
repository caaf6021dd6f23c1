package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Long-press handler for the items grid. It either opens the rename dialog at once or asks for a
 * password first, depending on currentUser.
 */
class BeveragesMenuFragment_Retail$14 implements AdapterView.OnItemLongClickListener {
    /**
     * this$0 and fragment hold the same fragment reference.
     */
    final BeveragesMenuFragment_Retail this$0;
    final BeveragesMenuFragment_Retail fragment;

    BeveragesMenuFragment_Retail$14(BeveragesMenuFragment_Retail fragment2) {
        this.fragment = fragment2;
        this.this$0 = this.fragment;
    }

    /**
     * Reads the pressed row from the adapter's cursor and records its pDate. It then shows either
     * the rename dialog or the password dialog, and in both cases returns false, reporting the
     * long-press as not consumed.
     */
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
        Cursor itemAtPosition = (Cursor) adapterView.getItemAtPosition(index);
        // pressedTableNumber holds the row's pDate. The rename dialogs show it and use it as the fallback name.
        this.fragment.pressedTableNumber = itemAtPosition.getString(itemAtPosition.getColumnIndex("pDate"));
        itemAtPosition.getString(itemAtPosition.getColumnIndex("_id"));
        TextView textView = (TextView) this.fragment.findViewById(R.id.name);
        String pName = itemAtPosition.getString(itemAtPosition.getColumnIndex("pName"));
        // The password prompt is skipped only when currentUser's text equals ownerName or adminName.
        if (this.fragment.currentUser.toString().equals(this.fragment.ownerName) ||
                this.fragment.currentUser.toString().equals(this.fragment.adminName)) {
            // popupDialog is shared on the fragment, so any handler that dismisses popupDialog
            // closes whichever dialog was stored last.
            this.fragment.popupDialog = new Dialog(this.fragment, R.style.notitle);
            this.fragment.popupDialog.setContentView(R.layout.rename_table_name);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed at first.
            this.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // tableNameInput is stored on the fragment and handed to the enter listener together
            // with the row cursor and grid index.
            this.fragment.tableNameInput = this.fragment.popupDialog.findViewById(R.id.etName);
            ((TextView) this.fragment.popupDialog.findViewById(R.id.editText2)).
                    setText(String.valueOf(this.fragment.pressedTableNumber));
            // Example: pDate "7" with a null or empty pName fills the field with "7". A non-empty
            // pName is shown as it is.
            if (pName != null) {
                if (pName.length() == 0) {
                    this.fragment.tableNameInput.setText(String.valueOf(this.fragment.pressedTableNumber));
                } else {
                    this.fragment.tableNameInput.setText(pName);
                }
            } else {
                this.fragment.tableNameInput.setText(String.valueOf(this.fragment.pressedTableNumber));
            }
            String nEtext = this.fragment.tableNameInput.getText().toString();
            this.fragment.renameEnterButton = this.fragment.popupDialog.findViewById(R.id.enter);
            this.fragment.renameEnterButton.setOnClickListener(new BeveragesMenuFragment_Retail$14$1(this,
                    this.fragment.tableNameInput, itemAtPosition, index));
            this.fragment.renameCancelButton = this.fragment.popupDialog.findViewById(R.id.cancel);
            this.fragment.renameCancelButton.setOnClickListener(new BeveragesMenuFragment_Retail$14$2(this));
            this.fragment.popupDialog.show();
        } else {
            // Every other user gets the password dialog. Its go listener receives the dialog,
            // pName, cursor and index, so it can build the rename dialog after a match.
            final Dialog madladadminpass = new Dialog(this.fragment, R.style.notitle);
            madladadminpass.setContentView(R.layout.madladadmin_password);
            ((Button) madladadminpass.findViewById(R.id.closedialog)).
                    setOnClickListener(new BeveragesMenuFragment_Retail$14$3(this, madladadminpass));
            EditText idlepassword = madladadminpass.findViewById(R.id.etPass);
            // goButton is final so that the editor action listener below can click it.
            final Button goButton = madladadminpass.findViewById(R.id.go);
            idlepassword.setOnEditorActionListener(new TextView.
                    OnEditorActionListener() {
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent
                        keyEvent) {
                    // Only IME_ACTION_GO submits through the go
                    // button; other actions are left to the default handling.
                    if (actionId != EditorInfo.IME_ACTION_GO) {
                        return false;
                    }
                    // performClick runs the go listener set further down. That listener is in
                    // place before any keyboard action can arrive, so GO on the keyboard and a tap
                    // on the button behave the same.
                    goButton.performClick();
                    return true;
                }
            });
            goButton.setOnClickListener(new BeveragesMenuFragment_Retail$14$5(
                    this, madladadminpass, pName, itemAtPosition, index));
            madladadminpass.show();
        }
        return false;
    }
}
