/*
 * Recomputes the line price as the quantity field changes. It resets an empty field to "0" and
 * takes the base price plus the add-on sum as unitPrice. It then shows quantity times unitPrice,
 * or "0" for a zero, empty or unparsable quantity. Only onTextChanged does any work.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$126$4 implements TextWatcher {

	final BeveragesMenuFragment_Dine$126 parent;
	final EditText remquantity;
	final TextView priceofparent;

	BeveragesMenuFragment_Dine$126$4 (BeveragesMenuFragment_Dine$126 parent, EditText remquantity, TextView priceofparent) {
		this.parent = parent;
		this.remquantity = remquantity;
		this.priceofparent = priceofparent;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String qntnow = this.remquantity.getText().toString();
		float total;
		if (qntnow.toString().equals("")) {
			// Setting "0" inside the watcher fires onTextChanged again with "0"; this outer call
			// keeps the empty qntnow but then reads "0" from the field.
			this.remquantity.setText("0");
		}
		// Every row with this item name is scanned; the add-on sum is filtered by parentId, and
		// the last row sets unitPrice.
		Cursor c1new = this.parent.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + this.parent.fragment.tableNumber + " WHERE itemname = ?", new String[]{String.valueOf(this.parent.itemName)});
		if (c1new.moveToFirst()) {
			do {
				float price2 = 0.0F;
				String price = c1new.getString(3);
				Cursor csum = this.parent.fragment.salesDb.rawQuery("SELECT Sum(price) FROM " + "Table" + this.parent.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.parent.itemName), String.valueOf(this.parent.parentId)});
				if (csum.moveToFirst()) {
					do {
						String price1 = csum.getFloat(0) + "";
						price2 = Float.parseFloat(price1);
						this.parent.fragment.unitPrice = (Float.parseFloat(price) + price2);
					}
					while (csum.moveToNext());
				}
				csum.close();
			}
			while (c1new.moveToNext());
		}
		c1new.close();
		if ((this.remquantity.getText().toString().equals("0")) || (this.remquantity.getText().toString().equals(""))) {
			this.priceofparent.setText("0");
		}
		else {
			try {
				float valuequantity = Float.parseFloat(qntnow);
				// e.g. "2" with unitPrice 45.5 shows "91.0", without two-decimal formatting.
				total = valuequantity * this.parent.fragment.unitPrice;
				this.priceofparent.setText(total + "");
			} catch (NumberFormatException e) {
				this.priceofparent.setText("0");
			}
		}
	}
}
