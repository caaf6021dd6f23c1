/*
 * Listens for keys on the fragment's barcode field. A submitted non-empty code is looked up in
 * Items: a match goes to addtotable and the keyboard is hidden. No match opens a dialog with
 * close, manual search, add-to-existing and add-new actions, then clears the field. Focus returns
 * 10 ms later and the key is consumed.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$4
  implements View.OnKeyListener
{
  final BeveragesMenuFragment_Qsr fragment;

    final BeveragesMenuFragment_Qsr this$0;
  BeveragesMenuFragment_Qsr$4(BeveragesMenuFragment_Qsr fragment)
  {
    this.fragment = fragment;
        this.this$0 = fragment;
  }
  
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    // Enter released or Tab submits the scanned barcode
    if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_TAB))
    {
      if (!this.fragment.barcodeInput.getText().toString().equals(""))
      {
        // The code is captured before the field is cleared below, so the two add handlers still
        // get the scanned value.
        String barcode = this.fragment.barcodeInput.getText().toString();
        // The code is bound as a parameter, not spliced into the SQL; moveToFirst is true when at
        // least one item has this barcode.
        if (this.fragment.db.rawQuery("SELECT * FROM Items WHERE barcode_value = ? ", new String[] { this.fragment.barcodeInput.getText().toString() }).moveToFirst())
        {
          this.fragment.addtotable();
          BeveragesMenuFragment_Qsr.hideKeyboard(this.fragment);
        }
        else
        {
          this.fragment.barcodeNotFoundDialog = new Dialog(this.fragment, R.style.timepicker_date_dialog);
          this.fragment.barcodeNotFoundDialog.setContentView(R.layout.dialog_barcode_notfound);
          this.fragment.barcodeNotFoundDialog.show();
          ((TextView)this.fragment.barcodeNotFoundDialog.findViewById(R.id.scaneed_value)).setText(this.fragment.barcodeInput.getText().toString());
          ((ImageButton)this.fragment.barcodeNotFoundDialog.findViewById(R.id.btnsave)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$1(this));
          ((Button)this.fragment.barcodeNotFoundDialog.findViewById(R.id.search_manually)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$2(this));
          ((Button)this.fragment.barcodeNotFoundDialog.findViewById(R.id.add_to_exist)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$3(this, barcode));
          ((Button)this.fragment.barcodeNotFoundDialog.findViewById(R.id.add_new_item)).setOnClickListener(new BeveragesMenuFragment_Qsr$4$4(this, barcode));
          this.fragment.barcodeInput.setText("");
        }
      }
      // Posted with a 10 ms delay, the refocus runs after this key event has been handled.
      new Handler().postDelayed(new BeveragesMenuFragment_Qsr$4$5(this), 10L);
      return true;
    }
    return false;
  }
}
