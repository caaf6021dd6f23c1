package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;

/**
 * Remove handler: deletes the item row and its add-on rows, reverses stock transfers and refreshes
 * the totals.
 */
class BeveragesMenuFragment_Qsr$136$2 implements View.OnClickListener {

    final BeveragesMenuFragment_Qsr$136 this$1;

    final String val$edit_orderno;

    BeveragesMenuFragment_Qsr$136$2(BeveragesMenuFragment_Qsr$136 x0, String edit_orderno) {

		this.this$1 = x0;
		this.val$edit_orderno = edit_orderno;
		
	}

    public void onClick(View view) {
	       
	   		Cursor c = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] {String.valueOf(this.this$1.val$catId)});

	           		 boolean found = c.moveToFirst();
	           		 if (found) { 

	           		    String Id = c.getString(3);  
	           		    // Column 3 must hold numeric text, and column 0 an integer, or parsing
	           		    // throws.
	           		    this.this$1.this$0.storedStock = Float.parseFloat(Id);
	           		    
	           		    String shopid = c.getString(0);
	           		    this.this$1.this$0.itemIntId = Integer.parseInt(shopid);

	           		               } c.close();

	   		
		this.this$1.val$frame.removeAllViews();

		// Only the tapped row (parentId) is removed, even if several rows share this item name.
		Cursor b = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table"+this.this$1.this$0.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(this.this$1.val$itemName1), this.this$1.parentId});

		if (b.moveToFirst()) {
			String rowId = b.getString(0);
			String whereClause = "_id" + " = '" + rowId + "' ";
			// Child rows are removed by parentid after the item row, so no add-on rows are left
			// pointing at a missing parent.
			this.this$1.this$0.db1.delete("Table"+this.this$1.this$0.tableNumber, whereClause, new String[] {});
			String nullClause = "parentid" + " = '" + rowId + "' ";
	          this.this$1.this$0.db1.delete("Table"+this.this$1.this$0.tableNumber, nullClause, new String[] {});
	          
	          // The payment table for this order is dropped, so any payment entered for it has to
	          // be entered again.
	          this.this$1.this$0.db1.execSQL("DROP TABLE IF EXISTS Table"+this.this$1.this$0.tableNumber+"payment");
	        
	          String edit_orderno1 = this.this$1.val$editText1.getText().toString();
	          // stockAmount is the item value from Items column 3 added to the quantity text; for example
	          // 10 + 2 gives 12.0.
	          // An item no longer in Items has no stock to write, so none read for another line is written.
	          if (found) {
	              this.this$1.this$0.stockAmount = this.this$1.this$0.storedStock + Float.parseFloat(edit_orderno1);
	              this.this$1.this$0.updateItemStock(this.this$1.this$0.itemIntId);
	          }

		}
	
		
		b.close();
		
	       
	       // Runs once for each entry in storeList, whether or not a row was deleted above.
	       for (int i=0;i<this.this$1.this$0.storeList.size();i++){

	           this.this$1.this$0.setstock_transfer(this.this$1.val$itemName1, val$edit_orderno, this.this$1.this$0.storeList.get(i),"remove");
	       }
	        
	    
		
		this.this$1.this$0.popupDialog.dismiss();

		
	             // Totals are recalculated only after the dialog is closed and the rows are
	             // deleted.
	             this.this$1.this$0.clickedw();
		         this.this$1.this$0.totalup();
		         this.this$1.this$0.displaytotalitems();

	}

}
