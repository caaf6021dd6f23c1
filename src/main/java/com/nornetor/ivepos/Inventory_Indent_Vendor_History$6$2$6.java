/*
 * Opens a modal add-vendor dialog on top of the bill edit dialog. It finds the five entry fields
 * and the error layouts for name, phone and email. Typing in the name or phone field clears that
 * field's error. The OK button gets a listener that is given all fields, the error layouts and
 * this dialog, while the close button only dismisses the dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.material.textfield.TextInputLayout;

class Inventory_Indent_Vendor_History$6$2$6 implements View.OnClickListener {
    /**
     * Enclosing edit-dialog handler; the chain this$2.this$1.this$0 leads to the activity that
     * serves as the dialog's Context.
     */
    final Inventory_Indent_Vendor_History$6$2 this$2;

    Inventory_Indent_Vendor_History$6$2$6(Inventory_Indent_Vendor_History$6$2 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onClick(View view) {
        // Built on the activity with the same timepicker_date_dialog style as the edit dialog
        // underneath it.
        final Dialog dialog = new Dialog(this.this$2.this$1.this$0, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_intent_add_vendor);
        // SOFT_INPUT_ADJUST_RESIZE resizes the window when the soft keyboard opens, so the lower fields stay
        // reachable while typing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A touch outside does not dismiss it, so among the controls wired here only the close
        // button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ((ImageButton) dialog.findViewById(R.id.canceledit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText name = (EditText) dialog.findViewById(R.id.nameedit);
        final EditText phoneno = (EditText) dialog.findViewById(R.id.phonenoedit);
        final EditText email = (EditText) dialog.findViewById(R.id.emailidedit);
        final EditText address = (EditText) dialog.findViewById(R.id.addressedit);
        final EditText gstin = (EditText) dialog.findViewById(R.id.gsttinedit);
        final TextInputLayout nameLayout = (TextInputLayout) dialog.findViewById(R.id.nameedit_layout);
        final TextInputLayout phonenoLayout = (TextInputLayout) dialog.findViewById(R.id.phonenoedit_layout);
        final TextInputLayout emailidLayout = (TextInputLayout) dialog.findViewById(R.id.emailidedit_layout);

        // Typing into a field clears its validation error
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is reset in onTextChanged, so it disappears as soon as the first
                // character is typed or deleted.
                nameLayout.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        phoneno.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phonenoLayout.setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        ((ImageButton) dialog.findViewById(R.id.okedit)).setOnClickListener(new Inventory_Indent_Vendor_History$6$2$6$4(this, name, phoneno, nameLayout, phonenoLayout, email, address, gstin, dialog));
    }
}
