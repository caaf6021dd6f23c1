/*
 * Opens the quantity pane for one bill line when its row is clicked, and fills it from that line's
 * row in the table's database table. The new dialog goes into both the fragment's popupDialog and
 * dialog fields. The line id, price string, quantity text, quantity and price are left in fragment
 * fields for the nested handlers to read. Each handler gets this listener plus the dialog views it
 * edits, so cancel, remove, confirm, typing and plus all act on the same line. onClick has to run
 * before any of them, since it creates the dialog they work on.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.Locale;

/**
 * Click handler for a bill line with its own unit-price view: opens the quantity pane (kept as
 * both popupDialog and dialog on the screen) with the line's quantity, discount and amount, and wires its
 * cancel, remove, confirm, quantity-watch and plus buttons.
 */
class BeveragesMenuFragment_Qsr$114 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr fragment;
    final TableRow itemRow;
    final String itemName;
    final TextView quantity;
    final TableRow extraRow;
    final int itemIndex;
    final TextView rateView;
    final TableRow detailRow;
    final Float perCost;
    final TextView calculatedValue;
    final String rowId;
    // the same views under the names the dialog's buttons use
    final TextView itemQuantity;
    final TextView amountView;
    final TableRow dLayout;
    final TableRow prevLayout;
    final View dividerRow;

    BeveragesMenuFragment_Qsr$114(BeveragesMenuFragment_Qsr fragment, TableRow itemRow, String itemName,
            TextView quantity, TableRow extraRow, int itemIndex, TextView rateView, TableRow detailRow, Float perCost,
            TextView calculatedValue, String rowId) {
        this.fragment = fragment;
        this.itemRow = itemRow;
        this.itemName = itemName;
        this.quantity = quantity;
        this.extraRow = extraRow;
        this.itemIndex = itemIndex;
        this.rateView = rateView;
        this.detailRow = detailRow;
        this.perCost = perCost;
        this.calculatedValue = calculatedValue;
        this.rowId = rowId;
        // These five fields alias constructor arguments: itemQuantity is rateView, amountView is
        // quantity, dLayout is extraRow, prevLayout is detailRow and dividerRow is itemRow.
        this.itemQuantity = rateView;
        this.amountView = quantity;
        this.dLayout = extraRow;
        this.prevLayout = detailRow;
        this.dividerRow = itemRow;
    }

    @Override
    public void onClick(View view) {
        // The overlay is hidden and the clicked row is marked with the white_click background
        // before the pane opens.
        fragment.overlayPanel.setVisibility(View.GONE);
        itemRow.setBackgroundResource(R.drawable.white_click);
        fragment.popupDialog = new Dialog(fragment, R.style.notitle);
        // Both fields point to the same Dialog, so code that dismisses either one closes this
        // pane.
        fragment.dialog = fragment.popupDialog;
        fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
        fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The dialog is shown right after setContentView, so the findViewById calls below find the
        // views of quantity_bill_pane.
        fragment.popupDialog.show();
        ((TextView) fragment.popupDialog.findViewById(R.id.inn)).setText(fragment.currencySymbol);
        ((TextView) fragment.popupDialog.findViewById(R.id.inn1)).setText(fragment.currencySymbol);
        Spinner discountType = (Spinner) fragment.popupDialog.findViewById(R.id.disc_spinner);
        EditText discountInput = (EditText) fragment.popupDialog.findViewById(R.id.disc_variable);
        TextView discountView = (TextView) fragment.popupDialog.findViewById(R.id.disc_price);
        // The table name is built from tableNumber, and the bound _id narrows the match to the row
        // whose _id is rowId, not just any row with this item name.
        Cursor line = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ? AND _id = ?",
                new String[] {itemName, rowId});
        if (line.moveToFirst()) {
            fragment.lineId = line.getString(0);
            fragment.priceString = line.getString(3);
            // Column 11 holds the discount type: "%" picks spinner position 0, and any other
            // value, null included, picks 1.
            discountType.setSelection("%".equals(line.getString(11)) ? 0 : 1);
            discountInput.setText(line.getString(12));
            // Column 13 is shown with a leading minus, e.g. "5.00" becomes "-5.00".
            discountView.setText("-" + line.getString(13));
            ((EditText) fragment.popupDialog.findViewById(R.id.add_note)).setText(line.getString(21));
        }
        // If no row matches, the discount views and the note keep their layout defaults, and
        // lineId and priceString keep their earlier values.
        line.close();
        EditText quantityInput = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);
        String originalQuantity = quantity.getText().toString();
        // Parsing and reformatting normalises the text, e.g. "2" becomes "2.0". Text that is not a
        // number throws NumberFormatException here.
        fragment.quantityString = String.valueOf(Float.parseFloat(originalQuantity));
        fragment.lineQuantity = Float.parseFloat(fragment.quantityString);
        // perCost is unboxed in the multiplication below, so it must not be null.
        fragment.linePrice = perCost;
        quantityInput.setText(fragment.quantityString);
        TextView amount = (TextView) fragment.popupDialog.findViewById(R.id.price);
        // Locale.US keeps a dot as the decimal separator, e.g. 2.0 times 3.5 gives "7.00".
        amount.setText(String.format(Locale.US, "%.2f", fragment.lineQuantity * fragment.linePrice));
        ((TextView) fragment.popupDialog.findViewById(R.id.itemname)).setText(itemName);
        ((Button) fragment.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$114$1(this));
        ((Button) fragment.popupDialog.findViewById(R.id.quantityremove))
                .setOnClickListener(new BeveragesMenuFragment_Qsr$114$2(this, originalQuantity));
        ((Button) fragment.popupDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Qsr$114$3(this,
                discountType, discountInput, amount, originalQuantity, quantityInput, originalQuantity, rowId));
        // The watcher is added after setText above, so filling in the starting quantity does not
        // reach it; only later edits do.
        quantityInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$114$5(this, quantityInput, amount,
                discountInput, discountView, discountType));
        ((ImageButton) fragment.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Qsr$114$6(
                this, quantityInput, rowId, amount, discountInput, discountView, discountType));
        ((LinearLayout) fragment.popupDialog.findViewById(R.id.lineq)).setVisibility(View.VISIBLE);
    }
}
