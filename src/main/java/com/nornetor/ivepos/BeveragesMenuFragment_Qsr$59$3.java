/*
 * Runs on a click and commits the values from an edit dialog for one row of the table named
 * "Table" plus table_id. It checks the discount, writes the new price, then moves the change in
 * quantity into or out of item stock and ingredient stock. The Stockcontrol setting picks the
 * path. With "Off" the change is saved without stock checks. Otherwise an increase beyond the
 * item's stock or any ingredient's stock is refused first. Both paths then write ingredient stock
 * and the discount fields, and then either delete the row when a quantity is zero or less, or
 * rewrite its quantity, stock and on-screen totals. Fields on this$1 and this$1.this$0, such as
 * itemStock, stockQuantity, id and quantityDiff, are set by earlier steps and read by later ones
 * in the same click, so the order of the queries matters.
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

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Keeps the values it needs at click time in final fields; onClick does all the work on the UI
 * thread, with every query and write done inline.
 */
class BeveragesMenuFragment_Qsr$59$3 implements View.OnClickListener
{
  /**
   * Supplies itemName, itemRowId, parentRowId, unitPrice and the row's quantity, amount, price,
   * discount and total views. Its this$0 serves as the Context for toasts and new TextViews and
   * holds db, db1, dialog, table_id and the stock fields this click sets and reads.
   */
  final BeveragesMenuFragment_Qsr$59 this$1;
  /**
   * Its position, 0 or 1, picks the cap used in validation, while its selected item's text later
   * decides between the percentage and the flat discount math; on deletion it is hidden.
   */
  final Spinner val$typeSpinner;
  /**
   * Read only as text: tested against "" and "0" to decide whether a discount is stored, and
   * parsed for the validation caps.
   */
  final EditText val$discountInput;
  /**
   * Parsed as the ceiling for a flat discount; its raw text is also appended to the total view
   * after an increase.
   */
  final TextView val$priceText;
  /**
   * Baseline quantity for the ingredient stock math and the out-of-stock test; the dialog quantity
   * is compared with it to tell an increase from a decrease.
   */
  final String val$quantityValue;
  /**
   * Its text is the quantity multiplied into both discount formulas.
   */
  final EditText val$quantityField;
  /**
   * Baseline for the item stock change: the gap between it and the new quantity moves stock, and
   * on deletion its whole value is added back.
   */
  final String val$previousValue;
  /**
   * Note text saved with the quantity on the path taken when stock control is "Off"; the other
   * path reads the dialog's add_note field instead.
   */
  final EditText val$noteInput1;

  /**
   * Stores the eight arguments without checks; a null view or string only surfaces as an exception
   * inside onClick.
   */
  BeveragesMenuFragment_Qsr$59$3(BeveragesMenuFragment_Qsr$59 param59, Spinner paramSpinner, EditText paramEditText1, TextView paramTextView, String paramString1, EditText paramEditText2, String paramString2, EditText paramEditText3)
  {
    this.this$1 = param59;
    this.val$typeSpinner = paramSpinner;
    this.val$discountInput = paramEditText1;
    this.val$priceText = paramTextView;
    this.val$quantityValue = paramString1;
    this.val$quantityField = paramEditText2;
    this.val$previousValue = paramString2;
    this.val$noteInput1 = paramEditText3;
  }

  /**
   * Order per click: validate the discount, write the price, load item stock and the stock-control
   * flag, then branch. Each branch adjusts ingredient stock, stores the discount, and finally
   * removes the row or rewrites its quantity and linked stock. Every parse uses Float.parseFloat
   * or Integer.parseInt on view or column text, so empty or non-numeric text throws partway
   * through and leaves the writes already made in place.
   */
  public void onClick(View v) {
    // Position 0 means percentage and 1 means flat amount for the caps below; any other position
    // skips both caps.
    int selected = this.val$typeSpinner.getSelectedItemPosition();
    // Index 0 of the type spinner is read as a percentage and is capped at 100; index 1 is read as
    // a flat amount and is capped at the value shown in the price text. Both sides call
    // Float.parseFloat, so a non-numeric discount or price throws NumberFormatException before
    // anything is saved. An empty discount skips these caps and is saved as no discount.
    if ((!this.val$discountInput.getText().toString().equals("")) && (((Float.parseFloat(this.val$discountInput.getText().toString()) > 100.0F) && (selected == 0))
        || ((Float.parseFloat(this.val$discountInput.getText().toString()) > Float.parseFloat(this.val$priceText.getText().toString())) && (selected == 1))))
    {
      // Nothing is written on this path and the dialog is not dismissed, so the value can be
      // corrected and the click repeated.
      Toast.makeText(this$1.this$0, "Enter lesser value", Toast.LENGTH_SHORT).show();
    }
    else
    {
      // The price is written before either branch. The later "Out of stock" and
      // ingredient-shortfall exits therefore still keep the new price.
      ContentValues updateValues = new ContentValues();
      updateValues.put("price", this$1.this$0.newPrice);
      // Matches the one row whose _id equals itemRowId; the same filter pattern is used for the
      // per-row writes below.
      String strFilterPrice = "_id = '" + this$1.val$itemRowId + "' ";
      // An empty whereArgs array is passed because the id is already inside the filter text.
      this$1.this$0.db1.update("Table" + this$1.this$0.table_id, updateValues, strFilterPrice, new String[0]);

      // Stays empty if Stockcontrol returns no row with _id 1; empty text is not "Off", so the
      // stock-checked branch is then taken.
      String stockstatus = "";

      // itemStock is loaded here because the out-of-stock test in the checked branch reads it.
      // Column 3 is the stock figure and column 0 the item number. With no matching Items row,
      // both owner fields keep their earlier values.
      Cursor cur = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
      if (cur.moveToFirst()) {
        String paid = cur.getString(3);
        // Float.parseFloat throws on a null or empty column, ending the click with only the price
        // written.
        this$1.this$0.itemStock = Float.parseFloat(paid);
        String itemNo = cur.getString(0);
        this$1.this$0.itemNumber = Integer.parseInt(itemNo);
      }
      // Each cursor is closed right after use, before the variable is reused for the next query.
      cur.close();

      // The loop keeps column 1 of the last row returned, so if several rows share _id 1 the final
      // one decides the mode.
      cur = this$1.this$0.db.rawQuery("SELECT * FROM Stockcontrol WHERE _id='1' ", null);
      if (cur.moveToFirst()) {
        do {
          stockstatus = cur.getString(1);
        }
        while (cur.moveToNext());
      }
      cur.close();

      // The match is exact and case-sensitive. Only the text "Off" selects the unchecked path;
      // "off" or any other text selects the checked path below.
      if (stockstatus.toString().equals("Off")) {
        // displayquantity holds the new quantity typed in the dialog; it is read here before later
        // code resets the field.
        EditText displayquantity = (EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity);

        // Ingredient stock is touched only when the status text is "Activated" and the ingredient
        // count exceeds ingredientlessthan. Both go through Integer.parseInt, so "2.5" or empty
        // text throws. Example: count "4" with limit "3" enables the writes; count "3" does not.
        if ((this$1.this$0.ingredientstatus.getText().toString().equals("Activated")) && (Integer.parseInt(this$1.this$0.ingredientcount.getText().toString()) > Integer.parseInt(this$1.this$0.ingredientlessthan))) {
          // One row per ingredient of this item: column 1 names the ingredient, column 3 is
          // multiplied by the change in quantity, and column 4 is the stock it is taken from or
          // returned to.
          Cursor curlhis = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { this$1.val$itemName });
          if (curlhis.moveToFirst()) {
            do {
              curlhis.getString(0);
              String ingredientnamelhis = curlhis.getString(1);
              curlhis.getString(4);
              curlhis.getString(0);
              String quantitylhis = curlhis.getString(3);
              String stocklhis = curlhis.getString(4);

              // Wrapping in TextViews turns a null column into empty text, since TextView.setText
              // shows null as "". The two checks below then replace empty text with "0", so the
              // parses never see null.
              TextView listquantitylhis = new TextView(this$1.this$0);
              listquantitylhis.setText(quantitylhis);
              TextView stockquantitylhis = new TextView(this$1.this$0);
              stockquantitylhis.setText(stocklhis);

              if (listquantitylhis.getText().toString().equals("")) {
                listquantitylhis.setText("0");
              }
              if (stockquantitylhis.getText().toString().equals("")) {
                stockquantitylhis.setText("0");
              }
              // Strictly greater means an increase and takes stock away. An equal quantity falls
              // to the else branch, where the difference is zero and the stock is written back
              // unchanged.
              if (Float.parseFloat(displayquantity.getText().toString()) > Float.parseFloat(this.val$quantityValue)) {
                float quandiff = Float.parseFloat(displayquantity.getText().toString()) - Float.parseFloat(this.val$quantityValue);
                float totallist = Float.parseFloat(listquantitylhis.getText().toString()) * quandiff;
                // Example: column 3 = 0.5, new quantity 4, old 2, stock 10. quandiff is 2 and
                // totallist 1, so toadd is 9, stored as "9.00". This path does no stock check, so
                // the result can go below zero.
                float toadd = Float.parseFloat(stockquantitylhis.getText().toString()) - totallist;

                ContentValues values = new ContentValues();
                // The stock is stored as text with two decimals.
                values.put("currnet_stock", String.format("%.2f", Float.valueOf(toadd)));

                String strFilter = "ingredient_name = ?";
                this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                // The filter is only the ingredient name, so every Ingredient_items_list row
                // sharing this ingredient, for any item, receives the same new stock value.
                this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values, strFilter, new String[] { ingredientnamelhis });
                // The notify URI carries the table as its path plus operation=update and the
                // changed key as query parameters; observers registered for that URI are told of
                // the change.
                this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientnamelhis).build();
                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);

                // Copies the same value into each Ingredients row with this name, updating by that
                // row's _id and notifying once per row, so both tables hold the same figure.
                Cursor cur21 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { ingredientnamelhis });
                if (cur21.moveToFirst()) {
                  do {
                    String ingredient_ingreid = cur21.getString(0);
                    ContentValues values1 = new ContentValues();
                    values1.put("current_stock", String.format("%.2f", Float.valueOf(toadd)));
                    String strFilter1 = "_id = '" + ingredient_ingreid + "'";
                    this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                    this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values1, strFilter1, new String[0]);
                    this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredient_ingreid).build();
                    this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
                  } while (cur21.moveToNext());
                }
                cur21.close();
              }
              else
              {
                float qua2 = Float.parseFloat(this.val$quantityValue) - Float.parseFloat(displayquantity.getText().toString());
                // Example: column 3 = 0.5, old quantity 4, new 1, stock 9. qua2 is 3 and add1 =
                // 1.5 + 9 = 10.5, stored as "10.50". With equal quantities qua2 is 0 and add1
                // equals the stock.
                float add1 = Float.parseFloat(listquantitylhis.getText().toString()) * qua2 + Float.parseFloat(stockquantitylhis.getText().toString());

                ContentValues values1 = new ContentValues();
                values1.put("currnet_stock", String.format("%.2f", Float.valueOf(add1)));

                String strFilter1 = "ingredient_name = ?";
                this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values1, strFilter1, new String[] { ingredientnamelhis });
                this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientnamelhis).build();
                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);

                Cursor cur22 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { ingredientnamelhis });
                if (cur22.moveToFirst()) {
                  do {
                    String ingredient_ingreid1 = cur22.getString(0);
                    ContentValues values11 = new ContentValues();
                    values11.put("current_stock", String.format("%.2f", Float.valueOf(add1)));
                    String strFilter11 = "_id = '" + ingredient_ingreid1 + "'";
                    this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                    this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values11, strFilter11, new String[0]);
                    this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredient_ingreid1).build();
                    this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
                  } while (cur22.moveToNext());
                }
                cur22.close();
              }

            } while (curlhis.moveToNext());
          }
          curlhis.close();
        }

        // disc_spinner, disc_variable and disc_price are looked up in the dialog at click time;
        // the discount math below reads and writes them.
        TextView price = (TextView)this$1.this$0.dialog.findViewById(R.id.price);
        Spinner disc_spinner = (Spinner)this$1.this$0.dialog.findViewById(R.id.disc_spinner);
        EditText disc_variable = (EditText)this$1.this$0.dialog.findViewById(R.id.disc_variable);
        TextView disc_price = (TextView)this$1.this$0.dialog.findViewById(R.id.disc_price);

        // Unlike the validation, which goes by spinner position, this goes by the selected item's
        // text: "%" runs the percentage math and any other text runs the flat math.
        String selct = this.val$typeSpinner.getSelectedItem().toString();
        // Only the exact texts "" and "0" count as no discount; "0.0" or "00" take the else path
        // and are stored as a discount.
        if ((this.val$discountInput.getText().toString().equals("")) || (this.val$discountInput.getText().toString().equals("0"))) {
          ContentValues ur = new ContentValues();
          ur.put("disc_thereornot", "no");
          // Discount fields live on the row whose _id is parentRowId, which can differ from the
          // itemRowId row used for price and quantity.
          String strFilter = "_id = '" + this$1.val$parentRowId + "' ";
          this$1.this$0.db1.update("Table" + this$1.this$0.table_id, ur, strFilter, new String[0]);
        }
        else {
          ContentValues values1 = new ContentValues();
          // The flag, type and value are written before the type-specific block, so they are saved
          // even when that block writes nothing.
          values1.put("disc_thereornot", "yes");
          values1.put("disc_type", selct);
          // The stored value comes from disc_variable in the dialog, while the empty test above
          // read discountInput.
          values1.put("disc_value", disc_variable.getText().toString());
          String strFilterlht = "_id = '" + this$1.val$parentRowId + "' ";
          this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterlht, new String[0]);

          if (selct.toString().equals("%")) {
            // A hidden or empty discount field saves only
            // the flag, the type and the value written just above.
            if ((disc_variable.getVisibility() == View.VISIBLE) && (!disc_variable.getText().toString().equals("")))
            {
              // Example: quantityField 2 and priceView 50 give dis5 100 and dis12 1. A discount of
              // 10 gives dis7 "10.00" and dis8 "90.00", stored as disc_indiv_total and newtotal.
              float dis5 = Float.parseFloat(this.val$quantityField.getText().toString()) * Float.parseFloat(this$1.val$priceView.getText().toString());
              float dis12 = dis5 / 100.0F;

              String dis7 = String.format("%.2f", Float.valueOf(Float.parseFloat(disc_variable.getText().toString()) * dis12));

              // The minus sign is only on screen; the stored disc_indiv_total is the positive
              // figure.
              disc_price.setText("-" + dis7);

              String dis8 = String.format("%.2f", Float.valueOf(dis5 - dis12 * Float.parseFloat(disc_variable.getText().toString())));

              ContentValues values = new ContentValues();
              values.put("disc_indiv_total", dis7);
              values.put("newtotal", dis8);
              values.put("disc_value", disc_variable.getText().toString());
              values.put("disc_type", "%");
              String strFilteringh = "_id = '" + this$1.val$parentRowId + "' ";
              // Rewrites disc_value and disc_type on the same parentRowId row together with the
              // computed totals.
              this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values, strFilteringh, new String[0]);
            }
          }
          else
          {
            // The flat value is applied per unit. Example: quantityField 2, priceView 50, discount
            // 5 give dis3 100, dis4 "10.00" and newtotal "90.00".
            float dis3 = Float.parseFloat(this.val$quantityField.getText().toString()) * Float.parseFloat(this$1.val$priceView.getText().toString());

            String dis4 = String.format("%.2f", Float.valueOf(Float.parseFloat(disc_variable.getText().toString()) * Float.parseFloat(this.val$quantityField.getText().toString())));
            disc_price.setText("-" + dis4);

            String dis5 = String.format("%.2f", Float.valueOf(dis3 - Float.parseFloat(disc_variable.getText().toString()) * Float.parseFloat(this.val$quantityField.getText().toString())));

            ContentValues values = new ContentValues();
            values.put("disc_indiv_total", dis4);
            values.put("newtotal", dis5);
            values.put("disc_value", disc_variable.getText().toString());
            // Here the stored type is disc_spinner's text, while the percentage path writes the
            // literal "%".
            values.put("disc_type", disc_spinner.getSelectedItem().toString());
            String strFiltering = "_id = '" + this$1.val$parentRowId + "' ";
            this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values, strFiltering, new String[0]);
          }
        }

        // quantity keeps the typed value before the field is set back to the row's shown quantity
        // s. Swapping these two steps would make quantity equal s and lose the entry.
        EditText ds_quantity = (EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity);
        String quantity = ds_quantity.getText().toString();
        String s = this$1.val$quantityView.getText().toString();
        ds_quantity.setText(s);
        // Example: entering "0" or "-1" removes the row, while "3" on a row showing "2" updates
        // it. Empty text in either throws NumberFormatException here.
        if ((Float.parseFloat(s) <= 0.0F) || ((Float.parseFloat(quantity) <= 0.0F))) {
          ((EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity)).getText().toString();
          // The type spinner is hidden along with the row so the dialog leaves no
          // discount choice on screen.
          this.val$typeSpinner.setVisibility(View.GONE);

          // The delete matches _id alone; rows whose parentid is itemRowId are not part of this
          // statement.
          String strFilter = "_id = '" + this$1.val$itemRowId + "' ";
          this$1.this$0.db1.delete("Table" + this$1.this$0.table_id, strFilter, new String[0]);
          // A null where clause deletes every row of the Table<table_id>payment table, not only
          // rows tied to this item.
          this$1.this$0.db1.delete("Table" + this$1.this$0.table_id + "payment", null, null);

          // The first query supplies the stock from column 3 and the second the _id from column 0;
          // both read the first match only.
          Cursor cu = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
          if (cu.moveToFirst()) {
            String paid = cu.getString(3);
            this$1.this$0.stockQuantity = Float.parseFloat(paid);
          }
          cu.close();

          Cursor cuu = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
          if (cuu.moveToFirst()) {
            this$1.this$0.id = cuu.getString(0);
          }
          cuu.close();

          // The whole previous quantity goes back to stock. Example: stockQuantity 7 and
          // previousValue 3 give final5 10.
          float final5 = this$1.this$0.stockQuantity + Float.parseFloat(this.val$previousValue);
          ContentValues valuesprite1 = new ContentValues();
          valuesprite1.put("stockquan", Float.valueOf(final5));
          String strFilterupdatesa = "_id = '" + this$1.this$0.id + "' ";

          this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
          this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, valuesprite1, strFilterupdatesa, new String[0]);
          this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.id).build();
          this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);

          this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
          this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, valuesprite1, strFilterupdatesa, new String[0]);
          this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.id).build();
          this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);

          // Items_Virtual is matched by docid equal to the Items _id. It is written directly on
          // db, outside the content resolver, so no change notification is sent for it.
          String strFi = "docid = '" + this$1.this$0.id + "' ";
          this$1.this$0.db.update("Items_Virtual", valuesprite1, strFi, new String[0]);
          // The dialog closes only after every write on this path has run.
          this$1.this$0.dialog.dismiss();
        }
        else
        {
          // Refreshes stockQuantity and id from the first Items row with this name; both feed the
          // stock write below.
          Cursor cursor2 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
          if (cursor2.moveToFirst()) {
            this$1.this$0.stockQuantity = Float.parseFloat(cursor2.getString(3));
          }
          cursor2.close();
          Cursor cursor3 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
          if (cursor3.moveToFirst()) {
            this$1.this$0.id = cursor3.getString(0);
          }
          cursor3.close();
          // tableItemId takes the _id of the first row carrying this item name; both it and
          // tableRowId are stored on the owner only.
          Cursor cursor4 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.table_id + " WHERE itemname = ?", new String[] { this$1.val$itemName });
          if (cursor4.moveToFirst()) {
            this$1.this$0.tableItemId = cursor4.getString(0);
          }
          cursor4.close();
          // parentid is compared with itemRowId as text; Integer.parseInt below throws if the
          // matched _id is not an integer.
          Cursor cursor5 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.table_id + " WHERE itemname = ? AND parentid = ?", new String[] { this$1.val$itemName, String.valueOf(this$1.val$itemRowId) });
          if (cursor5.moveToFirst()) {
            this$1.this$0.tableRowId = Integer.parseInt(cursor5.getString(0));
          }
          cursor5.close();
          // Dismissed before the row views are updated; those views belong to this$1, not the
          // dialog, so the steps below still reach them.
          this$1.this$0.dialog.dismiss();
          // Strictly greater means a decrease that returns stock; equal quantities go to the else
          // branch.
          if (Float.parseFloat(this.val$previousValue) > Float.parseFloat(quantity)) {
            this$1.this$0.quantityDiff = Float.parseFloat(this.val$previousValue) - Float.parseFloat(quantity);
            // quantityChange gets the same value as quantityDiff.
            this$1.this$0.quantityChange = Float.parseFloat(this.val$previousValue) - Float.parseFloat(quantity);
            this$1.val$quantityView.setText(quantity);
            // amount is the float product as printed by String.valueOf, not rounded to two places.
            // Example: quantity "3" and unitPrice 2.5 give "7.5", shown after currencyname.
            String amount = String.valueOf(Float.parseFloat(this$1.val$quantityView.getText().toString()) * this$1.val$unitPrice);
            Float amountValue = Float.parseFloat(amount);
            this$1.val$amountView.setText(this$1.this$0.currencyname);
            this$1.val$amountView.append(String.valueOf(amountValue));
            // Example: previousValue 5, quantity 3, stockQuantity 10 give quantityDiff 2 and
            // newStock 12.
            float newStock = this$1.this$0.stockQuantity + this$1.this$0.quantityDiff;
            Cursor cursor6 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
            if (cursor6.moveToFirst()) {
              // itemStock is re-read before the write below, so it holds the stock as it stood
              // before this change.
              this$1.this$0.itemStock = Float.parseFloat(cursor6.getString(3));
            }
            cursor6.close();
            ContentValues values1 = new ContentValues();
            // The same quantity and note go to the row itself and to each row whose parentid is
            // itemRowId, so child rows follow the parent's quantity.
            values1.put("quantity", quantity);
            values1.put("add_note", this.val$noteInput1.getText().toString());
            String strFilterRow = "_id = '" + this$1.val$itemRowId + "' ";
            this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterRow, new String[0]);
            String strFilterChild = "parentid = '" + this$1.val$itemRowId + "' ";
            this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterChild, new String[0]);
            // Clears the whole payment table again after the quantity change.
            this$1.this$0.db1.delete("Table" + this$1.this$0.table_id + "payment", null, null);
            ContentValues values2 = new ContentValues();
            values2.put("stockquan", Float.valueOf(newStock));
            String strFilterItem = "_id = '" + this$1.this$0.id + "' ";
            this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
            this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values2, strFilterItem, new String[0]);
            this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.id).build();
            this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
            // Calls setstock_transfer once per stockTransferList entry with the item name, the
            // difference as text and "qty_dec"; an empty list means no call.
            for (int i = 0; i < this$1.this$0.stockTransferList.size(); i++) {
              this$1.this$0.setstock_transfer(this$1.val$itemName, String.valueOf(this$1.this$0.quantityDiff), this$1.this$0.stockTransferList.get(i), "qty_dec");
            }
            this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
            this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values2, strFilterItem, new String[0]);
            this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.id).build();
            this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
            String strFi = "docid = '" + this$1.this$0.id + "' ";
            this$1.this$0.db.update("Items_Virtual", values2, strFi, new String[0]);

            // recompute the line totals of every row on the table
            Cursor cursor7 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.table_id + " ", null);
            if (cursor7.moveToFirst()) {
              do {
                String rowId = cursor7.getString(0);
                String rowQuantity = cursor7.getString(1);
                // Each row's total is column 3 times column 1. Example: 2.50 and 4 give "10.00". A
                // null or empty cell in any row throws and stops the loop partway.
                float rowTotal = Float.parseFloat(cursor7.getString(3)) * Float.parseFloat(rowQuantity);
                ContentValues values3 = new ContentValues();
                values3.put("total", String.format("%.2f", Float.valueOf(rowTotal)));
                String strFilterTotal = "_id = '" + rowId + "' ";
                this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values3, strFilterTotal, new String[0]);
              } while (cursor7.moveToNext());
            }
            cursor7.close();
            // Reset first, so when the sum finds nothing the total below adds zero.
            this$1.this$0.childTotal = 0.0F;
            // This query only sets how often the sum runs; with no row carrying the item name,
            // childTotal stays 0.
            Cursor cursor8 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.table_id + " WHERE itemname = ?", new String[] { this$1.val$itemName });
            if (cursor8.moveToFirst()) {
              do {
                cursor8.getString(3);
                cursor8.getString(0);
                // The sum does not depend on the outer row, so childTotal ends up as the sum over
                // this item's children. getFloat keeps the fraction, so 12.75 stays 12.75, and a
                // SUM over no rows reads as 0.
                Cursor sumCursor = this$1.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this$1.this$0.table_id + " WHERE parent = ? AND parentid = ? ", new String[] { this$1.val$itemName, String.valueOf(this$1.val$itemRowId) });
                if (sumCursor.moveToFirst()) {
                  do {
                    String sum = String.valueOf(sumCursor.getFloat(0));
                    this$1.this$0.childTotal = Float.parseFloat(sum);
                  } while (sumCursor.moveToNext());
                }
                sumCursor.close();
              } while (cursor8.moveToNext());
            }
            cursor8.close();
            // Example: amount "7.5" and childTotal 2.25 give 9.75, shown as currencyname followed
            // by "9.75".
            Float total = Float.parseFloat(amount) + this$1.this$0.childTotal;
            this$1.val$totalView[0].setText(this$1.this$0.currencyname);
            this$1.val$totalView[0].append(String.format("%.2f", total));
            // Only the first row with this item name is read: column 14 is the discount flag and
            // column 15 the discount total.
            Cursor cursor9 = this$1.this$0.db1.rawQuery("Select * from Table" + this$1.this$0.table_id + " WHERE itemname = ? ", new String[] { this$1.val$itemName });
            if (cursor9.moveToFirst()) {
              String discTotal = cursor9.getString(15);
              String discThere = cursor9.getString(14);
              TextView discThereView = new TextView(this$1.this$0);
              discThereView.setText(discThere);
              // A null flag becomes empty text, which is not "no", so the discount view is then
              // set from column 15. When the flag is "no", the view keeps its earlier text.
              if (!discThereView.getText().toString().equals("no")) {
                this$1.val$discountView.setText("-" + discTotal);
              }
            }
            cursor9.close();
          }
          else
          {
            // Covers both increase and equal quantities. Example: previousValue 3, quantity 5,
            // stockQuantity 10 give quantityDiff 2 and newStock 8. With equal values quantityDiff
            // is 0 and the stock is rewritten unchanged.
            this$1.this$0.quantityDiff = Float.parseFloat(quantity) - Float.parseFloat(this.val$previousValue);
            this$1.this$0.quantityChange = Float.parseFloat(quantity) - Float.parseFloat(this.val$previousValue);
            this$1.val$quantityView.setText(quantity);
            // Same product as amount in the decrease branch, kept only as the float shown in the
            // amount view.
            Float amountValue = Float.parseFloat(String.valueOf(Float.parseFloat(this$1.val$quantityView.getText().toString()) * this$1.val$unitPrice));
            this$1.val$amountView.setText(this$1.this$0.currencyname);
            this$1.val$amountView.append(String.valueOf(amountValue));
            float newStock = this$1.this$0.stockQuantity - this$1.this$0.quantityDiff;
            Cursor cursor6 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
            if (cursor6.moveToFirst()) {
              this$1.this$0.itemStock = Float.parseFloat(cursor6.getString(3));
            }
            cursor6.close();
            ContentValues values1 = new ContentValues();
            values1.put("quantity", quantity);
            values1.put("add_note", this.val$noteInput1.getText().toString());
            String strFilterRow = "_id = '" + this$1.val$itemRowId + "' ";
            this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterRow, new String[0]);
            String strFilterChild = "parentid = '" + this$1.val$itemRowId + "' ";
            this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterChild, new String[0]);
            // As in the decrease branch, the payment table is cleared after the row update.
            this$1.this$0.db1.delete("Table" + this$1.this$0.table_id + "payment", null, null);
            ContentValues values2 = new ContentValues();
            values2.put("stockquan", Float.valueOf(newStock));
            String strFilterItem = "_id = '" + this$1.this$0.id + "' ";
            this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
            this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values2, strFilterItem, new String[0]);
            this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.id).build();
            this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
            // Keeps Items_Virtual's stockquan equal to the value just sent through the content
            // resolver.
            String strFi = "docid = '" + this$1.this$0.id + "' ";
            this$1.this$0.db.update("Items_Virtual", values2, strFi, new String[0]);
            // Here the total view shows currencyname plus the raw priceText text; no row totals or
            // child sums are recomputed on this path.
            this$1.val$totalView[0].setText(this$1.this$0.currencyname);
            this$1.val$totalView[0].append(this.val$priceText.getText().toString());
            for (int i = 0; i < this$1.this$0.stockTransferList.size(); i++) {
              // Same per-entry call as in the decrease branch, but tagged "qty_inc".
              this$1.this$0.setstock_transfer(this$1.val$itemName, String.valueOf(this$1.this$0.quantityDiff), this$1.this$0.stockTransferList.get(i), "qty_inc");
            }
          }
        }
        // Both calls run after either the deletion path or the update path of the stock-off
        // branch, but not after the "Enter lesser value" exit.
        this$1.this$0.clickedw();
        BeveragesMenuFragment_Qsr.donotshowKeyboard(this$1.this$0);
      }
      else
      {
        // In this branch nothing beyond the price is written until both the item stock check and
        // the ingredient check pass.
        EditText ds_quantity = (EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity);

        // itemStock was loaded from Items column 3 at the start of this click. The new dialog
        // quantity may not exceed it when the quantity goes up.
        if ((Float.parseFloat(ds_quantity.getText().toString()) > Float.parseFloat(this.val$quantityValue)) && (this$1.this$0.itemStock < Float.parseFloat(ds_quantity.getText().toString())))
          Toast.makeText(this$1.this$0, "Out of stock", Toast.LENGTH_SHORT).show();
        else {
          // Starts true, so an item with no ingredient rows, or with ingredient tracking not
          // active, passes straight through.
          boolean ingredientstatusyy = true;
          // Same gate as in the stock-off branch; the check loop and the write loop below each
          // test it separately.
          if ((this$1.this$0.ingredientstatus.getText().toString().equals("Activated")) && (Integer.parseInt(this$1.this$0.ingredientcount.getText().toString()) > Integer.parseInt(this$1.this$0.ingredientlessthan)))
          {
            // The first pass only checks; no ingredient is written unless all of them pass.
            Cursor curlhis = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { this$1.val$itemName });
            if (curlhis.moveToFirst()) {
              do {
                curlhis.getString(0);
                curlhis.getString(1);
                curlhis.getString(4);
                curlhis.getString(0);
                String quantitylhis = curlhis.getString(3);
                String stocklhis = curlhis.getString(4);

                TextView listquantitylhis = new TextView(this$1.this$0);
                listquantitylhis.setText(quantitylhis);
                TextView stockquantitylhis = new TextView(this$1.this$0);
                stockquantitylhis.setText(stocklhis);

                if (listquantitylhis.getText().toString().equals("")) {
                  listquantitylhis.setText("0");
                }
                if (stockquantitylhis.getText().toString().equals("")) {
                  stockquantitylhis.setText("0");
                }
                if (Float.parseFloat(ds_quantity.getText().toString()) > Float.parseFloat(this.val$quantityValue)) {
                  // Example: column 3 = 0.5, old quantity 2, new 6. quandiff 4 needs 2 units,
                  // which must be strictly below the stock, so a stock of exactly 2 fails.
                  float quandiff = Float.parseFloat(ds_quantity.getText().toString()) - Float.parseFloat(this.val$quantityValue);
                  // stop at the first ingredient that does not have enough stock
                  if (!(Float.parseFloat(listquantitylhis.getText().toString()) * quandiff < Float.parseFloat(stockquantitylhis.getText().toString()))) {
                    // continue in a do-while jumps to its condition, which is now false, so the
                    // loop ends with the flag still false.
                    ingredientstatusyy = false;
                    continue;
                  }
                  Float.parseFloat(stockquantitylhis.getText().toString());
                }
                else
                {
                  Float.parseFloat(this.val$quantityValue);
                  Float.parseFloat(ds_quantity.getText().toString());
                  Float.parseFloat(listquantitylhis.getText().toString());
                  Float.parseFloat(stockquantitylhis.getText().toString());
                }
                // Reached only by a passing ingredient, which includes every ingredient when the
                // quantity did not rise.
                ingredientstatusyy = true;
              } while (ingredientstatusyy && curlhis.moveToNext());
            }
            curlhis.close();
          }
          // A shortfall ends the click here with no message, leaving the dialog open and only the
          // earlier price write in place.
          if (ingredientstatusyy)
          {
            // This second pass writes stock. Every ingredient has already passed, so each
            // subtraction below for an increase leaves a positive stock.
            if ((this$1.this$0.ingredientstatus.getText().toString().equals("Activated")) && (Integer.parseInt(this$1.this$0.ingredientcount.getText().toString()) > Integer.parseInt(this$1.this$0.ingredientlessthan)))
            {
              Cursor curlhis = this$1.this$0.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] { this$1.val$itemName });
              if (curlhis.moveToFirst()) {
                do {
                  curlhis.getString(0);
                  String ingredientnamelhis = curlhis.getString(1);
                  curlhis.getString(4);
                  curlhis.getString(0);
                  String quantitylhis = curlhis.getString(3);
                  String stocklhis = curlhis.getString(4);

                  TextView listquantitylhis = new TextView(this$1.this$0);
                  listquantitylhis.setText(quantitylhis);
                  TextView stockquantitylhis = new TextView(this$1.this$0);
                  stockquantitylhis.setText(stocklhis);

                  if (listquantitylhis.getText().toString().equals("")) {
                    listquantitylhis.setText("0");
                  }
                  if (stockquantitylhis.getText().toString().equals("")) {
                    stockquantitylhis.setText("0");
                  }
                  if (Float.parseFloat(ds_quantity.getText().toString()) > Float.parseFloat(this.val$quantityValue)) {
                    float quandiff = Float.parseFloat(ds_quantity.getText().toString()) - Float.parseFloat(this.val$quantityValue);
                    float totallist = Float.parseFloat(listquantitylhis.getText().toString()) * quandiff;
                    // Example: column 3 = 0.25, old 1, new 5, stock 3. quandiff is 4 and totallist
                    // 1, so the stored stock is "2.00".
                    float toadd = Float.parseFloat(stockquantitylhis.getText().toString()) - totallist;

                    ContentValues values = new ContentValues();
                    values.put("currnet_stock", String.format("%.2f", Float.valueOf(toadd)));

                    String strFilter = "ingredient_name = ?";
                    this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                    // As in the stock-off branch, every Ingredient_items_list row with this
                    // ingredient name gets the value, then each Ingredients row with that name by
                    // _id.
                    this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values, strFilter, new String[] { ingredientnamelhis });
                    this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientnamelhis).build();
                    this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);

                    Cursor cur21 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { ingredientnamelhis });
                    if (cur21.moveToFirst()) {
                      do {
                        String ingredient_ingreid = cur21.getString(0);
                        ContentValues values1 = new ContentValues();
                        values1.put("current_stock", String.format("%.2f", Float.valueOf(toadd)));
                        String strFilter1 = "_id = '" + ingredient_ingreid + "'";
                        this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                        this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values1, strFilter1, new String[0]);
                        this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredient_ingreid).build();
                        this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
                      }
                      while (cur21.moveToNext());
                    }
                    cur21.close();
                  }
                  else
                  {
                    float qua2 = Float.parseFloat(this.val$quantityValue) - Float.parseFloat(ds_quantity.getText().toString());
                    // Example of a decrease: column 3 = 2, old 3, new 1, stock 4. qua2 is 2 and
                    // add1 is 8, stored as "8.00".
                    float add1 = Float.parseFloat(listquantitylhis.getText().toString()) * qua2 + Float.parseFloat(stockquantitylhis.getText().toString());

                    ContentValues values1 = new ContentValues();
                    values1.put("currnet_stock", String.format("%.2f", Float.valueOf(add1)));

                    String strFilter1 = "ingredient_name = ?";
                    this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                    this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values1, strFilter1, new String[] { ingredientnamelhis });
                    this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", ingredientnamelhis).build();
                    this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);

                    Cursor cur22 = this$1.this$0.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] { ingredientnamelhis });
                    if (cur22.moveToFirst()) {
                      do {
                        String ingredient_ingreid1 = cur22.getString(0);
                        ContentValues values11 = new ContentValues();
                        values11.put("current_stock", String.format("%.2f", Float.valueOf(add1)));
                        String strFilter11 = "_id = '" + ingredient_ingreid1 + "'";
                        this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                        this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values11, strFilter11, new String[0]);
                        this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", ingredient_ingreid1).build();
                        this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
                      }
                      while (cur22.moveToNext());
                    }
                    cur22.close();
                  }

                } while (curlhis.moveToNext());
              }
              curlhis.close();
            }

            TextView price = (TextView)this$1.this$0.dialog.findViewById(R.id.price);
            Spinner disc_spinner = (Spinner)this$1.this$0.dialog.findViewById(R.id.disc_spinner);
            EditText disc_variable = (EditText)this$1.this$0.dialog.findViewById(R.id.disc_variable);
            TextView disc_price = (TextView)this$1.this$0.dialog.findViewById(R.id.disc_price);
            // The note saved in this branch comes from the dialog's add_note field rather than
            // noteInput1.
            EditText addnotezz1 = (EditText)this$1.this$0.dialog.findViewById(R.id.add_note);

            // The discount handling below matches the stock-off branch: flag, type and value on
            // the parentRowId row, then percentage or per-unit flat totals.
            String selct = this.val$typeSpinner.getSelectedItem().toString();
            if ((this.val$discountInput.getText().toString().equals("")) || (this.val$discountInput.getText().toString().equals("0"))) {
              ContentValues ur = new ContentValues();
              ur.put("disc_thereornot", "no");
              String strFilter = "_id = '" + this$1.val$parentRowId + "' ";
              this$1.this$0.db1.update("Table" + this$1.this$0.table_id, ur, strFilter, new String[0]);
            }
            else {
              ContentValues values1 = new ContentValues();
              values1.put("disc_thereornot", "yes");
              values1.put("disc_type", selct);
              values1.put("disc_value", disc_variable.getText().toString());
              String strFilterlht = "_id = '" + this$1.val$parentRowId + "' ";
              this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterlht, new String[0]);

              if (selct.toString().equals("%")) {
                if ((disc_variable.getVisibility() == View.VISIBLE) && (!disc_variable.getText().toString().equals("")))
                {
                  // Example: quantityField 4 and priceView 12.5 give dis5 50 and dis12 0.5. A 20%
                  // discount gives "10.00" off and "40.00" as newtotal.
                  float dis5 = Float.parseFloat(this.val$quantityField.getText().toString()) * Float.parseFloat(this$1.val$priceView.getText().toString());
                  float dis12 = dis5 / 100.0F;

                  String dis7 = String.format("%.2f", Float.valueOf(Float.parseFloat(disc_variable.getText().toString()) * dis12));

                  disc_price.setText("-" + dis7);

                  String dis8 = String.format("%.2f", Float.valueOf(dis5 - dis12 * Float.parseFloat(disc_variable.getText().toString())));

                  ContentValues values = new ContentValues();
                  values.put("disc_indiv_total", dis7);
                  values.put("newtotal", dis8);
                  values.put("disc_value", disc_variable.getText().toString());
                  values.put("disc_type", "%");
                  String strFilteringh = "_id = '" + this$1.val$parentRowId + "' ";
                  this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values, strFilteringh, new String[0]);
                }
              }
              else
              {
                // Example: quantityField 3, priceView 20, per-unit discount 2.5 give dis3 60, dis4
                // "7.50" and newtotal "52.50".
                float dis3 = Float.parseFloat(this.val$quantityField.getText().toString()) * Float.parseFloat(this$1.val$priceView.getText().toString());

                String dis4 = String.format("%.2f", Float.valueOf(Float.parseFloat(disc_variable.getText().toString()) * Float.parseFloat(this.val$quantityField.getText().toString())));
                disc_price.setText("-" + dis4);

                String dis5 = String.format("%.2f", Float.valueOf(dis3 - Float.parseFloat(disc_variable.getText().toString()) * Float.parseFloat(this.val$quantityField.getText().toString())));

                ContentValues values = new ContentValues();
                values.put("disc_indiv_total", dis4);
                values.put("newtotal", dis5);
                values.put("disc_value", disc_variable.getText().toString());
                values.put("disc_type", disc_spinner.getSelectedItem().toString());
                String strFiltering = "_id = '" + this$1.val$parentRowId + "' ";
                this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values, strFiltering, new String[0]);
              }
            }

            // As before, the typed quantity is read before the field is reset to the row's shown
            // quantity.
            EditText ds_quantity1 = (EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity);
            String quantity = ds_quantity1.getText().toString();
            String s = this$1.val$quantityView.getText().toString();
            ds_quantity1.setText(s);
            // A zero or negative value in either text removes the row; otherwise the quantity
            // branches below run.
            if ((Float.parseFloat(s) <= 0.0F) || ((Float.parseFloat(quantity) <= 0.0F)))
            {
              ((EditText)this$1.this$0.dialog.findViewById(R.id.displayquantity)).getText().toString();
              this.val$typeSpinner.setVisibility(View.GONE);

              String strFilter = "_id = '" + this$1.val$itemRowId + "' ";
              this$1.this$0.db1.delete("Table" + this$1.this$0.table_id, strFilter, new String[0]);
              this$1.this$0.db1.delete("Table" + this$1.this$0.table_id + "payment", null, null);

              Cursor cu = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
              if (cu.moveToFirst()) {
                String paid = cu.getString(3);
                this$1.this$0.stockQuantity = Float.parseFloat(paid);
              }
              cu.close();

              Cursor cuu = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
              if (cuu.moveToFirst()) {
                this$1.this$0.id = cuu.getString(0);
              }
              cuu.close();

              // Example: stockQuantity 4 and previousValue 2 give final5 6. Here the Items update
              // and its notification are sent once.
              float final5 = this$1.this$0.stockQuantity + Float.parseFloat(this.val$previousValue);
              ContentValues valuesprite1 = new ContentValues();
              valuesprite1.put("stockquan", Float.valueOf(final5));
              String strFilterupdatesa = "_id = '" + this$1.this$0.id + "' ";

              this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
              this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, valuesprite1, strFilterupdatesa, new String[0]);

              this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.id).build();
              this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);

              String strFi = "docid = '" + this$1.this$0.id + "' ";
              this$1.this$0.db.update("Items_Virtual", valuesprite1, strFi, new String[0]);
              this$1.this$0.dialog.dismiss();
            }
            else
            {
              // stockQuantity and id are re-read, so the arithmetic below starts from the stored
              // stock rather than the itemStock loaded before the checks.
              Cursor cursor2 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
              if (cursor2.moveToFirst()) {
                this$1.this$0.stockQuantity = Float.parseFloat(cursor2.getString(3));
              }
              cursor2.close();
              Cursor cursor3 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
              if (cursor3.moveToFirst()) {
                this$1.this$0.id = cursor3.getString(0);
              }
              cursor3.close();
              Cursor cursor4 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.table_id + " WHERE itemname = ?", new String[] { this$1.val$itemName });
              if (cursor4.moveToFirst()) {
                this$1.this$0.tableItemId = cursor4.getString(0);
              }
              cursor4.close();
              Cursor cursor5 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.table_id + " WHERE itemname = ? AND parentid = ?", new String[] { this$1.val$itemName, String.valueOf(this$1.val$itemRowId) });
              if (cursor5.moveToFirst()) {
                this$1.this$0.tableRowId = Integer.parseInt(cursor5.getString(0));
              }
              cursor5.close();
              this$1.this$0.dialog.dismiss();
              // Example: previousValue 4 and quantity 1 set quantityDiff and quantityChange to 3.
              // The row, its children and the item stock are then updated.
              if (Float.parseFloat(this.val$previousValue) > Float.parseFloat(quantity)) {
                this$1.this$0.quantityDiff = Float.parseFloat(this.val$previousValue) - Float.parseFloat(quantity);
                this$1.this$0.quantityChange = Float.parseFloat(this.val$previousValue) - Float.parseFloat(quantity);
                this$1.val$quantityView.setText(quantity);
                String amount = String.valueOf(Float.parseFloat(this$1.val$quantityView.getText().toString()) * this$1.val$unitPrice);
                Float amountValue = Float.parseFloat(amount);
                this$1.val$amountView.setText(this$1.this$0.currencyname);
                this$1.val$amountView.append(String.valueOf(amountValue));
                // Example: stockQuantity 6 and quantityDiff 3 give newStock 9.
                float newStock = this$1.this$0.stockQuantity + this$1.this$0.quantityDiff;
                Cursor cursor6 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
                if (cursor6.moveToFirst()) {
                  this$1.this$0.itemStock = Float.parseFloat(cursor6.getString(3));
                }
                cursor6.close();
                ContentValues values1 = new ContentValues();
                values1.put("quantity", quantity);
                // Saved from the dialog's add_note field, along with the new quantity.
                values1.put("add_note", addnotezz1.getText().toString());
                String strFilterRow = "_id = '" + this$1.val$itemRowId + "' ";
                this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterRow, new String[0]);
                String strFilterChild = "parentid = '" + this$1.val$itemRowId + "' ";
                this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterChild, new String[0]);
                this$1.this$0.db1.delete("Table" + this$1.this$0.table_id + "payment", null, null);
                ContentValues values2 = new ContentValues();
                values2.put("stockquan", Float.valueOf(newStock));
                String strFilterItem = "_id = '" + this$1.this$0.id + "' ";
                this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values2, strFilterItem, new String[0]);
                this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.id).build();
                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
                String strFi = "docid = '" + this$1.this$0.id + "' ";
                this$1.this$0.db.update("Items_Virtual", values2, strFi, new String[0]);

                // recompute the line totals of every row on the table
                Cursor cursor7 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.table_id + " ", null);
                if (cursor7.moveToFirst()) {
                  do {
                    String rowId = cursor7.getString(0);
                    String rowQuantity = cursor7.getString(1);
                    // Example: 1.20 and 5 give "6.00" for that row.
                    float rowTotal = Float.parseFloat(cursor7.getString(3)) * Float.parseFloat(rowQuantity);
                    ContentValues values3 = new ContentValues();
                    values3.put("total", String.format("%.2f", Float.valueOf(rowTotal)));
                    String strFilterTotal = "_id = '" + rowId + "' ";
                    this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values3, strFilterTotal, new String[0]);
                  } while (cursor7.moveToNext());
                }
                cursor7.close();
                this$1.this$0.childTotal = 0.0F;
                Cursor cursor8 = this$1.this$0.db1.rawQuery("SELECT * FROM Table" + this$1.this$0.table_id + " WHERE itemname = ?", new String[] { this$1.val$itemName });
                if (cursor8.moveToFirst()) {
                  do {
                    cursor8.getString(3);
                    cursor8.getString(0);
                    // Runs with the same arguments for each row cursor8 finds, so childTotal ends
                    // as that one sum.
                    Cursor sumCursor = this$1.this$0.db1.rawQuery("SELECT Sum(total) FROM Table" + this$1.this$0.table_id + " WHERE parent = ? AND parentid = ? ", new String[] { this$1.val$itemName, String.valueOf(this$1.val$itemRowId) });
                    if (sumCursor.moveToFirst()) {
                      do {
                        String sum = String.valueOf(sumCursor.getFloat(0));
                        this$1.this$0.childTotal = Float.parseFloat(sum);
                      } while (sumCursor.moveToNext());
                    }
                    sumCursor.close();
                  } while (cursor8.moveToNext());
                }
                cursor8.close();
                // Example: amount "4.5" and childTotal 0 give "4.50".
                Float total = Float.parseFloat(amount) + this$1.this$0.childTotal;
                this$1.val$totalView[0].setText(this$1.this$0.currencyname);
                this$1.val$totalView[0].append(String.format("%.2f", total));
                // Column 14 is the discount flag and column 15 its total, read from the first row
                // with this item name only.
                Cursor cursor9 = this$1.this$0.db1.rawQuery("Select * from Table" + this$1.this$0.table_id + " WHERE itemname = ? ", new String[] { this$1.val$itemName });
                if (cursor9.moveToFirst()) {
                  String discTotal = cursor9.getString(15);
                  String discThere = cursor9.getString(14);
                  TextView discThereView = new TextView(this$1.this$0);
                  discThereView.setText(discThere);
                  if (!discThereView.getText().toString().equals("no")) {
                    this$1.val$discountView.setText("-" + discTotal);
                  }
                }
                cursor9.close();
              }
              else
              {
                // Example: previousValue 2 and quantity 2 give quantityDiff 0, so newStock equals
                // stockQuantity.
                this$1.this$0.quantityDiff = Float.parseFloat(quantity) - Float.parseFloat(this.val$previousValue);
                this$1.this$0.quantityChange = Float.parseFloat(quantity) - Float.parseFloat(this.val$previousValue);
                this$1.val$quantityView.setText(quantity);
                Float amountValue = Float.parseFloat(String.valueOf(Float.parseFloat(this$1.val$quantityView.getText().toString()) * this$1.val$unitPrice));
                this$1.val$amountView.setText(this$1.this$0.currencyname);
                this$1.val$amountView.append(String.valueOf(amountValue));
                float newStock = this$1.this$0.stockQuantity - this$1.this$0.quantityDiff;
                Cursor cursor6 = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this$1.val$itemName });
                if (cursor6.moveToFirst()) {
                  this$1.this$0.itemStock = Float.parseFloat(cursor6.getString(3));
                }
                cursor6.close();
                ContentValues values1 = new ContentValues();
                values1.put("quantity", quantity);
                values1.put("add_note", addnotezz1.getText().toString());
                String strFilterRow = "_id = '" + this$1.val$itemRowId + "' ";
                this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterRow, new String[0]);
                String strFilterChild = "parentid = '" + this$1.val$itemRowId + "' ";
                this$1.this$0.db1.update("Table" + this$1.this$0.table_id, values1, strFilterChild, new String[0]);
                this$1.this$0.db1.delete("Table" + this$1.this$0.table_id + "payment", null, null);
                ContentValues values2 = new ContentValues();
                values2.put("stockquan", Float.valueOf(newStock));
                String strFilterItem = "_id = '" + this$1.this$0.id + "' ";
                this$1.this$0.targetUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                this$1.this$0.getContentResolver().update(this$1.this$0.targetUri, values2, strFilterItem, new String[0]);
                this$1.this$0.notifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", this$1.this$0.id).build();
                this$1.this$0.getContentResolver().notifyChange(this$1.this$0.notifyUri, null);
                String strFi = "docid = '" + this$1.this$0.id + "' ";
                this$1.this$0.db.update("Items_Virtual", values2, strFi, new String[0]);
                // setText with a resource id shows the text of R.string.Rs in place of
                // currencyname, and the priceText text is then appended.
                this$1.val$totalView[0].setText(R.string.Rs);
                this$1.val$totalView[0].append(this.val$priceText.getText().toString());
              }
            }

            // Reached after either the deletion path or the update path, but not after the "Out of
            // stock" toast or an ingredient shortfall.
            this$1.this$0.clickedw();
            BeveragesMenuFragment_Qsr.donotshowKeyboard(this$1.this$0);
          }
        }
      }
    }
  }
}
