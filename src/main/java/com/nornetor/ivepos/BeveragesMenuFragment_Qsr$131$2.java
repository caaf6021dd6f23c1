/*
 * Removes an item from the cart when the dialog's remove button is pressed. It parses the add-on
 * price first, reads the item's base price and id from Items, and clears the row's table views. It
 * then deletes the first transaction row with this item name, its child rows and the payment rows,
 * and calls removeItemRow. Next it calls setstock_transfer for each listed ingredient, and, when
 * stock shows Activated with a count above the limit, returns the removed quantity to each
 * ingredient's stock through the content provider. Finally it closes the dialog and refreshes the
 * totals and item count.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Qsr$131$2 implements View.OnClickListener {
  final BeveragesMenuFragment_Qsr$131 listener;
  /**
   * quantityValue is the item's quantity text; it is the multiplier when ingredient stock is
   * returned.
   */
  final String quantityValue;

  BeveragesMenuFragment_Qsr$131$2(BeveragesMenuFragment_Qsr$131 listener, String quantityValue) {
    this.listener = listener;
    this.quantityValue = quantityValue;
  }

  @Override
  public void onClick(View view) {
    String priceValue = this.listener.input_add_pro_in.getText().toString();
    float addOnPrice;
    try {
      addOnPrice = Float.parseFloat(priceValue);
    } catch (NumberFormatException e) {
      return;
    }
    // Only the first Items row is read: column 3 is parsed as basePrice and column 0 as
    // selectedItemId, and a non-numeric value in either throws.
    Cursor itemCursor = this.listener.fragment.itemsDb.rawQuery("SELECT * FROM " + "Items" + " " + "WHERE itemname = ?", new String[] { String.valueOf(this.listener.selection1) });
    boolean found = itemCursor.moveToFirst();
    if (found) {
      String basePriceText = itemCursor.getString(3);
      this.listener.fragment.basePrice = Float.parseFloat(basePriceText);
      String itemIdText = itemCursor.getString(0);
      this.listener.fragment.selectedItemId = Integer.parseInt(itemIdText);
    } 
    itemCursor.close();
    // The row's table views are emptied and their padding set to zero before the database rows are
    // deleted.
    this.listener.parentrow.removeAllViews();
    this.listener.child1.removeAllViews();
    this.listener.child1.removeAllViews();
    this.listener.parentrow.setPadding(0, 0, 0, 0);
    this.listener.child1.setPadding(0, 0, 0, 0);
    // Only the first transaction row with this item name is deleted, even if several rows match.
    Cursor rowCursor = this.listener.fragment.transactionDb.rawQuery("SELECT * FROM " + "Table" + this.listener.fragment.tableSuffix + " " + "WHERE itemname = ?", new String[] { String.valueOf(this.listener.itemName) });
    if (rowCursor.moveToFirst()) {
      String rowId = rowCursor.getString(0);
      String idSelection = "_id = ? ";
      String parentSelection = "parentid = ? ";
      this.listener.fragment.transactionDb.delete("Table" + this.listener.fragment.tableSuffix, idSelection, new String[] { rowId });
      // The second delete removes child rows linked by parentid; the third passes no selection, so
      // it clears every row of the matching payment table.
      this.listener.fragment.transactionDb.delete("Table" + this.listener.fragment.tableSuffix, parentSelection, new String[] { rowId });
      this.listener.fragment.transactionDb.delete("Table" + this.listener.fragment.tableSuffix + "payment", null, null);
      BeveragesMenuFragment_Qsr fragment = this.listener.fragment;
      // input_add_pro_in was parsed before any row was touched; a non-numeric value ends the click
      // early.
      fragment.updatedPrice = fragment.basePrice + addOnPrice;
      // With no Items row basePrice is left from an earlier item, so no stock is written.
      if (found)
        this.listener.fragment.removeItemRow(Integer.valueOf(this.listener.id));
    } 
    rowCursor.close();
    // setstock_transfer is called once for each ingredientList entry, in list order, with
    // "remove"; an empty list makes no calls.
    int i = 0;
    while (true) {
      if (i < this.listener.fragment.ingredientList.size()) {
        BeveragesMenuFragment_Qsr fragment = this.listener.fragment;
        String itemName = this.listener.itemName;
        String ingredient = fragment.ingredientList.get(i);
        fragment.setstock_transfer(itemName, this.quantityValue, ingredient, "remove");
      } else {
        break;
      } 
      i++;
    } 
    // Both checks must hold: the status text must read exactly "Activated", and the count must be
    // strictly greater than stockLimit; count or limit text that is not an int makes parseInt
    // throw.
    if (this.listener.fragment.stockStatus.getText().toString().equals("Activated") && Integer.parseInt(this.listener.fragment.stockCount.getText().toString()) > Integer.parseInt(this.listener.fragment.stockLimit)) {
      Cursor ingredientCursor = this.listener.fragment.itemsDb.rawQuery("SELECT * FROM " + "Ingredient_items_list" + " " + "WHERE itemname = ?", new String[] { String.valueOf(this.listener.selection1) });
      if (ingredientCursor.moveToFirst())
        do {
          ingredientCursor.getString(0);
          String ingredientName = ingredientCursor.getString(1);
          String currentStock = ingredientCursor.getString(4);
          TextView currentStockView = new TextView(this.listener.fragment);
          currentStockView.setText(currentStock);
          // A blank current-stock cell counts as 0 so that parseFloat below does not throw.
          if (currentStockView.getText().toString().equals(""))
            currentStockView.setText("0"); 
          ingredientCursor.getString(0);
          String usedQuantity = ingredientCursor.getString(3);
          String stockText = ingredientCursor.getString(4);
          TextView usedQuantityView = new TextView(this.listener.fragment);
          usedQuantityView.setText(usedQuantity);
          TextView stockView = new TextView(this.listener.fragment);
          stockView.setText(stockText);
          if (usedQuantityView.getText().toString().equals(""))
            usedQuantityView.setText("0"); 
          if (stockView.getText().toString().equals(""))
            stockView.setText("0"); 
          // the removed quantity goes back into stock
          float newStock = Float.parseFloat(usedQuantityView.getText().toString()) * Float.parseFloat(this.quantityValue) + Float.parseFloat(currentStockView.getText().toString());
          Float.parseFloat(stockView.getText().toString());
          ContentValues contentValues = new ContentValues();
          // Locale.US keeps a dot as the decimal separator. For example, 0.5 used per item,
          // quantity 2 and stock 10 store "11.00".
          contentValues.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(newStock) }));
          String ingredientSelection = "ingredient_name = ?";
          this.listener.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
          // Rows are matched by ingredient_name; notifyChange then tells registered observers
          // about a URI that carries the operation and the ingredient name.
          this.listener.fragment.getContentResolver().update(this.listener.fragment.contentUri, contentValues, ingredientSelection, new String[] { String.valueOf(ingredientName) });
          this.listener.fragment.notifyUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientName).build();
          this.listener.fragment.getContentResolver().notifyChange(this.listener.fragment.notifyUri, null);
          // The same newStock is written to each Ingredients row with this ingredient name,
          // addressed by its _id.
          Cursor stockCursor = this.listener.fragment.itemsDb.rawQuery("SELECT * FROM " + "Ingredients" + " " + "WHERE ingredient_name = ?", new String[] { String.valueOf(ingredientName) });
          if (stockCursor.moveToFirst())
            do {
              String ingredientId = stockCursor.getString(0);
              ContentValues stockValues = new ContentValues();
              stockValues.put("current_stock", String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(newStock) }));
              String idSelection = "_id = ?";
              this.listener.fragment.contentUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
              this.listener.fragment.getContentResolver().update(this.listener.fragment.contentUri, stockValues, idSelection, new String[] { String.valueOf(ingredientId) });
              this.listener.fragment.notifyUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredientId).build();
              this.listener.fragment.getContentResolver().notifyChange(this.listener.fragment.notifyUri, null);
            } while (stockCursor.moveToNext()); 
          stockCursor.close();
        } while (ingredientCursor.moveToNext()); 
      ingredientCursor.close();
    } 
    // The dialog closes only after all deletes and stock writes, and then totalup and
    // displaytotalitems run in that order.
    this.listener.fragment.dialog.dismiss();
    this.listener.fragment.totalup();
    this.listener.fragment.displaytotalitems();
    BeveragesMenuFragment_Qsr.donotshowKeyboard(this.listener.fragment);
  }
}
