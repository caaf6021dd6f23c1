package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Recomputes the line total each time the quantity text changes.
 */
class BeveragesMenuFragment_Qsr$113$5
implements TextWatcher {
    final BeveragesMenuFragment_Qsr$113 this$1;
    final EditText val$quantityValue;
    final TextView val$totalTextView;

    BeveragesMenuFragment_Qsr$113$5(BeveragesMenuFragment_Qsr$113 outer, EditText editText, TextView textView) {
        this.this$1 = outer;
        this.val$quantityValue = editText;
        this.val$totalTextView = textView;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        String string = this.val$quantityValue.getText().toString();
        // An emptied field is reset to "0"; setText fires this watcher again, so the method runs
        // once more.
        if (string.toString().equals("")) {
            this.val$quantityValue.setText("0");
        }
        Cursor cursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$1.val$itemName), this.this$1.val$parentid});
        if (cursor.moveToFirst()) {
            do {
                String string2 = this.this$1.this$0.priceString;
                // linePrice is the pane's unit price priceString (the line's price, or the one saved
                // in the price dialog) plus the sum of its add-on prices, fractions kept, e.g.
                // 12.5 is counted as 12.5.
                Cursor cursor2 = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$1.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$1.val$itemName), String.valueOf(this.this$1.val$parentid)});
                if (cursor2.moveToFirst()) {
                    do {
                        String string3 = String.valueOf(cursor2.getFloat(0));
                        this.this$1.this$0.linePrice = Float.parseFloat(string2) + Float.parseFloat(string3);
                    } while (cursor2.moveToNext());
                }
                cursor2.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        // string holds the text captured before the reset, so an emptied field or a lone "." exits
        // here before parseFloat sees it.
        if (this.val$quantityValue.getText().toString().equals("0") || this.val$quantityValue.getText().toString().equals("") || this.val$quantityValue.getText().toString().equals(".")) {
            this.val$totalTextView.setText("0");
            return;
        }
        Float quantity = Float.valueOf(Float.parseFloat(string));
        float f = this.this$1.this$0.linePrice;
        // The total is quantity times linePrice, unformatted, e.g. 2 * 52.0 shows "104.0".
        this.val$totalTextView.setText(String.valueOf(quantity.floatValue() * f));
    }
}
