/*
 * Recomputes a line's total and discount each time the quantity field's text changes. It first
 * keeps the field non-empty and passes its text through PerfectDecimal(), writing back any change
 * with the cursor at the end. It then sets the fragment's itemPriceSum from priceString plus the
 * summed add-on prices, multiplies it by the quantity into totalView, and fills discountView from
 * the discount field, either as a percentage of the shown total or as an amount per unit.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

class BeveragesMenuFragment_Dine$53$6 implements TextWatcher


{           final Spinner discountType;
	final EditText discountField;
	final TextView discountView;
	final TextView totalView;
	final EditText quantityField;
	final BeveragesMenuFragment_Dine$53 outer;




	/**
	 * The views are kept so each text change can read and write them; outer supplies the fragment,
	 * itemName, rowId and parentId.
	 */
	BeveragesMenuFragment_Dine$53$6(BeveragesMenuFragment_Dine$53 outer, EditText quantityField,

			TextView totalView, EditText discountField, TextView discountView, Spinner discountType) {
		this.outer = outer;
		this.quantityField = quantityField;
		this.totalView = totalView;
		this.discountField = discountField;
		this.discountView = discountView;

		this.discountType = discountType;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		
		String quantit =  quantityField.getText().toString();

		// Setting "0" on a blank field changes the text again, so this method runs once more for
		// the new text before this call goes on.
		if(quantit.toString().equals(""))
		{
			quantityField.setText("0");
		}
		
		
		String pattern = quantityField.getText().toString();	
		
		if (pattern.isEmpty())
		{
			return;
		}

		String pattern2 = outer.fragment.PerfectDecimal(pattern, 6, 2);

		// Only a changed result is written back, since each setText fires this watcher again; the
		// cursor then moves to the end of the text.
		if(!pattern2.equals(pattern))
		{
			quantityField.setText(pattern2);
			int pos = quantityField.getText().length();
			quantityField.setSelection(pos);
		}

		
		
/**************************To get Dynamic Price*************************************************/	
		
		String selectQuery = "SELECT * FROM Table"+outer.fragment.tableSuffix+" WHERE itemname = ? AND _id = ?";
		// If no row matches itemName and rowId, itemPriceSum is left as it was and the total uses
		// that earlier value.
		Cursor cursor = outer.fragment.tableDb.rawQuery(selectQuery, new String[] { String.valueOf(outer.itemName), String.valueOf(outer.rowId) });

		if (cursor.moveToFirst()) 
		{
			do
			{ 
				String Price = outer.fragment.priceString;

				String Query2 = "SELECT Sum(price) FROM Table"+outer.fragment.tableSuffix+" WHERE parent = ?   AND parentid = ? ";
				// Add-ons are matched by parent name and parentId, not by rowId.
				Cursor cursor2 = outer.fragment.tableDb.rawQuery(Query2, new String[] { String.valueOf(outer.itemName), String.valueOf(outer.parentId) });

				if (cursor2.moveToFirst()) 
				{ 
					do
					{ 
						String Pricee = String.valueOf(cursor2.getFloat(0));
						// itemPriceSum is the line's own price plus the sum of
						// its add-ons; SUM over no rows reads back as 0.
						outer.fragment.itemPriceSum = Float.parseFloat(Price) + Float.parseFloat(Pricee);
					} 
					while (cursor2.moveToNext());
				} 

				cursor2.close();
			} while (cursor.moveToNext());
		} 
		cursor.close();

		// Quantities "0", "" and "0." show a total of 0, while "." leaves the shown total
		// unchanged because it cannot be parsed.
		if(quantityField.getText().toString().equals("0")||quantityField.getText().toString().equals("")||quantityField.getText().toString().equals("0."))
		{
			totalView.setText("0");
		}

		else
		{
			if(quantityField.getText().toString().equals("."))
			{
			}
			else
			{
				// The quantity is parsed from the corrected field.
				float quantityValue = Float.parseFloat(quantityField.getText().toString());

				float totalValue = quantityValue * outer.fragment.itemPriceSum;

				// Locale.US keeps a dot as the decimal mark so the percentage branch can parse
				// totalView back; quantity 2 with itemPriceSum 60 shows "120.00".
				totalView.setText(String.format(Locale.US, "%.2f", totalValue));
			}

		}
		
		
		
		if(discountField.getText().toString().equals("")||discountField.getText().toString().equals("0") )
		{
			discountView.setText("0");
		}
		else
		{	 
			
			// With "%" the discount is that share of the shown total (10 on 120.00 gives
			// "-12.00"); otherwise the amount is per unit, so 5 at quantity 2 gives "-10.00", and
			// a lone "." counts as 0.
			if((discountType.getSelectedItem().toString()).equals("%"))
			{
				String valuee = String.format("%.2f", (Float.parseFloat(totalView.getText().toString())/100 )* (Float.parseFloat(discountField.getText().toString())));
				discountView.setText("-" + valuee);

			}
			else
			{
				String valuee = String.format("%.2f", Float.parseFloat(discountField.getText().toString()) * (quantityField.getText().toString().equals(".") ? 0f : Float.parseFloat(quantityField.getText().toString())));
				discountView.setText("-" + valuee);
			}
			
		}
		
		

	}
}
