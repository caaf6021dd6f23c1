/*
 * Lets the user set the second date pair of the indent dialog. A click opens a
 * materialdatetimepicker dialog on the current day. The stored dateSetListener records the pick in
 * the activity's year, month and day fields and calls populateSetDate with a 1-based month.
 * populateSetDate writes editText2 as the year, two-digit month and two-digit day, and editText22
 * as a label such as "07 Mar " followed by the year. It also saves the label in the same per-month
 * activity fields the first date handler uses, so each pick overwrites the other's value for that
 * month.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Inventory_Indent_Processing$4$6 implements View.OnClickListener {
    final Inventory_Indent_Processing$4 this$1;
    /**
     * Created once per handler, so every picker opened from this button calls back into the same
     * populateSetDate.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    Inventory_Indent_Processing$4$6(final Inventory_Indent_Processing$4 this$1) {
        this.this$1 = this$1;
        // The listener holds this handler, which gives it both the activity fields and
        // populateSetDate.
        this.dateSetListener = new Inventory_Indent_Processing$4$6$1(this);
    }

    public void onClick(final View view) {
        final Calendar calendar = Calendar.getInstance();
        // The fields read are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today and not on a date chosen earlier.
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this.dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The picker is a fragment dialog, so it is shown through the activity's support fragment
        // manager.
        datePickerDialog.show(this.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    // Shows the picked date (month is 1-based) in both date fields of the indent dialog.
    public void populateSetDate(final int year, final int month, final int day) {
        // Looked up in indentDialog on every call, so a date set after that dialog is gone has no
        // views to fill.
        final TextView dateValueView = (TextView)this.this$1.this$0.indentDialog.findViewById(R.id.editText2);
        final TextView dateLabelView = (TextView)this.this$1.this$0.indentDialog.findViewById(R.id.editText22);
        // One labelled block per month value; a non-matching block breaks out at once. Months 1 to
        // 12 each reach exactly one block, and any other value writes nothing.
        janBlock: {
            if (month != 1) {
                break janBlock;
            }
            // Day 2 gives the year followed by " 01 02", and the label "02 Jan " plus the year in
            // janDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 01 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Jan ");
                sb.append(year);
                activity.janDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.janDatePadded);
            }
            else {
                // Day 17 needs no padding and gives " 01 17" and "17 Jan " plus the year in
                // janDate.
                dateValueView.setText((CharSequence)(year + " 01 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Jan ");
                sb.append(year);
                activity.janDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.janDate);
            }
        }
        // Still tested after a January match; the month check makes it do nothing then.
        febBlock: {
            if (month != 2) {
                break febBlock;
            }
            // Day 6 gives " 02 06" after the year and "06 Feb " plus the year, stored in
            // febDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 02 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Feb ");
                sb.append(year);
                activity.febDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.febDatePadded);
            }
            else {
                // Day 14 gives " 02 14" and "14 Feb " plus the year, stored in febDate; the day is
                // written as given.
                dateValueView.setText((CharSequence)(year + " 02 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Feb ");
                sb.append(year);
                activity.febDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.febDate);
            }
        }
        marBlock: {
            if (month != 3) {
                break marBlock;
            }
            // Day 9, the last padded day, gives " 03 09" and "09 Mar " plus the year in
            // marDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 03 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Mar ");
                sb.append(year);
                activity.marDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.marDatePadded);
            }
            else {
                // Day 10, the first unpadded day, gives " 03 10" and "10 Mar " plus the year in
                // marDate.
                dateValueView.setText((CharSequence)(year + " 03 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Mar ");
                sb.append(year);
                activity.marDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.marDate);
            }
        }
        aprBlock: {
            if (month != 4) {
                break aprBlock;
            }
            // Day 1 gives " 04 01" after the year; the zero is a literal, and the day is added as
            // a number.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 04 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Apr ");
                sb.append(year);
                activity.aprDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.aprDatePadded);
            }
            else {
                // Day 20 gives " 04 20" and the label "20 Apr " plus the year, held in aprDate.
                dateValueView.setText((CharSequence)(year + " 04 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Apr ");
                sb.append(year);
                activity.aprDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.aprDate);
            }
        }
        mayBlock: {
            if (month != 5) {
                break mayBlock;
            }
            // The label is saved on the activity and then read back from that field to show it;
            // day 3 gives "03 May " plus the year.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 05 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" May ");
                sb.append(year);
                activity.mayDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.mayDatePadded);
            }
            else {
                // Day 31 gives " 05 31" after the year and "31 May " plus the year in mayDate.
                dateValueView.setText((CharSequence)(year + " 05 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" May ");
                sb.append(year);
                activity.mayDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.mayDate);
            }
        }
        junBlock: {
            if (month != 6) {
                break junBlock;
            }
            // Day 7 gives " 06 07" and "07 Jun " plus the year, kept in junDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 06 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Jun ");
                sb.append(year);
                activity.junDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.junDatePadded);
            }
            else {
                // Day 18 gives " 06 18" and "18 Jun " plus the year, kept in junDate.
                dateValueView.setText((CharSequence)(year + " 06 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Jun ");
                sb.append(year);
                activity.junDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.junDate);
            }
        }
        julBlock: {
            if (month != 7) {
                break julBlock;
            }
            // Day 5 gives " 07 05" after the year and "05 Jul " plus the year in julDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 07 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Jul ");
                sb.append(year);
                activity.julDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.julDatePadded);
            }
            else {
                // Day 22 gives " 07 22" and "22 Jul " plus the year in julDate.
                dateValueView.setText((CharSequence)(year + " 07 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Jul ");
                sb.append(year);
                activity.julDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.julDate);
            }
        }
        augBlock: {
            if (month != 8) {
                break augBlock;
            }
            // Day 2 gives " 08 02" and the label "02 Aug " plus the year in augDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 08 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Aug ");
                sb.append(year);
                activity.augDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.augDatePadded);
            }
            else {
                // Day 16 gives " 08 16" and "16 Aug " plus the year in augDate.
                dateValueView.setText((CharSequence)(year + " 08 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Aug ");
                sb.append(year);
                activity.augDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.augDate);
            }
        }
        sepBlock: {
            if (month != 9) {
                break sepBlock;
            }
            // Day 8 gives " 09 08" after the year and "08 Sep " plus the year, stored in
            // sepDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 09 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Sep ");
                sb.append(year);
                activity.sepDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.sepDatePadded);
            }
            else {
                // Day 24 gives " 09 24" and "24 Sep " plus the year, stored in sepDate.
                dateValueView.setText((CharSequence)(year + " 09 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Sep ");
                sb.append(year);
                activity.sepDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.sepDate);
            }
        }
        octBlock: {
            if (month != 10) {
                break octBlock;
            }
            // Only the day is padded here, since "10" already has two digits: day 3 gives " 10 03"
            // and "03 Oct " plus the year.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 10 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Oct ");
                sb.append(year);
                activity.octDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.octDatePadded);
            }
            else {
                // Day 13 gives " 10 13" after the year and "13 Oct " plus the year in octDate.
                dateValueView.setText((CharSequence)(year + " 10 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Oct ");
                sb.append(year);
                activity.octDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.octDate);
            }
        }
        novBlock: {
            if (month != 11) {
                break novBlock;
            }
            // Day 4 gives " 11 04" and "04 Nov " plus the year, kept in novDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 11 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Nov ");
                sb.append(year);
                activity.novDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.novDatePadded);
            }
            else {
                // Day 27 gives " 11 27" and "27 Nov " plus the year, kept in novDate.
                dateValueView.setText((CharSequence)(year + " 11 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Nov ");
                sb.append(year);
                activity.novDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.novDate);
            }
        }
        // The final month uses a plain if, because no block follows that would need skipping.
        if (month == 12) {
            // Day 6 gives " 12 06" after the year and "06 Dec " plus the year in decDatePadded.
            if (day < 10) {
                dateValueView.setText((CharSequence)(year + " 12 0" + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append("0");
                sb.append(day);
                sb.append(" Dec ");
                sb.append(year);
                activity.decDatePadded = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.decDatePadded);
            }
            else {
                // Day 31 gives " 12 31" and "31 Dec " plus the year in decDate.
                dateValueView.setText((CharSequence)(year + " 12 " + day));
                final Inventory_Indent_Processing activity = this.this$1.this$0;
                final StringBuilder sb = new StringBuilder();
                sb.append(day);
                sb.append(" Dec ");
                sb.append(year);
                activity.decDate = sb.toString();
                dateLabelView.setText((CharSequence)this.this$1.this$0.decDate);
            }
        }
    }
}
