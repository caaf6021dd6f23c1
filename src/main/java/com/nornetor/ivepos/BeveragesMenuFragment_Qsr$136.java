/*
 * Opens the quantity pane for a bill line when its row is clicked. The line's discount and note
 * come from the table's database table, and its quantity comes from the row's quantity view. Only
 * the fragment's popupDialog field is set to the new dialog. lineId is the one database value left
 * on the fragment for later handlers. The cancel, remove, confirm and quantity-watch handlers each
 * receive this listener, and through it they reach the fragment and the captured views and
 * strings.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Click handler for a bill line held in its own sub-table: opens the quantity pane with the line's
 * quantity, discount and amount and wires its cancel, remove, confirm and quantity-watch handlers.
 */
class BeveragesMenuFragment_Qsr$136 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr this$0;
    final TableRow container;
    final String itemname;
    final TextView quantity;
    final String stockItem;
    final TableRow itemspinner;
    final TableLayout val$frame;
    final TextView price1;
    final Float unitprice;
    final TextView iitem_Total;
    final String parentId;
    // the same values under the names the remove handler uses
    final String val$itemName1;
    final String val$catId;
    final TextView val$editText1;

    BeveragesMenuFragment_Qsr$136(BeveragesMenuFragment_Qsr fragment, TableRow row, String itemName,
            TextView quantity, String stockItem, TableRow detailRow, TableLayout frame, TextView unitPriceView,
            Float unitPrice, TextView totalView, String rowId) {
        this.this$0 = fragment;
        this.container = row;
        this.itemname = itemName;
        this.quantity = quantity;
        this.stockItem = stockItem;
        this.itemspinner = detailRow;
        this.val$frame = frame;
        this.price1 = unitPriceView;
        this.unitprice = unitPrice;
        this.iitem_Total = totalView;
        this.parentId = rowId;
        // val$itemName1 repeats itemName, val$catId repeats stockItem and val$editText1 repeats
        // the quantity view.
        this.val$itemName1 = itemName;
        this.val$catId = stockItem;
        this.val$editText1 = quantity;
    }

    @Override
    public void onClick(View view) {
        this$0.overlayPanel.setVisibility(View.GONE);
        container.setBackgroundResource(R.drawable.white_click);
        // The new dialog replaces whatever popupDialog held before, so handlers that read that
        // field act on this pane.
        this$0.popupDialog = new Dialog(this$0, R.style.notitle);
        this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
        this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this$0.popupDialog.show();
        Spinner discountType = (Spinner) this$0.popupDialog.findViewById(R.id.disc_spinner);
        EditText discountInput = (EditText) this$0.popupDialog.findViewById(R.id.disc_variable);
        // Binding _id to parentId as well as the name picks the clicked row, not just any row for
        // the item.
        Cursor line = this$0.db1.rawQuery("SELECT * FROM Table" + this$0.tableNumber + " WHERE itemname = ? AND _id = ?",
                new String[] {itemname, parentId});
        if (line.moveToFirst()) {
            this$0.lineId = line.getString(0);
            // "%" selects spinner position 0, and any other value, null included, selects 1.
            discountType.setSelection("%".equals(line.getString(11)) ? 0 : 1);
            discountInput.setText(line.getString(12));
            ((EditText) this$0.popupDialog.findViewById(R.id.add_note)).setText(line.getString(21));
        }
        // When no row matches, the spinner, discount field and note stay at their layout defaults
        // and lineId is not updated.
        line.close();
        String originalQuantity = quantity.getText().toString();
        EditText quantityInput = (EditText) this$0.popupDialog.findViewById(R.id.displayquantity);
        // The quantity is shown exactly as the row displays it, with no reformatting.
        quantityInput.setText(originalQuantity);
        TextView amount = (TextView) this$0.popupDialog.findViewById(R.id.price);
        // String.format without a locale uses the device default, so the separator may be a comma,
        // e.g. "2" times 3.5 gives "7.00" or "7,00". unitprice must be non-null, and quantity text
        // that is not a number throws.
        amount.setText(String.format("%.2f", Float.parseFloat(originalQuantity) * unitprice));
        ((TextView) this$0.popupDialog.findViewById(R.id.itemname)).setText(itemname);
        ((LinearLayout) this$0.popupDialog.findViewById(R.id.lineq)).setVisibility(View.VISIBLE);
        ((Button) this$0.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$136$1(this));
        ((Button) this$0.popupDialog.findViewById(R.id.quantityremove))
                .setOnClickListener(new BeveragesMenuFragment_Qsr$136$2(this, originalQuantity));
        ((Button) this$0.popupDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Qsr$136$3(this,
                discountType, discountInput, amount, parentId, quantityInput, originalQuantity));
        // The watcher is added after setText, so loading the starting quantity does not reach it.
        quantityInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$136$5(this, quantityInput, amount));
    }
}
