/*
 * Decrements the quantity in the item pane by one and refuses to go below zero, then recomputes
 * the line price and the discount text the same way the plus listener does. $135 wires it as the
 * minus button with the same views. It shares quantityString, lineQuantity and linePrice on the
 * fragment object with the other pane code.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$135$7 implements View.OnClickListener {

    final BeveragesMenuFragment_Qsr$135 this$1;

    final String val$Id;

    final EditText val$displayquantity;

    final TextView val$editText1Price;

    final TextView val$text_disc_price;

    final EditText val$vardisc;

    final Spinner val$vardisc_spny;

    BeveragesMenuFragment_Qsr$135$7(BeveragesMenuFragment_Qsr$135 x0,EditText editText,String IDD, TextView textview, EditText edittext1, TextView textview1, Spinner spinner) {

		this.this$1 = x0;
		this.val$displayquantity = editText;
		this.val$Id = IDD;
		this.val$editText1Price = textview;
		this.val$vardisc = edittext1;
		this.val$text_disc_price = textview1;
		this.val$vardisc_spny = spinner;
		
	}

    public void onClick(View view) {
		// For example, "1.0" gives 0.0 and the method continues, while "0.0" gives -1.0 and it
		// returns, leaving the box, the fields and every price text as they were. Text that does
		// not parse throws NumberFormatException.
		float floatVal = Float.parseFloat(val$displayquantity.getText().toString()) - 1;
		if (floatVal < 0) {
			return;
		}
		this.this$1.this$0.quantityString = "" + floatVal;
		// lineQuantity is updated before the check; the decrement stops at zero, so it never holds a
		// negative quantity.
		this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);
		// The box is only updated when the new quantity is zero or more.
		if(!(this.this$1.this$0.lineQuantity < 0)){
		val$displayquantity.setText(this$1.this$0.quantityString);
		}

		// If no row matches, linePrice keeps the value left by the last click and the price below
		// uses it.
		Cursor c = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table"+this.this$1.this$0.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(this.this$1.val$itemName1), String.valueOf(val$Id)});

		 if (c.moveToFirst()) { 
		      do {     
		    String DBprice = c.getString(3);  
		    String DBid = c.getString(0);  
 	    // The aggregate query yields exactly one row, so the inner loop runs once for each outer
 	    // row.
 	    Cursor b = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table"+this.this$1.this$0.tableNumber+" WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(this.this$1.val$itemName1), String.valueOf(val$Id)});

 		 if (b.moveToFirst()) { 
 		      do { 
 		        String addsUsub_sum = String.valueOf(b.getFloat(0));   
 		              this.this$1.this$0.linePrice = Float.parseFloat(DBprice) + Float.parseFloat(addsUsub_sum);
 		              }while(b.moveToNext());

 		               }
 		                b.close();
 		              }while(c.moveToNext());

 		               }
 		                c.close();

		 // After a decrement to zero the text is "0.0", not "0", so the price is computed as 0
		 // times linePrice instead of taking this branch.
		 if ((val$displayquantity.getText().toString()).equals("0")) {
     		    val$editText1Price.setText("0");
     		}else{
     		// lineQuantity is never negative here because the decrement stops at zero.
     		float Price = this.this$1.this$0.lineQuantity * this.this$1.this$0.linePrice;
     		val$editText1Price.setText(String.valueOf(Price));
     		}

		      // The discount is rebuilt from the new quantity, so at quantity 0 either branch
		      // shows "-0.00".
		      if ((!val$vardisc.getText().toString().equals("")) && (!val$vardisc.getText().toString().equals("0"))) {

		    	  if(val$vardisc_spny.getSelectedItem().toString().equals("%")){
	    	  
		    		  // The percent base is origprice times quantity: 1 unit at 80 with a discount
		    		  // of 25 gives "-20.00".
		    		  val$text_disc_price.setText("-"+String.format("%.2f",Float.parseFloat(val$displayquantity.getText().toString()) * Float.parseFloat(this.this$1.val$origprice.getText().toString()) / 100 * Float.parseFloat(val$vardisc.getText().toString())));
		    	  }else{
		    	  
		    		  // A flat amount is multiplied by the quantity: 3 off at quantity 4 gives
		    		  // "-12.00".
		    		  val$text_disc_price.setText("-"+String.format("%.2f",Float.parseFloat(val$vardisc.getText().toString()) * Float.parseFloat(val$displayquantity.getText().toString())));
		    	  
		    	  }
		      }else{
		    	  val$text_disc_price.setText("0");
		      }
	}

}
