/*
 * Opens an edit dialog for one vendor purchase record when clicked and fills it from values the
 * enclosing listener captured: name, phone, invoice, the 12-character from key, due date and
 * total. It counts the record's item rows and fills in the vendor's details from Vendor_details.
 * It also stores the dialog's date and time views in activity fields (unusedViewK/L/M/N,
 * openDvTimeHidden, openDvTimeDisplay), which the date, time and apply listeners read later. The
 * views first get today's date and time and are then overwritten with the record's own values. The
 * nested listeners $2 to $7 take over the name view, the date and time views, the vendor-add
 * button and the apply button.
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

class Inventory_Indent_History$6$2 implements View.OnClickListener {
    /**
     * six and this$1 hold the same enclosing listener, and the nested listeners reach the activity
     * through six.
     */
    final Inventory_Indent_History$6 six;
    final Inventory_Indent_History$6 this$1;
    /**
     * The val$ fields are values taken from the list row when it was opened. The apply listener
     * relies on val$fromDate and val$fromTime to find the rows and on val$parent to close the
     * parent dialog.
     */
    final String val$phone;
    final String val$fromTime;
    final TextView val$total_amount;
    final String val$fromDateTime;
    final TextView val$dueDateView;
    final String val$fromDate;
    final Dialog val$parent;
    final TextView val$fromTimeView;
    final TextView val$dateView;
    final String val$name_1;
    final String val$dueDate;
    final String val$inam;

    Inventory_Indent_History$6$2(Inventory_Indent_History$6 this$1, TextView val$fromTimeView, String val$name_1, TextView val$total_amount, String inam, String val$phone, String val$fromDateTime, TextView val$dateView, String val$dueDate, TextView val$dueDateView, String val$fromDate, String val$fromTime, Dialog val$parent) {

        this.six = this$1;
        this.this$1 = this$1;
        this.val$fromTimeView = val$fromTimeView;
        this.val$name_1 = val$name_1;
        this.val$total_amount = val$total_amount;
        this.val$inam = inam;
        this.val$phone = val$phone;
        this.val$fromDateTime = val$fromDateTime;
        this.val$dateView = val$dateView;
        this.val$dueDate = val$dueDate;
        this.val$dueDateView = val$dueDateView;
        this.val$fromDate = val$fromDate;
        this.val$fromTime = val$fromTime;
        this.val$parent = val$parent;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(six.activity,R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.dialog_inventory_intent_reports_listitem_edit_add);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView str = (TextView) dialog.findViewById(R.id.bill_totoal_rs);
        TextView innn = (TextView) dialog.findViewById(R.id.inn);
        TextView inn1 = (TextView) dialog.findViewById(R.id.inn1);
        TextView inn2 = (TextView) dialog.findViewById(R.id.inn2);
        TextView inn3 = (TextView) dialog.findViewById(R.id.inn3);
        // Every currency label in the dialog shows the activity's currencySymbol.
        str.setText(six.activity.currencySymbol);
        innn.setText(six.activity.currencySymbol);
        inn1.setText(six.activity.currencySymbol);
        inn2.setText(six.activity.currencySymbol);
        inn3.setText(six.activity.currencySymbol);
        TextInputLayout hideee = (TextInputLayout) dialog.findViewById(R.id.payyy);
        // The payment input, the image and, further down, the delete button are hidden, so the
        // dialog offers none of them for this record.
        hideee.setVisibility(View.GONE);

        ImageButton canceledit = (ImageButton) dialog.findViewById(R.id.canceledit);
        canceledit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        TextView nof = (TextView) dialog.findViewById(R.id.no_of_items);
        // Counts the item rows that share the record's visible from-time text and vendor name.
        // COUNT with no GROUP BY always returns one row, so moveToFirst succeeds and a record with
        // no items shows 0.
        Cursor cur = six.activity.db.rawQuery("SELECT COUNT(itemname) FROM " + "Vendor_sold_item_details"
                + " WHERE from_time" + " = ?" + " AND vendor_name" + " = ?",
                new String[] {val$fromTimeView.getText().toString(), String.valueOf(val$name_1)});
        if(cur.moveToFirst()) {
            int item_no = cur.getInt(0);
            nof.setText(String.valueOf(item_no));
        }
        TextView total_amount_dialog = (TextView) dialog.findViewById(R.id.bill_totoal_amount);
        // The total is copied from the list row's text rather than recalculated from the items.
        total_amount_dialog.setText(val$total_amount.getText().toString());
        ImageView im = (ImageView) dialog.findViewById(R.id.image);
        im.setVisibility(View.GONE);
        final EditText inamm = (EditText) dialog.findViewById(R.id.invoice_no);
        inamm.setText(val$inam);
        final TextView name = (TextView) dialog.findViewById(R.id.vend_name);
        TextView phno = (TextView) dialog.findViewById(R.id.vend_phoneno);
        TextView email = (TextView) dialog.findViewById(R.id.vend_email);
        TextView address = (TextView) dialog.findViewById(R.id.vend_address);
        TextView gstin = (TextView) dialog.findViewById(R.id.vend_gstin);
        LinearLayout vendor_det = (LinearLayout) dialog.findViewById(R.id.vendor_det_lay);
        // The vendor is matched on both name and phone. Columns 1 to 5 are read by position as
        // name, phone, email, address and GSTIN. The details panel is made visible only when a
        // match exists; otherwise it stays as the layout defines it.
        Cursor vendor = six.activity.db.rawQuery("SELECT * FROM " + "Vendor_details"
                + " WHERE vendor_name" + " = ?" + " AND vendor_phoneno" + " = ?",
                new String[] {String.valueOf(val$name_1), String.valueOf(val$phone)});
        if(vendor.moveToFirst()) {
            String name_b = vendor.getString(1);
            String phno_b = vendor.getString(2);
            String email_b = vendor.getString(3);
            String address_b = vendor.getString(4);
            String gstin_b = vendor.getString(5);
            name.setText(name_b);
            phno.setText(phno_b);
            email.setText(email_b);
            address.setText(address_b);
            gstin.setText(gstin_b);
            vendor_det.setVisibility(View.VISIBLE);
        }

        // The name view's listener receives all five detail views and the panel, so it can replace
        // what was filled in here.
        name.setOnClickListener(new Inventory_Indent_History$6$2$2(this, name, phno, email, address, gstin, vendor_det));

        Button delete = (Button) dialog.findViewById(R.id.okedit_delete);
        delete.setVisibility(View.GONE);

        // Both dates start as today in two forms: yyyyMMdd for the stored key and dd MMM yyyy for
        // display. Both are replaced with the record's values further down.
        String dateFormat = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String datetimee = new SimpleDateFormat("dd MMM yyyy").format(new Date());

        // The views are published on activity fields because the nested listeners reach the
        // activity rather than this dialog. Opening the dialog again replaces the references.
        six.activity.unusedViewK = (TextView) dialog.findViewById(R.id.editText1);
        six.activity.unusedViewK.setText(dateFormat);
        six.activity.unusedViewM = (TextView) dialog.findViewById(R.id.editText11);
        six.activity.unusedViewM.setText(datetimee);
        six.activity.unusedViewL = (TextView) dialog.findViewById(R.id.editText2);
        six.activity.unusedViewL.setText(dateFormat);
        six.activity.unusedViewN = (TextView) dialog.findViewById(R.id.editText22);
        six.activity.unusedViewN.setText(datetimee);

        Date todayyy = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmm");
        String dateToStr = format.format(todayyy);
        six.activity.openDvTimeHidden = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
        six.activity.openDvTimeDisplay = (TextView) dialog.findViewById(R.id.editText_from_day_visible);
        final Date today2 = new Date();
        final SimpleDateFormat dft2 = new SimpleDateFormat("HH:MM aa");
        String time = dft2.format(today2);
        final Date today3 = new Date();
        // HHmm gives the 4-character time the stored key expects; for example, 14:05 becomes 1405.
        final SimpleDateFormat dft3 = new SimpleDateFormat("HHmm");
        String time1 = dft3.format(today3);
        six.activity.openDvTimeDisplay.setText(time);
        six.activity.openDvTimeHidden.setText(time1);

        // The from-date and due-date display views each open their own picker listener, which is
        // given this dialog.
        six.activity.unusedViewM.setOnClickListener(new Inventory_Indent_History$6$2$3(this, dialog));

        six.activity.unusedViewN.setOnClickListener(new Inventory_Indent_History$6$2$4(this, dialog));

        six.activity.openDvTimeDisplay.setOnClickListener(new Inventory_Indent_History$6$2$5(this));

        // The combined value holds the date in its first 8 characters and the time in the next 4
        String dateOfReturn = val$fromDateTime.substring(0, 8);
        // The display views then take the list row's own date text, so the dialog opens on the
        // record's date rather than today.
        six.activity.unusedViewK.setText(dateOfReturn);

        six.activity.unusedViewM.setText(val$dateView.getText().toString());

        six.activity.unusedViewL.setText(val$dueDate);

        six.activity.unusedViewN.setText(val$dueDateView.getText().toString());

        // The visible time is copied from the list row, replacing the current time set above.
        six.activity.openDvTimeDisplay.setText(val$fromTimeView.getText().toString());
        // Characters 8 to 11 hold the HHmm time. A key shorter than 12 characters makes substring
        // throw before any of the listeners below are attached.
        String timeOfReturn = val$fromDateTime.substring(8, 12);
        six.activity.openDvTimeHidden.setText(timeOfReturn);
        ImageButton vend_add = (ImageButton) dialog.findViewById(R.id.vendor_add);
        vend_add.setOnClickListener(new Inventory_Indent_History$6$2$6(this));
        ImageButton apply = (ImageButton) dialog.findViewById(R.id.okedit);
        // Apply receives the name and phone views, the invoice field and this dialog, and reads
        // the date and time values from the activity fields set above.
        apply.setOnClickListener(new Inventory_Indent_History$6$2$7(this, name, phno, inamm, dialog));
    }
}
