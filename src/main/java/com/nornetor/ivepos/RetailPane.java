/*
 * Static helpers for the retail quantity pane, all reading and writing fields of the
 * BeveragesMenuFragment_Retail passed in. open must run first: it builds popupDialog, loads
 * priceString and the discount from the bill line, and sets quantityString, lineQuantity and,
 * through unitPrice, linePrice. quantityChanged, step and changePrice recompute the pane's totals
 * from those fields. removeLine and saveLine write to the bill table and the Items stock, then
 * close the pane and redraw the bill.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

/**
 * The work of the Retail quantity pane (quantity_bill_pane) shared by the pane handlers whose own
 * classes were missing ($41$2, $41$5-8, $108$1/2/4, $115$6-8, $95, BeveragesMenuFragment_RetailItemDialogListener),
 * done the way their sibling handlers ($111$2, $111$4, $111$5, $111$7) do it.
 */
final class RetailPane {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private RetailPane() {
    }

    /** Unit price of a line: the price the pane holds for it (priceString: the line's own, or the one set in the price dialog) plus the summed price of its add-on lines, into linePrice. */
    static void unitPrice(BeveragesMenuFragment_Retail f, String itemName, String parentId) {
        // The line is matched by item name and _id. If nothing matches, linePrice keeps its
        // previous value.
        Cursor line = f.db1.rawQuery("SELECT * FROM Table" + f.tableNo + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(itemName), String.valueOf(parentId)});
        while (line.moveToNext()) {
            // The unit price comes from priceString, not from the row's price column. Add-ons are
            // summed by parent name and parentid. Example: priceString "50" with add-ons summing
            // to 20 gives linePrice 70.
            String price = f.priceString;
            Cursor sum = f.db1.rawQuery("SELECT Sum(price) FROM Table" + f.tableNo + " WHERE parent = ? AND parentid = ? ",
                    new String[]{String.valueOf(itemName), String.valueOf(parentId)});
            if (sum.moveToFirst()) {
                // Float.parseFloat throws if priceString is null or not a number.
                f.linePrice = Float.parseFloat(price) + sum.getFloat(0);
            }
            sum.close();
        }
        line.close();
    }

    /** The pane's quantity changed: line total = quantity x unit price. */
    static void quantityChanged(BeveragesMenuFragment_Retail f, String itemName, String parentId, EditText quantity, TextView total) {
        // An emptied field is turned back into "0" before the total is computed.
        if (quantity.getText().toString().equals("")) {
            quantity.setText("0");
        }
        unitPrice(f, itemName, parentId);
        String text = quantity.getText().toString();
        // These texts are handled without parsing, because "" and "." would make parseFloat throw.
        // Example: quantity "2" with linePrice 70 shows "140.00".
        if (text.equals("0") || text.equals("") || text.equals(".")) {
            total.setText("0");
        } else {
            total.setText(String.format(Locale.US, "%.2f", Float.parseFloat(text) * f.linePrice));
        }
    }

    /** "+" / "-" of the pane: the quantity by delta (never below 0; a lone "." counts as 0), the total and the discount shown again. */
    static void step(BeveragesMenuFragment_Retail f, String itemName, String parentId, EditText quantity, TextView total,
                     EditText discount, TextView discountView, Spinner discountType, TextView unitPriceView, float delta) {
        float value;
        try {
            // If the text does not parse (for example "" or "."), it is treated as 0, so the step
            // itself becomes the value. Example: "3" with delta -1 gives 2.0, and "" with +1 gives
            // 1.0.
            value = Float.parseFloat(quantity.getText().toString()) + delta;
        } catch (NumberFormatException e) {
            value = delta;
        }
        f.quantityString = String.valueOf(value);
        f.lineQuantity = value;
        // A step below zero stops here. The text field, the total and the discount stay as they
        // were.
        if (value < 0f) {
            return;
        }
        // String.valueOf gives text such as "2.0", so the "0" test below does not match a stepped
        // zero ("0.0"). The product then shows "0.00".
        quantity.setText(f.quantityString);
        unitPrice(f, itemName, parentId);
        if (quantity.getText().toString().equals("0")) {
            total.setText("0");
        } else {
            total.setText(String.format(Locale.US, "%.2f", f.lineQuantity * f.linePrice));
        }
        String disc = discount.getText().toString();
        if (!disc.equals("") && !disc.equals("0")) {
            float off;
            // A percent discount uses the unit price shown in the pane, not linePrice. Example:
            // quantity 2, unit 50 and 10% gives "-10.00". A flat discount of 5 at quantity 2 also
            // gives "-10.00".
            if (discountType.getSelectedItem().toString().equals("%")) {
                off = value * Float.parseFloat(unitPriceView.getText().toString()) / 100f * Float.parseFloat(disc);
            } else {
                off = Float.parseFloat(disc) * value;
            }
            discountView.setText("-" + String.format(Locale.US, "%.2f", off));
        } else {
            discountView.setText("0");
        }
    }

    /** The price-change dialog: the new unit price (kept in priceString for plus, minus and the save) times the quantity. */
    static void changePrice(BeveragesMenuFragment_Retail f, TextView itemNameView, EditText quantity, TextView total) {
        // This dialog opens on top of the pane, which stays open behind it.
        Dialog dialog = new Dialog(f, R.style.notitle);
        dialog.setContentView(R.layout.dialog_dynamic_price_change);
        dialog.show();
        ((ImageButton) dialog.findViewById(R.id.btncancel)).setOnClickListener(v -> dialog.dismiss());
        ((TextView) dialog.findViewById(R.id.itemname)).setText(itemNameView.getText().toString());
        EditText price = dialog.findViewById(R.id.editText1_price);
        price.setText(f.priceString);
        price.requestFocus();
        ((InputMethodManager) f.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(price, InputMethodManager.SHOW_IMPLICIT);
        ((ImageView) dialog.findViewById(R.id.btnsave)).setOnClickListener(v -> {
            float newPrice;
            float qty;
            try {
                newPrice = Float.parseFloat(price.getText().toString());
                qty = Float.parseFloat(quantity.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            // The total here is the new price times the quantity and does not include add-ons.
            // priceString is stored only after a valid parse, so later unitPrice calls and
            // saveLine use the new price.
            total.setText(String.format(Locale.US, "%.2f", newPrice * qty));
            f.priceString = price.getText().toString();
            dialog.dismiss();
        });
    }

    /** Remove of the pane: the quantity goes back into the item's stock, the line and its add-ons leave the bill. */
    static void removeLine(BeveragesMenuFragment_Retail f, String itemName, String rowId, String quantity) {
        // The stock item is found by name. Stock is read from column 3 and the id from column 0,
        // by position.
        Cursor item = f.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(itemName)});
        if (item.moveToFirst()) {
            f.itemStock = Float.parseFloat(item.getString(3));
            f.itemIntId = Integer.parseInt(item.getString(0));
            // The removed quantity is added back to stock. Example: stock 10 with quantity 2
            // removed gives stockAmount 12.
            f.stockAmount = f.itemStock + Float.parseFloat(quantity);
            f.updateItemStock(Integer.valueOf(f.itemIntId));
        }
        item.close();
        // The removal is also reported once for each entry in storeList.
        for (int i = 0; i < f.storeList.size(); i++) {
            f.setstock_transfer(itemName, quantity, f.storeList.get(i), "remove");
        }
        // The line is deleted first, then its add-ons by parentid, then every row of this table's
        // payment table. The pane closes and the bill redraws only after that.
        f.db1.delete("Table" + f.tableNo, "_id = ?", new String[]{String.valueOf(rowId)});
        f.db1.delete("Table" + f.tableNo, "parentid = ?", new String[]{String.valueOf(rowId)});
        f.db1.delete("Table" + f.tableNo + "payment", null, null);
        close(f);
        f.displayBill();
    }

    /** Close of the quick item dialog: the edited quantity and unit price (priceString) are written to the line, the stock moves by the change. */
    static void saveLine(BeveragesMenuFragment_Retail f, String rowId, EditText quantity) {
        // Throws if the quantity field is empty or not a number.
        float value = Float.parseFloat(quantity.getText().toString());
        Cursor line = f.db1.rawQuery("SELECT itemname, quantity FROM Table" + f.tableNo + " WHERE _id = ?", new String[]{String.valueOf(rowId)});
        if (line.moveToFirst()) {
            Cursor item = f.db.rawQuery("SELECT _id, stockquan FROM Items WHERE itemname = ?", new String[]{line.getString(0)});
            if (item.moveToFirst()) {
                // Stock moves by the change in quantity only. Example: stock 10, old quantity 2,
                // new quantity 5 gives 10 - 3 = 7.
                f.stockAmount = Float.parseFloat(item.getString(1)) - (value - Float.parseFloat(line.getString(1)));
                f.updateItemStock(item.getInt(0));
            }
            item.close();
        }
        line.close();
        // The line update runs even when no row was found, in which case it changes nothing.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("quantity", String.valueOf(value));
        values.put("price", f.priceString);
        // The stored total is quantity times priceString, rounded to two decimals, with no
        // add-ons. Example: 3 at 12.5 gives "37.50".
        values.put("total", String.format(Locale.US, "%.2f", value * Float.parseFloat(f.priceString)));
        f.db1.update("Table" + f.tableNo, values, "_id = ?", new String[]{String.valueOf(rowId)});
        close(f);
        f.displayBill();
    }

    /**
     * Shared by removeLine and saveLine: dismisses the pane and hides the keyboard.
     */
    static void close(BeveragesMenuFragment_Retail f) {
        f.popupDialog.dismiss();
        BeveragesMenuFragment_Retail.donotshowKeyboard(f);
    }

    /** Opens the pane for one line and fills the fields every pane handler reads (priceString, linePrice, quantityString, lineQuantity). */
    static void open(BeveragesMenuFragment_Retail f, View row, String itemName, String rowId, String quantity) {
        row.setBackgroundResource(R.drawable.white_click);
        f.popupDialog = new Dialog(f, R.style.notitle);
        f.popupDialog.setContentView(R.layout.quantity_bill_pane);
        f.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ((TextView) f.popupDialog.findViewById(R.id.inn)).setText(f.currencySymbol);
        ((TextView) f.popupDialog.findViewById(R.id.inn1)).setText(f.currencySymbol);
        ((TextView) f.popupDialog.findViewById(R.id.itemname)).setText(itemName);
        // Only the retail pane shows this row.
        f.popupDialog.findViewById(R.id.lineq).setVisibility(View.VISIBLE);
        // Here the line is matched by _id alone.
        Cursor line = f.db1.rawQuery("SELECT * FROM Table" + f.tableNo + " WHERE _id = ?", new String[]{rowId});
        if (line.moveToFirst()) {
            f.priceString = line.getString(3);
            f.lineDiscountValue = line.getString(12);
            f.lineDiscountType = line.getString(11);
            ((EditText) f.popupDialog.findViewById(R.id.disc_variable)).setText(f.lineDiscountValue);
            ((Spinner) f.popupDialog.findViewById(R.id.disc_spinner)).setSelection("%".equals(f.lineDiscountType) ? 0 : 1);
            ((EditText) f.popupDialog.findViewById(R.id.add_note)).setText(line.getString(15));
        }
        line.close();
        // Normalises the quantity through float, so "2" becomes "2.0". Non-numeric text throws.
        f.quantityString = String.valueOf(Float.parseFloat(quantity));
        f.lineQuantity = Float.parseFloat(f.quantityString);
        EditText quantityField = f.popupDialog.findViewById(R.id.displayquantity);
        quantityField.setText(f.quantityString);
        // The row's _id is passed as the parent id, so add-ons whose parentid equals this line's
        // _id are added into linePrice before the initial total is shown.
        unitPrice(f, itemName, rowId);
        ((TextView) f.popupDialog.findViewById(R.id.price)).setText(String.format(Locale.US, "%.2f", f.lineQuantity * f.linePrice));
    }
}
