/*
 * Saves the edits from an order-line popup for a dine-in table. It checks the discount value and
 * writes the line's price and discount fields to the table's sales rows. It then moves ingredient
 * and item stock by the change in quantity. When the quantity drops to zero or below it deletes
 * the line; otherwise it rewrites the line's quantity and totals. QuantityConfirmListener keeps
 * the popup's inputs and the quantities captured when it was built, and reaches through
 * outerListener into its fragment for both databases, shared fields such as lineId, tableNumber,
 * stockItemId and unitPrice, and the refresh methods. Stock changes go through the content
 * resolver and are each followed by a notifyChange on a provider URI that carries the operation
 * and the row key, while sales rows are written straight to salesDb.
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
 * Click handler for the popup's confirm button. It has no state of its own beyond the references
 * handed to the constructor, so each click works from whatever the views and fragment fields hold
 * at that moment.
 */
class QuantityConfirmListener implements View.OnClickListener {
  /**
   * Enclosing listener; everything outside the popup is reached through it: fragment, rateField,
   * quantityField, container, addonContainer, totalView, unitPrice and the itemNameView used as a
   * query argument.
   */
  private BeveragesMenuFragment_Dine$109 outerListener;

  /**
   * Quantity compared with the popup's displayquantity text to size the ingredient stock change;
   * both must parse as floats when that step runs.
   */
  private String originalQuantity;
  /**
   * Quantity compared with the popup quantity to size the item stock change; on deletion the whole
   * of it is added back to the item's stock.
   */
  private String baseQuantity;
  /**
   * Discount value that is range-checked and tested for empty or "0"; it decides whether the line
   * is marked as discounted at all.
   */
  private EditText valueInput;
  /**
   * At spinner position 1 its text is parsed as a float and used as the upper limit for
   * valueInput.
   */
  private TextView itemNameView;
  /**
   * Unit price used as the base for both discount formulas, so it must hold numeric text whenever
   * a discount is applied.
   */
  private EditText priceInput;
  /**
   * Its position (0 or 1) picks the limit check, and its selected item text ("%" or anything else)
   * picks the discount formula.
   */
  private Spinner typeSpinner;
  /**
   * Sales row whose discount fields are written and which is deleted when the quantity reaches
   * zero or below.
   */
  private String rowId;

  /**
   * Only stores the references; nothing is read from the views until onClick runs.
   */
  QuantityConfirmListener(BeveragesMenuFragment_Dine$109 outerListener,
                          Spinner typeSpinner, EditText valueInput,
                          TextView itemNameView, String originalQuantity,
                          String rowId, EditText priceInput, String baseQuantity) {
    this.outerListener = outerListener;
    this.typeSpinner = typeSpinner;
    this.valueInput = valueInput;
    this.itemNameView = itemNameView;
    this.originalQuantity = originalQuantity;
    this.rowId = rowId;
    this.priceInput = priceInput;
    this.baseQuantity = baseQuantity;
  }

  /**
   * Runs on the UI thread and does all database work in line, so every query and update below
   * finishes before the popup closes and the table view refreshes.
   */
  @Override
  public void onClick(View v) {
    // Read once so the limit check uses a single position even though valueInput is parsed several
    // times.
    int selected = typeSpinner.getSelectedItemPosition();
    // Validation runs before any write, so a rejected value leaves the table and stock untouched.
    // At spinner position 0 the value may not exceed 100. At position 1 it may not exceed the
    // number shown in itemNameView. An empty value skips the check; non-numeric text makes
    // parseFloat throw here, before anything is saved.
    if (!valueInput.getText()
                   .toString()
                   .equals("") && (((Float.parseFloat(valueInput.getText()
                                   .toString()) > 100) && selected == 0)
        || ((Float.parseFloat(valueInput.getText()
                                        .toString()) > Float.parseFloat(
        itemNameView.getText()
                    .toString())) && selected == 1))) {
      // The fragment is passed as the Context. Returning here leaves the popup open so the user
      // can correct the value.
      Toast.makeText(outerListener.fragment, "Enter lesser value", Toast.LENGTH_SHORT)
           .show();
      return;
    }
    // Same view as amount1 further down. Here it is read only inside the ingredient step, where
    // its text must parse as a float.
    EditText quan = (EditText) outerListener.fragment.popupDialog.findViewById(R.id.displayquantity);
    ContentValues values;
    values = new ContentValues();
    // The price goes to the lineId row, not rowId, and is written on every accepted click before
    // any stock or discount work.
    values.put("price", outerListener.fragment.priceString);
    // The row key is quoted into the WHERE clause, so the selection-args array stays empty.
    outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values, "_id" + " = '" + outerListener.fragment.lineId + "' ",
                                      new String[]{});
    // Ingredient stock is adjusted only when d7 reads exactly "Activated" and e7's number exceeds
    // f7's; otherwise the code goes straight to the discount step.
    if (outerListener.fragment.d7.getText()
                                 .toString()
                                 .equals("Activated")) {
      // Integer.parseInt needs both texts to be whole numbers; text such as "3.5" throws here.
      if (Integer.parseInt(outerListener.fragment.e7.getText()
                                                    .toString())
          > Integer.parseInt(outerListener.fragment.f7)) {
        // Rows of Ingredient_items_list for this item, read by column position: 0 id, 1 ingredient
        // name, 3 grams per unit, 4 stock.
        Cursor cursor2 = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Ingredient_items_list"
                                                            + " WHERE " + "itemname"
                                                            + " = ?",
                                                            new String[]{String.valueOf(outerListener.itemNameView)});
        // Each ingredient row for the item is handled on its own, so an item with three
        // ingredients causes three pairs of stock writes.
        if (cursor2.moveToFirst()) {
          do {
            String resultId = cursor2.getString(0);
            String ingredient_name = cursor2.getString(1);
            String stock = cursor2.getString(4);
            String result = cursor2.getString(0);
            String gramsunit = cursor2.getString(3);
            String stock1 = cursor2.getString(4);
            // The raw column strings are put into throwaway TextViews so that empty text can be
            // swapped for "0" before parseFloat runs on it.
            TextView gramsunit1 = new TextView(outerListener.fragment);
            gramsunit1.setText(gramsunit);
            TextView stock2 = new TextView(outerListener.fragment);
            stock2.setText(stock1);
            if ((gramsunit1.getText()
                           .toString())
                                .equals("")) {
              gramsunit1.setText("0");
            }
            if ((stock2.getText()
                       .toString())
                     .equals("")) {
              stock2.setText("0");
            }
            // A higher new quantity consumes more stock. Example: original 2, new 5, 50 grams per
            // unit, stock 1000; the difference is 3, 150 grams are needed, and the stock becomes
            // 850.00.
            if (Float.parseFloat(quan.getText()
                                     .toString())
                > Float.parseFloat(originalQuantity)) {
              float newquangrams = Float.parseFloat(quan.getText()
                                                        .toString())
                                   - Float.parseFloat(originalQuantity);
              float gramsrequi = (Float.parseFloat(gramsunit1.getText()
                                                             .toString())
                                  * newquangrams);
              float curr_stock =
                  Float.parseFloat(stock2.getText()
                                         .toString()) - gramsrequi;
              ContentValues values5 = new ContentValues();
              // Formatted to two decimals with the default locale. This table's column is spelled
              // "currnet_stock" while Ingredients uses "current_stock", so each write must keep
              // its own spelling.
              values5.put("currnet_stock", String.format("%.2f", curr_stock));
              // Selecting by ingredient name updates every Ingredient_items_list row for that
              // ingredient, including rows that belong to other items.
              String selection5 = "ingredient_name" + " = ?";

              // tableUri is a shared fragment field and is overwritten before each provider call,
              // so it holds whichever table was written last.
              outerListener.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
              outerListener.fragment.getContentResolver()
                                    .update(outerListener.fragment.tableUri, values5, selection5, new String[]{ingredient_name});
              // The change URI carries operation=update and the key of the changed rows, so
              // observers can tell which rows to pick up.
              outerListener.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                                                           .path("Ingredient_items_list")
                                                           .appendQueryParameter("operation", "update")
                                                           .appendQueryParameter("ingredient_name", ingredient_name).build();
              outerListener.fragment.getContentResolver()
                                    .notifyChange(outerListener.fragment.changeUri, null);
              // The same recomputed stock is copied to every Ingredients row with this name,
              // keeping the two tables equal.
              Cursor cursor21 = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Ingredients" + " WHERE "
                                                                   + "ingredient_name" + " = ?",
                                                                   new String[]{String.valueOf(ingredient_name)});
              if (cursor21.moveToFirst()) {
                do {
                  String resultId1 = cursor21.getString(0);
                  ContentValues values51 = new ContentValues();
                  values51.put("current_stock", String.format("%.2f", curr_stock));
                  // The id is quoted into the selection, so the selection-args array is empty.
                  String selection51 = "_id" + " = '" + resultId1 + "'";
                  outerListener.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                  outerListener.fragment.getContentResolver()
                                        .update(outerListener.fragment.tableUri, values51, selection51, new String[]{});
                  outerListener.fragment.changeUri = new Uri.Builder().scheme("content")
                                                               .authority(
                                                               "com.nornetor.ivepos.syncapp" +
                                                               ".provider")
                                                               .path("Ingredients")
                                                               .appendQueryParameter("operation", "update")
                                                               .appendQueryParameter("_id", resultId1).build();
                  outerListener.fragment.getContentResolver()
                                        .notifyChange(outerListener.fragment.changeUri, null);
                } while (cursor21.moveToNext());
              }
              // Closed once per ingredient, after all matching Ingredients rows are written.
              cursor21.close();

            } else {

              // Covers both a lower and an equal quantity. Example: original 5, new 2, 50 grams
              // per unit, stock 850; 150 grams go back and the stock becomes 1000.00. When the
              // quantities are equal, the change is 0 and the stock is rewritten unchanged.
              float newquangrams = Float.parseFloat(originalQuantity)
                                   - Float.parseFloat(quan.getText()
                                                          .toString());
              float gramsrequi = Float.parseFloat(gramsunit1.getText()
                                                            .toString()) * newquangrams;
              float curr_stock = Float.parseFloat(stock2.getText()
                                                        .toString()) + gramsrequi;
              ContentValues values5 = new ContentValues();
              values5.put("currnet_stock", String.format("%.2f", curr_stock));
              String selection5 = "ingredient_name" + " = ?";

              outerListener.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
              outerListener.fragment.getContentResolver()
                                    .update(outerListener.fragment.tableUri, values5, selection5, new String[]{ingredient_name});
              outerListener.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                                                           .path("Ingredient_items_list")
                                                           .appendQueryParameter("operation", "update")
                                                           .appendQueryParameter("ingredient_name", ingredient_name).build();
              outerListener.fragment.getContentResolver()
                                    .notifyChange(outerListener.fragment.changeUri, null);
              Cursor cursor21 = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Ingredients" + " WHERE "
                                                                   + "ingredient_name" + " = ?",
                                                                   new String[]{String.valueOf(ingredient_name)});
              if (cursor21.moveToFirst()) {
                do {
                  String resultId1 = cursor21.getString(0);
                  ContentValues values51 = new ContentValues();
                  values51.put("current_stock", String.format("%.2f", curr_stock));
                  String selection51 = "_id" + " = '" + resultId1 + "'";
                  outerListener.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                  outerListener.fragment.getContentResolver()
                                        .update(outerListener.fragment.tableUri, values51, selection51, new String[]{});
                  outerListener.fragment.changeUri = new Uri.Builder().scheme("content")
                                                               .authority(
                                                               "com.nornetor.ivepos.syncapp" +
                                                               ".provider")
                                                               .path("Ingredients")
                                                               .appendQueryParameter("operation", "update")
                                                               .appendQueryParameter("_id", resultId1).build();
                  outerListener.fragment.getContentResolver()
                                        .notifyChange(outerListener.fragment.changeUri, null);
                } while (cursor21.moveToNext());
              }
              cursor21.close();

            }

          } while (cursor2.moveToNext());
        }
        // Closed only after every ingredient row is processed. It is opened only inside the gated
        // block, so it is closed there too.
        cursor2.close();
      }
    }
    TextView total = (TextView) outerListener.fragment.popupDialog.findViewById(R.id.price);
    // Discount controls in the popup. disc_spinner supplies the stored type on the flat path, and
    // disc_variable supplies the discount amount.
    Spinner spinner = (Spinner) outerListener.fragment.popupDialog.findViewById(R.id.disc_spinner);
    // The amount that is stored and applied comes from this field, while the empty/zero test and
    // the limit check read valueInput.
    EditText value = (EditText) outerListener.fragment.popupDialog.findViewById(R.id.disc_variable);
    TextView price = (TextView) outerListener.fragment.popupDialog.findViewById(R.id.disc_price);
    // The note text is saved on the line and its children only on the update path below, not on
    // deletion.
    EditText disc_variable_note = (EditText) outerListener.fragment.popupDialog.findViewById(R.id.add_note);
    // Text of the selected type; only an exact "%" takes the percentage formula.
    String type = typeSpinner.getSelectedItem()
                             .toString();
    // Only empty text or the exact string "0" counts as no discount; text such as "0.0" takes the
    // discount path.
    if (valueInput.getText()
                  .toString()
                  .equals("") || valueInput.getText()
                                           .toString()
                                           .equals("0")) {
      values = new ContentValues();
      values.put("disc_thereornot", "no");
      // Only the flag is cleared. Any disc_type, disc_value, disc_indiv_total or newtotal already
      // on the row stay as they were.
      outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values, "_id" + " = '" + rowId + "' ",
                                        new String[]{});


    } else {
      // The flag, type and value are written first, so the formula branches below can overwrite
      // type and value with the same or more specific data.
      values = new ContentValues();
      values.put("disc_thereornot", "yes");
      values.put("disc_type", type);
      values.put("disc_value", value.getText()
                                    .toString());
      outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values, "_id" + " = '" + rowId + "' ",
                                        new String[]{});
      // Percentage path; every other spinner text takes the flat path below.
      if (type.toString()
              .equals("%")) {

        // The percentage is applied only when disc_variable is shown and not empty; otherwise just
        // the flag, type and value written above remain.
        if (value.getVisibility() == View.VISIBLE) {
          if (!value.getText()
                    .toString()
                    .equals("")) {
            // Line gross is price times rate. Example: price 40, rate 3, value 10; gross 120, one
            // percent is 1.20, the discount is 12.00 and the new total is 108.00.
            float price1 = (Float.parseFloat(priceInput.getText()
                                                       .toString())
                            * Float.parseFloat(outerListener.rateField.getText()
                                                                      .toString()));
            float price_calculate = (price1 / 100);
            String price_calculate1 = String.format("%.2f", (price_calculate * Float.parseFloat(value.getText()
                                                                                                     .toString())));
            // The discount is shown with a leading minus in the popup's disc_price view.
            price.setText("-" + price_calculate1);
            float newtotal = (price1 - (price_calculate * Float.parseFloat(value.getText()
                                                                                .toString())));
            String newtotal1 = String.format("%.2f", newtotal);
            ContentValues values50 = new ContentValues();
            values50.put("disc_indiv_total", price_calculate1);
            values50.put("newtotal", newtotal1);
            values50.put("disc_value", value.getText()
                                            .toString());
            // The type is stored as the literal "%", matching the test above.
            values50.put("disc_type", "%");
            outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values50, "_id" + " = '" + rowId + "' "
                , new String[]{});
          }
        }

      } else {
        // Flat path with no visibility or empty check, so disc_variable must hold a number here.
        // The discount is value times price, not times rate. Example: price 40, rate 3, value 2;
        // gross 120, discount 80.00, new total 40.00.
        float price1 = (Float.parseFloat(priceInput.getText()
                                                   .toString())
                        * Float.parseFloat(outerListener.rateField.getText()
                                                                  .toString()));
        String price_calculate1 = String.format("%.2f", (Float.parseFloat(value.getText()
                                                                               .toString())
                                                         * Float.parseFloat(priceInput.getText()
                                                                                      .toString())));

        // Shown the same way as the percentage discount, with a leading minus.
        price.setText("-" + price_calculate1);
        float newtotal = (price1 - (Float.parseFloat(value.getText()
                                                          .toString()) * Float.parseFloat(priceInput.getText()
                                                                                                    .toString())));
        String newtotal1 = String.format("%.2f", newtotal);
        ContentValues values50 = new ContentValues();
        values50.put("disc_indiv_total", price_calculate1);
        values50.put("newtotal", newtotal1);
        values50.put("disc_value", value.getText()
                                        .toString());
        // Here the stored type comes from disc_spinner rather than typeSpinner.
        values50.put("disc_type", spinner.getSelectedItem()
                                         .toString());
        outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values50, "_id" + " = '" + rowId + "' ",
                                          new String[]{});

      }

    }
    // Same displayquantity view as quan. quantityamt keeps the popup's quantity before the next
    // line replaces that text.
    EditText amount1 = (EditText) outerListener.fragment.popupDialog.findViewById(R.id.displayquantity);
    String quantityamt = amount1.getText()
                                .toString();
    // quantityField's text is the second quantity tested below; both texts must parse as floats.
    String quantityamt1 = outerListener.quantityField.getText().toString();
    // After this the popup shows quantityField's value, while quantityamt still holds what the
    // popup showed before.
    amount1.setText(quantityamt1);
    // The line is removed when either quantity is zero or negative; the update path runs only when
    // both are positive.
    if ((Float.parseFloat(quantityamt1)) <= 0
        || ((Float.parseFloat(quantityamt)) <= 0)) {

      EditText amount3 = (EditText) outerListener.fragment.popupDialog.findViewById(R.id.displayquantity);
      String quantityamt3 = amount3.getText()
                                   .toString();


      // Clears the views held by the enclosing listener before the row goes away.
      outerListener.container.removeAllViews();
      outerListener.addonContainer.removeAllViews();
      String selection = "_id" + " = '" + rowId + "' ";
      String[] selectionArgs = {};
      // Removes the line itself. The table's payment table is then emptied completely, so any
      // payment saved for the table is dropped along with it.
      outerListener.fragment.salesDb.delete("Table" + outerListener.fragment.tableNumber, selection, selectionArgs);
      outerListener.fragment.salesDb.delete("Table" + outerListener.fragment.tableNumber + "payment", null, null);
      // Items is read by column position: column 3 is the stock and column 0 the id. If no row
      // matches, itemStock and stockItemId keep the values from an earlier click.
      Cursor cursor5 = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Items" + " WHERE "
                                                          + "itemname" + " = ?",
                                                          new String[]{String.valueOf(outerListener.itemNameView)});
      if (cursor5.moveToFirst()) {
        String rowid1 = cursor5.getString(3);
        outerListener.fragment.itemStock = Float.parseFloat(rowid1);
      }
      cursor5.close();
      Cursor cursor51 = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Items" + " WHERE "
                                                           + "itemname" + " = ?",
                                                           new String[]{String.valueOf(outerListener.itemNameView)});
      if (cursor51.moveToFirst()) {
        String rowid1 = cursor51.getString(0);
        outerListener.fragment.stockItemId = rowid1;
      }
      cursor51.close();
      // The whole baseQuantity returns to stock. Example: stock 18 and base 2 give 20.
      float newstock12 = outerListener.fragment.itemStock + Float.parseFloat(baseQuantity);
      ContentValues values13 = new ContentValues();
      values13.put("stockquan", newstock12);
      String selection13 = "_id" + " = '" + outerListener.fragment.stockItemId + "' ";

      // The stock goes through the provider and is then announced with a change URI keyed by the
      // item's id.
      outerListener.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
      outerListener.fragment.getContentResolver()
                            .update(outerListener.fragment.tableUri, values13, selection13, new String[]{});
      outerListener.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                                                   .path("Items")
                                                   .appendQueryParameter("operation", "update")
                                                   .appendQueryParameter("_id", outerListener.fragment.stockItemId).build();
      outerListener.fragment.getContentResolver()
                            .notifyChange(outerListener.fragment.changeUri, null);
      // The popup is closed. The view fields set next are set again after both paths, before
      // clickedw runs.
      outerListener.fragment.popupDialog.dismiss();
      outerListener.fragment.tableListView = (HListView) outerListener.fragment.findViewById(R.id.tablegridview);
      LayoutInflater vi11 = (LayoutInflater) outerListener.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      outerListener.fragment.tableCellView = vi11.inflate(R.layout.tables_listview, null);
    } else {
      // Update path. The stock on hand and the item id are read first because both stock branches
      // below use them.
      Cursor cursor5 = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Items" + " WHERE "
                                                          + "itemname" + " = ?",
                                                          new String[]{String.valueOf(outerListener.itemNameView)});
      if (cursor5.moveToFirst()) {
        String rowid1 = cursor5.getString(3);
        outerListener.fragment.itemStock = Float.parseFloat(rowid1);
      }
      cursor5.close();
      Cursor cursor9 = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Items" + " WHERE "
                                                          + "itemname" + " = ?",
                                                          new String[]{String.valueOf(outerListener.itemNameView)});
      if (cursor9.moveToFirst()) {
        outerListener.fragment.stockItemId = cursor9.getString(0);
      }
      cursor9.close();

      // itemLineId takes the id of the first sales row with this item name.
      Cursor cursor4 = outerListener.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + outerListener.fragment.tableNumber + " WHERE "
                                                           + "itemname" + " = ?",
                                                           new String[]{String.valueOf(outerListener.itemNameView)});
      if (cursor4.moveToFirst()) {
        String rowid1 = cursor4.getString(0);
        outerListener.fragment.itemLineId = rowid1;
      }
      cursor4.close();
      // childLineId is the first row for this item whose parentid is the edited line;
      // Integer.parseInt needs a whole-number id.
      Cursor cursor13 = outerListener.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + outerListener.fragment.tableNumber + " WHERE "
                                                            + "itemname" + " = ? AND "
                                                            + "parentid" + " = ?",
                                                            new String[]{String.valueOf(outerListener.itemNameView),
                                                                         String.valueOf(outerListener.fragment.lineId)});
      if (cursor13.moveToFirst()) {
        String docId = cursor13.getString(0);
        outerListener.fragment.childLineId = Integer.parseInt(docId);
      }
      cursor13.close();
      // The popup closes before the line is rewritten, so the popup's views are not updated after
      // this point.
      outerListener.fragment.popupDialog.dismiss();
      // A lower new quantity returns stock. Example: base 5 and new 3 give stockAmount 2, and a
      // stock of 18 becomes 20. An equal quantity falls to the else branch, where the difference
      // is 0.
      if (Float.parseFloat(baseQuantity)
          > Float.parseFloat(quantityamt)) {
        outerListener.fragment.stockAmount = (Float.parseFloat(baseQuantity))
                                    - Float.parseFloat(quantityamt);
        outerListener.fragment.quantityDifference = (Float.parseFloat(baseQuantity))
                                    - Float.parseFloat(quantityamt);
        // quantityField now shows the popup's old quantity, the reverse of the swap made before
        // the delete test.
        outerListener.quantityField.setText(quantityamt);
        // Base line total uses the enclosing listener's unitPrice, not the fragment's. Example: 3
        // × 4.5 gives 13.5.
        String quantity4 = (String.valueOf(Float.parseFloat(outerListener.quantityField.getText()
                                                                                       .toString())
                                           * outerListener.unitPrice));
        Float quantityamt12 = Float.parseFloat(quantity4);
        outerListener.totalView.setText(outerListener.fragment.currencySymbol);
        // This value is replaced at the end of the branch by the total with add-ons included.
        outerListener.totalView.setText(String.format("%.2f",
                                                      quantityamt12));

        // The stock is raised by the difference worked out above.
        float newstock1 = outerListener.fragment.itemStock + outerListener.fragment.stockAmount;
        Cursor cursor = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Items" + " WHERE "
                                                           + "itemname" + " = ?",
                                                           new String[]{String.valueOf(outerListener.itemNameView)});
        if (cursor.moveToFirst()) {
          // Column 3 gives the stock and column 2 the rate; the rate sets the line total below.
          outerListener.fragment.stockOnHand = Float.parseFloat(cursor.getString(3));
          outerListener.fragment.itemRate = Float.parseFloat(cursor.getString(2));
        }
        cursor.close();
        // Example: quantity 3 at rate 40 gives "120.00".
        float d5 = Float.parseFloat(quantityamt)
                   * outerListener.fragment.itemRate;
        String f4 = String.format("%.2f", d5);
        ContentValues values1 = new ContentValues();
        values1.put("quantity", quantityamt);
        values1.put("add_note", disc_variable_note.getText()
                                                  .toString());
        values1.put("total", f4);
        // The same quantity, note and total go to the line and then to every row whose parentid is
        // the line, so add-on rows get the parent's total until the loop below recomputes it.
        outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values1, "_id" + " = '" + outerListener.fragment.lineId + "' ",
                                          new String[]{});
        outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values1, "parentid" + " = '" + outerListener.fragment.lineId + "' ",
                                          new String[]{});
        // Payments are cleared because the table's totals change.
        outerListener.fragment.salesDb.delete("Table" + outerListener.fragment.tableNumber + "payment", null, null);
        ContentValues values33 = new ContentValues();
        values33.put("stockquan", newstock1);
        String selection33 = "_id" + " = '" + outerListener.fragment.stockItemId + "' ";

        outerListener.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        outerListener.fragment.getContentResolver()
                              .update(outerListener.fragment.tableUri, values33, selection33, new String[]{});
        outerListener.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                                                     .path("Items")
                                                     .appendQueryParameter("operation", "update")
                                                     .appendQueryParameter("_id", outerListener.fragment.stockItemId).build();
        outerListener.fragment.getContentResolver()
                              .notifyChange(outerListener.fragment.changeUri, null);
        // setstock_transfer is called once for each entry in storeList, and each call gets the same
        // difference.
        for (int i = 0; i < outerListener.fragment.storeList.size(); i++) {
          outerListener.fragment.setstock_transfer(outerListener.itemNameView, String.valueOf(outerListener.fragment.stockAmount),
                                                   outerListener.fragment.storeList.get(i), "qty_dec");

        }
        // Items_Virtual is updated directly with the same stock, matching on docid instead of _id.
        outerListener.fragment.db.update("Items_Virtual", values33, "docid" + " = '" + outerListener.fragment.stockItemId + "' ",
                                         new String[]{});

        // Every row's total is recomputed as column 3 times column 1 and overwrites the totals
        // written above. Example: 60 × 2 gives 120.00.
        Cursor cursor1 = outerListener.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + outerListener.fragment.tableNumber +
                                                             " ", null);
        if (cursor1.moveToFirst()) {
          do {
            String rowid = cursor1.getString(0);
            String quantity_one = cursor1.getString(1);
            String price_one = cursor1.getString(3);
            float price_net = (Float.parseFloat(price_one) * Float.parseFloat(quantity_one));
            String price_net1 = String.format("%.2f", price_net);
            ContentValues values2 = new ContentValues();
            values2.put("total", price_net1);
            outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values2, "_id" + " = '" + rowid + "' ",
                                              new String[]{});
          } while (cursor1.moveToNext());
        }
        cursor1.close();
        // Reset first, so the displayed total adds nothing when no add-on rows match.
        outerListener.fragment.unitPrice = 0;
        // The sum query inside this loop does not depend on the outer row, so each pass gives the
        // same result and unitPrice ends as that single sum.
        Cursor cursor11 = outerListener.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + outerListener.fragment.tableNumber + " WHERE "
                                                              + "itemname" + " = ?",
                                                              new String[]{String.valueOf(outerListener.itemNameView)});
        if (cursor11.moveToFirst()) {
          do {
            String quantity_one = cursor11.getString(3);
            String rowid = cursor11.getString(0);
            Cursor curson = outerListener.fragment.salesDb.rawQuery("SELECT Sum(total) FROM " + "Table" + outerListener.fragment.tableNumber
                                                                + " WHERE " + "parent" + " = ?" + " AND "
                                                                + "parentid" + " = ?",
                                                                new String[]{String.valueOf(outerListener.itemNameView),
                                                                             String.valueOf(outerListener.fragment.lineId)});
            // unitPrice is the edited line lineId's own add-on sum, read as a float, so 12.75 stays 12.75.
            if (curson.moveToFirst()) {
              do {
                String total_int = String.valueOf(curson.getFloat(0));
                outerListener.fragment.unitPrice = Float.parseFloat(total_int);

              } while (curson.moveToNext());
            }
            curson.close();
          } while (cursor11.moveToNext());
        }
        cursor11.close();

        String quantity4_comb = quantity4;
        // Displayed total is the base total plus the add-on sum. Example: 13.5 + 6.25 is shown as
        // the currency symbol followed by "19.75".
        Float q1 = Float.parseFloat(quantity4_comb);
        q1 = q1 + outerListener.fragment.unitPrice;
        outerListener.totalView.setText(outerListener.fragment.currencySymbol);
        outerListener.totalView.append(String.format("%.2f",
                                                     q1));


        Cursor cursor31 = outerListener.fragment.salesDb.rawQuery("Select * from Table" + outerListener.fragment.tableNumber + " WHERE " + "itemname"
                                                              + " = ?",
                                                              new String[]{String.valueOf(outerListener.itemNameView)});
        if (cursor31.moveToFirst()) {
          String text = cursor31.getString(15);
          String disc = cursor31.getString(14);
          TextView discc = new TextView(outerListener.fragment);
          discc.setText(disc);
          discc.getText()
               .toString()
               .equals("no");
        }
        cursor31.close();
      } else {
        // Covers a higher or equal new quantity. Example: base 3 and new 5 give stockAmount 2, and
        // a stock of 20 becomes 18; equal quantities give 0.
        outerListener.fragment.stockAmount = Float.parseFloat(quantityamt)
                                    - Float.parseFloat(baseQuantity);
        outerListener.fragment.quantityDifference = Float.parseFloat(quantityamt)
                                    - Float.parseFloat(baseQuantity);
        outerListener.quantityField.setText(quantityamt);
        String quantity4 = (String.valueOf(Float.parseFloat(outerListener.quantityField.getText()
                                                                                       .toString())
                                           * outerListener.unitPrice));
        Float quantityamt12 = Float.parseFloat(quantity4);
        // Here the symbol is kept and the number appended after it.
        outerListener.totalView.setText(outerListener.fragment.currencySymbol);
        outerListener.totalView.append(String.format("%.2f",
                                                     quantityamt12));

        // Stock falls by the difference, the mirror of the decrease branch.
        float newstock1 = outerListener.fragment.itemStock - outerListener.fragment.stockAmount;
        Cursor cursor = outerListener.fragment.db.rawQuery("SELECT * FROM " + "Items" + " WHERE "
                                                           + "itemname" + " = ?",
                                                           new String[]{String.valueOf(outerListener.itemNameView)});
        if (cursor.moveToFirst()) {
          outerListener.fragment.stockOnHand = Float.parseFloat(cursor.getString(3));
          outerListener.fragment.itemRate = Float.parseFloat(cursor.getString(2));
        }
        cursor.close();
        float d5 = Float.parseFloat(quantityamt)
                   * outerListener.fragment.itemRate;
        String f4 = String.format("%.2f", d5);
        ContentValues values1 = new ContentValues();
        // Same line and child writes as the decrease branch, with the new quantity and a
        // rate-based total.
        values1.put("quantity", quantityamt);
        values1.put("add_note", disc_variable_note.getText()
                                                  .toString());
        values1.put("total", f4);
        outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values1, "_id" + " = '" + outerListener.fragment.lineId + "' ",
                                          new String[]{});
        outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values1, "parentid" + " = '" + outerListener.fragment.lineId + "' ",
                                          new String[]{});
        outerListener.fragment.salesDb.delete("Table" + outerListener.fragment.tableNumber + "payment", null, null);
        ContentValues values33 = new ContentValues();
        values33.put("stockquan", newstock1);
        String selection33 = "_id" + " = '" + outerListener.fragment.stockItemId + "' ";

        outerListener.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        outerListener.fragment.getContentResolver()
                              .update(outerListener.fragment.tableUri, values33, selection33, new String[]{});
        outerListener.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                                                     .path("Items")
                                                     .appendQueryParameter("operation", "update")
                                                     .appendQueryParameter("_id", outerListener.fragment.stockItemId).build();
        outerListener.fragment.getContentResolver()
                              .notifyChange(outerListener.fragment.changeUri, null);
        // Each store gets a "qty_inc" transfer of the same stockAmount, one call per storeList
        // entry.
        for (int i = 0; i < outerListener.fragment.storeList.size(); i++) {
          outerListener.fragment.setstock_transfer(outerListener.itemNameView, String.valueOf(outerListener.fragment.stockAmount),
                                                   outerListener.fragment.storeList.get(i), "qty_inc");

        }
        // Keeps Items_Virtual in step with the provider write to Items, matching on docid.
        outerListener.fragment.db.update("Items_Virtual", values33, "docid" + " = '" + outerListener.fragment.stockItemId + "' ",
                                         new String[]{});

        // Totals are recomputed for every row, exactly as in the decrease branch.
        Cursor cursor1 = outerListener.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + outerListener.fragment.tableNumber +
                                                             " ", null);
        if (cursor1.moveToFirst()) {
          do {
            String rowid = cursor1.getString(0);
            String quantity_one = cursor1.getString(1);
            String price_one = cursor1.getString(3);
            float price_net = (Float.parseFloat(price_one) * Float.parseFloat(quantity_one));
            String price_net1 = String.format("%.2f", price_net);
            ContentValues values2 = new ContentValues();
            values2.put("total", price_net1);
            outerListener.fragment.salesDb.update("Table" + outerListener.fragment.tableNumber, values2, "_id" + " = '" + rowid + "' ",
                                              new String[]{});
          } while (cursor1.moveToNext());
        }
        cursor1.close();
        // Reset so the displayed total falls back to the base amount when no add-on sum is read.
        outerListener.fragment.unitPrice = 0;
        Cursor cursor11 = outerListener.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + outerListener.fragment.tableNumber + " WHERE "
                                                              + "itemname" + " = ?",
                                                              new String[]{String.valueOf(outerListener.itemNameView)});
        if (cursor11.moveToFirst()) {
          do {
            String quantity_one = cursor11.getString(3);
            String rowid = cursor11.getString(0);
            Cursor curson = outerListener.fragment.salesDb.rawQuery("SELECT Sum(total) FROM " + "Table" + outerListener.fragment.tableNumber
                                                                + " WHERE " + "parent" + " = ?" + " AND "
                                                                + "parentid" + " = ?",
                                                                new String[]{String.valueOf(outerListener.itemNameView),
                                                                             String.valueOf(outerListener.fragment.lineId)});
            if (curson.moveToFirst()) {
              do {
                String total_int = String.valueOf(curson.getFloat(0));
                outerListener.fragment.unitPrice = Float.parseFloat(total_int);

              } while (curson.moveToNext());
            }
            curson.close();
          } while (cursor11.moveToNext());
        }
        cursor11.close();
        String quantity4_comb = quantity4;
        Float q1 = Float.parseFloat(quantity4_comb);
        // Example: base 22.5 plus add-ons 4 is shown as the currency symbol followed by "26.50".
        q1 = q1 + outerListener.fragment.unitPrice;
        outerListener.totalView.setText(outerListener.fragment.currencySymbol);
        outerListener.totalView.append(String.format("%.2f",
                                                     q1));


        Cursor cursor31 = outerListener.fragment.salesDb.rawQuery("Select * from Table" + outerListener.fragment.tableNumber + " WHERE " + "itemname"
                                                              + " = ?",
                                                              new String[]{String.valueOf(outerListener.itemNameView)});
        if (cursor31.moveToFirst()) {
          String text = cursor31.getString(15);
          String disc = cursor31.getString(14);
          TextView discc = new TextView(outerListener.fragment);
          discc.setText(disc);
          discc.getText()
               .toString()
               .equals("no");
        }
        cursor31.close();
      }
    }


    // Runs after both the delete and update paths, so the table list is always rebuilt from the
    // new rows.
    outerListener.fragment.tableListView = (HListView) outerListener.fragment.findViewById(R.id.tablegridview);
    LayoutInflater vi1 = (LayoutInflater) outerListener.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    outerListener.fragment.tableCellView = vi1.inflate(R.layout.tables_listview, null);

    // Redraws the selected table from fresh views, then the running total and item count are
    // recomputed and the keyboard is hidden.
    outerListener.fragment.clickedw(outerListener.fragment.tableListView, outerListener.fragment.tableCellView, outerListener.fragment.selectedTable, 1L);
    outerListener.fragment.totalup();
    outerListener.fragment.displaytotalitems();
    BeveragesMenuFragment_Dine.donotshowKeyboard(outerListener.fragment);
  }
}
