/*
 * Lets a user pick a date for the dialog's two text fields. A click shows a material date picker
 * preset to today, and the picked date comes back through the listener built in the constructor,
 * which passes it to populateSetDate. That method writes a "year MM DD" form into editText1 and a
 * "DD Mon year" form into editText11. It also stores the second form on the history activity
 * reached through parent.outer.history, in a field chosen by the month and by whether the day is
 * below 10.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Inventory_Indent_History$6$3$2
  implements View.OnClickListener
{
  /**
   * Reached as parent.outer.history for the fragment manager that hosts the picker and for the
   * fields that receive the display text.
   */
  final Inventory_Indent_History$6$3 parent;
  /**
   * Both text views are looked up from this dialog on every call to populateSetDate, so they must
   * exist in its layout or setText would be called on null.
   */
  final Dialog dialog;
  /**
   * Built once in the constructor and reused by every picker that onClick shows.
   */
  DatePickerDialog.OnDateSetListener dateSetListener;
  
  Inventory_Indent_History$6$3$2(Inventory_Indent_History$6$3 parent, Dialog dialog)
  {
    this.parent = parent;
    this.dialog = dialog;
    // The picker reports zero-based months; populateSetDate expects 1..12
    this.dateSetListener = new DatePickerDialog.OnDateSetListener() {

      @Override
      public void onDateSet(DatePickerDialog view, int year,
          int monthOfYear, int dayOfMonth) {
        populateSetDate(year, monthOfYear + 1, dayOfMonth);
      }
    };
  }
  
  @Override
  public void onClick(View view)
  {
    // Current date in the default time zone, used only as the picker's starting selection.
    Calendar calendar = Calendar.getInstance();
    // The fields read are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, which
    // matches what the picker takes as its initial month.
    DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.parent.outer.history.getSupportFragmentManager(), "Datepickerdialog");
  }
  
  /**
   * The month is 1..12 as passed by the listener, and a value outside that range matches no
   * branch, so neither text view nor any history field changes. Each month has its own if/else
   * pair and a month can match only one pair, so a valid month sets exactly one text pair.
   */
  public void populateSetDate(int year, int month, int day)
  {
    TextView mTextEdit = (TextView)this.dialog.findViewById(R.id.editText1);
    TextView mTextSelect = (TextView)this.dialog.findViewById(R.id.editText11);
    // Days 1..9 get a leading "0" in both forms: for month 1 and day 7, the first field gets the
    // year followed by " 01 07", and the second gets "07 Jan " followed by the year.
    if ((month == 1) && (day < 10))
    {
      mTextEdit.setText(year + " " + "01 " + "0" + day);
      this.parent.outer.history.unusedTextE0 = ("0" + day + " Jan " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextE0);
    }
    else if (month == 1)
    {
      mTextEdit.setText(year + " " + "01 " + day);
      this.parent.outer.history.unusedTextS = (day + " Jan " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextS);
    }
    // This is a separate if rather than an else-if, but once one month's pair has run, every later
    // check fails.
    if ((month == 2) && (day < 10))
    {
      mTextEdit.setText(year + " " + "02 " + "0" + day);
      this.parent.outer.history.unusedTextF0 = ("0" + day + " Feb " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextF0);
    }
    else if (month == 2)
    {
      mTextEdit.setText(year + " " + "02 " + day);
      this.parent.outer.history.unusedTextT = (day + " Feb " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextT);
    }
    if ((month == 3) && (day < 10))
    {
      mTextEdit.setText(year + " " + "03 " + "0" + day);
      this.parent.outer.history.unusedTextG0 = ("0" + day + " Mar " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextG0);
    }
    else if (month == 3)
    {
      mTextEdit.setText(year + " " + "03 " + day);
      this.parent.outer.history.unusedTextU = (day + " Mar " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextU);
    }
    if ((month == 4) && (day < 10))
    {
      mTextEdit.setText(year + " " + "04 " + "0" + day);
      this.parent.outer.history.unusedTextH0 = ("0" + day + " Apr " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextH0);
    }
    else if (month == 4)
    {
      mTextEdit.setText(year + " " + "04 " + day);
      this.parent.outer.history.unusedTextV = (day + " Apr " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextV);
    }
    if ((month == 5) && (day < 10))
    {
      mTextEdit.setText(year + " " + "05 " + "0" + day);
      this.parent.outer.history.unusedTextI0 = ("0" + day + " May " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextI0);
    }
    else if (month == 5)
    {
      mTextEdit.setText(year + " " + "05 " + day);
      this.parent.outer.history.unusedTextW = (day + " May " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextW);
    }
    if ((month == 6) && (day < 10))
    {
      mTextEdit.setText(year + " " + "06 " + "0" + day);
      this.parent.outer.history.unusedTextJ0 = ("0" + day + " Jun " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextJ0);
    }
    else if (month == 6)
    {
      mTextEdit.setText(year + " " + "06 " + day);
      this.parent.outer.history.unusedTextX = (day + " Jun " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextX);
    }
    if ((month == 7) && (day < 10))
    {
      mTextEdit.setText(year + " " + "07 " + "0" + day);
      this.parent.outer.history.unusedTextK0 = ("0" + day + " Jul " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextK0);
    }
    else if (month == 7)
    {
      mTextEdit.setText(year + " " + "07 " + day);
      this.parent.outer.history.unusedTextY = (day + " Jul " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextY);
    }
    if ((month == 8) && (day < 10))
    {
      mTextEdit.setText(year + " " + "08 " + "0" + day);
      this.parent.outer.history.unusedTextL0 = ("0" + day + " Aug " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextL0);
    }
    else if (month == 8)
    {
      mTextEdit.setText(year + " " + "08 " + day);
      this.parent.outer.history.unusedTextZ = (day + " Aug " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextZ);
    }
    if ((month == 9) && (day < 10))
    {
      mTextEdit.setText(year + " " + "09 " + "0" + day);
      this.parent.outer.history.unusedTextM0 = ("0" + day + " Sep " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextM0);
    }
    else if (month == 9)
    {
      mTextEdit.setText(year + " " + "09 " + day);
      // From September on, the unpadded branch also stores into a field whose name ends in 0. Each
      // month still writes its own two fields.
      this.parent.outer.history.unusedTextA0 = (day + " Sep " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextA0);
    }
    if ((month == 10) && (day < 10))
    {
      mTextEdit.setText(year + " " + "10 " + "0" + day);
      this.parent.outer.history.unusedTextN0 = ("0" + day + " Oct " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextN0);
    }
    else if (month == 10)
    {
      mTextEdit.setText(year + " " + "10 " + day);
      this.parent.outer.history.unusedTextB0 = (day + " Oct " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextB0);
    }
    if ((month == 11) && (day < 10))
    {
      mTextEdit.setText(year + " " + "11 " + "0" + day);
      this.parent.outer.history.unusedTextO0 = ("0" + day + " Nov " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextO0);
    }
    else if (month == 11)
    {
      mTextEdit.setText(year + " " + "11 " + day);
      this.parent.outer.history.unusedTextC0 = (day + " Nov " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextC0);
    }
    // This is the last pair; for example, month 12 with day 5 gives the year then " 12 05", and
    // "05 Dec " then the year.
    if ((month == 12) && (day < 10))
    {
      mTextEdit.setText(year + " " + "12 " + "0" + day);
      this.parent.outer.history.unusedTextP0 = ("0" + day + " Dec " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextP0);
    }
    else if (month == 12)
    {
      mTextEdit.setText(year + " " + "12 " + day);
      this.parent.outer.history.unusedTextD0 = (day + " Dec " + year);
      mTextSelect.setText(this.parent.outer.history.unusedTextD0);
    }
  }
}
