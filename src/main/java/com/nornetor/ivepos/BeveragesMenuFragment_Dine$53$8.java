/*
 * Lowers a line's quantity by one when the minus button is tapped, then reprices the line. A value
 * below 1, or text that is not a number, ends the tap with nothing changed. Otherwise the new
 * quantity is stored in quantityText, quantityValue and the field, and itemPriceSum is rebuilt
 * from priceString and the summed add-on prices. totalView shows their product, and discountView
 * shows a percentage of that total or a per-unit amount times the quantity.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

class BeveragesMenuFragment_Dine$53$8 implements View.OnClickListener
{

	final Spinner discountType;
	final EditText discountField;
	final TextView discountView;
	final TextView totalView;
	final EditText quantityField;
	final BeveragesMenuFragment_Dine$53 outer;


	BeveragesMenuFragment_Dine$53$8(BeveragesMenuFragment_Dine$53 outer, EditText quantityField,
			TextView totalView, EditText discountField, TextView discountView, Spinner discountType) {
		this.outer = outer;
		this.quantityField = quantityField;
		this.totalView = totalView;
		this.discountField = discountField;
		this.discountView = discountView;

		this.discountType = discountType;
	}

	@Override
	public void onClick(View v) 
	{

		// A quantity below 1, or a field holding no number such as ".", is left as it is.
		float quantityText;
		try {
			quantityText = Float.parseFloat(quantityField.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		// Example: "3" becomes "2.0", "1" becomes "0.0", and "0.5" stays as it is since 0.5 - 1 is
		// below 0.
		if (quantityText - 1 < 0) {
			return;
		}
		// quantityText is written only after both checks pass, so a refused tap leaves the
		// fragment's values untouched.
		outer.fragment.quantityText = String.valueOf(quantityText-1);
		
		outer.fragment.quantityValue = Float.parseFloat(outer.fragment.quantityText);
		
		if(outer.fragment.quantityValue <0.0)
		{
			//Do nothing 
		}
		else
		{
				quantityField.setText(outer.fragment.quantityText);
			
		}

	
	/**************************To get Dynamic Price*************************************************/	
		
		String selectQuery = "SELECT * FROM Table"+outer.fragment.tableSuffix+" WHERE itemname = ? AND _id = ?";
		// If no row matches itemName and rowId, the total below uses whatever itemPriceSum already
		// held.
		Cursor cursor = outer.fragment.tableDb.rawQuery(selectQuery, new String[] { String.valueOf(outer.itemName), String.valueOf(outer.rowId) });

		if (cursor.moveToFirst()) 
		{
			do
			{ 
				String Price = outer.fragment.priceString;

				String Query2 = "SELECT Sum(price) FROM Table"+outer.fragment.tableSuffix+" WHERE parent = ?   AND parentid = ? ";
				Cursor cursor2 = outer.fragment.tableDb.rawQuery(Query2, new String[] { String.valueOf(outer.itemName), String.valueOf(outer.parentId) });

				if (cursor2.moveToFirst()) 
				{ 
					do
					{ 
						String Pricee = String.valueOf(cursor2.getFloat(0));
						outer.fragment.itemPriceSum = Float.parseFloat(Price) + Float.parseFloat(Pricee);
					} 
					while (cursor2.moveToNext());
				} 

				cursor2.close();
			} while (cursor.moveToNext());
		} 
		cursor.close();

		// A zero quantity shows "0.00" here, since the field holds "0.0" and the product is 0.
		if(quantityField.getText().toString().equals("0"))
		{
			totalView.setText("0");
		}
		else
		{
			Float total = outer.fragment.quantityValue * outer.fragment.itemPriceSum;

			totalView.setText(String.format(Locale.US, "%.2f", total));
		}		
		
		if(discountField.getText().toString().equals("")||discountField.getText().toString().equals("0") )
		{
			discountView.setText("0");
		}
		else
		{	 
			
			// The percentage is parsed back from totalView, which Locale.US formatting keeps with
			// a dot; the amount branch multiplies by the field's quantity, so 3 at "2.0" shows
			// "-6.00".
			if((discountType.getSelectedItem().toString()).equals("%"))
			{
				String valuee = String.format("%.2f", (Float.parseFloat(totalView.getText().toString())/100 )* (Float.parseFloat(discountField.getText().toString())));
				discountView.setText("-" + valuee);

			}
			else
			{
				String valuee = String.format("%.2f", Float.parseFloat(discountField.getText().toString()) * (Float.parseFloat(quantityField.getText().toString())));
				discountView.setText("-" + valuee);
			}
			
		}
		
		
		
		
	}

}
