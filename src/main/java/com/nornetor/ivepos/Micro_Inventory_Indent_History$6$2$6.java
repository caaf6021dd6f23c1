/*
 * Opens a form dialog for adding a vendor when the vendor-add button in the indent edit dialog is
 * clicked. The form uses the activity reached through this$2.this$1.this$0 as its context. Typing
 * into the name or phone field clears any error shown on that field's layout. The confirm button
 * passes all five text fields, the name and phone layouts and the dialog itself to
 * Micro_Inventory_Indent_History$6$2$6$4.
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

class Micro_Inventory_Indent_History$6$2$6 implements View.OnClickListener {
   /**
    * The enclosing edit-dialog handler; its this$1.this$0 chain leads to the activity used as
    * context for the new dialog.
    */
   final Micro_Inventory_Indent_History$6$2 this$2;

   Micro_Inventory_Indent_History$6$2$6(Micro_Inventory_Indent_History$6$2 parent) {
      this.this$2 = parent;
   }

   @Override
   public void onClick(View view) {
      final Dialog vendorDialog = new Dialog(this.this$2.this$1.this$0, R.style.timepicker_date_dialog);
      vendorDialog.setContentView(R.layout.dialog_inventory_intent_add_vendor);
      // With SOFT_INPUT_ADJUST_RESIZE the keyboard resizes the form instead of covering
      // the lower fields.
      vendorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      // An outside tap cannot discard typed vendor details; the cancel button below is the
      // explicit way to close the form.
      vendorDialog.setCanceledOnTouchOutside(false);
      vendorDialog.show();
      ((ImageButton)vendorDialog.findViewById(R.id.canceledit)).setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(View cancelView) {
            vendorDialog.dismiss();
         }
      });
      // These views exist only after setContentView above, so the lookups must stay below it.
      EditText nameEdit = (EditText)vendorDialog.findViewById(R.id.nameedit);
      EditText phoneEdit = (EditText)vendorDialog.findViewById(R.id.phonenoedit);
      EditText emailEdit = (EditText)vendorDialog.findViewById(R.id.emailidedit);
      EditText addressEdit = (EditText)vendorDialog.findViewById(R.id.addressedit);
      EditText gstinEdit = (EditText)vendorDialog.findViewById(R.id.gsttinedit);
      final TextInputLayout nameLayout = (TextInputLayout)vendorDialog.findViewById(R.id.nameedit_layout);
      final TextInputLayout phoneLayout = (TextInputLayout)vendorDialog.findViewById(R.id.phonenoedit_layout);
      final TextInputLayout emailLayout = (TextInputLayout)vendorDialog.findViewById(R.id.emailidedit_layout);
      // onTextChanged fires on every keystroke, so an error message on the name layout disappears
      // as soon as the user starts correcting the field.
      nameEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            nameLayout.setError(null);
         }
      });
      // The phone field follows the same rule, clearing phoneLayout's error on any change.
      phoneEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
            phoneLayout.setError(null);
         }
      });
      ((ImageButton)vendorDialog.findViewById(R.id.okedit)).setOnClickListener(new Micro_Inventory_Indent_History$6$2$6$4(this, nameEdit, phoneEdit, nameLayout, phoneLayout, emailEdit, addressEdit, gstinEdit, vendorDialog));
   }
}
