/*
 * Removes one order line from the table when its delete button is tapped, and puts back the stock
 * it used. It reads the line's Items row into the fragment's itemPrice and itemId, writes
 * stockAmount through updateItemStock(), and calls setstock_transfer() once per itemList entry. It
 * then deletes the line, its add-ons and every row of the table's payment table. When stock
 * tracking is active, each ingredient of the item gets usage times quantity added back in both
 * ingredient tables, with a change notice after each update. Last, the popup closes and clickedw()
 * may run again for the selected table.
 */
package com.nornetor.ivepos;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;

class BeveragesMenuFragment_Dine$53$3 implements View.OnClickListener
{
	/**
	 * The enclosing listener, which supplies the fragment and the line's quantityView, itemName,
	 * rowId and container.
	 */
	final BeveragesMenuFragment_Dine$53 outer;
	BeveragesMenuFragment_Dine$53$3(BeveragesMenuFragment_Dine$53 outer)
	{
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		String selectQuery2 = "SELECT * FROM Items WHERE _id = ?";
		Cursor cursor = outer.fragment.db.rawQuery(selectQuery2, new String[] { String.valueOf(outer.fragment.lineItemId) });

		// The row read is the one updateItemStock() writes (lineItemId, the line's item, also for a variant line); when
		// none matches, lineItemId is 0 and no stock is written.
		if (cursor.moveToFirst()) 
		{
			 // Column 3 fills itemPrice and column 0 fills itemId; if no row matches, both keep
			 // whatever an earlier call left there.
			 String  pricee = cursor.getString(3);
			 outer.fragment.itemPrice = Float.parseFloat(pricee);
			 String  itemid = cursor.getString(0);
			 outer.fragment.itemId = itemid;
		} 
		cursor.close();
		
		// qety is parsed as a float here and again for each ingredient, so the quantity view must
		// hold a number.
		String qety = outer.quantityView.getText().toString();
		// Column 3 is the item's stock: the removed quantity goes back to it (stockAmount, which updateItemStock() writes).
		outer.fragment.stockAmount = outer.fragment.itemPrice + Float.parseFloat(qety);
		
		// Integer.valueOf needs itemId to be a whole-number string, such as the _id read above.
		outer.fragment.updateItemStock(Integer.valueOf(outer.fragment.itemId));
		outer.container.removeAllViews();

		// setstock_transfer() gets the same item name, quantity and tag "remove" for each itemList
		// entry; an empty itemList makes no call.
		for (int size = 0; size<outer.fragment.itemList.size();size++)
		{ 
			outer.fragment.setstock_transfer(outer.itemName, qety, outer.fragment.itemList.get(size), "remove");
		}
		 //Delete entry from the table
		String selection = "_id = ? ";
		// Both deletes key on rowId: the first drops the line itself, the second every add-on row
		// whose parentid points at it.
		outer.fragment.tableDb.delete("Table" + outer.fragment.tableSuffix, selection, new String[] { String.valueOf(outer.rowId) }); 
		//Delete all the addon items
		String selection2 = "parentid = ? ";
		outer.fragment.tableDb.delete("Table" + outer.fragment.tableSuffix, selection2, new String[] { String.valueOf(outer.rowId) }); 
		
		String selection3 = "" ; 		
		// An empty selection gives a DELETE with no WHERE clause, so all rows of the table's
		// payment table go, not only this line's.
		outer.fragment.tableDb.delete("Table" + outer.fragment.tableSuffix+"payment", selection3, new String[] {});
		
		//Return the ingredient stock used by the removed item
		if((outer.fragment.stockStatus.getText().toString()).equals("Activated") && Integer.parseInt(outer.fragment.stockCount.getText().toString()) > (Integer.parseInt(outer.fragment.stockLimit)))
		{
		// Reached only when stockStatus shows "Activated" and stockCount, read as an integer, is
		// above stockLimit; otherwise no ingredient stock changes.
		String selectquery1 = "SELECT * FROM Ingredient_items_list WHERE itemname = ?";
		
		Cursor cur2 = outer.fragment.db.rawQuery(selectquery1, new String[] { String.valueOf(outer.itemName) });
		
		if (cur2.moveToFirst()) 
		{
			do
			{
				@SuppressWarnings("unused")
				String Ing_id = cur2.getString(0);
				String name = cur2.getString(1);
				
				String cure = cur2.getString(4);
				
				TextView tv_Currents = new TextView(outer.fragment);
				tv_Currents.setText(cure);

				if((tv_Currents.getText().toString()).equals(""))
				{
					tv_Currents.setText("0");
				}
				
				@SuppressWarnings("unused")
				String ing_id = cur2.getString(0);
				// Column 3 is the usage per unit and column 4 the current stock; an empty value is
				// replaced by "0" through its TextView so the parses below do not fail.
				String cur_usag = cur2.getString(3);
				String cur_stk = cur2.getString(4);
				
				TextView tv_Usage = new TextView(outer.fragment);
				tv_Usage.setText(cur_usag);
				
				TextView tv_Current = new TextView(outer.fragment);
				tv_Current.setText(cur_stk);
				
				if((tv_Usage.getText().toString()).equals(""))
				{
					tv_Usage.setText("0");
				}
				if((tv_Current.getText().toString()).equals(""))
				{
					tv_Current.setText("0");
				}
				
				// Example: usage 0.25, quantity 2 and current stock 10 give MixValue 0.5 and a
				// stored stock of "10.50".
				Float MixValue = Float.parseFloat(tv_Usage.getText().toString()) * Float.parseFloat(qety);			                	
				
			float currentValue = Float.parseFloat(tv_Currents.getText().toString())+MixValue;
			float usageValue = Float.parseFloat(tv_Current.getText().toString());	                			                    	

			ContentValues cv = new ContentValues();
			// The same currentValue is written to Ingredient_items_list by ingredient name here,
			// and to each matching Ingredients row by _id below.
			cv.put("currnet_stock",String.format("%.2f", currentValue));
			
			String whereclause = "ingredient_name = ?";
			outer.fragment.ingredientItemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredient_items_list");
			outer.fragment.getContentResolver().update(outer.fragment.ingredientItemsUri, cv, whereclause, new String[]{ name });

			Uri.Builder builder3 = new Uri.Builder();
			// The notice URI names the table in its path and carries the operation and the
			// ingredient_name key as query parameters.
			outer.fragment.notifyUri = builder3.scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredient_items_list")
			.appendQueryParameter("operation", "update")
			.appendQueryParameter("ingredient_name", name)
			.build();
			
			outer.fragment.getContentResolver().notifyChange(outer.fragment.notifyUri, null);


			String selectquery3 = "SELECT * FROM Ingredients WHERE ingredient_name = ?";
				
			Cursor cur3 = outer.fragment.db.rawQuery(selectquery3, new String[] { String.valueOf(name) });
				
			if (cur3.moveToFirst()) 
			{
				do
				{
					String id1 = cur3.getString(0);
					
					ContentValues values1 = new ContentValues();
					values1.put("current_stock",String.format("%.2f", currentValue));
					
					String whereClause1 = "_id = ?";
					outer.fragment.ingredientItemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI,"Ingredients");
					outer.fragment.getContentResolver().update(outer.fragment.ingredientItemsUri, values1, whereClause1, new String[]{ id1 });
					
					Uri.Builder builder = new Uri.Builder();
					outer.fragment.notifyUri = builder.scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Ingredients")
					.appendQueryParameter("operation", "update")
					.appendQueryParameter("_id", id1)
					.build();
					
					outer.fragment.getContentResolver().notifyChange(outer.fragment.notifyUri, null);

				} while (cur3.moveToNext());
			}
			cur3.close();

	     
		} while (cur2.moveToNext());

		} 
		
		cur2.close();
		}
		
		outer.fragment.popupDialog.dismiss();
		// The tables list view is inflated anew; a selected grid resets clickState to 0, otherwise
		// a clickState of 1 makes clickedw() run for selectedTable with flag 1.
		outer.fragment.tableGridView = (HListView) outer.fragment.findViewById(R.id.tablegridview); 
		LayoutInflater lChange2 = (LayoutInflater) outer.fragment.getSystemService(BeveragesMenuFragment_Dine.LAYOUT_INFLATER_SERVICE);
		outer.fragment.tablesView = lChange2.inflate(R.layout.tables_listview, null);
		 if (outer.fragment.tableGridView.isSelected() == true)
		 {
			 outer.fragment.clickState = 0;
			
		 }
		 else
         {
			if(outer.fragment.clickState==1)
			{
				outer.fragment.clickedw(outer.fragment.tableGridView, outer.fragment.tablesView, outer.fragment.selectedTable, 1);
			}
         }
		
	}

}
