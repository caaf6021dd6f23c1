package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import it.sephiroth.android.library.widget.AdapterView;

/**
 * Long-press handler for the items grid. It either opens the rename dialog at once or asks for a
 * password first, depending on B1.
 */
class BeveragesMenuFragment_Retail$14 implements AdapterView.OnItemLongClickListener {
    final BeveragesMenuFragment_Retail this$0;
    final BeveragesMenuFragment_Retail fragment;

    BeveragesMenuFragment_Retail$14(BeveragesMenuFragment_Retail fragment2) {
        this.fragment = fragment2;
        this.this$0 = this.fragment;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int index, long id) {
        Cursor itemAtPosition = (Cursor) adapterView.getItemAtPosition(index);
        // Q0 holds the row's pDate. The rename dialogs show it and use it as the fallback name.
        this.fragment.Q0 = itemAtPosition.getString(itemAtPosition.getColumnIndex("pDate"));
        itemAtPosition.getString(itemAtPosition.getColumnIndex("_id"));
        TextView textView = (TextView) this.fragment.findViewById(R.id.name);
        String pName = itemAtPosition.getString(itemAtPosition.getColumnIndex("pName"));
        // The password prompt is skipped only when B1's text equals C1 or D1.
        if (this.fragment.B1.toString().equals(this.fragment.C1) ||
                this.fragment.B1.toString().equals(this.fragment.D1)) {
            this.fragment.popupDialog = new Dialog(this.fragment, R.style.notitle);
            this.fragment.popupDialog.setContentView(R.layout.rename_table_name);
            // Mode 3 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, so the keyboard appears at once.
            this.fragment.popupDialog.getWindow().setSoftInputMode(3);
            this.fragment.P1 = this.fragment.popupDialog.findViewById(R.id.etName);
            ((TextView) this.fragment.popupDialog.findViewById(R.id.editText2)).
                    setText(String.valueOf(this.fragment.Q0));
            if (pName != null) {
                if (pName.length() == 0) {
                    this.fragment.P1.setText(String.valueOf(this.fragment.Q0));
                } else {
                    this.fragment.P1.setText(pName);
                }
            } else {
                this.fragment.P1.setText(String.valueOf(this.fragment.Q0));
            }
            String nEtext = this.fragment.P1.getText().toString();
            this.fragment.N1 = this.fragment.popupDialog.findViewById(R.id.enter);
            this.fragment.N1.setOnClickListener(new BeveragesMenuFragment_Retail$14$1(this,
                    this.fragment.P1, itemAtPosition, index));
            this.fragment.O1 = this.fragment.popupDialog.findViewById(R.id.cancel);
            this.fragment.O1.setOnClickListener(new BeveragesMenuFragment_Retail$14$2(this));
            this.fragment.popupDialog.show();
        } else {
            final Dialog madladadminpass = new Dialog(this.fragment, R.style.notitle);
            madladadminpass.setContentView(R.layout.madladadmin_password);
            ((Button) madladadminpass.findViewById(R.id.closedialog)).
                    setOnClickListener(new BeveragesMenuFragment_Retail$14$3(this, madladadminpass));
            EditText idlepassword = madladadminpass.findViewById(R.id.etPass);
            final Button goButton = madladadminpass.findViewById(R.id.go);
            idlepassword.setOnEditorActionListener(new TextView.
                    OnEditorActionListener() {
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent
                        keyEvent) {
                    // Action id 2 is IME_ACTION_GO. Only that action submits through the go
                    // button; other actions are left to the default handling.
                    if (actionId != 2) {
                        return false;
                    }
                    goButton.performClick();
                    return true;
                }
            });
            goButton.setOnClickListener(new BeveragesMenuFragment_Retail$14$5(
                    this, madladadminpass, pName, itemAtPosition, index));
            madladadminpass.show();
        }
        // Returning false leaves the long press unconsumed, so the view may still handle it as a
        // normal click.
        return false;
    }
}
