package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * Confirm button of the quantity-entry dialog: sets the amount and closes the dialog.
 */
class BeveragesMenuFragment_Dine$123$7$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$123$7 this$2;
    final Dialog val$dialog;
    final EditText val$et;
    
    BeveragesMenuFragment_Dine$123$7$2(final BeveragesMenuFragment_Dine$123$7 this$2, final EditText val$et, final Dialog val$dialog) {
        this.this$2 = this$2;
        this.val$et = val$et;
        this.val$dialog = val$dialog;
    }
    
    @Override
    public void onClick(final View view) {
        // unitPrice becomes the typed amount plus the summed child prices, as plus and minus work it
        // out; the shown value is that × val$b to two decimals; 40 with no children × 1.5 gives "60.00".
        // Empty or non-numeric input is rejected and the dialog stays open.
        float amount;
        float quantity;
        try {
            amount = Float.parseFloat(this.val$et.getText().toString());
            quantity = Float.parseFloat(this.this$2.val$b.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        final BeveragesMenuFragment_Dine$123 pane = this.this$2.this$1;
        final Cursor rawQuery = pane.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + pane.this$0.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(pane.val$c), String.valueOf(pane.val$n) });
        pane.this$0.unitPrice = amount + (rawQuery.moveToFirst() ? rawQuery.getFloat(0) : 0);
        rawQuery.close();
        this.this$2.val$c.setText(String.format(Locale.US, "%.2f", pane.this$0.unitPrice * quantity));
        // The raw typed text is kept in priceString, unformatted; plus, minus and the quantity field
        // price the line from it until the pane confirms it.
        this.this$2.this$1.this$0.priceString = this.val$et.getText().toString();
        this.val$dialog.dismiss();
    }
}
