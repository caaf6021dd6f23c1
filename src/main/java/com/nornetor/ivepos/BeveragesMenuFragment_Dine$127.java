/*
 * Opens the quantity and discount pane for a tapped bill row. It reads the row id from the tapped
 * row and loads that line's id, discount and total from the table's sales rows, plus the menu
 * discount from Items. It then fills the quantity and discount fields and sets the base total to
 * the quantity times the item price plus its child rows. These values go into fields of the
 * enclosing fragment, among them lineId, priceString, unitPrice and lineQuantity. The plus, minus,
 * quantity-watcher and price-override handlers it attaches later read and overwrite those same
 * fields, so the pane's state lives on the fragment, not in this handler.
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

class BeveragesMenuFragment_Dine$127 implements View.OnClickListener {
    /**
     * These fields duplicate this$0 and the val$ values under other names; the handlers shown read
     * this$0 and the val$ fields instead.
     */
    final BeveragesMenuFragment_Dine fragment;
    final String itemName;
    final String rowItemName;
    final String menuItemName;
    final TextView quantityView;
    final TextView quantityInput;
    final TextView rateField;
    final TextView totalView;
    /**
     * This Float is the row's price passed in, distinct from this$0.unitPrice, which the pane
     * recomputes and its handlers use.
     */
    final Float unitPrice;
    final TableRow rowLayout;
    final TableRow modifierLayout;
    final TableRow modifiercontainer;
    final TableRow extracontainer;
    final int rowIndex;
    final BeveragesMenuFragment_Dine this$0;
    final TableRow val$row;
    final String val$cat;
    final int val$count;
    final TextView val$itemTotal;
    final String val$itemX;
    final String val$itemname;
    final TextView val$priceBE;
    final Float val$priceElement;
    final TextView val$quantity;
    final TableRow val$tl;

    BeveragesMenuFragment_Dine$127(BeveragesMenuFragment_Dine this$0, TableRow val$row, String val$itemname, TextView val$quantity, String val$cat, TableRow val$tl, int val$count, TextView val$priceBE, Float val$priceElement, TextView val$itemTotal, String val$itemX) {
        this.this$0 = this$0;
        this.val$row = val$row;
        this.val$itemname = val$itemname;
        this.val$quantity = val$quantity;
        this.val$cat = val$cat;
        this.val$tl = val$tl;
        this.val$count = val$count;
        this.val$priceBE = val$priceBE;
        this.val$priceElement = val$priceElement;
        this.val$itemTotal = val$itemTotal;
        this.val$itemX = val$itemX;
        this.fragment = this$0;
        this.itemName = val$itemname;
        this.rowItemName = val$itemname;
        this.menuItemName = val$itemname;
        this.quantityView = val$quantity;
        this.quantityInput = val$quantity;
        this.rateField = val$priceBE;
        this.totalView = val$itemTotal;
        this.unitPrice = val$priceElement;
        this.rowLayout = val$row;
        this.modifierLayout = val$tl;
        this.modifiercontainer = val$tl;
        this.extracontainer = val$tl;
        this.rowIndex = val$count;
    }

    public void onClick(View view) {
        this.this$0.r6.setVisibility(View.GONE);
        TextView selectedBackgroundColor = (TextView) this.this$0.findViewById(R.id.editText1);
        // The row's current background is saved, as the string form of its Drawable, into
        // editText1 before the row is repainted as selected.
        selectedBackgroundColor.setText(String.valueOf(this.val$row.getBackground()));
        this.val$row.setBackgroundResource(R.drawable.white_click);
        this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
        this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
        // The pane opens with the soft keyboard hidden; the price override asks for it explicitly.
        this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The row id is the text of the sixth child (index 5) of the tapped view, so the view must
        // be a TableRow with at least six children.
        String itemId = ((TextView) ((TableRow) view).getChildAt(5)).getText().toString();
        TextView keyCode = (TextView) this.this$0.popupDialog.findViewById(R.id.inn);
        TextView obj = (TextView) this.this$0.popupDialog.findViewById(R.id.inn1);
        keyCode.setText(this.this$0.currencySymbol);
        obj.setText(this.this$0.currencySymbol);
        final Spinner spin = (Spinner) this.this$0.popupDialog.findViewById(R.id.disc_spinner);
        final EditText disc_variable = (EditText) this.this$0.popupDialog.findViewById(R.id.disc_variable);
        final TextView disc_price = (TextView) this.this$0.popupDialog.findViewById(R.id.disc_price);
        EditText add_note_quantity = (EditText) this.this$0.popupDialog.findViewById(R.id.add_note);
        LinearLayout lineq = (LinearLayout) this.this$0.popupDialog.findViewById(R.id.lineq);
        // The table name is built by concatenation from tableNumber, so only the item name and id are bound
        // as parameters.
        Cursor c = this.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.val$itemname), itemId});
        // If no row matches, lineId, lineDiscountValue, lineDiscountType and lineTotal keep whatever values an earlier click left in them.
        if (c.moveToFirst()) {
            // Column 3 is read and discarded here; it is read again below as the price.
            c.getString(3);
            this.this$0.lineId = c.getString(0);
            this.this$0.lineDiscountValue = c.getString(12);
            this.this$0.lineDiscountType = c.getString(11);
            this.this$0.lineTotal = c.getString(4);
        }
        c.close();
        EditText text = (EditText) this.this$0.popupDialog.findViewById(R.id.displayquantity);
        // oldq and oldqdelete hold the same starting quantity; they go to the remove and confirm
        // handlers.
        final String oldq = this.val$quantity.getText().toString();
        final String oldqdelete = this.val$quantity.getText().toString();
        text.setText(oldqdelete);
        // The menu discount is looked up by val$cat, not by the line's item name; with no match,
        // menuDiscountValue and menuDiscountType keep earlier values.
        Cursor cursor = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.val$cat)});
        if (cursor.moveToFirst()) {
            this.this$0.menuDiscountValue = cursor.getString(14);
            this.this$0.menuDiscountType = cursor.getString(13);
        }
        cursor.close();
        lineq.setVisibility(View.VISIBLE);
        // lineDiscountType comes from column 11 of the matched row; "%" picks spinner position 0, anything else
        // position 1. A null lineDiscountType here throws.
        if (this.this$0.lineDiscountType.equals("%")) {
            spin.setSelection(0);
        } else {
            spin.setSelection(1);
        }
        disc_variable.setText(this.this$0.lineDiscountValue);
        // menuDiscountValue is column 14 of the Items row; "0" forces the discount display to zero, otherwise it
        // copies discountAmountView's text.
        if (this.this$0.menuDiscountValue.toString().equals("0")) {
            disc_price.setText("0");
        } else {
            disc_price.setText(String.valueOf(this.this$0.discountAmountView.getText().toString()));
        }
        // The quantity view must hold a number, or parseFloat throws here and the pane is never
        // shown.
        Float jp_2 = Float.parseFloat(text.getText().toString());
        // Adding 0 turns the text into float form, e.g. "2" becomes "2.0"; this setText comes
        // before the watcher is attached further down, so it does not trigger a recompute.
        this.this$0.lineQuantity = String.valueOf(0 + jp_2);
        text.setText(this.this$0.lineQuantity);
        this.this$0.lineQuantityValue = Float.parseFloat(this.this$0.lineQuantity);
        Cursor c2 = this.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.val$itemname), itemId});
        if (c2.moveToFirst()) {
            do {
                String price_pr = c2.getString(3);
                // priceString takes the row's stored price; the override dialog prefills from it
                // and the plus, minus and watcher handlers build unitPrice from it.
                this.this$0.priceString = price_pr;
                // unitPrice is the item price plus the summed prices of its child rows, e.g. price 50 with
                // children 10 and 5 gives 65. The sum query returns one row, so the inner loop
                // runs once.
                Cursor amcursor = this.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.this$0.tableNumber + " WHERE parent = ? AND parentid = ?", new String[]{String.valueOf(this.val$itemname), itemId});
                if (amcursor.moveToFirst()) {
                    do {
                        String parentTotal = String.valueOf(amcursor.getFloat(0));
                        this.this$0.unitPrice = Float.parseFloat(price_pr) + Float.parseFloat(parentTotal);
                    } while (amcursor.moveToNext());
                }
                amcursor.close();
            } while (c2.moveToNext());
        }
        c2.close();
        TextView baseT = (TextView) this.this$0.popupDialog.findViewById(R.id.price);
        // The base total is quantity times unitPrice, formatted to two decimals, e.g. 2.0 times 65 gives
        // "130.00". Because the quantity was normalised just above, it reads "0.0" rather than
        // "0", so this branch does not match a zero quantity.
        if (text.getText().toString().equals("0")) {
            baseT.setText("0");
        } else {
            baseT.setText(String.format(Locale.US, "%.2f", new Object[]{Float.valueOf(this.this$0.lineQuantityValue.floatValue() * this.this$0.unitPrice)}));
        }
        ((Button) this.this$0.popupDialog.findViewById(R.id.modifier_selection)).setOnClickListener(new BeveragesMenuFragment_Dine$127$1(this));
        ((Button) this.this$0.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$127$2(this));
        ((Button) this.this$0.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Dine$127$3(this, oldqdelete));
        // The confirm listener receives the spinner, discount field, base-total view, quantity
        // field, both starting quantities and the row id.
        DineItemConfirmClickListener it = new DineItemConfirmClickListener(this, spin, disc_variable, baseT, oldq, text, oldqdelete, itemId);
        ((Button) this.this$0.popupDialog.findViewById(R.id.close)).setOnClickListener(it);
        // The watcher is added only after the fields are filled, so those initial setText calls do
        // not fire it.
        text.addTextChangedListener(new BeveragesMenuFragment_Dine$127$5(this, text, baseT, disc_variable, disc_price, spin));
        ((ImageButton) this.this$0.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Dine$127$6(this, text, itemId, baseT, disc_variable, disc_price, spin));
        ((ImageButton) this.this$0.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Dine$127$7(this, text, itemId, baseT, disc_variable, disc_price, spin));
        TextView itemnameView = (TextView) this.this$0.popupDialog.findViewById(R.id.itemname);
        itemnameView.setText(this.val$itemX);
        this.this$0.popupDialog.show();
        LinearLayout item_dyn_price = (LinearLayout) this.this$0.popupDialog.findViewById(R.id.item_dyn_price);
        // The price-override click is wired after show(); it gets the item name view, quantity
        // field and base-total view it reads and writes.
        item_dyn_price.setOnClickListener(new BeveragesMenuFragment_Dine$127$8(this, itemnameView, text, baseT));
    }
}
