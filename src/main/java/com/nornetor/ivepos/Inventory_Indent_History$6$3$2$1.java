/*
 * Stores the picked year, month and day in the activity's year1, month1 and day1, then passes them
 * to the outer listener's populateSetDate. The month is shifted up by one there because the picker
 * counts months from 0; for example, March arrives as 2 and is passed on as 3.
 */
package com.nornetor.ivepos;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

class Inventory_Indent_History$6$3$2$1 implements DatePickerDialog.OnDateSetListener {
    final Inventory_Indent_History$6$3$2 sixThreeTwo;

    Inventory_Indent_History$6$3$2$1(Inventory_Indent_History$6$3$2 this$3) {

        this.sixThreeTwo = this$3;

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {

        sixThreeTwo.sixThree.six.activity.year1 = year;
        sixThreeTwo.sixThree.six.activity.month1 = month;
        sixThreeTwo.sixThree.six.activity.day1 = day;
        sixThreeTwo.populateSetDate(sixThreeTwo.sixThree.six.activity.year1, sixThreeTwo.sixThree.six.activity.month1+1, sixThreeTwo.sixThree.six.activity.day1);

    }
}
