/*
 * Handles the go button of the password dialog that the long-press handler opens. It reads the
 * typed code, looks it up twice through the fragment, and on a match swaps the fragment's shared
 * popupDialog for a rename dialog of the pressed item. A match on the first lookup wires enter and
 * cancel to $14$5$1 and $14$5$2. A match on the second builds the same dialog but wires $14$5$3
 * and $14$5$4. The dialog reads pressedTableNumber, which the long-press set before this click
 * could happen.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$14$5 implements View.OnClickListener {
    /**
     * this$1 and parent hold the same long-press handler, val$c and cursor the same row cursor,
     * and val$d and position the same grid index.
     */
    final BeveragesMenuFragment_Retail$14 this$1;
    final Cursor val$c;
    final int val$d;
    final BeveragesMenuFragment_Retail$14 parent;
    final Dialog dialog;
    /**
     * itemName is the row's pName as read at long-press time, and may be null.
     */
    final String itemName;
    final Cursor cursor;
    final int position;

    BeveragesMenuFragment_Retail$14$5(BeveragesMenuFragment_Retail$14 fragment14, Dialog dialog2, String stringValue, Cursor itemAtPosition, int position2) {
        this.parent = fragment14;
        this.dialog = dialog2;
        this.itemName = stringValue;
        this.cursor = itemAtPosition;
        this.position = position2;
        this.this$1 = this.parent;
        this.val$c = itemAtPosition;
        this.val$d = position2;
    }

    public void onClick(View view) {
        EditText idlepassword = this.dialog.findViewById(R.id.etPass);
        String getidleCode = idlepassword.getText().toString();
        // Both lookups take the typed code. The branch is chosen by which returned value equals
        // that code, and the first lookup wins when both match.
        String PreviousidlepassValue = this.parent.fragment.getSinlgeEntrypass(getidleCode);
        String getMadePassword = this.parent.fragment.getSinlgeEntryladpass(getidleCode);
        if (getidleCode.equals(PreviousidlepassValue)) {
            // The password dialog is dismissed before popupDialog is replaced, so only the rename dialog
            // stays on screen.
            this.dialog.dismiss();
            // popupDialog is a fragment field, so assigning it here makes this rename dialog the
            // one closed by any handler that dismisses popupDialog.
            this.parent.fragment.popupDialog = new Dialog(this.parent.fragment, R.style.notitle);
            this.parent.fragment.popupDialog.setContentView(R.layout.rename_table_name);
            // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the dialog opens.
            this.parent.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            EditText tableName = (EditText) this.parent.fragment.popupDialog.findViewById(R.id.etName);
            TextView textView = (TextView) this.parent.fragment.popupDialog.findViewById(R.id.editText2);
            textView.setText(String.valueOf(this.parent.fragment.pressedTableNumber));
            String str = this.itemName;
            // Both a null name and an empty name fall back to pressedTableNumber, so the field is never left
            // blank.
            if (str != null) {
                // Example: with pressedTableNumber "12", an empty itemName shows "12", while
                // itemName "Latte" shows "Latte".
                if (str.length() == 0) {
                    tableName.setText(String.valueOf(this.parent.fragment.pressedTableNumber));
                } else {
                    tableName.setText(this.itemName);
                }
            } else {
                tableName.setText(String.valueOf(this.parent.fragment.pressedTableNumber));
            }
            String nEtext = tableName.getText().toString();
            // renameEnterButton and renameCancelButton are fragment fields and are overwritten
            // with this dialog's buttons.
            this.parent.fragment.renameEnterButton = (Button) this.parent.fragment.popupDialog.findViewById(R.id.enter);
            this.parent.fragment.renameEnterButton.setOnClickListener(new BeveragesMenuFragment_Retail$14$5$1(this, tableName));
            this.parent.fragment.renameCancelButton = (Button) this.parent.fragment.popupDialog.findViewById(R.id.cancel);
            this.parent.fragment.renameCancelButton.setOnClickListener(new BeveragesMenuFragment_Retail$14$5$2(this));
            this.parent.fragment.popupDialog.show();
        } else if (getidleCode.equals(getMadePassword)) {
            this.dialog.dismiss();
            this.parent.fragment.popupDialog = new Dialog(this.parent.fragment, R.style.notitle);
            this.parent.fragment.popupDialog.setContentView(R.layout.rename_table_name);
            this.parent.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            EditText tableName2 = (EditText) this.parent.fragment.popupDialog.findViewById(R.id.etName);
            ((TextView) this.parent.fragment.popupDialog.findViewById(R.id.editText2)).setText(String.valueOf(this.parent.fragment.pressedTableNumber));
            String str2 = this.itemName;
            if (str2 != null) {
                if (str2.length() == 0) {
                    tableName2.setText(String.valueOf(this.parent.fragment.pressedTableNumber));
                } else {
                    tableName2.setText(this.itemName);
                }
            } else {
                tableName2.setText(String.valueOf(this.parent.fragment.pressedTableNumber));
            }
            String nEtext2 = tableName2.getText().toString();
            this.parent.fragment.renameEnterButton = (Button) this.parent.fragment.popupDialog.findViewById(R.id.enter);
            this.parent.fragment.renameEnterButton.setOnClickListener(new BeveragesMenuFragment_Retail$14$5$3(this, tableName2));
            this.parent.fragment.renameCancelButton = (Button) this.parent.fragment.popupDialog.findViewById(R.id.cancel);
            this.parent.fragment.renameCancelButton.setOnClickListener(new BeveragesMenuFragment_Retail$14$5$4(this));
            this.parent.fragment.popupDialog.show();
        } else {
            // On no match the password dialog stays open with the error on the field, so the user
            // can type again.
            idlepassword.setError("Incorrect passowrd");
        }
    }
}
