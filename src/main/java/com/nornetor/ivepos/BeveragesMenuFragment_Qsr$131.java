/*
 * Handles a click on a bill row of the open table: it highlights the row and opens the quantity
 * dialog, filling it from the clicked row and from the stored bill and item records. It computes
 * the unit price and shows the total. It then attaches the dialog's handlers. These work on the
 * same views and on the fragment's lineQuantity, linePrice, quantityString and priceString fields
 * that this method sets first.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$131 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr this$0;
    /**
     * Values captured when the row was built. val$_id serves as an item name in the Items query,
     * and val$itemname in the bill-table queries.
     */
    final String val$_id;
    final String val$displayItemName;
    final String val$itemname;
    final TextView val$key_grilsec;
    final Float val$key_price;
    final TableRow val$optionsheader;
    final int val$pos;
    final TextView val$price;
    final TableRow val$row;
    final TextView val$unit_price;

    /**
     * Each of these holds the same value as one of the captured fields above. For example,
     * itemsLayout and parentrow both hold val$row, and multiplier holds val$unit_price.
     */
    final BeveragesMenuFragment_Qsr fragment;
    final TextView quantityDisplay;
    final String itemname;
    final String itemName;
    final String itemget;
    final String selection1;
    final int id;
    final TextView input_add_pro_in;
    final TextView multiplier;
    final Float unitPrice;
    final TextView totalView;
    final TableRow parentrow;
    final TableRow child1;
    final TableRow itemsLayout;
    final TableRow extrasLayout;
    BeveragesMenuFragment_Qsr$131(BeveragesMenuFragment_Qsr this$0, TableRow tableRow, String str, TextView textView, String str2, TableRow tableRow2, int i, TextView textView2, Float f, TextView textView3, String str3) {
        this.this$0 = this$0;
        this.val$row = tableRow;
        this.val$itemname = str;
        this.val$price = textView;
        this.val$_id = str2;
        this.val$optionsheader = tableRow2;
        this.val$pos = i;
        this.val$unit_price = textView2;
        this.val$key_price = f;
        this.val$key_grilsec = textView3;
        this.val$displayItemName = str3;
        this.fragment = this.this$0;
        this.quantityDisplay = val$price;
        this.itemname = val$itemname;
        this.itemName = val$itemname;
        this.itemget = val$_id;
        this.selection1 = val$_id;
        this.id = val$pos;
        this.input_add_pro_in = val$unit_price;
        this.multiplier = val$unit_price;
        this.unitPrice = val$key_price;
        this.totalView = val$key_grilsec;
        this.parentrow = val$row;
        this.child1 = val$optionsheader;
        this.itemsLayout = val$row;
        this.extrasLayout = val$optionsheader;
    }

    @Override
    public void onClick(View view) {
        String prev_qty;
        this.this$0.overlayPanel.setVisibility(View.GONE);
        ((TextView) this.this$0.findViewById(R.id.editText1)).setText(String.valueOf(this.val$row.getBackground()));
        this.val$row.setBackgroundResource(R.drawable.white_click);
        this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
        this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
        // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays closed until
        // a field asks for it.
        this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The clicked view must be a TableRow whose sixth child holds the bill row's _id. That
        // text, tab, keys every bill-table query below and is handed to the handlers.
        final String tab = ((TextView) ((TableRow) view).getChildAt(5)).getText().toString();
        TextView bill_currencyaed = (TextView) this.this$0.popupDialog.findViewById(R.id.inn);
        TextView bill_currencyaed1 = (TextView) this.this$0.popupDialog.findViewById(R.id.inn1);
        bill_currencyaed.setText(this.this$0.currencySymbol);
        bill_currencyaed1.setText(this.this$0.currencySymbol);
        final Spinner S1 = (Spinner) this.this$0.popupDialog.findViewById(R.id.disc_spinner);
        EditText Var = (EditText) this.this$0.popupDialog.findViewById(R.id.disc_variable);
        TextView Amt = (TextView) this.this$0.popupDialog.findViewById(R.id.disc_price);
        EditText note = (EditText) this.this$0.popupDialog.findViewById(R.id.add_note);
        LinearLayout lineq = (LinearLayout) this.this$0.popupDialog.findViewById(R.id.lineq);
        // Columns 0, 12, 11 and 4 of the selected bill row go into lineId, lineDiscountValue,
        // lineDiscountType and lineTotal. If no row matches, those fields keep their earlier
        // values.
        Cursor pos_cursor_options = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.val$itemname), tab});
        if (pos_cursor_options.moveToFirst()) {
            pos_cursor_options.getString(3);
            this.this$0.lineId = pos_cursor_options.getString(0);
            this.this$0.lineDiscountValue = pos_cursor_options.getString(12);
            this.this$0.lineDiscountType = pos_cursor_options.getString(11);
            this.this$0.lineTotal = pos_cursor_options.getString(4);
        }
        pos_cursor_options.close();
        final EditText displayquantity = (EditText) this.this$0.popupDialog.findViewById(R.id.displayquantity);
        // The quantity is read from the row's val$price view. qty and prev_qty hold the same text
        // and are passed to the handlers as the quantity before editing.
        final String qty = this.val$price.getText().toString();
        prev_qty = this.val$price.getText().toString();
        displayquantity.setText(prev_qty);
        // val$_id is used here as the item name in Items. Columns 14 and 13 go into itemDiscountValue and itemDiscountType.
        pos_cursor_options = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.val$_id)});
        if (pos_cursor_options.moveToFirst()) {
            this.this$0.itemDiscountValue = pos_cursor_options.getString(14);
            this.this$0.itemDiscountType = pos_cursor_options.getString(13);
        }
        pos_cursor_options.close();
        lineq.setVisibility(View.VISIBLE);
        // lineDiscountType must be set by this point, or equals throws. Spinner index 0 is "%" and index 1 is
        // the other discount type.
        if (this.this$0.lineDiscountType.equals("%")) {
            S1.setSelection(0);
        } else {
            S1.setSelection(1);
        }
        Var.setText(this.this$0.lineDiscountValue);
        // The discount amount shows zero when the item's stored discount value is "0"; otherwise
        // it copies the fragment's discountAmountView text.
        if (this.this$0.itemDiscountValue.toString().equals("0")) {
            Amt.setText("0");
        } else {
            Amt.setText(this.this$0.discountAmountView.getText().toString());
        }
        // Adding 0.0f and passing through String.valueOf normalises the text, so a row quantity of
        // "2" is shown as "2.0".
        float d1 = Float.parseFloat(displayquantity.getText().toString()) + 0.0f;
        this.this$0.quantityString = String.valueOf(d1);
        // The text watcher is only added further down, so neither this setText nor the earlier one
        // triggers a recalculation.
        displayquantity.setText(this.this$0.quantityString);
        // lineQuantity and linePrice are shared fragment fields that the +/- buttons and the text watcher overwrite,
        // so they always show the last action taken.
        this.this$0.lineQuantity = Float.parseFloat(this.this$0.quantityString);
        // Unit price is the item's own price plus the summed price of its options
        Cursor scaned_cursor = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.val$itemname), tab});
        if (scaned_cursor.moveToFirst()) {
            do {
                String single_price = scaned_cursor.getString(3);
                // priceString gets the row's own price without its options.
                this.this$0.priceString = single_price;
                Cursor cursor = this.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.val$itemname), tab});
                if (cursor.moveToFirst()) {
                    do {
                        String price = String.valueOf(cursor.getFloat(0));
                        // For example, an own price of 10.0 and options summing to 2.5 give a
                        // linePrice of 12.5.
                        this.this$0.linePrice = Float.parseFloat(single_price) + Float.parseFloat(price);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } while (scaned_cursor.moveToNext());
        }
        scaned_cursor.close();
        final TextView pr = (TextView) this.this$0.popupDialog.findViewById(R.id.price);
        // The total is formatted to two decimals: 2.0 × 12.5 gives "25.00".
        if (displayquantity.getText().toString().equals("0")) {
            pr.setText("0");
        } else {
            pr.setText(String.format("%.2f", new Object[]{Float.valueOf(this.this$0.lineQuantity * this.this$0.linePrice)}));
        }
        ((Button) this.this$0.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$131$1(this));
        ((Button) this.this$0.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Qsr$131$2(this, prev_qty));
        ((Button) this.this$0.popupDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Qsr$131$3(this, S1, Var, pr, qty, displayquantity, prev_qty, tab));
        // The text watcher and the plus and minus buttons receive the same total view, discount
        // views and spinner, so whichever runs last sets what is shown.
        displayquantity.addTextChangedListener(new BeveragesMenuFragment_Qsr$131$4(this, displayquantity, pr, Var, Amt, S1));
        ((ImageButton) this.this$0.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Qsr$131$5(this, displayquantity, tab, pr, Var, Amt, S1));
        ((ImageButton) this.this$0.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Qsr$131$6(this, displayquantity, tab, pr, Var, Amt, S1));
        // This item name view is handed to the price-change handler, which copies its text into
        // its own dialog.
        TextView textView3 = (TextView) this.this$0.popupDialog.findViewById(R.id.itemname);
        textView3.setText(this.val$displayItemName);
        this.this$0.popupDialog.show();
        ((LinearLayout) this.this$0.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Qsr$131$7(this, textView3, displayquantity, pr));
    }
}
