/*
 * Recomputes the popup's line price whenever the quantity field changes. Each onTextChanged
 * reloads the cart row, found by cartItemName and the fragment's itemId, plus its add-on sum,
 * found by cartId, into linePrice. It then shows quantity × linePrice in the price view.
 * beforeTextChanged and afterTextChanged do nothing.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

class BeveragesMenuFragment_Qsr$130$4 implements TextWatcher {

		 final BeveragesMenuFragment_Qsr$130 parent;
		 final EditText val$quantityedittext;
		 final TextView val$price;


			BeveragesMenuFragment_Qsr$130$4(BeveragesMenuFragment_Qsr$130 bq, EditText quantityedit,
					TextView price) { 
				parent = bq;
				val$quantityedittext  = quantityedit;
				val$price = price;

			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String quantitycom = val$quantityedittext.getText().toString();

				// Resetting an empty field to "0" fires this watcher again; that nested call sees
				// "0" and sets the price to 0.
				if (quantitycom.toString().equals("")) {

					val$quantityedittext.setText("0");
				}

				Cursor cartCursor = parent.fragment.db1.rawQuery("SELECT * FROM Table"
						+ parent.fragment.tableNumber + " WHERE itemname = ? AND _id = ?",
						new String[] { String.valueOf(parent.cartItemName), String.valueOf(parent.fragment.itemId) });

				if (cartCursor.moveToFirst()) {

					do {

						String price = cartCursor.getString(3);

						// Add-ons are matched by parent.cartId, while the row itself is matched by
						// fragment.itemId.
						Cursor sumCursor = parent.fragment.db1.rawQuery(
								"SELECT Sum(price) FROM Table" + parent.fragment.tableNumber
										+ " WHERE parent = ?"
										+ " AND parentid = ? ",
								new String[] { String.valueOf(parent.cartItemName), String.valueOf(parent.cartId) });

						if (sumCursor.moveToFirst()) {

							do {

								// getFloat keeps decimals from the add-on sum.
								String pr1 = String.valueOf(sumCursor
										.getFloat(0));

								parent.fragment.linePrice = Float.parseFloat(price)
										+ Float.parseFloat(pr1);
							} while (sumCursor.moveToNext());
						}
						sumCursor.close();

					} while (cartCursor.moveToNext());
				}
				cartCursor.close();

				// Only a field that is not "0", empty or "." is multiplied, e.g. "3" × 2.50 = 7.5;
				// those three cases show a price of 0.
				if (!val$quantityedittext.getText().toString().equals("0")
						&& !val$quantityedittext.getText().toString().equals("")
						&& !val$quantityedittext.getText().toString().equals(".")) {

					Float total = Float.parseFloat(quantitycom) * parent.fragment.linePrice;

					val$price.setText(String.valueOf(total));
				} else {

					val$price.setText("0");
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
}
