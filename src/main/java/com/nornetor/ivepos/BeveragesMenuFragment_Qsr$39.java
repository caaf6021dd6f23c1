/*
 * Reacts to a tap on an item in the fragment's item list and decides how that item is added to the
 * cart. It looks up the tapped name in Items and branches on the unit type in column 26. Items of
 * type Unit load their variants into variants_temp, then either open a variant picker handled by
 * $39$2 or go straight to the cart with quantity 1. Every other type opens a weight dialog that
 * prepares the BLE weighing scale, feeds the weight to the $39$5 text watcher and passes the close
 * button to $39$6.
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

class BeveragesMenuFragment_Qsr$39
        implements AdapterView.OnItemClickListener
{
    final BeveragesMenuFragment_Qsr fragment;

    /**
     * Holds the same fragment as the field above, since both come from the one constructor
     * argument.
     */
    final BeveragesMenuFragment_Qsr this$0;
    BeveragesMenuFragment_Qsr$39(BeveragesMenuFragment_Qsr fragment)
    {
        this.fragment = fragment;
        this.this$0 = fragment;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // nameText is looked up in the fragment's own layout, not in the tapped row.
        fragment.nameText = (TextView)fragment.findViewById(R.id.name);
        // The tapped row's name view supplies the key for every Items lookup below.
        final String name = ((TextView)paramView.findViewById(R.id.name)).getText().toString();
        // A one-element array lets the nested listeners share and update the price; it stays empty
        // on the weight path.
        final String[] itemPrice = { "" };

        System.out.println("weight....." + name);
        // Only the first Items row with this exact name is used: column 2 is the price and column
        // 26 the unit type.
        Cursor localCursor2 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { name });
        String price;
        String unitType;
        if (localCursor2.moveToFirst())
        {
            price = localCursor2.getString(2);
            System.out.println("weight....." + price);
            unitType = localCursor2.getString(26);
        }
        else
        {
            // A name missing from Items yields empty strings, so it fails the Unit test and opens
            // the weight dialog with an empty price.
            price = "";
            unitType = "";
        }
        localCursor2.close();
        // This is a case-sensitive exact match: only "Unit" takes this path, while "unit", an
        // empty value or any other type takes the weight path.
        if (unitType.toString().equals("Unit"))
        {
            Cursor itemCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { name });
            int v_t;
            if (itemCursor.moveToFirst())
            {
                // The Unit path stores the price in the shared array, which is later passed to
                // unit_weight_search_on or to $39$2.
                itemPrice[0] = itemCursor.getString(2);
                // Columns 38 to 47 are five variant name/price pairs in alternating order, read by
                // position.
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
                // the TextViews only serve to test whether each variant name is empty
                TextView localTextView1 = new TextView(fragment);
                localTextView1.setText(variant1);
                TextView localTextView2 = new TextView(fragment);
                localTextView2.setText(variant2);
                TextView localTextView3 = new TextView(fragment);
                localTextView3.setText(variant3);
                TextView localTextView4 = new TextView(fragment);
                localTextView4.setText(variant4);
                TextView localTextView5 = new TextView(fragment);
                localTextView5.setText(variant5);
                // One ContentValues is reused, so each insert carries only the pair most recently
                // put.
                ContentValues values = new ContentValues();
                fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                // Old rows are cleared first so the picker shows only this item's variants.
                fragment.getContentResolver().delete(fragment.tableUri, null, null);
                fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
                fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                // A null name column gives the TextView empty text, so null and empty variants are
                // both skipped.
                if (!localTextView1.getText().toString().equals("")) {
                    values.put("vari1", variant1);
                    values.put("varprice1", variantPrice1);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, values);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                    // v_t counts the inserted variants; with names only in slots 2 and 5 it ends
                    // at 2.
                    v_t = 1;
                } else {
                    v_t = 0;
                }
                if (!localTextView2.getText().toString().equals("")) {
                    v_t++;
                    values.put("vari1", variant2);
                    values.put("varprice1", variantPrice2);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, values);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
                if (!localTextView3.getText().toString().equals("")) {
                    v_t++;
                    values.put("vari1", variant3);
                    values.put("varprice1", variantPrice3);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, values);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
                if (!localTextView4.getText().toString().equals("")) {
                    v_t++;
                    values.put("vari1", variant4);
                    values.put("varprice1", variantPrice4);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, values);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
                if (!localTextView5.getText().toString().equals("")) {
                    v_t++;
                    values.put("vari1", variant5);
                    values.put("varprice1", variantPrice5);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, values);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
            }
            else
            {
                // No Items row means no variants, so the item goes to the cart with itemPrice[0]
                // still empty.
                v_t = 0;
            }
            itemCursor.close();
            // A single variant is enough to require the picker.
            if (v_t >= 1)
            {
                final Dialog localDialog1 = new Dialog(fragment, R.style.notitle);
                localDialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                localDialog1.setContentView(R.layout.dialog_spinnerlist_variants_home);
                localDialog1.show();
                ImageButton btncancel = (ImageButton)localDialog1.findViewById(R.id.btncancel);
                btncancel.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View paramAnonymousView)
                    {
                        localDialog1.dismiss();
                    }
                });
                ((TextView)localDialog1.findViewById(R.id.cust_name)).setText(name);

                TextView variantsNullView = (TextView)localDialog1.findViewById(R.id.variants_null);
                ListView variantsList = (ListView)localDialog1.findViewById(R.id.listView5);
                // The picker lists the rows just written, read directly from the database table.
                Cursor variantsCursor = fragment.db.rawQuery("SELECT * FROM variants_temp", null);

                String[] columns = { "vari1", "varprice1" };
                int[] viewIds = { R.id.var_name, R.id.var_price };
                ImageCursorAdapter_variants adapter = new ImageCursorAdapter_variants(fragment, R.layout.variants_listview, variantsCursor, columns, viewIds);
                variantsList.setAdapter(adapter);
                if (variantsList.getAdapter().getCount() == 0)
                {
                    variantsNullView.setVisibility(View.VISIBLE);
                    variantsList.setVisibility(View.GONE);
                }
                else
                {
                    variantsNullView.setVisibility(View.GONE);
                    variantsList.setVisibility(View.VISIBLE);
                }
                // $39$2 handles the chosen variant and gets the price array, the name, the unit
                // type and the picker dialog.
                variantsList.setOnItemClickListener(new BeveragesMenuFragment_Qsr$39$2(this, itemPrice, name, unitType, localDialog1));
            }
            else
            {
                // Unit items without variants go to the cart with a fixed quantity of "1" for each
                // entry in storeList.
                fragment.unit_weight_search_on(name, name, itemPrice[0], unitType);
                for (int i = 0; i < fragment.storeList.size(); i++)
                {
                    // "1" is passed as the quantity string, once per store.
                    fragment.setstock_transfer(name, "1", fragment.storeList.get(i), "add_cart");
                }
            }
        }
        else
        {
            // Non-Unit items need a weight before they can be added.
            Dialog dialog = new Dialog(fragment, R.style.notitle);
            dialog.setContentView(R.layout.dialog_weight);
            // Touching outside the dialog does not close it; only its buttons do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.show();
            TextView innView = (TextView)dialog.findViewById(R.id.inn);
            innView.setText(fragment.currencySymbol);
            Button btncancel = (Button)dialog.findViewById(R.id.btncancel);
            // $39$3 handles cancel and $39$4 handles the scale icon, each given this listener and
            // the dialog.
            btncancel.setOnClickListener(new BeveragesMenuFragment_Qsr$39$3(this, dialog));
            ImageButton weigh_scale_image = (ImageButton)dialog.findViewById(R.id.weighing_scale_icon);
            weigh_scale_image.setOnClickListener(new BeveragesMenuFragment_Qsr$39$4(this, dialog));

            // weightInput is stored on the fragment so the scale callback and the close handler can read
            // the same field.
            fragment.weightInput = ((EditText)dialog.findViewById(R.id.displayweight));
            // Column 1 of the first Weighing_Scale_status row decides how the scale is prepared.
            Cursor cursor = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
            if (cursor.moveToFirst())
            {
                // A disconnected scale gets a new BLEController, which replaces the static
                // weighingScale and is initialised with this fragment as its context.
                if (cursor.getString(1).toString().equals("Not Connected"))
                {
                    BeveragesMenuFragment_Qsr.weighingScale = new BLEController();
                    BeveragesMenuFragment_Qsr.weighingScale.SetContext(fragment);
                    BeveragesMenuFragment_Qsr.weighingScale.Initialize();
                }
                else
                {
                    // Otherwise the existing static weighingScale is reused and connected to the
                    // name in column 1 of Weighing_Scale_name, so it must have been created
                    // earlier; with no name row, no connect call is made.
                    Cursor localCursor = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
                    if (localCursor.moveToFirst())
                    {
                        String deviceName = localCursor.getString(1);
                        BLEController localBLEController = BeveragesMenuFragment_Qsr.weighingScale;
                        System.out.println("ssttaauuttss name " + deviceName);
                        localBLEController.ConnectToDevice(deviceName, true);
                    }
                    localCursor.close();
                    // The fragment must implement BLEControllerCallback, or this cast fails.
                    BeveragesMenuFragment_Qsr.weighingScale.SetCallBack((BLEControllerCallback) fragment);
                    // CheckDateNotification runs once on mHandler_weight after 5000 ms.
                    fragment.mHandler_weight.postDelayed(fragment.CheckDateNotification, 5000L);
                }
            }
            else
            {
                // With no status row, the scale is treated as not connected.
                BeveragesMenuFragment_Qsr.weighingScale = new BLEController();
                BeveragesMenuFragment_Qsr.weighingScale.SetContext(fragment);
                BeveragesMenuFragment_Qsr.weighingScale.Initialize();
            }
            cursor.close();
            TextView pricett = (TextView)dialog.findViewById(R.id.price);
            TextView textView = (TextView)dialog.findViewById(R.id.itemname);
            textView.setText(name);
            Cursor cursor2 = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
            if (cursor2.moveToFirst())
            {
                String status = cursor2.getString(1);
                // While the scale is connected the field is read-only, so the weight comes from
                // the scale; any other status allows typing, and with no status row the layout's
                // default applies.
                if (status.toString().equals("Connected"))
                {
                    fragment.weightInput.setEnabled(false);
                }
                else
                {
                    fragment.weightInput.setEnabled(true);
                }
            }
            cursor2.close();
            // $39$5 watches the weight text and is given the dialog's price view and the price
            // read from Items.
            fragment.weightInput.addTextChangedListener(new BeveragesMenuFragment_Qsr$39$5(this, pricett, price));
            Button close = (Button)dialog.findViewById(R.id.close);
            // $39$6 checks the weight and finishes adding the item when the close button is
            // pressed.
            close.setOnClickListener(new BeveragesMenuFragment_Qsr$39$6(this, pricett, dialog, name, itemPrice, unitType));
        }
    }

}
