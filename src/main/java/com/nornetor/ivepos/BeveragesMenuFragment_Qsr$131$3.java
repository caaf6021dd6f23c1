/*
 * Handles the confirm button of an order-line edit dialog: it checks the discount, writes price,
 * discount and quantity to the order table in db1 (named "Table" plus tableSuffix), moves stock
 * between the order and the item (and, when enabled, its ingredients), and recomputes totals.
 * Input comes from the dialog's views and from the values captured by the constructor. Item and
 * ingredient stock is written through the content resolver, each write followed by a change
 * notification carrying the operation and row key, and mirrored into Items_Virtual. Results are
 * kept in fields of the outer fragment (currentStock, itemRowId, subtotal, quantityChanged and
 * others), and the fragment's refresh methods are called last, after every path except the early
 * validation return.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Click listener built for one dialog; every captured value is final, so a click always compares
 * against the quantities and stock in place when the dialog was opened, not against values changed
 * by earlier clicks.
 */
class BeveragesMenuFragment_Qsr$131$3
  implements View.OnClickListener
{
  /**
   * Outer listener; the fragment, the multiplier, quantityDisplay, totalView, unitPrice,
   * itemsLayout, extrasLayout, itemget and itemname are all reached through it.
   */
  final BeveragesMenuFragment_Qsr$131 this$1;
  final Spinner discountSpinner;
  final EditText discountInput;
  /**
   * Its numeric text is the upper limit for an amount discount during validation.
   */
  final TextView quantityView;
  /**
   * Quantity that the dialog's quantity field is compared with to size each ingredient's stock
   * change; it must parse as a float.
   */
  final String quantityGet;
  final EditText priceInput;
  /**
   * Quantity compared with the new quantity to decide whether item stock goes up or down; when the
   * line is removed, the whole value is added back to stock.
   */
  final String stock;
  /**
   * Row id whose quantity and note are updated, also matched as parentid for child rows and used
   * as the key for the subtotal query.
   */
  final String parentId;

  BeveragesMenuFragment_Qsr$131$3(BeveragesMenuFragment_Qsr$131 outer, Spinner discountSpinner, EditText discountInput, TextView quantityView, String quantityGet, EditText priceInput, String stock, String parentId)
  {
    this.this$1 = outer;
    this.discountSpinner = discountSpinner;
    this.discountInput = discountInput;
    this.quantityView = quantityView;
    this.quantityGet = quantityGet;
    this.priceInput = priceInput;
    this.stock = stock;
    this.parentId = parentId;
  }

  /**
   * Steps run in a fixed order: validate, write price, adjust ingredient stock, write discount,
   * then either update quantity and item stock or delete the line, and finally refresh the
   * fragment. Any non-numeric text in the parsed fields makes Float.parseFloat or Integer.parseInt
   * throw and stops the method at that step.
   */
  @Override
  public void onClick(View view)
  {
    // Read only for the validation below.
    int selectedPosition = this.discountSpinner.getSelectedItemPosition();
    // position 0 is a percentage discount, position 1 an amount discount
    if (!this.discountInput.getText().toString().equals("")
        && (Float.parseFloat(this.discountInput.getText().toString()) > 100.0F && selectedPosition == 0
        || Float.parseFloat(this.discountInput.getText().toString()) > Float.parseFloat(this.quantityView.getText().toString())
        && selectedPosition == 1))
    {
      // Returning here leaves the dialog open and writes nothing. With && binding tighter than ||,
      // the check is: input not empty and either (over 100 with position 0) or (over quantityView
      // with position 1). Example: percentage 120 is rejected, amount 7 against a quantity of 5 is
      // rejected, and an empty input passes.
      Toast.makeText(this.this$1.fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
      return;
    }
    // The price is written before any branch, so it is stored even when the line is later deleted.
    ContentValues priceValues = new ContentValues();
    priceValues.put("price", this.this$1.fragment.priceValue);
    // The row id is placed in the selection text inside quotes, so the empty argument array is
    // enough.
    String rowSelection = "_id = '" + this.this$1.fragment.rowId + "' ";
    this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, priceValues, rowSelection, new String[0]);
    // Holds the new quantity typed in the dialog; it is read here and in the ingredient pass
    // before the field is reset to the shown quantity further down.
    EditText quantityEdit = (EditText)this.this$1.fragment.dialog.findViewById(R.id.displayquantity);
    // The ingredient pass runs only when the status text is exactly "Activated" and the integer in
    // stcval is greater than the integer in w6.
    if (this.this$1.fragment.statusView.getText().toString().equals("Activated")
        && Integer.parseInt(this.this$1.fragment.stcval.getText().toString()) > Integer.parseInt(this.this$1.fragment.w6))
    {
      // One row per ingredient used by the item; column 1 is the ingredient name, column 3 the
      // amount used per unit, column 4 the current stock.
      Cursor ingredientCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
          new String[] { String.valueOf(this.this$1.itemget) });
      if (ingredientCursor.moveToFirst()) {
        do
        {
          ingredientCursor.getString(0);
          String ingredientName = ingredientCursor.getString(1);
          ingredientCursor.getString(4);
          ingredientCursor.getString(0);
          String perUnit = ingredientCursor.getString(3);
          String ingredientStock = ingredientCursor.getString(4);
          // The text views only turn an empty column value into "0" so the parse calls that follow
          // get a number.
          TextView perUnitView = new TextView(this.this$1.fragment);
          perUnitView.setText(perUnit);
          TextView stockView = new TextView(this.this$1.fragment);
          stockView.setText(ingredientStock);
          if (perUnitView.getText().toString().equals("")) {
            perUnitView.setText("0");
          }
          if (stockView.getText().toString().equals("")) {
            stockView.setText("0");
          }
          Cursor ingredientsCursor;
          // A larger quantity uses up stock; an equal or smaller quantity goes to the else branch,
          // where an equal quantity gives a change of zero and rewrites the same stock.
          if (Float.parseFloat(quantityEdit.getText().toString()) > Float.parseFloat(this.quantityGet))
          {
            // Example: old quantity 2, new 5, per unit 0.5, stock 10: added 3, used 1.5, new stock
            // 8.50.
            float added = Float.parseFloat(quantityEdit.getText().toString()) - Float.parseFloat(this.quantityGet);
            float used = Float.parseFloat(perUnitView.getText().toString()) * added;
            float newStock = Float.parseFloat(stockView.getText().toString()) - used;
            ContentValues listValues = new ContentValues();
            // Locale.US keeps a dot as the decimal separator whatever the device locale; the
            // column name is written as the table uses it.
            listValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
            String listSelection = "ingredient_name = ?";
            this.this$1.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
            // Written through the content resolver rather than db, so the app's provider handles
            // the change; the URI is also kept in the fragment's contentUri field.
            this.this$1.fragment.getContentResolver().update(this.this$1.fragment.contentUri, listValues, listSelection, new String[] { String.valueOf(ingredientName) });
            // The notification URI carries the operation and the ingredient name so observers can
            // tell which row changed.
            this.this$1.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
            this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.notifyUri, null);
            // The same new stock is copied into every Ingredients row with this name, each updated
            // and notified by its own _id.
            ingredientsCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                new String[] { String.valueOf(ingredientName) });
            if (ingredientsCursor.moveToFirst()) {
              do
              {
                String ingredientId = ingredientsCursor.getString(0);
                ContentValues stockValues = new ContentValues();
                stockValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                String idSelection = "_id = ?";
                this.this$1.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                this.this$1.fragment.getContentResolver().update(this.this$1.fragment.contentUri, stockValues, idSelection, new String[] { String.valueOf(ingredientId) });
                this.this$1.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.notifyUri, null);
              } while (ingredientsCursor.moveToNext());
            }
          }
          else
          {
            // Example: old quantity 5, new 2, per unit 0.5, stock 10: removed 3, new stock 0.5 × 3
            // + 10 = 11.50.
            float removed = Float.parseFloat(this.quantityGet) - Float.parseFloat(quantityEdit.getText().toString());
            float newStock = Float.parseFloat(perUnitView.getText().toString()) * removed + Float.parseFloat(stockView.getText().toString());
            ContentValues listValues = new ContentValues();
            listValues.put("currnet_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
            String listSelection = "ingredient_name = ?";
            this.this$1.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
            this.this$1.fragment.getContentResolver().update(this.this$1.fragment.contentUri, listValues, listSelection, new String[] { String.valueOf(ingredientName) });
            this.this$1.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
            this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.notifyUri, null);
            ingredientsCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                new String[] { String.valueOf(ingredientName) });
            if (ingredientsCursor.moveToFirst()) {
              do
              {
                String ingredientId = ingredientsCursor.getString(0);
                ContentValues stockValues = new ContentValues();
                stockValues.put("current_stock", String.format(Locale.US, "%.2f", Float.valueOf(newStock)));
                String idSelection = "_id = ?";
                this.this$1.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                this.this$1.fragment.getContentResolver().update(this.this$1.fragment.contentUri, stockValues, idSelection, new String[] { String.valueOf(ingredientId) });
                this.this$1.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
                this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.notifyUri, null);
              } while (ingredientsCursor.moveToNext());
            }
          }
          // Both branches assign ingredientsCursor, so this single close runs once per ingredient
          // row.
          ingredientsCursor.close();
        } while (ingredientCursor.moveToNext());
      }
      ingredientCursor.close();
    }
    TextView priceView = (TextView)this.this$1.fragment.dialog.findViewById(R.id.price);
    Spinner discSpinner = (Spinner)this.this$1.fragment.dialog.findViewById(R.id.disc_spinner);
    EditText discValueEdit = (EditText)this.this$1.fragment.dialog.findViewById(R.id.disc_variable);
    TextView discPriceView = (TextView)this.this$1.fragment.dialog.findViewById(R.id.disc_price);
    EditText noteEdit = (EditText)this.this$1.fragment.dialog.findViewById(R.id.add_note);
    // The captured spinner's text decides the branch: exactly "%" is a percentage, anything else
    // an amount.
    String discountType = this.discountSpinner.getSelectedItem().toString();
    // An input of "0" counts as no discount, the same as an empty one.
    if (!this.discountInput.getText().toString().equals("") && !this.discountInput.getText().toString().equals("0"))
    {
      ContentValues discountValues = new ContentValues();
      discountValues.put("disc_thereornot", "yes");
      discountValues.put("disc_type", discountType);
      // The stored value comes from the dialog's disc_variable field, not from discountInput.
      discountValues.put("disc_value", discValueEdit.getText().toString());
      String discountSelection = "_id = '" + this.this$1.fragment.rowId + "' ";
      this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, discountValues, discountSelection, new String[0]);
      if (discountType.toString().equals("%"))
      {
        // When the percentage field is hidden or empty, only the flag, type and value written
        // above are stored and no totals are computed.
        if (discValueEdit.getVisibility() == View.VISIBLE && !discValueEdit.getText().toString().equals(""))
        {
          // Example: price 50, multiplier 2: line total 100, one percent 1; a value of 10 gives a
          // discount of 10.00 and a new total of 90.00.
          float lineTotal = Float.parseFloat(this.priceInput.getText().toString()) * Float.parseFloat(this.this$1.multiplier.getText().toString());
          float onePercent = lineTotal / 100.0F;
          // String.format without a locale uses the device default, unlike the Locale.US
          // ingredient values above.
          String discountAmount = String.format("%.2f", Float.valueOf(Float.parseFloat(discValueEdit.getText().toString()) * onePercent));
          discPriceView.setText("-" + discountAmount);
          String newTotal = String.format("%.2f", Float.valueOf(lineTotal - onePercent * Float.parseFloat(discValueEdit.getText().toString())));
          ContentValues totalValues = new ContentValues();
          totalValues.put("disc_indiv_total", discountAmount);
          totalValues.put("newtotal", newTotal);
          totalValues.put("disc_value", discValueEdit.getText().toString());
          totalValues.put("disc_type", "%");
          String totalSelection = "_id = '" + this.this$1.fragment.rowId + "' ";
          this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, totalValues, totalSelection, new String[0]);
        }
      }
      else
      {
        float lineTotal = Float.parseFloat(this.priceInput.getText().toString()) * Float.parseFloat(this.this$1.multiplier.getText().toString());
        // An amount discount is the value times the unit price, subtracted from the line total.
        // Example: price 50, multiplier 4, value 2: line total 200, discount 100.00, new total
        // 100.00.
        String discountAmount = String.format("%.2f", Float.valueOf(Float.parseFloat(discValueEdit.getText().toString()) * Float.parseFloat(this.priceInput.getText().toString())));
        discPriceView.setText("-" + discountAmount);
        String newTotal = String.format("%.2f", Float.valueOf(lineTotal - Float.parseFloat(discValueEdit.getText().toString()) * Float.parseFloat(this.priceInput.getText().toString())));
        ContentValues totalValues = new ContentValues();
        totalValues.put("disc_indiv_total", discountAmount);
        totalValues.put("newtotal", newTotal);
        totalValues.put("disc_value", discValueEdit.getText().toString());
        // Here the type is taken from the dialog's own spinner, while the percentage branch stores
        // the literal "%".
        totalValues.put("disc_type", discSpinner.getSelectedItem().toString());
        String totalSelection = "_id = '" + this.this$1.fragment.rowId + "' ";
        this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, totalValues, totalSelection, new String[0]);
      }
    }
    else
    {
      // Only the flag is cleared; the type, value and totals already stored in the row are left as
      // they were.
      ContentValues discountValues = new ContentValues();
      discountValues.put("disc_thereornot", "no");
      String discountSelection = "_id = '" + this.this$1.fragment.rowId + "' ";
      this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, discountValues, discountSelection, new String[0]);
    }
    EditText displayQuantity = (EditText)this.this$1.fragment.dialog.findViewById(R.id.displayquantity);
    // The typed quantity is kept before the field is reset to the quantity shown on the line.
    String newQuantity = displayQuantity.getText().toString();
    String shownQuantity = this.this$1.quantityDisplay.getText().toString();
    displayQuantity.setText(shownQuantity);
    // Both the shown and the new quantity must be above zero to update the line; a zero or
    // negative value in either one takes the removal branch. Example: typing 0 removes the line.
    if (!(Float.parseFloat(shownQuantity) <= 0.0F) && !(Float.parseFloat(newQuantity) <= 0.0F))
    {
      // Two identical queries give the item's stock (column 3) and its row id (column 0); when no
      // Items row matches, the fragment keeps whatever values earlier calls left in those fields.
      Cursor itemCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
          new String[] { String.valueOf(this.this$1.itemget) });
      if (itemCursor.moveToFirst()) {
        this.this$1.fragment.currentStock = Float.parseFloat(itemCursor.getString(3));
      }
      itemCursor.close();
      Cursor itemIdCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
          new String[] { String.valueOf(this.this$1.itemget) });
      if (itemIdCursor.moveToFirst()) {
        this.this$1.fragment.itemRowId = itemIdCursor.getString(0);
      }
      itemIdCursor.close();
      // Only the first matching row's id is kept, both here and for the parent lookup below.
      Cursor tableCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableSuffix + " WHERE itemname = ?",
          new String[] { String.valueOf(this.this$1.itemname) });
      if (tableCursor.moveToFirst()) {
        this.this$1.fragment.tableRowId = Integer.parseInt(tableCursor.getString(0));
      }
      tableCursor.close();
      Cursor parentCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableSuffix + " WHERE itemname = ? AND parentid = ?",
          new String[] { String.valueOf(this.this$1.itemname), String.valueOf(this.parentId) });
      if (parentCursor.moveToFirst()) {
        this.this$1.fragment.parentRowId = Integer.parseInt(parentCursor.getString(0));
      }
      parentCursor.close();
      // The dialog is dismissed before the writes, but its views found earlier, such as the note
      // field, are still read afterwards.
      this.this$1.fragment.dialog.dismiss();
      Cursor flagCursor;
      // A captured quantity above the new one means the order shrank, so stock is returned;
      // otherwise stock is taken.
      if (Float.parseFloat(this.stock) > Float.parseFloat(newQuantity))
      {
        // Example: captured 5, new 2: 3 units change, and the fragment's item stock goes from 20
        // to 23.
        this.this$1.fragment.quantityChanged = Float.parseFloat(this.stock) - Float.parseFloat(newQuantity);
        this.this$1.fragment.quantityDiff = Float.parseFloat(this.stock) - Float.parseFloat(newQuantity);
        this.this$1.quantityDisplay.setText(newQuantity);
        // Kept as text and parsed again for the grand total. Example: quantity 2 at a unit price
        // of 3.5 gives "7.0".
        String itemTotal = String.valueOf(Float.parseFloat(this.this$1.quantityDisplay.getText().toString()) * this.this$1.unitPrice.floatValue());
        Float itemTotalValue = Float.parseFloat(itemTotal);
        // This shows the item total for now; the grand total replaces it a few steps later.
        this.this$1.totalView.setText(this.this$1.fragment.totalLabel);
        this.this$1.totalView.append(String.format("%.2f", itemTotalValue));
        float newStock = this.this$1.fragment.currentStock + this.this$1.fragment.quantityChanged;
        // Stores the item's stock column in the fragment's itemStock; nothing later in this method
        // reads it.
        Cursor stockCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
            new String[] { String.valueOf(this.this$1.itemget) });
        if (stockCursor.moveToFirst()) {
          this.this$1.fragment.itemStock = Float.parseFloat(stockCursor.getString(3));
        }
        stockCursor.close();
        ContentValues quantityValues = new ContentValues();
        quantityValues.put("quantity", newQuantity);
        quantityValues.put("add_note", noteEdit.getText().toString());
        // The same quantity and note go to the parent row and to every row whose parentid points
        // to it.
        String idSelection = "_id = '" + this.parentId + "' ";
        this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, quantityValues, idSelection, new String[0]);
        String parentSelection = "parentid = '" + this.parentId + "' ";
        this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, quantityValues, parentSelection, new String[0]);
        // Every row of the matching payment table is deleted, with no selection.
        this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableSuffix + "payment", null, null);
        ContentValues stockValues = new ContentValues();
        // Stored as a Float, not as formatted text, in both the provider update and the
        // Items_Virtual update.
        stockValues.put("stockquan", Float.valueOf(newStock));
        String itemSelection = "_id = '" + this.this$1.fragment.itemRowId + "' ";
        this.this$1.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        this.this$1.fragment.getContentResolver().update(this.this$1.fragment.contentUri, stockValues, itemSelection, new String[0]);
        this.this$1.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$1.fragment.itemRowId).build();
        this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.notifyUri, null);
        // setstock_transfer is called once per transferItems entry with the changed quantity and
        // "qty_dec"; with an empty list nothing is sent.
        for (int i = 0; i < this.this$1.fragment.transferItems.size(); i++) {
          this.this$1.fragment.setstock_transfer(this.this$1.itemname, String.valueOf(this.this$1.fragment.quantityChanged), this.this$1.fragment.transferItems.get(i), "qty_dec");
        }
        String docSelection = "docid = '" + this.this$1.fragment.itemRowId + "' ";
        // Items_Virtual is matched by docid equal to the item's row id and gets the same stock
        // value.
        this.this$1.fragment.db.update("Items_Virtual", stockValues, docSelection, new String[0]);
        // Every line's total is recomputed as column 3 times column 1 (the quantity), not only
        // this item's. Example: 2 × 4.25 stores "8.50".
        Cursor rowsCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableSuffix + " ", null);
        if (rowsCursor.moveToFirst()) {
          do
          {
            String rowId = rowsCursor.getString(0);
            String rowQuantity = rowsCursor.getString(1);
            float rowTotal = Float.parseFloat(rowsCursor.getString(3)) * Float.parseFloat(rowQuantity);
            ContentValues rowValues = new ContentValues();
            rowValues.put("total", String.format("%.2f", Float.valueOf(rowTotal)));
            String rowIdSelection = "_id = '" + rowId + "' ";
            this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, rowValues, rowIdSelection, new String[0]);
          } while (rowsCursor.moveToNext());
        }
        rowsCursor.close();
        // Reset so the value below comes only from this click's query.
        this.this$1.fragment.subtotal = 0.0F;
        Cursor itemRowsCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableSuffix + " WHERE itemname = ?",
            new String[] { String.valueOf(this.this$1.itemname) });
        if (itemRowsCursor.moveToFirst()) {
          do
          {
            itemRowsCursor.getString(3);
            itemRowsCursor.getString(0);
            Cursor sumCursor = this.this$1.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + this.this$1.fragment.tableSuffix + " WHERE parent = ? AND parentid = ? ",
                new String[] { String.valueOf(this.this$1.itemname), String.valueOf(this.parentId) });
            if (sumCursor.moveToFirst()) {
              do
              {
                // The sum is read with getFloat, so fractions are kept. Because the value is
                // assigned rather than added, subtotal ends up holding only the last sum read. The
                // query does not depend on the outer row, so each pass of the loop gives the same
                // sum.
                String sum = String.valueOf(sumCursor.getFloat(0));
                this.this$1.fragment.subtotal = Float.parseFloat(sum);
              } while (sumCursor.moveToNext());
            }
            sumCursor.close();
          } while (itemRowsCursor.moveToNext());
        }
        itemRowsCursor.close();
        // Example: item total 7.0 plus a subtotal of 1.5 shows 8.50.
        Float grandTotal = Float.parseFloat(itemTotal) + this.this$1.fragment.subtotal;
        this.this$1.totalView.setText(this.this$1.fragment.totalLabel);
        this.this$1.totalView.append(String.format("%.2f", grandTotal));
        // flagCursor is declared outside the branches so the single close after them covers both.
        flagCursor = this.this$1.fragment.db1.rawQuery("Select * from Table" + this.this$1.fragment.tableSuffix + " WHERE itemname = ? ",
            new String[] { String.valueOf(this.this$1.itemname) });
        if (flagCursor.moveToFirst())
        {
          flagCursor.getString(15);
          String flag = flagCursor.getString(14);
          TextView flagView = new TextView(this.this$1.fragment);
          flagView.setText(flag);
          flagView.getText().toString().equals("no");
        }
      }
      else
      {
        // Example: captured 3, new 5: 2 units change, and the fragment's item stock goes from 20
        // to 18. Equal quantities land here with a change of zero, yet every write below still
        // runs.
        this.this$1.fragment.quantityChanged = Float.parseFloat(newQuantity) - Float.parseFloat(this.stock);
        this.this$1.fragment.quantityDiff = Float.parseFloat(newQuantity) - Float.parseFloat(this.stock);
        this.this$1.quantityDisplay.setText(newQuantity);
        String itemTotal = String.valueOf(Float.parseFloat(this.this$1.quantityDisplay.getText().toString()) * this.this$1.unitPrice.floatValue());
        Float itemTotalValue = Float.parseFloat(itemTotal);
        this.this$1.totalView.setText(this.this$1.fragment.totalLabel);
        this.this$1.totalView.append(String.format("%.2f", itemTotalValue));
        // Stock is reduced by the added units, the opposite of the other branch.
        float newStock = this.this$1.fragment.currentStock - this.this$1.fragment.quantityChanged;
        Cursor stockCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
            new String[] { String.valueOf(this.this$1.itemget) });
        if (stockCursor.moveToFirst()) {
          this.this$1.fragment.itemStock = Float.parseFloat(stockCursor.getString(3));
        }
        stockCursor.close();
        ContentValues quantityValues = new ContentValues();
        quantityValues.put("quantity", newQuantity);
        quantityValues.put("add_note", noteEdit.getText().toString());
        String idSelection = "_id = '" + this.parentId + "' ";
        this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, quantityValues, idSelection, new String[0]);
        String parentSelection = "parentid = '" + this.parentId + "' ";
        this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, quantityValues, parentSelection, new String[0]);
        this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableSuffix + "payment", null, null);
        ContentValues stockValues = new ContentValues();
        stockValues.put("stockquan", Float.valueOf(newStock));
        String itemSelection = "_id = '" + this.this$1.fragment.itemRowId + "' ";
        this.this$1.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        this.this$1.fragment.getContentResolver().update(this.this$1.fragment.contentUri, stockValues, itemSelection, new String[0]);
        this.this$1.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$1.fragment.itemRowId).build();
        this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.notifyUri, null);
        for (int i = 0; i < this.this$1.fragment.transferItems.size(); i++) {
          // Same calls as the other branch, but marked "qty_inc".
          this.this$1.fragment.setstock_transfer(this.this$1.itemname, String.valueOf(this.this$1.fragment.quantityChanged), this.this$1.fragment.transferItems.get(i), "qty_inc");
        }
        String docSelection = "docid = '" + this.this$1.fragment.itemRowId + "' ";
        this.this$1.fragment.db.update("Items_Virtual", stockValues, docSelection, new String[0]);
        Cursor rowsCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableSuffix + " ", null);
        if (rowsCursor.moveToFirst()) {
          do
          {
            String rowId = rowsCursor.getString(0);
            String rowQuantity = rowsCursor.getString(1);
            float rowTotal = Float.parseFloat(rowsCursor.getString(3)) * Float.parseFloat(rowQuantity);
            ContentValues rowValues = new ContentValues();
            rowValues.put("total", String.format("%.2f", Float.valueOf(rowTotal)));
            String rowIdSelection = "_id = '" + rowId + "' ";
            this.this$1.fragment.db1.update("Table" + this.this$1.fragment.tableSuffix, rowValues, rowIdSelection, new String[0]);
          } while (rowsCursor.moveToNext());
        }
        rowsCursor.close();
        this.this$1.fragment.subtotal = 0.0F;
        Cursor itemRowsCursor = this.this$1.fragment.db1.rawQuery("SELECT * FROM Table" + this.this$1.fragment.tableSuffix + " WHERE itemname = ?",
            new String[] { String.valueOf(this.this$1.itemname) });
        if (itemRowsCursor.moveToFirst()) {
          do
          {
            itemRowsCursor.getString(3);
            itemRowsCursor.getString(0);
            Cursor sumCursor = this.this$1.fragment.db1.rawQuery("SELECT Sum(total) FROM Table" + this.this$1.fragment.tableSuffix + " WHERE parent = ? AND parentid = ? ",
                new String[] { String.valueOf(this.this$1.itemname), String.valueOf(this.parentId) });
            if (sumCursor.moveToFirst()) {
              do
              {
                String sum = String.valueOf(sumCursor.getFloat(0));
                this.this$1.fragment.subtotal = Float.parseFloat(sum);
              } while (sumCursor.moveToNext());
            }
            sumCursor.close();
          } while (itemRowsCursor.moveToNext());
        }
        itemRowsCursor.close();
        Float grandTotal = Float.parseFloat(itemTotal) + this.this$1.fragment.subtotal;
        this.this$1.totalView.setText(this.this$1.fragment.totalLabel);
        this.this$1.totalView.append(String.format("%.2f", grandTotal));
        flagCursor = this.this$1.fragment.db1.rawQuery("Select * from Table" + this.this$1.fragment.tableSuffix + " WHERE itemname = ? ",
            new String[] { String.valueOf(this.this$1.itemname) });
        if (flagCursor.moveToFirst())
        {
          flagCursor.getString(15);
          String flag = flagCursor.getString(14);
          TextView flagView = new TextView(this.this$1.fragment);
          flagView.setText(flag);
          flagView.getText().toString().equals("no");
        }
      }
      // One close for the cursor opened in whichever branch ran.
      flagCursor.close();
    }
    else
    {
      // a zero quantity removes the item and returns its stock
      ((EditText)this.this$1.fragment.dialog.findViewById(R.id.displayquantity)).getText().toString();
      // Both layouts are emptied before the rows behind them are deleted.
      this.this$1.itemsLayout.removeAllViews();
      this.this$1.extrasLayout.removeAllViews();
      String deleteSelection = "_id = '" + this.this$1.fragment.rowId + "' ";
      // The line is deleted by rowId, and its children by parentid equal to that same rowId, not
      // by the captured parentId.
      this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableSuffix, deleteSelection, new String[0]);
      this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableSuffix, "parentid = ?", new String[] { String.valueOf(this.this$1.fragment.rowId) });
      this.this$1.fragment.db1.delete("Table" + this.this$1.fragment.tableSuffix + "payment", null, null);
      Cursor itemCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
          new String[] { String.valueOf(this.this$1.itemget) });
      if (itemCursor.moveToFirst()) {
        this.this$1.fragment.currentStock = Float.parseFloat(itemCursor.getString(3));
      }
      itemCursor.close();
      Cursor itemIdCursor = this.this$1.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
          new String[] { String.valueOf(this.this$1.itemget) });
      if (itemIdCursor.moveToFirst()) {
        this.this$1.fragment.itemRowId = itemIdCursor.getString(0);
      }
      itemIdCursor.close();
      // All captured units go back to stock. Example: stock 18 plus a captured quantity of 2 gives
      // 20.
      float restoredStock = this.this$1.fragment.currentStock + Float.parseFloat(this.stock);
      ContentValues stockValues = new ContentValues();
      stockValues.put("stockquan", Float.valueOf(restoredStock));
      String itemSelection = "_id = '" + this.this$1.fragment.itemRowId + "' ";
      this.this$1.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
      this.this$1.fragment.getContentResolver().update(this.this$1.fragment.contentUri, stockValues, itemSelection, new String[0]);
      this.this$1.fragment.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this.this$1.fragment.itemRowId).build();
      this.this$1.fragment.getContentResolver().notifyChange(this.this$1.fragment.notifyUri, null);
      String docSelection = "docid = '" + this.this$1.fragment.itemRowId + "' ";
      this.this$1.fragment.db.update("Items_Virtual", stockValues, docSelection, new String[0]);
      // The dialog is dismissed only after the removal writes, unlike the update branch.
      this.this$1.fragment.dialog.dismiss();
    }
    // These refresh calls run after both the update and the removal paths, in this order, and rely
    // on the fragment fields set above.
    this.this$1.fragment.clickedw();
    this.this$1.fragment.totalup();
    this.this$1.fragment.displaytotalitems();
    BeveragesMenuFragment_Qsr.donotshowKeyboard(this.this$1.fragment);
  }
}
