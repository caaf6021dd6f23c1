/*
 * Handles a tap on a bill row. It highlights the row, opens the quantity pane dialog, loads the
 * line's stored values from the table's order table and the item's discount settings from Items,
 * fills in the quantity, price and discount, and then wires each pane control to its listener.
 * Child 5 of the tapped row gives the line's _id. The values read are kept in fragment fields
 * (lineId, priceString, linePrice, lineQuantity and discount fields) that the add, decrease, price
 * and close listeners read later, so they are set before the listeners are attached. Each listener
 * receives this object to reach the fragment and the row's data.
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

class BeveragesMenuFragment_Qsr$134
  implements View.OnClickListener
{
  /**
   * fragment holds db, db1, tableNumber, popupDialog and the line fields that each pane listener
   * reaches through outer.fragment.
   */
  final BeveragesMenuFragment_Qsr fragment;
  final TableRow row;
  final String itemName;
  final TextView quantityView;
  final String menuItemName;
  final TableRow secondRow;
  final TextView priceView;
  final TableRow thirdRow;
  final Float itemAmount;
  final TextView amountView;
  /**
   * The add and decrease listeners sum add-ons by parentId, while this click sums them by the
   * tapped row's _id.
   */
  final String parentId;

    /**
     * Each of these fields holds the same object as one above; for example, val$quantityitem and
     * availableView both hold quantityView.
     */
    final BeveragesMenuFragment_Qsr this$0;
    final String val$displayItemName;
    final String val$itemname;
    final TableRow val$optionsheader;
    final TextView val$quantityitem;
    final TextView rateInput;
    final TextView availableView;
    final TableRow spinner;
    final TableRow layout;
    final String quantityInput;
    final Float unitPrice;
    final TextView totalView;
  BeveragesMenuFragment_Qsr$134(BeveragesMenuFragment_Qsr fragment, TableRow row, String itemName, TextView quantityView, String menuItemName, TableRow secondRow, TextView priceView, TableRow thirdRow, Float itemAmount, TextView amountView, String parentId)
  {
    this.fragment = fragment;
    this.row = row;
    this.itemName = itemName;
    this.quantityView = quantityView;
    this.menuItemName = menuItemName;
    this.secondRow = secondRow;
    this.priceView = priceView;
    this.thirdRow = thirdRow;
    this.itemAmount = itemAmount;
    this.amountView = amountView;
    this.parentId = parentId;
        this.this$0 = fragment;
        this.val$displayItemName = menuItemName;
        this.val$itemname = itemName;
        this.val$optionsheader = secondRow;
        this.val$quantityitem = quantityView;
        this.rateInput = priceView;
        this.availableView = quantityView;
        this.spinner = thirdRow;
        this.layout = row;
        this.quantityInput = itemName;
        this.unitPrice = itemAmount;
        this.totalView = amountView;
  }
  
  public void onClick(View v)
  {
    fragment.overlayPanel.setVisibility(View.GONE);
    ((TextView)fragment.findViewById(R.id.editText1)).setText(String.valueOf(row.getBackground()));
    row.setBackgroundResource(R.drawable.white_click);
    fragment.popupDialog = new Dialog(fragment, R.style.notitle);
    fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
    // The keyboard stays hidden when the pane opens; quantity is changed with the buttons unless
    // the field is tapped.
    fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    fragment.popupDialog.show();
    // v must be a TableRow with at least six children, otherwise getChildAt returns null and
    // getText throws.
    TextView pricetable_id = (TextView)((TableRow)v).getChildAt(5);
    String table_id = pricetable_id.getText().toString();
    final Spinner typespinner1 = (Spinner)fragment.popupDialog.findViewById(R.id.disc_spinner);
    final EditText discountamount1 = (EditText)fragment.popupDialog.findViewById(R.id.disc_variable);
    final TextView discountprice = (TextView)fragment.popupDialog.findViewById(R.id.disc_price);
    final LinearLayout discountline = (LinearLayout)fragment.popupDialog.findViewById(R.id.lineq);
    // The order table is named by appending tableNumber to "Table".
    Cursor m = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(itemName), table_id });
    // When no row matches, lineId, lineDiscountValue, lineDiscountType and lineTotal keep their earlier values.
    if (m.moveToFirst())
    {
      m.getString(3);
      fragment.lineId = m.getString(0);
      fragment.lineDiscountValue = m.getString(12);
      fragment.lineDiscountType = m.getString(11);
      fragment.lineTotal = m.getString(4);
    }
    m.close();
    final EditText quantitytext = (EditText)fragment.popupDialog.findViewById(R.id.displayquantity);
    quantityView.getText().toString();
    // oldquantity keeps the quantity from before any edit and is passed to the remove and close
    // listeners.
    final String oldquantity = quantityView.getText().toString();
    quantitytext.setText(oldquantity);
    // Items is read from db, and the order table from db1.
    Cursor cursor1 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(menuItemName) });
    if (cursor1.moveToFirst())
    {
      // In Items, column 14 holds the item's discount value and column 13 its discount type.
      fragment.itemDiscountValue = cursor1.getString(14);
      fragment.itemDiscountType = cursor1.getString(13);
    }
    cursor1.close();
    discountline.setVisibility(View.VISIBLE);
    // Discount type column "%" selects spinner entry 0; anything else selects entry 1. A null lineDiscountType
    // throws here.
    if (fragment.lineDiscountType.equals("%")) {
      typespinner1.setSelection(0);
    } else {
      typespinner1.setSelection(1);
    }
    discountamount1.setText(fragment.lineDiscountValue);
    // The previous discount text discountAmount is shown only when column 14 of the Items row is not "0".
    if (!fragment.itemDiscountValue.toString().equals("0")) {
      discountprice.setText("-" + fragment.discountAmount);
    }
    String quantcurr = quantitytext.getText().toString();
    // Adding 0 turns an integer text like "2" into "2.0", so the field and lineQuantity hold a float form.
    fragment.quantityString = String.valueOf(Float.parseFloat(quantcurr) + 0.0F);
    quantitytext.setText(fragment.quantityString);
    // Throws NumberFormatException if the row's quantity text is not a number.
    fragment.lineQuantity = Float.parseFloat(fragment.quantityString);
    Cursor o = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(itemName), table_id });
    if (o.moveToFirst()) {
      do
      {
        String str2 = o.getString(3);
        // priceString is the bare unit price without add-ons; the price dialog prefills from it.
        fragment.priceString = str2;
        // unit price plus the prices of the item's add-ons
        Cursor p = fragment.db1.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(itemName), table_id });
        if (p.moveToFirst()) {
          do
          {
            String str3 = String.valueOf(p.getFloat(0));
            // For example, a unit price of 30 plus add-ons of 4.5 gives a linePrice of 34.5.
            fragment.linePrice = (Float.parseFloat(str2) + Float.parseFloat(str3));
          } while (p.moveToNext());
        }
        p.close();
      } while (o.moveToNext());
    }
    o.close();
    final TextView priceresult1 = (TextView)fragment.popupDialog.findViewById(R.id.price);
    // The field now reads like "0.0", so a zero quantity takes the else branch and shows 0 ×
    // linePrice = 0.00.
    if (quantitytext.getText().toString().equals("0")) {
      priceresult1.setText("0");
    } else {
      priceresult1.setText(String.format("%.2f", new Object[] { Float.valueOf(fragment.lineQuantity * fragment.linePrice) }));
    }
    ((Button)fragment.popupDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$134$1(this));
    Button quantityremove = (Button)fragment.popupDialog.findViewById(R.id.quantityremove);
    quantityremove.setOnClickListener(new BeveragesMenuFragment_Qsr$134$2(this, oldquantity));
    final Button close = (Button)fragment.popupDialog.findViewById(R.id.close);
    // The close listener gets the discount controls, the price view, the line's _id, the quantity
    // field and oldquantity.
    close.setOnClickListener(new BeveragesMenuFragment_Qsr$134$3(this, typespinner1, discountamount1, priceresult1, table_id, quantitytext, oldquantity));
    quantitytext.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event)
      {
        // The IME "Go" action submits through the close button.
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
          // Routing through performClick runs the same code as a tap on close.
          close.performClick();
          return true;
        }
        return false;
      }
    });
    // The text watcher gets the quantity field and price view so that typed quantities also update
    // the price.
    quantitytext.addTextChangedListener(new BeveragesMenuFragment_Qsr$134$5(this, quantitytext, priceresult1));
    ImageButton quantityadd = (ImageButton)fragment.popupDialog.findViewById(R.id.quantityadd);
    quantityadd.setOnClickListener(new BeveragesMenuFragment_Qsr$134$6(this, quantitytext, priceresult1, discountamount1, discountprice, typespinner1));
    ImageButton quantitydecrease = (ImageButton)fragment.popupDialog.findViewById(R.id.quantitydecrease);
    // Add and decrease get the same views, so the discount view refreshes after either button.
    quantitydecrease.setOnClickListener(new BeveragesMenuFragment_Qsr$134$7(this, quantitytext, priceresult1, discountamount1, discountprice, typespinner1));
    TextView itemnamer = (TextView)fragment.popupDialog.findViewById(R.id.itemname);
    itemnamer.setText(itemName);

    LinearLayout item_dyn_price = (LinearLayout)fragment.popupDialog.findViewById(R.id.item_dyn_price);
    // Tapping the price area opens the dynamic-price dialog for this line.
    item_dyn_price.setOnClickListener(new BeveragesMenuFragment_Qsr$134$8(this, itemnamer, quantitytext, priceresult1));
  }
}
