/*
 * Puts the activity's currencySymbol into the row views with ids inn, inn1 and inn2, and leaves
 * all other views to the adapter's default binding.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

class Micro_Inventory_Indent_History$7$6$16 implements SimpleCursorAdapter.ViewBinder {
	final Micro_Inventory_Indent_History$7$6 owner;
	
	Micro_Inventory_Indent_History$7$6$16(Micro_Inventory_Indent_History$7$6 owner) {
		this.owner = owner;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex)
	{
		if(view.getId() == R.id.inn || view.getId() == R.id.inn1 || view.getId() == R.id.inn2)
		{
			// Takes the country from the current row of the owner's dialogClick cursor.
			String Country = owner.dialogClick.cursor.getString(owner.dialogClick.cursor.getColumnIndex("country"));
			TextView tv=(TextView)view;
			if(Country.toString().equals("India"))
			{
				tv.setText(owner.dialogClick.history.currencySymbol);
			}else{
				tv.setText(owner.dialogClick.history.currencySymbol);
			}
			// With true the adapter treats the view as bound and does not set text on it.
			return true;
		}

		// False lets the adapter bind the view as usual.
		return false;
	}	
}
