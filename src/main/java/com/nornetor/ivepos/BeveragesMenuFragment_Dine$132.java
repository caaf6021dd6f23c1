/*
 * Handles a tap on an order line row. It highlights the row, opens the quantity_bill_pane dialog
 * as the fragment's popupDialog, and loads the tapped line from the table's sales table and the
 * item's menu discount from Items. What it reads goes into fragment fields (lineId, the line and
 * menu discounts, lineQuantity, lineQuantityValue, priceString, unitPrice), which the pane's
 * handlers read and overwrite later, so those handlers depend on this method having run first. It
 * then wires the cancel, remove, close, plus, minus, text-watcher and price-override handlers, and
 * gives each the views and ids it updates.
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

class BeveragesMenuFragment_Dine$132
  implements View.OnClickListener
{
    /**
     * this$0 through unitRate are second references to constructor arguments, set at the end of
     * the constructor; priceLabel and totalView both point at the discount price view.
     */
    final BeveragesMenuFragment_Dine this$0;
    final String catalogItemName;
    final TableRow discountContainer;
    final TableRow itemContainer;
    final String itemName;
    final String menuItemName;
    final String parentId;
    final TextView priceEdit;
    final TextView priceLabel;
    final TableRow quantityContainer;
    final TextView quantityView;
    final TextView totalView;
    final Float unitRate;
  final BeveragesMenuFragment_Dine fragment;
  final TableRow row;
  /**
   * its is the item name matched against the sales table and shown in the pane; catalog is the
   * name looked up in Items.
   */
  final String its;
  final TextView quantity;
  final String catalog;
  final TableRow discountRow;
  final TextView discountPriceView;
  final TableRow orderLine;
  final Float rate;
  final TextView discountView;
  /**
   * idsp is the parentid that the plus and minus handlers use to sum modifier prices.
   */
  final String idsp;

  BeveragesMenuFragment_Dine$132(BeveragesMenuFragment_Dine paramFragment, TableRow paramRow, String paramIts, TextView paramQuantity, String paramCatalog, TableRow paramDiscountRow, TextView paramDiscountPriceView, TableRow paramOrderLine, Float paramRate, TextView paramDiscountView, String paramIdsp)
  {
    this.fragment = paramFragment;
    this.row = paramRow;
    this.its = paramIts;
    this.quantity = paramQuantity;
    this.catalog = paramCatalog;
    this.discountRow = paramDiscountRow;
    this.discountPriceView = paramDiscountPriceView;
    this.orderLine = paramOrderLine;
    this.rate = paramRate;
    this.discountView = paramDiscountView;
    this.idsp = paramIdsp;
    this.this$0 = fragment;
    this.catalogItemName = catalog;
    this.discountContainer = discountRow;
    this.itemContainer = orderLine;
    this.itemName = its;
    this.menuItemName = catalog;
    this.parentId = idsp;
    this.priceEdit = discountView;
    this.priceLabel = discountPriceView;
    this.quantityContainer = row;
    this.quantityView = quantity;
    this.totalView = discountPriceView;
    this.unitRate = rate;
  }

  public void onClick(View paramView)
  {
    this.fragment.r6.setVisibility(View.GONE);
    ((TextView)this.fragment.findViewById(R.id.editText1)).setText(String.valueOf(this.row.getBackground()));
    this.row.setBackgroundResource(R.drawable.white_click);
    // popupDialog is a fragment field so that the pane's handlers can dismiss it; each tap
    // replaces it with a new dialog.
    this.fragment.popupDialog = new Dialog(this.fragment, R.style.notitle);
    this.fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
    // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the pane opens.
    this.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    this.fragment.popupDialog.show();
    // the sixth cell of the clicked row holds the line id
    String str = ((TextView)((TableRow)paramView).getChildAt(5)).getText().toString();
    Spinner localSpinner = (Spinner)this.fragment.popupDialog.findViewById(R.id.disc_spinner);
    EditText localEditText2 = (EditText)this.fragment.popupDialog.findViewById(R.id.disc_variable);
    TextView localTextView2 = (TextView)this.fragment.popupDialog.findViewById(R.id.disc_price);
    LinearLayout localLinearLayout = (LinearLayout)this.fragment.popupDialog.findViewById(R.id.lineq);
    Cursor localCursor1 = this.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.its), str });
    // With no matching row, lineId and the line discount fields keep the values from an earlier
    // tap.
    if (localCursor1.moveToFirst())
    {
      localCursor1.getString(3);
      // The plus, minus and remove handlers later use lineId to find this line.
      this.fragment.lineId = localCursor1.getString(0);
      // Columns 12 and 11 feed the discount value and its type. Column 4 goes to lineTotal.
      this.fragment.lineDiscountValue = localCursor1.getString(12);
      this.fragment.lineDiscountType = localCursor1.getString(11);
      this.fragment.lineTotal = localCursor1.getString(4);
    }
    localCursor1.close();
    EditText localEditText3 = (EditText)this.fragment.popupDialog.findViewById(R.id.displayquantity);
    this.quantity.getText().toString();
    // str1 keeps the quantity as it appears on the row, before the normalisation below; it goes to
    // the remove and close handlers.
    String str1 = this.quantity.getText().toString();
    localEditText3.setText(str1);
    // Items is read from db, a different database from the salesDb that holds the table's lines.
    Cursor localCursor2 = this.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.catalog) });
    // If the item is missing from Items, menuDiscountValue and menuDiscountType keep their earlier values, and the menuDiscountValue check
    // below relies on that.
    if (localCursor2.moveToFirst())
    {
      this.fragment.menuDiscountValue = localCursor2.getString(14);
      this.fragment.menuDiscountType = localCursor2.getString(13);
    }
    localCursor2.close();
    localLinearLayout.setVisibility(View.VISIBLE);
    // A stored type of "%" selects spinner position 0 and anything else selects position 1;
    // lineDiscountType must not be null here, since equals is called on it.
    if (this.fragment.lineDiscountType.equals("%")) {
      localSpinner.setSelection(0);
    } else {
      localSpinner.setSelection(1);
    }
    localEditText2.setText(this.fragment.lineDiscountValue);
    // A menuDiscountValue of anything but "0" shows the existing discount discountAmount as a negative amount.
    if (!this.fragment.menuDiscountValue.toString().equals("0")) {
      // discountAmount is a fragment field that this method does not set, so the value shown comes
      // from elsewhere.
      localTextView2.setText("-" + this.fragment.discountAmount);
    }
    float f2 = Float.parseFloat(localEditText3.getText().toString());
    // Normalises the row's text through a float: "2" becomes 2.0, and the box then shows "2.0".
    this.fragment.lineQuantity = String.valueOf(0.0F + f2);
    localEditText3.setText(this.fragment.lineQuantity);
    this.fragment.lineQuantityValue = Float.parseFloat(this.fragment.lineQuantity);
    // unit price is the line price plus the summed price of its modifiers
    Cursor localCursor3 = this.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[] { String.valueOf(this.its), str });
    // Unlike the plus and minus handlers, this recomputation reads the stored price from column 3
    // and sums the modifiers keyed by the line id str.
    if (localCursor3.moveToFirst()) {
      do
      {
        String str2 = localCursor3.getString(3);
        // priceString starts as the stored line price and is later shown in the price-override dialog;
        // plus, minus and the quantity field price the line from it.
        this.fragment.priceString = str2;
        Cursor localCursor4 = this.fragment.salesDb.rawQuery("SELECT Sum(price) FROM Table" + this.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.its), str });
        if (localCursor4.moveToFirst()) {
          do
          {
            String str3 = String.valueOf(localCursor4.getFloat(0));
            this.fragment.unitPrice = (Float.parseFloat(str2) + Float.parseFloat(str3));
          } while (localCursor4.moveToNext());
        }
        localCursor4.close();
      } while (localCursor3.moveToNext());
    }
    localCursor3.close();
    TextView localTextView3 = (TextView)this.fragment.popupDialog.findViewById(R.id.price);
    if (localEditText3.getText().toString().equals("0")) {
      localTextView3.setText("0");
    } else {
      // Line total is lineQuantityValue × unitPrice. For example, 2.0 × 60 gives "120.00".
      localTextView3.setText(String.format("%.2f", new Object[] { Float.valueOf(this.fragment.lineQuantityValue * this.fragment.unitPrice) }));
    }
    Button localButton1 = (Button)this.fragment.popupDialog.findViewById(R.id.btncancel);
    localButton1.setOnClickListener(new BeveragesMenuFragment_Dine$132$1(this));
    Button localButton2 = (Button)this.fragment.popupDialog.findViewById(R.id.quantityremove);
    // The remove handler receives str1, the quantity as it stood on the row.
    localButton2.setOnClickListener(new BeveragesMenuFragment_Dine$132$2(this, str1));
    final Button localButton3 = (Button)this.fragment.popupDialog.findViewById(R.id.close);
    // The close handler gets the discount spinner and field, the price view, the line id str, the
    // quantity box and the original quantity str1.
    localButton3.setOnClickListener(new BeveragesMenuFragment_Dine$132$3(this, localSpinner, localEditText2, localTextView3, str, localEditText3, str1));
    localEditText3.setOnEditorActionListener(new TextView.OnEditorActionListener()
    {
      public boolean onEditorAction(TextView paramAnonymousTextView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent)
      {
        // the "go" action confirms the quantity
        if (paramAnonymousInt == EditorInfo.IME_ACTION_GO)
        {
          // performClick runs the close button's listener exactly as a tap would.
          localButton3.performClick();
          return true;
        }
        // Returning false leaves other editor actions to the default handling.
        return false;
      }
    });
    // The watcher is attached only after the box has been filled, so the setText calls above do
    // not reach it.
    localEditText3.addTextChangedListener(new BeveragesMenuFragment_Dine$132$5(this, localEditText3, localTextView3));
    ImageButton localImageButton1 = (ImageButton)this.fragment.popupDialog.findViewById(R.id.quantityadd);
    // Plus and minus get the same quantity, price and discount views, so each updates what the
    // other reads.
    localImageButton1.setOnClickListener(new BeveragesMenuFragment_Dine$132$6(this, localEditText3, localTextView3, localEditText2, localTextView2, localSpinner));
    ((ImageButton)this.fragment.popupDialog.findViewById(R.id.quantitydecrease)).setOnClickListener(new BeveragesMenuFragment_Dine$132$7(this, localEditText3, localTextView3, localEditText2, localTextView2, localSpinner));
    TextView localTextView4 = (TextView)this.fragment.popupDialog.findViewById(R.id.itemname);
    // The price-override handler also receives this item name view and copies its text into its
    // own dialog.
    localTextView4.setText(this.its);
    ((LinearLayout)this.fragment.popupDialog.findViewById(R.id.item_dyn_price)).setOnClickListener(new BeveragesMenuFragment_Dine$132$8(this, localTextView4, localEditText3, localTextView3));
  }
}
