/*
 * Applies the edits from an order line's popup when it is confirmed. It first checks the discount
 * limit, then stores the price and the discount on the table's order table (salesDb, named "Table"
 * plus tableNumber). Next it either deletes the line and puts its quantity back into stock, or
 * applies the change in quantity to the line, its add-on rows, stock, transfer records and the
 * displayed totals. Stock is held in db's Items table and written to both Items_Virtual and the
 * sync content provider, after which a change notification is sent. Most values pass between steps
 * through fields of the enclosing fragment (itemStock, stockItemId, stockAmount, unitPrice), so
 * the lookups have to run before the writes that use them.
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

/**
 * Confirm-button listener that holds the popup's widgets and the identifiers of the edited line.
 * itemId selects the row for the discount writes and for deletion.
 */
class BeveragesMenuFragment_Dine$132$3
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Dine$132 outer;
  final Spinner discountSpinner;
  final EditText discountEdit;
  final TextView priceView;
  final String itemId;
  final EditText quantityEdit;
  /**
   * Quantity the line had when the popup opened. Every stock delta is measured from it, so it must
   * parse as a number.
   */
  final String previousQuantity;

  BeveragesMenuFragment_Dine$132$3(BeveragesMenuFragment_Dine$132 outer, Spinner discountSpinner, EditText discountEdit, TextView priceView, String itemId, EditText quantityEdit, String previousQuantity)
  {
    this.outer = outer;
    this.discountSpinner = discountSpinner;
    this.discountEdit = discountEdit;
    this.priceView = priceView;
    this.itemId = itemId;
    this.quantityEdit = quantityEdit;
    this.previousQuantity = previousQuantity;
  }

  /**
   * Each write is issued on its own, outside any transaction. An exception partway through, such
   * as a non-numeric quantity, leaves the earlier updates applied.
   */
  @Override
  public void onClick(View view)
  {
    // The limit check runs before any write, so a rejected value leaves the order table untouched.
    // An empty discount field skips the limit check; a non-numeric one makes Float.parseFloat throw here.
    int position = this.discountSpinner.getSelectedItemPosition();
    // Position 0 is a percentage discount, position 1 a flat amount per unit
    if ((!this.discountEdit.getText().toString().equals("")) && (((Float.parseFloat(this.discountEdit.getText().toString()) > 100.0F) && (position == 0)) || ((Float.parseFloat(this.discountEdit.getText().toString()) > Float.parseFloat(this.priceView.getText().toString())) && (position == 1))))
    {
      // A rejected value returns here with the popup still open. Example: with priceView at 40, a
      // flat discount of 45 is rejected and 30 passes, while a percentage of 120 is rejected.
      Toast.makeText(this.outer.fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
      return;
    }
    ContentValues priceValues = new ContentValues();
    // The stored price comes from the fragment's priceString, not from priceView.
    priceValues.put("price", this.outer.fragment.priceString);
    // The price is written to the row keyed by lineId, while the discount writes below use itemId.
    this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, priceValues, "_id = ?", new String[] { String.valueOf(this.outer.fragment.lineId) });
    // Widgets are fetched from the popup again by id. discountValue supplies the stored discount
    // value and the percentage input, and discountSpinnerView supplies the flat-case type.
    EditText displayQuantity = (EditText)this.outer.fragment.popupDialog.findViewById(R.id.displayquantity);
    TextView priceText = (TextView)this.outer.fragment.popupDialog.findViewById(R.id.price);
    Spinner discountSpinnerView = (Spinner)this.outer.fragment.popupDialog.findViewById(R.id.disc_spinner);
    EditText discountValue = (EditText)this.outer.fragment.popupDialog.findViewById(R.id.disc_variable);
    TextView discountPrice = (TextView)this.outer.fragment.popupDialog.findViewById(R.id.disc_price);
    // The branch below compares this label text with the literal "%". It does not use the spinner
    // position that the limit check used.
    String discountType = this.discountSpinner.getSelectedItem().toString();
    // Only the exact strings "" and "0" count as no discount. "0.0" or "00" still take the
    // discount path.
    if ((!this.discountEdit.getText().toString().equals("")) && (!this.discountEdit.getText().toString().equals("0")))
    {
      ContentValues discountValues = new ContentValues();
      discountValues.put("disc_thereornot", "yes");
      discountValues.put("disc_type", discountType);
      discountValues.put("disc_value", discountValue.getText().toString());
      // The discount columns are written to the itemId row, which need not be the lineId row that
      // received the price.
      this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, discountValues, "_id = ?", new String[] { String.valueOf(this.itemId) });
      if (discountType.toString().equals("%"))
      {
        // The percentage math runs only when the discount field is visible and
        // non-empty.
        if ((discountValue.getVisibility() == View.VISIBLE) && (!discountValue.getText().toString().equals("")))
        {
          // Example: quantity 2 and priceEdit 50 give lineTotal 100 and onePercent 1, so a
          // discount of 10 stores disc_indiv_total "10.00" and newtotal "90.00".
          float lineTotal = Float.parseFloat(this.quantityEdit.getText().toString()) * Float.parseFloat(this.outer.priceEdit.getText().toString());
          float onePercent = lineTotal / 100.0F;
          String discountAmount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(discountValue.getText().toString()) * onePercent) });
          discountPrice.setText("-" + discountAmount);
          String newTotal = String.format("%.2f", new Object[] { Float.valueOf(lineTotal - onePercent * Float.parseFloat(discountValue.getText().toString())) });
          ContentValues totalValues = new ContentValues();
          totalValues.put("disc_indiv_total", discountAmount);
          totalValues.put("newtotal", newTotal);
          totalValues.put("disc_value", discountValue.getText().toString());
          totalValues.put("disc_type", "%");
          // Writes disc_value and disc_type again together with the computed totals, so all four
          // columns end up on the same row.
          this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, totalValues, "_id = ?", new String[] { String.valueOf(this.itemId) });
        }
      }
      else
      {
        // A flat discount is taken per unit. Example: quantity 3, price 20 and discount 2 give
        // "6.00" off and newtotal "54.00".
        float lineTotal = Float.parseFloat(this.quantityEdit.getText().toString()) * Float.parseFloat(this.outer.priceEdit.getText().toString());
        String discountAmount = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(discountValue.getText().toString()) * Float.parseFloat(this.quantityEdit.getText().toString())) });
        discountPrice.setText("-" + discountAmount);
        String newTotal = String.format("%.2f", new Object[] { Float.valueOf(lineTotal - Float.parseFloat(discountValue.getText().toString()) * Float.parseFloat(this.quantityEdit.getText().toString())) });
        ContentValues totalValues = new ContentValues();
        totalValues.put("disc_indiv_total", discountAmount);
        totalValues.put("newtotal", newTotal);
        totalValues.put("disc_value", discountValue.getText().toString());
        // The type stored here is read from discountSpinnerView, the spinner looked up in the
        // popup, rather than from discountType.
        totalValues.put("disc_type", discountSpinnerView.getSelectedItem().toString());
        this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, totalValues, "_id = ?", new String[] { String.valueOf(this.itemId) });
      }
    }
    else
    {
      // Only the flag changes here. disc_type, disc_value, disc_indiv_total and newtotal keep
      // whatever they held before.
      ContentValues noDiscountValues = new ContentValues();
      noDiscountValues.put("disc_thereornot", "no");
      this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, noDiscountValues, "_id = ?", new String[] { String.valueOf(this.itemId) });
    }
    EditText quantityField = (EditText)this.outer.fragment.popupDialog.findViewById(R.id.displayquantity);
    // The popup's quantity has to be read before the next line overwrites that field with the
    // outer quantityView text.
    String newQuantity = quantityField.getText().toString();
    String shownQuantity = this.outer.quantityView.getText().toString();
    quantityField.setText(shownQuantity);
    // A value at or below zero in either field deletes the line. Example: typing 0 removes it, and
    // so does an outer quantity of 0 with a popup value of 3.
    if ((Float.parseFloat(shownQuantity) <= 0.0F) || (Float.parseFloat(newQuantity) <= 0.0F))
    {
      // Quantity dropped to zero: remove the order line and return its quantity to stock
      ((EditText)this.outer.fragment.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
      // Empties the discount and quantity containers of the outer item view, since the line they
      // show is about to be deleted.
      this.outer.discountContainer.removeAllViews();
      this.outer.quantityContainer.removeAllViews();
      // Add-on rows point to their parent through parentid, so the second delete removes the
      // add-ons with the line.
      this.outer.fragment.salesDb.delete("Table" + this.outer.fragment.tableNumber, "_id = ?", new String[] { String.valueOf(this.itemId) });
      this.outer.fragment.salesDb.delete("Table" + this.outer.fragment.tableNumber, "parentid = ?", new String[] { String.valueOf(this.itemId) });
      // The table's payment table is dropped whenever order lines change, here and in both
      // quantity branches.
      this.outer.fragment.salesDb.execSQL("DROP TABLE IF EXISTS Table" + this.outer.fragment.tableNumber + "payment");
      Cursor stockCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.menuItemName) });
      if (stockCursor.moveToFirst())
      {
        String stock = stockCursor.getString(3);
        // Column 3 of Items is the current stock. If no item matches, itemStock keeps its previous value.
        this.outer.fragment.itemStock = Float.parseFloat(stock);
      }
      stockCursor.close();
      // A second identical query reads column 0, the id that addresses the stock row. If no item
      // matches, stockItemId keeps its earlier value and the stock writes go to that earlier item.
      Cursor idCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.menuItemName) });
      if (idCursor.moveToFirst())
      {
        this.outer.fragment.stockItemId = idCursor.getString(0);
      }
      idCursor.close();
      // The whole previous quantity returns to stock. Example: stock 5 with a previous quantity of
      // 3 gives 8.
      float restoredStock = this.outer.fragment.itemStock + Float.parseFloat(this.previousQuantity);
      ContentValues stockValues = new ContentValues();
      stockValues.put("stockquan", Float.valueOf(restoredStock));
      // The provider selection carries the id inline in quotes with an empty argument array. The
      // local Items_Virtual update binds the same id as docid.
      String idSelection = "_id = '" + this.outer.fragment.stockItemId + "' ";
      this.outer.fragment.db.update("Items_Virtual", stockValues, "docid = ?", new String[] { String.valueOf(this.outer.fragment.stockItemId) });
      this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
      this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, stockValues, idSelection, new String[0]);
      // Observers registered on this provider URI get the operation and the item id as query
      // parameters.
      this.outer.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.stockItemId).build();
      this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);
      this.outer.fragment.popupDialog.dismiss();
    }
    else
    {
      Cursor stockCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.menuItemName) });
      if (stockCursor.moveToFirst())
      {
        String stock = stockCursor.getString(3);
        this.outer.fragment.itemStock = Float.parseFloat(stock);
      }
      stockCursor.close();
      Cursor idCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.menuItemName) });
      if (idCursor.moveToFirst())
      {
        this.outer.fragment.stockItemId = idCursor.getString(0);
      }
      idCursor.close();
      // itemLineId takes the first row in the order table with this item name, whatever its
      // parentid.
      Cursor rowCursor = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
      if (rowCursor.moveToFirst())
      {
        this.outer.fragment.itemLineId = rowCursor.getString(0);
      }
      rowCursor.close();
      // childLineId comes from the add-on row whose parentid is lineId. Integer.parseInt requires
      // that row's id to be an integer string.
      Cursor childCursor = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ? AND parentid = ?", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.outer.fragment.lineId) });
      if (childCursor.moveToFirst())
      {
        String childId = childCursor.getString(0);
        this.outer.fragment.childLineId = Integer.parseInt(childId);
      }
      childCursor.close();
      // The popup closes before the quantity update. From here on only the outer row views and the
      // databases are read.
      this.outer.fragment.popupDialog.dismiss();
      Cursor itemCursor;
      // Equal quantities fall to the increase branch with a delta of 0. Stock is then rewritten
      // unchanged and "qty_inc" transfers of 0.0 are still recorded.
      if (Float.parseFloat(this.previousQuantity) > Float.parseFloat(newQuantity))
      {
        // Quantity decreased: the difference goes back to stock
        this.outer.fragment.stockAmount = (Float.parseFloat(this.previousQuantity) - Float.parseFloat(newQuantity));
        // stockAmount is the stock delta, and setstock_transfer also uses it.
        this.outer.fragment.quantityDifference = (Float.parseFloat(this.previousQuantity) - Float.parseFloat(newQuantity));
        this.outer.quantityView.setText(newQuantity);
        // The displayed total uses the outer unitRate, but the stored "total" below uses the Items
        // price itemRate, so the two can differ.
        String itemTotal = String.valueOf(Float.parseFloat(this.outer.quantityView.getText().toString()) * this.outer.unitRate.floatValue());
        Float total = Float.valueOf(Float.parseFloat(itemTotal));
        this.outer.totalView.setText(R.string.Rs);
        // This setText replaces the currency label set just above, so until the grand total is
        // shown the view holds only the number.
        this.outer.totalView.setText(String.format("%.2f", new Object[] { total }));
        // newStock is computed from itemStock before priceCursor refreshes stockOnHand/itemRate. Example: stock 5 with
        // the quantity going from 4 to 1 gives 8.
        float newStock = this.outer.fragment.itemStock + this.outer.fragment.stockAmount;
        // Refreshes stockOnHand and itemRate. itemRate prices the stored line total. Example:
        // newQuantity 3 at an Items price of 25 gives "75.00".
        Cursor priceCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.menuItemName) });
        if (priceCursor.moveToFirst())
        {
          String stock = priceCursor.getString(3);
          this.outer.fragment.stockOnHand = Float.parseFloat(stock);
          String price = priceCursor.getString(2);
          this.outer.fragment.itemRate = Float.parseFloat(price);
        }
        priceCursor.close();
        String lineTotal = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(newQuantity) * this.outer.fragment.itemRate) });
        ContentValues quantityValues = new ContentValues();
        quantityValues.put("quantity", newQuantity);
        quantityValues.put("total", lineTotal);
        this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, quantityValues, "_id = ?", new String[] { String.valueOf(this.outer.fragment.lineId) });
        // Child add-on rows (parentid = lineId) get the same quantity and total as the parent, so
        // add-ons scale with it.
        this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, quantityValues, "parentid = ?", new String[] { String.valueOf(this.outer.fragment.lineId) });
        this.outer.fragment.salesDb.execSQL("DROP TABLE IF EXISTS Table" + this.outer.fragment.tableNumber + "payment");
        ContentValues stockValues = new ContentValues();
        stockValues.put("stockquan", Float.valueOf(newStock));
        String idSelection = "_id = '" + this.outer.fragment.stockItemId + "' ";
        this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, stockValues, idSelection, new String[0]);
        this.outer.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.stockItemId).build();
        this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);
        // An empty storeList writes no transfer records.
        for (int i = 0; i < this.outer.fragment.storeList.size(); i++)
        {
          // One transfer record is written per entry in storeList, each with the same delta.
          this.outer.fragment.setstock_transfer(this.outer.itemName, String.valueOf(this.outer.fragment.stockAmount), this.outer.fragment.storeList.get(i), "qty_dec");
        }
        // In this branch the local Items_Virtual row is updated after the transfers, while the
        // increase branch updates it before them. Both end with the same stock value.
        this.outer.fragment.db.update("Items_Virtual", stockValues, "docid = ?", new String[] { String.valueOf(this.outer.fragment.stockItemId) });
        // Recalculate every line total as price times quantity
        Cursor allRows = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " ", null);
        if (allRows.moveToFirst())
          do
          {
            String rowId = allRows.getString(0);
            String rowQuantity = allRows.getString(1);
            // Example: column 3 "12.5" and column 1 "2" store "25.00". This overwrites the totals
            // just written for the line and its add-ons with each row's own column 3 times column
            // 1. An empty table skips the loop.
            float rowTotal = Float.parseFloat(allRows.getString(3)) * Float.parseFloat(rowQuantity);
            ContentValues rowValues = new ContentValues();
            rowValues.put("total", String.format("%.2f", new Object[] { Float.valueOf(rowTotal) }));
            this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, rowValues, "_id = ?", new String[] { String.valueOf(rowId) });
          }
          while (allRows.moveToNext());
        allRows.close();
        // Reset so that when no row has this item name the grand total is just itemTotal.
        this.outer.fragment.unitPrice = 0.0F;
        Cursor parentRows = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
        // The add-on query does not depend on the current parent row, so every iteration stores
        // the same sum. The loop only decides whether unitPrice stays 0.
        if (parentRows.moveToFirst())
          do
          {
            parentRows.getString(3);
            String parentRowId = parentRows.getString(0);
            // unitPrice is the edited line lineId's own add-on sum, keeping fractional parts.
            Cursor addonSum = this.outer.fragment.salesDb.rawQuery("SELECT Sum(total) FROM Table" + this.outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.outer.fragment.lineId) });
            if (addonSum.moveToFirst())
              do
              {
                String sum = String.valueOf(addonSum.getFloat(0));
                this.outer.fragment.unitPrice = Float.parseFloat(sum);
              }
              while (addonSum.moveToNext());
            addonSum.close();
          }
          while (parentRows.moveToNext());
        parentRows.close();
        // Example: quantity 2 at unitRate 30 gives itemTotal 60.0, and add-ons summing 10.5 show
        // the label followed by "70.50".
        Float grandTotal = Float.valueOf(Float.parseFloat(itemTotal) + this.outer.fragment.unitPrice);
        this.outer.totalView.setText(R.string.Rs);
        this.outer.totalView.append(String.format("%.2f", new Object[] { grandTotal }));
        itemCursor = this.outer.fragment.salesDb.rawQuery("Select * from Table" + this.outer.fragment.tableNumber + " WHERE itemname = ? ", new String[] { String.valueOf(this.outer.itemName) });
        if (itemCursor.moveToFirst())
        {
          itemCursor.getString(15);
          String flag = itemCursor.getString(14);
          TextView flagView = new TextView(this.outer.fragment);
          flagView.setText(flag);
          flagView.getText().toString().equals("no");
        }
      }
      else
      {
        // Quantity increased: the difference is taken from stock
        this.outer.fragment.stockAmount = (Float.parseFloat(newQuantity) - Float.parseFloat(this.previousQuantity));
        this.outer.fragment.quantityDifference = (Float.parseFloat(newQuantity) - Float.parseFloat(this.previousQuantity));
        this.outer.quantityView.setText(newQuantity);
        String itemTotal = String.valueOf(Float.parseFloat(this.outer.quantityView.getText().toString()) * this.outer.unitRate.floatValue());
        Float total = Float.valueOf(Float.parseFloat(itemTotal));
        this.outer.totalView.setText(R.string.Rs);
        // append keeps the currency label, so in this branch the label stays in front of the
        // total.
        this.outer.totalView.append(String.format("%.2f", new Object[] { total }));
        // Example: stock 10 with the quantity going from 2 to 5 gives stockAmount 3 and newStock
        // 7.
        float newStock = this.outer.fragment.itemStock - this.outer.fragment.stockAmount;
        Cursor priceCursor = this.outer.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.menuItemName) });
        if (priceCursor.moveToFirst())
        {
          String stock = priceCursor.getString(3);
          this.outer.fragment.stockOnHand = Float.parseFloat(stock);
          String price = priceCursor.getString(2);
          this.outer.fragment.itemRate = Float.parseFloat(price);
        }
        priceCursor.close();
        String lineTotal = String.format("%.2f", new Object[] { Float.valueOf(Float.parseFloat(newQuantity) * this.outer.fragment.itemRate) });
        ContentValues quantityValues = new ContentValues();
        quantityValues.put("quantity", newQuantity);
        quantityValues.put("total", lineTotal);
        this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, quantityValues, "_id = ?", new String[] { String.valueOf(this.outer.fragment.lineId) });
        this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, quantityValues, "parentid = ?", new String[] { String.valueOf(this.outer.fragment.lineId) });
        this.outer.fragment.salesDb.execSQL("DROP TABLE IF EXISTS Table" + this.outer.fragment.tableNumber + "payment");
        ContentValues stockValues = new ContentValues();
        stockValues.put("stockquan", Float.valueOf(newStock));
        String idSelection = "_id = '" + this.outer.fragment.stockItemId + "' ";
        this.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        this.outer.fragment.getContentResolver().update(this.outer.fragment.tableUri, stockValues, idSelection, new String[0]);
        this.outer.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.fragment.stockItemId).build();
        this.outer.fragment.getContentResolver().notifyChange(this.outer.fragment.changeUri, null);
        // Here the local Items_Virtual row is updated before the transfer records are written.
        this.outer.fragment.db.update("Items_Virtual", stockValues, "docid = ?", new String[] { String.valueOf(this.outer.fragment.stockItemId) });
        for (int i = 0; i < this.outer.fragment.storeList.size(); i++)
        {
          // One "qty_inc" transfer is written per store, each carrying the same delta.
          this.outer.fragment.setstock_transfer(this.outer.itemName, String.valueOf(this.outer.fragment.stockAmount), this.outer.fragment.storeList.get(i), "qty_inc");
        }
        // Recalculate every line total as price times quantity
        Cursor allRows = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " ", null);
        if (allRows.moveToFirst())
          do
          {
            String rowId = allRows.getString(0);
            String rowQuantity = allRows.getString(1);
            // Same recomputation as in the decrease branch: column 3 times column 1, formatted to
            // two decimals, for every row of the table.
            float rowTotal = Float.parseFloat(allRows.getString(3)) * Float.parseFloat(rowQuantity);
            ContentValues rowValues = new ContentValues();
            rowValues.put("total", String.format("%.2f", new Object[] { Float.valueOf(rowTotal) }));
            this.outer.fragment.salesDb.update("Table" + this.outer.fragment.tableNumber, rowValues, "_id = ?", new String[] { String.valueOf(rowId) });
          }
          while (allRows.moveToNext());
        allRows.close();
        this.outer.fragment.unitPrice = 0.0F;
        Cursor parentRows = this.outer.fragment.salesDb.rawQuery("SELECT * FROM Table" + this.outer.fragment.tableNumber + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
        // As before, each iteration reruns the same lineId add-on sum, so only whether any row
        // matches changes the result.
        if (parentRows.moveToFirst())
          do
          {
            parentRows.getString(3);
            String parentRowId = parentRows.getString(0);
            // Same rule as the decrease branch: unitPrice is lineId's own add-on sum, keeping fractional parts.
            Cursor addonSum = this.outer.fragment.salesDb.rawQuery("SELECT Sum(total) FROM Table" + this.outer.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.outer.fragment.lineId) });
            if (addonSum.moveToFirst())
              do
              {
                String sum = String.valueOf(addonSum.getFloat(0));
                this.outer.fragment.unitPrice = Float.parseFloat(sum);
              }
              while (addonSum.moveToNext());
            addonSum.close();
          }
          while (parentRows.moveToNext());
        parentRows.close();
        // Example: itemTotal 90.0 with add-ons of 4.25 shows the label followed by "94.25".
        Float grandTotal = Float.valueOf(Float.parseFloat(itemTotal) + this.outer.fragment.unitPrice);
        this.outer.totalView.setText(R.string.Rs);
        this.outer.totalView.append(String.format("%.2f", new Object[] { grandTotal }));
        itemCursor = this.outer.fragment.salesDb.rawQuery("Select * from Table" + this.outer.fragment.tableNumber + " WHERE itemname = ? ", new String[] { String.valueOf(this.outer.itemName) });
        if (itemCursor.moveToFirst())
        {
          itemCursor.getString(15);
          String flag = itemCursor.getString(14);
          TextView flagView = new TextView(this.outer.fragment);
          flagView.setText(flag);
          flagView.getText().toString().equals("no");
        }
      }
      // Both quantity branches assign itemCursor, so this single close covers either path.
      itemCursor.close();
    }
    // Gets the table grid and a fresh cell view, which clickedw needs when the table click is
    // replayed below.
    BeveragesMenuFragment_Dine fragment = this.outer.fragment;
    fragment.tableListView = ((HListView)fragment.findViewById(R.id.tablegridview));
    LayoutInflater inflater = (LayoutInflater)this.outer.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.outer.fragment.tableCellView = inflater.inflate(R.layout.tables_listview, null);
    // If the table grid is selected, tableClickState is reset. Otherwise, when tableClickState is 1, the table click is
    // replayed to refresh the list.
    if (this.outer.fragment.tableListView.isSelected())
    {
      this.outer.fragment.tableClickState = 0;
    }
    else
    {
      BeveragesMenuFragment_Dine current = this.outer.fragment;
      if (current.tableClickState == 1)
      {
        // Replays the click on selectedTable with id 1L so the table list reloads with the changed
        // rows.
        current.clickedw(current.tableListView, current.tableCellView, current.selectedTable, 1L);
      }
    }
    // These run after both the delete path and the update path, so the bill totals and item count
    // reflect the rows just written.
    this.outer.fragment.totalup();
    this.outer.fragment.displaytotalitems();
    // Hides the soft keyboard left open by the popup's fields.
    BeveragesMenuFragment_Dine.donotshowKeyboard(this.outer.fragment);
  }
}
