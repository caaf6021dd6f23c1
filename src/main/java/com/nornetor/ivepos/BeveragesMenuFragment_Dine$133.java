/*
 * Row-tap handler that opens the quantity and bill dialog for one ordered line. onClick highlights
 * the row and loads the line's _id, discount and total from Table<tableNumber> and the menu
 * discount from Items. It then seeds the quantity field and computes unitPrice, priceString and
 * the line total. Last, it wires the dialog's cancel, remove, close, plus, minus, text-watcher and
 * price-area handlers, passing this instance to each. Those handlers read and overwrite the same
 * fragment fields (lineQuantity, lineQuantityValue, unitPrice, priceString), so the values set
 * here must be in place before any of them runs.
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
import java.util.Locale;

class BeveragesMenuFragment_Dine$133
  implements View.OnClickListener
{
    /**
     * Named copies of this$0 and the val$ fields, set at the end of the constructor. onClick
     * itself reads only the this$0 and val$ forms.
     */
    final BeveragesMenuFragment_Dine fragment;
    final TableRow itemLayout;
    /**
     * Holds val$d, the name looked up in Items. The order-table queries use val$b, which
     * tableItemName holds.
     */
    final String itemName;
    final TextView quantityView;
    final TextView rateField;
    final TableRow subItemLayout;
    final String tableItemName;
    final TextView totalView;
    final Float unitPrice;
  final BeveragesMenuFragment_Dine this$0;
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

  BeveragesMenuFragment_Dine$133(BeveragesMenuFragment_Dine fragment, TableRow row, String itemName, TextView quantityView, String menuItemName, TableRow row2, TableRow row3, TableLayout table, TextView unitPriceView, Float value, TextView extraView)
  {
    this.this$0 = fragment;
    this.val$a = row;
    this.val$b = itemName;
    this.val$c = quantityView;
    this.val$d = menuItemName;
    this.val$e = row2;
    this.val$f = row3;
    this.val$g = table;
    this.val$h = unitPriceView;
    this.val$i = value;
    this.val$j = extraView;
    // These copies read fields assigned above, so they must stay after those assignments.
    this.fragment = this$0;
    this.itemLayout = val$a;
    this.itemName = val$d;
    this.quantityView = val$c;
    this.rateField = val$h;
    this.subItemLayout = val$e;
    this.tableItemName = val$b;
    this.totalView = val$j;
    this.unitPrice = val$i;
  }

  public void onClick(View view)
  {
    this.this$0.r6.setVisibility(View.GONE);
    ((TextView)this.this$0.findViewById(R.id.editText1)).setText(String.valueOf(this.val$a.getBackground()));
    this.val$a.setBackgroundResource(R.drawable.white_click);
    this.this$0.popupDialog = new Dialog(this.this$0, R.style.notitle);
    // quantityDialog and popupDialog now name the same dialog, so anything that dismisses
    // popupDialog closes this one.
    this.this$0.quantityDialog = this.this$0.popupDialog;
    this.this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
    this.this$0.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // The tapped view must be a TableRow whose child at index 5 is a TextView holding the line's
    // _id. Otherwise the cast or getText throws.
    String rowId = ((TextView)((TableRow)view).getChildAt(5)).getText().toString();
    Spinner discountSpinner = (Spinner)this.this$0.popupDialog.findViewById(R.id.disc_spinner);
    EditText discountEdit = (EditText)this.this$0.popupDialog.findViewById(R.id.disc_variable);
    TextView discountPrice = (TextView)this.this$0.popupDialog.findViewById(R.id.disc_price);
    LinearLayout discountLayout = (LinearLayout)this.this$0.popupDialog.findViewById(R.id.lineq);
    // The table name is built from tableNumber, so tableNumber must name an existing order table. Only the two
    // values are bound as parameters.
    Cursor itemCursor = this.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.val$b), rowId });
    // If no row matches, lineId, lineDiscountValue, lineDiscountType and lineTotal keep their earlier values. The checks on lineDiscountType below then
    // read stale data, or throw if lineDiscountType was never set.
    if (itemCursor.moveToFirst())
    {
      itemCursor.getString(3);
      // Columns are read by position: 0 feeds lineId, 4 lineTotal, 11 lineDiscountType and 12
      // lineDiscountValue, so the order table's column order must stay fixed.
      this.this$0.lineId = itemCursor.getString(0);
      this.this$0.lineDiscountValue = itemCursor.getString(12);
      this.this$0.lineDiscountType = itemCursor.getString(11);
      this.this$0.lineTotal = itemCursor.getString(4);
    }
    itemCursor.close();
    EditText quantityEdit = (EditText)this.this$0.popupDialog.findViewById(R.id.displayquantity);
    this.val$c.getText().toString();
    // currentQuantity keeps the row's quantity as shown before any edit, and the remove and close
    // handlers receive it.
    String currentQuantity = this.val$c.getText().toString();
    quantityEdit.setText(currentQuantity);
    // Menu data comes from db, a separate handle from salesDb. Columns 14 and 13 set
    // menuDiscountValue and menuDiscountType.
    Cursor menuCursor = this.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.val$d) });
    if (menuCursor.moveToFirst())
    {
      this.this$0.menuDiscountValue = menuCursor.getString(14);
      this.this$0.menuDiscountType = menuCursor.getString(13);
    }
    menuCursor.close();
    discountLayout.setVisibility(View.VISIBLE);
    // "%" selects position 0 and anything else position 1, so the spinner must list "%" first for
    // the handlers' getSelectedItem check to agree.
    if (this.this$0.lineDiscountType.equals("%"))
      discountSpinner.setSelection(0);
    else
      discountSpinner.setSelection(1);
    discountEdit.setText(this.this$0.lineDiscountValue);
    // Here menuDiscountValue must be non-null, and lineDiscountValue must be non-null before the line above. Both are only set
    // when a query row exists.
    if (!this.this$0.menuDiscountValue.toString().equals("0"))
      discountPrice.setText(this.this$0.discountAmountView.getText().toString());
    // Adding 0.0F passes the text through float, so "2" becomes "2.0". Empty or non-numeric text
    // throws here, and the dialog is never shown.
    this.this$0.lineQuantity = String.valueOf(0.0F + Float.parseFloat(quantityEdit.getText().toString()));
    quantityEdit.setText(this.this$0.lineQuantity);
    this.this$0.lineQuantityValue = Float.parseFloat(this.this$0.lineQuantity);
    // unitPrice is set only inside the add-on loop. With no matching row it keeps the value from an
    // earlier dialog.
    Cursor rowCursor = this.this$0.salesDb.rawQuery("SELECT * FROM Table" + this.this$0.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.val$b), rowId });
    if (rowCursor.moveToFirst())
      do
      {
        String itemPrice = rowCursor.getString(3);
        // priceString is reset from the stored row on every open that finds the row, so a one-off
        // price does not carry over to the next dialog.
        this.this$0.priceString = itemPrice;
        // unit price is the item price plus the prices of its add-ons
        Cursor addonCursor = this.this$0.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.this$0.tableNumber + " WHERE parent = ? AND parentid = ?", new String[] { String.valueOf(this.val$b), rowId });
        if (addonCursor.moveToFirst())
          do
          {
            // Sum(price) yields one row, with NULL when there are no add-ons, and getFloat reads
            // NULL as 0. Example: a price of 50 with add-ons of 10 and 5 gives unitPrice = 65.
            String addonTotal = String.valueOf(addonCursor.getFloat(0));
            this.this$0.unitPrice = (Float.parseFloat(itemPrice) + Float.parseFloat(addonTotal));
          }
          while (addonCursor.moveToNext());
        addonCursor.close();
      }
      while (rowCursor.moveToNext());
    rowCursor.close();
    TextView priceView = (TextView)this.this$0.popupDialog.findViewById(R.id.price);
    if (quantityEdit.getText().toString().equals("0"))
      priceView.setText("0");
    else
      priceView.setText(String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(this.this$0.lineQuantityValue * this.this$0.unitPrice) }));
    ((Button)this.this$0.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$133$1(this));
    ((Button)this.this$0.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Dine$133$2(this, currentQuantity));
    final Button closeButton = (Button)this.this$0.popupDialog.findViewById(R.id.close);
    closeButton.setOnClickListener(new DiscountClickListener(this, discountSpinner, discountEdit, priceView, quantityEdit, currentQuantity, rowId));
    quantityEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
      {
        // the "go" key on the soft keyboard applies the changes
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
          // Runs the close button's DiscountClickListener, the same path as tapping the button.
          closeButton.performClick();
          return true;
        }
        return false;
      }
    });
    // The watcher is attached after every setText above, so seeding the field does not fire it.
    quantityEdit.addTextChangedListener(new QuantityTextWatcher(this, quantityEdit, priceView, discountEdit, discountPrice, discountSpinner));
    ((ImageButton)this.this$0.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Dine$133$6(this, quantityEdit, rowId, priceView, discountEdit, discountPrice, discountSpinner));
    ((ImageButton)this.this$0.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Dine$133$7(this, quantityEdit, rowId, priceView, discountEdit, discountPrice, discountSpinner));
    TextView itemNameView = (TextView)this.this$0.popupDialog.findViewById(R.id.itemname);
    itemNameView.setText(this.val$b);
    this.this$0.popupDialog.show();
    ((LinearLayout)this.this$0.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Dine$133$8(this, itemNameView, quantityEdit, priceView));
  }
}
