/*
 * Opens a vendor-entry dialog on a click, built on the activity reached through the enclosing
 * listener at sixTwo.six.activity. It shows the dialog, lets the cancel button close it, and
 * clears the name and phone error messages as the user types. The five input fields, the name and
 * phone layouts and the dialog are then passed to the OK button's listener.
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

class Inventory_Indent_History$6$2$6 implements View.OnClickListener {
    /**
     * The constructor puts the same enclosing listener in both fields. The click handler reaches
     * the activity through sixTwo only.
     */
    final Inventory_Indent_History$6$2 sixTwo;
    final Inventory_Indent_History$6$2 this$2;

    Inventory_Indent_History$6$2$6(Inventory_Indent_History$6$2 this$2) {

        this.sixTwo = this$2;
        this.this$2 = this$2;

    }

    @Override
    public void onClick(View v) {
        // The dialog uses the activity held by the enclosing listener chain, so that chain must
        // already be built when this click arrives.
        final Dialog dialog = new Dialog(sixTwo.six.activity,R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_intent_add_vendor);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A touch outside the window does not dismiss it, so a stray tap leaves the typed entries
        // in place.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageButton can = (ImageButton) dialog.findViewById(R.id.canceledit);
        can.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final EditText name = (EditText) dialog.findViewById(R.id.nameedit);
        final EditText phoneno = (EditText) dialog.findViewById(R.id.phonenoedit);
        final EditText email = (EditText) dialog.findViewById(R.id.emailidedit);
        final EditText address = (EditText) dialog.findViewById(R.id.addressedit);
        final EditText gstin = (EditText) dialog.findViewById(R.id.gsttinedit);

        final TextInputLayout name_lay = (TextInputLayout) dialog.findViewById(R.id.nameedit_layout);
        final TextInputLayout phno_lay = (TextInputLayout) dialog.findViewById(R.id.phonenoedit_layout);
        final TextInputLayout email_lay = (TextInputLayout) dialog.findViewById(R.id.emailidedit_layout);

        // Clearing the error on every keystroke removes any message left on the layout as soon as
        // the user edits the field. The phone field below gets the same treatment.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                name_lay.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        phoneno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phno_lay.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ImageButton ok = (ImageButton) dialog.findViewById(R.id.okedit);
        // The OK listener gets this handler, every input field, the name and phone layouts and the
        // dialog itself. The address and GSTIN fields are passed without a layout or a watcher.
        ok.setOnClickListener(new Inventory_Indent_History$6$2$6$4(this, name, phoneno,
                name_lay, phno_lay, email, address, gstin, dialog));
    }
}
