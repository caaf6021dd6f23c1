package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Recomputes the row price whenever the quantity text changes.
 */
class BeveragesMenuFragment_Retail$94$5
	implements TextWatcher
{

	final BeveragesMenuFragment_Retail$94 this$1;
	final EditText itemquan_new;
	final TextView rowprice;

	BeveragesMenuFragment_Retail$94$5(BeveragesMenuFragment_Retail$94 outer, EditText itemquan_new, TextView rowprice)
	{
		this$1 = outer;
		this.itemquan_new = itemquan_new;
		this.rowprice = rowprice;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		// The text is read before the empty case is replaced with "0", so s can still be "" when
		// the price is worked out.
		String s = itemquan_new.getText().toString();
		if(s.toString().equals(""))
			itemquan_new.setText("0");
		BeveragesMenuFragment_Retail retail = this$1.this$0;
		String itemQuery = (new StringBuilder("SELECT * FROM Table")).append(retail.tableNo).append(" WHERE itemname = ? AND _id = ?").toString();
		Cursor cursor = retail.db1.rawQuery(itemQuery, new String[] {
			this$1.val$c, retail.lineId
		});
		// Unit price is the item's price plus the sum of its add-on prices
		if(cursor.moveToFirst())
			do
			{
				String itemPrice = cursor.getString(3);
				String sumQuery = (new StringBuilder("SELECT Sum(price) FROM Table")).append(retail.tableNo).append(" WHERE parent = ? AND parentid = ? ").toString();
				Cursor cursor1 = retail.db1.rawQuery(sumQuery, new String[] {
					this$1.val$c, String.valueOf(this$1.val$k)
				});
				if(cursor1.moveToFirst())
					do
					{
						// The add-on sum is read with getFloat, so fractional add-on prices are
						// kept.
						String addOnSum = String.valueOf(cursor1.getFloat(0));
						// linePrice is from the opened row lineId; if no row matches, linePrice keeps whatever
						// value it had before.
						retail.linePrice = Float.parseFloat(itemPrice) + Float.parseFloat(addOnSum);
					} while(cursor1.moveToNext());
				cursor1.close();
			} while(cursor.moveToNext());
		cursor.close();
		// A zero or empty quantity shows a price of 0 without parsing s.
		if(!itemquan_new.getText().toString().equals("0") && !itemquan_new.getText().toString().equals(""))
		{
			Float float1 = Float.parseFloat(s) * retail.linePrice;
			rowprice.setText(String.valueOf(float1));
		} else
		{
			rowprice.setText("0");
		}
	}
}
