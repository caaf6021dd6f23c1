/*
 * Gives the history filter its data: runQuery passes the constraint as a string to
 * fetchCountriesByName1_workinghours, and the adapter shows the returned cursor.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Micro_Inventory_Indent_History$7$6$3 implements FilterQueryProvider {
	final Micro_Inventory_Indent_History$7$6 owner;
	
	Micro_Inventory_Indent_History$7$6$3(Micro_Inventory_Indent_History$7$6 owner) {
		this.owner = owner;
	}
	
	@Override
	public Cursor runQuery(CharSequence constraint) {
		return owner.dialogClick.history.fetchCountriesByName1_workinghours(constraint.toString());
	}
	
}
