/*
 * Key listener for the barcode scan field. On Enter release or on Tab, it looks up the field's
 * text in the Items table by barcode_value. A match goes to addtotable unless stock control is On
 * and stock is used up, in which case an out-of-stock popup shows. With no match, a dialog opens
 * with btnsave, search_manually, add_to_exist and add_new_item actions; the last two receive the
 * scanned barcode. Focus always returns to the scan field shortly after a handled key.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$4 implements View.OnKeyListener {
    final BeveragesMenuFragment_Dine fragment;
    final /* synthetic */ BeveragesMenuFragment_Dine this$0;

    BeveragesMenuFragment_Dine$4(BeveragesMenuFragment_Dine this$0) {
        this.this$0 = this$0;
        this.fragment = this$0;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter released, or Tab
        if ((event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) || keyCode == KeyEvent.KEYCODE_TAB) {
            if (!this.this$0.barcodeField.getText().toString().equals("")) {
                // The barcode is copied here because the field is cleared below, and the
                // add-to-existing and add-new listeners still need the scanned text.
                String barcode = this.this$0.barcodeField.getText().toString();
                Cursor c = this.this$0.db.rawQuery("SELECT * FROM Items WHERE barcode_value = ? ", new String[]{this.this$0.barcodeField.getText().toString()});
                if (c.moveToFirst()) {
                    // Column 3 of the first matching row is taken as the stock count and must
                    // parse as a float for the check below.
                    String stock_o = c.getString(3);
                    // With stockControl "On", items at zero or negative stock are blocked by the
                    // out-of-stock dialog instead of being added.
                    if (this.this$0.stockControl.toString().equals("On") && Float.parseFloat(stock_o) <= 0.0f) {
                        this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
                        this.this$0.popupDialog.setContentView(R.layout.out_of_stock);
                        this.this$0.popupDialog.show();
                        ((Button) this.this$0.popupDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Dine$4$1(this));
                    } else {
                        this.this$0.addtotable();
                    }
                    BeveragesMenuFragment_Dine.hideKeyboard(this.this$0);
                } else {
                    this.this$0.barcodeNotFoundDialog = new Dialog(this.this$0, R.style.timepicker_date_dialog);
                    this.this$0.barcodeNotFoundDialog.setContentView(R.layout.dialog_barcode_notfound);
                    this.this$0.barcodeNotFoundDialog.show();
                    ((TextView) this.this$0.barcodeNotFoundDialog.findViewById(R.id.scaneed_value)).setText(this.this$0.barcodeField.getText().toString());
                    ((ImageButton) this.this$0.barcodeNotFoundDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Dine$4$2(this));
                    ((Button) this.this$0.barcodeNotFoundDialog.findViewById(R.id.search_manually)).setOnClickListener(new BeveragesMenuFragment_Dine$4$3(this));
                    ((Button) this.this$0.barcodeNotFoundDialog.findViewById(R.id.add_to_exist)).setOnClickListener(new BeveragesMenuFragment_Dine$4$4(this, barcode));
                    ((Button) this.this$0.barcodeNotFoundDialog.findViewById(R.id.add_new_item)).setOnClickListener(new BeveragesMenuFragment_Dine$4$5(this, barcode));
                    this.this$0.barcodeField.setText("");
                }
                c.close();
            }
            // The refocus is posted with a 10 ms delay so it runs after the current key event
            // finishes; it is posted even when the field was empty.
            new Handler().postDelayed(new BeveragesMenuFragment_Dine$4$6(this), 10L);
            // Returning true marks the key as consumed, so Enter or Tab gets no default handling
            // as well.
            return true;
        }
        return false;
    }
}
