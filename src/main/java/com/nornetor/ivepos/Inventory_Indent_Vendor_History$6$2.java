/*
 * Opens the edit dialog for one vendor bill chosen from the history list. It shows the bill's item
 * count, total, invoice number and the vendor's stored details, and hides the payment field, the
 * image and the delete button. The dialog's date and time views are stored in fields of the
 * activity, so the picker listeners and the OK handler all read and write the same views. Those
 * views are first set to the current moment and then overwritten with the bill's own values. The
 * vendor name, the date, due-date and time views, the add-vendor button and OK each get their own
 * listener.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

class Inventory_Indent_Vendor_History$6$2 implements View.OnClickListener {
    final Inventory_Indent_Vendor_History$6 this$1;
    final TextView val$fromtime_new;
    final String val$vendor_name;
    final TextView val$totalbillamount_rs_new;
    final String val$invoice_no;
    final String val$vendor_phoneno;
    /**
     * The bill's combined from key, read below as yyyyMMdd followed by HHmm.
     */
    final String val$fromtime;
    final TextView val$fromdate_new;
    final String val$completetime_db;
    final TextView val$completetime_new;
    /**
     * The original from_date and from_time that the OK handler matches when it looks for the rows
     * to rewrite.
     */
    final String val$fromdate_db;
    final String val$fromtime_db;
    /**
     * The parent dialog; the OK handler closes it together with the edit dialog.
     */
    final Dialog val$dialog;

    Inventory_Indent_Vendor_History$6$2(Inventory_Indent_Vendor_History$6 this$1, TextView fromtimeNew, String vendorName, TextView totalbillamountRsNew, String invoiceNo, String vendorPhoneno, String fromtime, TextView fromdateNew, String completetimeDb, TextView completetimeNew, String fromdateDb, String fromtimeDb, Dialog dialog) {
        this.this$1 = this$1;
        this.val$fromtime_new = fromtimeNew;
        this.val$vendor_name = vendorName;
        this.val$totalbillamount_rs_new = totalbillamountRsNew;
        this.val$invoice_no = invoiceNo;
        this.val$vendor_phoneno = vendorPhoneno;
        this.val$fromtime = fromtime;
        this.val$fromdate_new = fromdateNew;
        this.val$completetime_db = completetimeDb;
        this.val$completetime_new = completetimeNew;
        this.val$fromdate_db = fromdateDb;
        this.val$fromtime_db = fromtimeDb;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(this.this$1.this$0, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_intent_reports_listitem_edit_add);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This second call replaces the resize mode set just before, so only the always-hidden mode is in effect.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView bill_total_rs = (TextView) dialog.findViewById(R.id.bill_totoal_rs);
        TextView inn = (TextView) dialog.findViewById(R.id.inn);
        TextView inn1 = (TextView) dialog.findViewById(R.id.inn1);
        TextView inn2 = (TextView) dialog.findViewById(R.id.inn2);
        TextView inn3 = (TextView) dialog.findViewById(R.id.inn3);
        // All five amount labels show the activity's defaultAmount text.
        bill_total_rs.setText(this.this$1.this$0.defaultAmount);
        inn.setText(this.this$1.this$0.defaultAmount);
        inn1.setText(this.this$1.this$0.defaultAmount);
        inn2.setText(this.this$1.this$0.defaultAmount);
        inn3.setText(this.this$1.this$0.defaultAmount);
        TextInputLayout payyy = (TextInputLayout) dialog.findViewById(R.id.payyy);
        // The payment field and, further down, the image and delete
        // button are hidden in edit mode.
        payyy.setVisibility(View.GONE);
        ((ImageButton) dialog.findViewById(R.id.canceledit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView numberofitems = (TextView) dialog.findViewById(R.id.no_of_items);
        // vendor_name is compared twice, once with the activity's selection and once with this
        // bill's name, so both must agree for any row to count. COUNT always returns one row, so
        // the label is always set, to 0 when nothing matches.
        Cursor cursor = this.this$1.this$0.db.rawQuery("SELECT COUNT(itemname) FROM Vendor_sold_item_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND vendor_name = ?", new String[]{String.valueOf(this.this$1.this$0.selectedVendorName), String.valueOf(this.this$1.this$0.selectedVendorPhone), this.val$fromtime_new.getText().toString(), String.valueOf(this.val$vendor_name)});
        if (cursor.moveToFirst()) {
            numberofitems.setText(String.valueOf(cursor.getInt(0)));
        }
        ((TextView) dialog.findViewById(R.id.bill_totoal_amount)).setText(this.val$totalbillamount_rs_new.getText().toString());
        ((ImageView) dialog.findViewById(R.id.image)).setVisibility(View.GONE);
        final EditText invoiceno = (EditText) dialog.findViewById(R.id.invoice_no);
        invoiceno.setText(this.val$invoice_no);
        final TextView vend_name = (TextView) dialog.findViewById(R.id.vend_name);
        final TextView vend_phoneno = (TextView) dialog.findViewById(R.id.vend_phoneno);
        final TextView vend_email = (TextView) dialog.findViewById(R.id.vend_email);
        final TextView vend_address = (TextView) dialog.findViewById(R.id.vend_address);
        final TextView vend_gstin = (TextView) dialog.findViewById(R.id.vend_gstin);
        final LinearLayout vendor_det_lay = (LinearLayout) dialog.findViewById(R.id.vendor_det_lay);
        String where_condition = "vendor_name = ? AND vendor_phoneno = ?";
        // Only the first matching Vendor_details row is used. Its columns 1 to 5 are read by
        // position as name, phone, email, address and GSTIN. Without a match, the details layout
        // keeps its layout-defined visibility.
        cursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details WHERE " + where_condition, new String[]{String.valueOf(this.val$vendor_name), String.valueOf(this.val$vendor_phoneno)});
        if (cursor.moveToFirst()) {
            String vendornamee = cursor.getString(1);
            String vendorphoneno = cursor.getString(2);
            String vendoremail = cursor.getString(3);
            String vendoraddress = cursor.getString(4);
            String vendorgstin = cursor.getString(5);
            vend_name.setText(vendornamee);
            vend_phoneno.setText(vendorphoneno);
            vend_email.setText(vendoremail);
            vend_address.setText(vendoraddress);
            vend_gstin.setText(vendorgstin);
            vendor_det_lay.setVisibility(View.VISIBLE);
        }
        // The vendor name view gets a listener that holds all five vendor views and their
        // container layout.
        vend_name.setOnClickListener(new Inventory_Indent_Vendor_History$6$2$2(this, vend_name, vend_phoneno, vend_email, vend_address, vend_gstin, vendor_det_lay));
        Button okedit_delete = (Button) dialog.findViewById(R.id.okedit_delete);
        okedit_delete.setVisibility(View.GONE);
        String currentDateandTime = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String currentDateandTimee = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        // These views are kept on the activity rather than in locals because the picker listeners
        // and the OK handler reach them through this$1.this$0. Opening another edit dialog
        // replaces them.
        this.this$1.this$0.fromDateDigitsView = (TextView) dialog.findViewById(R.id.editText1);
        this.this$1.this$0.fromDateDigitsView.setText(currentDateandTime);
        this.this$1.this$0.fromDateView = (TextView) dialog.findViewById(R.id.editText11);
        this.this$1.this$0.fromDateView.setText(currentDateandTimee);
        this.this$1.this$0.dueDateDigitsView = (TextView) dialog.findViewById(R.id.editText2);
        this.this$1.this$0.dueDateDigitsView.setText(currentDateandTime);
        this.this$1.this$0.dueDateView = (TextView) dialog.findViewById(R.id.editText22);
        this.this$1.this$0.dueDateView.setText(currentDateandTimee);
        currentDateandTime = new SimpleDateFormat("yyyyMMddkkmm").format(new Date());
        this.this$1.this$0.fromTimeDigitsView = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
        this.this$1.this$0.fromTimeView = (TextView) dialog.findViewById(R.id.editText_from_day_visible);
        currentDateandTime = new SimpleDateFormat("HH:MM aa").format(new Date());
        String currentDateandTimeee = new SimpleDateFormat("HHmm").format(new Date());
        this.this$1.this$0.fromTimeView.setText(currentDateandTime);
        this.this$1.this$0.fromTimeDigitsView.setText(currentDateandTimeee);
        this.this$1.this$0.fromDateView.setOnClickListener(new Inventory_Indent_Vendor_History$6$2$3(this, dialog));
        this.this$1.this$0.dueDateView.setOnClickListener(new Inventory_Indent_Vendor_History$6$2$4(this, dialog));
        // The from-date and due-date listeners are given this dialog, while the time listener gets
        // only this handler.
        this.this$1.this$0.fromTimeView.setOnClickListener(new Inventory_Indent_Vendor_History$6$2$5(this));
        // The stored key is yyyyMMdd followed by HHmm
        String dateeee = this.val$fromtime.substring(0, 8);
        this.this$1.this$0.fromDateDigitsView.setText(dateeee);
        this.this$1.this$0.fromDateView.setText(this.val$fromdate_new.getText().toString());
        // The due-date digits come straight from val$completetime_db, whereas the from-date digits
        // are cut out of the combined key.
        this.this$1.this$0.dueDateDigitsView.setText(this.val$completetime_db);
        this.this$1.this$0.dueDateView.setText(this.val$completetime_new.getText().toString());
        this.this$1.this$0.fromTimeView.setText(this.val$fromtime_new.getText().toString());
        // Characters 8 to 11 are the HHmm time. A val$fromtime shorter than twelve characters
        // throws StringIndexOutOfBoundsException here.
        String timeee = this.val$fromtime.substring(8, 12);
        this.this$1.this$0.fromTimeDigitsView.setText(timeee);
        ((ImageButton) dialog.findViewById(R.id.vendor_add)).setOnClickListener(new Inventory_Indent_Vendor_History$6$2$6(this));
        ((ImageButton) dialog.findViewById(R.id.okedit)).setOnClickListener(new Inventory_Indent_Vendor_History$6$2$7(this, vend_name, vend_phoneno, invoiceno, dialog));
    }
}
