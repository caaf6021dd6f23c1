/*
 * Confirms an order-line edit dialog: it checks the entered discount, writes the line's price,
 * discount, quantity and totals into the open table's Table<tableNo> rows, and moves the quantity
 * change into stock. Data is reached through the enclosing listener this$1 and its fragment
 * this$1.this$0, whose databases db and db1, popup dialog and scratch fields such as stockOnHand,
 * stockItemId, stockAmount and linePrice are read and overwritten here. Rows in Items, Ingredients
 * and Ingredient_items_list are written through the StubProviderApp content provider, and each
 * write is followed by notifyChange, while table rows go straight to db1. Depending on the
 * quantities, the line is updated or deleted, and the fragment's table view and totals are
 * refreshed last.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;
import java.util.Locale;

/**
 * Instances hold only the captured values. Everything else, such as lineId, tableNo and the popup
 * dialog, is read from the fragment at click time, so the handler acts on whatever the fragment
 * holds when the button is pressed.
 */
class BeveragesMenuFragment_Retail$94$3
  implements View.OnClickListener
{
  /**
   * Gives access to the fragment through its this$0 field. The handler also reads that listener's
   * own captured fields val$a, val$c, val$d, val$g, val$h, val$i and val$j.
   */
  final BeveragesMenuFragment_Retail$94 this$1;
  final Spinner val$disc_spinner;
  final EditText val$disc_variable;
  /**
   * Its text is the upper bound for a fixed-amount discount in the check at the start of onClick.
   */
  final TextView val$item_price;
  /**
   * Used only as the baseline for ingredient stock changes, never for the Items stock.
   */
  final String val$quantity_before;
  /**
   * Keys the discount writes, the add-on sum query and the deletion of the line and of its rows
   * whose parentid matches it.
   */
  final String val$rowid;
  /**
   * Its text is the quantity that is multiplied by val$g when the discounted totals are worked
   * out.
   */
  final EditText val$new_sent;
  /**
   * Baseline for the Items stock change, and the amount returned to Items stock when the line is
   * removed.
   */
  final String val$quantity_send;

  /**
   * Only stores the captured values. Nothing is read or checked until onClick runs.
   */
  BeveragesMenuFragment_Retail$94$3(BeveragesMenuFragment_Retail$94 outerListener, Spinner discSpinner, EditText discVariable, TextView itemPrice, String quantityBefore, String rowId, EditText newSent, String quantitySend)
  {
    this.this$1 = outerListener;
    this.val$disc_spinner = discSpinner;
    this.val$disc_variable = discVariable;
    this.val$item_price = itemPrice;
    this.val$quantity_before = quantityBefore;
    this.val$rowid = rowId;
    this.val$new_sent = newSent;
    this.val$quantity_send = quantitySend;
  }

  /**
   * Runs in a fixed order: discount check, price write, ingredient stock, discount columns, the
   * quantity branch, then the view refresh. The method returns early only when the discount is
   * rejected. None of the writes is wrapped in a transaction, so an exception from a parse
   * part-way through leaves the earlier updates in place.
   */
  @Override
  public void onClick(View paramView)
  {
    // A blank discount is no discount and skips the range check. Otherwise the discount value, item
    // price and quantity fields are parsed with Float.parseFloat, so a non-numeric entry throws
    // NumberFormatException before anything is written.
    int discTypePosition = this.val$disc_spinner.getSelectedItemPosition();
    // position 0 is a percentage discount, position 1 a fixed amount
    if ((!this.val$disc_variable.getText().toString().equals("")) && (((Float.parseFloat(this.val$disc_variable.getText().toString()) > 100.0F) && (discTypePosition == 0)) || ((Float.parseFloat(this.val$disc_variable.getText().toString()) > Float.parseFloat(this.val$item_price.getText().toString())) && (discTypePosition == 1))))
    {
      // The message uses the fragment as its context. Nothing is written or dismissed, so the
      // dialog stays as it was and the value can be corrected.
      Toast.makeText(this.this$1.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
      return;
    }
    // Its text is the newly entered quantity that the ingredient step compares with
    // val$quantity_before. The same view is looked up again by id further down.
    EditText quantityEdit = (EditText)this.this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
    ContentValues priceValues = new ContentValues();
    // The price is written to the row keyed by lineId, while the discount updates later use val$rowid.
    // The two keys are not required to match.
    priceValues.put("price", this.this$1.this$0.priceString);
    // lineId is placed inside quotes in the where text itself, so the selection argument array is
    // empty.
    String priceWhere = "_id = '" + this.this$1.this$0.lineId + "' ";
    this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, priceValues, priceWhere, new String[0]);
    // adjust the ingredient stock by the change in quantity
    if ((this.this$1.this$0.X5.getText().toString().equals("Activated")) && (Integer.parseInt(this.this$1.this$0.Y5.getText().toString()) > Integer.parseInt(this.this$1.this$0.Z5)))
    {
      // Each Ingredient_items_list row matched by itemname = val$c is handled in turn. Column 1
      // gives its ingredient name, column 3 the amount used per unit and column 4 the stock it
      // holds.
      Cursor ingredientItemCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
      if (ingredientItemCursor.moveToFirst())
      {
        do
        {
          ingredientItemCursor.getString(0);
          String ingredientName = ingredientItemCursor.getString(1);
          ingredientItemCursor.getString(4);
          ingredientItemCursor.getString(0);
          String usedPerItem = ingredientItemCursor.getString(3);
          String currentStock = ingredientItemCursor.getString(4);
          TextView usedPerItemView = new TextView(this.this$1.this$0);
          usedPerItemView.setText(usedPerItem);
          TextView currentStockView = new TextView(this.this$1.this$0);
          currentStockView.setText(currentStock);
          // Blank usage or stock text is replaced with 0 so that the Float.parseFloat calls below
          // do not throw on it.
          if (usedPerItemView.getText().toString().equals(""))
          {
            usedPerItemView.setText("0");
          }
          if (currentStockView.getText().toString().equals(""))
          {
            currentStockView.setText("0");
          }
          // The increase case needs the new quantity to be strictly larger. Equal quantities fall
          // to the else branch, where the change is zero and the stock is only rewritten rounded
          // to two places.
          if (Float.parseFloat(quantityEdit.getText().toString()) > Float.parseFloat(this.val$quantity_before))
          {
            float quantityAdded = Float.parseFloat(quantityEdit.getText().toString()) - Float.parseFloat(this.val$quantity_before);
            float usedAmount = Float.parseFloat(usedPerItemView.getText().toString()) * quantityAdded;
            // For example, usage 0.5 and stock 10 with the quantity raised from 2 to 4 give 2
            // added, 1 used and a new stock of 9, stored as 9.00.
            float newStock = Float.parseFloat(currentStockView.getText().toString()) - usedAmount;
            ContentValues itemListValues = new ContentValues();
            // Locale.US keeps a dot as the decimal separator, so the stored text can be read back
            // with Float.parseFloat. The column name currnet_stock is used as it stands.
            itemListValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
            // The ingredient name is passed as a selection argument.
            String itemListWhere = "ingredient_name = ?";
            this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
            this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, itemListValues, itemListWhere, new String[] { ingredientName });
            // The change URI carries operation=update and the ingredient name as query parameters,
            // so it names the updated rows for anything observing the provider.
            this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
            this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
            // Every Ingredients row with this name gets the value computed from the
            // Ingredient_items_list row, not from its own current_stock column.
            Cursor ingredientCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { String.valueOf(ingredientName) });
            if (ingredientCursor.moveToFirst())
            {
              do
              {
                String ingredientId = ingredientCursor.getString(0);
                ContentValues ingredientValues = new ContentValues();
                ingredientValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                String ingredientWhere = "_id = '" + ingredientId + "'";
                this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, ingredientValues, ingredientWhere, new String[0]);
                this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
              }
              while (ingredientCursor.moveToNext());
            }
            ingredientCursor.close();
          }
          else
          {
            float quantityRemoved = Float.parseFloat(this.val$quantity_before) - Float.parseFloat(quantityEdit.getText().toString());
            // For example, usage 0.5 and stock 9 with the quantity lowered from 4 to 1 give 3
            // removed and a new stock of 0.5 × 3 + 9 = 10.5, stored as 10.50.
            float newStock = Float.parseFloat(usedPerItemView.getText().toString()) * quantityRemoved + Float.parseFloat(currentStockView.getText().toString());
            ContentValues itemListValues = new ContentValues();
            itemListValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
            String itemListWhere = "ingredient_name = ?";
            this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
            this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, itemListValues, itemListWhere, new String[] { ingredientName });
            this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
            this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
            // Same propagation as in the increase case: each Ingredients row of that name gets the
            // stock value and its own change notification keyed by _id.
            Cursor ingredientCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { String.valueOf(ingredientName) });
            if (ingredientCursor.moveToFirst())
            {
              do
              {
                String ingredientId = ingredientCursor.getString(0);
                ContentValues ingredientValues = new ContentValues();
                ingredientValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                String ingredientWhere = "_id = '" + ingredientId + "'";
                this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, ingredientValues, ingredientWhere, new String[0]);
                this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
              }
              while (ingredientCursor.moveToNext());
            }
            ingredientCursor.close();
          }
        }
        while (ingredientItemCursor.moveToNext());
      }
      ingredientItemCursor.close();
    }
    // These views are looked up in the popup dialog, while the earlier check used the captured
    // discount views. discType is taken from the captured spinner's selected item.
    TextView priceView = (TextView)this.this$1.this$0.popupDialog.findViewById(R.id.price);
    Spinner discTypeSpinner = (Spinner)this.this$1.this$0.popupDialog.findViewById(R.id.disc_spinner);
    EditText discValueEdit = (EditText)this.this$1.this$0.popupDialog.findViewById(R.id.disc_variable);
    TextView discPriceView = (TextView)this.this$1.this$0.popupDialog.findViewById(R.id.disc_price);
    EditText noteEdit = (EditText)this.this$1.this$0.popupDialog.findViewById(R.id.add_note);
    String discType = this.val$disc_spinner.getSelectedItem().toString();
    // Only the exact text 0 counts as no discount, so 0.0 or 00 still takes the discount path.
    if ((!this.val$disc_variable.getText().toString().equals("")) && (!this.val$disc_variable.getText().toString().equals("0")))
    {
      ContentValues discValues = new ContentValues();
      // The flag, type and value are written to row val$rowid before the totals. If the percent
      // branch below skips its inner block, only these three columns change.
      discValues.put("disc_thereornot", "yes");
      discValues.put("disc_type", discType);
      discValues.put("disc_value", discValueEdit.getText().toString());
      String discWhere = "_id = '" + this.val$rowid + "' ";
      this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, discValues, discWhere, new String[0]);
      // Any spinner text other than % is treated as a fixed amount per unit.
      if (discType.toString().equals("%"))
      {
        // The totals are written only when the popup discount field is visible and not blank.
        if ((discValueEdit.getVisibility() == View.VISIBLE) && (!discValueEdit.getText().toString().equals("")))
        {
          float lineTotal = Float.parseFloat(this.val$new_sent.getText().toString()) * Float.parseFloat(this.this$1.val$g.getText().toString());
          float onePercent = lineTotal / 100.0F;
          // For example, val$new_sent 3 and val$g 40 give lineTotal 120 and onePercent 1.2. A 10
          // percent discount then gives a discAmount of 12.00 and a newtotal of 108.00.
          String discAmount = String.format("%.2f", Float.valueOf(Float.parseFloat(discValueEdit.getText().toString()) * onePercent));
          discPriceView.setText("-" + discAmount);
          String newTotal = String.format("%.2f", Float.valueOf(lineTotal - onePercent * Float.parseFloat(discValueEdit.getText().toString())));
          ContentValues totalValues = new ContentValues();
          totalValues.put("disc_indiv_total", discAmount);
          totalValues.put("newtotal", newTotal);
          totalValues.put("disc_value", discValueEdit.getText().toString());
          totalValues.put("disc_type", "%");
          String totalWhere = "_id = '" + this.val$rowid + "' ";
          this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, totalValues, totalWhere, new String[0]);
        }
      }
      else
      {
        float lineTotal = Float.parseFloat(this.val$new_sent.getText().toString()) * Float.parseFloat(this.this$1.val$g.getText().toString());
        // The fixed amount is applied per unit. A value of 5 with val$new_sent 3 takes 15.00 off,
        // and with val$g 40 the newtotal is 120 − 15 = 105.00.
        String discAmount = String.format("%.2f", Float.valueOf(Float.parseFloat(discValueEdit.getText().toString()) * Float.parseFloat(this.val$new_sent.getText().toString())));
        discPriceView.setText("-" + discAmount);
        String newTotal = String.format("%.2f", Float.valueOf(lineTotal - Float.parseFloat(discValueEdit.getText().toString()) * Float.parseFloat(this.val$new_sent.getText().toString())));
        ContentValues totalValues = new ContentValues();
        totalValues.put("disc_indiv_total", discAmount);
        totalValues.put("newtotal", newTotal);
        totalValues.put("disc_value", discValueEdit.getText().toString());
        // disc_type comes from the popup spinner here, while the percent branch writes the literal
        // %.
        totalValues.put("disc_type", discTypeSpinner.getSelectedItem().toString());
        String totalWhere = "_id = '" + this.val$rowid + "' ";
        this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, totalValues, totalWhere, new String[0]);
      }
    }
    else
    {
      // Only the flag is set to no. Any disc_type, disc_value, disc_indiv_total and newtotal
      // already on the row keep their values.
      ContentValues discValues = new ContentValues();
      discValues.put("disc_thereornot", "no");
      String discWhere = "_id = '" + this.val$rowid + "' ";
      this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, discValues, discWhere, new String[0]);
    }
    EditText quantityView = (EditText)this.this$1.this$0.popupDialog.findViewById(R.id.displayquantity);
    String newQuantity = quantityView.getText().toString();
    String oldQuantity = this.this$1.val$d.getText().toString();
    // The dialog field is read for the new quantity and then reset to val$d's text, which still
    // holds the old quantity at this point.
    quantityView.setText(oldQuantity);
    // The line is kept only if both the old and the new quantity are above zero. A zero or
    // negative value in either sends the line to the removal branch, and blank text throws here.
    if ((Float.parseFloat(oldQuantity) > 0.0F) && (Float.parseFloat(newQuantity) > 0.0F))
    {
      // The Items stock (column 3) and id (column 0) are cached in stockOnHand and stockItemId before the stock is
      // rewritten. If no row matches, the values from the previous run remain.
      Cursor stockCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
      if (stockCursor.moveToFirst())
      {
        String stock = stockCursor.getString(3);
        this.this$1.this$0.stockOnHand = Float.parseFloat(stock);
      }
      stockCursor.close();
      // The same query runs again for the id. Both reads take only the first Items row that
      // matches.
      Cursor itemIdCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
      if (itemIdCursor.moveToFirst())
      {
        this.this$1.this$0.stockItemId = itemIdCursor.getString(0);
      }
      itemIdCursor.close();
      // itemLineId takes the first table row for the item, and childLineId the first such row
      // whose parentid equals lineId. If nothing matches, the earlier values remain, and a
      // non-integer id makes Integer.parseInt throw.
      Cursor tableRowCursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
      if (tableRowCursor.moveToFirst())
      {
        this.this$1.this$0.itemLineId = tableRowCursor.getString(0);
      }
      tableRowCursor.close();
      Cursor childRowCursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNo + " WHERE itemname = ? AND parentid = ?", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.this$1.this$0.lineId) });
      if (childRowCursor.moveToFirst())
      {
        String childId = childRowCursor.getString(0);
        this.this$1.this$0.childLineId = Integer.parseInt(childId);
      }
      childRowCursor.close();
      // The dialog is dismissed here, before any of the quantity writes below.
      this.this$1.this$0.popupDialog.dismiss();
      // The decrease path needs val$quantity_send to be strictly larger. Equal quantities go to
      // the increase path with a delta of 0, which still rewrites the totals and records a qty_inc
      // transfer of 0.0 for each store.
      if (Float.parseFloat(this.val$quantity_send) > Float.parseFloat(newQuantity))
      {
        // quantity lowered: the difference goes back to stock
        this.this$1.this$0.stockAmount = Float.parseFloat(this.val$quantity_send) - Float.parseFloat(newQuantity);
        // stockAmount and quantityDifference get the same positive delta. stockAmount feeds
        // newStock and the stock transfers below.
        this.this$1.this$0.quantityDifference = Float.parseFloat(this.val$quantity_send) - Float.parseFloat(newQuantity);
        this.this$1.val$d.setText(newQuantity);
        // itemTotal is the new quantity times val$i, kept as text and parsed again for the label
        // and the grand total.
        String itemTotal = String.valueOf(Float.parseFloat(this.this$1.val$d.getText().toString()) * this.this$1.val$i.floatValue());
        Float itemTotalValue = Float.parseFloat(itemTotal);
        BeveragesMenuFragment_Retail$94 outer = this.this$1;
        outer.val$j.setText(outer.this$0.currencySymbol);
        // This label is replaced again further down, once the add-on sum has been added.
        this.this$1.val$j.setText(String.format("%.2f", itemTotalValue));
        BeveragesMenuFragment_Retail retail = this.this$1.this$0;
        // Stock rises by the amount removed. For example, stockOnHand = 20 with a quantity going from 5 to
        // 3 stores 22.
        float newStock = retail.stockOnHand + retail.stockAmount;
        // Column 3 of Items is read as stock and column 2 as unit price. The stock written below
        // still comes from the stockOnHand read earlier, not from this itemStock.
        Cursor itemCursor = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
        if (itemCursor.moveToFirst())
        {
          String stock = itemCursor.getString(3);
          this.this$1.this$0.itemStock = Float.parseFloat(stock);
          String unitPrice = itemCursor.getString(2);
          this.this$1.this$0.itemUnitPrice = Float.parseFloat(unitPrice);
        }
        itemCursor.close();
        // The stored total uses the Items unit price, not val$i. For example, quantity 3 at 40
        // gives 120.00.
        String total = String.format("%.2f", Float.valueOf(Float.parseFloat(newQuantity) * this.this$1.this$0.itemUnitPrice));
        ContentValues quantityValues = new ContentValues();
        quantityValues.put("quantity", newQuantity);
        quantityValues.put("add_note", noteEdit.getText().toString());
        quantityValues.put("total", total);
        String rowWhere = "_id = '" + this.this$1.this$0.lineId + "' ";
        this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, quantityValues, rowWhere, new String[0]);
        String parentWhere = "parentid = '" + this.this$1.this$0.lineId + "' ";
        // Rows whose parentid equals lineId get the same quantity, note and total as the line
        // itself.
        this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, quantityValues, parentWhere, new String[0]);
        // The null where clause deletes every row of the table's payment table.
        this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNo + "payment", null, null);
        ContentValues stockValues = new ContentValues();
        // stockquan is stored as a Float value, unlike the text totals written to the table rows.
        stockValues.put("stockquan", Float.valueOf(newStock));
        String itemWhere = "_id = '" + this.this$1.this$0.stockItemId + "' ";
        this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        // The Items row is updated through the provider and then announced with a change URI that
        // carries its _id.
        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, stockValues, itemWhere, new String[0]);
        this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$1.this$0.stockItemId).build();
        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
        // The stock transfer is repeated once per storeList entry with the same delta, tagged "qty_dec"
        // here.
        for (int i = 0; i < this.this$1.this$0.storeList.size(); i++)
        {
          BeveragesMenuFragment_Retail$94 outerLoop = this.this$1;
          BeveragesMenuFragment_Retail retailLoop = outerLoop.this$0;
          retailLoop.setstock_transfer(outerLoop.val$c, String.valueOf(retailLoop.stockAmount), this.this$1.this$0.storeList.get(i), "qty_dec");
        }
        String virtualWhere = "docid = '" + this.this$1.this$0.stockItemId + "' ";
        // Items_Virtual is written directly on db, matched by docid equal to the Items _id, with
        // the same stockquan value.
        this.this$1.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[0]);
        // Every row of the table, not only this item's, has its total rewritten as column 3 times
        // column 1. For example, 40 and 3 give 120.00. This runs after the quantity write, so the
        // edited line's total is recomputed from those columns.
        Cursor rowsCursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNo + " ", null);
        if (rowsCursor.moveToFirst())
        {
          do
          {
            String lineId = rowsCursor.getString(0);
            String lineMultiplier = rowsCursor.getString(1);
            float lineTotal = Float.parseFloat(rowsCursor.getString(3)) * Float.parseFloat(lineMultiplier);
            ContentValues lineValues = new ContentValues();
            lineValues.put("total", String.format("%.2f", Float.valueOf(lineTotal)));
            String lineWhere = "_id = '" + lineId + "' ";
            this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, lineValues, lineWhere, new String[0]);
          }
          while (rowsCursor.moveToNext());
        }
        rowsCursor.close();
        BeveragesMenuFragment_Retail retailTotal = this.this$1.this$0;
        // linePrice is reset first, so if the table has no row for the item the add-on sum stays
        // 0.
        retailTotal.linePrice = 0.0F;
        // The sum query inside does not depend on the outer row, so each pass stores the same
        // value and linePrice ends up holding that single sum.
        Cursor parentCursor = retailTotal.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
        if (parentCursor.moveToFirst())
        {
          do
          {
            parentCursor.getString(3);
            String parentRowId = parentCursor.getString(0);
            // linePrice is the sum of the edited line's add-on rows (parentid = val$rowid), with its
            // fraction: 12.75 stays 12.75.
            Cursor sumCursor = this.this$1.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.this$1.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.val$rowid) });
            if (sumCursor.moveToFirst())
            {
              do
              {
                String childSum = String.valueOf(sumCursor.getFloat(0));
                this.this$1.this$0.linePrice = Float.parseFloat(childSum);
              }
              while (sumCursor.moveToNext());
            }
            sumCursor.close();
          }
          while (parentCursor.moveToNext());
        }
        parentCursor.close();
        // The displayed total is the item total plus the line's add-on sum. For example, 120 +
        // 12.75 shows 132.75 after the currency prefix.
        Float grandTotal = Float.parseFloat(itemTotal) + this.this$1.this$0.linePrice;
        BeveragesMenuFragment_Retail$94 outerTotal = this.this$1;
        // The label is rebuilt as the currency symbol followed by the two-decimal grand total.
        outerTotal.val$j.setText(outerTotal.this$0.currencySymbol);
        this.this$1.val$j.append(String.format("%.2f", grandTotal));
        Cursor vatCursor = this.this$1.this$0.db1.rawQuery("Select * from Table" + this.this$1.this$0.tableNo + " WHERE itemname = ? ", new String[] { String.valueOf(this.this$1.val$c) });
        if (vatCursor.moveToFirst())
        {
          vatCursor.getString(15);
          String vatAmount = vatCursor.getString(14);
          TextView vatView = new TextView(this.this$1.this$0);
          vatView.setText(vatAmount);
          vatView.getText().toString().equals("no");
        }
        vatCursor.close();
      }
      else
      {
        // quantity raised: the difference is taken from stock
        this.this$1.this$0.stockAmount = Float.parseFloat(newQuantity) - Float.parseFloat(this.val$quantity_send);
        // The delta is the new quantity minus the sent one. For example, 3 raised to 5 gives 2.
        this.this$1.this$0.quantityDifference = Float.parseFloat(newQuantity) - Float.parseFloat(this.val$quantity_send);
        this.this$1.val$d.setText(newQuantity);
        String itemTotal = String.valueOf(Float.parseFloat(this.this$1.val$d.getText().toString()) * this.this$1.val$i.floatValue());
        Float itemTotalValue = Float.parseFloat(itemTotal);
        BeveragesMenuFragment_Retail$94 outer = this.this$1;
        outer.val$j.setText(outer.this$0.currencySymbol);
        // Here the total is appended after the symbol. The label is rebuilt again below once the
        // add-on sum is known.
        this.this$1.val$j.append(String.format("%.2f", itemTotalValue));
        BeveragesMenuFragment_Retail retail = this.this$1.this$0;
        // Stock falls by the amount added. For example, stockOnHand = 20 with a quantity going from 3 to 5
        // stores 18. The result may go negative; nothing here stops it.
        float newStock = retail.stockOnHand - retail.stockAmount;
        Cursor itemCursor = retail.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
        if (itemCursor.moveToFirst())
        {
          String stock = itemCursor.getString(3);
          this.this$1.this$0.itemStock = Float.parseFloat(stock);
          String unitPrice = itemCursor.getString(2);
          this.this$1.this$0.itemUnitPrice = Float.parseFloat(unitPrice);
        }
        itemCursor.close();
        // Same row writes as the decrease path: the total uses the Items unit price and is copied
        // to the rows whose parentid equals lineId, and the payment table is then emptied.
        String total = String.format("%.2f", Float.valueOf(Float.parseFloat(newQuantity) * this.this$1.this$0.itemUnitPrice));
        ContentValues quantityValues = new ContentValues();
        quantityValues.put("quantity", newQuantity);
        quantityValues.put("add_note", noteEdit.getText().toString());
        quantityValues.put("total", total);
        String rowWhere = "_id = '" + this.this$1.this$0.lineId + "' ";
        this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, quantityValues, rowWhere, new String[0]);
        String parentWhere = "parentid = '" + this.this$1.this$0.lineId + "' ";
        this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, quantityValues, parentWhere, new String[0]);
        this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNo + "payment", null, null);
        ContentValues stockValues = new ContentValues();
        stockValues.put("stockquan", Float.valueOf(newStock));
        String itemWhere = "_id = '" + this.this$1.this$0.stockItemId + "' ";
        this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        // The lowered stock goes to Items through the provider, followed by a change notification
        // keyed by stockItemId.
        this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, stockValues, itemWhere, new String[0]);
        this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$1.this$0.stockItemId).build();
        this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
        for (int i = 0; i < this.this$1.this$0.storeList.size(); i++)
        {
          BeveragesMenuFragment_Retail$94 outerLoop = this.this$1;
          BeveragesMenuFragment_Retail retailLoop = outerLoop.this$0;
          // The transfer is tagged "qty_inc" with the positive delta, once per storeList entry.
          retailLoop.setstock_transfer(outerLoop.val$c, String.valueOf(retailLoop.stockAmount), this.this$1.this$0.storeList.get(i), "qty_inc");
        }
        String virtualWhere = "docid = '" + this.this$1.this$0.stockItemId + "' ";
        // Items_Virtual gets the same stockquan, matched by docid.
        this.this$1.this$0.db.update("Items_Virtual", stockValues, virtualWhere, new String[0]);
        // As in the decrease path, every row's total is recomputed as column 3 times column 1.
        Cursor rowsCursor = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNo + " ", null);
        if (rowsCursor.moveToFirst())
        {
          do
          {
            String lineId = rowsCursor.getString(0);
            String lineMultiplier = rowsCursor.getString(1);
            float lineTotal = Float.parseFloat(rowsCursor.getString(3)) * Float.parseFloat(lineMultiplier);
            ContentValues lineValues = new ContentValues();
            lineValues.put("total", String.format("%.2f", Float.valueOf(lineTotal)));
            String lineWhere = "_id = '" + lineId + "' ";
            this.this$1.this$0.db1.update("Table" + this.this$1.this$0.tableNo, lineValues, lineWhere, new String[0]);
          }
          while (rowsCursor.moveToNext());
        }
        rowsCursor.close();
        BeveragesMenuFragment_Retail retailTotal = this.this$1.this$0;
        retailTotal.linePrice = 0.0F;
        Cursor parentCursor = retailTotal.db1.rawQuery("SELECT * FROM Table" + this.this$1.this$0.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
        if (parentCursor.moveToFirst())
        {
          do
          {
            parentCursor.getString(3);
            String parentRowId = parentCursor.getString(0);
            // This is the same add-on sum query on rows whose parent is the item and whose
            // parentid is val$rowid, so repeated passes store one value.
            Cursor sumCursor = this.this$1.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.this$1.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.this$1.val$c), String.valueOf(this.val$rowid) });
            if (sumCursor.moveToFirst())
            {
              do
              {
                String childSum = String.valueOf(sumCursor.getFloat(0));
                this.this$1.this$0.linePrice = Float.parseFloat(childSum);
              }
              while (sumCursor.moveToNext());
            }
            sumCursor.close();
          }
          while (parentCursor.moveToNext());
        }
        parentCursor.close();
        Float grandTotal = Float.parseFloat(itemTotal) + this.this$1.this$0.linePrice;
        BeveragesMenuFragment_Retail$94 outerTotal = this.this$1;
        outerTotal.val$j.setText(outerTotal.this$0.currencySymbol);
        // The final label is the currency symbol followed by the item total plus linePrice.
        this.this$1.val$j.append(String.format("%.2f", grandTotal));
        Cursor vatCursor = this.this$1.this$0.db1.rawQuery("Select * from Table" + this.this$1.this$0.tableNo + " WHERE itemname = ? ", new String[] { String.valueOf(this.this$1.val$c) });
        if (vatCursor.moveToFirst())
        {
          vatCursor.getString(15);
          String vatAmount = vatCursor.getString(14);
          TextView vatView = new TextView(this.this$1.this$0);
          vatView.setText(vatAmount);
          vatView.getText().toString().equals("no");
        }
        vatCursor.close();
      }
    }
    else
    {
      // zero quantity: remove the line and return the sent quantity to stock
      ((EditText)this.this$1.this$0.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
      // The line's views are cleared before its row, its child rows and the table's payment rows are deleted.
      this.this$1.val$a.removeAllViews();
      this.this$1.val$h.removeAllViews();
      String rowWhere = "_id = '" + this.val$rowid + "' ";
      // Removes row val$rowid first, then every row whose parentid is val$rowid, which is bound as
      // an argument, then all payment rows of the table.
      this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNo, rowWhere, new String[0]);
      this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNo, "parentid = ?", new String[] { String.valueOf(this.val$rowid) });
      this.this$1.this$0.db1.delete("Table" + this.this$1.this$0.tableNo + "payment", null, null);
      // Stock is read from Items on db, so the deletes on db1 above do not change it.
      Cursor stockCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
      if (stockCursor.moveToFirst())
      {
        String stock = stockCursor.getString(3);
        this.this$1.this$0.stockOnHand = Float.parseFloat(stock);
      }
      stockCursor.close();
      Cursor itemIdCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.this$1.val$c) });
      if (itemIdCursor.moveToFirst())
      {
        this.this$1.this$0.stockItemId = itemIdCursor.getString(0);
      }
      itemIdCursor.close();
      // The whole sent quantity goes back to stock, whatever was entered. For example, stockOnHand
      // 18 with val$quantity_send 2 stores 20.
      float newStock = this.this$1.this$0.stockOnHand + Float.parseFloat(this.val$quantity_send);
      ContentValues stockValues = new ContentValues();
      stockValues.put("stockquan", Float.valueOf(newStock));
      String itemWhere = "_id = '" + this.this$1.this$0.stockItemId + "' ";
      this.this$1.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
      // Only the Items row is written in this branch, through the provider and with a change
      // notification. No stock transfer or Items_Virtual update is made here.
      this.this$1.this$0.getContentResolver().update(this.this$1.this$0.tableUri, stockValues, itemWhere, new String[0]);
      this.this$1.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$1.this$0.stockItemId).build();
      this.this$1.this$0.getContentResolver().notifyChange(this.this$1.this$0.changeUri, null);
      // In this branch the dialog is dismissed after the writes, while the keep-line branch
      // dismisses it before them.
      this.this$1.this$0.popupDialog.dismiss();
    }
    BeveragesMenuFragment_Retail retail = this.this$1.this$0;
    // The grid is looked up again and a new tables_listview cell is inflated on each click.
    // clickedw receives that cell together with the stored tablePosition.
    retail.tableListView = (HListView)retail.findViewById(R.id.tablegridview);
    LayoutInflater inflater = (LayoutInflater)this.this$1.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.this$1.this$0.tableCellView = inflater.inflate(R.layout.tables_listview, null);
    // If the table grid is not selected and tableClickState is 1, the table click is replayed to refresh the
    // view. Otherwise, tableClickState is reset to 0.
    if (this.this$1.this$0.tableListView.isSelected())
    {
      this.this$1.this$0.tableClickState = 0;
    }
    else
    {
      BeveragesMenuFragment_Retail retailTable = this.this$1.this$0;
      if (retailTable.tableClickState == 1)
      {
        retailTable.clickedw(retailTable.tableListView, retailTable.tableCellView, retailTable.tablePosition, 1L);
      }
    }
    // The totals and item count are refreshed only after every table write above has been made.
    this.this$1.this$0.totalup();
    this.this$1.this$0.displaytotalitems();
    // The keyboard is hidden last, through the fragment's static helper.
    BeveragesMenuFragment_Retail.donotshowKeyboard(this.this$1.this$0);
  }
}
