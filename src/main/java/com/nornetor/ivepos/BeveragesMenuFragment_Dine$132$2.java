/*
 * Removes one line from a table's order. It reads the catalog row for the item's stock and id,
 * clears itemContainer, and deletes the line row and every row whose parentid is that line. It
 * then drops the table's payment table, updates the item's stock and calls setstock_transfer with
 * "remove" for each entry in storeList. Finally it closes the popup, may redraw the table grid,
 * and recomputes the totals with totalup and displaytotalitems.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

	class BeveragesMenuFragment_Dine$132$2 implements View.OnClickListener {
		final BeveragesMenuFragment_Dine$132 this$1;
		final String val$item_id;

		BeveragesMenuFragment_Dine$132$2(
				BeveragesMenuFragment_Dine$132 param1, String val$item_id) {
			super();
			this.this$1 = param1;
			this.val$item_id = val$item_id;
		}
		

		@Override
		public void onClick(View arg0) {
			
			   String MY_QUERY = "SELECT * FROM Items WHERE itemname = ?";
		       // The catalog row is matched by the listener's catalogItemName. If none matches,
		       // stockOnHand and lineItemId keep their earlier values, and those are used below.
		       Cursor c = this.this$1.this$0.db.rawQuery(MY_QUERY, new String[]{String.valueOf(this.this$1.catalogItemName)});
		          if (c.moveToFirst()) {
		                          
		                       String s = c.getString(3);
		                       // Catalog column 3 goes into stockOnHand and column 0 into lineItemId, which is
		                       // passed to updateItemStock() after the deletion.
		                       this.this$1.this$0.stockOnHand = Float.parseFloat(s);
		                       String s1 = c.getString(0);
		                       this.this$1.this$0.lineItemId  =Integer.parseInt(s1);
		                 
		                 }
		             c.close();
		             // itemContainer is emptied before the rows are deleted, whether or not the
		             // line row is found below.
		             this.this$1.itemContainer.removeAllViews();
		             String query1 = "SELECT * FROM Table" + this.this$1.this$0.tableNumber + " WHERE _id = ?";
					Cursor tc = this.this$1.this$0.salesDb.rawQuery(query1, new String[]{String.valueOf(this.val$item_id)});
					if(tc.moveToFirst()){
						
						 String rid = tc.getString(0);
						
						String whereClause ="_id = '" + rid + "' ";
						// rid is the id read back from the row and is placed, quoted, into the
						// where clause, so no bind arguments are passed.
						this.this$1.this$0.salesDb.delete("Table" + this.this$1.this$0.tableNumber,whereClause,new String[] {});
						
						
						String whereClause1 ="parentid = '" + rid + "' ";
						// Rows whose parentid is the deleted line, the add-on rows summed into
						// unitPrice by the line dialog, are deleted with it.
						this.this$1.this$0.salesDb.delete("Table" + this.this$1.this$0.tableNumber,whereClause1,new String[] {});
						
						
						this.this$1.this$0.salesDb.execSQL( "DROP TABLE IF EXISTS Table" + this.this$1.this$0.tableNumber + "payment");
					
						
						String priceaadedworth = this.this$1.priceLabel.getText().toString();
						// stockAmount is the line's shown price plus the catalog value stockOnHand.
						this.this$1.this$0.stockAmount = Float.parseFloat(priceaadedworth) + this.this$1.this$0.stockOnHand;
						// For example, a shown price of 48.0 and stockOnHand 10 give stockAmount
						// 58.0 before updateItemStock runs for lineItemId.
						this.this$1.this$0.updateItemStock(this.this$1.this$0.lineItemId);
					
					}
					tc.close();
					
					// Stock is returned through setstock_transfer once for each entry in storeList.
					for(int j=0; j<this.this$1.this$0.storeList.size();j++){
						
					this.this$1.this$0.setstock_transfer(this.this$1.itemName, this.val$item_id, this.this$1.this$0.storeList.get(j),"remove");
					}
					this.this$1.this$0.popupDialog.dismiss();
					
					this.this$1.this$0.tableListView = (HListView) this.this$1.this$0.findViewById(R.id.tablegridview);
					LayoutInflater inflater = (LayoutInflater) this.this$1.this$0.getSystemService(this.this$1.this$0.LAYOUT_INFLATER_SERVICE);
					// A fresh tables_listview cell is inflated with no parent and passed with the
					// grid to clickedw.
					this.this$1.this$0.tableCellView = inflater.inflate(R.layout.tables_listview, null);
					
					// A selected grid resets tableClickState; otherwise tableClickState == 1 redraws the tables through
					// clickedw.
					if (this.this$1.this$0.tableListView.isSelected()) {

						this.this$1.this$0.tableClickState = 0;

					} else if (this.this$1.this$0.tableClickState == 1) {

						this.this$1.this$0.clickedw(this.this$1.this$0.tableListView, this.this$1.this$0.tableCellView, this.this$1.this$0.selectedTable, 1);
					}
					
				
					this.this$1.this$0.totalup();
					this.this$1.this$0.displaytotalitems();
					
		}

	}
