/*
 * Validates the bill dialog, then writes the indent through the app's content provider in a fixed
 * order: one Ingredient_sold_details row for the bill, then an item row and stock updates for each
 * ingredient still carrying a quantity. Dates, times and the 12-digit from key come from the
 * Processing activity's label and value views. Every row of one indent shares datetimee_new_from
 * and vendor_name, the pair the vendor history's edit dialog uses to update them together.
 * Resetting each add_qty to 0 empties the indent for the next one.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * OK of the indent bill dialog: saves the indent (Ingredient_sold_details with its first payment,
 * Ingredient_sold_item_details one row an ingredient), adds the quantities to the ingredients'
 * stock and clears the indent, then shows the saved notice (Micro_Inventory_Indent_Processing$4$8$3).
 */
class Micro_Inventory_Indent_Processing$4$8 implements View.OnClickListener {
    /**
     * This is the Save listener; its this$0 is the activity that owns db and the date and time
     * views.
     */
    final Micro_Inventory_Indent_Processing$4 this$1;
    final TextView vendorName, vendorPhone, invoice, billAmount, taxPercent, taxAmount, discountPercent, discountAmount, totalAmount;
    final EditText payAmount;
    final Dialog dialog;

    Micro_Inventory_Indent_Processing$4$8(Micro_Inventory_Indent_Processing$4 this$1, TextView vendorName, TextView vendorPhone, TextView invoice, TextView billAmount, TextView taxPercent, TextView taxAmount, TextView discountPercent, TextView discountAmount, EditText payAmount, TextView totalAmount, Dialog dialog) {
        this.this$1 = this$1;
        this.vendorName = vendorName;
        this.vendorPhone = vendorPhone;
        this.invoice = invoice;
        this.billAmount = billAmount;
        this.taxPercent = taxPercent;
        this.taxAmount = taxAmount;
        this.discountPercent = discountPercent;
        this.discountAmount = discountAmount;
        this.payAmount = payAmount;
        this.totalAmount = totalAmount;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Micro_Inventory_Indent_Processing activity = this.this$1.this$0;
        // An empty vendor stops the save before anything is written; the error shows on the vendor
        // view and the dialog stays open.
        if (vendorName.getText().toString().equals("")) {
            vendorName.setError("Select vendor");
            return;
        }
        // A blank pay entry counts as 0, so the whole total stays pending.
        String pay = payAmount.getText().toString().equals("") ? "0" : payAmount.getText().toString();
        // Pending is total minus pay, stored at one decimal; a total of 500.0 with pay 200 gives
        // 300.0. Text that is not a number makes parseFloat throw here, before any insert.
        float pending = Float.parseFloat(totalAmount.getText().toString()) - Float.parseFloat(pay);
        String fromDate = activity.fromDateLabel.getText().toString();
        String fromTime = activity.fromTimeLabel.getText().toString();
        String dueDate = activity.toDateLabel.getText().toString();
        // The from key is the date key joined to the HHmm key with spaces removed, ending for
        // instance in 0930. The due key is the date alone.
        String newFrom = (activity.fromDateValue.getText().toString() + activity.fromTimeValue.getText().toString()).replace(" ", "");
        String newDue = activity.toDateValue.getText().toString().replace(" ", "");
        Date now = new Date();

        ContentValues values = new ContentValues();
        values.put("vendor_name", vendorName.getText().toString());
        values.put("vendor_phoneno", vendorPhone.getText().toString());
        values.put("invoice", invoice.getText().toString());
        values.put("billamount", billAmount.getText().toString());
        values.put("tax_percent", taxPercent.getText().toString());
        values.put("tax_amount", taxAmount.getText().toString());
        values.put("disc_percent", discountPercent.getText().toString());
        values.put("disc_amount", discountAmount.getText().toString());
        values.put("total_bill_amount", totalAmount.getText().toString());
        values.put("from_time", fromTime);
        values.put("from_date", fromDate);
        values.put("due_date", dueDate);
        values.put("datetimee_new_from", newFrom);
        values.put("datetimee_new_due", newDue);
        // This is the first payment: total_pay starts equal to pay, and pay_datetimeemew records
        // the save moment as yyyyMMddHHmm.
        values.put("pay", pay);
        values.put("pending", String.format(Locale.US, "%.1f", pending));
        values.put("total_pay", pay);
        values.put("pay_date", new SimpleDateFormat("dd MMM yyyy").format(now));
        values.put("pay_time", new SimpleDateFormat("hh:mm aa").format(now));
        values.put("pay_datetimeemew", new SimpleDateFormat("yyyyMMddHHmm").format(now));
        Uri inserted = activity.getContentResolver().insert(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_details"), values);
        activity.getContentResolver().notifyChange(inserted, null);

        // This is the same selection the Processing screen summed, so the saved items are exactly
        // the ones the bill was built from.
        Cursor items = activity.db.rawQuery("SELECT * FROM Ingredients WHERE add_qty != '0' AND add_qty != ''", null);
        if (items.moveToFirst()) {
            do {
                String name = items.getString(items.getColumnIndex("ingredient_name"));
                String qty = items.getString(items.getColumnIndex("add_qty"));
                String price = items.getString(items.getColumnIndex("indiv_price_temp"));
                String stock = items.getString(items.getColumnIndex("current_stock"));
                ContentValues item = new ContentValues();
                item.put("vendor_name", vendorName.getText().toString());
                item.put("vendor_phoneno", vendorPhone.getText().toString());
                item.put("itemname", name);
                item.put("qty_add", qty);
                item.put("individual_price", price);
                item.put("price", price);
                // The line total is quantity times unit price at one decimal; 2.5 × 40 gives
                // 100.0.
                item.put("total", String.format("%.1f", Float.parseFloat(qty) * Float.parseFloat(price)));
                item.put("unit", items.getString(items.getColumnIndex("unit")));
                item.put("invoice", invoice.getText().toString());
                item.put("from_date", fromDate);
                item.put("from_time", fromTime);
                item.put("due_date", dueDate);
                item.put("tax_percent", taxPercent.getText().toString());
                item.put("tax_amount", taxAmount.getText().toString());
                item.put("disc_percent", discountPercent.getText().toString());
                item.put("disc_amount", discountAmount.getText().toString());
                item.put("datetimee_new_from", newFrom);
                item.put("datetimee_new_due", newDue);
                activity.getContentResolver().insert(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_sold_item_details"), item);

                // Stock grows by the added quantity, with a null or empty stock counting as 0;
                // 12.5 plus 2.5 is stored as 15.00.
                String newStock = String.format(Locale.US, "%.2f", Float.parseFloat(stock == null || stock.equals("") ? "0" : stock) + Float.parseFloat(qty));
                ContentValues ingredient = new ContentValues();
                ingredient.put("current_stock", newStock);
                // Zeroing add_qty drops the ingredient from the selection above, which is how the
                // indent is cleared. The temporary price is reset with it.
                ingredient.put("add_qty", "0");
                ingredient.put("indiv_price_temp", "0");
                activity.getContentResolver().update(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients"), ingredient, "ingredient_name = ?", new String[]{name});
                ContentValues link = new ContentValues();
                // The same new stock is copied, by ingredient name, to the currnet_stock column of
                // Ingredient_items_list.
                link.put("currnet_stock", newStock);
                activity.getContentResolver().update(Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list"), link, "ingredient_name = ?", new String[]{name});
            } while (items.moveToNext());
        }
        // The cursor is closed before the dialog goes away, and the notice runs last on this same
        // thread.
        items.close();
        dialog.dismiss();
        new Micro_Inventory_Indent_Processing$4$8$3(this).run();
    }
}
