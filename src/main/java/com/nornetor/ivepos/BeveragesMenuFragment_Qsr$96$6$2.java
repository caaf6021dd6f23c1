package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import java.util.Locale;

/**
 * OK button of the amount dialog: turns the entered amount into a weight.
 */
class BeveragesMenuFragment_Qsr$96$6$2
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$96$6 parent;
  final EditText input;
  final Dialog dialog;
  
  BeveragesMenuFragment_Qsr$96$6$2(BeveragesMenuFragment_Qsr$96$6 param6, EditText paramEditText, Dialog paramDialog)
  {
    this.parent = param6;
    this.input = paramEditText;
    this.dialog = paramDialog;
  }
  
  // Converts the entered amount back into a weight using the unit rate
  public void onClick(View paramView)
  {
    // The same texts the weight watcher skips are refused here, and the dialog stays open with an
    // error.
    if ((this.input.getText().toString().equals("-----")) || (this.input.getText().toString().contains("-")) || (this.input.getText().toString().equals("")) || (this.input.getText().toString().equals("  ")) || (this.input.getText().toString().equals(".")))
    {
      this.input.setError("Enter correct amount");
      return;
    }
    // Amount divided by unit rate, e.g. 60 at rate 40 gives a weight of 1.50; a rate of zero would
    // give an infinite weight. Other text that is not a number is refused the same way.
    float f;
    try
    {
      f = Float.parseFloat(this.input.getText().toString());
    }
    catch (NumberFormatException e)
    {
      this.input.setError("Enter correct amount");
      return;
    }
    this.dialog.dismiss();
    f /= Float.parseFloat(this.parent.rate[0]);
    // Setting the weight text also fires the weight watcher, which recomputes the amount from the
    // rounded weight.
    this.parent.parent.fragment.weightInput.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(f) }));
    // The entered amount is then written back as typed, replacing the recomputed value.
    this.parent.amountView.setText(this.input.getText().toString());
  }
}
