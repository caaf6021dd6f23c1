/*
 * Saves an edited line item from the fragment's popup dialog when clicked. onClick first rejects a
 * discount over its limit and a quantity increase larger than the stock last loaded. It then
 * writes the new price and the discount columns into Table<tableNo> in fragment.db1. A quantity of
 * zero or less removes the line and returns its pre-edit quantity to stock. Otherwise it stores
 * the new quantity, recomputes row totals and the add-on subtotal, changes stock by the difference
 * and calls setstock_transfer once per transfer item. Stock goes to Items_Virtual in fragment.db
 * and through the sync provider's Items URI, and working values such as stockQuantity, itemId and
 * subtotal are shared through fields of the fragment.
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
 * Holds the dialog's discount widgets, the edited row id and the pre-edit quantity; everything
 * else it reads or writes lives on the fragment reached through outer.
 */
class DiscountSaveListener implements View.OnClickListener
{

/**
 * Position 0 is checked as a percent limit and position 1 as an amount limit, while its selected
 * text is what gets stored as disc_type.
 */
final Spinner discountSpinner;
final EditText discountEdit;
/**
 * Its text is parsed as the upper bound for a position-1 discount, so it has to hold a plain
 * number whenever that check runs.
 */
final TextView limitView;
/**
 * Row _id used for the discount columns and for deletion; the price and quantity writes use
 * fragment.currentId instead.
 */
final String rowId;
/**
 * Multiplied by outer.rateEdit to form the base amount that both discount kinds are taken from.
 */
final EditText unitPriceEdit;
/**
 * Quantity before this edit: the stock check and the quantity delta compare against it, and a
 * removal returns exactly this amount to stock.
 */
final String originalQuantity;
final BeveragesMenuFragment_Retail$115 outer;

public void onClick(View v)
{
    int selected;
    BeveragesMenuFragment_Retail fragment = outer.fragment;

    selected = discountSpinner.getSelectedItemPosition();
    // Rejects a percent over 100 when the first spinner entry is selected, or an amount over the
    // figure shown in limitView when the second is; any other selection skips the check. An empty
    // entry skips the check; a non-numeric entry throws here before the toast.
    if(!discountEdit.getText().toString().equals("") && (Float.parseFloat(discountEdit.getText().toString())>100 && selected==0 || Float.parseFloat(discountEdit.getText().toString())>Float.parseFloat(limitView.getText().toString()) && selected==1))
    Toast.makeText(fragment,"Enter lesser value",Toast.LENGTH_SHORT).show();
    else{

        // The quantity is read from the popup, so the dialog has to be open; this text and
        // originalQuantity are both parsed, so a blank quantity throws here.
        EditText inputQuantity = (EditText)fragment.popupDialog.findViewById(R.id.displayquantity);
        // Compares the increase of the quantity typed in the dialog over the original quantity
        // against the stock last loaded into the fragment; stockQuantity is reloaded from Items
        // only further down.
        if(fragment.stockQuantity < Float.parseFloat(inputQuantity.getText().toString()) - Float.parseFloat(originalQuantity))
            Toast.makeText(fragment,"Out of stock",Toast.LENGTH_SHORT).show();
        else{
            // newPrice is written to the currentId row before the paths split, so it is stored on
            // both the removal and the update path.
            ContentValues updatevalues = new ContentValues();
            updatevalues.put("price", fragment.newPrice);
            String selectionstr = "_id = ?";
            fragment.db1.update("Table"+fragment.tableNo,updatevalues,selectionstr, new String[] {String.valueOf(fragment.currentId)});
            final TextView priceview = (TextView)fragment.popupDialog.findViewById(R.id.price);
            final Spinner discountspinnerview = (Spinner)fragment.popupDialog.findViewById(R.id.disc_spinner);
            final EditText varamtview = (EditText)fragment.popupDialog.findViewById(R.id.disc_variable);
            final TextView overallvalueview = (TextView)fragment.popupDialog.findViewById(R.id.disc_price);
            // The spinner's text, not its position, picks the branch below: only the literal "%"
            // takes the percent path, and any other entry is handled as a flat per-unit amount.
            String discountspinnertext = discountSpinner.getSelectedItem().toString();
            // Only the exact texts "" and "0" clear the discount; "0.0" or "00" count as a
            // discount and run through the math below with value zero.
            if((discountEdit.getText().toString().equals("") || discountEdit.getText().toString().equals("0")))
            {
                ContentValues updatevalues1 = new ContentValues();
                updatevalues1.put("disc_thereornot", "no");
                String selectionstr1 = "_id = ?";
                fragment.db1.update("Table"+fragment.tableNo,updatevalues1,selectionstr1, new String[] {String.valueOf(rowId)});
            }
            else{
                // Marks the discount first; the type-specific update further down rewrites
                // disc_type and disc_value and adds disc_indiv_total and newtotal.
                ContentValues updatevalues1 = new ContentValues();
                updatevalues1.put("disc_thereornot", "yes");
                updatevalues1.put("disc_type", discountspinnertext);
                updatevalues1.put("disc_value", varamtview.getText().toString());
                String selectionstr1 = "_id = ?";
                fragment.db1.update("Table"+fragment.tableNo,updatevalues1,selectionstr1, new String[] {String.valueOf(rowId)});

                if(discountspinnertext.toString().equals("%"))
                {
                    // When the variable field is hidden or empty, only the yes, type and value
                    // columns above are written and the shown discount amount is left unchanged.
                    if(varamtview.getVisibility()==View.VISIBLE)
                    {
                        if(!(varamtview.getText().toString().equals("")))
                        {
                            // Example: unitPriceEdit 3, rate 20 and entry 10 give base 60, 0.6 per
                            // percent, a discount of 6.00 and a newtotal of 54.00.
                            float baseamt = Float.parseFloat(unitPriceEdit.getText().toString())*Float.parseFloat(outer.rateEdit.getText().toString());
                            float perbasedamt = baseamt/100;
                            float percentbasedamt = perbasedamt*Float.parseFloat(varamtview.getText().toString());
                            String round4 = String.format("%.2f", percentbasedamt);

                            overallvalueview.setText("-" + round4);
                            String round5 = String.format("%.2f", (baseamt-percentbasedamt));
                            ContentValues updatevals = new ContentValues();
                            updatevals.put("disc_indiv_total", round4);

                            updatevals.put("newtotal", round5);
                            updatevals.put("disc_value", varamtview.getText().toString());
                            updatevals.put("disc_type", "%");
                            String selstr = "_id = ?";
                            fragment.db1.update("Table"+fragment.tableNo,updatevals,selstr, new String[] {String.valueOf(rowId)});
                        }
                    }
                }
                else{
                    float baseamt = Float.parseFloat(unitPriceEdit.getText().toString())*Float.parseFloat(outer.rateEdit.getText().toString());
                    // Flat discount is per unit: the entry times unitPriceEdit, which holds the
                    // dialog's quantity: entry 5, quantity 3, rate 20 gives discount 15.00 and
                    // newtotal 45.00 from base 60.
                    String percentbasedamt = String.format("%.2f",(Float.parseFloat(varamtview.getText().toString())*(Float.parseFloat(unitPriceEdit.getText().toString()))));

                    overallvalueview.setText("-" + percentbasedamt);
                    String round5 = String.format("%.2f",(baseamt-Float.parseFloat(varamtview.getText().toString())*(Float.parseFloat(unitPriceEdit.getText().toString()))));
                    ContentValues updatevals = new ContentValues();
                    updatevals.put("disc_indiv_total", percentbasedamt);

                    updatevals.put("newtotal", round5);
                    updatevals.put("disc_value", varamtview.getText().toString());
                    updatevals.put("disc_type", discountspinnerview.getSelectedItem().toString());
                    String selstr = "_id = ?";
                    fragment.db1.update("Table"+fragment.tableNo,updatevals,selstr, new String[] {String.valueOf(rowId)});
                }
            }
            // The field is read once more and then reset to the quantity shown on the line, so
            // theNewQuantity keeps the typed value while the field shows the displayed one.
            inputQuantity = (EditText)fragment.popupDialog.findViewById(R.id.displayquantity);
            String theNewQuantity = inputQuantity.getText().toString();
            String newText = outer.quantityView.getText().toString();
            inputQuantity.setText(newText);
            // Either the displayed quantity or the typed one at zero or below removes the whole
            // line instead of updating it.
            if((Float.parseFloat(newText)<=0) || (Float.parseFloat(theNewQuantity)<=0)){
                String s = inputQuantity.getText().toString();


                outer.itemRow.removeAllViews();
                outer.itemContainer.removeAllViews();
                String selectionstr1 = "_id = ?";
                // Removing the line deletes its row and child rows, drops the table's payment table so it is
                // rebuilt, and returns the line's original quantity to stock.
                fragment.db1.delete("Table" + fragment.tableNo, selectionstr1, new String[]{String.valueOf(rowId)});
                fragment.db1.delete("Table" + fragment.tableNo, "parentid = ?", new String[]{String.valueOf(rowId)});
                fragment.db1.execSQL("DROP TABLE IF EXISTS Table"+fragment.tableNo+"payment");
                // Items is read by item name twice, column 3 as stock and column 0 as the id; with
                // no matching row both keep the fragment's earlier values.
                Cursor cursor1 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.itemName)});
                if (cursor1.moveToFirst()) {
                    String stockfetch = (cursor1.getString(3));
                    fragment.stockQuantity = Float.parseFloat(stockfetch);
                }
                cursor1.close();
                Cursor cursor2 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.itemName)});
                if (cursor2.moveToFirst()) {
                    fragment.itemId = (cursor2.getString(0));
                }
                cursor2.close();
                // Example: stock 7 and original quantity 2 make stockquan 9, since the amount
                // returned is the pre-edit quantity, not the typed one.
                float updatedStockQuantity = fragment.stockQuantity + Float.parseFloat(originalQuantity);
                ContentValues values = new ContentValues();
                values.put("stockquan", updatedStockQuantity);
                String selectionString = "_id = '" + fragment.itemId + "' ";
                String selection_str = "docid = ?";
                // The same stockquan goes to the local Items_Virtual row by docid and to the sync
                // provider's Items URI by _id, followed by a change notification that carries
                // operation=update and the id.
                fragment.db.update("Items_Virtual", values, selection_str, new String[]{String.valueOf(fragment.itemId)});
                fragment.itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");

                fragment.getContentResolver().update(fragment.itemsUri, values, selectionString, new String[]{});
                fragment.itemsNotifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", fragment.itemId).build();

                fragment.getContentResolver().notifyChange(fragment.itemsNotifyUri, null);
                fragment.popupDialog.dismiss();
            }
            else{
                // Stock and item id are reloaded here, after the out-of-stock check, so that check
                // used the earlier value while the new stock below starts from this one.
                Cursor stockCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.itemName)});
                if (stockCursor.moveToFirst()) {
                    String stockfetch = (stockCursor.getString(3));
                    fragment.stockQuantity = Float.parseFloat(stockfetch);
                }
                stockCursor.close();
                Cursor idCursor = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.itemName)});
                if (idCursor.moveToFirst()) {
                    fragment.itemId = (idCursor.getString(0));
                }
                idCursor.close();
                // itemRowId takes the first row for the item name, and childRowId the row with
                // that name whose parentid is currentId.
                Cursor rowCursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNo + " WHERE itemname = ?", new String[]{String.valueOf(outer.currentItem)});
                if (rowCursor.moveToFirst()) {
                    fragment.itemRowId = rowCursor.getString(0);
                }
                rowCursor.close();
                Cursor childCursor = fragment.db1.rawQuery("SELECT * FROM Table" + fragment.tableNo + " WHERE itemname = ? AND parentid = ?", new String[]{String.valueOf(outer.currentItem), String.valueOf(fragment.currentId)});
                if (childCursor.moveToFirst()) {
                    fragment.childRowId = Integer.parseInt(childCursor.getString(0));
                }
                childCursor.close();
                fragment.popupDialog.dismiss();

                String tablename = "Table"+fragment.tableNo;
                // Equal quantities count as not reduced and take the increase path with a delta of
                // 0. Example: original 5 and new 3 is reduced with delta 2; original 3 and new 5
                // raises by 2.
                boolean quantityReduced = Float.parseFloat(originalQuantity)>Float.parseFloat(theNewQuantity);
                if(quantityReduced){
                    fragment.quantityDelta = Float.parseFloat(originalQuantity)-Float.parseFloat(theNewQuantity);
                    fragment.lastQuantityDelta = Float.parseFloat(originalQuantity)-Float.parseFloat(theNewQuantity);
                }
                else{
                    fragment.quantityDelta = Float.parseFloat(theNewQuantity)-Float.parseFloat(originalQuantity);
                    fragment.lastQuantityDelta = Float.parseFloat(theNewQuantity)-Float.parseFloat(originalQuantity);
                }
                outer.quantityView.setText(theNewQuantity);
                // Totval is the line value without add-ons: quantity 4 at rate 12.5 gives 50.0.
                String Totval = String.valueOf(Float.parseFloat(outer.quantityView.getText().toString())*outer.rate);

                Float wholeValue = Float.parseFloat(Totval);
                // The total set here is replaced further down once the child subtotal is known; on
                // the reduced path setText drops the Rs prefix, while the other path appends after
                // it.
                outer.totalView.setText(R.string.Rs);
                if(quantityReduced){
                    outer.totalView.setText(String.format("%.2f", wholeValue));
                }
                else{
                    outer.totalView.append(String.format("%.2f", wholeValue));
                }
                // a lowered quantity returns stock, a raised one takes it
                float updatedStockQuantity;
                if(quantityReduced){
                    updatedStockQuantity = fragment.stockQuantity+(fragment.quantityDelta);
                }
                else{
                    updatedStockQuantity = fragment.stockQuantity-(fragment.quantityDelta);
                }
                Cursor cursor2 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.itemName)});
                if (cursor2.moveToFirst()) {
                    String basepricefetch = (cursor2.getString(3));

                    fragment.basePrice = Float.parseFloat(basepricefetch);
                    String unitpricefetch = (cursor2.getString(2));
                    fragment.unitPrice = Float.parseFloat(unitpricefetch);
                }
                cursor2.close();


                // newprice uses the unit price from Items column 2 rather than outer.rate, and is
                // written as total to the edited row and, with the same quantity, to each row
                // whose parentid is currentId.
                String newprice = String.format("%.2f",Float.parseFloat(theNewQuantity)*(fragment.unitPrice));

                ContentValues updateValues = new ContentValues();
                updateValues.put("quantity", theNewQuantity);
                updateValues.put("total", newprice);

                String selectionStr = "_id = ?";
                fragment.db1.update("Table"+fragment.tableNo,updateValues,selectionStr, new String[] {String.valueOf(fragment.currentId)});
                String selectionStr1 = "parentid = ?";
                fragment.db1.update("Table"+fragment.tableNo,updateValues,selectionStr1, new String[] {String.valueOf(fragment.currentId)});
                fragment.db1.execSQL("DROP TABLE IF EXISTS Table"+fragment.tableNo+"payment");
                ContentValues cv = new ContentValues();
                cv.put("stockquan", updatedStockQuantity);
                String sel = "_id = '"+fragment.itemId+"' ";

                fragment.itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");

                // The provider update and notification come before the transfer calls and before
                // Items_Virtual gets the same cv.
                fragment.getContentResolver().update(fragment.itemsUri, cv, sel, new String[] {});

                fragment.itemsNotifyUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("_id", fragment.itemId)
                        .build();

                fragment.getContentResolver().notifyChange(fragment.itemsNotifyUri, null);
                // Each entry in transferItems gets one setstock_transfer call with the same delta,
                // tagged qty_dec when the quantity went down and qty_inc otherwise, including an
                // unchanged quantity with delta 0.
                if(quantityReduced){
                    for(int i = 0; i<fragment.transferItems.size(); i++) {
                        fragment.setstock_transfer(outer.currentItem, String.valueOf(fragment.quantityDelta), fragment.transferItems.get(i), "qty_dec");
                    }
                }
                else{
                    for(int i = 0; i<fragment.transferItems.size(); i++) {
                        fragment.setstock_transfer(outer.currentItem, String.valueOf(fragment.quantityDelta), fragment.transferItems.get(i), "qty_inc");
                    }
                }
                String selectionstr19 = "docid = ?";
                fragment.db.update("Items_Virtual",cv,selectionstr19, new String[] {String.valueOf(fragment.itemId)});
                // Every row of the table, not only this item's, gets total recomputed as column 3
                // times column 1, which overwrites the total just written for the edited row and
                // its children. Example: 2.5 times 4 stores "10.00".
                Cursor cursor9 = fragment.db1.rawQuery("SELECT * FROM "+tablename+" ",null);

                if (cursor9.moveToFirst()) {
                    do {

                        String parentid = (cursor9.getString(0));

                        String parentquantity = (cursor9.getString(1));
                        String unitpriceparent = (cursor9.getString(3));
                        float newtotal_val = Float.parseFloat(unitpriceparent)* Float.parseFloat(parentquantity);

                        ContentValues cv1 = new ContentValues();
                        cv1.put("total", String.format("%.2f",newtotal_val));
                        String selectionParent = "_id = ?";
                        fragment.db1.update(tablename,cv1,selectionParent, new String[] {String.valueOf(parentid)});

                    } while (cursor9.moveToNext());
                }
                cursor9.close();
                // Reset first so that, when no row matches the item name, the line total below
                // adds 0.
                fragment.subtotal = 0.0f;
                Cursor cursor10 = fragment.db1.rawQuery("SELECT * FROM "+tablename+" WHERE itemname = ?", new String[]{String.valueOf(outer.currentItem)});
                if (cursor10.moveToFirst()) {
                    do {
                        String unitpriceparent = (cursor10.getString(3));
                        String operationConcern = cursor10.getString(0);
                        Cursor cursor11 = fragment.db1.rawQuery("SELECT Sum(total) FROM "+tablename+" WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(outer.currentItem), String.valueOf(operationConcern)});
                        if (cursor11.moveToFirst()) {
                            do {
                                // getFloat keeps the fractional part of the summed totals, and
                                // only the last parent row's sum is kept in subtotal.
                                String subtotalfetch = String.valueOf(cursor11.getFloat(0));
                                fragment.subtotal = Float.parseFloat(subtotalfetch);
                            } while (cursor11.moveToNext());
                        }
                        cursor11.close();
                    } while (cursor10.moveToNext());
                }
                cursor10.close();
                // The displayed line total is quantity times rate plus the children's subtotal,
                // always with the currency prefix.
                Float wholeValue1 = Float.parseFloat(Totval)+fragment.subtotal;

                outer.totalView.setText(R.string.Rs);
                outer.totalView.append(String.format("%.2f", wholeValue1));
                Cursor c = fragment.db1.rawQuery("Select * from Table"+fragment.tableNo+" WHERE itemname = ? ", new String[]{String.valueOf(outer.currentItem)});

                if (c.moveToFirst()) {
                    String dise = c.getString(15);

                    String highlight = c.getString(14);
                    TextView highlightview = new TextView(fragment);

                    highlightview.setText(highlight);
                    if(highlightview.getText().toString().equals("no")){
                    }
                    else{

                    }
                }
                c.close();

            }
            // Runs after both the removal and the update path; tablesView is inflated anew each
            // time, and clickedw runs on selectedTable only when tableMode is 1 and the grid view
            // is not selected.
            fragment.tableGridView = (HListView) fragment.findViewById(R.id.tablegridview);
            LayoutInflater tinflater = (LayoutInflater)fragment.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            fragment.tablesView = tinflater.inflate(R.layout.tables_listview, null);
            if(fragment.tableGridView.isSelected()){
                fragment.tableMode = 0;
            }
            else{
                if(fragment.tableMode==1){
                    fragment.clickedw(fragment.tableGridView, fragment.tablesView, fragment.selectedTable,1L);
                }
            }
            fragment.totalup();
            fragment.displaytotalitems();
            BeveragesMenuFragment_Retail.donotshowKeyboard(fragment);
        }
    }

}
/**
 * Only stores references and strings; no widget text is read until onClick, so the values used are
 * those present at click time.
 */
DiscountSaveListener(BeveragesMenuFragment_Retail$115 owner, Spinner spinner, EditText editText, TextView textView, String s, EditText editText1, String s1)
{
    super();
    outer = owner;
    discountSpinner = spinner;
    discountEdit = editText;
    limitView = textView;
    rowId = s;
    unitPriceEdit = editText1;
    originalQuantity = s1;

}
}
