/*
 * Handles a tap on an order line. It highlights the row, opens the shared quantity dialog and
 * fills it from the sales-table row matching the item name and the _id in the row's sixth cell,
 * with the Items row supplying menu discount values. It loads line fields and the unit price (rate
 * plus summed child prices) into shared activity fields, then shows quantity × unitPrice. Nested
 * listeners for cancel, remove, close, quantity edits, increment, decrement and the rate editor
 * are wired last.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Locale;

class BeveragesMenuFragment_Dine$123 implements View.OnClickListener {
	/**
	 * Enclosing activity; it holds the databases, the table number and the line fields this
	 * listener fills.
	 */
	final com.nornetor.ivepos.BeveragesMenuFragment_Dine this$0;
	/**
	 * Order row that was tapped; its background becomes white_click when the dialog opens.
	 */
	final TableRow val$a;
	final String val$b;
	/**
	 * Item name used together with the line _id to find the sales-table row.
	 */
	final String val$c;
	/**
	 * View whose text is the line quantity that seeds the quantity field.
	 */
	final TextView val$d;
	/**
	 * Name looked up in Items for the menu discount.
	 */
	final String val$e;
	final TableRow val$f;
	final int val$g;
	final Cursor val$h;
	final int val$i;
	final TextView val$j;
	final TableRow val$k;
	final Float val$l;
	final TextView val$m;
	final String val$n;
	/**
	 * Title shown in the quantity dialog.
	 */
	final String val$o;

	BeveragesMenuFragment_Dine$123(com.nornetor.ivepos.BeveragesMenuFragment_Dine this$0,
			TableRow row, String note, String itemName,
			TextView quantityView, String menuItemName, TableRow row2,
			int position, Cursor cursor, int index,
			TextView textView, TableRow row3, Float amount,
			TextView textView2, String text, String title) {
		this.this$0 = this$0;
		this.val$a = row;
		this.val$b = note;
		this.val$c = itemName;
		this.val$d = quantityView;
		this.val$e = menuItemName;
		this.val$f = row2;
		this.val$g = position;
		this.val$h = cursor;
		this.val$i = index;
		this.val$j = textView;
		this.val$k = row3;
		this.val$l = amount;
		this.val$m = textView2;
		this.val$n = text;
		this.val$o = title;
	}

	@Override
	public void onClick(View p1) {
		this$0.r6.setVisibility(View.GONE);
		
		TextView focus = (TextView) this$0.findViewById(R.id.editText1);
		
		String quanty = String.valueOf(val$a.getBackground());
		focus.setText(quanty);

		val$a.setBackgroundResource(R.drawable.white_click);
		// The dialog is stored in the shared field popupDialog so the nested listeners can dismiss it.
		this$0.popupDialog = new Dialog(this$0, R.style.notitle);
		this$0.popupDialog.setContentView(R.layout.quantity_bill_pane);
		this$0.popupDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this$0.popupDialog.show();

		// The clicked view must be a TableRow whose child at index 5 is a TextView holding the
		// line's _id; otherwise the cast fails.
		TableRow tr = (TableRow) p1;
		TextView tvref = (TextView) tr.getChildAt(5);
		final String id = tvref.getText().toString();

		TextView ignox = (TextView) this$0.popupDialog.findViewById(R.id.inn);
		TextView ignox1 = (TextView) this$0.popupDialog.findViewById(R.id.inn1);
		ignox.setText(this$0.currencySymbol);
		ignox1.setText(this$0.currencySymbol);

		final Spinner disc_spinner = (Spinner) this$0.popupDialog.findViewById(R.id.disc_spinner);
		final EditText disc_txt = (EditText) this$0.popupDialog.findViewById(R.id.disc_variable);
		final TextView disc_amt = (TextView) this$0.popupDialog.findViewById(R.id.disc_price);
		final EditText add_note = (EditText) this$0.popupDialog.findViewById(R.id.add_note);

		add_note.setText(val$b);

		final LinearLayout lineq = (LinearLayout) this$0.popupDialog.findViewById(R.id.lineq);

		// The table name is built from tableNumber because each order has its own table; the values
		// themselves are bound as parameters.
		String selectd3 = "SELECT * FROM Table" + this$0.tableNumber + " WHERE itemname = ? AND _id = ?";
		Cursor cd3 = this$0.salesDb.rawQuery(selectd3, new String[] { String.valueOf(val$c), id });
		// If no row matches, lineId and the line discount and total fields keep their values from
		// an earlier opening.
		if (cd3.moveToFirst()) {
			final String rate = cd3.getString(3);
			this$0.lineId = cd3.getString(0);
			this$0.lineDiscountValue = cd3.getString(12);
			this$0.lineDiscountType = cd3.getString(11);
			this$0.lineTotal = cd3.getString(4);

		}
		cd3.close();

		final EditText qty = (EditText) this$0.popupDialog.findViewById(R.id.displayquantity);
		// Quantity as shown before any edit; the close listener receives it alongside the editable
		// field.
		final String qty_Initial = val$d.getText().toString();
		
		quanty = val$d.getText().toString();
		qty.setText(quanty);
		
		String in_stk = "SELECT * FROM Items WHERE itemname = ?";
		Cursor cd = this$0.db.rawQuery(in_stk, new String[] { String.valueOf(val$e) });
		if (cd.moveToFirst()) 
		{
		this$0.menuDiscountValue = cd.getString(14);
		this$0.menuDiscountType = cd.getString(13);
		}
		cd.close();

		lineq.setVisibility(View.VISIBLE);

		// lineDiscountType must be non-null here; a "%" marker selects spinner entry 0, and any other value
		// selects entry 1.
		if (this$0.lineDiscountType.equals("%")) {

			disc_spinner.setSelection(0);

		} else {

			disc_spinner.setSelection(1);

		}

		disc_txt.setText(this$0.lineDiscountValue);

		// menuDiscountValue is set only when the Items row exists; if none was found, its earlier value is used.
		if (!this$0.menuDiscountValue.equals("0")) {
			disc_amt.setText("-" + this$0.discountAmount);
		}

			// Adding zero only normalises the quantity through float parsing, so "2" becomes "2.0"
			// in both lineQuantity and the field.
			float value2 = 0;
			// Non-numeric quantity text throws NumberFormatException here, before any listener is
			// attached.
			float value = Float.parseFloat(qty.getText().toString())
					+ value2;
			this$0.lineQuantity = String.valueOf(value);
			qty.setText(this$0.lineQuantity);

			this$0.lineQuantityValue = Float.parseFloat(this$0.lineQuantity);

		String selectd4 = "SELECT * FROM Table" + this$0.tableNumber + " WHERE itemname = ? AND _id = ?";
		
		Cursor cd4 = this$0.salesDb.rawQuery(selectd4, new String[] { String.valueOf(val$c), id });
		// unitPrice ends as the unit rate plus the summed child prices; with rate 50 and children 10 + 5,
		// unitPrice is 65. With several matches, the last row wins.
		if (cd4.moveToFirst()) {
			do {
				String rate = cd4.getString(3);								 
				this$0.priceString = rate;

				// unit rate plus the summed prices of the item's child rows
				String selectd6 = "SELECT Sum(price) FROM Table" + this$0.tableNumber
						+ " WHERE parent = ? AND parentid = ? ";
				Cursor cd6 = this$0.salesDb.rawQuery(selectd6, new String[] { String.valueOf(val$c), id });
				// SUM without GROUP BY always yields exactly one row, so the inner loop runs once
				// per matched line.
				if (cd6.moveToFirst()) {
					do {
						String s = String.valueOf(cd6.getFloat(0));

						this$0.unitPrice = Float.parseFloat(rate)
								+ Float.parseFloat(s)  ;
					} while (cd6.moveToNext());
				}
				cd6.close();

			} while (cd4.moveToNext());
		}
		// With no matching line, unitPrice and priceString keep the values left by an earlier
		// dialog.
		cd4.close();

		TextView price = (TextView) this$0.popupDialog.findViewById(R.id.price);

		// With lineQuantityValue 2.0 and unitPrice 65, res is 130.0 and the field shows 130.00;
		// Locale.US keeps a dot as the decimal separator.
		if (!qty.getText().toString().equals("0")) {
			Float res = this$0.lineQuantityValue * this$0.unitPrice;
			price.setText(String.format(Locale.US, "%.2f", res));
		} else {
			price.setText("0");
		}

		Button canb = (Button) this$0.popupDialog.findViewById(R.id.btncancel);
		// Each nested listener gets this instance, and through it the activity and the captured
		// values.
		canb.setOnClickListener(new BeveragesMenuFragment_Dine$123$1(this));

		Button qtyrem = (Button) this$0.popupDialog.findViewById(R.id.quantityremove);
		qtyrem.setOnClickListener(new BeveragesMenuFragment_Dine$123$2(this, quanty));

		Button qtyclose = (Button) this$0.popupDialog.findViewById(R.id.close);
		qtyclose.setOnClickListener(new BeveragesMenuFragment_Dine$123$3(this, disc_spinner, disc_txt, price,
				qty_Initial, id, qty, quanty));

		// The watcher is attached after the quantity field was filled, so the setText calls above
		// do not trigger it.
		qty.addTextChangedListener(new BeveragesMenuFragment_Dine$123$4(this, qty, price));

		ImageButton qtyadd = (ImageButton) this$0.popupDialog.findViewById(R.id.quantityadd);
		qtyadd.setOnClickListener(new BeveragesMenuFragment_Dine$123$5(this, qty, price, disc_txt, disc_amt,
				disc_spinner));

		ImageButton qtydec = (ImageButton) this$0.popupDialog.findViewById(R.id.quantitydecrease);
		qtydec.setOnClickListener(new BeveragesMenuFragment_Dine$123$6(this, qty, price, disc_txt, disc_amt,
				disc_spinner));

		TextView title = (TextView) this$0.popupDialog.findViewById(R.id.itemname);
		title.setText(val$o);
 
		LinearLayout dynamic = (LinearLayout) this$0.popupDialog.findViewById(R.id.item_dyn_price);

		// Tapping the dynamic price area opens the rate editor with this dialog's title, quantity
		// field and price view.
		dynamic.setOnClickListener(new BeveragesMenuFragment_Dine$123$7(this, title, qty, price));
	}
}
