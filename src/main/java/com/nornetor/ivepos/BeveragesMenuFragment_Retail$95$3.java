/*
 * Handles the confirm click of an item-edit popup for a table order. It checks the discount, then
 * writes the price, optional ingredient stock changes, discount fields, the new quantity and
 * recomputed totals into the per-table SQLite table "Table" + tableNo. It moves the item's stock
 * in Items through the content resolver and sends a change notification for each provider write.
 * The listener keeps no state of its own: it reads and overwrites fields of the enclosing listener
 * (outer) and of the BeveragesMenuFragment_Retail instance reached through outer.this$0, using
 * them as working storage. Control splits on the new quantity: a lower or higher positive quantity
 * moves stock in opposite directions, otherwise the row and its children are deleted and the
 * previous quantity goes back to stock. Every click that passes the discount check ends by
 * refreshing the table list, the totals and the keyboard.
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
 * Click listener built with the popup's views and two quantity strings taken at construction.
 * Because the captured fields are final, repeated clicks on one instance always compare against
 * the same old and previous quantities.
 */
class BeveragesMenuFragment_Retail$95$3
  implements View.OnClickListener
{
  /**
   * Enclosing listener. onClick reads its itemName, unitPrice and multiplierText, writes its
   * quantityText, totalView, container and childContainer, and uses its this$0 fragment for the
   * database handles, context and shared fields.
   */
  final BeveragesMenuFragment_Retail$95 outer;
  /**
   * Its selected position drives the range check, and its selected item text decides the stored
   * disc_type and the percentage branch, which is taken only when that text equals "%".
   */
  final Spinner discountTypeSpinner;
  /**
   * Its text decides whether a discount applies at all. The number stored as disc_value and used
   * in the totals is read from the popup's disc_variable field instead.
   */
  final EditText discountInput;
  /**
   * Upper bound for a flat discount. In the check, the price comparison comes before the position
   * test, so this text is parsed whenever the discount is non-empty and the percentage case did
   * not already fail. It must therefore hold a number even when position 1 is not selected.
   */
  final TextView priceView;
  /**
   * Baseline for the ingredient stock change. It is compared with the popup's displayquantity
   * field.
   */
  final String oldQuantity;
  /**
   * Quantity used as the base of both discount computations: it is multiplied by multiplierText
   * for the total, and by the flat discount for its amount.
   */
  final EditText quantityInput;
  /**
   * Baseline for the item stock movement. It is also the amount returned to stock when the row is
   * removed.
   */
  final String previousQuantity;
  /**
   * _id of the order row being edited. Rows whose parentid equals it are treated as its child rows
   * for quantity writes, sums and deletion.
   */
  final String parentId;

  BeveragesMenuFragment_Retail$95$3(BeveragesMenuFragment_Retail$95 paramOuter, Spinner paramSpinner, EditText paramDiscountInput, TextView paramPriceView, String paramOldQuantity, EditText paramQuantityInput, String paramPreviousQuantity, String paramParentId)
  {
    this.outer = paramOuter;
    this.discountTypeSpinner = paramSpinner;
    this.discountInput = paramDiscountInput;
    this.priceView = paramPriceView;
    this.oldQuantity = paramOldQuantity;
    this.quantityInput = paramQuantityInput;
    this.previousQuantity = paramPreviousQuantity;
    this.parentId = paramParentId;
  }

  /**
   * Writes are issued one by one with no enclosing transaction. An exception part way through,
   * such as a NumberFormatException from any parsed field, leaves the earlier writes in place.
   */
  public void onClick(View paramView)
  {
    // Position 0 is checked as a percentage and position 1 as a flat amount. Any other position
    // skips the range check. An empty discount field is no discount and skips it too; a
    // non-numeric one throws NumberFormatException here, before anything is written.
    int selectedPosition = this.discountTypeSpinner.getSelectedItemPosition();
    // A percentage may not exceed 100 and a flat discount may not exceed the price
    if (!this.discountInput.getText().toString().equals("") && (((Float.parseFloat(this.discountInput.getText().toString()) > 100.0F) && (selectedPosition == 0)) || ((Float.parseFloat(this.discountInput.getText().toString()) > Float.parseFloat(this.priceView.getText().toString())) && (selectedPosition == 1))))
    {
      // The popup stays open and nothing is written, so the user can correct the value and click
      // again.
      Toast.makeText(this.outer.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The fragment's priceString is written to the row whose _id is the fragment's lineId. That
      // key can differ from parentId, which the later writes use.
      ContentValues priceValues = new ContentValues();
      priceValues.put("price", this.outer.this$0.priceString);
      String priceWhere = "_id = ? ";
      this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, priceValues, priceWhere, new String[] { String.valueOf(this.outer.this$0.lineId) });
      // The popup's quantity field, read here as the new quantity for the ingredient deltas. This
      // read must happen before the field is overwritten further down.
      EditText displayQuantity = (EditText)this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
      // Ingredient tracking runs only when X5 reads exactly "Activated" and Y5, parsed as an
      // integer, exceeds Z5. Because of short-circuiting, Y5 and Z5 are parsed only in the first
      // case, and a non-integer there throws.
      if ((this.outer.this$0.X5.getText().toString().equals("Activated")) && (Integer.parseInt(this.outer.this$0.Y5.getText().toString()) > Integer.parseInt(this.outer.this$0.Z5)))
      {
        // Move the stock of every ingredient of this item by the change in quantity
        Cursor ingredientItems = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
        // An item with no ingredient rows skips the loop. The cursor is closed afterwards in
        // either case.
        if (ingredientItems.moveToFirst())
          do
          {
            ingredientItems.getString(0);
            String ingredientName = ingredientItems.getString(1);
            ingredientItems.getString(4);
            ingredientItems.getString(0);
            String usedPerItem = ingredientItems.getString(3);
            String currentStock = ingredientItems.getString(4);
            // The values are passed through TextViews so that an empty column becomes "0" before
            // parsing, instead of making Float.parseFloat throw.
            TextView usedPerItemView = new TextView(this.outer.this$0);
            usedPerItemView.setText(usedPerItem);
            TextView currentStockView = new TextView(this.outer.this$0);
            currentStockView.setText(currentStock);
            if (usedPerItemView.getText().toString().equals(""))
              usedPerItemView.setText("0");
            if (currentStockView.getText().toString().equals(""))
              currentStockView.setText("0");
            // Equal quantities take the else branch with a difference of 0. The stock is then
            // rewritten unchanged, but the update and the notifications are still sent.
            if (Float.parseFloat(displayQuantity.getText().toString()) > Float.parseFloat(this.oldQuantity))
            {
              // Example: 0.5 used per item, old quantity 2, new quantity 5 gives an added quantity
              // of 3 and 1.5 used. A stock of 10 becomes 8.50.
              float addedQuantity = Float.parseFloat(displayQuantity.getText().toString()) - Float.parseFloat(this.oldQuantity);
              float used = Float.parseFloat(usedPerItemView.getText().toString()) * addedQuantity;
              float newStock = Float.parseFloat(currentStockView.getText().toString()) - used;
              ContentValues itemListValues = new ContentValues();
              // Formatted with the default locale, unlike the Locale.US totals further down, so
              // the decimal separator follows the device settings.
              itemListValues.put("currnet_stock", String.format("%.2f", new Object[] { Float.valueOf(newStock) }));
              String itemListWhere = "ingredient_name = ?";
              // tableUri and changeUri are fields of the fragment, overwritten on every provider
              // write in this method.
              this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
              // The where clause matches by ingredient name only, so every Ingredient_items_list
              // row naming this ingredient gets the same new stock, whatever item it belongs to.
              this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, itemListValues, itemListWhere, new String[] { ingredientName });
              // The notified URI carries the table as its path and the operation and the key
              // column as query parameters, so the change can be told apart from the generic table
              // URI used for the update.
              this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
              this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
              // Every Ingredients row with this name gets the newStock computed from the list row
              // above, one update and one notification per row.
              Cursor ingredients = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { String.valueOf(ingredientName) });
              if (ingredients.moveToFirst())
                do
                {
                  String ingredientId = ingredients.getString(0);
                  ContentValues ingredientValues = new ContentValues();
                  ingredientValues.put("current_stock", String.format("%.2f", new Object[] { Float.valueOf(newStock) }));
                  String ingredientWhere = "_id = ?";
                  this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                  this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, ingredientValues, ingredientWhere, new String[] { ingredientId });
                  this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                  this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                }
                while (ingredients.moveToNext());
              ingredients.close();
            }
            else
            {
              // Example: old quantity 5, new quantity 3 and 0.5 used per item give 2 removed. A
              // stock of 8 becomes 9.00.
              float removedQuantity = Float.parseFloat(this.oldQuantity) - Float.parseFloat(displayQuantity.getText().toString());
              float newStock = Float.parseFloat(usedPerItemView.getText().toString()) * removedQuantity + Float.parseFloat(currentStockView.getText().toString());
              ContentValues itemListValues = new ContentValues();
              itemListValues.put("currnet_stock", String.format("%.2f", new Object[] { Float.valueOf(newStock) }));
              String itemListWhere = "ingredient_name = ?";
              this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
              this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, itemListValues, itemListWhere, new String[] { ingredientName });
              this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
              this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
              Cursor ingredients = this.outer.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { String.valueOf(ingredientName) });
              if (ingredients.moveToFirst())
                do
                {
                  String ingredientId = ingredients.getString(0);
                  ContentValues ingredientValues = new ContentValues();
                  ingredientValues.put("current_stock", String.format("%.2f", new Object[] { Float.valueOf(newStock) }));
                  String ingredientWhere = "_id = ?";
                  this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                  this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, ingredientValues, ingredientWhere, new String[] { ingredientId });
                  this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                  this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
                }
                while (ingredients.moveToNext());
              ingredients.close();
            }
          }
          while (ingredientItems.moveToNext());
        ingredientItems.close();
      }
      // Views looked up afresh from the popup. The discount value and the price shown below come
      // from these views, not from the captured fields.
      TextView priceText = (TextView)this.outer.this$0.popupDialog.findViewById(R.id.price);
      Spinner discountSpinner = (Spinner)this.outer.this$0.popupDialog.findViewById(R.id.disc_spinner);
      EditText discountValue = (EditText)this.outer.this$0.popupDialog.findViewById(R.id.disc_variable);
      TextView discountPrice = (TextView)this.outer.this$0.popupDialog.findViewById(R.id.disc_price);
      EditText addNote = (EditText)this.outer.this$0.popupDialog.findViewById(R.id.add_note);
      // Selected item text. It is stored as disc_type and compared with "%" to pick the
      // computation.
      String discountType = this.discountTypeSpinner.getSelectedItem().toString();
      // Only the exact strings "" and "0" count as no discount. "0.0" takes this branch and stores
      // disc_thereornot "yes" with that value.
      if ((!this.discountInput.getText().toString().equals("")) && (!this.discountInput.getText().toString().equals("0")))
      {
        ContentValues discountValues = new ContentValues();
        // Flag, type and value go to the parentId row. The price above went to the lineId row.
        discountValues.put("disc_thereornot", "yes");
        discountValues.put("disc_type", discountType);
        discountValues.put("disc_value", discountValue.getText().toString());
        String discountWhere = "_id = ? ";
        this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, discountValues, discountWhere, new String[] { String.valueOf(this.parentId) });
        if (discountType.toString().equals("%"))
        {
          // When disc_variable is hidden or empty, only the flag, type and value written just
          // above are stored, and the totals are not recomputed.
          if ((discountValue.getVisibility() == View.VISIBLE) && (!discountValue.getText().toString().equals("")))
          {
            // Example: quantity 2 and multiplier 50 give a total of 100 and one percent of 1. A
            // discount of 10 gives disc_indiv_total 10.00, newtotal 90.00, and "-10.00" is shown.
            float total = Float.parseFloat(this.quantityInput.getText().toString()) * Float.parseFloat(this.outer.multiplierText.getText().toString());
            float onePercent = total / 100.0F;
            String discountTotal = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(Float.parseFloat(discountValue.getText().toString()) * onePercent) });
            discountPrice.setText("-" + discountTotal);
            String newTotal = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(total - onePercent * Float.parseFloat(discountValue.getText().toString())) });
            ContentValues totalValues = new ContentValues();
            totalValues.put("disc_indiv_total", discountTotal);
            totalValues.put("newtotal", newTotal);
            totalValues.put("disc_value", discountValue.getText().toString());
            totalValues.put("disc_type", "%");
            String totalWhere = "_id = ? ";
            this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, totalValues, totalWhere, new String[] { String.valueOf(this.parentId) });
          }
        }
        else
        {
          // A flat discount counts per unit. Example: quantity 2, multiplier 50 and discount 5
          // give a discount of 10.00 and a newtotal of 90.00 from a total of 100.
          float total = Float.parseFloat(this.quantityInput.getText().toString()) * Float.parseFloat(this.outer.multiplierText.getText().toString());
          String discountTotal = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(Float.parseFloat(discountValue.getText().toString()) * Float.parseFloat(this.quantityInput.getText().toString())) });
          discountPrice.setText("-" + discountTotal);
          String newTotal = String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(total - Float.parseFloat(discountValue.getText().toString()) * Float.parseFloat(this.quantityInput.getText().toString())) });
          ContentValues totalValues = new ContentValues();
          totalValues.put("disc_indiv_total", discountTotal);
          totalValues.put("newtotal", newTotal);
          totalValues.put("disc_value", discountValue.getText().toString());
          // The stored type here comes from the popup's disc_spinner, not from the captured
          // discountTypeSpinner.
          totalValues.put("disc_type", discountSpinner.getSelectedItem().toString());
          String totalWhere = "_id = ? ";
          this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, totalValues, totalWhere, new String[] { String.valueOf(this.parentId) });
        }
      }
      else
      {
        // Only the flag is cleared. Any disc_type, disc_value or discounted totals stored earlier
        // stay in the row.
        ContentValues discountValues = new ContentValues();
        discountValues.put("disc_thereornot", "no");
        String discountWhere = "_id = ? ";
        this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, discountValues, discountWhere, new String[] { String.valueOf(this.parentId) });
      }
      EditText quantityEdit = (EditText)this.outer.this$0.popupDialog.findViewById(R.id.displayquantity);
      // The entered quantity is captured first, because the next lines overwrite the field with
      // the quantity currently shown on the item.
      String newQuantity = quantityEdit.getText().toString();
      String shownQuantity = this.outer.quantityText.getText().toString();
      quantityEdit.setText(shownQuantity);
      // Both the shown and the entered quantity must be positive. Zero or less in either one takes
      // the removal branch, and a non-numeric value throws.
      if ((Float.parseFloat(shownQuantity) > 0.0F) && (Float.parseFloat(newQuantity) > 0.0F))
      {
        // Column 3 of the first Items row with this name becomes stockOnHand. When no row matches,
        // the field keeps whatever value it had before.
        Cursor stockCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
        if (stockCursor.moveToFirst())
        {
          String stock = stockCursor.getString(3);
          this.outer.this$0.stockOnHand = Float.parseFloat(stock);
        }
        stockCursor.close();
        // The same lookup is repeated for the item id in column 0. stockItemId is likewise left
        // unchanged when no row matches.
        Cursor itemIdCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
        if (itemIdCursor.moveToFirst())
          this.outer.this$0.stockItemId = itemIdCursor.getString(0);
        itemIdCursor.close();
        // If several rows share the item name, only the first one's id is kept in itemLineId and in childLineId.
        Cursor rowIdCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
        if (rowIdCursor.moveToFirst())
          this.outer.this$0.itemLineId = rowIdCursor.getString(0);
        rowIdCursor.close();
        // childLineId comes from the first row that matches both the item name and this parentId.
        // It is parsed as an integer.
        Cursor parentRowCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " WHERE itemname = ? AND parentid = ?", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.parentId) });
        if (parentRowCursor.moveToFirst())
        {
          String rowId = parentRowCursor.getString(0);
          this.outer.this$0.childLineId = Integer.parseInt(rowId);
        }
        parentRowCursor.close();
        // The popup is dismissed before the writes that follow. The views already looked up, such
        // as addNote, are still read afterwards.
        this.outer.this$0.popupDialog.dismiss();
        // The comparison is strict. Equal quantities take the increase branch with a difference of
        // 0, which rewrites the same stock and records transfers of 0 marked "qty_inc".
        if (Float.parseFloat(this.previousQuantity) > Float.parseFloat(newQuantity))
        {
          // stockAmount and quantityDifference both hold the positive difference. The direction is
          // given by the branch, not by the sign.
          this.outer.this$0.stockAmount = (Float.parseFloat(this.previousQuantity) - Float.parseFloat(newQuantity));
          this.outer.this$0.quantityDifference = (Float.parseFloat(this.previousQuantity) - Float.parseFloat(newQuantity));
          this.outer.quantityText.setText(newQuantity);
          // The line total is the new quantity times the unit price. For example, 3 × 40.0 shows
          // 120.00 after the currencySymbol prefix.
          String lineTotal = String.valueOf(Float.parseFloat(this.outer.quantityText.getText().toString()) * this.outer.unitPrice.floatValue());
          Float lineTotalValue = Float.valueOf(Float.parseFloat(lineTotal));
          // The currency symbol is set first and the amount is appended, formatted with the
          // default locale.
          this.outer.totalView.setText(this.outer.this$0.currencySymbol);
          this.outer.totalView.append(String.format("%.2f", new Object[] { lineTotalValue }));
          // Example: stock 10, previous quantity 5, new quantity 3: stockAmount is 2 and the new stock is
          // 12.
          float newStock = this.outer.this$0.stockOnHand + this.outer.this$0.stockAmount;
          // itemStock is read from the same column 3 as stockOnHand. This read comes before the
          // stock is updated below.
          Cursor itemCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
          if (itemCursor.moveToFirst())
          {
            String stock = itemCursor.getString(3);
            this.outer.this$0.itemStock = Float.parseFloat(stock);
          }
          itemCursor.close();
          // The new quantity and the note are written to the parent row and then to every child
          // row, so child quantities follow the parent.
          ContentValues quantityValues = new ContentValues();
          quantityValues.put("quantity", newQuantity);
          quantityValues.put("add_note", addNote.getText().toString());
          String idWhere = "_id = ? ";
          this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, quantityValues, idWhere, new String[] { this.parentId });
          String parentWhere = "parentid = ? ";
          this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, quantityValues, parentWhere, new String[] { this.parentId });
          // With a null where clause every row of this table's payment table is deleted, whatever
          // the change.
          this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo + "payment", null, null);
          ContentValues stockValues = new ContentValues();
          // Stock is stored as a Float, while the other values in this method are stored as
          // strings.
          stockValues.put("stockquan", Float.valueOf(newStock));
          String itemWhere = "_id = ? ";
          this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
          this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[] { String.valueOf(this.outer.this$0.stockItemId) });
          this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
          this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
          // One stock transfer is recorded for each entry in storeList, each for the full difference stockAmount,
          // marked as a decrease.
          for (int index = 0; index < this.outer.this$0.storeList.size(); index++)
          {
            BeveragesMenuFragment_Retail fragment = this.outer.this$0;
            fragment.setstock_transfer(this.outer.itemName, String.valueOf(fragment.stockAmount), this.outer.this$0.storeList.get(index), "qty_dec");
          }
          String docWhere = "docid = ? ";
          // Items_Virtual is updated directly on db, with its docid equal to the item id, and no
          // change notification is sent for it.
          this.outer.this$0.db.update("Items_Virtual", stockValues, docWhere, new String[] { String.valueOf(this.outer.this$0.stockItemId) });
          // Recompute the total of every row of the table
          Cursor rowsCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " ", null);
          if (rowsCursor.moveToFirst())
            do
            {
              // Column 1 is read as the quantity and column 3 as the unit price. Every row of the
              // table is rewritten, not only this item's, for example 40 × 3 giving "120.00".
              String rowId = rowsCursor.getString(0);
              String rowQuantity = rowsCursor.getString(1);
              float rowTotal = Float.parseFloat(rowsCursor.getString(3)) * Float.parseFloat(rowQuantity);
              ContentValues rowValues = new ContentValues();
              rowValues.put("total", String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(rowTotal) }));
              String rowWhere = "_id = ? ";
              this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, rowValues, rowWhere, new String[] { rowId });
            }
            while (rowsCursor.moveToNext());
          rowsCursor.close();
          // linePrice is reset before summing, so a stale value from an earlier click cannot leak
          // into the displayed total.
          this.outer.this$0.linePrice = 0.0F;
          Cursor itemRowsCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
          if (itemRowsCursor.moveToFirst())
            do
            {
              itemRowsCursor.getString(3);
              itemRowsCursor.getString(0);
              // The query does not depend on the outer row, so every pass gives the same sum. linePrice
              // ends as that one value, or stays 0 if no item rows exist.
              Cursor childSumCursor = this.outer.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.parentId) });
              if (childSumCursor.moveToFirst())
                do
                {
                  // getFloat keeps the fraction of the summed totals. For example, a sum of 12.75
                  // stays 12.75.
                  String childSum = String.valueOf(childSumCursor.getFloat(0));
                  this.outer.this$0.linePrice = Float.parseFloat(childSum);
                }
                while (childSumCursor.moveToNext());
              childSumCursor.close();
            }
            while (itemRowsCursor.moveToNext());
          itemRowsCursor.close();
          // The displayed figure is the line total plus the child rows' sum, for example 120.00 +
          // 12.75 = 132.75.
          Float grandTotal = Float.valueOf(Float.parseFloat(lineTotal) + this.outer.this$0.linePrice);
          this.outer.totalView.setText(this.outer.this$0.currencySymbol);
          this.outer.totalView.append(String.format("%.2f", new Object[] { grandTotal }));
          Cursor noteCursor = this.outer.this$0.db1.rawQuery("Select * from Table" + this.outer.this$0.tableNo + " WHERE itemname = ? ", new String[] { String.valueOf(this.outer.itemName) });
          if (noteCursor.moveToFirst())
          {
            noteCursor.getString(15);
            String flag = noteCursor.getString(14);
            TextView flagView = new TextView(this.outer.this$0);
            flagView.setText(flag);
            flagView.getText().toString().equals("no");
          }
          noteCursor.close();
        }
        else
        {
          // Mirror of the decrease branch: the difference is new minus previous, and stock is
          // subtracted further down instead of added.
          this.outer.this$0.stockAmount = (Float.parseFloat(newQuantity) - Float.parseFloat(this.previousQuantity));
          this.outer.this$0.quantityDifference = (Float.parseFloat(newQuantity) - Float.parseFloat(this.previousQuantity));
          this.outer.quantityText.setText(newQuantity);
          String lineTotal = String.valueOf(Float.parseFloat(this.outer.quantityText.getText().toString()) * this.outer.unitPrice.floatValue());
          Float lineTotalValue = Float.valueOf(Float.parseFloat(lineTotal));
          this.outer.totalView.setText(this.outer.this$0.currencySymbol);
          this.outer.totalView.append(String.format("%.2f", new Object[] { lineTotalValue }));
          // Example: stock 10, previous quantity 3, new quantity 5: stockAmount is 2 and the new stock is
          // 8.
          float newStock = this.outer.this$0.stockOnHand - this.outer.this$0.stockAmount;
          Cursor itemCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
          if (itemCursor.moveToFirst())
          {
            String stock = itemCursor.getString(3);
            this.outer.this$0.itemStock = Float.parseFloat(stock);
          }
          itemCursor.close();
          // Same writes as in the decrease branch: the quantity and note go to the parent row and
          // to all of its children.
          ContentValues quantityValues = new ContentValues();
          quantityValues.put("quantity", newQuantity);
          quantityValues.put("add_note", addNote.getText().toString());
          String idWhere = "_id = ? ";
          this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, quantityValues, idWhere, new String[] { this.parentId });
          String parentWhere = "parentid = ? ";
          this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, quantityValues, parentWhere, new String[] { this.parentId });
          // The whole payment table for this table number is cleared here too.
          this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo + "payment", null, null);
          ContentValues stockValues = new ContentValues();
          stockValues.put("stockquan", Float.valueOf(newStock));
          String itemWhere = "_id = ? ";
          this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
          this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[] { String.valueOf(this.outer.this$0.stockItemId) });
          this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
          this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
          for (int index = 0; index < this.outer.this$0.storeList.size(); index++)
          {
            BeveragesMenuFragment_Retail fragment = this.outer.this$0;
            // Transfers here are marked as an increase, each for the full difference stockAmount.
            fragment.setstock_transfer(this.outer.itemName, String.valueOf(fragment.stockAmount), this.outer.this$0.storeList.get(index), "qty_inc");
          }
          String docWhere = "docid = ? ";
          // Mirrors the Items update into Items_Virtual, keyed by docid, without a notification.
          this.outer.this$0.db.update("Items_Virtual", stockValues, docWhere, new String[] { String.valueOf(this.outer.this$0.stockItemId) });
          // Recompute the total of every row of the table
          Cursor rowsCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " ", null);
          if (rowsCursor.moveToFirst())
            do
            {
              String rowId = rowsCursor.getString(0);
              String rowQuantity = rowsCursor.getString(1);
              float rowTotal = Float.parseFloat(rowsCursor.getString(3)) * Float.parseFloat(rowQuantity);
              ContentValues rowValues = new ContentValues();
              rowValues.put("total", String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(rowTotal) }));
              String rowWhere = "_id = ? ";
              this.outer.this$0.db1.update("Table" + this.outer.this$0.tableNo, rowValues, rowWhere, new String[] { rowId });
            }
            while (rowsCursor.moveToNext());
          rowsCursor.close();
          // Reset before the child rows are summed again below.
          this.outer.this$0.linePrice = 0.0F;
          Cursor itemRowsCursor = this.outer.this$0.db1.rawQuery("SELECT * FROM Table" + this.outer.this$0.tableNo + " WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
          if (itemRowsCursor.moveToFirst())
            do
            {
              itemRowsCursor.getString(3);
              itemRowsCursor.getString(0);
              Cursor childSumCursor = this.outer.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this.outer.this$0.tableNo + " WHERE parent = ? AND parentid = ? ", new String[] { String.valueOf(this.outer.itemName), String.valueOf(this.parentId) });
              if (childSumCursor.moveToFirst())
                do
                {
                  String childSum = String.valueOf(childSumCursor.getFloat(0));
                  this.outer.this$0.linePrice = Float.parseFloat(childSum);
                }
                while (childSumCursor.moveToNext());
              childSumCursor.close();
            }
            while (itemRowsCursor.moveToNext());
          itemRowsCursor.close();
          // Example: a line total of 250.00 with child rows summing to 0 shows 250.00 after the
          // currency symbol.
          Float grandTotal = Float.valueOf(Float.parseFloat(lineTotal) + this.outer.this$0.linePrice);
          this.outer.totalView.setText(this.outer.this$0.currencySymbol);
          this.outer.totalView.append(String.format("%.2f", new Object[] { grandTotal }));
          Cursor noteCursor = this.outer.this$0.db1.rawQuery("Select * from Table" + this.outer.this$0.tableNo + " WHERE itemname = ? ", new String[] { String.valueOf(this.outer.itemName) });
          if (noteCursor.moveToFirst())
          {
            noteCursor.getString(15);
            String flag = noteCursor.getString(14);
            TextView flagView = new TextView(this.outer.this$0);
            flagView.setText(flag);
            flagView.getText().toString().equals("no");
          }
          noteCursor.close();
        }
      }
      else
      {
        // Quantity dropped to zero: remove the row and return its stock
        ((EditText)this.outer.this$0.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
        // Clears the item's views in the enclosing listener's containers before the rows behind
        // them are deleted.
        this.outer.container.removeAllViews();
        this.outer.childContainer.removeAllViews();
        String rowWhere = "_id = ? ";
        // The row is deleted by parentId, its _id, together with the rows whose parentid points
        // to it.
        this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo, rowWhere, new String[] { String.valueOf(this.parentId) });
        this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo, "parentid = ? ", new String[] { String.valueOf(this.parentId) });
        // The payment table is cleared on removal as well.
        this.outer.this$0.db1.delete("Table" + this.outer.this$0.tableNo + "payment", null, null);
        Cursor stockCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
        if (stockCursor.moveToFirst())
        {
          String stock = stockCursor.getString(3);
          this.outer.this$0.stockOnHand = Float.parseFloat(stock);
        }
        stockCursor.close();
        Cursor itemIdCursor = this.outer.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { String.valueOf(this.outer.itemName) });
        if (itemIdCursor.moveToFirst())
          this.outer.this$0.stockItemId = itemIdCursor.getString(0);
        itemIdCursor.close();
        // The stock returned is previousQuantity, not the quantity shown. Example: stock 7 and a
        // previous quantity of 3 are written back as 10.
        float newStock = this.outer.this$0.stockOnHand + Float.parseFloat(this.previousQuantity);
        ContentValues stockValues = new ContentValues();
        stockValues.put("stockquan", Float.valueOf(newStock));
        String itemWhere = "_id = ? ";
        this.outer.this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        this.outer.this$0.getContentResolver().update(this.outer.this$0.tableUri, stockValues, itemWhere, new String[] { String.valueOf(this.outer.this$0.stockItemId) });
        this.outer.this$0.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.outer.this$0.stockItemId).build();
        this.outer.this$0.getContentResolver().notifyChange(this.outer.this$0.changeUri, null);
        String docWhere = "docid = ? ";
        this.outer.this$0.db.update("Items_Virtual", stockValues, docWhere, new String[] { String.valueOf(this.outer.this$0.stockItemId) });
        // The popup is dismissed here because this branch never reached the dismiss in the
        // positive-quantity branch.
        this.outer.this$0.popupDialog.dismiss();
      }
      BeveragesMenuFragment_Retail fragment = this.outer.this$0;
      // The grid is found again and a fresh tables_listview cell is inflated with no parent, to be
      // passed to clickedw as the clicked view.
      fragment.tableListView = (HListView)fragment.findViewById(R.id.tablegridview);
      LayoutInflater inflater = (LayoutInflater)this.outer.this$0.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.outer.this$0.tableCellView = inflater.inflate(R.layout.tables_listview, null);
      // A selected grid resets tableClickState to 0. Otherwise the table list is clicked again only when tableClickState is
      // 1.
      if (this.outer.this$0.tableListView.isSelected())
      {
        this.outer.this$0.tableClickState = 0;
      }
      else
      {
        BeveragesMenuFragment_Retail current = this.outer.this$0;
        if (current.tableClickState == 1)
          current.clickedw(current.tableListView, current.tableCellView, current.tablePosition, 1L);
      }
      // These refresh calls come after every database write and the dismiss in each branch.
      this.outer.this$0.totalup();
      this.outer.this$0.displaytotalitems();
      BeveragesMenuFragment_Retail.donotshowKeyboard(this.outer.this$0);
    }
  }
}
