/*
 * Opens the birthday-wish dialog for the customer whose phoneno is in phoneNumberView. It reads
 * the company name from the first Companydetailss row and the stored birthday from the matching
 * customer rows. It fills the dialog's name, date and company labels and sets the switch from
 * column 26. The date area opens the picker in Customer_Info_Activity$9$7$2, and the save button
 * runs Customer_Info_Activity$9$7$3, which writes back to the M1 and M2 views passed in here.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

class Customer_Info_Activity$9$7 implements View.OnClickListener {
    final Customer_Info_Activity$9 this$1;
    final TextView val$M1;
    final TextView val$M2;

    Customer_Info_Activity$9$7(Customer_Info_Activity$9 customer_Info_Activity$9, TextView textView, TextView textView2) {
        this.this$1 = customer_Info_Activity$9;
        this.val$M1 = textView;
        this.val$M2 = textView2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the first company row is used; its column 1 is shown as the company name. If the
        // table is empty, wishCompanyName keeps its previous value.
        Cursor rawQuery = this.this$1.this$0.db1.rawQuery("SELECT * FROM Companydetailss", null);
        if (rawQuery.moveToFirst()) {
            this.this$1.this$0.wishCompanyName = rawQuery.getString(1);
        }
        rawQuery.close();
        final TextView textView = new TextView(this.this$1.this$0);
        Cursor rawQuery2 = this.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString()});
        if (rawQuery2.moveToFirst()) {
            do {
                rawQuery2.getString(25);
                String string2 = rawQuery2.getString(15);
                // Column 17 is taken as the stored birthday text; if several rows match, the last
                // row wins, and if none matches, storedBirthday keeps any earlier value.
                this.this$1.this$0.storedBirthday = rawQuery2.getString(17);
                textView.setText(string2);
            } while (rawQuery2.moveToNext());
        }
        rawQuery2.close();
        // The dialog is built after both queries, so storedBirthday and wishCompanyName are set
        // before the labels read them.
        final Dialog dialog = new Dialog(this.this$1.this$0, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_customer_management_birthday_wish);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.customer_name)).setText(this.this$1.this$0.nameView.getText().toString());
        final TextView textView3 = (TextView) dialog.findViewById(R.id.from_date);
        // A null column 17 leaves the label empty, and saving without picking a date then stores
        // that empty text as dob.
        textView3.setText(this.this$1.this$0.storedBirthday);
        ((TextView) dialog.findViewById(R.id.company_name)).setText(this.this$1.this$0.wishCompanyName);
        // The save handler reads this switch at click time, so any toggle made after the restore
        // below is what gets saved.
        final Switch alarmSwitch = (Switch) dialog.findViewById(R.id.mySwitch);
        // Unlike the loop above, only the first matching row is read here, and the switch is
        // checked only when column 26 is exactly "on".
        Cursor rawQuery3 = this.this$1.this$0.db.rawQuery("SELECT * FROM Customerdetails WHERE phoneno = ?", new String[]{this.this$1.this$0.phoneNumberView.getText().toString()});
        if (rawQuery3.moveToFirst()) {
            rawQuery3.getString(0);
            String str = rawQuery3.getString(26);
            TextView textView2 = new TextView(this.this$1.this$0);
            textView2.setText(str);
            if (textView2.getText().toString().equals("on")) {
                alarmSwitch.setChecked(true);
            } else {
                alarmSwitch.setChecked(false);
            }
        }
        rawQuery3.close();
        ((RelativeLayout) dialog.findViewById(R.id.select_bday)).setOnClickListener(new Customer_Info_Activity$9$7$2(this, dialog));
        ((Button) dialog.findViewById(R.id.savetime)).setOnClickListener(new Customer_Info_Activity$9$7$3(this, textView3, alarmSwitch, dialog));
    }
}
