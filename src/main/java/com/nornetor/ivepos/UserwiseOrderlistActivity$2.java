/*
 * Handles clicks on the first date field by opening a date picker preset to today. The nested
 * date-set listener, built in the constructor, sends the chosen date back to populateSetDate with
 * a one-based month. populateSetDate writes the date into two text views under the root view, one
 * as "yyyy MM dd" and one as "dd Mon yyyy". It also saves the label text in the activity's field
 * for that month and padding.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class UserwiseOrderlistActivity$2
  implements View.OnClickListener
{
  /**
   * Owning activity: it supplies the fragment manager for the dialog and holds the date and
   * per-month label fields written here.
   */
  final UserwiseOrderlistActivity activity;
  /**
   * The view searched for both text fields; populateSetDate looks them up again on every call.
   */
  final View root;
  DatePickerDialog.OnDateSetListener dateSetListener;

  UserwiseOrderlistActivity$2(UserwiseOrderlistActivity activity, View root)
  {
    this.activity = activity;
    this.root = root;
    // Created once per click listener, so every dialog opened from this listener reports to the
    // same callback and root view.
    this.dateSetListener = new UserwiseOrderlistActivity$2$1(this);
  }
  
  @Override
  public void onClick(View view)
  {
    // The fields read are YEAR, zero-based MONTH and DAY_OF_MONTH, which match what
    // newInstance takes.
    Calendar calendar = Calendar.getInstance();
    // A new dialog is built on each click, so the preselected date is always today rather than the
    // last date picked.
    DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.activity.getActivity().getSupportFragmentManager(), "Datepickerdialog");
  }
  
  // Writes the chosen date as "yyyy MM dd" and as "dd Mon yyyy" into the two text fields
  public void populateSetDate(int year, int month, int day)
  {
    // Both ids must exist under root: findViewById returns null for a missing id, and the setText
    // calls below would then throw.
    TextView dateView = (TextView)this.root.findViewById(R.id.editText1);
    TextView labelView = (TextView)this.root.findViewById(R.id.editText11);
    // Each month has its own pair of blocks, and only one pair can match the single month value. A
    // month outside 1 to 12 changes neither field nor any stored label.
    if ((month == 1) && (day < 10))
    {
      // A leading zero keeps the day at two digits: day 7 in month 1 gives the year followed by "
      // 01 07".
      dateView.setText(year + " 01 " + "0" + day);
      // Padded and unpadded labels go to separate activity fields, so a later pick of the other
      // kind leaves the earlier label in place.
      this.activity.paddedJanDate = ("0" + day + " Jan " + year);
      labelView.setText(this.activity.paddedJanDate);
    }
    else if (month == 1)
    {
      // Days from 10 up already have two digits and are written unchanged: day 15 gives the year
      // followed by " 01 15".
      dateView.setText(year + " 01 " + day);
      this.activity.janDate = (day + " Jan " + year);
      labelView.setText(this.activity.janDate);
    }
    if ((month == 2) && (day < 10))
    {
      dateView.setText(year + " 02 " + "0" + day);
      this.activity.paddedFebDate = ("0" + day + " Feb " + year);
      labelView.setText(this.activity.paddedFebDate);
    }
    else if (month == 2)
    {
      dateView.setText(year + " 02 " + day);
      this.activity.febDate = (day + " Feb " + year);
      labelView.setText(this.activity.febDate);
    }
    if ((month == 3) && (day < 10))
    {
      dateView.setText(year + " 03 " + "0" + day);
      this.activity.paddedMarDate = ("0" + day + " Mar " + year);
      labelView.setText(this.activity.paddedMarDate);
    }
    else if (month == 3)
    {
      dateView.setText(year + " 03 " + day);
      this.activity.marDate = (day + " Mar " + year);
      labelView.setText(this.activity.marDate);
    }
    if ((month == 4) && (day < 10))
    {
      dateView.setText(year + " 04 " + "0" + day);
      this.activity.paddedAprDate = ("0" + day + " Apr " + year);
      labelView.setText(this.activity.paddedAprDate);
    }
    else if (month == 4)
    {
      dateView.setText(year + " 04 " + day);
      this.activity.aprDate = (day + " Apr " + year);
      labelView.setText(this.activity.aprDate);
    }
    if ((month == 5) && (day < 10))
    {
      dateView.setText(year + " 05 " + "0" + day);
      this.activity.paddedMayDate = ("0" + day + " May " + year);
      labelView.setText(this.activity.paddedMayDate);
    }
    else if (month == 5)
    {
      dateView.setText(year + " 05 " + day);
      this.activity.mayDate = (day + " May " + year);
      labelView.setText(this.activity.mayDate);
    }
    // Every later block repeats this pattern; only the two-digit month and its three-letter name
    // change.
    if ((month == 6) && (day < 10))
    {
      dateView.setText(year + " 06 " + "0" + day);
      this.activity.paddedJunDate = ("0" + day + " Jun " + year);
      labelView.setText(this.activity.paddedJunDate);
    }
    else if (month == 6)
    {
      dateView.setText(year + " 06 " + day);
      this.activity.junDate = (day + " Jun " + year);
      labelView.setText(this.activity.junDate);
    }
    if ((month == 7) && (day < 10))
    {
      dateView.setText(year + " 07 " + "0" + day);
      this.activity.paddedJulDate = ("0" + day + " Jul " + year);
      labelView.setText(this.activity.paddedJulDate);
    }
    else if (month == 7)
    {
      dateView.setText(year + " 07 " + day);
      this.activity.julDate = (day + " Jul " + year);
      labelView.setText(this.activity.julDate);
    }
    if ((month == 8) && (day < 10))
    {
      dateView.setText(year + " 08 " + "0" + day);
      this.activity.paddedAugDate = ("0" + day + " Aug " + year);
      labelView.setText(this.activity.paddedAugDate);
    }
    else if (month == 8)
    {
      dateView.setText(year + " 08 " + day);
      this.activity.augDate = (day + " Aug " + year);
      labelView.setText(this.activity.augDate);
    }
    if ((month == 9) && (day < 10))
    {
      dateView.setText(year + " 09 " + "0" + day);
      this.activity.paddedSepDate = ("0" + day + " Sep " + year);
      labelView.setText(this.activity.paddedSepDate);
    }
    else if (month == 9)
    {
      dateView.setText(year + " 09 " + day);
      this.activity.sepDate = (day + " Sep " + year);
      labelView.setText(this.activity.sepDate);
    }
    if ((month == 10) && (day < 10))
    {
      dateView.setText(year + " 10 " + "0" + day);
      this.activity.paddedOctDate = ("0" + day + " Oct " + year);
      labelView.setText(this.activity.paddedOctDate);
    }
    else if (month == 10)
    {
      dateView.setText(year + " 10 " + day);
      this.activity.octDate = (day + " Oct " + year);
      labelView.setText(this.activity.octDate);
    }
    if ((month == 11) && (day < 10))
    {
      dateView.setText(year + " 11 " + "0" + day);
      this.activity.paddedNovDate = ("0" + day + " Nov " + year);
      labelView.setText(this.activity.paddedNovDate);
    }
    else if (month == 11)
    {
      dateView.setText(year + " 11 " + day);
      this.activity.novDate = (day + " Nov " + year);
      labelView.setText(this.activity.novDate);
    }
    if ((month == 12) && (day < 10))
    {
      dateView.setText(year + " 12 " + "0" + day);
      this.activity.paddedDecDate = ("0" + day + " Dec " + year);
      labelView.setText(this.activity.paddedDecDate);
    }
    else if (month == 12)
    {
      // December is the last case; the +1 applied to the picker's zero-based month keeps the value
      // within 1 to 12.
      dateView.setText(year + " 12 " + day);
      this.activity.decDate = (day + " Dec " + year);
      labelView.setText(this.activity.decDate);
    }
  }
}
