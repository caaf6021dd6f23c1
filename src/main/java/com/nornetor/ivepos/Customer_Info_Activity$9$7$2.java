/*
 * Opens a date picker for the birthday dialog and writes the picked date into that dialog's
 * from_date label. The picker reports back through the Customer_Info_Activity$9$7$2$1 listener
 * built in the constructor, which calls populateSetDate here with a 1-based month. populateSetDate
 * writes the text as day, three-letter English month and year, adding a leading zero to days below
 * ten. It stores that text in a per-month field of the activity and shows it. The save handler in
 * Customer_Info_Activity$9$7$3 later reads the label's text, not these fields.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

class Customer_Info_Activity$9$7$2 implements View.OnClickListener {
    /**
     * Built once per instance, so every picker opened by this handler reports to the same callback
     * and therefore to this dialog's label.
     */
    DatePickerDialog.OnDateSetListener ondateSet;
    final Customer_Info_Activity$9$7 this$2;
    /**
     * The birthday dialog whose from_date view populateSetDate fills; it is kept so the date can
     * land there after the picker closes.
     */
    final Dialog val$dialog;

    Customer_Info_Activity$9$7$2(Customer_Info_Activity$9$7 customer_Info_Activity$9$7, Dialog dialog) {
        this.this$2 = customer_Info_Activity$9$7;
        this.val$dialog = dialog;
        this.ondateSet = new Customer_Info_Activity$9$7$2$1(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date; the fields read are YEAR, MONTH (0-based)
        // and DAY_OF_MONTH, matching the picker's arguments.
        DatePickerDialog.newInstance(this.ondateSet, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(this.this$2.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Expects i as the year, i2 as a month from 1 to 12 and i3 as the day. Each month has two
     * branches: days below ten get a "0" prefix and go to that month's Padded field, other days go
     * unpadded to the plain month field. Either way the text is shown in from_date and the method
     * returns.
     */
    public void populateSetDate(int i, int i2, int i3) {
        // Looked up on each call from the dialog stored at construction.
        TextView textView = (TextView) this.val$dialog.findViewById(R.id.from_date);
        // This test is false only for January with a day below ten, which falls through to the
        // padded branch at the very end. Each deeper level repeats the test for the next month, so
        // for i2 = 4 and i3 = 7 control passes the January to March levels and writes "07 Apr"
        // followed by the year.
        if (i2 != 1 || i3 >= 10) {
            if (i2 != 1) {
                if (i2 != 2 || i3 >= 10) {
                    if (i2 != 2) {
                        if (i2 != 3 || i3 >= 10) {
                            if (i2 != 3) {
                                if (i2 != 4 || i3 >= 10) {
                                    if (i2 != 4) {
                                        if (i2 != 5 || i3 >= 10) {
                                            if (i2 != 5) {
                                                if (i2 != 6 || i3 >= 10) {
                                                    if (i2 != 6) {
                                                        if (i2 != 7 || i3 >= 10) {
                                                            if (i2 != 7) {
                                                                if (i2 != 8 || i3 >= 10) {
                                                                    if (i2 != 8) {
                                                                        if (i2 != 9 || i3 >= 10) {
                                                                            if (i2 != 9) {
                                                                                if (i2 != 10 || i3 >= 10) {
                                                                                    if (i2 != 10) {
                                                                                        if (i2 != 11 || i3 >= 10) {
                                                                                            if (i2 != 11) {
                                                                                                if (i2 != 12 || i3 >= 10) {
                                                                                                    if (i2 != 12) {
                                                                                                        // Reached only when i2 is outside 1 to 12; the label
                                                                                                        // and every birthday field keep their earlier text.
                                                                                                        return;
                                                                                                    }
                                                                                                    Customer_Info_Activity customer_Info_Activity = this.this$2.this$1.this$0;
                                                                                                    // December with a day of 10 or more, e.g. i3 = 25
                                                                                                    // gives "25 Dec" plus the year, with no padding.
                                                                                                    customer_Info_Activity.birthdayDec = i3 + " Dec " + i;
                                                                                                    textView.setText(this.this$2.this$1.this$0.birthdayDec);
                                                                                                    return;
                                                                                                }
                                                                                                Customer_Info_Activity customer_Info_Activity2 = this.this$2.this$1.this$0;
                                                                                                // December with a day below ten, e.g. i3 = 3 gives
                                                                                                // "03 Dec" plus the year, so the day always has two
                                                                                                // digits and fits the dd pattern the save handler
                                                                                                // parses.
                                                                                                customer_Info_Activity2.birthdayDecPadded = "0" + i3 + " Dec " + i;
                                                                                                textView.setText(this.this$2.this$1.this$0.birthdayDecPadded);
                                                                                                return;
                                                                                            }
                                                                                            Customer_Info_Activity customer_Info_Activity3 = this.this$2.this$1.this$0;
                                                                                            // November with a day of 10 or more, e.g. 14 gives
                                                                                            // "14 Nov" and the year; only birthdayNov changes.
                                                                                            customer_Info_Activity3.birthdayNov = i3 + " Nov " + i;
                                                                                            textView.setText(this.this$2.this$1.this$0.birthdayNov);
                                                                                            return;
                                                                                        }
                                                                                        Customer_Info_Activity customer_Info_Activity4 = this.this$2.this$1.this$0;
                                                                                        // November with a day below ten gets a "0" prefix,
                                                                                        // e.g. 9 gives "09 Nov" and the year, stored in
                                                                                        // birthdayNovPadded.
                                                                                        customer_Info_Activity4.birthdayNovPadded = "0" + i3 + " Nov " + i;
                                                                                        textView.setText(this.this$2.this$1.this$0.birthdayNovPadded);
                                                                                        return;
                                                                                    }
                                                                                    Customer_Info_Activity customer_Info_Activity5 = this.this$2.this$1.this$0;
                                                                                    // October with a day of 10 or more, e.g. 31 gives
                                                                                    // "31 Oct"; the month name is fixed English text and
                                                                                    // does not follow the device locale.
                                                                                    customer_Info_Activity5.birthdayOct = i3 + " Oct " + i;
                                                                                    textView.setText(this.this$2.this$1.this$0.birthdayOct);
                                                                                    return;
                                                                                }
                                                                                Customer_Info_Activity customer_Info_Activity6 = this.this$2.this$1.this$0;
                                                                                // October with a day below ten, e.g. 1 gives "01
                                                                                // Oct"; writing this field leaves birthdayOct
                                                                                // holding whatever it held before.
                                                                                customer_Info_Activity6.birthdayOctPadded = "0" + i3 + " Oct " + i;
                                                                                textView.setText(this.this$2.this$1.this$0.birthdayOctPadded);
                                                                                return;
                                                                            }
                                                                            Customer_Info_Activity customer_Info_Activity7 = this.this$2.this$1.this$0;
                                                                            // September with a two-digit day, e.g. i3 = 20 gives
                                                                            // "20 Sep" plus the year.
                                                                            customer_Info_Activity7.birthdaySep = i3 + " Sep " + i;
                                                                            textView.setText(this.this$2.this$1.this$0.birthdaySep);
                                                                            return;
                                                                        }
                                                                        Customer_Info_Activity customer_Info_Activity8 = this.this$2.this$1.this$0;
                                                                        // September with a one-digit day is padded, e.g. i3
                                                                        // = 6 gives "06 Sep".
                                                                        customer_Info_Activity8.birthdaySepPadded = "0" + i3 + " Sep " + i;
                                                                        textView.setText(this.this$2.this$1.this$0.birthdaySepPadded);
                                                                        return;
                                                                    }
                                                                    Customer_Info_Activity customer_Info_Activity9 = this.this$2.this$1.this$0;
                                                                    // August with a two-digit day, e.g. i3 = 11 gives
                                                                    // "11 Aug".
                                                                    customer_Info_Activity9.birthdayAug = i3 + " Aug " + i;
                                                                    textView.setText(this.this$2.this$1.this$0.birthdayAug);
                                                                    return;
                                                                }
                                                                Customer_Info_Activity customer_Info_Activity10 = this.this$2.this$1.this$0;
                                                                // August with a one-digit day is padded, e.g. i3 = 2
                                                                // gives "02 Aug".
                                                                customer_Info_Activity10.birthdayAugPadded = "0" + i3 + " Aug " + i;
                                                                textView.setText(this.this$2.this$1.this$0.birthdayAugPadded);
                                                                return;
                                                            }
                                                            Customer_Info_Activity customer_Info_Activity11 = this.this$2.this$1.this$0;
                                                            // July with a day of 10 or more is stored unpadded
                                                            // in birthdayJul.
                                                            customer_Info_Activity11.birthdayJul = i3 + " Jul " + i;
                                                            textView.setText(this.this$2.this$1.this$0.birthdayJul);
                                                            return;
                                                        }
                                                        Customer_Info_Activity customer_Info_Activity12 = this.this$2.this$1.this$0;
                                                        // July with a day below ten is stored with a leading
                                                        // zero in birthdayJulPadded.
                                                        customer_Info_Activity12.birthdayJulPadded = "0" + i3 + " Jul " + i;
                                                        textView.setText(this.this$2.this$1.this$0.birthdayJulPadded);
                                                        return;
                                                    }
                                                    Customer_Info_Activity customer_Info_Activity13 = this.this$2.this$1.this$0;
                                                    // June with a day of 10 or more, e.g. 30 gives "30
                                                    // Jun".
                                                    customer_Info_Activity13.birthdayJun = i3 + " Jun " + i;
                                                    textView.setText(this.this$2.this$1.this$0.birthdayJun);
                                                    return;
                                                }
                                                Customer_Info_Activity customer_Info_Activity14 = this.this$2.this$1.this$0;
                                                // June with a day below ten, e.g. 4 gives "04 Jun".
                                                customer_Info_Activity14.birthdayJunPadded = "0" + i3 + " Jun " + i;
                                                textView.setText(this.this$2.this$1.this$0.birthdayJunPadded);
                                                return;
                                            }
                                            Customer_Info_Activity customer_Info_Activity15 = this.this$2.this$1.this$0;
                                            // May with a two-digit day is written unpadded into
                                            // birthdayMay.
                                            customer_Info_Activity15.birthdayMay = i3 + " May " + i;
                                            textView.setText(this.this$2.this$1.this$0.birthdayMay);
                                            return;
                                        }
                                        Customer_Info_Activity customer_Info_Activity16 = this.this$2.this$1.this$0;
                                        // May with a one-digit day, e.g. 5 gives "05 May" in
                                        // birthdayMayPadded.
                                        customer_Info_Activity16.birthdayMayPadded = "0" + i3 + " May " + i;
                                        textView.setText(this.this$2.this$1.this$0.birthdayMayPadded);
                                        return;
                                    }
                                    Customer_Info_Activity customer_Info_Activity17 = this.this$2.this$1.this$0;
                                    // April with a day of 10 or more, e.g. 12 gives "12 Apr".
                                    customer_Info_Activity17.birthdayApr = i3 + " Apr " + i;
                                    textView.setText(this.this$2.this$1.this$0.birthdayApr);
                                    return;
                                }
                                Customer_Info_Activity customer_Info_Activity18 = this.this$2.this$1.this$0;
                                // April with a day below ten; this is the branch reached in the i2
                                // = 4, i3 = 7 example, giving "07 Apr".
                                customer_Info_Activity18.birthdayAprPadded = "0" + i3 + " Apr " + i;
                                textView.setText(this.this$2.this$1.this$0.birthdayAprPadded);
                                return;
                            }
                            Customer_Info_Activity customer_Info_Activity19 = this.this$2.this$1.this$0;
                            // March with a two-digit day is stored unpadded in birthdayMar.
                            customer_Info_Activity19.birthdayMar = i3 + " Mar " + i;
                            textView.setText(this.this$2.this$1.this$0.birthdayMar);
                            return;
                        }
                        Customer_Info_Activity customer_Info_Activity20 = this.this$2.this$1.this$0;
                        // March with a one-digit day gets a "0" prefix in birthdayMarPadded.
                        customer_Info_Activity20.birthdayMarPadded = "0" + i3 + " Mar " + i;
                        textView.setText(this.this$2.this$1.this$0.birthdayMarPadded);
                        return;
                    }
                    Customer_Info_Activity customer_Info_Activity21 = this.this$2.this$1.this$0;
                    // February with a day of 10 or more; the day value is written unchanged, with
                    // no check against the month's length.
                    customer_Info_Activity21.birthdayFeb = i3 + " Feb " + i;
                    textView.setText(this.this$2.this$1.this$0.birthdayFeb);
                    return;
                }
                Customer_Info_Activity customer_Info_Activity22 = this.this$2.this$1.this$0;
                // February with a day below ten, e.g. 8 gives "08 Feb".
                customer_Info_Activity22.birthdayFebPadded = "0" + i3 + " Feb " + i;
                textView.setText(this.this$2.this$1.this$0.birthdayFebPadded);
                return;
            }
            Customer_Info_Activity customer_Info_Activity23 = this.this$2.this$1.this$0;
            // January with a day of 10 or more, e.g. 15 gives "15 Jan".
            customer_Info_Activity23.birthdayJan = i3 + " Jan " + i;
            textView.setText(this.this$2.this$1.this$0.birthdayJan);
            return;
        }
        Customer_Info_Activity customer_Info_Activity24 = this.this$2.this$1.this$0;
        // January with a day below ten, the only case whose test fails at the outermost level,
        // e.g. i3 = 8 gives "08 Jan" and the year.
        customer_Info_Activity24.birthdayJanPadded = "0" + i3 + " Jan " + i;
        textView.setText(this.this$2.this$1.this$0.birthdayJanPadded);
    }
}
