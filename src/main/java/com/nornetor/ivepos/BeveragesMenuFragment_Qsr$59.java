/*
 * Opens the edit dialog for a bill row when the row is tapped, showing its quantity, note and
 * discount, recomputing the line price and wiring the dialog's buttons to companion handler
 * classes. The dialog is kept in the fragment's popupDialog, and quantity and unit price in its
 * quantityString, lineQuantity, linePrice and priceString fields, which the add, decrease,
 * text-change and price-override handlers then read and overwrite. Each of those handlers receives
 * this object and the dialog views it needs.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$59 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr this$0;
    final TextView val$ave_price;
    final String val$childid;
    final TextView val$comments;
    final String val$comments2;
    final TextView val$deal_discount;
    final String val$deal_discount_type;
    final String val$deal_discount_value;
    final float val$disc_amt;
    final TableRow val$finalRow;
    final String val$id11;
    final TextView val$inn;
    final TextView val$inn1;
    final String val$itemname;
    final TextView[] val$payeo;

    /**
     * The fields from here on alias the constructor arguments under other names: quantityField and
     * val$quantityView both hold val$comments, val$unitPrice holds val$disc_amt, parentId holds
     * val$id11 and val$parentRowId holds val$childid.
     */
    final BeveragesMenuFragment_Qsr fragment;
    final String itemName;
    final String val$itemName;
    final TextView quantityField;
    final TextView val$quantityView;
    final TableRow container;
    final String itemId;
    final String val$itemRowId;
    final String parentId;
    final String val$parentRowId;
    final TextView val$priceView;
    final float val$unitPrice;
    final TextView val$amountView;
    final TextView[] val$totalView;
    final TextView val$discountView;
    /**
     * Stores the tapped row, its note, discount type and value, item name and ids, and the views
     * showing its amounts; nothing is read from them until a click.
     */
    BeveragesMenuFragment_Qsr$59(BeveragesMenuFragment_Qsr this$0, TableRow val$finalRow, String comments2, String val$deal_discount_type, String val$deal_discount_value, TextView val$ave_price, TextView val$comments, String val$itemname, String val$id11, String val$childid, TextView val$inn, float val$disc_amt, TextView val$deal_discount, TextView[] val$payeo, TextView val$inn1) {
        this.this$0 = this$0;
        this.val$finalRow = val$finalRow;
        this.val$comments2 = comments2;
        this.val$deal_discount_type = val$deal_discount_type;
        this.val$deal_discount_value = val$deal_discount_value;
        this.val$ave_price = val$ave_price;
        this.val$comments = val$comments;
        this.val$itemname = val$itemname;
        this.val$id11 = val$id11;
        this.val$childid = val$childid;
        this.val$inn = val$inn;
        this.val$disc_amt = val$disc_amt;
        this.val$deal_discount = val$deal_discount;
        this.val$payeo = val$payeo;
        this.val$inn1 = val$inn1;
        this.fragment = this.this$0;
        this.itemName = val$itemname;
        this.val$itemName = val$itemname;
        this.quantityField = val$comments;
        this.val$quantityView = val$comments;
        this.container = val$finalRow;
        this.itemId = val$id11;
        this.val$itemRowId = val$id11;
        this.parentId = val$id11;
        this.val$parentRowId = val$childid;
        this.val$priceView = val$inn;
        this.val$unitPrice = val$disc_amt;
        this.val$amountView = val$inn1;
        this.val$totalView = val$payeo;
        this.val$discountView = val$deal_discount;
    }

    public void onClick(View v) {
        final EditText disc_variable;
        this.val$finalRow.setBackgroundResource(R.drawable.white_click);
        // Each tap builds a fresh dialog and overwrites the fragment's popupDialog reference with
        // it.
        this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
        this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard hidden when the dialog opens.
        this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        final TextView price = (TextView) this.this$0.popupDialog.findViewById(R.id.price);
        Spinner spinner2 = (Spinner) this.this$0.popupDialog.findViewById(R.id.disc_spinner);
        disc_variable = (EditText) this.this$0.popupDialog.findViewById(R.id.disc_variable);
        TextView disc_price2 = (TextView) this.this$0.popupDialog.findViewById(R.id.disc_price);
        TextView itemname3 = (TextView) this.this$0.popupDialog.findViewById(R.id.inn);
        TextView inn23 = (TextView) this.this$0.popupDialog.findViewById(R.id.inn1);
        itemname3.setText(this.this$0.currencySymbol);
        inn23.setText(this.this$0.currencySymbol);
        final EditText add_note1 = (EditText) this.this$0.popupDialog.findViewById(R.id.add_note);
        add_note1.setText(this.val$comments2);
        ((LinearLayout) this.this$0.popupDialog.findViewById(R.id.lineq)).setVisibility(View.VISIBLE);
        // Index 0 is chosen only for a "%" type, and the quantity handlers test the selected
        // item's text against "%", so entry 0 of the spinner has to be "%" for the two to agree.
        if (this.val$deal_discount_type.equals("%")) {
            spinner2.setSelection(0);
        } else {
            spinner2.setSelection(1);
        }
        disc_variable.setText(this.val$deal_discount_value);
        // The discount amount starts as the row's existing val$ave_price text rather than being
        // recomputed.
        disc_price2.setText(this.val$ave_price.getText().toString());
        final EditText quantity_bill = (EditText) this.this$0.popupDialog.findViewById(R.id.displayquantity);
        // Both snapshots hold the quantity text as shown on the row, taken before the float
        // rewrite below, and are passed separately to the close handler.
        final String quantityBefore = this.val$comments.getText().toString();
        final String quantityOriginal = this.val$comments.getText().toString();
        quantity_bill.setText(quantityBefore);
        float quantity = Float.parseFloat(quantity_bill.getText().toString());
        BeveragesMenuFragment_Qsr beveragesMenuFragment_Qsr = this.this$0;
        // Adding 0.0f rewrites the quantity in float form, e.g. "2" becomes "2.0", which is what
        // lineQuantity and later handlers read.
        beveragesMenuFragment_Qsr.quantityString = String.valueOf(quantity + 0.0f);
        quantity_bill.setText(this.this$0.quantityString);
        beveragesMenuFragment_Qsr = this.this$0;
        beveragesMenuFragment_Qsr.lineQuantity = Float.parseFloat(beveragesMenuFragment_Qsr.quantityString);
        // Unit price: the item's own price plus the sum of its add-on prices
        final Cursor cursor = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.val$itemname)});
        if (cursor.moveToFirst()) {
            do {
                // Column 3 holds the item's own price; if several rows share the name, the last
                // one sets both priceString and linePrice.
                final String price_check = cursor.getString(3);
                // priceString gets the stored item price so the dynamic price dialog opens with it.
                this.this$0.priceString = price_check;
                // Sum() without grouping returns one row even when no add-on matches, so the inner
                // loop runs once per item row.
                Cursor cursor_opt = this.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.val$itemname), String.valueOf(this.val$id11)});
                if (cursor_opt.moveToFirst()) {
                    do {
                        final String price_option = String.valueOf(cursor_opt.getFloat(0));
                        // linePrice is the item price plus the add-on total, the unit price shared with
                        // the quantity handlers.
                        this.this$0.linePrice = Float.parseFloat(price_check) + Float.parseFloat(price_option);
                    } while (cursor_opt.moveToNext());
                }
                cursor_opt.close();
            } while (cursor.moveToNext());
        }
        // If no row has this item name, linePrice keeps whatever value an earlier dialog left in
        // it.
        cursor.close();
        // The field holds float-form text, so a zero quantity reads "0.0" and shows "0.00" through
        // the else branch; quantity 2 with linePrice 55 shows "110.00".
        if (quantity_bill.getText().toString().equals("0")) {
            price.setText("0");
        } else {
            price.setText(String.format("%.2f", new Object[]{Float.valueOf(this.this$0.lineQuantity * this.this$0.linePrice)}));
        }
        // Cancel, remove and close get this handler to reach the fragment and the captured row
        // data; close also gets the discount views, both quantity snapshots and the note field.
        Button btncancel = (Button) this.this$0.popupDialog.findViewById(R.id.btncancel);
        btncancel.setOnClickListener(new BeveragesMenuFragment_Qsr$59$1(this));
        Button disc_remove = (Button) this.this$0.popupDialog.findViewById(R.id.quantityremove);
        disc_remove.setOnClickListener(new BeveragesMenuFragment_Qsr$59$2(this));
        Button close = (Button) this.this$0.popupDialog.findViewById(R.id.close);
        close.setOnClickListener(new BeveragesMenuFragment_Qsr$59$3(this, spinner2, disc_variable, price, quantityOriginal, quantity_bill, quantityBefore, add_note1));

        // The back key just dismisses the dialog without going through the close handler.
        this.this$0.popupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Other keys return false so the dialog still handles them normally.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                dialogInterface.dismiss();
                return true;
            }
        });
        // The watcher is attached only after the field was filled during setup, so those setText
        // calls do not trigger it; attaching it earlier would run it mid-setup.
        EditText editText3 = quantity_bill;
        editText3.addTextChangedListener(new BeveragesMenuFragment_Qsr$59$5(this, editText3, price, disc_variable, disc_price2, spinner2));

        // The add and decrease buttons get the same views as the watcher, in the order quantity
        // field, price text, discount value, discount amount, discount-type spinner.
        ImageButton sup = (ImageButton) this.this$0.popupDialog.findViewById(R.id.quantityadd);
        sup.setOnClickListener(new BeveragesMenuFragment_Qsr$59$6(this, quantity_bill, price, disc_variable, disc_price2, spinner2));

        ImageButton min = (ImageButton) this.this$0.popupDialog.findViewById(R.id.quantitydecrease);
        min.setOnClickListener(new BeveragesMenuFragment_Qsr$59$7(this, quantity_bill, price, disc_variable, disc_price2, spinner2));

        TextView item_name = (TextView) this.this$0.popupDialog.findViewById(R.id.itemname);
        item_name.setText(this.val$itemname);
        this.this$0.popupDialog.show();
        LinearLayout item_dyn_price = (LinearLayout) this.this$0.popupDialog.findViewById(R.id.item_dyn_price);
        // The price override handler gets the dialog's title view, quantity field and price text,
        // and opens with the priceString set above.
        item_dyn_price.setOnClickListener(new BeveragesMenuFragment_Qsr$59$8(this, item_name, quantity_bill, price));
    }
}
