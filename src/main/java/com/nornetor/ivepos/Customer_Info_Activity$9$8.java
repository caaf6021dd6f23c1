package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.nornetor.ivepos.sync.StubProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler that opens the default discount dialog for the customer whose phone number is in
 * phoneNumberView. It loads the stored settings into the dialog and saves the edited values back through the
 * content provider.
 */
class Customer_Info_Activity$9$8 implements View.OnClickListener {
    
    final Customer_Info_Activity$9 this$1;
    final TextView val$customerdefaultdiscountstatustextvalue;
    final TextView val$rspercentoramount1textv;
    final TextView val$discountamount;
    
    Customer_Info_Activity$9$8(final Customer_Info_Activity$9 this$1, final TextView val$customerdefaultdiscountstatustextvalue, final TextView val$rspercentoramount1textv, final TextView val$discountamount) {
        this.this$1 = this$1;
        this.val$customerdefaultdiscountstatustextvalue = val$customerdefaultdiscountstatustextvalue;
        this.val$rspercentoramount1textv = val$rspercentoramount1textv;
        this.val$discountamount = val$discountamount;
    }
    
    public void onClick(final View view) {
        final Dialog dialog1 = new Dialog(this.this$1.this$0,R.style.timepicker_date_dialog);
        //this is setting layout(.xml file) to the dialog
        dialog1.setContentView(R.layout.dialog_customer_management_settings_default_discount);
        //this is the soft keyboard setting.
        dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //show the dialog
        dialog1.show();
        //cancel button of the default discount dialog.
        final Button cancelbutton = (Button)dialog1.findViewById(R.id.cancel);
        //cancel function
        cancelbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                //close the dialog.
                dialog1.dismiss();
            }
        });
        
        // Columns 27 to 30 hold the default discount status, amount, value and type. If no row
        // matches, currentDiscountStatus to currentDiscountType keep whatever values they held before.
        Cursor c = this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                new String[]{this$1.this$0.phoneNumberView.getText().toString()});
        if (c.moveToFirst()) {
            this$1.this$0.currentDiscountStatus = c.getString(27);
            this$1.this$0.currentDiscountAmount = c.getString(28);
            this$1.this$0.currentDiscountValue = c.getString(29);
            this$1.this$0.currentDiscountType = c.getString(30);
        }
        c.close();
        // The values pass through throwaway TextViews so that a null column reads back as "" and
        // the checks below only have to compare strings.
        TextView customer_default_discount_status_textv = new TextView(this$1.this$0);
        customer_default_discount_status_textv.setText(this$1.this$0.currentDiscountStatus);
        TextView customer_default_discount_amount_textv = new TextView(this$1.this$0);
        customer_default_discount_amount_textv.setText(this$1.this$0.currentDiscountAmount);
        TextView customer_default_discount_value_textv = new TextView(this$1.this$0);
        customer_default_discount_value_textv.setText(this$1.this$0.currentDiscountValue);
        TextView customer_default_discount_type_textv = new TextView(this$1.this$0);
        customer_default_discount_type_textv.setText(this$1.this$0.currentDiscountType);
        Switch mySwitch = (Switch) dialog1.findViewById(R.id.mySwitch);
        // Only an empty status or "off" leaves the switch unchecked. Any other stored text, not
        // just "on", turns it on.
        if(customer_default_discount_status_textv.getText().toString().equals("") || customer_default_discount_status_textv.getText().toString().equals("off")){
            mySwitch.setChecked(false);
        }else{
            mySwitch.setChecked(true);
        }
        TextInputLayout discountamount = (TextInputLayout) dialog1.findViewById(R.id.def_dis_amount_l);
        EditText todiscountofdigits = (EditText) dialog1.findViewById(R.id.def_dis_amount);
        // An empty stored amount leaves the layout's own text in the field instead of clearing it.
        if(!customer_default_discount_amount_textv.getText().toString().equals("")){
            todiscountofdigits.setText(customer_default_discount_amount_textv.getText().toString());
        }
        final TextInputLayout discountvalue = (TextInputLayout) dialog1.findViewById(R.id.def_dis_value_l);
        final EditText todiscount = (EditText) dialog1.findViewById(R.id.def_dis_value);
        if(!customer_default_discount_value_textv.getText().toString().equals("")) {
            todiscount.setText(customer_default_discount_value_textv.getText().toString());
        }
        //spinner array initialization
        final Spinner spinner = (Spinner)dialog1.findViewById(R.id.rspercent1);
        //spinner data set by using array list
        List<String> list = new ArrayList<String>();
        // The spinner positions are fixed: 0 is "%" and 1 is currencySymbol. The setSelection calls below
        // depend on this order.
        list.add("%");
        list.add(this$1.this$0.currencySymbol);
        //set adapter to the spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this$1.this$0, R.layout.spinner_row, list);
        spinner.setAdapter(dataAdapter);
        final Spinner spinner1 = spinner;
        // Any stored type other than "%", including an empty one, selects position 1.
        if(customer_default_discount_type_textv.getText().toString().equals("%")){
            spinner1.setSelection(0);
        }else{
            spinner1.setSelection(1);
        }
        // Typing clears the "Enter valid number" error shown by the save button.
        todiscount.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
            }
            
            public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
                //clear the error whenever user add or delete edittext values.
                discountvalue.setError(null);
            }
            
            public void afterTextChanged(final Editable editable) {
            }
        });
        
        //save button of the default discount dialog.
        final Button savebutton = (Button)dialog1.findViewById(R.id.savetime);
        //save button function
        savebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // Only the value field is required. An empty amount is still saved as "".
                if (todiscount.getText().toString().equals("")) {
                    discountvalue.setError("Enter valid number");
                }
                else {
                    //obtain the selected spinner value.
                    final Object selectedItem = spinner1.getSelectedItem();
                    // Every row with this phone number is updated, not only the first, so
                    // duplicate rows stay in step.
                    Cursor c = this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                            new String[]{this$1.this$0.phoneNumberView.getText().toString()});
                    if (c.moveToFirst()) {
                        do {
                            String nid = c.getString(0);
                            ContentValues contentvalues = new ContentValues();
                            // Both branches write the same three columns. The type column gets the
                            // spinner text, "%" or currencySymbol.
                            if (selectedItem.equals("%")) {
                                contentvalues.put("default_discount_value", (todiscount.getText().toString()));
                                contentvalues.put("default_discount_amount", (todiscountofdigits.getText().toString()));
                                contentvalues.put("default_discount_type", selectedItem.toString());
                            } else {
                                contentvalues.put("default_discount_value", (todiscount.getText().toString()));
                                contentvalues.put("default_discount_amount", (todiscountofdigits.getText().toString()));
                                contentvalues.put("default_discount_type", selectedItem.toString());
                            }
                            // The switch state is stored as the literal strings "on" and "off",
                            // the same strings the load step above checks for.
                            if(mySwitch.isChecked()){
                                contentvalues.put("default_discount_status", "on");
                            }else{
                                contentvalues.put("default_discount_status", "off");
                            }
                            // Each update is keyed by that row's _id in column 0. The phone number
                            // is not used as the key.
                            String right = "_id = '" + nid + "'";
                            this$1.this$0.contentUri = Uri.withAppendedPath(StubProvider.CONTENT_URI, "Customerdetails");
                            this$1.this$0.getContentResolver().update(this$1.this$0.contentUri, contentvalues, right, new String[0]);
                            // The change notice carries the operation and the row _id as query
                            // parameters, so each updated row sends its own notice.
                            this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.provider").path("Customerdetails").appendQueryParameter("operation", "update").appendQueryParameter("_id", nid).build();
                            this$1.this$0.getContentResolver().notifyChange(this$1.this$0.changeUri, null);
                            // The refresh looks up the phone number in customerPhoneNo, not phoneNumberView, so
                            // discountValueView and discountTypeView show customerPhoneNo's customer. Column 29 is
                            // the value, 27 the status and 30 the type.
                            Cursor c1 = this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?",
                                    new String[]{String.valueOf(this$1.this$0.customerPhoneNo)});
                            if (c1.moveToFirst()) {
                                this$1.this$0.savedDiscountValue = c1.getString(29);
                                this$1.this$0.savedDiscountStatus = c1.getString(27);
                                this$1.this$0.savedDiscountType = c1.getString(30);
                                TextView customer_default_discount_value_textv = new TextView(this$1.this$0);
                                customer_default_discount_value_textv.setText(this$1.this$0.savedDiscountValue);
                                TextView customer_default_discount_type_textv = new TextView(this$1.this$0);
                                customer_default_discount_type_textv.setText(this$1.this$0.savedDiscountType);
                                // An empty or "0" value shows as "0" in discountValueView.
                                if (!customer_default_discount_value_textv.getText().toString().equals("") && !customer_default_discount_value_textv.getText().toString().equals("0")) {
                                    this$1.this$0.discountValueView.setText(this$1.this$0.savedDiscountValue);
                                } else {
                                    this$1.this$0.discountValueView.setText("0");
                                }
                                // An empty or "0" type falls back to "%" in discountTypeView.
                                if (!customer_default_discount_type_textv.getText().toString().equals("") && !customer_default_discount_type_textv.getText().toString().equals("0")) {
                                    this$1.this$0.discountTypeView.setText(this$1.this$0.savedDiscountType);
                                } else {
                                    this$1.this$0.discountTypeView.setText("%");
                                }
                            }
                            c1.close();
                        } while (c.moveToNext());
                    }
                    c.close();
                    //close the dialog.
                    dialog1.dismiss();
                    // The caller's views are updated from the dialog's own controls, not from the
                    // database.
                    if(mySwitch.isChecked()){
                        val$customerdefaultdiscountstatustextvalue.setText("on");
                    }else{
                        val$customerdefaultdiscountstatustextvalue.setText("off");
                    }
                    //check the spinner selected value always equals to % then set the text and visibility to the val$rspercentoramount1textv
                    if (selectedItem.equals("%")) {
                        val$rspercentoramount1textv.setVisibility(View.VISIBLE);
                        val$discountamount.setText(todiscount.getText().toString());
                        val$rspercentoramount1textv.setText("%");
                    }
                    //else set the text with currency, and set the visibility gone to the val$rspercentoramount1textv
                    else {
                        val$rspercentoramount1textv.setVisibility(View.GONE);
                        // Otherwise the label is hidden and the value gets the currencySymbol prefix instead.
                        // For example, with currencySymbol "Rs" and a value of 10 the view shows "Rs 10".
                        val$discountamount.setText(this$1.this$0.currencySymbol + " " + todiscount.getText().toString());
                    }
                }
            }
        });
    }
}
