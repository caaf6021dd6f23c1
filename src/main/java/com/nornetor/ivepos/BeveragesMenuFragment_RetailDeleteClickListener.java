/*
 * Removes the current line from the open table and undoes its effects. It adds the line's quantity
 * back to the item stock and records a stock-transfer "remove" for each store. It then deletes the
 * line, its add-on rows and all of the table's payment rows. When the X5/Y5/Z5 condition holds, it
 * also restores each ingredient's stock through the sync content provider. Last, it closes the
 * popup and may refresh the table grid, with all state kept on the parent's fragment.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;
import java.util.Locale;

class BeveragesMenuFragment_RetailDeleteClickListener implements View.OnClickListener {

	final BeveragesMenuFragment_RetailItemDialogListener parent;

	BeveragesMenuFragment_RetailDeleteClickListener(BeveragesMenuFragment_RetailItemDialogListener listener){
		super();
		parent = listener;
	}

    @Override
    public void onClick(View view) {
        BeveragesMenuFragment_Retail fragment = parent.fragment;
        // Looks up the item by name; column 3 is read as its stock and column 0 as its id, so a
        // missing item leaves itemStock and itemIntId holding earlier values.
        Cursor itemCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] {
            String.valueOf(parent.itemName)
        });
        boolean itemFound = itemCursor.moveToFirst();
        if(itemFound)
        {
            fragment.itemStock = Float.parseFloat(itemCursor.getString(3));
            fragment.itemIntId = Integer.parseInt(itemCursor.getString(0));
        }
        itemCursor.close();
        // Read before the container is cleared and used for the stock, transfer and ingredient
        // amounts, so it must be numeric text or the parses below throw.
        String s2 = parent.txtquantity.getText().toString();
        if(itemFound)
        {
            // For example a stock of 10 and a removed quantity of 2.0 give a stockAmount of 12.
            fragment.stockAmount = fragment.itemStock + Float.parseFloat(s2);
            // Must run after stockAmount is set, since the stock write is passed only the item id.
            fragment.updateItemStock(Integer.valueOf(fragment.itemIntId));
        }
        parent.container.removeAllViews();
        // One stock-transfer "remove" per entry of storeList, all with the same quantity.
        for (int i1 = 0; i1 < fragment.storeList.size(); i1++) {
            fragment.setstock_transfer(parent.itemName, s2, fragment.storeList.get(i1), "remove");
        }
        String s3 = "_id = ?";
        // The table name is built from tableNo, so every delete here targets the currently open table's
        // rows.
        fragment.db1.delete((new StringBuilder("Table")).append(fragment.tableNo).toString(), s3, new String[] {
            String.valueOf(parent.itemId)
        });
        // Removes the add-on rows that belong to this line, matched by their parentid against the
        // line's id.
        String s1 = "parentid = ?";
        fragment.db1.delete((new StringBuilder("Table")).append(fragment.tableNo).toString(), s1, new String[] {
            String.valueOf(parent.itemId)
        });
        // A null where clause deletes every row of this table's payment table, so any partly
        // entered payment is cleared with the item.
        fragment.db1.delete((new StringBuilder("Table")).append(fragment.tableNo).append("payment").toString(), null, null);
        // Ingredient restock runs only when X5 shows "Activated" and Y5's integer is greater than
        // Z5's; both must be integer text.
        if(fragment.X5.getText().toString().equals("Activated") && Integer.parseInt(fragment.Y5.getText().toString()) > Integer.parseInt(fragment.Z5))
        {
            Cursor ingredientCursor = fragment.db.rawQuery("SELECT * FROM Ingredient_items_list WHERE itemname = ?", new String[] {
                String.valueOf(parent.itemName)
            });
            if(ingredientCursor.moveToFirst())
                do
                {
                    ingredientCursor.getString(0);
                    // Column 1 is the ingredient name later used as the selection argument;
                    // columns 3 and 4 feed the new stock amount.
                    String s5 = ingredientCursor.getString(1);
                    String s6 = ingredientCursor.getString(4);
                    // These TextViews are never shown; they only turn an empty column value into
                    // "0" before parsing.
                    TextView textview = new TextView(fragment);
                    textview.setText(s6);
                    if(textview.getText().toString().equals(""))
                    {
                        textview.setText("0");
                    }
                    ingredientCursor.getString(0);
                    String s7 = ingredientCursor.getString(3);
                    String s9 = ingredientCursor.getString(4);
                    TextView textview1 = new TextView(fragment);
                    textview1.setText(s7);
                    TextView textview2 = new TextView(fragment);
                    textview2.setText(s9);
                    if(textview1.getText().toString().equals(""))
                    {
                        textview1.setText("0");
                    }
                    if(textview2.getText().toString().equals(""))
                    {
                        textview2.setText("0");
                    }
                    // quantity used per item times the removed quantity, added back to the stock
                    float f1 = Float.parseFloat(textview1.getText().toString()) * Float.parseFloat(s2)
                            + Float.parseFloat(textview.getText().toString());
                    Float.parseFloat(textview2.getText().toString());
                    ContentValues values = new ContentValues();
                    // Written with two decimals in Locale.US so the stored text always uses a dot.
                    values.put("currnet_stock", String.format(Locale.US, "%.2f", new Object[] {
                        Float.valueOf(f1)
                    }));
                    // The name is passed as a selection argument.
                    String s12 = "ingredient_name = ?";
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredient_items_list");
                    fragment.getContentResolver().update(fragment.tableUri, values, s12, new String[] {
                        s5
                    });
                    // The change notice carries the operation and ingredient name as query
                    // parameters so observers of the sync provider can tell which row was updated.
                    fragment.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list").appendQueryParameter("operation", "update").appendQueryParameter("ingredient_name", s5).build();
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                    // Each Ingredients row with the same name gets the same new stock value f1,
                    // updated one at a time by its _id.
                    Cursor ingredients = fragment.db.rawQuery("SELECT * FROM Ingredients WHERE ingredient_name = ?", new String[] {
                        String.valueOf(s5)
                    });
                    if(ingredients.moveToFirst())
                    {
                        do
                        {
                            String s10 = ingredients.getString(0);
                            ContentValues values1 = new ContentValues();
                            values1.put("current_stock", String.format(Locale.US, "%.2f", new Object[] {
                                Float.valueOf(f1)
                            }));
                            // The id goes straight into the quoted selection text, so the update
                            // passes an empty argument array.
                            String s4 = (new StringBuilder("_id = '")).append(s10).append("'").toString();
                            fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Ingredients");
                            fragment.getContentResolver().update(fragment.tableUri, values1, s4, new String[0]);
                            fragment.changeUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients").appendQueryParameter("operation", "update").appendQueryParameter("_id", s10).build();
                            fragment.getContentResolver().notifyChange(fragment.changeUri, null);
                        } while(ingredients.moveToNext());
                    }
                    ingredients.close();
                } while(ingredientCursor.moveToNext());
            ingredientCursor.close();
        }
        // Closing the popup comes before the grid refresh so the refresh runs with the dialog
        // gone.
        fragment.popupDialog.dismiss();
        // After the dialog closes, the table grid is refreshed only when tableClickState is 1 and the grid is
        // not selected; a selected grid resets tableClickState to 0 instead.
        fragment.tableListView = (HListView)fragment.findViewById(R.id.tablegridview);
        LayoutInflater inflater = (LayoutInflater)fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A freshly inflated cell view is what clickedw receives as the clicked view, together
        // with the stored tablePosition.
        fragment.tableCellView = inflater.inflate(R.layout.tables_listview, null);
        if(fragment.tableListView.isSelected())
            fragment.tableClickState = 0;
        else if(fragment.tableClickState == 1)
            fragment.clickedw(fragment.tableListView, fragment.tableCellView, fragment.tablePosition, 1L);
    }
}
