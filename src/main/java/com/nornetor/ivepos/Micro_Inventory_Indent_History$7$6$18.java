/*
 * Query source for the history list that passes the typed constraint, together with a fixed text
 * given at construction, to fetchCountriesByName1_otherdues.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

class Micro_Inventory_Indent_History$7$6$18 implements FilterQueryProvider {
	final Micro_Inventory_Indent_History$7$6 owner;
	/**
	 * Set once from the cc argument and passed unchanged as the second argument of every query.
	 */
	final String filterText;
	
	Micro_Inventory_Indent_History$7$6$18(Micro_Inventory_Indent_History$7$6 owner, final String cc) {
		this.owner = owner;
		this.filterText = cc;
	}
	
	@Override
	public Cursor runQuery(CharSequence constraint) {
		return owner.dialogClick.history.fetchCountriesByName1_otherdues(constraint.toString(), filterText);		}
}
