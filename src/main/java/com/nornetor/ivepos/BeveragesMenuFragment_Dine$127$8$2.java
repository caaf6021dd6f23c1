package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Save button for the price override: reprices the base total and stores the new price in priceString,
 * which plus, minus and the quantity field price the line from until the pane confirms it.
 */
class BeveragesMenuFragment_Dine$127$8$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$127$8 this$2;
    final EditText val$editText1_price;
    final Dialog val$myDialog;

    BeveragesMenuFragment_Dine$127$8$2(BeveragesMenuFragment_Dine$127$8 this$2, EditText editText1_price, Dialog myDialog) {
        this.this$2 = this$2;
        this.val$editText1_price = editText1_price;
        this.val$myDialog = myDialog;
    }

    public void onClick(View v) {
        // The new total is the entered price plus the line's modifiers, times the current quantity,
        // e.g. 40 with modifiers of 10 times 2.0 gives "100.00". Empty or non-numeric input is
        // rejected and the dialog stays open.
        float price;
        float quantity;
        try {
            price = Float.parseFloat(this.val$editText1_price.getText().toString());
            quantity = Float.parseFloat(this.this$2.val$text.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        BeveragesMenuFragment_Dine fragment = this.this$2.this$1.this$0;
        Cursor amcursor = fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNumber + " WHERE parent = ? AND parentid = ?", new String[]{String.valueOf(this.this$2.this$1.val$itemname), String.valueOf(fragment.lineId)});
        fragment.unitPrice = price + (amcursor.moveToFirst() ? amcursor.getFloat(0) : 0);
        amcursor.close();
        Float gp_15 = Float.valueOf(fragment.unitPrice * quantity);
        this.this$2.val$baseT.setText(String.format(Locale.US, "%.2f", new Object[]{gp_15}));
        // unitPrice and priceString take the new price; the database row keeps the old one until the pane confirms.
        this.this$2.this$1.this$0.priceString = this.val$editText1_price.getText().toString();
        this.val$myDialog.dismiss();
    }
}
