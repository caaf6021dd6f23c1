/*
 * Opens the quantity pane for a weighed line when stock control is off. onClick reads the shown
 * quantity and has RetailPane.open fill popupDialog for the line. It then finds the pane's
 * discount, quantity and price widgets and attaches every handler before showing the dialog. The
 * cancel, remove, save and watcher handlers are separate classes that receive this instance; the
 * +, - and price buttons call RetailPane directly. Every handler uses the widgets found after
 * RetailPane.open, so the wiring must stay between that call and show.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Click handler for a bill line of a weighed item: opens the quantity pane for the line and wires
 * its cancel ($95$1), remove ($95$2), save ($95$3) and quantity-watch ($95$5) handlers.
 */
class BeveragesMenuFragment_Retail$95 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail this$0;
    final TableRow v;
    final String itemName;
    final TextView quantityview;
    final TextView quantityText;
    final TableRow row;
    final TableRow container;
    final TableRow tablerow_second_last_add;
    final TableRow childContainer;
    final TableRow detil_del_row;
    final int position;
    final TextView multiplierText;
    final Float unitPrice;
    final TextView totalView;
    final String rowId;

    /** position is the Items _id of the line's item (its stock is written back on remove). */
    BeveragesMenuFragment_Retail$95(BeveragesMenuFragment_Retail fragment, TableRow v, String itemName, TextView quantityView,
                                    TableRow row, TableRow addOnRow, TableRow detailRow, int position, TextView unitPriceView,
                                    Float unitPrice, TextView totalView, String rowId) {
        // Several arguments are stored under two field names each (quantityView, row, addOnRow);
        // both names hold the same object.
        this.this$0 = fragment;
        this.v = v;
        this.itemName = itemName;
        this.quantityview = quantityView;
        this.quantityText = quantityView;
        this.row = row;
        this.container = row;
        this.tablerow_second_last_add = addOnRow;
        this.childContainer = addOnRow;
        this.detil_del_row = detailRow;
        this.position = position;
        this.multiplierText = unitPriceView;
        this.unitPrice = unitPrice;
        this.totalView = totalView;
        this.rowId = rowId;
    }

    public void onClick(View view) {
        // Read before the pane opens, so the remove and save handlers get the quantity as it stood
        // on the bill, not as it is later edited in the pane.
        String quantity = quantityview.getText().toString();
        RetailPane.open(this$0, v, itemName, rowId, quantity);
        // Dialog.findViewById returns null for an id that the dialog's current content lacks, and
        // the wiring below would then throw a NullPointerException.
        Spinner discountSpinner = this$0.popupDialog.findViewById(R.id.disc_spinner);
        EditText discountInput = this$0.popupDialog.findViewById(R.id.disc_variable);
        TextView discountPrice = this$0.popupDialog.findViewById(R.id.disc_price);
        EditText quantityInput = this$0.popupDialog.findViewById(R.id.displayquantity);
        TextView priceView = this$0.popupDialog.findViewById(R.id.price);
        this$0.popupDialog.findViewById(R.id.btncancel).setOnClickListener(new BeveragesMenuFragment_Retail$95$1(this));
        this$0.popupDialog.findViewById(R.id.quantityremove).setOnClickListener(new BeveragesMenuFragment_Retail$95$2(this, quantity));
        this$0.popupDialog.findViewById(R.id.close).setOnClickListener(new BeveragesMenuFragment_Retail$95$3(this, discountSpinner, discountInput,
                priceView, quantity, quantityInput, quantity, rowId));
        quantityInput.addTextChangedListener(new BeveragesMenuFragment_Retail$95$5(this, quantityInput, priceView, discountInput, discountPrice, discountSpinner));
        // The price argument is multiplierText, the unit-price view given at construction; the two
        // step buttons differ only in their 1f and -1f.
        this$0.popupDialog.findViewById(R.id.quantityadd).setOnClickListener(b -> RetailPane.step(this$0, itemName, rowId, quantityInput, priceView,
                discountInput, discountPrice, discountSpinner, multiplierText, 1f));
        this$0.popupDialog.findViewById(R.id.quantitydecrease).setOnClickListener(b -> RetailPane.step(this$0, itemName, rowId, quantityInput, priceView,
                discountInput, discountPrice, discountSpinner, multiplierText, -1f));
        TextView itemNameView = this$0.popupDialog.findViewById(R.id.itemname);
        this$0.popupDialog.findViewById(R.id.item_dyn_price).setOnClickListener(b -> RetailPane.changePrice(this$0, itemNameView, quantityInput, priceView));
        this$0.popupDialog.show();
    }
}
