/*
 * Click handler that opens a dialog for reviewing and completing a bill. It copies the current
 * bill amount, tax, discount, item count and total into the dialog, shows the currency symbol
 * beside each amount, and defaults the date and time fields to now. The vendor, date, time, save
 * and add-vendor controls are handed to separate listener classes, each given this listener as its
 * link back to the outer activity. The dialog's date and time views are stored in fields of the
 * outer activity, so after each click those fields point at the most recently opened dialog's
 * views.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Listener built with the outer activity and four tax and discount views from the enclosing
 * screen; each click builds a new dialog.
 */
class Micro_Inventory_Indent_Processing$4 implements View.OnClickListener {
   final Micro_Inventory_Indent_Processing this$0;
   /**
    * Held as view references rather than strings, so the dialog shows each view's text at click
    * time, not its text when the listener was created.
    */
   final TextView val$taxPercent;
   final TextView val$taxAmount;
   final TextView val$discountPercent;
   final TextView val$discountAmount;

   /**
    * Stores the references as given; no text is read until a click.
    */
   Micro_Inventory_Indent_Processing$4(Micro_Inventory_Indent_Processing outer, TextView taxPercent, TextView taxAmount, TextView discountPercent, TextView discountAmount) {
      this.this$0 = outer;
      this.val$taxPercent = taxPercent;
      this.val$taxAmount = taxAmount;
      this.val$discountPercent = discountPercent;
      this.val$discountAmount = discountAmount;
   }

   @Override
   public void onClick(View view) {
      // The outer activity is the dialog's context, and the style controls how the dialog window
      // looks.
      Dialog dialog = new Dialog(this.this$0, R.style.timepicker_date_dialog);
      dialog.setContentView(R.layout.dialog_inventory_intent_reports_listitem_edit_add);
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      // This second call replaces the mode set just above, so the adjust-resize flag does
      // not stay in effect; only the always-hidden state flag remains.
      dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      // A tap outside the dialog does not close it; the cancel button below dismisses it.
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      // The same currency symbol from the outer activity goes on the total label and four other
      // amount labels, so they all match.
      TextView totalCurrencyLabel = (TextView)dialog.findViewById(R.id.bill_totoal_rs);
      TextView currencyLabel = (TextView)dialog.findViewById(R.id.inn);
      TextView currencyLabel1 = (TextView)dialog.findViewById(R.id.inn1);
      TextView currencyLabel2 = (TextView)dialog.findViewById(R.id.inn2);
      TextView currencyLabel3 = (TextView)dialog.findViewById(R.id.inn3);
      totalCurrencyLabel.setText(this.this$0.currencySymbol);
      currencyLabel.setText(this.this$0.currencySymbol);
      currencyLabel1.setText(this.this$0.currencySymbol);
      currencyLabel2.setText(this.this$0.currencySymbol);
      currencyLabel3.setText(this.this$0.currencySymbol);
      ((ImageButton)dialog.findViewById(R.id.canceledit)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            dialog.dismiss();
         }
      });
      TextView billAmountView = (TextView)dialog.findViewById(R.id.dialog_billamount);
      // Each dialog field gets a copy of the current text, so edits made in the dialog do not
      // change the views on the main screen.
      billAmountView.setText(this.this$0.billAmountText.getText().toString());
      TextView taxPercentView = (TextView)dialog.findViewById(R.id.dialog_percent_tax);
      taxPercentView.setText(this.val$taxPercent.getText().toString());
      TextView taxAmountView = (TextView)dialog.findViewById(R.id.dialog_amount_tax);
      taxAmountView.setText(this.val$taxAmount.getText().toString());
      TextView discountPercentView = (TextView)dialog.findViewById(R.id.dialog_percent_disc);
      discountPercentView.setText(this.val$discountPercent.getText().toString());
      TextView discountAmountView = (TextView)dialog.findViewById(R.id.dialog_amount_discount);
      discountAmountView.setText(this.val$discountAmount.getText().toString());
      ((TextView)dialog.findViewById(R.id.no_of_items)).setText(this.this$0.itemCountText.getText().toString());
      TextView totalAmountView = (TextView)dialog.findViewById(R.id.bill_totoal_amount);
      totalAmountView.setText(this.this$0.billTotalText.getText().toString());
      // The pay amount field is left empty here and is passed to the save handler along with the
      // other figures.
      EditText payAmountInput = (EditText)dialog.findViewById(R.id.pay_amount);
      LinearLayout totalPane = (LinearLayout)dialog.findViewById(R.id.total_pane);
      ImageView expandToggle = (ImageView)dialog.findViewById(R.id.image);
      // Collapses or expands the totals pane, rotating the arrow accordingly
      expandToggle.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // A rotation of 180 marks the collapsed state,
            // and 360 looks the same as 0 for the expanded state.
            if(totalPane.getVisibility() == View.VISIBLE) {
               expandToggle.setRotation(180.0F);
               totalPane.setVisibility(View.GONE);
            } else {
               expandToggle.setRotation(360.0F);
               totalPane.setVisibility(View.VISIBLE);
            }

         }
      });
      TextView invoiceNoView = (TextView)dialog.findViewById(R.id.invoice_no);
      TextView vendorNameView = (TextView)dialog.findViewById(R.id.vend_name);
      TextView vendorPhoneView = (TextView)dialog.findViewById(R.id.vend_phoneno);
      TextView vendorEmailView = (TextView)dialog.findViewById(R.id.vend_email);
      TextView vendorAddressView = (TextView)dialog.findViewById(R.id.vend_address);
      TextView vendorGstinView = (TextView)dialog.findViewById(R.id.vend_gstin);
      LinearLayout vendorDetailsLayout = (LinearLayout)dialog.findViewById(R.id.vendor_det_lay);
      // Tapping the vendor name goes to a separate handler, which gets the name, phone, email,
      // address and GSTIN views and the details layout so it can work on them.
      vendorNameView.setOnClickListener(new Micro_Inventory_Indent_Processing$4$3(this, vendorNameView, vendorPhoneView, vendorEmailView, vendorAddressView, vendorGstinView, vendorDetailsLayout));
      // Clears the chosen vendor and the invoice number
      ((Button)dialog.findViewById(R.id.okedit_delete)).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            vendorNameView.setText("");
            vendorDetailsLayout.setVisibility(View.GONE);
            invoiceNoView.setText("");
         }
      });
      // Both date strings come from the current time: the first is an eight-digit year-month-day
      // value, the second a readable day, short month name and year label.
      String todayValue = (new SimpleDateFormat("yyyyMMdd")).format(new Date());
      String todayLabel = (new SimpleDateFormat("dd MMM yyyy")).format(new Date());
      // These assignments replace the outer activity's date views with this dialog's views, so the
      // outer fields always point at the latest dialog. From and to dates both start at today.
      this.this$0.fromDateValue = (TextView)dialog.findViewById(R.id.editText1);
      this.this$0.fromDateValue.setText(todayValue);
      this.this$0.fromDateLabel = (TextView)dialog.findViewById(R.id.editText11);
      this.this$0.fromDateLabel.setText(todayLabel);
      this.this$0.toDateValue = (TextView)dialog.findViewById(R.id.editText2);
      this.this$0.toDateValue.setText(todayValue);
      this.this$0.toDateLabel = (TextView)dialog.findViewById(R.id.editText22);
      this.this$0.toDateLabel.setText(todayLabel);
      Date now = new Date();
      (new SimpleDateFormat("yyyyMMddkkmm")).format(now);
      // Only the from-time views are set up; a hidden field holds the four-digit value and a
      // visible one holds the label.
      this.this$0.fromTimeValue = (TextView)dialog.findViewById(R.id.editText_from_day_hide);
      this.this$0.fromTimeLabel = (TextView)dialog.findViewById(R.id.editText_from_day_visible);
      Date labelTime = new Date();
      // The label uses a 12-hour clock with AM/PM, while the value uses HH, which runs 0 to 23.
      // For example, 00:30 is shown as 12:30 AM and stored as 0030.
      String timeLabel = (new SimpleDateFormat("hh:mm aa")).format(labelTime);
      Date valueTime = new Date();
      String timeValue = (new SimpleDateFormat("HHmm")).format(valueTime);
      this.this$0.fromTimeLabel.setText(timeLabel);
      this.this$0.fromTimeValue.setText(timeValue);
      // The from and to date labels each get their own handler, which is given the dialog; the
      // from-time label's handler is given only this listener.
      this.this$0.fromDateLabel.setOnClickListener(new Micro_Inventory_Indent_Processing$4$5(this, dialog));
      this.this$0.toDateLabel.setOnClickListener(new Micro_Inventory_Indent_Processing$4$6(this, dialog));
      // The save handler receives the vendor, invoice, amount, tax, discount, pay and total views
      // plus the dialog, so it can read the entered values when tapped.
      this.this$0.fromTimeLabel.setOnClickListener(new Micro_Inventory_Indent_Processing$4$7(this));
      ((ImageButton)dialog.findViewById(R.id.okedit)).setOnClickListener(new Micro_Inventory_Indent_Processing$4$8(this, vendorNameView, vendorPhoneView, invoiceNoView, billAmountView, taxPercentView, taxAmountView, discountPercentView, discountAmountView, payAmountInput, totalAmountView, dialog));
      ((ImageButton)dialog.findViewById(R.id.vendor_add)).setOnClickListener(new Micro_Inventory_Indent_Processing$4$9(this));
   }
}
