/*
 * Opens a dialog where the user types a money amount instead of a weight. It builds the dialog,
 * shows the fragment's currency symbol, and attaches a cancel listener and a confirm listener. The
 * confirm listener receives this object, so it can read rate and amountView and write the derived
 * weight and the amount back.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$96$6
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$96 parent;
  final String[] rate;
  final TextView amountView;
  
  BeveragesMenuFragment_Qsr$96$6(BeveragesMenuFragment_Qsr$96 param96, String[] paramArrayOfString, TextView paramTextView)
  {
    this.parent = param96;
    this.rate = paramArrayOfString;
    this.amountView = paramTextView;
  }
  
  public void onClick(View paramView)
  {
    Dialog dialog = new Dialog(this.parent.fragment, R.style.notitle);
    dialog.setContentView(R.layout.dialog_rs);
    // A touch outside the dialog does not close it.
    dialog.setCanceledOnTouchOutside(false);
    // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the window's default resize behaviour and always hides the soft keyboard on
    // open.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // The views below are looked up after show(); setContentView has already inflated the layout,
    // so findViewById finds them.
    dialog.show();
    ((TextView)dialog.findViewById(R.id.inn)).setText(this.parent.fragment.currencySymbol);
    ((Button)dialog.findViewById(R.id.btncancel_rs)).setOnClickListener(new BeveragesMenuFragment_Qsr$96$6$1(this, dialog));
    // The EditText itself is handed to the confirm listener, which reads its text only when the
    // button is pressed, not now.
    EditText input = (EditText)dialog.findViewById(R.id.displayrs);
    ((Button)dialog.findViewById(R.id.close_rs)).setOnClickListener(new BeveragesMenuFragment_Qsr$96$6$2(this, input, dialog));
  }
}
