/*
 * Handles the pay button of a bill's detail dialog by opening a payment dialog filled in with the
 * current date and time. The constructor keeps the parent dialog's views and the bill's keys.
 * onClick stores the new dialog's date and time views on the history activity, where the date and
 * time tap handlers built here can reach them. Each value comes in two forms, a hidden sortable
 * one and a visible readable one, and both are set together. Confirming the payment is left to the
 * OK handler, which receives this listener, the amount field and the dialog.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class Inventory_Indent_Vendor_History$6$3
				  implements View.OnClickListener {
	
final Inventory_Indent_Vendor_History$6 listener;
final ListView paidListView;
final String vendorPhone;
final TextView vendorNameView;
final TextView timeView;
final TextView totalPaidView;
final TextView pendingView;
	final Cursor itemCursor;
	final String fromDate;
	final String fromTime;
	final String vendorName;
	final int position;
	final TextView dateView;

Inventory_Indent_Vendor_History$6$3(
								   Inventory_Indent_Vendor_History$6 this$1,
								   TextView paramTextView1,
								   TextView paramTextView2, 
								   String vendor_phoneno,
								   TextView paramTextView3, 
								   TextView paramTextView4,
								   ListView paramListView, 
								   String from_date,
								   String from_time, 
								   String vendor_name, 
								   TextView paramTextView5,
								   Cursor itemcursor, 
								   int position) {
    // Arguments map to fields by position. The first view is the pending label, then the vendor
    // name label, time, date, the paid list and, last, the total paid label, which is the order
    // the item click handler passes them in.
    this.listener = this$1;
    this.pendingView = paramTextView1;
    this.vendorNameView = paramTextView2;
    this.vendorPhone = vendor_phoneno;
    this.timeView =  paramTextView3;
    this.dateView = paramTextView4;
    this.paidListView = paramListView;
    this.fromDate = from_date;
    this.fromTime = from_time;
    this.vendorName = vendor_name;
    this.totalPaidView = paramTextView5;
    this.itemCursor = itemcursor;
    this.position = position;
  }

  @Override
  public void onClick(View paramView) {
    // The dialog is built on the history activity, reached through the item click listener that
    // created this one.
    final Dialog localDialog = new Dialog(this.listener.history, R.style.timepicker_date_dialog);
    localDialog.setContentView(R.layout.dialog_inventory_indent_pay);
    // With the adjust-resize soft input mode the amount field stays visible above the
    // keyboard.
    localDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    // Touches outside do not close the dialog, so the cancel button below and the OK handler are
    // the ways out.
    localDialog.setCanceledOnTouchOutside(false);
    localDialog.show();
    ((ImageButton)localDialog.findViewById(R.id.canceledit)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramView)
      {
        localDialog.dismiss();
      }
    });
    // The four date and time views are kept on the activity, not in locals, so handlers created
    // later in this method can reach them.
    this.listener.history.payDateText = ((TextView)localDialog.findViewById(R.id.editText1));
    this.listener.history.payDateLabel = ((TextView)localDialog.findViewById(R.id.editText11));
    this.listener.history.openDpTime24 = ((TextView)localDialog.findViewById(R.id.editText_from_day_hide));
    this.listener.history.openDpTime = ((TextView)localDialog.findViewById(R.id.editText_from_day_visible));
    // The hidden date is yyyyMMdd with no separators and the visible label is dd MMM yyyy. For
    // example, the fifth of March ends the first in 0305 and starts the second with 05 Mar.
    DateFormat localDateFormat3 = new SimpleDateFormat("yyyyMMdd");
    Date localDate3 = new Date();
    String day24 = localDateFormat3.format(localDate3);
    DateFormat localDateFormat4 = new SimpleDateFormat("dd MMM yyyy");
    Date localDate4 = new Date();
    String c12 = localDateFormat4.format(localDate4);
    this.listener.history.payDateText = ((TextView)localDialog.findViewById(R.id.editText1));
    this.listener.history.payDateText.setText(day24);
    this.listener.history.payDateLabel = ((TextView)localDialog.findViewById(R.id.editText11));
    this.listener.history.payDateLabel.setText(c12);
    DateFormat localDateFormat1 = new SimpleDateFormat("yyyyMMddkkmm");
    Date localDate1 = new Date();
    String strDate1 = localDateFormat1.format(localDate1);
    this.listener.history.openDpTime24 = ((TextView)localDialog.findViewById(R.id.editText_from_day_hide));
    this.listener.history.openDpTime = ((TextView)localDialog.findViewById(R.id.editText_from_day_visible));
    // hh is the 12-hour clock and aa the AM/PM marker, so the hidden HHmm value set beside it is
    // the unambiguous form.
    DateFormat localDateFormat2 = new SimpleDateFormat("hh:mm aa");
    Date localDate2 = new Date();
    String strDate2 = localDateFormat2.format(localDate2);
    // Hidden time is HHmm, e.g. 1430 at half past two in the afternoon, shown as 02:30 PM;
    // midnight gives 0000.
    DateFormat localDateFormat5 = new SimpleDateFormat("HHmm");
    Date localDate5 = new Date();
    String strDate5 = localDateFormat5.format(localDate5);
    this.listener.history.openDpTime.setText(strDate2);
    this.listener.history.openDpTime24.setText(strDate5);
    // The date label handler gets the dialog so it can reach its fields; the time handler gets
    // only this listener.
    this.listener.history.payDateLabel.setOnClickListener(new Inventory_Indent_Vendor_History$6$3$2(this, localDialog));
    this.listener.history.openDpTime.setOnClickListener(new Inventory_Indent_Vendor_History$6$3$3(this));
    // The amount field is passed on unread, and its value is left to the OK handler.
    EditText localEditText = (EditText)localDialog.findViewById(R.id.pay_amount);
    ((ImageButton)localDialog.findViewById(R.id.okedit_pay)).setOnClickListener(new Inventory_Indent_Vendor_History$6$3$4(this, localEditText, localDialog));
  }
}
