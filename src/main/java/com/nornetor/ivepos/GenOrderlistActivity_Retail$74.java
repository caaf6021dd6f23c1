/*
 * Shows a material-style date picker limited to dates up to today when clicked. The date is
 * written into two text fields of the given dialog rather than the activity's rootView. The $74$1
 * listener stores the picked values in the activity's year1, month1 and day1 and calls
 * populateSetDate. That method renders a space-separated numeric date into editText1_dialog and a
 * day-month-year label into editText11_dialog. It also saves the label in the activity's field for
 * that month, a padded one for days below ten, and the other date listeners write these same
 * fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Holds one dialog and one listener for its whole life, so every picker opened from here writes
 * into the same dialog's fields.
 */
class GenOrderlistActivity_Retail$74 implements View.OnClickListener {
   final GenOrderlistActivity_Retail activity;
   /**
    * The dialog whose views populateSetDate fills. It is searched each time a date is set, so it
    * must still contain both ids at that point.
    */
   final Dialog dialogBox;
   DatePickerDialog.OnDateSetListener dateSetListener;

   GenOrderlistActivity_Retail$74(GenOrderlistActivity_Retail activity, Dialog dialogBox) {
      this.activity = activity;
      this.dialogBox = dialogBox;
      // Built once, so every picker onClick creates shares a single listener that routes back to
      // this object.
      this.dateSetListener = new GenOrderlistActivity_Retail$74$1(this);
   }

   @Override
   public void onClick(View view) {
      Calendar calendar = Calendar.getInstance();
      // newInstance takes a zero-based month, which Calendar.MONTH supplies, so the picker opens
      // on today's date.
      DatePickerDialog picker = DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      // A second Calendar.getInstance(), taken just after the first, sets the upper limit: days
      // after today are disabled, while earlier dates remain selectable.
      picker.setMaxDate(Calendar.getInstance());
      // The picker is a fragment, so it is shown through the host's support fragment manager under
      // the tag 'Datepickerdialog'.
      picker.show(this.activity.getActivity().getSupportFragmentManager(), "Datepickerdialog");
   }

   // Writes the picked date as "yyyy MM dd" and as "dd Mon yyyy" into the two dialog fields.
   public void populateSetDate(int year, int month, int day) {
      // The lookup runs on the dialog, not on rootView; if either id is absent, findViewById
      // returns null and setText throws.
      TextView dateView = (TextView)this.dialogBox.findViewById(R.id.editText1_dialog);
      TextView displayView = (TextView)this.dialogBox.findViewById(R.id.editText11_dialog);
      StringBuilder builder;
      // Month arrives one-based. For 2024, 1, 7 the fields read '2024 01 07' and '07 Jan 2024',
      // and the latter is saved in janDatePadded.
      if(month == 1 && day < 10) {
         dateView.setText(year + " 01 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Jan ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.janDatePadded = builder.toString();
         displayView.setText(this.activity.janDatePadded);
      } else if(month == 1) {
         dateView.setText(year + " 01 " + day);
         this.activity.janDate = day + " Jan " + year;
         displayView.setText(this.activity.janDate);
      }

      // The twelve month blocks are separate if/else pairs, but only the one matching month fires.
      // Values outside 1 to 12 leave both fields and the activity unchanged.
      if(month == 2 && day < 10) {
         dateView.setText(year + " 02 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Feb ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.febDatePadded = builder.toString();
         displayView.setText(this.activity.febDatePadded);
      } else if(month == 2) {
         dateView.setText(year + " 02 " + day);
         this.activity.febDate = day + " Feb " + year;
         displayView.setText(this.activity.febDate);
      }

      if(month == 3 && day < 10) {
         dateView.setText(year + " 03 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Mar ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.marDatePadded = builder.toString();
         displayView.setText(this.activity.marDatePadded);
      } else if(month == 3) {
         dateView.setText(year + " 03 " + day);
         this.activity.marDate = day + " Mar " + year;
         displayView.setText(this.activity.marDate);
      }

      if(month == 4 && day < 10) {
         dateView.setText(year + " 04 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Apr ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.aprDatePadded = builder.toString();
         displayView.setText(this.activity.aprDatePadded);
      } else if(month == 4) {
         dateView.setText(year + " 04 " + day);
         this.activity.aprDate = day + " Apr " + year;
         displayView.setText(this.activity.aprDate);
      }

      if(month == 5 && day < 10) {
         dateView.setText(year + " 05 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" May ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.mayDatePadded = builder.toString();
         displayView.setText(this.activity.mayDatePadded);
      } else if(month == 5) {
         dateView.setText(year + " 05 " + day);
         this.activity.mayDate = day + " May " + year;
         displayView.setText(this.activity.mayDate);
      }

      if(month == 6 && day < 10) {
         dateView.setText(year + " 06 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Jun ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.junDatePadded = builder.toString();
         displayView.setText(this.activity.junDatePadded);
      } else if(month == 6) {
         dateView.setText(year + " 06 " + day);
         this.activity.junDate = day + " Jun " + year;
         displayView.setText(this.activity.junDate);
      }

      if(month == 7 && day < 10) {
         dateView.setText(year + " 07 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Jul ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.julDatePadded = builder.toString();
         displayView.setText(this.activity.julDatePadded);
      } else if(month == 7) {
         dateView.setText(year + " 07 " + day);
         this.activity.julDate = day + " Jul " + year;
         displayView.setText(this.activity.julDate);
      }

      if(month == 8 && day < 10) {
         dateView.setText(year + " 08 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Aug ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.augDatePadded = builder.toString();
         displayView.setText(this.activity.augDatePadded);
      } else if(month == 8) {
         dateView.setText(year + " 08 " + day);
         this.activity.augDate = day + " Aug " + year;
         displayView.setText(this.activity.augDate);
      }

      if(month == 9 && day < 10) {
         dateView.setText(year + " 09 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Sep ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.sepDatePadded = builder.toString();
         displayView.setText(this.activity.sepDatePadded);
      } else if(month == 9) {
         dateView.setText(year + " 09 " + day);
         this.activity.sepDate = day + " Sep " + year;
         displayView.setText(this.activity.sepDate);
      }

      // From October on the month literal already has two digits, so only the day is padded: 2023,
      // 10, 4 gives '2023 10 04'.
      if(month == 10 && day < 10) {
         dateView.setText(year + " 10 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Oct ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.octDatePadded = builder.toString();
         displayView.setText(this.activity.octDatePadded);
      } else if(month == 10) {
         dateView.setText(year + " 10 " + day);
         this.activity.octDate = day + " Oct " + year;
         displayView.setText(this.activity.octDate);
      }

      if(month == 11 && day < 10) {
         dateView.setText(year + " 11 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Nov ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.novDatePadded = builder.toString();
         displayView.setText(this.activity.novDatePadded);
      } else if(month == 11) {
         dateView.setText(year + " 11 " + day);
         this.activity.novDate = day + " Nov " + year;
         displayView.setText(this.activity.novDate);
      }

      // With the maximum set to today, December can be picked only for a past year or when today
      // falls in December; the formatting matches the other months.
      if(month == 12 && day < 10) {
         dateView.setText(year + " 12 0" + day);
         builder = (new StringBuilder()).append("0").append(day).append(" Dec ");
         GenOrderlistActivity_Retail retail = this.activity;
         builder.append(year);
         retail.decDatePadded = builder.toString();
         displayView.setText(this.activity.decDatePadded);
      } else if(month == 12) {
         dateView.setText(year + " 12 " + day);
         this.activity.decDate = day + " Dec " + year;
         displayView.setText(this.activity.decDate);
      }

   }
}
