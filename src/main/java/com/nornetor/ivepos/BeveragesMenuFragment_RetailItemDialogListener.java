/*
 * Opens the retail quantity pane for one bill line and wires its controls. The line's current
 * quantity is read from the row and passed to RetailPane.open, and then each control of
 * fragment.popupDialog gets its handler. The increment, decrement, delete and price-edit handlers
 * and the quantity watcher all receive this listener, so they share its fragment, itemId and the
 * txtquantity field that each click sets. Close hands itemId and the quantity box to
 * RetailPane.saveLine, and cancel calls RetailPane.close.
 */
package com.nornetor.ivepos;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Click handler for a bill line in quick-edit mode: opens the quantity pane with the increment,
 * decrement, delete and price-change handlers (BeveragesMenuFragment_Retail*ClickListener) and the
 * price watcher; close writes the edited quantity and price to the line.
 */
class BeveragesMenuFragment_RetailItemDialogListener implements View.OnClickListener {
    final BeveragesMenuFragment_Retail fragment;
    final TableRow container;
    final String itemName;
    final String itemId;
    final String parentId;
    /**
     * Set on each click to the quantity box of the pane just opened, and null before the first
     * click.
     */
    EditText txtquantity;

    /** itemId is the line's _id; its add-on lines carry it as parentid. */
    BeveragesMenuFragment_RetailItemDialogListener(BeveragesMenuFragment_Retail fragment, TableRow container, String itemName, String itemId) {
        this.fragment = fragment;
        this.container = container;
        this.itemName = itemName;
        this.itemId = itemId;
        this.parentId = itemId;
    }

    public void onClick(View view) {
        // The row's second child holds the quantity text, for example "2", which seeds the pane's
        // quantity.
        String quantity = ((TextView) container.getChildAt(1)).getText().toString();
        RetailPane.open(fragment, container, itemName, itemId, quantity);
        // The views are looked up only after RetailPane.open, so every handler is bound to
        // popupDialog as that call leaves it.
        txtquantity = fragment.popupDialog.findViewById(R.id.displayquantity);
        TextView total = fragment.popupDialog.findViewById(R.id.price);
        EditText discount = fragment.popupDialog.findViewById(R.id.disc_variable);
        TextView discountView = fragment.popupDialog.findViewById(R.id.disc_price);
        Spinner discountType = fragment.popupDialog.findViewById(R.id.disc_spinner);
        TextView itemNameView = fragment.popupDialog.findViewById(R.id.itemname);
        fragment.popupDialog.findViewById(R.id.btncancel).setOnClickListener(v -> RetailPane.close(fragment));
        fragment.popupDialog.findViewById(R.id.quantityadd).setOnClickListener(new BeveragesMenuFragment_RetailIncrementClickListener(this, txtquantity, total, discount, discountView, discountType));
        fragment.popupDialog.findViewById(R.id.quantitydecrease).setOnClickListener(new BeveragesMenuFragment_RetailDecrementClickListener(this, txtquantity, total, discount, discountView, discountType));
        fragment.popupDialog.findViewById(R.id.quantityremove).setOnClickListener(new BeveragesMenuFragment_RetailDeleteClickListener(this));
        fragment.popupDialog.findViewById(R.id.item_dyn_price).setOnClickListener(new BeveragesMenuFragment_RetailEditPriceClickListener(this, itemNameView, txtquantity, total));
        txtquantity.addTextChangedListener(new BeveragesMenuFragment_RetailPriceTextWatcher(this, txtquantity, total, discount, discountView, discountType));
        fragment.popupDialog.findViewById(R.id.close).setOnClickListener(v -> RetailPane.saveLine(fragment, itemId, txtquantity));
        // The pane is shown last, once every handler is in place.
        fragment.popupDialog.show();
    }
}
