/*
 * Opens the detail dialog for a tapped indent in the vendor history. onItemClick copies the
 * indent's identifying values from the list cursor into fields, fills the dialog, lists the
 * indent's ingredients and then calls showPayments. The edit and pay listeners read those fields
 * and detailDialog through their reference to this object. The fields stay set until the next tap
 * replaces them, so showPayments only works after at least one onItemClick.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * A row of the vendor history: the indent with its amounts, what is paid and pending, its
 * payments and its ingredients; edit (Micro_Inventory_Indent_Vendor_History$6$2) and pay
 * (Micro_Inventory_Indent_Vendor_History$6$3).
 */
class Micro_Inventory_Indent_Vendor_History$6 implements AdapterView.OnItemClickListener {
    /**
     * outer and history hold the same activity.
     */
    final Micro_Inventory_Indent_Vendor_History outer;
    final Micro_Inventory_Indent_Vendor_History history;
    /** the indent shown: its key and its vendor */
    String key, vendorName, vendorPhone, invoice, fromDate, fromTime, dueDate, keyDue, total;
    /**
     * The open detail dialog; text and showPayments look up their views in it.
     */
    Dialog detailDialog;

    Micro_Inventory_Indent_Vendor_History$6(Micro_Inventory_Indent_Vendor_History history) {
        this.outer = history;
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter row at the tapped position: a Cursor from show or from a search, with one
        // row per datetimee_new_from.
        Cursor row = (Cursor) parent.getItemAtPosition(position);
        // datetimee_new_from and vendor_name together identify an indent in every query here.
        key = row.getString(row.getColumnIndex("datetimee_new_from"));
        vendorName = row.getString(row.getColumnIndex("vendor_name"));
        vendorPhone = row.getString(row.getColumnIndex("vendor_phoneno"));
        invoice = row.getString(row.getColumnIndex("invoice"));
        fromDate = row.getString(row.getColumnIndex("from_date"));
        fromTime = row.getString(row.getColumnIndex("from_time"));
        dueDate = row.getString(row.getColumnIndex("due_date"));
        keyDue = row.getString(row.getColumnIndex("datetimee_new_due"));
        total = row.getString(row.getColumnIndex("total_bill_amount"));
        detailDialog = new Dialog(history, R.style.timepicker_date_dialog);
        detailDialog.setContentView(R.layout.dialog_inventory_indent_report_itemclick);
        // Only the closetext view dismisses the dialog.
        detailDialog.setCanceledOnTouchOutside(false);
        detailDialog.show();
        detailDialog.findViewById(R.id.closetext).setOnClickListener(v -> detailDialog.dismiss());
        text(R.id.date, fromDate);
        text(R.id.time, fromTime);
        text(R.id.vendor_name, vendorName);
        text(R.id.invoice, invoice);
        text(R.id.bill_amount, row.getString(row.getColumnIndex("billamount")));
        text(R.id.percent_tax, row.getString(row.getColumnIndex("tax_percent")));
        text(R.id.tax_amount, row.getString(row.getColumnIndex("tax_amount")));
        text(R.id.percent_disc, row.getString(row.getColumnIndex("disc_percent")));
        text(R.id.disc_amount, row.getString(row.getColumnIndex("disc_amount")));
        text(R.id.total_amount, total);
        text(R.id.due_date, dueDate);
        ((ListView) detailDialog.findViewById(R.id.listView1)).setAdapter(new ImageCursorAdapter_Micro_Inventory_Itemslist1(history, R.layout.dialog_micro_inventory_indent_itemslist,
                history.db.rawQuery("SELECT * FROM Ingredient_sold_item_details WHERE datetimee_new_from = ? AND vendor_name = ?", new String[]{key, vendorName}),
                new String[]{"itemname", "qty_add", "individual_price", "unit"}, new int[]{R.id.itemname, R.id.qty, R.id.indiv_price, R.id.unit}));
        // Must run after detailDialog is set, since it fills listView, pending_amount and
        // total_paid inside it.
        showPayments();
        detailDialog.findViewById(R.id.edit_vendor_details).setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$2(this));
        // Receives this object so that the payment it adds can refresh this dialog through
        // showPayments.
        detailDialog.findViewById(R.id.quantitypay).setOnClickListener(new Micro_Inventory_Indent_Vendor_History$6$3(this));
    }

    /**
     * Sets the text of a view found inside detailDialog, so it needs the dialog set by
     * onItemClick.
     */
    void text(int id, String value) {
        ((TextView) detailDialog.findViewById(id)).setText(value);
    }

    /** The payments made on the indent; the newest row holds what is pending and paid in all. */
    void showPayments() {
        // Rows whose pay is the text '0' are left out, so only payments are listed; the cursor
        // stays open for the adapter to read.
        Cursor payments = history.db.rawQuery("SELECT * FROM Ingredient_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND pay != '0'", new String[]{key, vendorName});
        ((ListView) detailDialog.findViewById(R.id.listView)).setAdapter(new SimpleCursorAdapter(history, R.layout.dialog_paid_listview, payments,
                new String[]{"pay_date", "pay_time", "pay"}, new int[]{R.id.sublist_paid, R.id.sublist_paid2, R.id.sublist_paid3}, 0));
        // Newest row first; its pending and total_pay are the running totals written by the latest
        // payment.
        Cursor last = history.db.rawQuery("SELECT pending, total_pay FROM Ingredient_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? ORDER BY _id DESC", new String[]{key, vendorName});
        // With no row the earlier labels stay as they are.
        if (last.moveToFirst()) {
            text(R.id.pending_amount, last.getString(0));
            text(R.id.total_paid, last.getString(1));
        }
        last.close();
    }
}
