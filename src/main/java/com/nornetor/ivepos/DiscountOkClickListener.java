/*
 * Handles the OK press of a dialog that edits one line of a dine-in table order, kept in a sales
 * table named "Table" plus tableNumber. It checks the entered discount against its type and the
 * requested quantity increase against cached stock. It then saves the price and discount fields. A
 * positive quantity rewrites the line and its child rows, recomputes every row total, adjusts item
 * stock in three places and refreshes the subtotal label. A quantity of zero or less deletes the
 * line and returns its original quantity to stock. All state is shared through fields on the
 * fragment, which this handler both reads and overwrites, and it finishes by refreshing the table
 * view and totals.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.content.ContentValues;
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
import java.util.Locale;

/**
 * Click listener built with the dialog's widgets and the quantity the line had when the dialog
 * opened. All work happens synchronously inside onClick, including every database query and
 * update.
 */
class DiscountOkClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Every database, dialog, cached-stock and row-id field used below is read from or written
        // to this fragment, so values left by one click carry into the next.
        BeveragesMenuFragment_Dine fragment = outer.this$0;
        // Position 0 is treated as a percentage and position 1 as a flat amount in the bound check
        // below.
        int discSelectedPosition = discTypeSpinner.getSelectedItemPosition();

        // Rejects the input when a percentage (spinner position 0) is over 100, or a flat discount
        // (position 1) is larger than the value in quantityView. An empty field skips this check;
        // a non-numeric field throws NumberFormatException here, before anything is written.
        if (!discountInput.getText().toString().equals("") && (Float.parseFloat(discountInput.getText().toString())>100 && discSelectedPosition==0 || Float.parseFloat(discountInput.getText().toString())>Float.parseFloat(quantityView.getText().toString()) && discSelectedPosition==1)){
            // Only a toast is shown. The dialog stays open and nothing is written, so the user can
            // correct the value and press OK again.
            Toast.makeText(fragment, "Enter lesser value", Toast.LENGTH_SHORT).show();
        }else{

            // Only the increase over originalQuantity is checked against stock. For example,
            // original 2, entered 5 and itemStock 2 need 3 more units, which is more than 2, so
            // the stock check fails. Lowering the quantity always passes.
            EditText displayquantity = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);

            //Stock checking
            if(fragment.itemStock < Float.parseFloat(displayquantity.getText().toString()) - Float.parseFloat(originalQuantity)){
                // Nothing is written to either database when the requested increase exceeds the
                // cached stock in itemStock.
                Toast.makeText(fragment, "Out of stock",Toast.LENGTH_SHORT).show();
            } else{

                // The price is saved to the row whose _id is lineId before any discount handling,
                // so it is stored even when the discount is cleared.
                ContentValues data5=new ContentValues();
                data5.put("price",fragment. priceString);
                String whereClause5 = "_id = '" + fragment.lineId + "' ";
                fragment. salesDb.update("Table" + fragment. tableNumber,data5,whereClause5 ,new String[]{});
                TextView price =(TextView)fragment.popupDialog.findViewById(R.id.price);
                // A second handle on the dialog's type spinner. Only the flat branch reads it,
                // while the bound check and the "%" test use discTypeSpinner.
                Spinner spinner =(Spinner)fragment.popupDialog.findViewById(R.id.disc_spinner);
                // The stored discount value and both discount formulas read this hidden field, not
                // discountInput.
                EditText disc_hiddentext =(EditText)fragment.popupDialog.findViewById(R.id.disc_variable);

                // Shows the computed discount amount with a leading minus sign.
                TextView discprice =(TextView)fragment.popupDialog.findViewById(R.id.disc_price);



                // The spinner's display text. Only the exact text "%" selects the percentage
                // formula, and any other label falls to the flat formula.
                String spinnerselectedValue = discTypeSpinner.getSelectedItem().toString();


                // An empty field or the exact text "0" counts as no discount. Text such as "0.0"
                // or "00" still takes the discount path.
                if(!discountInput.getText().toString().equals("") && !(discountInput.getText().toString().equals("0"))){
                    ContentValues newData=new ContentValues();
                    newData.put("disc_thereornot","yes");
                    newData.put("disc_type",spinnerselectedValue);
                    newData.put("disc_value",disc_hiddentext.getText().toString());
                    String whereCondition = "_id = '" + fragment.lineId + "' ";
                    fragment. salesDb.update("Table" + fragment. tableNumber, newData,whereCondition, new String[]{});


                    // The percentage branch runs only while the hidden field is visible
                    // and non-empty. Otherwise only the flag, type
                    // and value saved above remain.
                    if(spinnerselectedValue.toString().equals("%")){
                        if (disc_hiddentext.getVisibility()==View.VISIBLE && !(disc_hiddentext.getText().toString().equals(""))){
                            // total1 is the unit price times the number in val$h. For example,
                            // price 50 and val$h 2 give 100, so percentageValue is 1. A value of
                            // 10 then gives a discount of "10.00" and a newtotal of "90.00".
                            float total1 = Float.parseFloat(priceInput.getText().toString())*Float.parseFloat(outer.val$h.getText().toString());
                            float percentageValue = total1/100;
                            // Locale.US keeps the decimal separator a point, so these stored
                            // strings can be read back with Float.parseFloat whatever the device
                            // locale.
                            String disc_value_total1 = String.format(Locale.US, "%.2f",Float.parseFloat(disc_hiddentext.getText().toString())*percentageValue);
                            discprice.setText("-"+disc_value_total1);
                            String newtotal1 = String.format(Locale.US, "%.2f",total1-(percentageValue*Float.parseFloat(disc_hiddentext.getText().toString())));
                            ContentValues data=new ContentValues();
                            data.put("disc_indiv_total",disc_value_total1);
                            data.put("newtotal",newtotal1);
                            data.put("disc_value",disc_hiddentext.getText().toString());
                            // The type is stored as the literal "%" here, while the flat branch
                            // stores the spinner's text.
                            data.put("disc_type","%");
                            String whereClause = "_id = '" + fragment.lineId + "' ";
                            fragment. salesDb.update("Table" + fragment. tableNumber, data,whereClause ,new String[]{});
                        }
                    }else {
                        // The flat discount is the entered value times the unit price. For
                        // example, price 20 and val$h 4 give total1 80. A value of 2 gives a
                        // discount of "40.00" and a newtotal of "40.00". Unlike the percentage
                        // branch, there is no visibility or emptiness check, so an empty hidden
                        // field throws NumberFormatException here.
                        float total1 = Float.parseFloat(priceInput.getText().toString())*Float.parseFloat(outer.val$h.getText().toString());
                        String disc_value_total1 = String.format(Locale.US, "%.2f",Float.parseFloat(disc_hiddentext.getText().toString())*Float.parseFloat(priceInput.getText().toString()));
                        discprice.setText("-"+disc_value_total1);
                        String newtotal1 = String.format(Locale.US, "%.2f",total1-(Float.parseFloat(disc_hiddentext.getText().toString())*Float.parseFloat(priceInput.getText().toString())));
                        ContentValues data=new ContentValues();
                        data.put("disc_indiv_total",disc_value_total1);
                        data.put("newtotal",newtotal1);
                        data.put("disc_value",disc_hiddentext.getText().toString());
                        data.put("disc_type",spinner.getSelectedItem().toString());
                        String whereClause = "_id = '" + fragment.lineId + "' ";
                        fragment. salesDb.update("Table" + fragment. tableNumber, data,whereClause ,new String[]{});
                    }
                }else{
                    // Only the flag is set to "no". Any disc_type, disc_value, disc_indiv_total or
                    // newtotal stored earlier stays in the row.
                    ContentValues newData=new ContentValues();
                    newData.put("disc_thereornot","no");
                    String whereCondition = "_id = '" + fragment.lineId + "' ";
                    fragment. salesDb.update("Table" + fragment. tableNumber, newData,whereCondition, new String[]{});
                }

                // This is the same dialog field as displayquantity. v7 captures the quantity the
                // user typed before the field is overwritten on the next lines.
                EditText quantityobtained=(EditText) fragment. popupDialog.findViewById(R.id.displayquantity);
                String v7=quantityobtained.getText().toString();

                String v8=outer.val$c.getText().toString();
                // The field now shows the text of val$c. All later arithmetic uses v7, not this
                // new text.
                quantityobtained.setText(v8);


                // Both values must be positive to update. Zero or a negative number in either one
                // sends the line to the delete branch below, for example a typed quantity of 0.
                if((Float.parseFloat(v8)>0) && (Float.parseFloat(v7)>0)){


                    // Refreshes the cached stock itemStock from column 3 of the Items row with this name.
                    // If no row matches, the earlier value stays in place.
                    Cursor line2item =fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});

                    // Column 3 is read by index, so this depends on the column order of Items.
                    if (line2item.moveToFirst()) {

                        String s3=line2item.getString(3);
                        fragment.itemStock=Float.parseFloat(s3);

                    } // Move to first ends
                    line2item.close();

                    // The same query is repeated only to read the Items _id into stockItemId. stockItemId keys every
                    // stock write that follows.
                    Cursor line2item1 =fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});

                    if (line2item1.moveToFirst()) {

                        // Column 0 is taken as the Items row id and used as both _id and docid in
                        // the stock writes below.
                        fragment.stockItemId=line2item1.getString(0);

                    } // Move to first ends
                    line2item1.close();



                    // itemLineId receives the _id of the first sales row whose itemname equals
                    // val$b. If no row matches, it keeps its previous value.
                    Cursor line2item3 =fragment.salesDb.rawQuery("SELECT * FROM Table"+fragment. tableNumber+" WHERE itemname = ?", new String[]{String.valueOf(outer.val$b)});

                    if (line2item3.moveToFirst()) {

                        fragment.itemLineId=line2item3.getString(0);


                    } // Move to first ends
                    line2item3.close();



                    // Stores the _id of the child row under this parent in childLineId. If no child row
                    // exists, childLineId keeps its previous value.
                    Cursor line2iteajskm1 =fragment.salesDb.rawQuery("SELECT * FROM Table"+fragment. tableNumber+" WHERE itemname = ? AND parentid = ?", new String[]{String.valueOf(outer.val$b), String.valueOf(parentId)});

                    if (line2iteajskm1.moveToFirst()) {

                        String rowIdString=line2iteajskm1.getString(0);
                        // The child row id must be an integer string, or parseInt throws.
                        fragment.childLineId=Integer.parseInt(rowIdString);

                    } // Move to first ends
                    line2iteajskm1.close();



                    // The dialog is closed here, before the stock and total updates run.
                    fragment. popupDialog.dismiss();
                    // Declared outside both quantity branches so that the single close after them
                    // covers whichever branch assigned it.
                    Cursor line2iteyjaksmn;
                    // Quantity lowered: the difference goes back to stock
                    if(Float.parseFloat(originalQuantity)>Float.parseFloat(v7)){

                        // stockAmount and quantityDifference both hold the decrease as a positive
                        // number. For example, 5 lowered to 3 gives 2.
                        fragment. stockAmount=Float.parseFloat(originalQuantity)-Float.parseFloat(v7);
                        fragment.quantityDifference=Float.parseFloat(originalQuantity)-Float.parseFloat(v7);
                        outer.val$c.setText(v7);
                        // The line's own amount is the new quantity times val$i. For example, 3
                        // times 25.0 gives a label of the Rs string followed by "75.00".
                        String numberAsString = String.valueOf(Float.parseFloat(outer.val$c.getText().toString())*outer.val$i.floatValue());
                        Float number2 = Float.parseFloat(numberAsString);
                        outer.val$j.setText(R.string.Rs);
                        outer.val$j.append(String.format("%.2f",number2));
                        // h1 is computed from the itemStock refreshed above. For example, stock 10 with a
                        // drop from 5 to 3 gives stockAmount = 2 and h1 = 12.
                        float h1 = fragment.itemStock+fragment.stockAmount;

                        // stockOnHand is refreshed here but does not feed h1.
                        Cursor line2item2 =fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                        if (line2item2.moveToFirst()) {



                            String stockString=line2item2.getString(3);
                            fragment.stockOnHand=Float.parseFloat(stockString);



                        } // Move to first ends
                        line2item2.close();


                        ContentValues data4=new ContentValues();
                        data4.put("quantity",v7);
                        String whereClause4 = "_id = '" + parentId + "' ";
                        // The new quantity is written to the parent row with _id parentId and then
                        // to every row whose parentid is parentId, so child rows follow the
                        // parent's quantity.
                        fragment. salesDb.update("Table" + fragment. tableNumber,data4,whereClause4 ,new String[]{});
                        String whereClause9 = "parentid = '" + parentId + "' ";
                        fragment. salesDb.update("Table" + fragment. tableNumber,data4,whereClause9 ,new String[]{});
                        // Removes the table's payment table, named "Table" plus tableNumber plus
                        // "payment", after the quantity change. The delete branch does the same.
                        fragment. salesDb.execSQL("DROP TABLE IF EXISTS Table"+fragment.tableNumber+"payment");




                        ContentValues data2=new ContentValues();
                        // h1 is stored as stockquan. In this branch it goes to Items_Virtual
                        // first, matched by docid, and then through the provider's Items URI,
                        // matched by _id. The increase branch uses the reverse order.
                        data2.put("stockquan",h1);
                        String whereClause2 = "_id = '" + fragment.stockItemId + "' ";

                        String whereClause3 = "docid = '" + fragment.stockItemId + "' ";
                        fragment.db.update("Items_Virtual", data2, whereClause3, new String[]{});

                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        fragment.getContentResolver().update(fragment.tableUri, data2, whereClause2, new String[]{});

                        // The change URI carries operation=update and the item _id as query
                        // parameters, so observers of the provider can tell which Items row
                        // changed.
                        fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").
                                appendQueryParameter("_id", fragment.stockItemId).build();
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);




                        // The same transfer call, with the "qty_dec" tag, is made once for each
                        // entry in storeList.
                        for(int k = 0; k < fragment.storeList.size(); k++){
                            // The item name val$b and the stock difference as a string are passed
                            // with each store in storeList, so the call count equals the list
                            // size. An empty list makes no transfer call.
                            fragment.setstock_transfer(outer.val$b, String.valueOf(fragment.stockAmount),fragment.storeList.get(k), "qty_dec");
                        }



                        // Every row of the table is recomputed, not just the edited line. Column 1
                        // times column 3 becomes total, for example 2 times 12.5 gives "25.00", so
                        // the query depends on those column positions.
                        Cursor line2item3ahkm =fragment.salesDb.rawQuery("SELECT * FROM Table"+fragment. tableNumber+" ", null);

                        if (line2item3ahkm.moveToFirst()) {

                            do{
                                String rowId=line2item3ahkm.getString(0);
                                String quantityOfTheItem = line2item3ahkm.getString(1);

                                float totalcost = Float.parseFloat(quantityOfTheItem)* Float.parseFloat(line2item3ahkm.getString(3));

                                ContentValues data = new ContentValues();
                                data.put("total",String.format(Locale.US, "%.2f",totalcost));
                                String whereClause = "_id = '" + rowId+ "' ";
                                fragment.salesDb.update("Table" + fragment.tableNumber, data, whereClause, new String[]{});




                            }while(line2item3ahkm.moveToNext());
                        } // Move to first ends
                        line2item3ahkm.close();



                        // unitPrice ends up holding the child-row total for this parent. It is queried
                        // once per row that matches itemname, and the last result wins.
                        fragment.unitPrice=0;
                        Cursor line2iteajm1 =fragment.salesDb.rawQuery("SELECT * FROM Table"+fragment. tableNumber+" WHERE itemname = ?", new String[]{String.valueOf(outer.val$b)});
                        if (line2iteajm1.moveToFirst()) {
                            do{
                                line2iteajm1.getString(3);

                                line2iteajm1.getString(0);

                                // Sums total over the child rows whose parent is val$b and whose
                                // parentid is parentId. With no such rows, SUM yields NULL, which
                                // the cursor reads as 0 with getFloat.
                                Cursor line2item3ajskm =fragment.salesDb.rawQuery("SELECT Sum(total) FROM Table"+fragment. tableNumber+" WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(outer.val$b), String.valueOf(parentId)});

                                if (line2item3ajskm.moveToFirst()) {
                                    do{
                                        // getFloat keeps fractional amounts in the SQL sum of
                                        // child totals. For example, 12.75 stays 12.75.
                                        String i = String.valueOf(line2item3ajskm.getFloat(0));
                                        fragment.unitPrice=Float.parseFloat(i);

                                    }while(line2item3ajskm.moveToNext());
                                } // Move to first ends
                                line2item3ajskm.close();


                            }while(line2iteajm1.moveToNext());
                        } // Move to first ends
                        line2iteajm1.close();


                        // The label shows the line amount plus the child total. For example, 75.00
                        // plus 12.75 displays "87.75" after the Rs string.
                        Float subtotal = (number2) + fragment.unitPrice;
                        outer.val$j.setText(R.string.Rs);
                        outer.val$j.append(String.format("%.2f", subtotal));

                        line2iteyjaksmn =fragment.salesDb.rawQuery("Select * from Table"+fragment. tableNumber+" WHERE itemname = ? ", new String[]{String.valueOf(outer.val$b)});

                        if (line2iteyjaksmn.moveToFirst()) {


                            // Columns 15 and 14 of the first row named val$b are read by position.
                            String disc_indiv_total = line2iteyjaksmn.getString(15);
                            String discthere = line2iteyjaksmn.getString(14);

                            TextView discthere1 = new TextView(fragment);
                            discthere1.setText(discthere);
                            if(discthere1.getText().toString().equals("no")){

                            }
                        }



                    }else{
                        // Quantity raised or unchanged: the difference is taken from stock



                        fragment. stockAmount=Float.parseFloat(v7)-Float.parseFloat(originalQuantity);
                        // This branch also handles an unchanged quantity. In that case stockAmount is 0 and
                        // h1 equals the current stock.
                        fragment.quantityDifference=Float.parseFloat(v7)-Float.parseFloat(originalQuantity);
                        outer.val$c.setText(v7);
                        String numberAsString = String.valueOf(Float.parseFloat(outer.val$c.getText().toString())*outer.val$i.floatValue());
                        Float number2 = Float.parseFloat(numberAsString);
                        outer.val$j.setText(R.string.Rs);
                        outer.val$j.append(String.format("%.2f",number2));
                        // An increase takes the difference out of the refreshed stock. For
                        // example, stock 10 with 3 raised to 5 gives stockAmount 2 and h1 8.
                        float h1 = fragment.itemStock-fragment.stockAmount;


                        Cursor line2item2 =fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});
                        if (line2item2.moveToFirst()) {



                            String stockString=line2item2.getString(3);
                            fragment.stockOnHand=Float.parseFloat(stockString);



                        } // Move to first ends
                        line2item2.close();


                        ContentValues data4=new ContentValues();
                        data4.put("quantity",v7);
                        String whereClause4 = "_id = '" + parentId + "' ";
                        // As in the decrease branch, the quantity goes to the parent row and to
                        // all of its child rows.
                        fragment. salesDb.update("Table" + fragment. tableNumber,data4,whereClause4 ,new String[]{});
                        String whereClause9 = "parentid = '" + parentId + "' ";
                        fragment. salesDb.update("Table" + fragment. tableNumber,data4,whereClause9 ,new String[]{});
                        fragment. salesDb.execSQL("DROP TABLE IF EXISTS Table"+fragment.tableNumber+"payment");


                        ContentValues data2=new ContentValues();
                        data2.put("stockquan",h1);
                        String whereClause2 = "_id = '" + fragment.stockItemId + "' ";
                        fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                        // Here the provider's Items row is updated and notified before
                        // Items_Virtual is written, the reverse of the decrease branch.
                        fragment.getContentResolver().update(fragment.tableUri, data2, whereClause2, new String[]{});

                        fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").
                                appendQueryParameter("_id", fragment.stockItemId).build();
                        fragment.getContentResolver().notifyChange(fragment.changeUri, null);


                        String whereClause3 = "docid = '" + fragment.stockItemId + "' ";
                        fragment.db.update("Items_Virtual", data2, whereClause3, new String[]{});


                        for(int k = 0; k < fragment.storeList.size(); k++){
                            // The transfer is tagged "qty_inc" for an increase, with the same
                            // once-per-storeList-entry loop.
                            fragment.setstock_transfer(outer.val$b, String.valueOf(fragment.stockAmount),fragment.storeList.get(k), "qty_inc");
                        }


                        // This is the same full-table total recomputation as in the decrease
                        // branch, run after the stock writes.
                        Cursor line2item3ahkm =fragment.salesDb.rawQuery("SELECT * FROM Table"+fragment. tableNumber+" ", null);

                        if (line2item3ahkm.moveToFirst()) {

                            do{
                                String rowId=line2item3ahkm.getString(0);
                                String quantityOfTheItem = line2item3ahkm.getString(1);

                                float totalcost = Float.parseFloat(quantityOfTheItem)* Float.parseFloat(line2item3ahkm.getString(3));

                                ContentValues data = new ContentValues();
                                data.put("total",String.format(Locale.US, "%.2f",totalcost));
                                String whereClause = "_id = '" + rowId+ "' ";
                                fragment.salesDb.update("Table" + fragment.tableNumber, data, whereClause, new String[]{});



                            }while(line2item3ahkm.moveToNext());
                        } // Move to first ends
                        line2item3ahkm.close();


                        // unitPrice is reset to 0 so that a missing itemname row leaves the
                        // subtotal as the line amount only.
                        fragment.unitPrice=0;
                        Cursor line2iteajm1 =fragment.salesDb.rawQuery("SELECT * FROM Table"+fragment. tableNumber+" WHERE itemname = ?", new String[]{String.valueOf(outer.val$b)});
                        if (line2iteajm1.moveToFirst()) {
                            do{
                                line2iteajm1.getString(3);

                                line2iteajm1.getString(0);

                                Cursor line2item3ajskm =fragment.salesDb.rawQuery("SELECT Sum(total) FROM Table"+fragment. tableNumber+" WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(outer.val$b), String.valueOf(parentId)});

                                if (line2item3ajskm.moveToFirst()) {
                                    do{
                                        String i = String.valueOf(line2item3ajskm.getFloat(0));
                                        fragment.unitPrice=Float.parseFloat(i);

                                    }while(line2item3ajskm.moveToNext());
                                } // Move to first ends
                                line2item3ajskm.close();


                            }while(line2iteajm1.moveToNext());
                        } // Move to first ends
                        line2iteajm1.close();


                        // The subtotal is built the same way as in the decrease branch: the line
                        // amount plus the child-row total.
                        Float subtotal = (number2) + fragment.unitPrice;
                        outer.val$j.setText(R.string.Rs);
                        outer.val$j.append(String.format("%.2f", subtotal));

                        line2iteyjaksmn =fragment.salesDb.rawQuery("Select * from Table"+fragment. tableNumber+" WHERE itemname = ? ", new String[]{String.valueOf(outer.val$b)});

                        if (line2iteyjaksmn.moveToFirst()) {


                            String disc_indiv_total = line2iteyjaksmn.getString(15);
                            String discthere = line2iteyjaksmn.getString(14);

                            TextView discthere1 = new TextView(fragment);
                            discthere1.setText(discthere);
                            if(discthere1.getText().toString().equals("no")){

                            }
                        }

                    }
                    // Closes whichever cursor the branch above assigned. The delete branch never
                    // opens it.
                    line2iteyjaksmn.close();

                } else{
                    String v9=quantityobtained.getText().toString();
                    // Removes all child views from the view groups held in val$a and val$f.
                    outer.val$a.removeAllViews();
                    outer.val$f.removeAllViews();

                    // The line is matched by lineId, but its child rows are matched by parentId.
                    String rowId = fragment.lineId;
                    String whereCondition = "_id = '" + rowId + "' ";

                    // Deletes the row with _id lineId and the child rows under parentId.
                    fragment. salesDb.delete("Table" + fragment. tableNumber, whereCondition, new String[]{});
                    fragment. salesDb.delete("Table" + fragment. tableNumber, "parentid = ?", new String[]{parentId});
                    fragment. salesDb.execSQL("DROP TABLE IF EXISTS Table" + fragment. tableNumber+"payment");


                    // itemStock and stockItemId are refreshed here as well, because the update
                    // path's refresh does not run for a deletion.
                    Cursor line2item =fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});

                    if (line2item.moveToFirst()) {

                        String s3=line2item.getString(3);
                        fragment.itemStock=Float.parseFloat(s3);

                    } // Move to first ends
                    line2item.close();

                    Cursor line2item1 =fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(outer.val$d)});

                    if (line2item1.moveToFirst()) {

                        fragment.stockItemId=line2item1.getString(0);

                    } // Move to first ends
                    line2item1.close();


                    // Item removed: its original quantity goes back to stock
                    float c5=fragment.itemStock+Float.parseFloat(originalQuantity);


                    // c5 puts the whole original quantity back into stock. For example, stock 7
                    // with an original quantity of 2 stores 9. It is written to the provider and
                    // then to Items_Virtual, matching the increase branch's order.
                    ContentValues data2=new ContentValues();
                    data2.put("stockquan",c5);
                    String whereClause2 = "_id = '" + fragment.stockItemId + "' ";
                    fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
                    fragment.getContentResolver().update(fragment.tableUri, data2, whereClause2, new String[]{});

                    fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").
                            appendQueryParameter("_id", fragment.stockItemId).build();
                    fragment.getContentResolver().notifyChange(fragment.changeUri, null);


                    String whereClause3 = "docid = '" + fragment.stockItemId + "' ";
                    fragment.db.update("Items_Virtual", data2, whereClause3, new String[]{});

                    // In this branch the dialog is closed only after the stock has been written.
                    fragment.popupDialog.dismiss();

                }



                // The table list is looked up again and a new tables_listview cell is inflated on
                // each accepted click, so clickedw receives a fresh view.
                fragment.tableListView = (HListView) fragment.findViewById(R.id.tablegridview);
                LayoutInflater ltInflater3 = (LayoutInflater) fragment.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                fragment.tableCellView =  ltInflater3.inflate(R.layout.tables_listview,null);
                // tableClickState is cleared while the tables list is selected. Otherwise the tables view is
                // redrawn when tableClickState is 1.
                if(fragment.tableListView.isSelected()) {
                    fragment.tableClickState = 0;
                }else if(fragment.tableClickState == 1) {
                    fragment.clickedw(fragment.tableListView,fragment.tableCellView, fragment.selectedTable, 1);
                }
                // These calls run after both the update and the delete paths, but not when either
                // validation toast was shown.
                fragment.totalup();
                fragment.displaytotalitems();

                // Called through the class with the fragment as argument, and only on the accepted
                // paths.
                BeveragesMenuFragment_Dine.donotshowKeyboard(fragment);


            }


        }


    }
    /**
     * The upper bound for a flat discount. Its text must parse as a float whenever a flat discount
     * is entered.
     */
    final TextView quantityView;
    /**
     * Unit price text read by both discount formulas.
     */
    final EditText priceInput;
    /**
     * Quantity as a string when the dialog opened. It is the baseline for the stock check,
     * stockAmount and the stock returned on deletion.
     */
    final String originalQuantity;
    /**
     * Raw discount text used only for validation and the empty-or-"0" test. The stored value comes
     * from the hidden field instead.
     */
    final EditText discountInput;
    /**
     * Supplies both the bound-check position and the "%" label test.
     */
    final Spinner discTypeSpinner;
    /**
     * _id of the parent sales row. Child rows carry the same value in parentid, which the quantity
     * updates, the child sum and the delete all use.
     */
    final String parentId;

    /**
     * Source of the fragment, through this$0, and of the val$ views and values used above.
     */
    final  BeveragesMenuFragment_Dine$131 outer;

    /**
     * Assigns the fields only. The parameters arrive in a different order from the fields:
     * valueForDiscount becomes discountInput, quant becomes quantityView, and item becomes
     * priceInput.
     */
    DiscountOkClickListener(BeveragesMenuFragment_Dine$131 butter, Spinner discountTypeSpinner, EditText valueForDiscount, TextView quant, EditText item, String valueOfQuantity, String parId) {
        outer=butter;
        discTypeSpinner=discountTypeSpinner;
        discountInput=valueForDiscount;
        quantityView=quant;
        priceInput=item;
        originalQuantity=valueOfQuantity;
        parentId=parId;
    }
}
