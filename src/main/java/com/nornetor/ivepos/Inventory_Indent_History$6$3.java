/*
 * Opens the pay dialog for one vendor bill when its pay control is clicked and wires the dialog's
 * controls. It points four shared activity fields at the dialog's date and time views and fills
 * them with the current moment: a hidden yyyyMMdd date, a visible "dd MMM yyyy" date, a visible
 * "hh:mm aa" time and a hidden HHmm time. The save listener later reads those fields, together
 * with the views and strings captured here, to build and key the payment row.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fields hold the values passed to the constructor and are read by the save listener; none change
 * after construction.
 */
class Inventory_Indent_History$6$3 implements android.view.View.OnClickListener
{
	final  Inventory_Indent_History$6 this$1;
	final  Inventory_Indent_History$6 outer;
	final TextView val$pendingamount;
	final TextView val$vendorname1234;
	final String val$getvendor_phoneno;
	final TextView val$time_from_his;
	final TextView val$from_date_his;
	final ListView val$listview;
	final String val$getfromdatehis;
	final String val$getfromtimehis;
	final String val$getvendor_his;
	final TextView val$total_pay_view;
	final Cursor val$cursor;
	/**
	 * Row of val$cursor that the save listener moves to before requerying.
	 */
	final int val$position;

	Inventory_Indent_History$6$3 (Inventory_Indent_History$6  parent, TextView textview, TextView textview1, String s, TextView textview2, TextView textview3, ListView listview1, String s1, String s2, String s3, TextView textview4, Cursor cursor, int i)		{
		this$1 = parent;
		outer = parent;
		val$pendingamount = textview;
		val$vendorname1234 = textview1;
		val$getvendor_phoneno = s;
		val$time_from_his = textview2;
		val$from_date_his = textview3;
		val$listview = listview1;
		val$getfromdatehis = s1;
		val$getfromtimehis = s2;
		val$getvendor_his = s3;
		val$total_pay_view = textview4;
		val$cursor = cursor;
		val$position = i;
	}

	@Override
	public void onClick(View view)
	{
		// create the dialog from a layout resource and set properties
		final Dialog dialog = new Dialog(this$1.this$0, R.style.timepicker_date_dialog);
		dialog.setContentView(R.layout.dialog_inventory_indent_pay);
		// SOFT_INPUT_ADJUST_RESIZE resizes the window for the keyboard, so the amount field
		// stays visible.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Touches outside the dialog don't close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// Cancel button closes the dialog
		((ImageButton)dialog.findViewById(R.id.canceledit)).setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view)
			{
				dialog.dismiss();
			}

		});
		// These activity fields are shared with the save listener, so they must point at this
		// dialog's views before it runs.
		this$1.this$0.payDateHidden = (TextView) dialog.findViewById(R.id.editText1);
		this$1.this$0.payDateView = (TextView) dialog.findViewById(R.id.editText11);
		this$1.this$0.openTimeHidden = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
		this$1.this$0.openDpTimeDisplay = (TextView) dialog.findViewById(R.id.editText_from_day_visible);

		SimpleDateFormat sdfffpref = new SimpleDateFormat("yyyyMMdd");
		Date datetimestrpref = new Date();
		String date_chosen_pref = sdfffpref.format(datetimestrpref);

		SimpleDateFormat sdfffpref2 = new SimpleDateFormat("dd MMM yyyy");
		Date datetimestrpref2 = new Date();
		String date_chosen_pref2 = sdfffpref2.format(datetimestrpref2);

		this$1.this$0.payDateHidden = (TextView) dialog.findViewById(R.id.editText1);
		// Defaults to today, so saving without picking a date passes the save listener's
		// not-after-today check.
		this$1.this$0.payDateHidden.setText(date_chosen_pref);
		this$1.this$0.payDateView = (TextView) dialog.findViewById(R.id.editText11);//pay date view
		this$1.this$0.payDateView.setText(date_chosen_pref2);
		Date  datetimestr = new Date();
		SimpleDateFormat sdff = new SimpleDateFormat("yyyyMMddkkmm");
		String datetime = sdff.format(datetimestr);
		this$1.this$0.openTimeHidden = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
		this$1.this$0.openDpTimeDisplay = (TextView) dialog.findViewById(R.id.editText_from_day_visible);

		Date datetimestrtime = new Date();
		String datetimedisplaytime = new SimpleDateFormat("hh:mm aa").format(datetimestrtime) ;
		Date datetimestrtimehide = new Date();
		// HHmm gives the hour as 00-23, so 00:30 becomes "0030", as a picked time (IndentTime). This
		// ends the pay_datetimeemew key built on save.
		String datetimedisplaytimehidden = new SimpleDateFormat("HHmm").format(datetimestrtimehide) ;
		this$1.this$0.openDpTimeDisplay.setText(datetimedisplaytime);
		this$1.this$0.openTimeHidden.setText(datetimedisplaytimehidden);

		// The date and time views each get their own listener, which receives this listener, and
		// for the date also the dialog.
		this$1.this$0.payDateView.setOnClickListener(new Inventory_Indent_History$6$3$2(this, dialog));

		this$1.this$0.openDpTimeDisplay.setOnClickListener(new Inventory_Indent_History$6$3$3(this));
		// The amount field and the dialog go to the save listener, which validates the amount,
		// inserts the payment and closes the dialog.
		EditText pay_amount = (EditText) dialog.findViewById(R.id.pay_amount);
		// save button
		((ImageButton)dialog.findViewById(R.id.okedit_pay)).setOnClickListener(new Inventory_Indent_History$6$3$4(this, pay_amount, dialog));
	}
}
