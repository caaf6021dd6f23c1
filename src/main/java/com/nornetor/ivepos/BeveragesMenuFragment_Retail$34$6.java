/*
 * Handles the close button of the weight dialog opened by BeveragesMenuFragment_Retail$34. It
 * first checks that a nonzero price is shown and that weightInput holds no dash. It then reloads
 * the item's five name and price column pairs into the variants_temp table through the content
 * resolver. If at least one pair is non-empty, it opens a variant list whose row clicks go to
 * BeveragesMenuFragment_Retail$34$6$2. Otherwise it adds the item to the cart through
 * unit_weight_search_on and setstock_transfer. The database, URIs, weightInput and storeList all
 * belong to the parent fragment and are shared with other handlers.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Retail$34$6
  implements View.OnClickListener
{
    /**
     * The constructor sets these to the same objects as parent, itemName and priceHolder, so
     * this$1, val$c and val$d are second names for those three fields.
     */
    final BeveragesMenuFragment_Retail$34 this$1;
    final String val$c;
    final String[] val$d;
  final BeveragesMenuFragment_Retail$34 parent;
  final TextView priceView;
  final Dialog weightDialog;
  final String itemName;
  /**
   * One-element array created by the item click handler and shared with it. onClick writes the
   * item's column 2 value into slot 0 and later passes that slot on as the price.
   */
  final String[] priceHolder;
  /**
   * Unit type read by the caller from column 26 of the item row. It is passed on unchanged to
   * unit_weight_search_on and to the variant click handler.
   */
  final String unitType;

  BeveragesMenuFragment_Retail$34$6(BeveragesMenuFragment_Retail$34 parent, TextView priceView, Dialog weightDialog, String itemName, String[] priceHolder, String unitType)
  {
    this.parent = parent;
    this.priceView = priceView;
    this.weightDialog = weightDialog;
    this.itemName = itemName;
    this.priceHolder = priceHolder;
    this.unitType = unitType;
          this.this$1 = this.parent;
        this.val$c = itemName;
        this.val$d = priceHolder;
    }

  /**
   * Nothing is written unless both the price check and the weight check pass. The status cursor
   * opened first is closed at the end on both outcomes.
   */
  public void onClick(View paramView)
  {
    // The scale status row is read first. If the table is empty, the status is treated as unknown
    // and the weight is still checked.
    Cursor localCursor = this.parent.fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
    {
      // Column index 1 holds the status text. An empty table gives "", which matches no status, so
      // no warning toast is shown.
      String scaleStatus = localCursor.moveToFirst() ? localCursor.getString(1) : "";
      // Price and weight must both look usable. Example: price "12.50" with weight "1.250" passes,
      // while price "0.00", or weight "-----" or "-0.5", falls to the "Enter weight" toast. Only
      // exact zero strings are rejected, so a price of "0.000" passes.
      if ((!this.priceView.getText().toString().equals("0.00")) && (!this.priceView.getText().toString().equals("0.0")) && (!this.priceView.getText().toString().equals("0")) && (!this.parent.fragment.weightInput.getText().toString().equals("-----")) && (!this.parent.fragment.weightInput.getText().toString().contains("-")))
      {
        // The toast only warns; the add still goes ahead with the typed weight.
        if (scaleStatus.equals("Not Connected")) {
          Toast.makeText(this.parent.fragment, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
        }
        // The weight dialog is closed before the lookups, so a variant dialog opened below appears
        // on its own.
        this.weightDialog.dismiss();
        Cursor itemCursor = this.parent.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this.itemName });
        int variantCount;
        // If no item row matches, variantCount stays 0 and the direct add path runs with
        // priceHolder[0] unchanged.
        if (itemCursor.moveToFirst())
        {
          this.priceHolder[0] = itemCursor.getString(2);
          String variant1 = itemCursor.getString(38);
          String variantPrice1 = itemCursor.getString(39);
          String variant2 = itemCursor.getString(40);
          String variantPrice2 = itemCursor.getString(41);
          String variant3 = itemCursor.getString(42);
          String variantPrice3 = itemCursor.getString(43);
          String variant4 = itemCursor.getString(44);
          String variantPrice4 = itemCursor.getString(45);
          String variant5 = itemCursor.getString(46);
          String variantPrice5 = itemCursor.getString(47);
          // Each variant name goes through a TextView, so a null column reads back as "" and is
          // treated like an empty one.
          TextView variantView1 = new TextView(this.parent.fragment);
          variantView1.setText(variant1);
          TextView variantView2 = new TextView(this.parent.fragment);
          variantView2.setText(variant2);
          TextView variantView3 = new TextView(this.parent.fragment);
          variantView3.setText(variant3);
          TextView variantView4 = new TextView(this.parent.fragment);
          variantView4.setText(variant4);
          TextView variantView5 = new TextView(this.parent.fragment);
          variantView5.setText(variant5);
          // One ContentValues object is reused. Each later put overwrites the same two keys, so
          // every insert carries only the current variant's name and price.
          ContentValues localContentValues = new ContentValues();
          this.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          // Clearing variants_temp first makes the list show only this item's variants, not rows
          // left from an earlier item.
          this.parent.fragment.getContentResolver().delete(this.parent.fragment.tableUri, null, null);
          this.parent.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
          this.parent.fragment.getContentResolver().notifyChange(this.parent.fragment.changeUri, null);
          if (!variantView1.getText().toString().equals(""))
          {
            localContentValues.put("vari1", variant1);
            localContentValues.put("varprice1", variantPrice1);
            this.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
            this.parent.fragment.changeUri = this.parent.fragment.getContentResolver().insert(this.parent.fragment.tableUri, localContentValues);
            this.parent.fragment.getContentResolver().notifyChange(this.parent.fragment.changeUri, null);
            variantCount = 1;
          }
          else
          {
            variantCount = 0;
          }
          // Each non-empty slot adds one row and adds one to the count. Example: names only in
          // slots 1 and 3 give variantCount 2 and two rows, in that order.
          if (!variantView2.getText().toString().equals(""))
          {
            variantCount++;
            localContentValues.put("vari1", variant2);
            localContentValues.put("varprice1", variantPrice2);
            this.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
            this.parent.fragment.changeUri = this.parent.fragment.getContentResolver().insert(this.parent.fragment.tableUri, localContentValues);
            this.parent.fragment.getContentResolver().notifyChange(this.parent.fragment.changeUri, null);
          }
          if (!variantView3.getText().toString().equals(""))
          {
            variantCount++;
            localContentValues.put("vari1", variant3);
            localContentValues.put("varprice1", variantPrice3);
            this.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
            this.parent.fragment.changeUri = this.parent.fragment.getContentResolver().insert(this.parent.fragment.tableUri, localContentValues);
            this.parent.fragment.getContentResolver().notifyChange(this.parent.fragment.changeUri, null);
          }
          if (!variantView4.getText().toString().equals(""))
          {
            variantCount++;
            localContentValues.put("vari1", variant4);
            localContentValues.put("varprice1", variantPrice4);
            this.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
            this.parent.fragment.changeUri = this.parent.fragment.getContentResolver().insert(this.parent.fragment.tableUri, localContentValues);
            this.parent.fragment.getContentResolver().notifyChange(this.parent.fragment.changeUri, null);
          }
          if (!variantView5.getText().toString().equals(""))
          {
            variantCount++;
            localContentValues.put("vari1", variant5);
            localContentValues.put("varprice1", variantPrice5);
            this.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
            this.parent.fragment.changeUri = this.parent.fragment.getContentResolver().insert(this.parent.fragment.tableUri, localContentValues);
            this.parent.fragment.getContentResolver().notifyChange(this.parent.fragment.changeUri, null);
          }
        }
        else
        {
          variantCount = 0;
        }
        itemCursor.close();
        // When any variant exists, the user must pick one in a dialog, and the cart is not touched
        // here.
        if (variantCount >= 1)
        {
          final Dialog localDialog = new Dialog(this.parent.fragment, R.style.notitle);
          localDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
          localDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
          localDialog.show();
          ((ImageButton)localDialog.findViewById(R.id.btncancel)).setOnClickListener(new View.OnClickListener()
          {
            public void onClick(View paramAnonymousView)
            {
              localDialog.dismiss();
            }
          });
          ((TextView)localDialog.findViewById(R.id.cust_name)).setText(this.itemName);
          TextView localTextView = (TextView)localDialog.findViewById(R.id.variants_null);
          ListView localListView = (ListView)localDialog.findViewById(R.id.listView5);
          Cursor localCursor1 = this.parent.fragment.db.rawQuery("SELECT * FROM variants_temp", null);
          localListView.setAdapter(new ImageCursorAdapter_variants(this.parent.fragment, R.layout.variants_listview, localCursor1, new String[] { "vari1", "varprice1" }, new int[] { R.id.var_name, R.id.var_price }));
          // If the staged table reads back empty, the variants_null text is shown in place of the
          // list.
          if (localListView.getAdapter().getCount() == 0)
          {
            localTextView.setVisibility(View.VISIBLE);
            localListView.setVisibility(View.GONE);
          }
          else
          {
            localTextView.setVisibility(View.GONE);
            localListView.setVisibility(View.VISIBLE);
          }
          // Row clicks go to BeveragesMenuFragment_Retail$34$6$2, which receives this handler, the
          // unit type and the dialog to close.
          localListView.setOnItemClickListener(new BeveragesMenuFragment_Retail$34$6$2(this, this.unitType, localDialog));
        }
        else
        {
          // The weight comes from weightInput, the field read by the check above, and is passed once for
          // every entry in storeList.
          this.parent.fragment.unit_weight_search_on(this.itemName, this.itemName, this.priceHolder[0], this.unitType);
          for (int i = 0; i < this.parent.fragment.storeList.size(); i++) {
            this.parent.fragment.setstock_transfer(this.itemName, this.parent.fragment.weightInput.getText().toString(), this.parent.fragment.storeList.get(i), "add_cart");
          }
        }
        BeveragesMenuFragment_Retail.donotshowKeyboard(this.parent.fragment);
      }
      else
      {
        Toast.makeText(this.parent.fragment, "Enter weight", Toast.LENGTH_LONG).show();
      }
    }
    localCursor.close();
  }
}
