package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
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
 * both O and dialog on the screen) with the line's quantity, discount and amount, and wires its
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
        this.itemQuantity = rateView;
        this.amountView = quantity;
        this.dLayout = extraRow;
        this.prevLayout = detailRow;
        this.dividerRow = itemRow;
    }

    @Override
    public void onClick(View view) {
        fragment.I5.setVisibility(View.GONE);
        itemRow.setBackgroundResource(R.drawable.white_click);
        fragment.O = new Dialog(fragment, R.style.notitle);
        fragment.dialog = fragment.O;
        fragment.O.setContentView(R.layout.quantity_bill_pane);
        fragment.O.getWindow().setSoftInputMode(3);
        fragment.O.show();
        ((TextView) fragment.O.findViewById(R.id.inn)).setText(fragment.p6);
        ((TextView) fragment.O.findViewById(R.id.inn1)).setText(fragment.p6);
        Spinner discountType = (Spinner) fragment.O.findViewById(R.id.disc_spinner);
        EditText discountInput = (EditText) fragment.O.findViewById(R.id.disc_variable);
        TextView discountView = (TextView) fragment.O.findViewById(R.id.disc_price);
        Cursor line = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.N0 + " WHERE itemname = ? AND _id = ?",
                new String[] {itemName, rowId});
        if (line.moveToFirst()) {
            fragment.l0 = line.getString(0);
            fragment.F6 = line.getString(3);
            discountType.setSelection("%".equals(line.getString(11)) ? 0 : 1);
            discountInput.setText(line.getString(12));
            discountView.setText("-" + line.getString(13));
            ((EditText) fragment.O.findViewById(R.id.add_note)).setText(line.getString(21));
        }
        line.close();
        EditText quantityInput = (EditText) fragment.O.findViewById(R.id.displayquantity);
        String originalQuantity = quantity.getText().toString();
        fragment.y1 = String.valueOf(Float.parseFloat(originalQuantity));
        fragment.P1 = Float.parseFloat(fragment.y1);
        fragment.P = perCost;
        quantityInput.setText(fragment.y1);
        TextView amount = (TextView) fragment.O.findViewById(R.id.price);
        amount.setText(String.format(Locale.US, "%.2f", fragment.P1 * fragment.P));
        ((TextView) fragment.O.findViewById(R.id.itemname)).setText(itemName);
        ((Button) fragment.O.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$114$1(this));
        ((Button) fragment.O.findViewById(R.id.quantityremove))
                .setOnClickListener(new BeveragesMenuFragment_Qsr$114$2(this, originalQuantity));
        ((Button) fragment.O.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Qsr$114$3(this,
                discountType, discountInput, amount, originalQuantity, quantityInput, originalQuantity, rowId));
        quantityInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$114$5(this, quantityInput, amount,
                discountInput, discountView, discountType));
        ((ImageButton) fragment.O.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Qsr$114$6(
                this, quantityInput, rowId, amount, discountInput, discountView, discountType));
        ((LinearLayout) fragment.O.findViewById(R.id.lineq)).setVisibility(View.VISIBLE);
    }
}
