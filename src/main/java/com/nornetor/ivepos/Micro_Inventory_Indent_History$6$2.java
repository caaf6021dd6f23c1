/*
 * Opens the edit dialog for one indent entry when the detail dialog's edit button is clicked. The
 * handler pre-fills the dialog from values captured at construction: vendor, invoice, total, times
 * and the stored datetime keys. It looks up the item count and the vendor's contact details in the
 * activity's db. The date and time views are stored in the activity's date_textI, date_textk,
 * date_textJ, date_textL, opendvTime_text and opendvTime_textx fields, where the picker handlers
 * and the save handler Micro_Inventory_Indent_History$6$2$7 read them. Each field gets today's
 * values first and then the entry's stored values. The save handler uses fromDate and fromTime to
 * find the rows to rewrite and closes detailDialog when done.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

class Micro_Inventory_Indent_History$6$2 implements View.OnClickListener {
   final Micro_Inventory_Indent_History$6 this$1;
   final TextView fromTimeView;
   final String vendorName;
   final TextView totalAmountView;
   final String invoiceNo;
   final String vendorPhoneNo;
   final String datetimeNewFrom;
   final TextView fromDateView;
   final String datetimeNewDue;
   final TextView dueDateView;
   /**
    * Original from_date and from_time of the entry; Micro_Inventory_Indent_History$6$2$7 uses them
    * as the lookup key, so they must stay the pre-edit values.
    */
   final String fromDate;
   final String fromTime;
   /**
    * The detail dialog that launched this handler; the save handler dismisses it together with the
    * edit dialog.
    */
   final Dialog detailDialog;

   Micro_Inventory_Indent_History$6$2(Micro_Inventory_Indent_History$6 parent, TextView fromTimeView, String vendorName, TextView totalAmountView, String invoiceNo, String vendorPhoneNo, String datetimeNewFrom, TextView fromDateView, String datetimeNewDue, TextView dueDateView, String fromDate, String fromTime, Dialog detailDialog) {
      this.this$1 = parent;
      this.fromTimeView = fromTimeView;
      this.vendorName = vendorName;
      this.totalAmountView = totalAmountView;
      this.invoiceNo = invoiceNo;
      this.vendorPhoneNo = vendorPhoneNo;
      this.datetimeNewFrom = datetimeNewFrom;
      this.fromDateView = fromDateView;
      this.datetimeNewDue = datetimeNewDue;
      this.dueDateView = dueDateView;
      this.fromDate = fromDate;
      this.fromTime = fromTime;
      this.detailDialog = detailDialog;
   }

   @Override
   public void onClick(View view) {
      final Dialog editDialog = new Dialog(this.this$1.this$0, R.style.timepicker_date_dialog);
      editDialog.setContentView(R.layout.dialog_inventory_intent_reports_listitem_edit_add);
      editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      // setSoftInputMode replaces the whole mode, so the always-hidden mode takes the place of the resize mode set on
      // the line above.
      editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      editDialog.setCanceledOnTouchOutside(false);
      editDialog.show();
      TextView billTotalSymbol = (TextView)editDialog.findViewById(R.id.bill_totoal_rs);
      TextView symbolView = (TextView)editDialog.findViewById(R.id.inn);
      TextView symbolView1 = (TextView)editDialog.findViewById(R.id.inn1);
      TextView symbolView2 = (TextView)editDialog.findViewById(R.id.inn2);
      TextView symbolView3 = (TextView)editDialog.findViewById(R.id.inn3);
      // The same activity currency symbol is copied into all five currency labels of the layout.
      billTotalSymbol.setText(this.this$1.this$0.currencySymbol);
      symbolView.setText(this.this$1.this$0.currencySymbol);
      symbolView1.setText(this.this$1.this$0.currencySymbol);
      symbolView2.setText(this.this$1.this$0.currencySymbol);
      symbolView3.setText(this.this$1.this$0.currencySymbol);
      ((TextInputLayout)editDialog.findViewById(R.id.payyy)).setVisibility(View.GONE);
      ((ImageButton)editDialog.findViewById(R.id.canceledit)).setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(View cancelView) {
            editDialog.dismiss();
         }
      });
      TextView itemCountView = (TextView)editDialog.findViewById(R.id.no_of_items);
      // COUNT without GROUP BY always yields one row, so moveToFirst succeeds and the view shows
      // "0" when no item matches. The match uses the displayed from time and the vendor name.
      Cursor countCursor = this.this$1.this$0.db.rawQuery("SELECT COUNT(itemname) FROM Ingredient_sold_item_details WHERE from_time = ? AND vendor_name = ?", new String[]{this.fromTimeView.getText().toString(), String.valueOf(this.vendorName)});
      if (countCursor.moveToFirst()) {
         itemCountView.setText(String.valueOf(countCursor.getInt(0)));
      }

      ((TextView)editDialog.findViewById(R.id.bill_totoal_amount)).setText(this.totalAmountView.getText().toString());
      ((ImageView)editDialog.findViewById(R.id.image)).setVisibility(View.GONE);
      EditText invoiceEdit = (EditText)editDialog.findViewById(R.id.invoice_no);
      // The invoice number starts as the stored value; the save handler reads it back from this
      // field.
      invoiceEdit.setText(this.invoiceNo);
      TextView vendorNameView = (TextView)editDialog.findViewById(R.id.vend_name);
      TextView vendorPhoneView = (TextView)editDialog.findViewById(R.id.vend_phoneno);
      TextView vendorEmailView = (TextView)editDialog.findViewById(R.id.vend_email);
      TextView vendorAddressView = (TextView)editDialog.findViewById(R.id.vend_address);
      TextView vendorGstinView = (TextView)editDialog.findViewById(R.id.vend_gstin);
      LinearLayout vendorLayout = (LinearLayout)editDialog.findViewById(R.id.vendor_det_lay);
      // Vendor columns are read by position: 1 is name, 2 is phone, 3 is email, 4 is address, 5 is
      // gstin. The details panel is made visible only when the vendor is found.
      Cursor vendorCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Vendor_details_micro WHERE vendor_name = ? AND vendor_phoneno = ?", new String[]{String.valueOf(this.vendorName), String.valueOf(this.vendorPhoneNo)});
      // Only the first matching vendor row is used; on no match the five views keep their layout
      // text.
      if (vendorCursor.moveToFirst()) {
         String name = vendorCursor.getString(1);
         String phone = vendorCursor.getString(2);
         String email = vendorCursor.getString(3);
         String address = vendorCursor.getString(4);
         String gstin = vendorCursor.getString(5);
         vendorNameView.setText(name);
         vendorPhoneView.setText(phone);
         vendorEmailView.setText(email);
         vendorAddressView.setText(address);
         vendorGstinView.setText(gstin);
         vendorLayout.setVisibility(View.VISIBLE);
      }

      // The vendor name view gets a handler that receives all five vendor views and the panel.
      vendorNameView.setOnClickListener(new Micro_Inventory_Indent_History$6$2$2(this, vendorNameView, vendorPhoneView, vendorEmailView, vendorAddressView, vendorGstinView, vendorLayout));
      ((Button)editDialog.findViewById(R.id.okedit_delete)).setVisibility(View.GONE);
      // Today's date is produced in two shapes: eight digits for the hidden key fields and day,
      // short month name and year for display.
      String today = (new SimpleDateFormat("yyyyMMdd")).format(new Date());
      String todayDisplay = (new SimpleDateFormat("dd MMM yyyy")).format(new Date());
      // The views are stored on the activity rather than locally, so the picker listeners below
      // and the save handler write and read these same instances.
      this.this$1.this$0.date_textI = (TextView)editDialog.findViewById(R.id.editText1);
      this.this$1.this$0.date_textI.setText(today);
      this.this$1.this$0.date_textk = (TextView)editDialog.findViewById(R.id.editText11);
      this.this$1.this$0.date_textk.setText(todayDisplay);
      this.this$1.this$0.date_textJ = (TextView)editDialog.findViewById(R.id.editText2);
      this.this$1.this$0.date_textJ.setText(today);
      this.this$1.this$0.date_textL = (TextView)editDialog.findViewById(R.id.editText22);
      this.this$1.this$0.date_textL.setText(todayDisplay);
      Date now = new Date();
      (new SimpleDateFormat("yyyyMMddkkmm")).format(now);
      // opendvTime_text holds the compact HHmm time used in keys, and opendvTime_textx holds the
      // time shown to the user.
      this.this$1.this$0.opendvTime_text = (TextView)editDialog.findViewById(R.id.editText_from_day_hide);
      this.this$1.this$0.opendvTime_textx = (TextView)editDialog.findViewById(R.id.editText_from_day_visible);
      Date visibleTimeDate = new Date();
      String visibleTime = (new SimpleDateFormat("HH:MM aa")).format(visibleTimeDate);
      Date hiddenTimeDate = new Date();
      String hiddenTime = (new SimpleDateFormat("HHmm")).format(hiddenTimeDate);
      this.this$1.this$0.opendvTime_textx.setText(visibleTime);
      this.this$1.this$0.opendvTime_text.setText(hiddenTime);
      // The two date handlers get the edit dialog, while the time handler gets only this parent.
      this.this$1.this$0.date_textk.setOnClickListener(new Micro_Inventory_Indent_History$6$2$3(this, editDialog));
      this.this$1.this$0.date_textL.setOnClickListener(new Micro_Inventory_Indent_History$6$2$4(this, editDialog));
      this.this$1.this$0.opendvTime_textx.setOnClickListener(new Micro_Inventory_Indent_History$6$2$5(this));
      // datetimeNewFrom must be at least 12 characters long. The first 8 are the yyyyMMdd date,
      // and the characters from 8 to 12 are the HHmm time.
      String part = this.datetimeNewFrom.substring(0, 8);
      // These assignments replace the today defaults set above with the entry's stored values, so
      // the defaults show only if the replacement fails.
      this.this$1.this$0.date_textI.setText(part);
      this.this$1.this$0.date_textk.setText(this.fromDateView.getText().toString());
      // The due key is copied whole, with no split, and the save handler writes it back as
      // datetimee_new_due.
      this.this$1.this$0.date_textJ.setText(this.datetimeNewDue);
      this.this$1.this$0.date_textL.setText(this.dueDateView.getText().toString());
      this.this$1.this$0.opendvTime_textx.setText(this.fromTimeView.getText().toString());
      // For example, the value "123456789012" gives "12345678" for date_textI above and "9012"
      // here.
      part = this.datetimeNewFrom.substring(8, 12);
      this.this$1.this$0.opendvTime_text.setText(part);
      ((ImageButton)editDialog.findViewById(R.id.vendor_add)).setOnClickListener(new Micro_Inventory_Indent_History$6$2$6(this));
      ((ImageButton)editDialog.findViewById(R.id.okedit)).setOnClickListener(new Micro_Inventory_Indent_History$6$2$7(this, vendorNameView, vendorPhoneView, invoiceEdit, editDialog));
   }
}
