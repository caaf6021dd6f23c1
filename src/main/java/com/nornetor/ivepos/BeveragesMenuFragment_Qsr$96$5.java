/*
 * A text watcher that keeps an amount label in step with the weight field of the enclosing
 * fragment. On each text change it reads the weight from the fragment's weightInput, not from the
 * changed text passed in. It multiplies that weight by the rate in rate[0] and shows the result
 * with two decimals. It shows 0.00 instead when the weight is a dash placeholder, contains a minus
 * sign, is empty, is two spaces or is a lone dot.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$96$5
  implements TextWatcher
{
  final BeveragesMenuFragment_Qsr$96 parent;
  final TextView amountView;
  /**
   * A one-element array that is read again on every change, so a value written into rate[0]
   * elsewhere is used on the next event.
   */
  final String[] rate;
  
  BeveragesMenuFragment_Qsr$96$5(BeveragesMenuFragment_Qsr$96 param96, TextView paramTextView, String[] paramArrayOfString)
  {
    this.parent = param96;
    this.amountView = paramTextView;
    this.rate = paramArrayOfString;
  }
  
  public void afterTextChanged(Editable paramEditable) {}
  
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  // Recomputes the amount from the entered weight and the unit rate
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    if ((!this.parent.fragment.weightInput.getText().toString().equals("-----")) && (!this.parent.fragment.weightInput.getText().toString().contains("-")) && (!this.parent.fragment.weightInput.getText().toString().equals("")) && (!this.parent.fragment.weightInput.getText().toString().equals("  ")) && (!this.parent.fragment.weightInput.getText().toString().equals(".")))
    {
      // For example, a weight of 1.5 at a rate of 40 gives 60.0, shown as 60.00.
      float f = Float.parseFloat(this.parent.fragment.weightInput.getText().toString()) * Float.parseFloat(this.rate[0]);
      // String.format without a Locale uses the device's default locale, so the decimal separator
      // follows the device setting.
      this.amountView.setText(String.format("%.2f", new Object[] { Float.valueOf(f) }));
      return;
    }
    this.amountView.setText(String.format("0.00"));
  }
}
