package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Treats barcodeInput as barcode scanner input, where a scan ends with Enter or Tab.
 */
class BeveragesMenuFragment_Retail$3 implements View.OnKeyListener {
    final BeveragesMenuFragment_Retail fragment;
    final BeveragesMenuFragment_Retail this$0;

    BeveragesMenuFragment_Retail$3(BeveragesMenuFragment_Retail this$0) {
        this.this$0 = this$0;
        this.fragment = this.this$0;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Enter released, or Tab
        if ((event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) || keyCode == KeyEvent.KEYCODE_TAB) {

            // Empty input skips the lookup but still consumes the key and refocuses barcodeInput.
            if (!this$0.barcodeInput.getText().toString().equals("")) {
                // Captured before barcodeInput is cleared below, so the dialog buttons still receive the
                // scanned value.
                String scaned = this$0.barcodeInput.getText().toString();
                Cursor mCur = this$0.db.rawQuery(
                        "SELECT * FROM Items WHERE barcode_value = ? ", new String[]{this$0.barcodeInput.getText().toString()});
                // An exact barcode_value match adds the item. barcodeInput is not cleared on this path.
                if (mCur.moveToFirst()) {
                    this$0.addtotable();
                    BeveragesMenuFragment_Retail.hideKeyboard(this$0);
                } else {
                    this$0.barcodeNotFoundDialog = new Dialog(this$0, R.style.timepicker_date_dialog);
                    this$0.barcodeNotFoundDialog.setContentView(R.layout.dialog_barcode_notfound);
                    this$0.barcodeNotFoundDialog.show();
                    TextView name = (TextView) this$0.barcodeNotFoundDialog.findViewById(R.id.scaneed_value);
                    name.setText(this$0.barcodeInput.getText().toString());
                    ImageButton btnsave = (ImageButton) this$0.barcodeNotFoundDialog.findViewById(R.id.btnsave);
                    btnsave.setOnClickListener(new BeveragesMenuFragment_Retail$3$1(this));

                    Button search_manually = (Button) this$0.barcodeNotFoundDialog.findViewById(R.id.search_manually);
                    search_manually.setOnClickListener(new BeveragesMenuFragment_Retail$3$2(this));


                    Button add_to_exist = (Button) this$0.barcodeNotFoundDialog.findViewById(R.id.add_to_exist);
                    add_to_exist.setOnClickListener(new BeveragesMenuFragment_Retail$3$3(this, scaned));


                    Button add_new_item = (Button) this$0.barcodeNotFoundDialog.findViewById(R.id.add_new_item);
                    add_new_item.setOnClickListener(new BeveragesMenuFragment_Retail$3$4(this, scaned));


                    this$0.barcodeInput.setText("");

                }
            }
            new Handler().postDelayed(new BeveragesMenuFragment_Retail$3$5(this), 10);
            // Consuming the event means the key's default action is skipped for it.
            return true;
        }

        return false;
    }
}
