package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Recomputes the live total after a discount or amount edit from the order row's unit price
 * (priceString: its price, or the price set in the price dialog) plus its modifiers.
 */
class BeveragesMenuFragment_Retail$117$5 implements TextWatcher {
    final BeveragesMenuFragment_Retail$117 this$2;
    final EditText val$amountEditText;
    final TextView val$total_after;

    BeveragesMenuFragment_Retail$117$5(BeveragesMenuFragment_Retail$117 this$2, EditText editText, TextView textView) {
        this.this$2 = this$2;
        this.val$amountEditText = editText;
        this.val$total_after = textView;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String quant = this.val$amountEditText.getText().toString();
        if (quant.toString().equals("")) {
            // Clearing the field writes "0" back into it, which calls this watcher again. The
            // quant read above is still "", so the Float.parseFloat(quant) call below is never
            // reached with an empty string.
            this.val$amountEditText.setText("0");
        }
        Cursor modcursor2 = this.this$2.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$2.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.this$2.val$b), this.this$2.this$0.lineId});
        if (modcursor2.moveToFirst()) {
            do {
                String modiprice = this.this$2.this$0.priceString;
                // The modifier sum is keyed by val$j rather than by each row's id, so every pass
                // computes the same sum, fractions kept.
                Cursor modcursor3 = this.this$2.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$2.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.this$2.val$b), String.valueOf(this.this$2.val$j)});
                if (modcursor3.moveToFirst()) {
                    do {
                        String mdf6 = String.valueOf(modcursor3.getFloat(0));
                        BeveragesMenuFragment_Retail fragment = this.this$2.this$0;
                        // linePrice becomes the price of the opened row lineId plus the modifier sum, and
                        // the total below is quant × linePrice. For example, price 40 plus modifiers 10
                        // with an amount of 2 shows 100.0.
                        fragment.linePrice = Float.parseFloat(modiprice) + Float.parseFloat(mdf6);
                    } while (modcursor3.moveToNext());
                }
                modcursor3.close();
            } while (modcursor2.moveToNext());
        }
        modcursor2.close();
        if (this.val$amountEditText.getText().toString().equals("0")
                || this.val$amountEditText.getText().toString().equals("")
                || this.val$amountEditText.getText().toString().equals(".")) {
            this.val$total_after.setText("0");
        } else {
            Float total = Float.parseFloat(quant) * this.this$2.this$0.linePrice;
            this.val$total_after.setText(String.valueOf(total));
        }
    }
}
