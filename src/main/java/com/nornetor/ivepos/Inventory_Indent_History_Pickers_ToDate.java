/*
 * Opens a date picker on today's date and, once a date is chosen, writes it into the given
 * dialog's editText2 and editText22 fields. The DateSet listener created with this object receives
 * the choice, saves it on the history activity and calls populateSetDate with the month shifted to
 * one-based. populateSetDate picks the block for that month, pads days below 10 with a zero, and
 * stores the month-name text in a per-month field of the history activity. The from-date picker
 * writes those same fields, so their value reflects whichever picker was used last.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Objects;

class Inventory_Indent_History_Pickers_ToDate implements View.OnClickListener {
        /**
         * Built during field initialization, before the constructor body, so it refers to this
         * instance as soon as the object exists.
         */
        DatePickerDialog.OnDateSetListener date = new Inventory_Indent_History_Pickers_ToDate_DateSet(this);
        final Dialog dialog;
        final Inventory_Indent_History_Pickers pickers;

        Inventory_Indent_History_Pickers_ToDate(Inventory_Indent_History_Pickers inventory_Indent_History_Pickers, Dialog dialog1) {
            pickers = inventory_Indent_History_Pickers;
            // The dialog holding editText2 and editText22; this listener only fills those fields.
            dialog = dialog1;
        }

        @Override
        public void onClick(View view) {

            // The picker always opens on the current date, since a fresh Calendar is taken on
            // every click.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog.newInstance(this.date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show(pickers.history.getSupportFragmentManager(), "Datepickerdialog");
        }

        // Shows the picked date as "yyyy MM dd" and as "dd Mon yyyy"
        public void populateSetDate(int year, int month, int day) {

            // Looked up on every call, so both views must be present in the dialog when the date
            // arrives.
            TextView to_date = (TextView) dialog.findViewById(R.id.editText2);
            TextView display_date = (TextView) dialog.findViewById(R.id.editText22);

            // With day 4 in month 1, to_date shows the year followed by " 01 04" and display_date
            // shows "04 Jan" followed by the year.
            if (Objects.equals(month,1) && day < 10) {
                to_date.setText(year + " 01 0" + day + "");
                pickers.history.paddedJanDate = "0" + day + " Jan " + year;
                display_date.setText(pickers.history.paddedJanDate);
            } else if (Objects.equals(month,1)) {
                to_date.setText(year + " 01 " + day+"");
                pickers.history.janDate = day + " Jan " + year;
                display_date.setText(pickers.history.janDate);
            }

            // The month chains are separate ifs, and no more than one of them matches; a month
            // outside 1 to 12 changes nothing.
            if (Objects.equals(month,2)&&day<10) {
                to_date.setText(year+" 02 0"+day);
                pickers.history.paddedFebDate = "0"+day+" Feb "+year;
                display_date.setText(pickers.history.paddedFebDate);
            }else
            if (Objects.equals(month,2)) {
                // Only this month's field is written, so fields for other months keep whatever
                // text earlier picks left there.
                to_date.setText(year+" 02 "+ day+"");
                pickers.history.febDate = day+" Feb "+year;
                display_date.setText(pickers.history.febDate);
            }

            if (Objects.equals(month,3)&&day<10) {
                to_date.setText(year+" 03 0"+day);
                pickers.history.paddedMarDate = "0"+day+" Mar "+year;
                display_date.setText(pickers.history.paddedMarDate);
            }else
            if (Objects.equals(month,3)) {
                to_date.setText(year+" 03 "+day+"");
                pickers.history.marDate = day+" Mar "+year;
                display_date.setText(pickers.history.marDate);
            }

            if (Objects.equals(month,4)&&day<10) {
                to_date.setText(year+" 04 0"+day);
                pickers.history.paddedAprDate = "0"+day+" Apr "+year;
                display_date.setText(pickers.history.paddedAprDate);
            }else
            if (Objects.equals(month,4)) {
                to_date.setText(year+" 04 "+day+"");
                pickers.history.aprDate = day+" Apr "+year;
                display_date.setText(pickers.history.aprDate);
            }

            if (Objects.equals(month,5)&&day<10) {
                to_date.setText(year+" 05 0"+day);
                pickers.history.paddedMayDate = "0"+day+" May "+year;
                display_date.setText(pickers.history.paddedMayDate);
            }else
            if (Objects.equals(month,5)) {
                to_date.setText(year+" 05 "+day+"");
                pickers.history.mayDate = day+" May "+year;
                display_date.setText(pickers.history.mayDate);
            }

            if (Objects.equals(month,6)&&day<10) {
                to_date.setText(year+" 06 0"+day);
                pickers.history.paddedJunDate = "0"+day+" Jun "+year;
                display_date.setText(pickers.history.paddedJunDate);
            }else
            if (Objects.equals(month,6)) {
                to_date.setText(year+" 06 "+day+"");
                pickers.history.junDate = day+" Jun "+year;
                display_date.setText(pickers.history.junDate);
            }

            // Same pattern for July: day 9 gives " 07 09" in to_date and "09 Jul" in display_date,
            // each with the year.
            if (Objects.equals(month,7)&&day<10) {
                to_date.setText(year+" 07 0"+day);
                pickers.history.paddedJulDate = "0"+day+" Jul "+year;
                display_date.setText(pickers.history.paddedJulDate);
            }else
            if (Objects.equals(month,7)) {
                to_date.setText(year+" 07 "+day+"");
                pickers.history.julDate = day+" Jul "+year;
                display_date.setText(pickers.history.julDate);
            }

            if (Objects.equals(month,8)&&day<10) {
                to_date.setText(year+" 08 0"+day);
                pickers.history.paddedAugDate = "0"+day+" Aug "+year;
                display_date.setText(pickers.history.paddedAugDate);
            }else
            if (Objects.equals(month,8)) {
                to_date.setText(year+" 08 "+day+"");
                pickers.history.augDate = day+" Aug "+year;
                display_date.setText(pickers.history.augDate);
            }

            if (Objects.equals(month,9)&&day<10) {
                to_date.setText(year+" 09 0"+day);
                pickers.history.paddedSepDate = "0"+day+" Sep "+year;
                display_date.setText(pickers.history.paddedSepDate);
            }else
            if (Objects.equals(month,9)) {
                to_date.setText(year+" 09 "+day+"");
                pickers.history.sepDate = day+" Sep "+year;
                display_date.setText(pickers.history.sepDate);
            }

            if (Objects.equals(month,10)&&day<10) {
                to_date.setText(year+" 10 0"+day);
                pickers.history.paddedOctDate = "0"+day+" Oct "+year;
                display_date.setText(pickers.history.paddedOctDate);
            }else
            if (Objects.equals(month,10)) {
                to_date.setText(year+" 10 "+day+"");
                pickers.history.octDate = day+" Oct "+year;
                display_date.setText(pickers.history.octDate);
            }

            if (Objects.equals(month,11)&&day<10) {
                to_date.setText(year+" 11 0"+day);
                pickers.history.paddedNovDate = "0"+day+" Nov "+year;
                display_date.setText(pickers.history.paddedNovDate);
            }else
            if (Objects.equals(month,11)) {
                to_date.setText(year+" 11 "+day+"");
                pickers.history.novDate = day+" Nov "+year;
                display_date.setText(pickers.history.novDate);
            }

            // Reached when the picker reports month 11, which the DateSet listener turns into 12.
            if (Objects.equals(month, 12)&&day<10) {
                to_date.setText(year+" 12 0"+day);
                pickers.history.paddedDecDate = "0"+day+" Dec "+year;
                display_date.setText(pickers.history.paddedDecDate);
            }else
            if (Objects.equals(month,12)) {
                to_date.setText(year+" 12 "+day+"");
                pickers.history.decDate = day+" Dec "+year;
                display_date.setText(pickers.history.decDate);
            }
        }
    }
