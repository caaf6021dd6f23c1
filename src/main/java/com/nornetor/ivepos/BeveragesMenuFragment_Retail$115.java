/*
 * Handles a tap on a bill row by opening a quantity and discount dialog for that line. It reads
 * the line from the bill's own table (Table + tableNo) and the discount settings from Items, and
 * it works out a unit price from the line's price plus its child rows. It then shows quantity ×
 * unit price and wires the dialog's buttons and fields to nested listeners. The fragment's fields
 * (popupDialog, lineId, lineQuantity, linePrice, the discount values) carry the state those
 * listeners read and update, so they must be set here before any of them runs.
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

class BeveragesMenuFragment_Retail$115 implements View.OnClickListener
{
    /**
     * The constructor points these nine fields at the same fragment, rows, views and values as the
     * named fields below.
     */
    final BeveragesMenuFragment_Retail this$0;
    final TableRow container;
    final String currentItem;
    final TableRow itemContainer;
    final Float rate;
    final TextView rateEdit;
    final String tableitemname;
    final TextView totalView;
    final TextView val$quantityid;
  final BeveragesMenuFragment_Retail fragment;
  final TableRow itemRow;
  final String itemName;
  final TextView quantityView;
  final String catalogItemName;
  final TableRow optionsRow;
  final TextView priceView;
  final TableRow extrasRow;
  final Float basePrice;
  final TextView amountView;
  final String parentId;
  
  BeveragesMenuFragment_Retail$115(BeveragesMenuFragment_Retail fragment, TableRow itemRow, String itemName, TextView quantityView, String catalogItemName, TableRow optionsRow, TextView priceView, TableRow extrasRow, Float basePrice, TextView amountView, String parentId)
  {
    this.fragment = fragment;
    this.itemRow = itemRow;
    this.itemName = itemName;
    this.quantityView = quantityView;
    this.catalogItemName = catalogItemName;
    this.optionsRow = optionsRow;
    this.priceView = priceView;
    this.extrasRow = extrasRow;
    this.basePrice = basePrice;
    this.amountView = amountView;
    this.parentId = parentId;
          this.this$0 = this.fragment;
        this.container = optionsRow;
        this.currentItem = itemName;
        this.itemContainer = extrasRow;
        this.rate = basePrice;
        this.rateEdit = priceView;
        this.tableitemname = catalogItemName;
        this.totalView = amountView;
        this.val$quantityid = quantityView;
    }
  
  @Override
  public void onClick(View view)
  {
    fragment.billOptions.setVisibility(View.GONE);
    ((TextView)fragment.findViewById(R.id.editText1)).setText(String.valueOf(itemRow.getBackground()));
    itemRow.setBackgroundResource(R.drawable.white_click);
    // A new dialog replaces fragment.popupDialog on every click; the nested listeners reach it only through
    // fragment.popupDialog.
    fragment.popupDialog = new Dialog(fragment, R.style.notitle);
    fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
    fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    fragment.popupDialog.show();
    // The clicked view must be a TableRow whose child at index 5 is a TextView holding the line's
    // _id; both bill queries below use it as rowId.
    String rowId = ((TextView)((TableRow)view).getChildAt(5)).getText().toString();
    Spinner discountSpinner = (Spinner)fragment.popupDialog.findViewById(R.id.disc_spinner);
    EditText discountText = (EditText)fragment.popupDialog.findViewById(R.id.disc_variable);
    TextView discountPriceView = (TextView)fragment.popupDialog.findViewById(R.id.disc_price);
    LinearLayout discountLayout = (LinearLayout)fragment.popupDialog.findViewById(R.id.lineq);
    // The table name is built from tableNo, so each bill has its own table; only the item name and the
    // id are bound as arguments.
    Cursor cursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(itemName), rowId });
    if (cursor.moveToFirst())
    {
      cursor.getString(3);
      // Columns 0, 11, 12 and 4 of the bill row give the id, discount type, discount value and
      // total; if no row matches, the values from an earlier click stay.
      fragment.lineId = cursor.getString(0);
      fragment.lineDiscountValue = cursor.getString(12);
      fragment.lineDiscountType = cursor.getString(11);
      fragment.lineTotal = cursor.getString(4);
    }
    cursor.close();
    EditText quantityText = (EditText)fragment.popupDialog.findViewById(R.id.displayquantity);
    quantityView.getText().toString();
    // The quantity shown when the dialog opens is kept and handed to the remove and save
    // listeners.
    String quantity = quantityView.getText().toString();
    quantityText.setText(quantity);
    Cursor itemCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(catalogItemName) });
    if (itemCursor.moveToFirst())
    {
      // Columns 14 and 13 of Items give the item's discount value and type.
      fragment.itemDiscountValue = itemCursor.getString(14);
      fragment.itemDiscType = itemCursor.getString(13);
    }
    itemCursor.close();
    discountLayout.setVisibility(View.VISIBLE);
    // Throws if no bill row matched on this or an earlier click, because lineDiscountType is only assigned
    // inside the moveToFirst branch.
    if (fragment.lineDiscountType.equals("%")) {
      // Spinner position 0 stands for a "%" discount and position 1 for every other type.
      discountSpinner.setSelection(0);
    } else {
      discountSpinner.setSelection(1);
    }
    discountText.setText(fragment.lineDiscountValue);
    // itemDiscountValue comes from column 14 of Items; when it is anything other than "0" the discount line shows
    // discountAmount as a negative amount.
    if (!fragment.itemDiscountValue.toString().equals("0")) {
      discountPriceView.setText("-" + fragment.discountAmount);
    }
    // A quantity field that does not hold a number makes parseFloat throw NumberFormatException.
    float quantityValue = Float.parseFloat(quantityText.getText().toString());
    // Adding 0 turns the float into text with a decimal point, for example "2" becomes "2.0", so
    // the field and lineQuantity hold the same value.
    fragment.quantityString = String.valueOf(quantityValue + 0);
    quantityText.setText(fragment.quantityString);
    fragment.lineQuantity = Float.parseFloat(fragment.quantityString);
    Cursor rowCursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNo + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(itemName), rowId });
    if (rowCursor.moveToFirst())
    {
      do
      {
        String price = rowCursor.getString(3);
        fragment.priceString = price;
        // unit price is the item's own price plus the prices of its child rows
        Cursor sumCursor = fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(itemName), rowId });
        if (sumCursor.moveToFirst())
        {
          do
          {
            // SUM gives NULL when the line has no child rows, and getFloat reads that as 0, so
            // linePrice is then just the row's price; for example 3.50 plus children summing to
            // 1.00 gives 4.50.
            String childTotal = String.valueOf(sumCursor.getFloat(0));
            fragment.linePrice = Float.parseFloat(price) + Float.parseFloat(childTotal);
          }
          while (sumCursor.moveToNext());
        }
        sumCursor.close();
      }
      while (rowCursor.moveToNext());
    }
    rowCursor.close();
    TextView priceText = (TextView)fragment.popupDialog.findViewById(R.id.price);
    if (quantityText.getText().toString().equals("0"))
    {
      priceText.setText("0");
    }
    else
    {
      // Example: quantity 2.0 and linePrice 4.5 show "9.00"; the format uses the default locale.
      priceText.setText(String.format("%.2f", Float.valueOf(fragment.lineQuantity * fragment.linePrice)));
    }
    ((Button)fragment.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$115$1(this));
    ((Button)fragment.popupDialog.findViewById(R.id.quantityremove)).setOnClickListener(new BeveragesMenuFragment_Retail$115$2(this, quantity));
    // The button is final so the editor-action listener below can click it.
    final Button closeButton = (Button)fragment.popupDialog.findViewById(R.id.close);
    closeButton.setOnClickListener(new DiscountSaveListener(this, discountSpinner, discountText, priceText, rowId, quantityText, quantity));
    quantityText.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
      {
        // the keyboard's "go" action confirms like the close button
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
          closeButton.performClick();
          return true;
        }
        return false;
      }
    });
    // Each edit to the quantity goes through PriceTextWatcher with the price field, so the shown
    // price follows the typed quantity.
    quantityText.addTextChangedListener(new PriceTextWatcher(this, quantityText, priceText));
    ((ImageButton)fragment.popupDialog.findViewById(R.id.quantityadd)).setOnClickListener(new BeveragesMenuFragment_Retail$115$6(this, quantityText, priceText, discountText, discountPriceView, discountSpinner));
    ((ImageButton)fragment.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Retail$115$7(this, quantityText, priceText, discountText, discountPriceView, discountSpinner));
    TextView itemNameView = (TextView)fragment.popupDialog.findViewById(R.id.itemname);
    itemNameView.setText(itemName);
    ((LinearLayout)fragment.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Retail$115$8(this, itemNameView, quantityText, priceText));
  }
}
