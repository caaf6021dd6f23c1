/*
 * Builds the indent dialog anew on each bottom-bar click and wires its controls. It fills the
 * dialog from the activity's current state: the currency symbol, a fresh pendingValue, and the
 * item count already shown on screen. It writes the new dialog and its vendor views back into the
 * activity, where timePickerListener_open and the save task later read them. Every control gets a
 * nested $4$N listener built with this instance, so those listeners reach the activity through
 * this$0.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom bar of the processing screen: opens the indent dialog with the pending count and amount,
 * today's date and time, and hands its vendor, date, time and save controls to the
 * Inventory_Indent_Processing$4$N listeners.
 */
class Inventory_Indent_Processing$4 implements View.OnClickListener {
    /**
     * The activity whose fields this listener reads and overwrites; the nested listeners reach it
     * through this reference.
     */
    final Inventory_Indent_Processing this$0;

    Inventory_Indent_Processing$4(Inventory_Indent_Processing outer) {
        this.this$0 = outer;
    }

    @Override
    public void onClick(View view) {
        // Each click replaces indentDialog, so the picker listener and the save task work on the
        // dialog opened last.
        Dialog dialog = new Dialog(this$0, R.style.timepicker_date_dialog);
        this$0.indentDialog = dialog;
        dialog.setContentView(R.layout.dialog_inventory_intent_reports_listitem_edit_add);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A touch outside the dialog leaves it open; canceledit gets its own listener just below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ((ImageButton) dialog.findViewById(R.id.canceledit)).setOnClickListener(new Inventory_Indent_Processing$4$1(this));
        for (int id : new int[]{R.id.bill_totoal_rs, R.id.inn, R.id.inn1, R.id.inn2, R.id.inn3}) {
            ((TextView) dialog.findViewById(id)).setText(this$0.currencySymbol);
        }
        // Locale.US keeps a period as the decimal separator, which the save task's
        // Float.parseFloat of bill_totoal_amount needs. For example, pending items 2 × 12.5 and 3
        // × 4 give "37.0", shown as both bill and total because tax and discount start at 0.
        String amount = String.format(Locale.US, "%.1f", this$0.pendingValue());
        ((TextView) dialog.findViewById(R.id.dialog_billamount)).setText(amount);
        ((TextView) dialog.findViewById(R.id.bill_totoal_amount)).setText(amount);
        ((TextView) dialog.findViewById(R.id.dialog_percent_tax)).setText("0");
        ((TextView) dialog.findViewById(R.id.dialog_amount_tax)).setText("0");
        ((TextView) dialog.findViewById(R.id.dialog_percent_disc)).setText("0");
        ((TextView) dialog.findViewById(R.id.dialog_amount_discount)).setText("0");
        ((TextView) dialog.findViewById(R.id.no_of_items)).setText(((TextView) this$0.findViewById(R.id.item_ro)).getText());
        // These views are stored on the activity, not kept local, because the save task's
        // onPreExecute reads the vendor name, phone and invoice from these fields.
        this$0.vendorExtraText = (TextView) dialog.findViewById(R.id.invoice_no);
        this$0.vendorNameText = (TextView) dialog.findViewById(R.id.vend_name);
        this$0.vendorColumn2Text = (TextView) dialog.findViewById(R.id.vend_phoneno);
        this$0.vendorColumn3Text = (TextView) dialog.findViewById(R.id.vend_email);
        this$0.vendorColumn4Text = (TextView) dialog.findViewById(R.id.vend_address);
        this$0.vendorColumn5Text = (TextView) dialog.findViewById(R.id.vend_gstin);
        LinearLayout vendorDetails = (LinearLayout) dialog.findViewById(R.id.vendor_det_lay);
        this$0.vendorNameText.setOnClickListener(new Inventory_Indent_Processing$4$3(this, vendorDetails));
        ((Button) dialog.findViewById(R.id.okedit_delete)).setOnClickListener(new Inventory_Indent_Processing$4$4(this, vendorDetails));
        dialog.findViewById(R.id.vendor_add).setVisibility(View.GONE);
        // One Date feeds all six fields so they agree. The yyyyMMdd and HHmm values are the hidden
        // key parts that onPreExecute joins into fromKey and dueKey; the other fields hold the
        // readable forms.
        Date now = new Date();
        ((TextView) dialog.findViewById(R.id.editText1)).setText(new SimpleDateFormat("yyyyMMdd").format(now));
        ((TextView) dialog.findViewById(R.id.editText11)).setText(new SimpleDateFormat("dd MMM yyyy").format(now));
        ((TextView) dialog.findViewById(R.id.editText2)).setText(new SimpleDateFormat("yyyyMMdd").format(now));
        ((TextView) dialog.findViewById(R.id.editText22)).setText(new SimpleDateFormat("dd MMM yyyy").format(now));
        ((TextView) dialog.findViewById(R.id.editText_from_day_visible)).setText(new SimpleDateFormat("hh:mm aa").format(now));
        ((TextView) dialog.findViewById(R.id.editText_from_day_hide)).setText(new SimpleDateFormat("HHmm").format(now));
        // Only the readable date and time fields get click listeners here, not their hidden key
        // counterparts.
        dialog.findViewById(R.id.editText11).setOnClickListener(new Inventory_Indent_Processing$4$5(this));
        dialog.findViewById(R.id.editText22).setOnClickListener(new Inventory_Indent_Processing$4$6(this));
        dialog.findViewById(R.id.editText_from_day_visible).setOnClickListener(new Inventory_Indent_Processing$4$7(this));
        ((ImageButton) dialog.findViewById(R.id.okedit)).setOnClickListener(new Inventory_Indent_Processing$4$8(this));
    }
}
