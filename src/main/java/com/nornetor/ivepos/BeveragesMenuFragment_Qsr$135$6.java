/*
 * Increments the quantity in the item pane by one, then recomputes the line price and the discount
 * text. It is the plus-button listener that $135 wires to the pane's quantity box, price view and
 * discount fields. It writes quantityString, lineQuantity and linePrice on the fragment object,
 * and the minus listener and the pane's opening code also set those fields.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$135$6 implements View.OnClickListener {

    final BeveragesMenuFragment_Qsr$135 this$1;

    final String val$Id;

    final EditText val$displayquantity;

    final TextView val$editText1Price;

    final TextView val$text_disc_price;

    final EditText val$vardisc;

    final Spinner val$vardisc_spny;

    BeveragesMenuFragment_Qsr$135$6(BeveragesMenuFragment_Qsr$135 x0, EditText editText,String IDD, TextView textview, EditText edittext1, TextView textview1, Spinner spinner) {

		this.this$1 = x0;
		this.val$displayquantity = editText;
		this.val$Id = IDD;
		this.val$editText1Price = textview;
		this.val$vardisc = edittext1;
		this.val$text_disc_price = textview1;
		this.val$vardisc_spny = spinner;
		
	}

    public void onClick(View view) {
		// The box text must parse as a float, so an empty or non-numeric entry throws
		// NumberFormatException, which nothing here catches; for example "2.0" becomes 3.0.
		float floatVal = Float.parseFloat(val$displayquantity.getText().toString()) + 1;
		this.this$1.this$0.quantityString = "" + floatVal;
		val$displayquantity.setText(this$1.this$0.quantityString);
		this.this$1.this$0.lineQuantity = Float.parseFloat(this.this$1.this$0.quantityString);

		// If no row matches, linePrice keeps the value from an earlier click and the price below
		// is computed from it.
		Cursor c = this.this$1.this$0.db1.rawQuery("SELECT * FROM Table"+this.this$1.this$0.tableNumber+" WHERE itemname = ? AND _id = ?", new String[] {String.valueOf(this.this$1.val$itemName1), String.valueOf(val$Id)});

		 if (c.moveToFirst()) { 
		      do { 
		    String DBprice = c.getString(3);  
		    String DBid = c.getString(0);  
 	    // Rows whose parent and parentid point at this item are summed so that add-on prices are
 	    // folded into linePrice.
 	    Cursor b = this.this$1.this$0.db1.rawQuery("SELECT Sum(price) FROM Table"+this.this$1.this$0.tableNumber+" WHERE parent = ? AND parentid = ? ", new String[] {String.valueOf(this.this$1.val$itemName1), String.valueOf(val$Id)});

 		 // SUM without GROUP BY returns exactly one row, so this inner loop runs once for each
 		 // matched outer row.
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

		 // This is an exact string match, so a box showing "0.0" does not match it and goes to the
		 // multiply branch instead.
		 if ((val$displayquantity.getText().toString()).equals("0")) {
     		    val$editText1Price.setText("0");
     		}else{
     		// Example: quantity 3.0 with base price 40 and add-ons 10 gives linePrice=50 and a line price
     		// of 150.0.
     		float Price = this.this$1.this$0.lineQuantity * this.this$1.this$0.linePrice;
     		// String.valueOf gives a result such as 150.0, not the two-decimal text the pane shows
     		// when it opens.
     		val$editText1Price.setText(String.valueOf(Price));
     		}

		      if ((!val$vardisc.getText().toString().equals("")) && (!val$vardisc.getText().toString().equals("0"))) {

		    	  if(val$vardisc_spny.getSelectedItem().toString().equals("%")){

			    		  // The percent base is the origprice text, not linePrice, so add-on sums
			    		  // are not discounted: quantity 2, origprice 50 and discount 10 give
			    		  // "-10.00".
			    		  val$text_disc_price.setText("-"+String.format("%.2f",Float.parseFloat(val$displayquantity.getText().toString()) * Float.parseFloat(this.this$1.val$origprice.getText().toString()) / 100 * Float.parseFloat(val$vardisc.getText().toString())));
		    	  }else{
		    		  
		    		  // A flat discount is taken per unit: 5 off at quantity 2 gives "-10.00".
		    		  val$text_disc_price.setText("-"+String.format("%.2f",Float.parseFloat(val$vardisc.getText().toString()) * Float.parseFloat(val$displayquantity.getText().toString())));

		    	  }

		      }else{
		    	  val$text_disc_price.setText("0");
		      }
	}

}
