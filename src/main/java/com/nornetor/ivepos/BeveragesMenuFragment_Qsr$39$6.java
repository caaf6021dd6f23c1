/*
 * Handles the close button of the weight dialog that $39 builds for a weighed item. It first
 * checks that the dialog shows a non-zero price and a real weight, then closes the dialog. It then
 * reloads the item's up to five variant name/price pairs into the variants_temp table through the
 * content provider. If any variant exists, it opens a picker backed by variants_temp and leaves
 * the choice to $39$6$2; otherwise it adds the item straight to the cart for every store in
 * storeList. Fields come from the $39 listener that built the dialog, and itemPrice is the same
 * one-element array that listener holds.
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

class BeveragesMenuFragment_Qsr$39$6
        implements View.OnClickListener
{
    /**
     * The $39 item-click listener that built the weight dialog; it is used only to reach its
     * fragment.
     */
    final BeveragesMenuFragment_Qsr$39 listener;
    final TextView priceView;
    final Dialog dialog;
    final String itemName;
    /**
     * Same array object the $39 listener created, so the price stored in slot 0 below is seen by
     * every holder of it.
     */
    final String[] itemPrice;
    final String unitType;

    /**
     * this$1, val$c and val$d repeat listener, itemName and itemPrice, because the constructor
     * stores the same arguments in both sets.
     */
    final BeveragesMenuFragment_Qsr$39 this$1;
    final String val$c;
    final String[] val$d;
    /**
     * Argument order must match the call in $39: the listener, the dialog's price view, the
     * dialog, the item name, the price array and the unit type.
     */
    BeveragesMenuFragment_Qsr$39$6(BeveragesMenuFragment_Qsr$39 listener, TextView priceView, Dialog dialog, String itemName, String[] itemPrice, String unitType)
    {
        this.listener = listener;
        this.priceView = priceView;
        this.dialog = dialog;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.unitType = unitType;
        this.this$1 = listener;
        this.val$c = itemName;
        this.val$d = itemPrice;
    }

    public void onClick(View paramView)
    {
        BeveragesMenuFragment_Qsr fragment = listener.fragment;
        // Only the second column of the first Weighing_Scale_status row is read; with no row the
        // status is treated as unknown and the weight is still checked.
        Cursor localCursor = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
        {
            String status = localCursor.moveToFirst() ? localCursor.getString(1) : "";
            // The price view must hold a non-zero value and weightInput must hold a real weight; any "-" in
            // weightInput, including the "-----" placeholder or a negative sign, counts as no weight.
            if (!priceView.getText().toString().equals("0.00")
                    && !priceView.getText().toString().equals("0.0")
                    && !priceView.getText().toString().equals("0")
                    && !fragment.weightInput.getText().toString().equals("-----")
                    && !fragment.weightInput.getText().toString().contains("-"))
            {
                // A disconnected scale only triggers a warning toast; processing still continues
                // with the weight typed into weightInput.
                if (status.equals("Not Connected")) {
                    Toast.makeText(fragment, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
                }
                // The weight dialog closes here, but weightInput keeps its text, which is still
                // read as the cart quantity further down.
                dialog.dismiss();
                // Only the first row with this exact item name is used, and its column 2 is the
                // price.
                Cursor itemCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { itemName });
                int variantCount;
                if (itemCursor.moveToFirst())
                {
                    itemPrice[0] = itemCursor.getString(2);
                    // Columns 38 to 47 hold five name/price pairs in alternating order; they are
                    // read by position, so they depend on the Items column layout.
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

                    // One ContentValues is reused; each put overwrites vari1 and varprice1, so
                    // every insert carries only the current pair.
                    ContentValues localContentValues = new ContentValues();
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    // variants_temp is emptied first so the picker lists only this item's variants
                    // and no rows left from an earlier item.
                    fragment.getContentResolver().delete(fragment.tableUri, null, null);
                    // The delete notification uses a hand-built URI that carries operation=delete
                    // as a query parameter rather than a URI returned by the resolver.
                    fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                    // TextView.setText(null) shows an empty string, so a null variant column is
                    // skipped just like an empty one.
                    if (!localTextView1.getText().toString().equals("")) {
                        localContentValues.put("vari1", variant1);
                        localContentValues.put("varprice1", variantPrice1);
                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                        // insert returns the new row's URI, which becomes changeUri and is used
                        // for the change notification.
                        fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, localContentValues);
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                        // variantCount counts non-empty variant names; for example, with only
                        // variants 1 and 4 filled it ends at 2 and two rows are inserted.
                        variantCount = 1;
                    } else {
                        variantCount = 0;
                    }
                    if (!localTextView2.getText().toString().equals("")) {
                        variantCount++;
                        localContentValues.put("vari1", variant2);
                        localContentValues.put("varprice1", variantPrice2);
                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                        fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, localContentValues);
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                    }
                    if (!localTextView3.getText().toString().equals("")) {
                        variantCount++;
                        localContentValues.put("vari1", variant3);
                        localContentValues.put("varprice1", variantPrice3);
                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                        fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, localContentValues);
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                    }
                    if (!localTextView4.getText().toString().equals("")) {
                        variantCount++;
                        localContentValues.put("vari1", variant4);
                        localContentValues.put("varprice1", variantPrice4);
                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                        fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, localContentValues);
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                    }
                    if (!localTextView5.getText().toString().equals("")) {
                        variantCount++;
                        localContentValues.put("vari1", variant5);
                        localContentValues.put("varprice1", variantPrice5);
                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                        fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, localContentValues);
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                    }
                }
                else
                {
                    // With no matching Items row nothing is inserted, and itemPrice[0] keeps
                    // whatever value it held before this click.
                    variantCount = 0;
                }
                itemCursor.close();
                // Even a single variant routes the choice through the picker instead of adding the
                // base item.
                if (variantCount >= 1)
                {
                    final Dialog localDialog = new Dialog(fragment, R.style.notitle);
                    // The soft keyboard is kept hidden while the picker is open.
                    localDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    localDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
                    localDialog.show();
                    ImageButton btncancel = (ImageButton)localDialog.findViewById(R.id.btncancel);
                    btncancel.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View paramAnonymousView)
                        {
                            localDialog.dismiss();
                        }
                    });
                    ((TextView)localDialog.findViewById(R.id.cust_name)).setText(itemName);
                    TextView variantsNullView = (TextView)localDialog.findViewById(R.id.variants_null);
                    ListView variantsList = (ListView)localDialog.findViewById(R.id.listView5);
                    // The list reads variants_temp straight from the database, so it sees the rows
                    // just inserted through the provider.
                    Cursor variantsCursor = fragment.db.rawQuery("SELECT * FROM variants_temp", null);

                    String[] columns = { "vari1", "varprice1" };
                    int[] viewIds = { R.id.var_name, R.id.var_price };
                    // Each row binds vari1 to var_name and varprice1 to var_price.
                    ImageCursorAdapter_variants adapter = new ImageCursorAdapter_variants(fragment, R.layout.variants_listview, variantsCursor, columns, viewIds);
                    variantsList.setAdapter(adapter);
                    // An empty result shows the variants_null text in place of the list.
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
                    // A chosen variant is handled by $39$6$2, which receives this handler, the
                    // unit type and the picker so it can close it.
                    variantsList.setOnItemClickListener(new BeveragesMenuFragment_Qsr$39$6$2(this, unitType, localDialog));
                }
                else
                {
                    // Without variants the item is added directly, once per entry in storeList, using the
                    // weight from weightInput as the quantity.
                    fragment.unit_weight_search_on(itemName, itemName, itemPrice[0], unitType);
                    for (int i = 0; i < fragment.storeList.size(); i++)
                    {
                        // The quantity is the raw weightInput text, which has already passed the
                        // dash and placeholder checks above.
                        fragment.setstock_transfer(itemName, fragment.weightInput.getText().toString(), fragment.storeList.get(i), "add_cart");
                    }
                }
                // Runs after either path so the keyboard stays hidden.
                BeveragesMenuFragment_Qsr.donotshowKeyboard(fragment);
            }
            else
            {
                // Shown when the price is zero or the weight field holds the placeholder or a
                // dash; the weight dialog stays open.
                Toast.makeText(fragment, "Enter weight", Toast.LENGTH_LONG).show();
            }
        }
        // The status cursor is closed on both the accepted and the rejected path.
        localCursor.close();
    }
}
