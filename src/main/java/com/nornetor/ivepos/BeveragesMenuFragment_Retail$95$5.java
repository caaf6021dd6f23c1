/*
 * Keeps the pane's total and discount label in step with the quantity field while it is typed in.
 * Each change normalizes the text through PerfectDecimal and then recomputes the outer linePrice.
 * linePrice is the price of each Table<tableNo> row for itemName plus the sum of its child prices.
 * The total then becomes quantity × linePrice, and the discount either a percent of that total or
 * a flat amount per unit, depending on the spinner.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

/**
 * The quantity field, the total and discount labels, the discount field and the spinner are all
 * captured when the watcher is created.
 */
class BeveragesMenuFragment_Retail$95$5 implements TextWatcher {

	final BeveragesMenuFragment_Retail$95 this$0;
	final EditText val$quantitypp0;
	final TextView val$price;
	final EditText val$disc_variable;
	final TextView val$disc_price;
	final Spinner val$spinner;

	BeveragesMenuFragment_Retail$95$5(BeveragesMenuFragment_Retail$95 beveragesmenufragment_retail_2, 
			EditText quantitypp00, TextView price2, EditText value, TextView disc_price1, Spinner spinner1) {
		this$0 = beveragesmenufragment_retail_2;
		val$quantitypp0 = quantitypp00;
		val$price = price2;
		val$disc_variable = value;
		val$disc_price = disc_price1;
		val$spinner = spinner1;
		
	}

	public void afterTextChanged(Editable arg0) {
		
	}

	public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		
	}

	/**
	 * Only this callback does work; the other two are empty.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String xxx = val$quantitypp0.getText().toString();
		// Empty text becomes "0", and that setText re-enters this method with the new text before
		// the rest runs.
		if (xxx.toString().equals("")){
			val$quantitypp0.setText("0");
				}
		
		String text = val$quantitypp0.getText().toString();
		if (text.isEmpty()) return;
		// The result of PerfectDecimal(text, 6, 2) replaces the text only when it differs, and the
		// cursor moves to the end.
		String newText = this$0.this$0.PerfectDecimal(text, 6, 2);
		if (!newText.equals(text)) {
			val$quantitypp0.setText(newText);
			int pos = val$quantitypp0.getText().length();
			val$quantitypp0.setSelection(pos);
		}
		// Matches on the item name only, so with several lines of the same item the last row read
		// sets linePrice; a row priced 8 with children summing 2.75 gives 10.75.
		String countQuery1="SELECT * FROM "+ "Table"+this$0.this$0.tableNo+" WHERE itemname = ?";
 		Cursor cursor1 = this$0.this$0.db1.rawQuery(countQuery1, new String[] {String.valueOf(this$0.itemName)});
 		if (cursor1.moveToFirst()) {
 			do {
 				final String desc = cursor1.getString(3);	//price
 				String pcrise_id = cursor1.getString(0); //_id
 				
 				String countQuery44="SELECT Sum(price) FROM "+ "Table"+this$0.this$0.tableNo+" WHERE parent = ? AND parentid = ? ";
 			 	Cursor cursor44 = this$0.this$0.db1.rawQuery(countQuery44, new String[] {String.valueOf(this$0.itemName), String.valueOf(pcrise_id)});
 			 
 			 	if (cursor44.moveToFirst()) {
 				 do {
 					 // getFloat keeps the fraction of the child price sum, for example 2.75.
 					 String dbduration46 = String.valueOf(cursor44.getFloat(0));
 					 this$0.this$0.linePrice = Float.parseFloat(desc) + Float.parseFloat(dbduration46);                         
 				 } while (cursor44.moveToNext());
 			 	}
 			 	cursor44.close();
 			}
 		while(cursor1.moveToNext());
 			
 	    	}
 	cursor1.close();
 	
       	// "0", "" and "0." show 0; "." keeps the previous total.
       	if (val$quantitypp0.getText().toString().equals("0") || val$quantitypp0.getText().toString().equals("") || val$quantitypp0.getText().toString().equals("0.")){
            {	
     			val$price.setText("0");
            }
		}
       	else if(val$quantitypp0.getText().toString().equals(".")){}
       	else{
	    
 			// Multiplies the text as it stands after the trimming and the empty-to-"0" change; it
 			// is never ".", because that case is skipped above.
 			Float multi = Float.parseFloat(val$quantitypp0.getText().toString()) * this$0.this$0.linePrice;
 			// Locale.US keeps a dot as the decimal separator, for example 2 × 10.75 = "21.50", so
 			// the percent branch can parse the total back with Float.parseFloat.
 			val$price.setText(String.format(Locale.US, "%.2f", multi));
       			}
       	
       	// An empty or "0" discount shows 0.
       	if(val$disc_variable.getText().toString().equals("") || val$disc_variable.getText().toString().equals("0")){
 		
 			val$disc_price.setText("0");
 		 			 		
 		}else{
 		  			 		 
 			if(val$spinner.getSelectedItem().toString().equals("%")){
 			 				
 			 			// For example, a total of "21.50" at 10 gives 21.50 / 100 × 10 = "-2.15".
 			 			String dosc = String.format("%.2f", Float.parseFloat(val$price.getText().toString()) / 100 * Float.parseFloat(val$disc_variable.getText().toString()));
 			 			  		val$disc_price.setText("-" + dosc);
 			 				  
 		}else{
 			 				
 			 			// A flat discount is the per-unit amount × quantity; a quantity of "."
 			 			// counts as 0.
 			 			String dosc = String.format("%.2f", Float.parseFloat(val$disc_variable.getText().toString()) * (val$quantitypp0.getText().toString().equals(".") ? 0f : Float.parseFloat(val$quantitypp0.getText().toString())));
 			 			val$disc_price.setText("-" + dosc);
 			 			}

 		 }
	}

}
