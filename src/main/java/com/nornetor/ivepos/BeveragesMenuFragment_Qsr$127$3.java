/*
 * Handles the confirm click of a popup that edits one order line. It first rejects a discount that
 * is too large, a quantity rise the item stock cannot cover, or a rise an ingredient cannot cover.
 * It then moves ingredient and item stock by the quantity change and writes the line's price,
 * discount, quantity and totals into the Table<tableNumber> rows of db1. A new quantity of zero or
 * less deletes the line and returns its stock instead. State is shared through the captured
 * constructor values, the enclosing listener's val$ fields, and the fragment's fields and
 * databases. Stock tables are written through the content resolver, each write followed by a
 * change notification.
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
 * Holds the enclosing listener plus the widgets and strings captured when the popup was opened.
 * onClick reads these together with fields of the fragment reached through outerListener.this$0.
 */
class BeveragesMenuFragment_Qsr$127$3
  implements View.OnClickListener
{
  /**
   * Its val$ fields are used as follows. val$e is matched against itemname in Items and
   * Ingredient_items_list, and val$c against itemname and parent in the order table. val$d and
   * val$m are the line's quantity and total views, and val$l is multiplied by the quantity to give
   * the line price. val$j is a factor of the discount base, and val$a and val$k are the layouts
   * cleared when the line is removed.
   */
  final BeveragesMenuFragment_Qsr$127 outerListener;
  final Spinner discountTypeSpinner;
  final EditText discountValueEdit;
  final TextView itemPriceView;
  /**
   * Baseline for the ingredient checks and adjustments: the ingredient change is the new quantity
   * minus this value.
   */
  final String oldQuantity;
  /**
   * Row _id that receives the discount columns and that is deleted, along with its parentid
   * children, when the quantity drops to zero. The price and quantity updates key on qsr.lineId
   * instead.
   */
  final String lineId;
  /**
   * Its number times val$j is the discount base, and in the amount branch it also multiplies the
   * discount value.
   */
  final EditText unitPriceEdit;
  /**
   * Baseline for the item stock check and stock deltas, and the amount returned to Items stock
   * when the line is removed.
   */
  final String originalQuantity;

  BeveragesMenuFragment_Qsr$127$3(BeveragesMenuFragment_Qsr$127 outerListener, Spinner discountTypeSpinner,
      EditText discountValueEdit, TextView itemPriceView, String oldQuantity, String lineId,
      EditText unitPriceEdit, String originalQuantity)
  {
    this.outerListener = outerListener;
    this.discountTypeSpinner = discountTypeSpinner;
    this.discountValueEdit = discountValueEdit;
    this.itemPriceView = itemPriceView;
    this.oldQuantity = oldQuantity;
    this.lineId = lineId;
    this.unitPriceEdit = unitPriceEdit;
    this.originalQuantity = originalQuantity;
  }

  @Override
  public void onClick(View view)
  {
    // All steps below read and overwrite this fragment's fields: popupDialog, db, db1, tableNumber
    // and the stock and price fields.
    BeveragesMenuFragment_Qsr qsr = outerListener.this$0;
    // An empty discount skips the check. With position 0, a value of 150 is refused; with position
    // 1, a value of 60 against a price view of 50 is refused. Any other position passes unchecked,
    // and non-numeric text makes Float.parseFloat throw.
    int spinnerPosition = discountTypeSpinner.getSelectedItemPosition();
    // a percentage discount may not exceed 100, an amount discount may not exceed the price
    if (!discountValueEdit.getText().toString().equals("")
        && (Float.parseFloat(discountValueEdit.getText().toString()) > 100.0F && spinnerPosition == 0
        || Float.parseFloat(discountValueEdit.getText().toString()) > Float.parseFloat(itemPriceView.getText().toString())
        && spinnerPosition == 1))
    {
      Toast.makeText(qsr, "Enter lesser value", Toast.LENGTH_SHORT).show();
      return;
    }
    // The popup's quantity field holds the new quantity. Its text must parse as a float, or the
    // check below throws NumberFormatException.
    EditText quantityEdit = (EditText) qsr.popupDialog.findViewById(R.id.displayquantity);
    // Only the rise over originalQuantity is compared with storedStock. Original 5, new 8 and
    // storedStock 2 gives 2 < 3, so the edit is refused with a message.
    if (qsr.storedStock < Float.parseFloat(quantityEdit.getText().toString()) - Float.parseFloat(originalQuantity))
    {
      Toast.makeText(qsr, "Out of stock", Toast.LENGTH_SHORT).show();
      return;
    }
    // The price is written before the ingredient check, so it stays written even when that check
    // returns early.
    ContentValues cv = new ContentValues();
    cv.put("price", qsr.priceString);
    qsr.db1.update("Table" + qsr.tableNumber, cv, "_id = ?", new String[] { String.valueOf(qsr.lineId) });

    // check that every ingredient has enough stock for the added quantity
    boolean inStock = true;
    // Ingredient checking runs only when u6 reads "Activated" and v6's integer is greater than
    // w6's. Otherwise inStock stays true and no ingredient stock is touched.
    if (qsr.u6.getText().toString().equals("Activated")
        && Integer.parseInt(qsr.v6.getText().toString()) > Integer.parseInt(qsr.w6))
    {
      // Each Ingredient_items_list row for the item gives a per-unit amount in column 3 and a
      // stock in column 4. The TextViews below turn empty values into "0" before parsing.
      Cursor c = qsr.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
          new String[] { String.valueOf(outerListener.val$e) });
      if (c.moveToFirst()) {
        do {
          c.getString(0);
          c.getString(1);
          c.getString(4);
          c.getString(0);
          String unitqtys = c.getString(3);
          String itemcstk = c.getString(4);
          TextView unit_r = new TextView(qsr);
          unit_r.setText(unitqtys);
          TextView item_c = new TextView(qsr);
          item_c.setText(itemcstk);
          if (unit_r.getText().toString().equals("")) {
            unit_r.setText("0");
          }
          if (item_c.getText().toString().equals("")) {
            item_c.setText("0");
          }
          // Only a raised quantity is checked. The need is the per-unit amount times the rise, and
          // it must be strictly below stock: 0.5 per unit, a rise of 4 and stock 2 gives 2, which
          // is not below 2, so the ingredient is short.
          if (Float.parseFloat(quantityEdit.getText().toString()) > Float.parseFloat(oldQuantity)) {
            float full_qtys = Float.parseFloat(quantityEdit.getText().toString()) - Float.parseFloat(oldQuantity);
            if (!(Float.parseFloat(unit_r.getText().toString()) * full_qtys
                < Float.parseFloat(item_c.getText().toString()))) {
              inStock = false;
              // continue jumps to the loop condition, where the false inStock stops the scan at
              // the first short ingredient.
              continue;
            }
          } else {
            Float.parseFloat(oldQuantity);
            Float.parseFloat(quantityEdit.getText().toString());
            Float.parseFloat(unit_r.getText().toString());
          }
          Float.parseFloat(item_c.getText().toString());
          // An ingredient with enough stock, or an unchanged or lowered quantity, keeps the scan
          // going. With no ingredient rows, inStock stays true.
          inStock = true;
        } while (inStock && c.moveToNext());
      }
      c.close();
    }
    // A short ingredient ends the click with no message, and the popup stays open.
    if (!inStock) {
      return;
    }

    // adjust ingredient stock by the quantity difference
    if (qsr.u6.getText().toString().equals("Activated")
        && Integer.parseInt(qsr.v6.getText().toString()) > Integer.parseInt(qsr.w6))
    {
      // Uses the same condition and rows as the check above. Here each ingredient's stock moves by
      // its per-unit amount times the quantity change.
      Cursor c = qsr.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?",
          new String[] { String.valueOf(outerListener.val$e) });
      if (c.moveToFirst()) {
        do {
          c.getString(0);
          String tyepe_ing = c.getString(1);
          c.getString(4);
          c.getString(0);
          String unitqtys = c.getString(3);
          String itemcstk = c.getString(4);
          TextView unit_r = new TextView(qsr);
          unit_r.setText(unitqtys);
          TextView item_c = new TextView(qsr);
          item_c.setText(itemcstk);
          if (unit_r.getText().toString().equals("")) {
            unit_r.setText("0");
          }
          if (item_c.getText().toString().equals("")) {
            item_c.setText("0");
          }
          Cursor c2;
          if (Float.parseFloat(quantityEdit.getText().toString()) > Float.parseFloat(oldQuantity)) {
            float full_qtys = Float.parseFloat(quantityEdit.getText().toString()) - Float.parseFloat(oldQuantity);
            float fu_qtys = Float.parseFloat(unit_r.getText().toString()) * full_qtys;
            // Raised quantity: stock 10, per-unit 0.5 and a rise from 2 to 6 gives 10 - 2, stored
            // as "8.00".
            float newStock = Float.parseFloat(item_c.getText().toString()) - fu_qtys;
            ContentValues cv2 = new ContentValues();
            cv2.put("currnet_stock", String.format("%.2f", newStock));
            String where2 = "ingredient_name = ?";
            qsr.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
            // The update matches every Ingredient_items_list row with this ingredient name, not
            // only this item's row, and writes the column spelled currnet_stock.
            qsr.getContentResolver().update(qsr.tableUri, cv2, where2, new String[] { String.valueOf(tyepe_ing) });
            // Each resolver update is followed by notifyChange on a URI carrying operation=update
            // and the key used, so provider observers learn which row changed.
            qsr.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                .path("Ingredient_items_list").appendQueryParameter("operation", "update")
                .appendQueryParameter("ingredient_name", tyepe_ing).build();
            qsr.getContentResolver().notifyChange(qsr.changeUri, null);
            // The same new stock is then copied to every Ingredients row with that name, with one
            // update and one notification per _id.
            c2 = qsr.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                new String[] { String.valueOf(tyepe_ing) });
            if (c2.moveToFirst()) {
              do {
                String id = c2.getString(0);
                ContentValues cv3 = new ContentValues();
                cv3.put("current_stock", String.format("%.2f", newStock));
                String where3 = "_id = ?";
                qsr.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                qsr.getContentResolver().update(qsr.tableUri, cv3, where3, new String[] { String.valueOf(id) });
                qsr.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                    .path("Ingredients").appendQueryParameter("operation", "update")
                    .appendQueryParameter("_id", id).build();
                qsr.getContentResolver().notifyChange(qsr.changeUri, null);
              } while (c2.moveToNext());
            }
          } else {
            // Lowered or unchanged quantity: the per-unit amount times the drop is added back.
            // Per-unit 0.5, a drop from 6 to 2 and stock 8 gives "10.00"; an unchanged quantity
            // rewrites the same stock.
            float full_qtys = Float.parseFloat(oldQuantity) - Float.parseFloat(quantityEdit.getText().toString());
            float newStock = Float.parseFloat(unit_r.getText().toString()) * full_qtys
                + Float.parseFloat(item_c.getText().toString());
            ContentValues cv2 = new ContentValues();
            cv2.put("currnet_stock", String.format("%.2f", newStock));
            String where2 = "ingredient_name = ?";
            qsr.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
            qsr.getContentResolver().update(qsr.tableUri, cv2, where2, new String[] { String.valueOf(tyepe_ing) });
            qsr.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                .path("Ingredient_items_list").appendQueryParameter("operation", "update")
                .appendQueryParameter("ingredient_name", tyepe_ing).build();
            qsr.getContentResolver().notifyChange(qsr.changeUri, null);
            c2 = qsr.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?",
                new String[] { String.valueOf(tyepe_ing) });
            if (c2.moveToFirst()) {
              do {
                String id = c2.getString(0);
                ContentValues cv3 = new ContentValues();
                cv3.put("current_stock", String.format("%.2f", newStock));
                String where3 = "_id = ?";
                qsr.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                qsr.getContentResolver().update(qsr.tableUri, cv3, where3, new String[] { String.valueOf(id) });
                qsr.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
                    .path("Ingredients").appendQueryParameter("operation", "update")
                    .appendQueryParameter("_id", id).build();
                qsr.getContentResolver().notifyChange(qsr.changeUri, null);
              } while (c2.moveToNext());
            }
          }
          c2.close();
        } while (c.moveToNext());
      }
      c.close();
    }

    // These views come from the popup. disc_var's text, not discountValueEdit's, is the value
    // stored and used in the discount arithmetic.
    TextView textVieww1 = (TextView) qsr.popupDialog.findViewById(R.id.price);
    Spinner discounts = (Spinner) qsr.popupDialog.findViewById(R.id.disc_spinner);
    EditText disc_var = (EditText) qsr.popupDialog.findViewById(R.id.disc_variable);
    TextView disc_prices = (TextView) qsr.popupDialog.findViewById(R.id.disc_price);
    EditText notes_inputss = (EditText) qsr.popupDialog.findViewById(R.id.add_note);
    String disc_type = discountTypeSpinner.getSelectedItem().toString();
    // Only empty text and exactly "0" clear the discount; text such as "0.0" still counts as a
    // discount.
    if (!discountValueEdit.getText().toString().equals("") && !discountValueEdit.getText().toString().equals("0"))
    {
      ContentValues cv2 = new ContentValues();
      cv2.put("disc_thereornot", "yes");
      cv2.put("disc_type", disc_type);
      cv2.put("disc_value", disc_var.getText().toString());
      // Flag, type and value go to the lineId row first. The percentage branch then writes totals
      // only when disc_var is visible and non-empty.
      qsr.db1.update("Table" + qsr.tableNumber, cv2, "_id = ?", new String[] { String.valueOf(lineId) });
      if (disc_type.equals("%")) {
        if (disc_var.getVisibility() == View.VISIBLE && !disc_var.getText().toString().equals("")) {
          // With factors 3 and 40 the base is 120 and percent is 1.2, so a value of 10 stores
          // "12.00" off and "108.00" as newtotal.
          float indiv_total = Float.parseFloat(unitPriceEdit.getText().toString())
              * Float.parseFloat(outerListener.val$j.getText().toString());
          float percent = indiv_total / 100.0F;
          String disc_indiv_total = String.format("%.2f",
              Float.parseFloat(disc_var.getText().toString()) * percent);
          disc_prices.setText("-" + disc_indiv_total);
          String newtotal = String.format("%.2f",
              indiv_total - percent * Float.parseFloat(disc_var.getText().toString()));
          ContentValues cv3 = new ContentValues();
          cv3.put("disc_indiv_total", disc_indiv_total);
          cv3.put("newtotal", newtotal);
          cv3.put("disc_value", disc_var.getText().toString());
          cv3.put("disc_type", "%");
          qsr.db1.update("Table" + qsr.tableNumber, cv3, "_id = ?", new String[] { String.valueOf(lineId) });
        }
      } else {
        // An amount discount is per unit: unitPriceEdit is the pane's quantity field, so a value
        // of 2 with a unit price of 40 and a quantity of 3 stores "6.00" off and "114.00" as the
        // new total.
        float indiv_total = Float.parseFloat(unitPriceEdit.getText().toString())
            * Float.parseFloat(outerListener.val$j.getText().toString());
        String disc_indiv_total = String.format("%.2f",
            Float.parseFloat(disc_var.getText().toString()) * Float.parseFloat(unitPriceEdit.getText().toString()));
        disc_prices.setText("-" + disc_indiv_total);
        String newtotal = String.format("%.2f",
            indiv_total - Float.parseFloat(disc_var.getText().toString()) * Float.parseFloat(unitPriceEdit.getText().toString()));
        ContentValues cv3 = new ContentValues();
        cv3.put("disc_indiv_total", disc_indiv_total);
        cv3.put("newtotal", newtotal);
        cv3.put("disc_value", disc_var.getText().toString());
        // In this branch the stored type comes from the popup's disc_spinner rather than
        // discountTypeSpinner.
        cv3.put("disc_type", discounts.getSelectedItem().toString());
        qsr.db1.update("Table" + qsr.tableNumber, cv3, "_id = ?", new String[] { String.valueOf(lineId) });
      }
    }
    else
    {
      // Only the flag changes; any disc_type, disc_value or discount totals already on the row are
      // left as they were.
      ContentValues cv2 = new ContentValues();
      cv2.put("disc_thereornot", "no");
      qsr.db1.update("Table" + qsr.tableNumber, cv2, "_id = ?", new String[] { String.valueOf(lineId) });
    }

    // itemQuantity is the newly typed quantity. The field is then reset to the line's current
    // quantity taken from val$d.
    EditText editText2 = (EditText) qsr.popupDialog.findViewById(R.id.displayquantity);
    String itemQuantity = editText2.getText().toString();
    String quantity = outerListener.val$d.getText().toString();
    editText2.setText(quantity);
    // Both the current and the new quantity must be above zero to edit the line; otherwise the
    // else branch deletes it.
    if (!(Float.parseFloat(quantity) <= 0.0F) && !(Float.parseFloat(itemQuantity) <= 0.0F))
    {
      String[] itemArgs = new String[] { String.valueOf(outerListener.val$e) };
      String[] lineArgs = new String[] { String.valueOf(outerListener.val$c) };
      // stockOnHand takes the item's Items column 3 value before this change, and stockItemId its
      // column 0, both matched on val$e.
      Cursor cursor = qsr.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", itemArgs);
      if (cursor.moveToFirst()) {
        qsr.stockOnHand = Float.parseFloat(cursor.getString(3));
      }
      cursor.close();
      Cursor cursor3 = qsr.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", itemArgs);
      if (cursor3.moveToFirst()) {
        qsr.stockItemId = cursor3.getString(0);
      }
      cursor3.close();
      // matchedLineId takes the first order row named val$c, and childLineId the one whose
      // parentid is qsr.lineId. A missing row leaves the earlier value in place.
      Cursor lineCursor = qsr.db1.rawQuery("SELECT * FROM Table" + qsr.tableNumber + " WHERE itemname = ?", lineArgs);
      if (lineCursor.moveToFirst()) {
        qsr.matchedLineId = lineCursor.getString(0);
      }
      lineCursor.close();
      Cursor parentCursor = qsr.db1.rawQuery("SELECT * FROM Table" + qsr.tableNumber
          + " WHERE itemname = ? AND parentid = ?",
          new String[] { String.valueOf(outerListener.val$c), String.valueOf(qsr.lineId) });
      if (parentCursor.moveToFirst()) {
        qsr.childLineId = Integer.parseInt(parentCursor.getString(0));
      }
      parentCursor.close();
      qsr.popupDialog.dismiss();
      Cursor cursors2;
      // A lowered quantity takes this branch. An equal quantity falls to the other branch, with a
      // change of 0.
      if (Float.parseFloat(originalQuantity) > Float.parseFloat(itemQuantity))
      {
        // quantity lowered: return the difference to stock
        qsr.stockAmount = Float.parseFloat(originalQuantity) - Float.parseFloat(itemQuantity);
        qsr.quantityMoved = Float.parseFloat(originalQuantity) - Float.parseFloat(itemQuantity);
        outerListener.val$d.setText(itemQuantity);
        // priceText is the new quantity times val$l, so 3 times 40 gives "120.0".
        String priceText = String.valueOf(Float.parseFloat(outerListener.val$d.getText().toString())
            * outerListener.val$l.floatValue());
        float itemTotal = Float.parseFloat(priceText);
        // The currency symbol set here is replaced at once by the bare total. The text with the
        // symbol is set only after the child sum below.
        outerListener.val$m.setText(qsr.currencySymbol);
        outerListener.val$m.setText(String.format("%.2f", itemTotal));
        float stk = qsr.stockOnHand + qsr.stockAmount;
        Cursor itemCursor = qsr.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", itemArgs);
        if (itemCursor.moveToFirst()) {
          // storedStock, which the stock check at the top of a later click reads, is refreshed
          // here before the update below writes stk, so it holds the stock from before this edit.
          qsr.storedStock = Float.parseFloat(itemCursor.getString(3));
          qsr.itemUnitPrice = Float.parseFloat(itemCursor.getString(2));
        }
        itemCursor.close();
        // totals uses the Items price from column 2, not val$l.
        String totals = String.format("%.2f", Float.parseFloat(itemQuantity) * qsr.itemUnitPrice);
        ContentValues cv3 = new ContentValues();
        cv3.put("quantity", itemQuantity);
        cv3.put("add_note", notes_inputss.getText().toString());
        cv3.put("total", totals);
        qsr.db1.update("Table" + qsr.tableNumber, cv3, "_id = ?", new String[] { String.valueOf(qsr.lineId) });
        // The edited row and every row whose parentid is qsr.lineId all receive the same quantity,
        // note and total.
        qsr.db1.update("Table" + qsr.tableNumber, cv3, "parentid = ?", new String[] { String.valueOf(qsr.lineId) });
        // Every row of the table's payment table is deleted.
        qsr.db1.delete("Table" + qsr.tableNumber + "payment", null, null);
        ContentValues cv4 = new ContentValues();
        cv4.put("stockquan", stk);
        String where4 = "_id = ?";
        qsr.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        // Items stock is written through the provider and notified, then the same value goes to
        // Items_Virtual keyed by docid.
        qsr.getContentResolver().update(qsr.tableUri, cv4, where4, new String[] { String.valueOf(qsr.stockItemId) });
        qsr.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
            .path("Items").appendQueryParameter("operation", "update")
            .appendQueryParameter("_id", qsr.stockItemId).build();
        qsr.getContentResolver().notifyChange(qsr.changeUri, null);
        // setstock_transfer is called once per storeList entry with the whole stockAmount and
        // "qty_dec"; an empty list makes no calls.
        for (int tagposse = 0; tagposse < qsr.storeList.size(); tagposse++)
        {
          qsr.setstock_transfer(outerListener.val$c, String.valueOf(qsr.stockAmount), qsr.storeList.get(tagposse), "qty_dec");
        }
        qsr.db.update("Items_Virtual", cv4, "docid = ?", new String[] { String.valueOf(qsr.stockItemId) });
        // Every row of the order table gets its total rewritten as column 3 times column 1,
        // replacing the totals written above with this product.
        Cursor cursra = qsr.db1.rawQuery("SELECT * FROM Table" + qsr.tableNumber + " ", null);
        if (cursra.moveToFirst()) {
          do
          {
            String line_id = cursra.getString(0);
            String quanqq = cursra.getString(1);
            float upqq = Float.parseFloat(cursra.getString(3)) * Float.parseFloat(quanqq);
            ContentValues cv3s = new ContentValues();
            cv3s.put("total", String.format("%.2f", upqq));
            qsr.db1.update("Table" + qsr.tableNumber, cv3s, "_id = ?", new String[] { String.valueOf(line_id) });
          } while (cursra.moveToNext());
        }
        cursra.close();
        // linePrice is reset before the sum so a line with no child rows adds nothing to the total shown.
        qsr.linePrice = 0.0F;
        Cursor fd = qsr.db1.rawQuery("SELECT * FROM Table" + qsr.tableNumber + " WHERE itemname = ?", lineArgs);
        if (fd.moveToFirst()) {
          do
          {
            fd.getString(3);
            String id = fd.getString(0);
            // The sum query does not depend on the fd row, so each matching row repeats the same
            // sum, and linePrice ends as that one value.
            Cursor sumCursor = qsr.db1.rawQuery("SELECT Sum(total) FROM Table" + qsr.tableNumber
                + " WHERE parent = ? AND parentid = ? ",
                new String[] { String.valueOf(outerListener.val$c), String.valueOf(qsr.lineId) });
            if (sumCursor.moveToFirst()) {
              do
              {
                // Sum(total) of the edited line lineId's own child rows is read as a float.
                String id2 = String.valueOf(sumCursor.getFloat(0));
                qsr.linePrice = Float.parseFloat(id2);
              } while (sumCursor.moveToNext());
            }
            sumCursor.close();
          } while (fd.moveToNext());
        }
        fd.close();
        // The total shown is this line's own price plus the summed child totals, shown after the
        // currencySymbol prefix.
        float Qty = Float.parseFloat(priceText) + qsr.linePrice;
        outerListener.val$m.setText(qsr.currencySymbol);
        outerListener.val$m.append(String.format("%.2f", Qty));
        cursors2 = qsr.db1.rawQuery("Select * from Table" + qsr.tableNumber + " WHERE itemname = ? ", lineArgs);
        if (cursors2.moveToFirst()) {
          // The line's columns 14 and 15 are read, but nothing from them is kept.
          cursors2.getString(15);
          String pri = cursors2.getString(14);
          TextView answer = new TextView(qsr);
          answer.setText(pri);
          answer.getText().toString().equals("no");
        }
      }
      else
      {
        // quantity raised: take the difference from stock
        qsr.stockAmount = Float.parseFloat(itemQuantity) - Float.parseFloat(originalQuantity);
        qsr.quantityMoved = Float.parseFloat(itemQuantity) - Float.parseFloat(originalQuantity);
        outerListener.val$d.setText(itemQuantity);
        String priceText = String.valueOf(Float.parseFloat(outerListener.val$d.getText().toString())
            * outerListener.val$l.floatValue());
        float itemTotal = Float.parseFloat(priceText);
        outerListener.val$m.setText(qsr.currencySymbol);
        // Unlike the lowered branch, here the symbol is kept and the total appended after it.
        outerListener.val$m.append(String.format("%.2f", itemTotal));
        float stk = qsr.stockOnHand - qsr.stockAmount;
        Cursor itemCursor = qsr.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", itemArgs);
        if (itemCursor.moveToFirst()) {
          qsr.storedStock = Float.parseFloat(itemCursor.getString(3));
          qsr.itemUnitPrice = Float.parseFloat(itemCursor.getString(2));
        }
        itemCursor.close();
        String totals = String.format("%.2f", Float.parseFloat(itemQuantity) * qsr.itemUnitPrice);
        ContentValues cv3 = new ContentValues();
        cv3.put("quantity", itemQuantity);
        cv3.put("add_note", notes_inputss.getText().toString());
        cv3.put("total", totals);
        qsr.db1.update("Table" + qsr.tableNumber, cv3, "_id = ?", new String[] { String.valueOf(qsr.lineId) });
        qsr.db1.update("Table" + qsr.tableNumber, cv3, "parentid = ?", new String[] { String.valueOf(qsr.lineId) });
        qsr.db1.delete("Table" + qsr.tableNumber + "payment", null, null);
        ContentValues cv4 = new ContentValues();
        cv4.put("stockquan", stk);
        String where4 = "_id = ?";
        qsr.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        qsr.getContentResolver().update(qsr.tableUri, cv4, where4, new String[] { String.valueOf(qsr.stockItemId) });
        qsr.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
            .path("Items").appendQueryParameter("operation", "update")
            .appendQueryParameter("_id", qsr.stockItemId).build();
        qsr.getContentResolver().notifyChange(qsr.changeUri, null);
        // In this branch Items_Virtual is written before the store transfers, which carry
        // "qty_inc".
        qsr.db.update("Items_Virtual", cv4, "docid = ?", new String[] { String.valueOf(qsr.stockItemId) });
        for (int tagposse = 0; tagposse < qsr.storeList.size(); tagposse++)
        {
          qsr.setstock_transfer(outerListener.val$c, String.valueOf(qsr.stockAmount), qsr.storeList.get(tagposse), "qty_inc");
        }
        Cursor cursra = qsr.db1.rawQuery("SELECT * FROM Table" + qsr.tableNumber + " ", null);
        if (cursra.moveToFirst()) {
          do
          {
            String line_id = cursra.getString(0);
            String quanqq = cursra.getString(1);
            float upqq = Float.parseFloat(cursra.getString(3)) * Float.parseFloat(quanqq);
            ContentValues cv3s = new ContentValues();
            cv3s.put("total", String.format("%.2f", upqq));
            qsr.db1.update("Table" + qsr.tableNumber, cv3s, "_id = ?", new String[] { String.valueOf(line_id) });
          } while (cursra.moveToNext());
        }
        cursra.close();
        qsr.linePrice = 0.0F;
        Cursor fd = qsr.db1.rawQuery("SELECT * FROM Table" + qsr.tableNumber + " WHERE itemname = ?", lineArgs);
        if (fd.moveToFirst()) {
          do
          {
            fd.getString(3);
            String id = fd.getString(0);
            Cursor sumCursor = qsr.db1.rawQuery("SELECT Sum(total) FROM Table" + qsr.tableNumber
                + " WHERE parent = ? AND parentid = ? ",
                new String[] { String.valueOf(outerListener.val$c), String.valueOf(qsr.lineId) });
            if (sumCursor.moveToFirst()) {
              do
              {
                String id2 = String.valueOf(sumCursor.getFloat(0));
                qsr.linePrice = Float.parseFloat(id2);
              } while (sumCursor.moveToNext());
            }
            sumCursor.close();
          } while (fd.moveToNext());
        }
        fd.close();
        float Qty = Float.parseFloat(priceText) + qsr.linePrice;
        outerListener.val$m.setText(qsr.currencySymbol);
        outerListener.val$m.append(String.format("%.2f", Qty));
        cursors2 = qsr.db1.rawQuery("Select * from Table" + qsr.tableNumber + " WHERE itemname = ? ", lineArgs);
        if (cursors2.moveToFirst()) {
          cursors2.getString(15);
          String pri = cursors2.getString(14);
          TextView answer = new TextView(qsr);
          answer.setText(pri);
          answer.getText().toString().equals("no");
        }
      }
      // cursors2 is opened in both branches above, so one close covers both.
      cursors2.close();
    }
    else
    {
      // quantity set to zero: remove the line and return its stock
      ((EditText) qsr.popupDialog.findViewById(R.id.displayquantity)).getText().toString();
      outerListener.val$a.removeAllViews();
      outerListener.val$k.removeAllViews();
      // The edited line and the rows linked to it through parentid are deleted.
      qsr.db1.delete("Table" + qsr.tableNumber, "_id = ?", new String[] { String.valueOf(lineId) });
      // The delete keys on the lineId field, while the edit branches key on qsr.lineId.
      qsr.db1.delete("Table" + qsr.tableNumber, "parentid = ?", new String[] { String.valueOf(lineId) });
      // The payment table is cleared here too, as in the edit branches.
      qsr.db1.delete("Table" + qsr.tableNumber + "payment", null, null);
      String[] itemArgs = new String[] { String.valueOf(outerListener.val$e) };
      Cursor cursor = qsr.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", itemArgs);
      if (cursor.moveToFirst()) {
        qsr.stockOnHand = Float.parseFloat(cursor.getString(3));
      }
      cursor.close();
      Cursor cursor3 = qsr.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", itemArgs);
      if (cursor3.moveToFirst()) {
        qsr.stockItemId = cursor3.getString(0);
      }
      cursor3.close();
      // The whole originalQuantity is returned: stockOnHand 20 and original 5 gives 25. No store
      // transfer is made on this path.
      float stk = qsr.stockOnHand + Float.parseFloat(originalQuantity);

      ContentValues cv4 = new ContentValues();
      cv4.put("stockquan", stk);
      String where4 = "_id = ?";

      qsr.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
      qsr.getContentResolver().update(qsr.tableUri, cv4, where4, new String[] { String.valueOf(qsr.stockItemId) });
      qsr.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider")
          .path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", qsr.stockItemId)
          .build();
      qsr.getContentResolver().notifyChange(qsr.changeUri, null);

      qsr.db.update("Items_Virtual", cv4, "docid = ?", new String[] { String.valueOf(qsr.stockItemId) });
      qsr.popupDialog.dismiss();
    }
    // Every path that gets past the early returns ends here, calling these fragment refresh
    // methods and then hiding the keyboard.
    qsr.clickedw();
    qsr.totalup();
    qsr.displaytotalitems();
    BeveragesMenuFragment_Qsr.donotshowKeyboard(qsr);
  }
}
