/*
 * Opens the quantity dialog when an order line row is tapped. It highlights the row, reads the
 * line's id, discount and total from the Table rows for tableNo, and reads the menu discount from
 * Items. It fills the quantity and discount views and prices the line as quantity times base price
 * plus the add-on sum. It then wires the dialog's buttons and quantity field to their handlers.
 * The fragment fields it sets here (popupDialog, lineQuantity, quantityString, priceString,
 * linePrice and the line discount values) are shared with the add, decrease and price handlers,
 * which read and update them.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$118 implements View.OnClickListener
{
    /**
     * Each val$ field receives the same constructor argument as the named field set beside it,
     * from val$a for itemRow to val$j for totalText.
     */
    final TableRow val$a;
    final String val$b;
    final TextView val$c;
    final String val$d;
    final TableRow val$e;
    final TableRow val$f;
    final TableLayout val$g;
    final TextView val$h;
    final Float val$i;
    final TextView val$j;
  final BeveragesMenuFragment_Retail this$0;
  final TableRow itemRow;
  final String itemName;
  final TextView quantityView;
  final String menuItemName;
  final TableRow tableRow1;
  final TableRow tableRow2;
  final TableLayout tableLayout;
  final TextView unitPriceText;
  final Float priceValue;
  final TextView totalText;

  BeveragesMenuFragment_Retail$118(BeveragesMenuFragment_Retail fragment, TableRow itemRow, String itemName, TextView quantityView, String menuItemName, TableRow tableRow1, TableRow tableRow2, TableLayout tableLayout, TextView unitPriceText, Float priceValue, TextView totalText)
  {
    this.this$0 = fragment;
    this.itemRow = itemRow;
    this.itemName = itemName;
    this.quantityView = quantityView;
    this.menuItemName = menuItemName;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableLayout = tableLayout;
    this.unitPriceText = unitPriceText;
    this.priceValue = priceValue;
    this.totalText = totalText;
          this.val$a = itemRow;
        this.val$b = itemName;
        this.val$c = quantityView;
        this.val$d = menuItemName;
        this.val$e = tableRow1;
        this.val$f = tableRow2;
        this.val$g = tableLayout;
        this.val$h = unitPriceText;
        this.val$i = priceValue;
        this.val$j = totalText;
    }

  public void onClick(View view)
  {
    this.this$0.billOptions.setVisibility(View.GONE);
    TextView backgroundText = (TextView)this.this$0.findViewById(R.id.editText1);
    // The row's background object is written out as text into editText1 before the row is
    // repainted white.
    backgroundText.setText(String.valueOf(itemRow.getBackground()));
    itemRow.setBackgroundResource(R.drawable.white_click);
    BeveragesMenuFragment_Retail fragment = this.this$0;
    Dialog quantityDialog = new Dialog(fragment, R.style.notitle);
    // The new dialog goes into the fragment's popupDialog, which the rest of this method uses for
    // every view lookup.
    fragment.popupDialog = quantityDialog;
    this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
    this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // The clicked view must be a TableRow whose sixth child is a TextView holding the line's _id;
    // otherwise the cast fails.
    String itemId = ((TextView)((TableRow)view).getChildAt(5)).getText().toString();
    // The discount views are looked up first because both the stored line discount and the
    // handlers wired below use them.
    Spinner discountSpinner = (Spinner)this.this$0.popupDialog.findViewById(R.id.disc_spinner);
    EditText discountValue = (EditText)this.this$0.popupDialog.findViewById(R.id.disc_variable);
    TextView discountPrice = (TextView)this.this$0.popupDialog.findViewById(R.id.disc_price);
    LinearLayout discountLayout = (LinearLayout)this.this$0.popupDialog.findViewById(R.id.lineq);
    Cursor itemCursor = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(itemName), itemId });
    // Only the first match is used; if none is found, lineId, lineDiscountValue, lineDiscountType and lineTotal keep their earlier values.
    if (itemCursor.moveToFirst())
    {
      itemCursor.getString(3);
      // Columns are read by position: 0 is the line id, 4 the total, 11 the discount type and 12
      // the discount value, so a change in the table's column order shifts these.
      this.this$0.lineId = itemCursor.getString(0);
      this.this$0.lineDiscountValue = itemCursor.getString(12);
      this.this$0.lineDiscountType = itemCursor.getString(11);
      this.this$0.lineTotal = itemCursor.getString(4);
    }
    itemCursor.close();
    EditText quantity = (EditText)this.this$0.popupDialog.findViewById(R.id.displayquantity);
    quantityView.getText().toString();
    String oldQuantity = quantityView.getText().toString();
    quantity.setText(oldQuantity);
    Cursor menuCursor = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(menuItemName) });
    if (menuCursor.moveToFirst())
    {
      // Columns 14 and 13 of Items give the menu item's discount value and type; with no matching
      // row, the earlier values remain.
      this.this$0.itemDiscountValue = menuCursor.getString(14);
      this.this$0.itemDiscType = menuCursor.getString(13);
    }
    menuCursor.close();
    discountLayout.setVisibility(View.VISIBLE);
    // Any type other than "%" selects the flat entry at index 1. A null lineDiscountType would throw here.
    if (this.this$0.lineDiscountType.equals("%")) {
      discountSpinner.setSelection(0);
    } else {
      discountSpinner.setSelection(1);
    }
    discountValue.setText(this.this$0.lineDiscountValue);
    // itemDiscountValue comes from the Items table; when it is not "0", the discount shown copies the fragment's
    // discountAmountView text.
    if (!this.this$0.itemDiscountValue.toString().equals("0")) {
      discountPrice.setText(this.this$0.discountAmountView.getText().toString());
    }
    // Adding 0.0 turns the text into float form, for example 2 becomes 2.0; text that is not a
    // number throws NumberFormatException.
    float currentQuantity = Float.parseFloat(quantity.getText().toString());
    this.this$0.quantityString = String.valueOf(currentQuantity + 0.0F);
    quantity.setText(this.this$0.quantityString);
    this.this$0.lineQuantity = Float.parseFloat(this.this$0.quantityString);
    Cursor priceCursor = this.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$0.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(itemName), itemId });
    if (priceCursor.moveToFirst()) {
      do
      {
        String basePrice = priceCursor.getString(3);
        // The base price is kept in priceString as the default for the price override dialog.
        this.this$0.priceString = basePrice;
        // A SUM query returns one row even when no add-ons match, so the inner loop runs once per
        // item row.
        Cursor addonCursor = this.this$0.db1.rawQuery("SELECT Sum(price) FROM Table" + this.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(itemName), itemId });
        if (addonCursor.moveToFirst()) {
          do
          {
            // Example: base price 40 and add-ons summing to 5 give linePrice 45; with quantity 2
            // the price view shows 90.00.
            String addonTotal = String.valueOf(addonCursor.getFloat(0));
            // unit price is the item price plus the sum of its add-on prices
            this.this$0.linePrice = (Float.parseFloat(basePrice) + Float.parseFloat(addonTotal));
          } while (addonCursor.moveToNext());
        }
        addonCursor.close();
      } while (priceCursor.moveToNext());
    }
    priceCursor.close();
    TextView itemPrice = (TextView)this.this$0.popupDialog.findViewById(R.id.price);
    // After the float conversion above, the field reads 0.0 rather than 0, so a zero quantity is
    // priced through the multiplication and shows 0.00.
    if (quantity.getText().toString().equals("0")) {
      itemPrice.setText("0");
    } else {
      itemPrice.setText(String.format("%.2f", Float.valueOf(this.this$0.lineQuantity * this.this$0.linePrice)));
    }
    ((Button)this.this$0.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$118$1(this));
    ((Button)this.this$0.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Retail$118$2(this, oldQuantity));
    // Declared final so the editor action listener below can trigger the same close handling.
    final Button closeButton = (Button)this.this$0.popupDialog.findViewById(R.id.close);
    closeButton.setOnClickListener(new BeveragesMenuFragment_Retail$118$3(this, discountSpinner, discountValue, itemPrice, quantity, oldQuantity, itemId));
    quantity.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView editorView, int actionId, KeyEvent event)
      {
        // the "go" IME action confirms the dialog
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
          closeButton.performClick();
          return true;
        }
        return false;
      }
    });
    // The text watcher gets the same quantity, price and discount views as the add and decrease
    // handlers.
    quantity.addTextChangedListener(new BeveragesMenuFragment_Retail$118$5(this, quantity, itemPrice, discountValue, discountPrice, discountSpinner));
    ((ImageButton)this.this$0.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Retail$118$6(this, quantity, itemId, itemPrice, discountValue, discountPrice, discountSpinner));
    ((ImageButton)this.this$0.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Retail$118$7(this, quantity, itemId, itemPrice, discountValue, discountPrice, discountSpinner));
    TextView itemNameView = (TextView)this.this$0.popupDialog.findViewById(R.id.itemname);
    itemNameView.setText(itemName);
    // The dialog is shown only after the quantity, discount and price views are filled, so it
    // opens with the computed values; the price override listener is attached after show.
    this.this$0.popupDialog.show();
    ((LinearLayout)this.this$0.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Retail$118$8(this, itemNameView, quantity, itemPrice));
  }
}
