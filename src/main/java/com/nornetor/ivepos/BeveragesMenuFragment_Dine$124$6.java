/*
 * Handles a tap on the quantity-decrease button of the line-edit dialog. It lowers the quantity
 * shown by one, then rebuilds unitPrice from the cart row's base price plus the summed prices of
 * its add-on rows. Finally it refreshes the line total and the discount amount. It writes
 * lineQuantity, lineQuantityValue and unitPrice on the shared fragment, so the dialog's other
 * handlers see the new values. Database rows are only read here; the new quantity lives in the
 * dialog fields and fragment state.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$124$6 implements View.OnClickListener {

	/**
	 * parent gives access to the fragment, the item name and, in the percent case, the
	 * percentage_discount view.
	 */
	final BeveragesMenuFragment_Dine$124 parent;
	final EditText remquantity;
	/**
	 * tablelid is the _id of the cart row being edited; it filters both the row lookup and the
	 * add-on sum through parentid.
	 */
	final String tablelid;
	final TextView priceofparent;
	final EditText discount;
	final Spinner disc_spin;
	final TextView discountprice;

	BeveragesMenuFragment_Dine$124$6 (BeveragesMenuFragment_Dine$124 parent, EditText remquantity, String tablelid, TextView priceofparent, EditText discount, TextView discountprice, Spinner disc_spin) {
		this.parent = parent;
		this.remquantity = remquantity;
		this.tablelid = tablelid;
		this.priceofparent = priceofparent;
		this.discount = discount;
		this.discountprice = discountprice;
		this.disc_spin = disc_spin;
	}

	@Override
	public void onClick(View v) {
		float total = 0.0F;

		// A quantity below 1, or a field holding no number such as ".", is left as it is.
		float valuequantity;
		try {
			valuequantity = Float.parseFloat(this.remquantity.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		if (valuequantity - 1.0F < 0.0F) {
			return;
		}

		// lineQuantity holds the new quantity as text and lineQuantityValue holds it as a number.
		this.parent.fragment.lineQuantity = (valuequantity - 1.0F + "");

		// Re-parsing the text keeps lineQuantityValue equal to what is shown, e.g. 3 becomes "2.0"
		// and then 2.0.
		this.parent.fragment.lineQuantityValue = Float.parseFloat(this.parent.fragment.lineQuantity);
		if (this.parent.fragment.lineQuantityValue < 0.0F) {
			// quantity does not go below zero
		}
		else {
			this.remquantity.setText(this.parent.fragment.lineQuantity);
		}

		// Each matching row's price column (index 3) plus the add-on sum becomes unitPrice; if
		// several rows match, the last one sets it.
		Cursor c1new = this.parent.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + this.parent.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.parent.itemName), this.tablelid});
		if (c1new.moveToFirst()) {
			do {
				float price2 = 0.0F;
				String priceoriginal = c1new.getString(3);
				c1new.getString(0);

				Cursor csum = this.parent.fragment.salesDb.rawQuery("SELECT Sum(price) FROM " + "Table" + this.parent.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.parent.itemName), this.tablelid});
				// Sum(price) without GROUP BY always returns exactly one row, so this loop body
				// runs once.
				if (csum.moveToFirst()) {
					do
					{
						// getFloat keeps the fraction of the summed add-on prices, e.g. 12.5.
						String price1 = csum.getFloat(0) + "";
						price2 = Float.parseFloat(price1);
						this.parent.fragment.unitPrice = (Float.parseFloat(priceoriginal) + price2);
					}
					while (csum.moveToNext());
				}
				csum.close();
			}
			while (c1new.moveToNext());
		}

		// If no row matched, unitPrice keeps the value it had when the dialog opened.
		c1new.close();
		// Only the exact text "0" shows a zero total; otherwise total is unitPrice times lineQuantityValue, e.g. 40.0 *
		// 2.0 = 80.0.
		if (this.remquantity.getText().toString().equals("0")) {
			this.priceofparent.setText("0");
		}
		else {
			total = this.parent.fragment.unitPrice * this.parent.fragment.lineQuantityValue;
			this.priceofparent.setText(total + "");
		}

		// An empty or "0" discount shows zero; otherwise the spinner chooses between a percent and
		// a per-unit amount.
		if ((this.discount.getText().toString().equals("")) || (this.discount.getText().toString().equals("0"))) {
			this.discountprice.setText("0");
		}
		else if (this.disc_spin.getSelectedItem().toString().equals("%")) {
			// Percent case: quantity times the percentage_discount text, divided by 100, times the
			// discount value, e.g. 2 * 40 / 100 * 10 = 8, shown as "-8.00".
			float totaldiscount = Float.parseFloat(this.remquantity.getText().toString()) * Float.parseFloat(this.parent.percentage_discount.getText().toString()) / 100.0F * Float.parseFloat(this.discount.getText().toString());

			// String.format without a Locale uses the device's default decimal separator.
			String dis_total = String.format("%.2f", new Object[]{Float.valueOf(totaldiscount)});
			this.discountprice.setText("-" + dis_total);
		}
		else {
			// Flat case: discount per unit times quantity, e.g. 5 * 2 = 10, shown as "-10.00".
			float totaldiscount = Float.parseFloat(this.discount.getText().toString()) * Float.parseFloat(this.remquantity.getText().toString());

			String dis_total = String.format("%.2f", new Object[]{Float.valueOf(totaldiscount)});
			this.discountprice.setText("-" + dis_total);
		}
	}
}
