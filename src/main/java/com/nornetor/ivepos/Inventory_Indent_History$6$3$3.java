/*
 * A click opens the framework time picker in 12-hour mode, styled with timepicker_date_dialog,
 * starting at the history activity's hour and minute and reporting to its
 * timePickerListener_open_dp.
 */
package com.nornetor.ivepos;

import android.app.TimePickerDialog;
import android.view.View;

class Inventory_Indent_History$6$3$3
  implements View.OnClickListener
{
  final Inventory_Indent_History$6$3 parent;
  
  Inventory_Indent_History$6$3$3(Inventory_Indent_History$6$3 parent) {
	  this.parent = parent;
  }
  
  @Override
  public void onClick(View view)
  {
    new TimePickerDialog(this.parent.outer.history, R.style.timepicker_date_dialog, this.parent.outer.history.timePickerListener_open_dp, this.parent.outer.history.hour, this.parent.outer.history.minute, false).show();
  }
}
