/*
 * Reacts to a tap on a search result by looking up the tapped item in the Items table and choosing
 * one of two ways to add it. Items whose unit type is "Unit" have their variants staged in
 * variants_temp. These are then shown in a picker handled by BeveragesMenuFragment_Retail$34$2,
 * or, with no variants, the item is added with quantity 1. Every other item opens a weight dialog
 * that prepares the static weighingScale controller, points the fragment's weightInput at the
 * dialog's field and hands the rest to BeveragesMenuFragment_Retail$34$5 and
 * BeveragesMenuFragment_Retail$34$6. The handler keeps no state of its own and reads and
 * overwrites the fragment's db, URIs, weightInput and storeList.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class BeveragesMenuFragment_Retail$34
  implements AdapterView.OnItemClickListener
{
    /**
     * Same object as fragment, assigned in the constructor.
     */
    final BeveragesMenuFragment_Retail this$0;
  final BeveragesMenuFragment_Retail fragment;

  BeveragesMenuFragment_Retail$34(BeveragesMenuFragment_Retail paramBeveragesMenuFragment_Retail)
  {
    this.fragment = paramBeveragesMenuFragment_Retail;
          this.this$0 = this.fragment;
    }

  /**
   * paramInt picks the tapped row. Every lookup uses the text of that row's R.id.name view, not
   * the cursor value read first.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Cursor localCursor1 = (Cursor)this.fragment.searchResultsList.getItemAtPosition(paramInt);
    String selectedName = localCursor1.getString(localCursor1.getColumnIndexOrThrow("itemname"));
    // nameText is set to the fragment's own R.id.name view, not the one inside the tapped row.
    this.fragment.nameText = ((TextView)this.fragment.findViewById(R.id.name));
    String itemName = ((TextView)paramView.findViewById(R.id.name)).getText().toString();
    // One-element holder so the nested handlers created below can read and change the price. It
    // starts as "" and is filled only on the Unit path.
    String[] priceHolder = { "" };
    System.out.println("weight....." + itemName);
    Cursor localCursor2 = this.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ? ", new String[] { itemName });
    String price;
    String unitType;
    // Column 2 becomes the price and column 26 the unit type. With no matching row both are "",
    // which sends the item down the weight path.
    if (localCursor2.moveToFirst())
    {
      price = localCursor2.getString(2);
      System.out.println("weight....." + price);
      unitType = localCursor2.getString(26);
    }
    else
    {
      price = "";
      unitType = "";
    }
    localCursor2.close();
    // The match is exact and case-sensitive. Any other unit type, including the empty one, opens
    // the weight dialog.
    if (unitType.toString().equals("Unit"))
    {
      // The same row is read again so the five variant columns can be staged. Column 2 is also
      // copied into priceHolder[0].
      Cursor itemCursor = this.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { itemName });
      int variantCount;
      if (itemCursor.moveToFirst())
      {
        priceHolder[0] = itemCursor.getString(2);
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
        TextView localTextView1 = new TextView(this.fragment);
        localTextView1.setText(variant1);
        TextView localTextView2 = new TextView(this.fragment);
        localTextView2.setText(variant2);
        TextView localTextView3 = new TextView(this.fragment);
        localTextView3.setText(variant3);
        TextView localTextView4 = new TextView(this.fragment);
        localTextView4.setText(variant4);
        TextView localTextView5 = new TextView(this.fragment);
        localTextView5.setText(variant5);
        // A single ContentValues is refilled for each insert. The two keys are overwritten each
        // time, so every row holds just one variant.
        ContentValues localContentValues = new ContentValues();
        this.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
        // Deleting every row first keeps the picker to this item's variants. The hand-built delete
        // URI is then notified to the resolver's observers.
        this.fragment.getContentResolver().delete(this.fragment.tableUri, null, null);
        this.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
        this.fragment.getContentResolver().notifyChange(this.fragment.changeUri, null);
        // Going through a TextView turns a null column into "", so null and empty variant names
        // are both skipped.
        if (!localTextView1.getText().toString().equals(""))
        {
          localContentValues.put("vari1", variant1);
          localContentValues.put("varprice1", variantPrice1);
          this.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.fragment.changeUri = this.fragment.getContentResolver().insert(this.fragment.tableUri, localContentValues);
          this.fragment.getContentResolver().notifyChange(this.fragment.changeUri, null);
          variantCount = 1;
        }
        else
        {
          variantCount = 0;
        }
        if (!localTextView2.getText().toString().equals(""))
        {
          // variantCount is the number of non-empty slots. Example: slots 2, 4 and 5 filled give
          // three rows and variantCount 3.
          variantCount++;
          localContentValues.put("vari1", variant2);
          localContentValues.put("varprice1", variantPrice2);
          this.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.fragment.changeUri = this.fragment.getContentResolver().insert(this.fragment.tableUri, localContentValues);
          this.fragment.getContentResolver().notifyChange(this.fragment.changeUri, null);
        }
        if (!localTextView3.getText().toString().equals(""))
        {
          variantCount++;
          localContentValues.put("vari1", variant3);
          localContentValues.put("varprice1", variantPrice3);
          this.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.fragment.changeUri = this.fragment.getContentResolver().insert(this.fragment.tableUri, localContentValues);
          this.fragment.getContentResolver().notifyChange(this.fragment.changeUri, null);
        }
        if (!localTextView4.getText().toString().equals(""))
        {
          variantCount++;
          localContentValues.put("vari1", variant4);
          localContentValues.put("varprice1", variantPrice4);
          this.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.fragment.changeUri = this.fragment.getContentResolver().insert(this.fragment.tableUri, localContentValues);
          this.fragment.getContentResolver().notifyChange(this.fragment.changeUri, null);
        }
        if (!localTextView5.getText().toString().equals(""))
        {
          variantCount++;
          localContentValues.put("vari1", variant5);
          localContentValues.put("varprice1", variantPrice5);
          this.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
          this.fragment.changeUri = this.fragment.getContentResolver().insert(this.fragment.tableUri, localContentValues);
          this.fragment.getContentResolver().notifyChange(this.fragment.changeUri, null);
        }
      }
      else
      {
        variantCount = 0;
      }
      itemCursor.close();
      // With at least one variant, the cart is left alone until the user picks a row in the
      // dialog.
      if (variantCount >= 1)
      {
        final Dialog localDialog = new Dialog(this.fragment, R.style.notitle);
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
        ((TextView)localDialog.findViewById(R.id.cust_name)).setText(itemName);
        TextView localTextView = (TextView)localDialog.findViewById(R.id.variants_null);
        ListView localListView = (ListView)localDialog.findViewById(R.id.listView5);
        Cursor localCursor3 = this.fragment.db.rawQuery("SELECT * FROM variants_temp", null);
        localListView.setAdapter(new ImageCursorAdapter_variants(this.fragment, R.layout.variants_listview, localCursor3, new String[] { "vari1", "varprice1" }, new int[] { R.id.var_name, R.id.var_price }));
        // An empty read-back shows the variants_null text instead of the list.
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
        // BeveragesMenuFragment_Retail$34$2 receives priceHolder, the name, the unit type and the
        // dialog, so the chosen variant is handled there.
        localListView.setOnItemClickListener(new BeveragesMenuFragment_Retail$34$2(this, priceHolder, itemName, unitType, localDialog));
      }
      else
      {
        // With no variants, the item goes straight to the cart using the column 2 price held in
        // priceHolder[0].
        this.fragment.unit_weight_search_on(itemName, itemName, priceHolder[0], unitType);
        for (int k = 0; k < this.fragment.storeList.size(); k++) {
          // For unit items the quantity is fixed at "1", once for every entry in storeList.
          this.fragment.setstock_transfer(itemName, "1", this.fragment.storeList.get(k), "add_cart");
        }
      }
    }
    else
    {
      // Touches outside do not close this dialog, so it ends only through its buttons.
      Dialog weightDialog = new Dialog(this.fragment, R.style.notitle);
      weightDialog.setContentView(R.layout.dialog_weight);
      weightDialog.setCanceledOnTouchOutside(false);
      weightDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      weightDialog.show();
      ((TextView)weightDialog.findViewById(R.id.inn)).setText(this.fragment.currencySymbol);
      ((Button)weightDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$34$3(this, weightDialog));
      ((ImageButton)weightDialog.findViewById(R.id.weighing_scale_icon)).setOnClickListener(new BeveragesMenuFragment_Retail$34$4(this, weightDialog));
      // weightInput is repointed to this dialog's field. The close handler and other code read the weight
      // from weightInput.
      this.fragment.weightInput = ((EditText)weightDialog.findViewById(R.id.displayweight));
      Cursor statusCursor = this.fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
      if (statusCursor.moveToFirst())
      {
        // A "Not Connected" status, or no status row at all, creates and initialises a fresh
        // BLEController in the static weighingScale.
        if (statusCursor.getString(1).toString().equals("Not Connected"))
        {
          BeveragesMenuFragment_Retail.weighingScale = new BLEController();
          BeveragesMenuFragment_Retail.weighingScale.SetContext(this.fragment);
          BeveragesMenuFragment_Retail.weighingScale.Initialize();
        }
        else
        {
          // For any other status, the saved device name from column 1 of Weighing_Scale_name is
          // used to connect. If no name is saved, no connection is attempted, but the callback and
          // the delayed task are still set.
          Cursor nameCursor = this.fragment.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
          if (nameCursor.moveToFirst())
          {
            String scaleName = nameCursor.getString(1);
            System.out.println("ssttaauuttss name " + scaleName);
            // This branch assumes weighingScale already exists from an earlier initialisation, because it
            // calls methods on it without creating one.
            BeveragesMenuFragment_Retail.weighingScale.ConnectToDevice(scaleName, true);
          }
          nameCursor.close();
          BeveragesMenuFragment_Retail.weighingScale.SetCallBack(this.fragment);
          // CheckDateNotification is posted to mHandler_weight to run once after 5000 ms.
          this.fragment.mHandler_weight.postDelayed(this.fragment.CheckDateNotification, 5000L);
        }
      }
      else
      {
        BeveragesMenuFragment_Retail.weighingScale = new BLEController();
        BeveragesMenuFragment_Retail.weighingScale.SetContext(this.fragment);
        BeveragesMenuFragment_Retail.weighingScale.Initialize();
      }
      statusCursor.close();
      // priceView is the dialog's price field. It is given to the text watcher and to the close
      // handler, which checks it before adding.
      TextView priceView = (TextView)weightDialog.findViewById(R.id.price);
      ((TextView)weightDialog.findViewById(R.id.itemname)).setText(itemName);
      // The status table is queried again here. If it has no row, weightInput keeps whatever enabled state
      // it had before.
      Cursor enableCursor = this.fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
      if (enableCursor.moveToFirst())
      {
        // A connected scale supplies the weight, so manual entry is locked
        if (enableCursor.getString(1).toString().equals("Connected")) {
          this.fragment.weightInput.setEnabled(false);
        } else {
          // Any other stored status leaves manual entry open.
          this.fragment.weightInput.setEnabled(true);
        }
      }
      enableCursor.close();
      // The text watcher gets priceView and the column 2 price string. The close button wired next
      // is handled by BeveragesMenuFragment_Retail$34$6 with the same priceView, dialog, name,
      // priceHolder and unitType. Because weightInput now points at this dialog's new field, each
      // tap attaches the watcher to a fresh field.
      this.fragment.weightInput.addTextChangedListener(new BeveragesMenuFragment_Retail$34$5(this, priceView, price));
      ((Button)weightDialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Retail$34$6(this, priceView, weightDialog, itemName, priceHolder, unitType));
    }
  }
}
