/*
 * Turns a tap on a search-result row into cart entries, keyed on the text of the row's name view.
 * When the item's Items column 26 is "Unit", up to five variant name/price pairs are copied into
 * variants_temp through the content provider, and a picker dialog lists them, or the item is added
 * directly when none exist. Other items open a weight dialog that sets up or reconnects the
 * weighing-scale controller, shows weight times price as it is typed, and on confirm runs the same
 * variant step with the weight as quantity. Each add calls unit_weight_search_on, then
 * setstock_transfer per storeList entry.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Every branch and every nested listener works through the one fragment reference, using its
 * database, its shared fields such as tableUri, changeUri, weightInput and storeList, and its cart
 * methods.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Set once in the constructor and read by all the anonymous listeners created below.
     */
    final BeveragesMenuFragment_Dine fragment;

    ItemClickListener(BeveragesMenuFragment_Dine dine) {
        fragment = dine;
    }

    /**
     * The item is identified only by its name text, so two rows showing the same name behave the
     * same, and all later lookups depend on that text matching Items.itemname exactly.
     */
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // This row is used only for listItemName; the item lookups below use the text of the
        // tapped row's name view instead.
        Cursor cursor1 = (Cursor) fragment.searchListView.getItemAtPosition(i);
        String listItemName = cursor1.getString(cursor1.getColumnIndexOrThrow("itemname"));
        // This view comes from the fragment's own layout rather than from the tapped row.
        fragment.nameText = (TextView) fragment.findViewById(R.id.name);
        // This name is the key for every Items query below and the item name passed to the cart
        // methods.
        final String itemname2 = ((TextView) view.findViewById(R.id.name)).getText().toString();
        // A one-element array lets the anonymous listeners below read the base price written
        // later, since captured locals must be effectively final.
        final String[] baseprice1 = {""};
        System.out.println("weight....." + itemname2);
        // SELECT * makes the numeric column indices used here and below depend on the Items column
        // order; only the first matching row is read.
        Cursor cursor2 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ? ", new String[]{itemname2});
        final String itemprice;
        final String unit_weight;
        // With no matching row both values stay empty, so the "Unit" test fails and the weight
        // dialog opens; its price text then never updates, because parsing the empty itemprice
        // throws.
        if (cursor2.moveToFirst()) {
            itemprice = cursor2.getString(2);
            System.out.println("weight....." + itemprice);
            unit_weight = cursor2.getString(26);
        } else {
            itemprice = "";
            unit_weight = "";
        }
        cursor2.close();
        // The match is exact and case-sensitive; any other value, including an empty one, goes to
        // the weight dialog.
        if (unit_weight.toString().equals("Unit")) {
            // The same row is read again to get the base price and the variant columns.
            Cursor cursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemname2});
            int j4;
            if (cursor.moveToFirst()) {
                baseprice1[0] = cursor.getString(2);
                // Columns 38 to 47 hold five name/price pairs, each name followed by its price.
                final String vari1 = cursor.getString(38);
                final String varprice1 = cursor.getString(39);
                final String vari2 = cursor.getString(40);
                final String varprice2 = cursor.getString(41);
                final String vari3 = cursor.getString(42);
                final String varprice3 = cursor.getString(43);
                final String vari4 = cursor.getString(44);
                final String varprice4 = cursor.getString(45);
                final String vari5 = cursor.getString(46);
                final String varprice5 = cursor.getString(47);
                // These unattached TextViews only hold each variant name so the emptiness tests
                // below can read it back as text.
                TextView textview = new TextView(fragment);
                TextView textview1 = new TextView(fragment);
                TextView textview2 = new TextView(fragment);
                TextView textview3 = new TextView(fragment);
                TextView textview4 = new TextView(fragment);
                textview.setText(vari1);
                textview1.setText(vari2);
                textview2.setText(vari3);
                textview3.setText(vari4);
                textview4.setText(vari5);
                // One ContentValues is reused: each put overwrites the same two keys, so each
                // insert carries only the current pair, stored under vari1 and varprice1 whichever
                // variant it is.
                ContentValues contentvalues = new ContentValues();
                fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                // Deleting with no selection before the inserts keeps variant rows from an earlier
                // tap out of the list built below.
                fragment.getContentResolver().delete(fragment.tableUri, null, null);
                // Observers are told about the delete through a separate URI that carries
                // operation=delete as a query parameter.
                fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
                fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                // k counts the non-empty variant names. Example: names "Small", "", "Large", "",
                // "" give two inserts and k = 2.
                int k = 0;
                if (!textview.getText().toString().equals("")) {
                    k = 0 + 1;
                    contentvalues.put("vari1", vari1);
                    contentvalues.put("varprice1", varprice1);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    // changeUri is replaced by the URI the insert returns, and that URI is the one
                    // notified.
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
                if (!textview1.getText().toString().equals("")) {
                    k++;
                    contentvalues.put("vari1", vari2);
                    contentvalues.put("varprice1", varprice2);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
                if (!textview2.getText().toString().equals("")) {
                    k++;
                    contentvalues.put("vari1", vari3);
                    contentvalues.put("varprice1", varprice3);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
                if (!textview3.getText().toString().equals("")) {
                    k++;
                    contentvalues.put("vari1", vari4);
                    contentvalues.put("varprice1", varprice4);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
                if (!textview4.getText().toString().equals("")) {
                    k++;
                    contentvalues.put("vari1", vari5);
                    contentvalues.put("varprice1", varprice5);
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                }
                // j4 ends as the number of variants inserted, or 0 when no Items row was found.
                j4 = k;
            } else {
                j4 = 0;
            }
            // The cursor can close here because every value still needed was already copied into
            // locals or into variants_temp.
            cursor.close();
            // With at least one variant the user picks one in a dialog; with none the item is
            // added directly.
            if (j4 >= 1) {
                final Dialog a = new Dialog(fragment, R.style.notitle);
                // The soft keyboard is kept hidden while the picker is open.
                a.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                a.setContentView(R.layout.dialog_spinnerlist_variants_home);
                a.show();
                ((ImageButton) a.findViewById(R.id.btncancel)).setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        a.dismiss();
                    }
                });
                ((TextView) a.findViewById(R.id.cust_name)).setText(itemname2);
                TextView textview34 = (TextView) a.findViewById(R.id.variants_null);
                ListView listview1 = (ListView) a.findViewById(R.id.listView5);
                // The list reads variants_temp straight from fragment.db rather than through the
                // provider that the inserts went through.
                Cursor customerCursor2 = fragment.db.rawQuery("SELECT * FROM variants_temp", null);
                final String from1[] = {
                    "vari1", "varprice1"
                };
                final int to1[] = {
                    R.id.var_name, R.id.var_price
                };
                // Binds vari1 to R.id.var_name and varprice1 to R.id.var_price in each row of
                // variants_listview.
                ImageCursorAdapter_variants imagecursoradapter_variants = new ImageCursorAdapter_variants(fragment, R.layout.variants_listview, customerCursor2, from1, to1);
                listview1.setAdapter(imagecursoradapter_variants);
                // The empty-state text shows only when the
                // list has no rows.
                if (listview1.getAdapter().getCount() == 0) {
                    textview34.setVisibility(View.VISIBLE);
                    listview1.setVisibility(View.GONE);
                } else {
                    textview34.setVisibility(View.GONE);
                    listview1.setVisibility(View.VISIBLE);
                }
                listview1.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    // Runs when a variant row is tapped; until then the picker stays open unless
                    // cancel is pressed.
                    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
                        // name of the variant shown in the clicked row
                        String unitname10 = ((TextView) view.findViewById(R.id.var_name)).getText().toString();
                        // unit_weight_search_on is expected to fill storeList; each entry then gets a
                        // quantity of "1" added to the cart.
                        fragment.unit_weight_search_on(itemname2, unitname10, baseprice1[0], unit_weight);
                        for (int j5 = 0; j5 < fragment.storeList.size(); j5++) {
                            fragment.setstock_transfer(itemname2, "1", fragment.storeList.get(j5), "add_cart");
                        }
                        // The picker closes only after every storeList entry has been passed to
                        // the cart.
                        a.dismiss();
                    }

                });
            } else {
                // Without variants the item name is passed as both the item and the unit name,
                // with quantity "1" for each storeList entry.
                fragment.unit_weight_search_on(itemname2, itemname2, baseprice1[0], unit_weight);
                for (int j5 = 0; j5 < fragment.storeList.size(); j5++) {
                    fragment.setstock_transfer(itemname2, "1", fragment.storeList.get(j5), "add_cart");
                }
            }
        } else {
            // Any unit_weight other than "Unit" lands here, including the empty value used when no
            // Items row exists.
            final Dialog dialog = new Dialog(fragment, R.style.notitle);
            dialog.setContentView(R.layout.dialog_weight);
            // Tapping outside the dialog does not close it.
            dialog.setCanceledOnTouchOutside(false);
            // With SOFT_INPUT_STATE_ALWAYS_HIDDEN the keyboard stays hidden when the
            // dialog opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.show();
            ((TextView) dialog.findViewById(R.id.inn)).setText(fragment.currencySymbol);
            ((Button) dialog.findViewById(R.id.btncancel)).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }

            });
            ((ImageButton) dialog.findViewById(R.id.weighing_scale_icon)).setOnClickListener(new android.view.View.OnClickListener() {
                // Closes this dialog and hands the item name to the fragment's scale selection
                // dialog instead.
                public void onClick(View view) {
                    dialog.dismiss();
                    fragment.selectweighing_scale_dialog(itemname2);
                }

            });
            // Stored on the fragment; the confirm handler below reads the weight back from this
            // field.
            fragment.weightInput = (EditText) dialog.findViewById(R.id.displayweight);
            Cursor cursor3 = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
            // With no status row, or a status of "Not Connected", a new controller is made and
            // initialised. Any other status reuses the existing static weighingScale, which must therefore
            // already be set.
            if (cursor3.moveToFirst()) {
                // Column 1 holds the status text compared below.
                String scaleStatus = cursor3.getString(1);
                if (scaleStatus.toString().equals("Not Connected")) {
                    BeveragesMenuFragment_Dine.weighingScale = new BLEController();
                    BeveragesMenuFragment_Dine.weighingScale.SetContext(fragment);
                    BeveragesMenuFragment_Dine.weighingScale.Initialize();
                } else {
                    Cursor cursor5 = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_name", null);
                    if (cursor5.moveToFirst()) {
                        String scaleName = cursor5.getString(1);
                        BLEController controller = BeveragesMenuFragment_Dine.weighingScale;
                        System.out.println("ssttaauuttss name " + scaleName);
                        // Connects using the stored scale name.
                        controller.ConnectToDevice(scaleName, true);
                    }
                    cursor5.close();
                    // The cast requires fragment to implement BLEControllerCallback, otherwise it
                    // throws ClassCastException; the callback is set only on this reuse path, so a
                    // newly made controller gets none here.
                    BeveragesMenuFragment_Dine.weighingScale.SetCallBack((BLEControllerCallback) fragment);
                    // Schedules fragment.CheckDateNotification on mHandler_weight to run after
                    // 5000 ms.
                    fragment.mHandler_weight.postDelayed(fragment.CheckDateNotification, 5000L);
                }
            } else {
                BeveragesMenuFragment_Dine.weighingScale = new BLEController();
                BeveragesMenuFragment_Dine.weighingScale.SetContext(fragment);
                BeveragesMenuFragment_Dine.weighingScale.Initialize();
            }
            cursor3.close();
            // Shows the live price computed by the watcher below.
            final TextView txtprice = (TextView) dialog.findViewById(R.id.price);
            TextView textview3 = (TextView) dialog.findViewById(R.id.itemname);
            textview3.setText(itemname2);
            // The status is read again, after the scale setup above.
            Cursor cursor4 = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
            // Only an exact "Connected" disables manual typing; any other status leaves the field
            // editable, and with no status row its enabled state stays as the layout set it.
            if (cursor4.moveToFirst()) {
                String scaleStatus1 = cursor4.getString(1);
                if (scaleStatus1.toString().equals("Connected")) {
                    fragment.weightInput.setEnabled(false);
                } else {
                    fragment.weightInput.setEnabled(true);
                }
            }
            cursor4.close();
            // Recomputes the price on every edit as weight times itemprice. Example: weight "0.5"
            // and itemprice "120" give "60.0". When either text fails to parse, such as an empty
            // field or "-----", the exception is swallowed and the price keeps its previous text.
            fragment.weightInput.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    try {
                        double d = Double.parseDouble(editable.toString());
                        double d1 = Double.parseDouble(itemprice);
                        d *= d1;
                        // String.valueOf always gives at least one decimal, so a zero weight shows
                        // "0.0", a text the confirm check rejects.
                        txtprice.setText(String.valueOf(d));
                        return;
                    } catch (Exception exception) {
                        return;
                    }
                }

                // Not used; only the text after the change matters.
                public void beforeTextChanged(CharSequence charsequence, int j, int k, int l) {
                }

                public void onTextChanged(CharSequence charsequence, int j, int k, int l) {
                }

            });
            ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new android.view.View.OnClickListener() {
                // Confirms the weight: the displayed price and weight are validated, the dialog
                // closes, then the same variant step as the Unit branch runs with the typed weight
                // as quantity.
                public void onClick(View view) {
                    Cursor cursor6 = fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
                    // With no status row nothing happens and the dialog stays open, without the
                    // "Enter weight" message.
                    if (cursor6.moveToFirst()) {
                        String scaleStatus = cursor6.getString(1);
                        // Rejects a zero price in any of the three spellings and any weight
                        // containing "-". Example: weight "0" yields price "0.0" and shows "Enter
                        // weight"; weight "2" with itemprice "50" yields "100.0" and passes.
                        if (!txtprice.getText().toString().equals("0.00") && !txtprice.getText().toString().equals("0.0") && !txtprice.getText().toString().equals("0") && !fragment.weightInput.getText().toString().equals("-----") && !fragment.weightInput.getText().toString().contains("-")) {
                            // A disconnected scale only triggers a warning; the item is still
                            // added with the typed weight.
                            if (scaleStatus.equals("Not Connected")) {
                                Toast.makeText(fragment, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
                            }
                            // The weight dialog closes before the variant lookup, so a picker
                            // opened below appears on its own.
                            dialog.dismiss();
                            // Same variant copy as the Unit branch: variants_temp is cleared, each
                            // non-empty pair is inserted, and j3 counts them.
                            Cursor cursor4 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{itemname2});
                            int j3;
                            if (cursor4.moveToFirst()) {
                                baseprice1[0] = cursor4.getString(2);
                                final String vari1 = cursor4.getString(38);
                                final String varprice1 = cursor4.getString(39);
                                final String vari2 = cursor4.getString(40);
                                final String varprice2 = cursor4.getString(41);
                                final String vari3 = cursor4.getString(42);
                                final String varprice3 = cursor4.getString(43);
                                final String vari4 = cursor4.getString(44);
                                final String varprice4 = cursor4.getString(45);
                                final String vari5 = cursor4.getString(46);
                                final String varprice5 = cursor4.getString(47);
                                TextView textview = new TextView(fragment);
                                TextView textview1 = new TextView(fragment);
                                TextView textview2 = new TextView(fragment);
                                TextView textview3 = new TextView(fragment);
                                TextView textview4 = new TextView(fragment);
                                textview.setText(vari1);
                                textview1.setText(vari2);
                                textview2.setText(vari3);
                                textview3.setText(vari4);
                                textview4.setText(vari5);
                                ContentValues contentvalues = new ContentValues();
                                fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                                fragment.getContentResolver().delete(fragment.tableUri, null, null);
                                fragment.changeUri = (new android.net.Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("variants_temp").appendQueryParameter("operation", "delete").appendQueryParameter("1", "1").build();
                                fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                                int k2 = 0;
                                if (!textview.getText().toString().equals("")) {
                                    k2 = 0 + 1;
                                    contentvalues.put("vari1", vari1);
                                    contentvalues.put("varprice1", varprice1);
                                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                                }
                                if (!textview1.getText().toString().equals("")) {
                                    k2++;
                                    contentvalues.put("vari1", vari2);
                                    contentvalues.put("varprice1", varprice2);
                                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                                }
                                if (!textview2.getText().toString().equals("")) {
                                    k2++;
                                    contentvalues.put("vari1", vari3);
                                    contentvalues.put("varprice1", varprice3);
                                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                                }
                                if (!textview3.getText().toString().equals("")) {
                                    k2++;
                                    contentvalues.put("vari1", vari4);
                                    contentvalues.put("varprice1", varprice4);
                                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                                }
                                if (!textview4.getText().toString().equals("")) {
                                    k2++;
                                    contentvalues.put("vari1", vari5);
                                    contentvalues.put("varprice1", varprice5);
                                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
                                    fragment.changeUri = fragment.getContentResolver().insert(fragment.tableUri, contentvalues);
                                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                                }
                                j3 = k2;
                            } else {
                                j3 = 0;
                            }
                            cursor4.close();
                            // With at least one variant the picker opens; otherwise the item is
                            // added straight away.
                            if (j3 >= 1) {
                                final Dialog a1 = new Dialog(fragment, R.style.notitle);
                                a1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                a1.setContentView(R.layout.dialog_spinnerlist_variants_home);
                                a1.show();
                                ((ImageButton) a1.findViewById(R.id.btncancel)).setOnClickListener(new android.view.View.OnClickListener() {
                                    public void onClick(View view) {
                                        a1.dismiss();
                                    }

                                });
                                ((TextView) a1.findViewById(R.id.cust_name)).setText(itemname2);
                                TextView textview45 = (TextView) a1.findViewById(R.id.variants_null);
                                ListView listview2 = (ListView) a1.findViewById(R.id.listView5);
                                // As in the Unit branch, the list reads variants_temp directly
                                // from fragment.db.
                                Cursor cursor5 = fragment.db.rawQuery("SELECT * FROM variants_temp", null);
                                String from5[] = {
                                    "vari1", "varprice1"
                                };
                                int to5[] = {
                                    R.id.var_name, R.id.var_price
                                };
                                ImageCursorAdapter_variants imagecursoradapter_variants1 = new ImageCursorAdapter_variants(fragment, R.layout.variants_listview, cursor5, from5, to5);
                                listview2.setAdapter(imagecursoradapter_variants1);
                                // The empty-state text replaces the list when it has no rows.
                                if (listview2.getAdapter().getCount() == 0) {
                                    textview45.setVisibility(View.VISIBLE);
                                    listview2.setVisibility(View.GONE);
                                } else {
                                    textview45.setVisibility(View.GONE);
                                    listview2.setVisibility(View.VISIBLE);
                                }
                                listview2.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                                    public void onItemClick(AdapterView<?> adapterview1, View view1, int j1, long l1) {
                                        // name of the variant shown in the clicked row
                                        String unitname11 = ((TextView) view1.findViewById(R.id.var_name)).getText().toString();
                                        fragment.unit_weight_search_on(itemname2, unitname11, baseprice1[0], unit_weight);
                                        for (int k1 = 0; k1 < fragment.storeList.size(); k1++) {
                                            // The quantity is the weight text read from
                                            // fragment.weightInput at the moment a variant is
                                            // tapped, not "1".
                                            fragment.setstock_transfer(itemname2, fragment.weightInput.getText().toString(), fragment.storeList.get(k1), "add_cart");
                                        }
                                        a1.dismiss();
                                    }

                                });
                            } else {
                                // Without variants the item name doubles as the unit name and the
                                // typed weight is the quantity.
                                fragment.unit_weight_search_on(itemname2, itemname2, baseprice1[0], unit_weight);
                                for (int k1 = 0; k1 < fragment.storeList.size(); k1++) {
                                    fragment.setstock_transfer(itemname2, fragment.weightInput.getText().toString(), fragment.storeList.get(k1), "add_cart");
                                }

                            }
                            // The keyboard is hidden only after an accepted weight; a rejected one
                            // leaves it as it is.
                            BeveragesMenuFragment_Dine.donotshowKeyboard(fragment);
                        } else {
                            // Shown when the price is zero or the weight contains "-"; the dialog
                            // stays open for another try.
                            Toast.makeText(fragment, "Enter weight", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Closed in both outcomes, after the branch that may open further dialogs.
                    cursor6.close();
                }

            });

        }
    }
}
