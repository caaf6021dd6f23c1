/*
 * Handles a click on a discounted bill line of the dine-in screen. onClick opens the quantity pane
 * as the fragment's popupDialog and loads the line's price, discount type and value, discount
 * amount and note from the bill table in salesDb. It stores the price and discount values on
 * fragment fields and fills the pane. It then hands the pane's widgets and the quantity shown
 * before editing to the cancel, remove, confirm, quantity-change and add handlers, which also
 * receive this listener.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Click on a discounted bill line: opens the quantity pane for that line, filled from the table row,
 * and wires its cancel, remove, confirm and quantity controls.
 */
class BeveragesMenuFragment_Dine$110 implements View.OnClickListener {
    /**
     * fragment and this$0 are always set to the same object.
     */
    final BeveragesMenuFragment_Dine fragment;
    final BeveragesMenuFragment_Dine this$0;
    final TableRow container;
    final String itemName;
    final TextView quantityView;
    final String itemId;
    final TableRow detailRow;
    final TableRow itemRow;
    final View itemView;
    final TextView percentView;
    final Float price;
    final TextView priceView;
    /**
     * Each val$ field is set from the same argument as its named twin, so either name gives the
     * same reference. Any new constructor parameter must set both.
     */
    final TableRow val$a;
    final String val$c;
    final TextView val$d;
    final TableRow val$f;
    /**
     * Not final because onClick assigns it to the pane's quantity field. It is null until the
     * first click.
     */
    TextView val$i;
    final Float val$j;
    final TextView val$k;

    BeveragesMenuFragment_Dine$110(BeveragesMenuFragment_Dine fragment, TableRow row, String itemName, TextView quantityView, String itemId, TableRow detailRow, TableRow itemRow, TextView percentView, Float price, TextView priceView) {
        this.fragment = this.this$0 = fragment;
        this.container = this.val$a = row;
        // itemView and container both hold the clicked row.
        this.itemView = row;
        this.itemName = this.val$c = itemName;
        this.quantityView = this.val$d = quantityView;
        this.itemId = itemId;
        this.detailRow = this.val$f = detailRow;
        this.itemRow = itemRow;
        this.percentView = percentView;
        this.price = this.val$j = price;
        // Removing the line gives back the quantity shown in the row.
        this.priceView = quantityView;
        // The pane's line price is filled from this view at open time.
        this.val$k = priceView;
    }

    @Override
    public void onClick(View view) {
        fragment.r6.setVisibility(View.GONE);
        ((TextView) fragment.findViewById(R.id.editText1)).setText(String.valueOf(container.getBackground()));
        // Marks the clicked row as the one being edited.
        container.setBackgroundResource(R.drawable.white_click);
        fragment.popupDialog = new Dialog(fragment, R.style.notitle);
        fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
        // Keeps the soft keyboard closed when the pane appears, so it does not cover the pane.
        fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        fragment.popupDialog.show();
        ((TextView) fragment.popupDialog.findViewById(R.id.inn)).setText(fragment.currencySymbol);
        ((TextView) fragment.popupDialog.findViewById(R.id.inn1)).setText(fragment.currencySymbol);
        ((TextView) fragment.popupDialog.findViewById(R.id.itemname)).setText(itemName);

        Spinner discountSpinner = (Spinner) fragment.popupDialog.findViewById(R.id.disc_spinner);
        EditText discountValue = (EditText) fragment.popupDialog.findViewById(R.id.disc_variable);
        TextView discountPrice = (TextView) fragment.popupDialog.findViewById(R.id.disc_price);
        TextView linePrice = (TextView) fragment.popupDialog.findViewById(R.id.price);
        EditText quantity = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);
        // The confirm step prices the line at the quantity typed in this pane.
        val$i = quantity;
        EditText unitPrice = (EditText) fragment.popupDialog.findViewById(R.id.editText1_price);
        // The bill table name carries the table number. The line is matched on both item name and
        // _id, so another line with the same item is not picked up.
        Cursor line = fragment.salesDb.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{itemName, itemId});
        // Columns are read by position from SELECT *, so the indexes depend on the table's column
        // order. If no row matches, the fragment fields keep their earlier values and the pane
        // keeps its layout defaults.
        if (line.moveToFirst()) {
            fragment.lineId = line.getString(0);
            fragment.priceString = line.getString(3);
            fragment.lineDiscountType = line.getString(11);
            fragment.lineDiscountValue = line.getString(12);
            // The line's own discount type is selected, so confirming keeps a flat discount flat.
            discountSpinner.setSelection("%".equals(fragment.lineDiscountType) ? 0 : 1);
            // A line with no stored discount shows 0 rather than an empty field.
            discountValue.setText(fragment.lineDiscountValue == null ? "0" : fragment.lineDiscountValue);
            // The stored discount amount is shown negated, for example "-12.50".
            discountPrice.setText("-" + line.getString(14));
            unitPrice.setText(fragment.priceString);
            ((EditText) fragment.popupDialog.findViewById(R.id.add_note)).setText(line.getString(21));
        }
        // Closed before the handlers are attached, because none of them use this cursor.
        line.close();
        // Captured before any editing. The remove handler and the confirm handler both receive
        // this starting quantity.
        String originalQuantity = quantityView.getText().toString();
        quantity.setText(originalQuantity);
        linePrice.setText(val$k.getText().toString());

        ((Button) fragment.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$110$1(this));
        ((Button) fragment.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Dine$110$2(this, originalQuantity));
        ((Button) fragment.popupDialog.findViewById(R.id.close)).setOnClickListener(new DineConfirmClickListener(this, discountSpinner, discountValue, linePrice, originalQuantity, unitPrice, originalQuantity, itemId));
        // Attached after the quantity field was filled, so the initial setText does not fire this
        // watcher.
        quantity.addTextChangedListener(new BeveragesMenuFragment_Dine$110$5(this, quantity, linePrice, discountValue, discountPrice, discountSpinner));
        ((ImageButton) fragment.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Dine$110$6(this, quantity, itemId, linePrice, discountValue, discountPrice, discountSpinner));
    }
}
