/*
 * Handles a tap on an order row by building the fragment's quantityDialog and filling it from the
 * matching line in Table plus tablename and from the Items table. It leaves selectedPrice,
 * totalPrice, quantityText, quantityValue and the discount and note fields on the fragment, and
 * the price dialog opened from $112$7 reads selectedPrice back. The buttons, the text watcher and
 * the price row are then wired to listener objects that share this instance and the dialog's
 * views. tablename, tableDb, itemsDb, headerText and basePriceView must already be set on the
 * fragment before a tap.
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

class BeveragesMenuFragment_Retail$112 implements View.OnClickListener {
    /**
     * Named aliases of the constructor arguments, several sharing one object: secondRow and
     * priceInput both hold buttons, and row and spinner both hold tablerow.
     */
    final BeveragesMenuFragment_Retail fragment;
    final TextView boxView;
    final String itemName;
    final String tableItemName;
    final String valueInput;
    final TextView quantityView;
    final Float rate;
    final TableRow row;
    final TableRow secondRow;
    final TableRow priceInput;
    final TableRow spinner;
    final TextView totalView;
    final TextView unitPriceView;
    final int position;
	final /* synthetic */ BeveragesMenuFragment_Retail this$0;
	final /* synthetic */ TableRow val$buttons;
	final /* synthetic */ TextView val$itemcaption;
	final /* synthetic */ String val$itemname;
	final /* synthetic */ String val$tableitemname;
	final /* synthetic */ TableRow val$tablerow;
	final /* synthetic */ TextView val$quantityid;
	final /* synthetic */ String val$tablename;
	final /* synthetic */ int val$position;
	final /* synthetic */ Float val$totalprice;
	final /* synthetic */ TextView val$totalview;
	
	BeveragesMenuFragment_Retail$112(BeveragesMenuFragment_Retail retail, TableRow tablerow, String tableitemname,
			TextView quantityid, String tablename, TableRow buttons, int position, TextView totalview, Float totalprice,
			TextView itemcaption, String itemname) {
		this.this$0 = retail;
		this.val$tablerow = tablerow;
		this.val$tableitemname = tableitemname;
		this.val$quantityid = quantityid;
		this.val$tablename = tablename;
		this.val$buttons = buttons;
		this.val$position = position;
		this.val$totalview = totalview;
		this.val$totalprice = totalprice;
		this.val$itemcaption = itemcaption;
		this.val$itemname = itemname;
	        this.fragment = this.this$0;
        this.boxView = quantityid;
        this.itemName = tablename;
        this.tableItemName = tableitemname;
        this.valueInput = tableitemname;
        this.quantityView = quantityid;
        this.rate = totalprice;
        this.row = tablerow;
        this.secondRow = buttons;
        this.priceInput = buttons;
        this.spinner = tablerow;
        this.totalView = totalview;
        this.unitPriceView = itemcaption;
        this.position = position;
    }

	public void onClick(View paramView) {
		// Hides the overlay, then records the row's old background as a string in editText1 before
		// marking the row with white_click.
		this.this$0.overlay.setVisibility(View.GONE);
		((TextView) this.this$0.findViewById(R.id.editText1)).setText(String.valueOf(this.val$tablerow.getBackground()));
		this.val$tablerow.setBackgroundResource(R.drawable.white_click);

		this.this$0.quantityDialog = new Dialog(this.this$0, R.style.notitle);
		this.this$0.quantityDialog.setContentView(R.layout.quantity_bill_pane);
		// Keeps the keyboard hidden when the dialog opens, even though it contains EditText
		// fields.
		this.this$0.quantityDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The tapped view must be a TableRow whose child at index 5 is a TextView holding the
		// line's _id. That id, together with the item name, picks exactly one line in the queries
		// below.
		String idValue = ((TextView) ((TableRow) paramView).getChildAt(5)).getText().toString();
		TextView inntext = (TextView) this.this$0.quantityDialog.findViewById(R.id.inn);
		TextView caption = (TextView) this.this$0.quantityDialog.findViewById(R.id.inn1);
		inntext.setText(this.this$0.headerText);
		caption.setText(this.this$0.headerText);
		Spinner spinner = (Spinner) this.this$0.quantityDialog.findViewById(R.id.disc_spinner);
		EditText discount_value = (EditText) this.this$0.quantityDialog.findViewById(R.id.disc_variable);
		TextView price2 = (TextView) this.this$0.quantityDialog.findViewById(R.id.disc_price);
		EditText note = (EditText) this.this$0.quantityDialog.findViewById(R.id.add_note);
		LinearLayout lineq3 = (LinearLayout) this.this$0.quantityDialog.findViewById(R.id.lineq);
		String selectSQL10 = "SELECT * FROM Table" + this.this$0.tablename + " WHERE itemname = ? AND _id = ?";
		Cursor cur3 = this.this$0.tableDb.rawQuery(selectSQL10,
				new String[] { String.valueOf(this.val$tableitemname), idValue });
		// Columns are read by index: 0 is the row id, 3 the price, 4 the note, 11 the discount
		// type and 12 the discount value. When no line matches, the fragment keeps the values from
		// an earlier tap.
		if (cur3.moveToFirst()) {
			String price2text = cur3.getString(3);
			this.this$0.tableRowId = cur3.getString(0);
			this.this$0.discountValue = cur3.getString(12);
			this.this$0.discountType = cur3.getString(11);
			this.this$0.itemNote = cur3.getString(4);
		}
		cur3.close();

		EditText displayquantity = (EditText) this.this$0.quantityDialog.findViewById(R.id.displayquantity);

		// Both strings hold the quantity exactly as the row shows it, before it is rewritten in
		// float form below. They go to the remove and close listeners.
		String olddisplayValue = this.val$quantityid.getText().toString();
		String displayValue = this.val$quantityid.getText().toString();
		displayquantity.setText(displayValue);

		String selectSQL2 = "SELECT * FROM Items WHERE itemname = ?";
		Cursor cur2 = this.this$0.itemsDb.rawQuery(selectSQL2, new String[] { String.valueOf(this.val$tablename) });
		if (cur2.moveToFirst()) {
			this.this$0.itemDiscount = cur2.getString(14);
			this.this$0.itemDiscountType = cur2.getString(13);
		}
		cur2.close();

		lineq3.setVisibility(View.VISIBLE);
		// A discount type of "%" selects spinner entry 0, and any other value selects entry 1.
		if (this.this$0.discountType.equals("%")) {
			spinner.setSelection(0);
		} else {
			spinner.setSelection(1);
		}
		discount_value.setText(this.this$0.discountValue);
		// An item discount of "0" shows 0 as the discount price; otherwise the base price shown on
		// the fragment is copied.
		if (this.this$0.itemDiscount.toString().equals("0")) {
			price2.setText("0");
		} else {
			price2.setText(this.this$0.basePriceView.getText().toString());
		}
		// Adding 0.0F and reformatting puts the quantity in float form, so "2" becomes "2.0". Text
		// that is not a number throws NumberFormatException here.
		float quantity20 = Float.parseFloat(displayquantity.getText().toString()) + 0.0F;
		this.this$0.quantityText = String.valueOf(quantity20);
		displayquantity.setText(this.this$0.quantityText);
		this.this$0.quantityValue = Float.parseFloat(this.this$0.quantityText);
		String selectSQL = "SELECT * FROM Table" + this.this$0.tablename + " WHERE itemname = ? AND _id = ?";
		Cursor cur1 = this.this$0.tableDb.rawQuery(selectSQL,
				new String[] { String.valueOf(this.val$tableitemname), idValue });
		if (cur1.moveToFirst()) {
			do {
				String price = cur1.getString(3);
				this.this$0.selectedPrice = price;
				// Sums the prices of the child lines, those whose parent is this item name and
				// whose parentid is this line's id.
				String selectSQLs = "SELECT Sum(price) FROM Table" + this.this$0.tablename
						+ " WHERE parent = ? AND parentid = ? ";
				Cursor curs = this.this$0.tableDb.rawQuery(selectSQLs,
						new String[] { String.valueOf(this.val$tableitemname), idValue });
				if (curs.moveToFirst()) {
					String price3 = null;
					do {
						price3 = String.valueOf(curs.getFloat(0));
						// An aggregate SUM returns a single row, so this inner loop runs once.
						// Each outer pass overwrites totalPrice, so it ends as the last matched
						// line's price plus its children's sum.
						this.this$0.totalPrice = (Float.parseFloat(price) + Float.parseFloat(price3));
					} while (curs.moveToNext());
				}
				curs.close();
			} while (cur1.moveToNext());
		}
		cur1.close();
		TextView price1 = (TextView) this.this$0.quantityDialog.findViewById(R.id.price);
		if (displayquantity.getText().toString().equals("0")) {
			price1.setText("0");
		} else {
			// Example: a line price of 10 with children summing to 2.5 gives a totalPrice of 12.5,
			// and at quantity 2.0 the dialog shows 25.00.
			price1.setText(String.format("%.2f", new Object[] { Float.valueOf(this.this$0.quantityValue * this.this$0.totalPrice) }));
		}
		((Button) this.this$0.quantityDialog.findViewById(R.id.btncancel))
				.setOnClickListener(new BeveragesMenuFragment_Retail$112$1(this));

		((Button) this.this$0.quantityDialog.findViewById(R.id.quantityremove))
				.setOnClickListener(new BeveragesMenuFragment_Retail$112$2(this, displayValue));

		((Button) this.this$0.quantityDialog.findViewById(R.id.close))
				.setOnClickListener(new BeveragesMenuFragment_Retail$112$3(this, spinner, discount_value, price1, olddisplayValue,
						displayquantity, displayValue, idValue));

		// The text watcher and the add and decrease buttons share the same quantity, price and
		// discount views, so a change made through any of them updates the same displayed price.
		displayquantity.addTextChangedListener(new BeveragesMenuFragment_Retail$112$4(this, displayquantity, price1,
				discount_value, price2, spinner));

		((ImageButton) this.this$0.quantityDialog.findViewById(R.id.quantityadd))
				.setOnClickListener(new BeveragesMenuFragment_Retail$112$5(this, displayquantity, idValue, price1, discount_value,
						price2, spinner));

		((ImageButton) this.this$0.quantityDialog.findViewById(R.id.quantitydecrease))
				.setOnClickListener(new BeveragesMenuFragment_Retail$112$6(this, displayquantity, idValue, price1, discount_value,
						price2, spinner));

		TextView displayAmount = (TextView) this.this$0.quantityDialog.findViewById(R.id.itemname);
		displayAmount.setText(this.val$itemname);

		// The dialog is shown before the price row is looked up, and that row's listener is added
		// after the dialog is visible.
		this.this$0.quantityDialog.show();

		LinearLayout itemprice = (LinearLayout) this.this$0.quantityDialog.findViewById(R.id.item_dyn_price);

		// tapping the price row opens the dynamic price dialog
		itemprice.setOnClickListener(new BeveragesMenuFragment_Retail$112$7(this, displayAmount, displayquantity, price1));
	}
}
