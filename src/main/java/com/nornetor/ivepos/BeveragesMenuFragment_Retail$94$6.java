/*
 * Increments the quantity in the item-edit dialog by one and reprices the line. The unit price is
 * taken from the open row lineId in Table<tableNo>, plus the sum of its add-on prices, and is
 * stored in the screen's linePrice. The row total is quantity × linePrice. The discount label is
 * then recomputed either as a percentage of quantity × val$g or as a fixed amount per unit.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$94$6
	implements View.OnClickListener
{

	final BeveragesMenuFragment_Retail$94 this$1;
	final EditText itemquan_new;
	final TextView rowprice;
	final EditText trans_discount;
	final TextView totaldiscount;
	final Spinner spinner_Discount;

	BeveragesMenuFragment_Retail$94$6(BeveragesMenuFragment_Retail$94 outer, EditText itemquan_new, TextView rowprice,
			EditText trans_discount, TextView totaldiscount, Spinner spinner_Discount)
	{
		this$1 = outer;
		this.itemquan_new = itemquan_new;
		this.rowprice = rowprice;
		this.trans_discount = trans_discount;
		this.totaldiscount = totaldiscount;
		this.spinner_Discount = spinner_Discount;
	}

	@Override
	public void onClick(View view)
	{
		BeveragesMenuFragment_Retail retail = this$1.this$0;
		// The quantity is parsed as a float, so the text moves in float form; for example "2.0"
		// becomes "3.0", and non-numeric text throws NumberFormatException.
		float itemvalue = Float.parseFloat(itemquan_new.getText().toString());
		retail.quantityString = String.valueOf(itemvalue + 1);
		itemquan_new.setText(retail.quantityString);
		retail.lineQuantity = Float.parseFloat(retail.quantityString);
		String itemQuery = (new StringBuilder("SELECT * FROM Table")).append(retail.tableNo).append(" WHERE itemname = ? AND _id = ?").toString();
		Cursor cursor = retail.db1.rawQuery(itemQuery, new String[] {
			this$1.val$c, retail.lineId
		});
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
						String addOnSum = String.valueOf(cursor1.getFloat(0));
						// linePrice is the item price plus the add-on sum, and
						// it is taken from the opened row lineId.
						retail.linePrice = Float.parseFloat(itemPrice) + Float.parseFloat(addOnSum);
					} while(cursor1.moveToNext());
				cursor1.close();
			} while(cursor.moveToNext());
		cursor.close();
		if(itemquan_new.getText().toString().equals("0"))
			rowprice.setText("0");
		else
		{
			// For example, quantity 3 and linePrice 4.5 give "13.50". String.format here uses the
			// device's default locale.
			Float float1 = retail.lineQuantity * retail.linePrice;
			rowprice.setText(String.format("%.2f", float1));
		}
		// An empty or "0" discount field resets the discount label to "0".
		if(!trans_discount.getText().toString().equals("") && !trans_discount.getText().toString().equals("0"))
		{
			if(spinner_Discount.getSelectedItem().toString().equals("%"))
			{
				// A percentage discount is quantity × val$g / 100 × rate. For example, quantity 2,
				// val$g 50 and rate 10 give "-10.00".
				float percentBase = Float.parseFloat(itemquan_new.getText().toString()) * Float.parseFloat(this$1.val$g.getText().toString()) / 100.0F;
				String s = String.format("%.2f", Float.valueOf(percentBase * Float.parseFloat(trans_discount.getText().toString())));
				totaldiscount.setText((new StringBuilder("-")).append(s).toString());
			} else
			{
				// A non-percentage discount is the amount multiplied by the quantity. For example,
				// 1.5 off on 3 units gives "-4.50".
				String s = String.format("%.2f", Float.valueOf(Float.parseFloat(trans_discount.getText().toString()) * Float.parseFloat(itemquan_new.getText().toString())));
				totaldiscount.setText((new StringBuilder("-")).append(s).toString());
			}
		} else
		{
			totaldiscount.setText("0");
		}
	}
}
