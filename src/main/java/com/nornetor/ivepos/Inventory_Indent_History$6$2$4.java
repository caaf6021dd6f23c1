/*
 * Opens a date picker on today's date and, when the user confirms, records the choice on the
 * object reached through this$2.this$1.this$0 and shows it in the editText2 and editText22 views
 * of the captured dialog. onDateSet stores year, month and day there, with the month still
 * zero-based, then calls populateSetDate with month plus one. populateSetDate runs the single
 * matching month branch, which writes a padded numeric form and a short text label. A month
 * outside 1 to 12 leaves both views as they were.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Inventory_Indent_History$6$2$4
  implements View.OnClickListener
{
  final Inventory_Indent_History$6$2 this$2;
  /**
   * Holds the editText2 and editText22 views. setText is called on both lookup results directly,
   * so these ids must be present in this dialog.
   */
  final Dialog val$dialog;
  /**
   * One listener per click-handler instance, reused for every picker it opens, so each
   * confirmation overwrites the same year, month and day fields.
   */
  DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
  {
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
    {
      this$2.this$1.this$0.year = year;
      // month keeps the zero-based value, so a March pick stores 2; only the display call below
      // adds one.
      this$2.this$1.this$0.month = monthOfYear;
      this$2.this$1.this$0.day = dayOfMonth;
      populateSetDate(this$2.this$1.this$0.year, this$2.this$1.this$0.month + 1, this$2.this$1.this$0.day);
    }
  };

  Inventory_Indent_History$6$2$4(Inventory_Indent_History$6$2 this$2, Dialog val$dialog)
  {
    this.this$2 = this$2;
    this.val$dialog = val$dialog;
  }

  @Override
  public void onClick(View view)
  {
    Calendar calendar = Calendar.getInstance();
    // The fields read are YEAR, MONTH and DAY_OF_MONTH; the picker starts on today, not on the
    // previously picked date.
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    // The picker is added as a fragment under this tag through the support fragment manager, with
    // the listener field as its callback.
    DatePickerDialog.newInstance(this.dateSetListener, year, month, day).show(this$2.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
  }

  // Shows the picked date as "yyyy MM dd" and as a "dd Mon yyyy" label (month is 1-based).
  public void populateSetDate(int year, int month, int day)
  {
    TextView dateView = (TextView)this.val$dialog.findViewById(R.id.editText2);
    TextView dateLabelView = (TextView)this.val$dialog.findViewById(R.id.editText22);
    // Example with Y as the unpadded year: month 1 day 5 gives "Y 01 05" and "05 Jan Y", while day
    // 23 gives "Y 01 23" and "23 Jan Y".
    if ((month == 1) && (day < 10))
    {
      dateView.setText(year + " 01 0" + day);
      // The label is also saved on the shared object, in a field chosen by month and by whether
      // the day was padded, so the twelve months and two cases touch twenty-four distinct fields.
      this$2.this$1.this$0.unusedTextE0 = "0" + day + " Jan " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextE0);
    }
    else if (month == 1)
    {
      dateView.setText(year + " 01 " + day);
      this$2.this$1.this$0.unusedTextS = day + " Jan " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextS);
    }
    // Each month test is a fresh if, not an else-if, so every test is evaluated even after a
    // match, but the views are written only once.
    if ((month == 2) && (day < 10))
    {
      dateView.setText(year + " 02 0" + day);
      this$2.this$1.this$0.unusedTextF0 = "0" + day + " Feb " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextF0);
    }
    else if (month == 2)
    {
      dateView.setText(year + " 02 " + day);
      this$2.this$1.this$0.unusedTextT = day + " Feb " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextT);
    }
    if ((month == 3) && (day < 10))
    {
      dateView.setText(year + " 03 0" + day);
      this$2.this$1.this$0.unusedTextG0 = "0" + day + " Mar " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextG0);
    }
    else if (month == 3)
    {
      dateView.setText(year + " 03 " + day);
      this$2.this$1.this$0.unusedTextU = day + " Mar " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextU);
    }
    if ((month == 4) && (day < 10))
    {
      dateView.setText(year + " 04 0" + day);
      this$2.this$1.this$0.unusedTextH0 = "0" + day + " Apr " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextH0);
    }
    else if (month == 4)
    {
      dateView.setText(year + " 04 " + day);
      this$2.this$1.this$0.unusedTextV = day + " Apr " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextV);
    }
    if ((month == 5) && (day < 10))
    {
      dateView.setText(year + " 05 0" + day);
      this$2.this$1.this$0.unusedTextI0 = "0" + day + " May " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextI0);
    }
    else if (month == 5)
    {
      dateView.setText(year + " 05 " + day);
      this$2.this$1.this$0.unusedTextW = day + " May " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextW);
    }
    if ((month == 6) && (day < 10))
    {
      dateView.setText(year + " 06 0" + day);
      this$2.this$1.this$0.unusedTextJ0 = "0" + day + " Jun " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextJ0);
    }
    else if (month == 6)
    {
      dateView.setText(year + " 06 " + day);
      this$2.this$1.this$0.unusedTextX = day + " Jun " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextX);
    }
    if ((month == 7) && (day < 10))
    {
      dateView.setText(year + " 07 0" + day);
      this$2.this$1.this$0.unusedTextK0 = "0" + day + " Jul " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextK0);
    }
    else if (month == 7)
    {
      dateView.setText(year + " 07 " + day);
      this$2.this$1.this$0.unusedTextY = day + " Jul " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextY);
    }
    if ((month == 8) && (day < 10))
    {
      dateView.setText(year + " 08 0" + day);
      this$2.this$1.this$0.unusedTextL0 = "0" + day + " Aug " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextL0);
    }
    else if (month == 8)
    {
      dateView.setText(year + " 08 " + day);
      this$2.this$1.this$0.unusedTextZ = day + " Aug " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextZ);
    }
    // September to December follow the same pattern; only the month digits, the abbreviation and
    // the target field change.
    if ((month == 9) && (day < 10))
    {
      dateView.setText(year + " 09 0" + day);
      this$2.this$1.this$0.unusedTextM0 = "0" + day + " Sep " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextM0);
    }
    else if (month == 9)
    {
      dateView.setText(year + " 09 " + day);
      this$2.this$1.this$0.unusedTextA0 = day + " Sep " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextA0);
    }
    if ((month == 10) && (day < 10))
    {
      dateView.setText(year + " 10 0" + day);
      this$2.this$1.this$0.unusedTextN0 = "0" + day + " Oct " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextN0);
    }
    else if (month == 10)
    {
      dateView.setText(year + " 10 " + day);
      this$2.this$1.this$0.unusedTextB0 = day + " Oct " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextB0);
    }
    if ((month == 11) && (day < 10))
    {
      dateView.setText(year + " 11 0" + day);
      this$2.this$1.this$0.unusedTextO0 = "0" + day + " Nov " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextO0);
    }
    else if (month == 11)
    {
      dateView.setText(year + " 11 " + day);
      this$2.this$1.this$0.unusedTextC0 = day + " Nov " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextC0);
    }
    if ((month == 12) && (day < 10))
    {
      dateView.setText(year + " 12 0" + day);
      this$2.this$1.this$0.unusedTextP0 = "0" + day + " Dec " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextP0);
    }
    else if (month == 12)
    {
      dateView.setText(year + " 12 " + day);
      this$2.this$1.this$0.unusedTextD0 = day + " Dec " + year;
      dateLabelView.setText(this$2.this$1.this$0.unusedTextD0);
    }
  }
}
