/*
 * Opens a date picker on click and writes the chosen date into the dobedit view of the dialog
 * captured at construction. The picker starts at today and reports to the nested listener, which
 * saves the date on the outer object and calls populateSetDate. That method formats day, short
 * month name and year, and also keeps the string in one of twenty-four per-month fields on the
 * outer object.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class CustomerActivity$3$1 implements View.OnClickListener {
   final /* synthetic */ Dialog val$dialog;
   final /* synthetic */ CustomerActivity$3 this$1;

   CustomerActivity$3$1(CustomerActivity$3 this$1, Dialog var2) {
      this.this$1 = this$1;
      this.val$dialog = var2;
   }

   /**
    * Created once per click listener, so every picker opened from it reports to the same nested
    * listener, which reaches back through this object to the dialog.
    */
   DatePickerDialog.OnDateSetListener dateSetListener = new CustomerActivity$3$1$1(this);

   @Override
   public void onClick(View v) {
      Calendar calendar = Calendar.getInstance();
      // Calendar.MONTH is zero-based, like the month the picker returns, so the preset is today in
      // the device's default time zone.
      DatePickerDialog dpd = DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      // Shows the picker as a fragment under this tag in the activity's support fragment manager.
      dpd.show(this.this$1.this$0.getActivity().getSupportFragmentManager(), "Datepickerdialog");
   }

   // month is 1-based; days below 10 get a leading zero
   public void populateSetDate(int year, int month, int day) {
      // Looked up in the captured dialog rather than the activity, so the dialog's layout must
      // contain a view with this id.
      TextView dobedit = (TextView) this.val$dialog.findViewById(R.id.dobedit);
      // Each month has a padded and an unpadded field. Only the matched month's field is
      // overwritten, so other months' fields keep earlier values. For example, day 7 of month 1
      // stores "07 Jan " plus the year in janDobPadded.
      if (month == 1 && day < 10) {
         this.this$1.this$0.janDobPadded = "0" + day + " Jan " + year;
         dobedit.setText(this.this$1.this$0.janDobPadded);
      } else if (month == 1) {
         this.this$1.this$0.janDob = day + " Jan " + year;
         dobedit.setText(this.this$1.this$0.janDob);
      }

      // The month blocks are separate if statements, but month holds one value, so at most one
      // block fires.
      if (month == 2 && day < 10) {
         this.this$1.this$0.febDobPadded = "0" + day + " Feb " + year;
         dobedit.setText(this.this$1.this$0.febDobPadded);
      } else if (month == 2) {
         this.this$1.this$0.febDob = day + " Feb " + year;
         dobedit.setText(this.this$1.this$0.febDob);
      }

      if (month == 3 && day < 10) {
         this.this$1.this$0.marDobPadded = "0" + day + " Mar " + year;
         dobedit.setText(this.this$1.this$0.marDobPadded);
      } else if (month == 3) {
         this.this$1.this$0.marDob = day + " Mar " + year;
         dobedit.setText(this.this$1.this$0.marDob);
      }

      if (month == 4 && day < 10) {
         this.this$1.this$0.aprDobPadded = "0" + day + " Apr " + year;
         dobedit.setText(this.this$1.this$0.aprDobPadded);
      } else if (month == 4) {
         this.this$1.this$0.aprDob = day + " Apr " + year;
         dobedit.setText(this.this$1.this$0.aprDob);
      }

      if (month == 5 && day < 10) {
         this.this$1.this$0.mayDobPadded = "0" + day + " May " + year;
         dobedit.setText(this.this$1.this$0.mayDobPadded);
      } else if (month == 5) {
         this.this$1.this$0.mayDob = day + " May " + year;
         dobedit.setText(this.this$1.this$0.mayDob);
      }

      if (month == 6 && day < 10) {
         this.this$1.this$0.junDobPadded = "0" + day + " Jun " + year;
         dobedit.setText(this.this$1.this$0.junDobPadded);
      } else if (month == 6) {
         this.this$1.this$0.junDob = day + " Jun " + year;
         dobedit.setText(this.this$1.this$0.junDob);
      }

      if (month == 7 && day < 10) {
         this.this$1.this$0.julDobPadded = "0" + day + " Jul " + year;
         dobedit.setText(this.this$1.this$0.julDobPadded);
      } else if (month == 7) {
         this.this$1.this$0.julDob = day + " Jul " + year;
         dobedit.setText(this.this$1.this$0.julDob);
      }

      if (month == 8 && day < 10) {
         this.this$1.this$0.augDobPadded = "0" + day + " Aug " + year;
         dobedit.setText(this.this$1.this$0.augDobPadded);
      } else if (month == 8) {
         this.this$1.this$0.augDob = day + " Aug " + year;
         dobedit.setText(this.this$1.this$0.augDob);
      }

      if (month == 9 && day < 10) {
         this.this$1.this$0.sepDobPadded = "0" + day + " Sep " + year;
         dobedit.setText(this.this$1.this$0.sepDobPadded);
      } else if (month == 9) {
         this.this$1.this$0.sepDob = day + " Sep " + year;
         dobedit.setText(this.this$1.this$0.sepDob);
      }

      // Day 15 of month 10 takes the else branch, giving "15 Oct " plus the year with no padding.
      if (month == 10 && day < 10) {
         this.this$1.this$0.octDobPadded = "0" + day + " Oct " + year;
         dobedit.setText(this.this$1.this$0.octDobPadded);
      } else if (month == 10) {
         this.this$1.this$0.octDob = day + " Oct " + year;
         dobedit.setText(this.this$1.this$0.octDob);
      }

      if (month == 11 && day < 10) {
         this.this$1.this$0.novDobPadded = "0" + day + " Nov " + year;
         dobedit.setText(this.this$1.this$0.novDobPadded);
      } else if (month == 11) {
         this.this$1.this$0.novDob = day + " Nov " + year;
         dobedit.setText(this.this$1.this$0.novDob);
      }

      // A month outside 1 to 12 matches no block, so the text view and all fields stay unchanged.
      if (month == 12 && day < 10) {
         this.this$1.this$0.decDobPadded = "0" + day + " Dec " + year;
         dobedit.setText(this.this$1.this$0.decDobPadded);
      } else if (month == 12) {
         this.this$1.this$0.decDob = day + " Dec " + year;
         dobedit.setText(this.this$1.this$0.decDob);
      }

   }
}
