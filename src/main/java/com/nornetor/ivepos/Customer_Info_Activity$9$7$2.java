package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * Opens a date picker for the birthday and writes the chosen date into the dialog's from_date
 * field.
 */
class Customer_Info_Activity$9$7$2 implements View.OnClickListener {
    DatePickerDialog.OnDateSetListener ondateSet;
    final Customer_Info_Activity$9$7 this$2;
    final Dialog val$dialog;

    Customer_Info_Activity$9$7$2(Customer_Info_Activity$9$7 customer_Info_Activity$9$7, Dialog dialog) {
        this.this$2 = customer_Info_Activity$9$7;
        this.val$dialog = dialog;
        // Created once per handler, so every picker opened from this button reports to the same
        // listener.
        this.ondateSet = new Customer_Info_Activity$9$7$2$1(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date; Calendar fields 1, 2 and 5 are YEAR, MONTH (0-based)
        // and DAY_OF_MONTH, matching the picker's arguments.
        DatePickerDialog.newInstance(this.ondateSet, calendar.get(1), calendar.get(2), calendar.get(5)).show(this.this$2.this$1.this$0.getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Formats a date as "dd Mon yyyy" and shows it in from_date, where i is the year, i2 the month
     * from 1 to 12 and i3 the day. For example, (2020, 3, 5) gives "05 Mar 2020" and (2020, 3, 15)
     * gives "15 Mar 2020".
     */
    public void populateSetDate(int i, int i2, int i3) {
        TextView textView = (TextView) this.val$dialog.findViewById(R.id.from_date);
        // Each month has two branches: days below 10 get a leading "0" so the day is always two
        // digits. The two cases write different activity fields, so which field holds the text
        // depends on both the month and the day.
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
                                                                                                    // A month outside 1 to 12 falls through to here and
                                                                                                    // returns without changing the field.
                                                                                                    if (i2 != 12) {
                                                                                                        return;
                                                                                                    }
                                                                                                    Customer_Info_Activity customer_Info_Activity = this.this$2.this$1.this$0;
                                                                                                    customer_Info_Activity.N = i3 + " Dec " + i;
                                                                                                    textView.setText(this.this$2.this$1.this$0.N);
                                                                                                    return;
                                                                                                }
                                                                                                Customer_Info_Activity customer_Info_Activity2 = this.this$2.this$1.this$0;
                                                                                                customer_Info_Activity2.Z = "0" + i3 + " Dec " + i;
                                                                                                textView.setText(this.this$2.this$1.this$0.Z);
                                                                                                return;
                                                                                            }
                                                                                            Customer_Info_Activity customer_Info_Activity3 = this.this$2.this$1.this$0;
                                                                                            customer_Info_Activity3.M = i3 + " Nov " + i;
                                                                                            textView.setText(this.this$2.this$1.this$0.M);
                                                                                            return;
                                                                                        }
                                                                                        Customer_Info_Activity customer_Info_Activity4 = this.this$2.this$1.this$0;
                                                                                        customer_Info_Activity4.Y = "0" + i3 + " Nov " + i;
                                                                                        textView.setText(this.this$2.this$1.this$0.Y);
                                                                                        return;
                                                                                    }
                                                                                    Customer_Info_Activity customer_Info_Activity5 = this.this$2.this$1.this$0;
                                                                                    customer_Info_Activity5.L = i3 + " Oct " + i;
                                                                                    textView.setText(this.this$2.this$1.this$0.L);
                                                                                    return;
                                                                                }
                                                                                Customer_Info_Activity customer_Info_Activity6 = this.this$2.this$1.this$0;
                                                                                customer_Info_Activity6.X = "0" + i3 + " Oct " + i;
                                                                                textView.setText(this.this$2.this$1.this$0.X);
                                                                                return;
                                                                            }
                                                                            Customer_Info_Activity customer_Info_Activity7 = this.this$2.this$1.this$0;
                                                                            customer_Info_Activity7.K = i3 + " Sep " + i;
                                                                            textView.setText(this.this$2.this$1.this$0.K);
                                                                            return;
                                                                        }
                                                                        Customer_Info_Activity customer_Info_Activity8 = this.this$2.this$1.this$0;
                                                                        customer_Info_Activity8.W = "0" + i3 + " Sep " + i;
                                                                        textView.setText(this.this$2.this$1.this$0.W);
                                                                        return;
                                                                    }
                                                                    Customer_Info_Activity customer_Info_Activity9 = this.this$2.this$1.this$0;
                                                                    customer_Info_Activity9.J = i3 + " Aug " + i;
                                                                    textView.setText(this.this$2.this$1.this$0.J);
                                                                    return;
                                                                }
                                                                Customer_Info_Activity customer_Info_Activity10 = this.this$2.this$1.this$0;
                                                                customer_Info_Activity10.V = "0" + i3 + " Aug " + i;
                                                                textView.setText(this.this$2.this$1.this$0.V);
                                                                return;
                                                            }
                                                            Customer_Info_Activity customer_Info_Activity11 = this.this$2.this$1.this$0;
                                                            customer_Info_Activity11.I = i3 + " Jul " + i;
                                                            textView.setText(this.this$2.this$1.this$0.I);
                                                            return;
                                                        }
                                                        Customer_Info_Activity customer_Info_Activity12 = this.this$2.this$1.this$0;
                                                        customer_Info_Activity12.U = "0" + i3 + " Jul " + i;
                                                        textView.setText(this.this$2.this$1.this$0.U);
                                                        return;
                                                    }
                                                    Customer_Info_Activity customer_Info_Activity13 = this.this$2.this$1.this$0;
                                                    customer_Info_Activity13.H = i3 + " Jun " + i;
                                                    textView.setText(this.this$2.this$1.this$0.H);
                                                    return;
                                                }
                                                Customer_Info_Activity customer_Info_Activity14 = this.this$2.this$1.this$0;
                                                customer_Info_Activity14.T = "0" + i3 + " Jun " + i;
                                                textView.setText(this.this$2.this$1.this$0.T);
                                                return;
                                            }
                                            Customer_Info_Activity customer_Info_Activity15 = this.this$2.this$1.this$0;
                                            customer_Info_Activity15.G = i3 + " May " + i;
                                            textView.setText(this.this$2.this$1.this$0.G);
                                            return;
                                        }
                                        Customer_Info_Activity customer_Info_Activity16 = this.this$2.this$1.this$0;
                                        customer_Info_Activity16.S = "0" + i3 + " May " + i;
                                        textView.setText(this.this$2.this$1.this$0.S);
                                        return;
                                    }
                                    Customer_Info_Activity customer_Info_Activity17 = this.this$2.this$1.this$0;
                                    customer_Info_Activity17.F = i3 + " Apr " + i;
                                    textView.setText(this.this$2.this$1.this$0.F);
                                    return;
                                }
                                Customer_Info_Activity customer_Info_Activity18 = this.this$2.this$1.this$0;
                                customer_Info_Activity18.R = "0" + i3 + " Apr " + i;
                                textView.setText(this.this$2.this$1.this$0.R);
                                return;
                            }
                            Customer_Info_Activity customer_Info_Activity19 = this.this$2.this$1.this$0;
                            customer_Info_Activity19.E = i3 + " Mar " + i;
                            textView.setText(this.this$2.this$1.this$0.E);
                            return;
                        }
                        Customer_Info_Activity customer_Info_Activity20 = this.this$2.this$1.this$0;
                        customer_Info_Activity20.Q = "0" + i3 + " Mar " + i;
                        textView.setText(this.this$2.this$1.this$0.Q);
                        return;
                    }
                    Customer_Info_Activity customer_Info_Activity21 = this.this$2.this$1.this$0;
                    customer_Info_Activity21.C = i3 + " Feb " + i;
                    textView.setText(this.this$2.this$1.this$0.C);
                    return;
                }
                Customer_Info_Activity customer_Info_Activity22 = this.this$2.this$1.this$0;
                customer_Info_Activity22.P = "0" + i3 + " Feb " + i;
                textView.setText(this.this$2.this$1.this$0.P);
                return;
            }
            Customer_Info_Activity customer_Info_Activity23 = this.this$2.this$1.this$0;
            customer_Info_Activity23.B = i3 + " Jan " + i;
            textView.setText(this.this$2.this$1.this$0.B);
            return;
        }
        Customer_Info_Activity customer_Info_Activity24 = this.this$2.this$1.this$0;
        customer_Info_Activity24.O = "0" + i3 + " Jan " + i;
        textView.setText(this.this$2.this$1.this$0.O);
    }
}
