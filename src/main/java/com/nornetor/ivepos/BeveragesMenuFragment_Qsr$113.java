/*
 * Opens and fills the edit dialog for one bill line when its row is tapped. The tapped row's
 * hidden id picks the line in the per-table bill table, and its base price plus the summed prices
 * of its add-ons gives the unit price. The line's discount settings are read from that row, and
 * the item's own discount settings come from Items by name. All of these results are stored in
 * fields on the fragment, where the dialog's listeners read them. The dialog must be created and
 * shown before its views are looked up. Listeners for cancel, remove, close, quantity typing,
 * plus, minus and the price area are then attached, each given the views it needs.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.Locale;

class BeveragesMenuFragment_Qsr$113 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr fragment;
    final TableRow itemRow;
    final String note;
    final String itemName;
    final TextView quantityView;
    final TableRow lineRow;
    final int index;
    final TextView lineView;
    final TableRow parentRow;
    final Float price;
    final TextView priceView;
    final String itemId;
    final String title;

    /**
     * The val$ fields hold the same references as the fields above, some under other names:
     * val$container is itemRow, val$priceField is quantityView, val$itemDeposite is lineView,
     * val$position is index and val$parentid is itemId.
     */
    final BeveragesMenuFragment_Qsr this$0;
    final TableRow val$a;
    final String val$c;
    final TextView val$d;
    final TextView val$g;
    final TableRow val$h;
    final Float val$i;
    final TextView val$j;
    final String val$itemName;
    final TableRow val$container;
    final TextView val$priceField;
    final int val$position;
    final String val$parentid;
    final TextView val$itemDeposite;
    BeveragesMenuFragment_Qsr$113(BeveragesMenuFragment_Qsr fragment, TableRow itemRow, String note, String itemName,
            TextView quantityView, TableRow lineRow, int index, TextView lineView, TableRow parentRow, Float price,
            TextView priceView, String itemId, String title) {
        this.fragment = fragment;
        this.itemRow = itemRow;
        this.note = note;
        this.itemName = itemName;
        this.quantityView = quantityView;
        this.lineRow = lineRow;
        this.index = index;
        this.lineView = lineView;
        this.parentRow = parentRow;
        this.price = price;
        this.priceView = priceView;
        this.itemId = itemId;
        this.title = title;
        this.this$0 = fragment;
        this.val$a = itemRow;
        this.val$c = itemName;
        this.val$d = quantityView;
        this.val$g = lineView;
        this.val$h = parentRow;
        this.val$i = price;
        this.val$j = priceView;
        this.val$itemName = itemName;
        this.val$container = itemRow;
        this.val$priceField = quantityView;
        this.val$position = index;
        this.val$parentid = itemId;
        this.val$itemDeposite = lineView;
    }

    @Override
    public void onClick(View view) {
        fragment.overlayPanel.setVisibility(View.GONE);
        ((TextView) fragment.findViewById(R.id.editText1)).setText(String.valueOf(itemRow.getBackground()));
        itemRow.setBackgroundResource(R.drawable.white_click);
        fragment.popupDialog = new Dialog(fragment, R.style.notitle);
        fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
        // Keeps the soft keyboard hidden when the dialog appears, so the quantity field does not
        // pop it up on its own.
        fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        fragment.popupDialog.show();
        // The view must be a TableRow whose child 5 is a TextView holding the line's _id; a
        // different row layout makes this cast or read fail.
        String rowId = ((TextView) ((TableRow) view).getChildAt(5)).getText().toString();
        TextView innView = (TextView) fragment.popupDialog.findViewById(R.id.inn);
        TextView innView1 = (TextView) fragment.popupDialog.findViewById(R.id.inn1);
        // Both currency labels get the same symbol from the fragment.
        innView.setText(fragment.currencySymbol);
        innView1.setText(fragment.currencySymbol);
        Spinner discountType = (Spinner) fragment.popupDialog.findViewById(R.id.disc_spinner);
        EditText discountInput = (EditText) fragment.popupDialog.findViewById(R.id.disc_variable);
        TextView discountView = (TextView) fragment.popupDialog.findViewById(R.id.disc_price);
        ((EditText) fragment.popupDialog.findViewById(R.id.add_note)).setText(note);
        LinearLayout discountLayout = (LinearLayout) fragment.popupDialog.findViewById(R.id.lineq);
        // Looks up the same line by name and row id so two lines of one item are told apart; if
        // none matches, the fields lineId, lineDiscountValue, lineDiscountType and lineTotal keep whatever the previous dialog left in
        // them.
        Cursor cursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNumber
                + " WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(itemName), rowId});
        // Columns used: 0 is the line id, 4 the line total, 11 the discount type and 12 the
        // discount value; column 3 is read and dropped here and used as the base price further
        // down.
        if (cursor.moveToFirst()) {
            cursor.getString(3);
            fragment.lineId = cursor.getString(0);
            fragment.lineDiscountValue = cursor.getString(12);
            fragment.lineDiscountType = cursor.getString(11);
            fragment.lineTotal = cursor.getString(4);
        }
        cursor.close();
        EditText quantityInput = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);
        String originalQuantity = quantityView.getText().toString();
        String quantity = quantityView.getText().toString();
        quantityInput.setText(quantity);
        Cursor itemCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                new String[] {String.valueOf(itemName)});
        // Only the first Items row with this name is used: column 13 holds the item discount type
        // and column 14 its value. With no match, both fields keep their previous values.
        if (itemCursor.moveToFirst()) {
            fragment.itemDiscountValue = itemCursor.getString(14);
            fragment.itemDiscountType = itemCursor.getString(13);
        }
        itemCursor.close();
        discountLayout.setVisibility(View.VISIBLE);
        // lineDiscountType comes from the line query above; if that query found nothing and lineDiscountType was never set,
        // this throws.
        if (fragment.lineDiscountType.equals("%")) {
            discountType.setSelection(0);
        } else {
            discountType.setSelection(1);
        }
        discountInput.setText(fragment.lineDiscountValue);
        // If no Items row matched and itemDiscountValue was never set, this throws. Otherwise the
        // fragment's current discountAmount is shown only when the item's discount value is not
        // the text "0".
        if (!fragment.itemDiscountValue.toString().equals("0")) {
            discountView.setText("-" + fragment.discountAmount);
        }
        // Throws NumberFormatException if the row's quantity text is not a number, for example
        // empty.
        float parseFloat = Float.parseFloat(quantityInput.getText().toString());
        // Adding 0 and formatting turns the quantity into float text: "3" becomes "3.0", and
        // lineQuantity then holds 3.0.
        fragment.quantityString = String.valueOf(parseFloat + 0);
        quantityInput.setText(fragment.quantityString);
        fragment.lineQuantity = Float.parseFloat(fragment.quantityString);
        Cursor lineCursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNumber
                + " WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(itemName), rowId});
        // The _id filter normally yields one row, so the loop runs once. Example: base price
        // "4.50" and add-ons of 1.00 and 0.50 give linePrice 6.0. If no row matches, linePrice
        // keeps the value from earlier use.
        if (lineCursor.moveToFirst()) {
            do {
                String basePrice = lineCursor.getString(3);
                fragment.priceString = basePrice;
                // unit price is the item's own price plus the sum of its add-ons
                Cursor addonCursor = fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNumber
                        + " WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(itemName), rowId});
                if (addonCursor.moveToFirst()) {
                    do {
                        String addonTotal = String.valueOf(addonCursor.getFloat(0));
                        fragment.linePrice = Float.parseFloat(basePrice) + Float.parseFloat(addonTotal);
                    } while (addonCursor.moveToNext());
                }
                addonCursor.close();
            } while (lineCursor.moveToNext());
        }
        lineCursor.close();
        TextView amountView = (TextView) fragment.popupDialog.findViewById(R.id.price);
        // Only the exact text "0" shows a zero amount; after the reformat above a zero quantity
        // reads "0.0", so it falls through to lineQuantity * linePrice, which is also 0.00.
        if (quantityInput.getText().toString().equals("0")) {
            amountView.setText("0");
        } else {
            // Locale.US keeps a dot as the decimal separator. Example: lineQuantity 3.0 times
            // linePrice 6.0 is written as "18.00".
            amountView.setText(String.format(Locale.US, "%.2f", Float.valueOf(fragment.lineQuantity * fragment.linePrice)));
        }
        ((Button) fragment.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$113$1(this));
        ((Button) fragment.popupDialog.findViewById(R.id.quantityremove))
                .setOnClickListener(new BeveragesMenuFragment_Qsr$113$2(this, quantity));
        Button closeButton = (Button) fragment.popupDialog.findViewById(R.id.close);
        closeButton.setOnClickListener(new BeveragesMenuFragment_Qsr$113$3(this, discountType, discountInput, amountView,
                originalQuantity, rowId, quantityInput, quantity));
        quantityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // the "go" action on the keyboard confirms the dialog
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // performClick runs the close button's listener, so the keyboard's go action
                    // and the button take the same path.
                    closeButton.performClick();
                    return true;
                }
                return false;
            }
        });
        quantityInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$113$5(this, quantityInput, amountView));
        ((ImageButton) fragment.popupDialog.findViewById(R.id.quantityadd))
                .setOnClickListener(new BeveragesMenuFragment_Qsr$113$6(this, quantityInput, amountView,
                discountInput, discountView, discountType));
        ((ImageButton) fragment.popupDialog.findViewById(R.id.quantitydecrease))
                .setOnClickListener(new BeveragesMenuFragment_Qsr$113$7(this, quantityInput, amountView,
                discountInput, discountView, discountType));
        TextView itemNameView = (TextView) fragment.popupDialog.findViewById(R.id.itemname);
        // Title goes into the dialog header. The item_dyn_price area receives this view together
        // with the quantity field and the amount.
        itemNameView.setText(title);
        ((LinearLayout) fragment.popupDialog.findViewById(R.id.item_dyn_price))
                .setOnClickListener(new BeveragesMenuFragment_Qsr$113$8(this, itemNameView, quantityInput, amountView));
    }
}
