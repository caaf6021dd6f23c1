/*
 * Opens the quantity pane when a bill row is tapped. It reads the order line from the table's
 * order table by item name and the row's id, and loads discount settings from Items. It fills the
 * quantity, discount and price views and sets the fragment fields (lineId, priceString, linePrice,
 * lineQuantity and others). The pane's cancel, remove, close, plus, minus, typing and price dialog
 * listeners all share this object and the fragment, so these fields must be set before any
 * listener runs.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$116 implements View.OnClickListener {
    /**
     * These fields are aliases of constructor parameters. For example, availableView and
     * quantityView are both qtyView, and optionsLayout and itemRowLayout are both tableRow1.
     */
    final TextView availableView;
    final String catalogItemName;
    final TableRow childRowLayout;
    final String discountInput;
    final TableRow extrasLayout;
    final TextView factorInput;
    final TableRow itemRow;
    final TableRow itemRowLayout;
    final TableRow optionsLayout;
    final TableLayout priceLayout;
    final TextView quantityView;
    final String rateInput;
    final TextView totalView;
    final Float unitFactor;
	final BeveragesMenuFragment_Retail fragment;
	final TableRow row;
	final String itemName;
	final TextView qtyView;
	final String dbItemName;
	final TableRow tableRow1;
	final TableRow tableRow2;
	final TableLayout tableLayout;
	final TextView discountView;
	final Float floatValue;
	final TextView textView;

	BeveragesMenuFragment_Retail$116(
			BeveragesMenuFragment_Retail fragment,
			TableRow row, String itemName, TextView qtyView,
			String dbItemName, TableRow tableRow1, TableRow tableRow2,
			TableLayout tableLayout, TextView discountView,
			Float floatValue, TextView textView) {
		this.fragment = fragment;
		this.row = row;
		this.itemName = itemName;
		this.qtyView = qtyView;
		this.dbItemName = dbItemName;
		this.tableRow1 = tableRow1;
		this.tableRow2 = tableRow2;
		this.tableLayout = tableLayout;
		this.discountView = discountView;
		this.floatValue = floatValue;
		this.textView = textView;
	        this.availableView = qtyView;
        this.catalogItemName = dbItemName;
        this.childRowLayout = tableRow2;
        this.discountInput = itemName;
        this.extrasLayout = tableRow2;
        this.factorInput = discountView;
        this.itemRow = row;
        this.itemRowLayout = tableRow1;
        this.optionsLayout = tableRow1;
        this.priceLayout = tableLayout;
        this.quantityView = qtyView;
        this.rateInput = dbItemName;
        this.totalView = textView;
        this.unitFactor = floatValue;
    }

	@Override
	public void onClick(View v) {
		fragment.billOptions.setVisibility(View.GONE);
		TextView textView1 = (TextView) fragment.findViewById(R.id.editText1);
		// Writes the row's old background object as text into editText1 before the row gets the
		// white_click background.
		textView1.setText(String.valueOf(row.getBackground()));
		row.setBackgroundResource(R.drawable.white_click);

		fragment.popupDialog = new Dialog(fragment, R.style.notitle);
		fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
		fragment.popupDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The clicked view must be a TableRow whose sixth child is a TextView holding the line's
		// _id. That id keys every query below.
		String orderid = ((TextView) ((TableRow) v).getChildAt(5)).getText()
				.toString();

		final Spinner discountSpinner = (Spinner) fragment.popupDialog
				.findViewById(R.id.disc_spinner);
		final EditText discountEdit = (EditText) fragment.popupDialog
				.findViewById(R.id.disc_variable);
		final TextView discountPriceView = (TextView) fragment.popupDialog
				.findViewById(R.id.disc_price);

		LinearLayout layout3 = (LinearLayout) fragment.popupDialog
				.findViewById(R.id.lineq);
		Cursor c15 = fragment.db1.rawQuery("SELECT * FROM Table"
				+ fragment.tableNo + " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(itemName), orderid });
		// On no match lineId, lineDiscountValue, lineDiscountType and lineTotal keep earlier values, and lineDiscountType is dereferenced below.
		if (c15.moveToFirst()) {
			c15.getString(3);
			// Column 0 is the row id, column 12 the discount value, column 11 the discount type
			// and column 4 the line total.
			fragment.lineId = c15.getString(0);
			fragment.lineDiscountValue = c15.getString(12);
			fragment.lineDiscountType = c15.getString(11);
			fragment.lineTotal = c15.getString(4);

		}
		c15.close();

		final EditText displayQuantity = (EditText) fragment.popupDialog
				.findViewById(R.id.displayquantity);
		qtyView.getText().toString();
		String qty = qtyView.getText().toString();
		displayQuantity.setText(qty);

		Cursor p1 = fragment.db
				.rawQuery("SELECT * FROM Items WHERE itemname = ?",
						new String[] { String.valueOf(dbItemName) });
		if (p1.moveToFirst()) {
			// The item-level discount value and type come from columns 14 and 13 of the Items row
			// named dbItemName.
			fragment.itemDiscountValue = p1.getString(14);
			fragment.itemDiscType = p1.getString(13);

		}
		p1.close();

		layout3.setVisibility(View.VISIBLE);

		// discount spinner selection on quantity
		if (fragment.lineDiscountType.equals("%")) {
			discountSpinner.setSelection(0);
		} else {
			discountSpinner.setSelection(1);
		}
		discountEdit.setText(fragment.lineDiscountValue);
		// itemDiscountValue comes from column 14 of Items. A value other than "0" copies discountAmountView's text as the
		// discount amount.
		if (!fragment.itemDiscountValue.toString().equals("0")) {
			discountPriceView.setText(fragment.discountAmountView.getText().toString());

		}

		float j = Float.parseFloat(displayQuantity.getText().toString());
		// Adding 0 only turns the shown quantity into float text, so "3" becomes "3.0". The field
		// is set before the text watcher is attached, so this change does not run the watcher.
		fragment.quantityString = String.valueOf(j + 0);
		displayQuantity.setText(fragment.quantityString);

		fragment.lineQuantity = Float.parseFloat(fragment.quantityString);

		Cursor cursor8 = fragment.db1.rawQuery("SELECT * FROM Table"
				+ fragment.tableNo + " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(itemName), orderid });
		if (cursor8.moveToFirst()) {
			do {
				// Column 3 is the line's unit price. It seeds priceString, which the price dialog
				// prefills and which the plus, minus and typing handlers reuse.
				String string5 = cursor8.getString(3);
				fragment.priceString = string5;
				Cursor cursor10 = fragment.db1
						.rawQuery("SELECT Sum(price) FROM Table" + fragment.tableNo
								+ " WHERE parent = ? AND parentid = ?",
								new String[] { String.valueOf(itemName), orderid });
				if (cursor10.moveToFirst()) {
					do {
						String cost2 = String.valueOf(cursor10.getFloat(0));
						// Example: unit price "10" and child rows summing to 2.5 give a linePrice
						// of 12.5.
						fragment.linePrice = Float.parseFloat(string5)
								+ Float.parseFloat(cost2);

					} while (cursor10.moveToNext());
				}
				cursor10.close();

			} while (cursor8.moveToNext());
		}
		cursor8.close();

		final TextView priceView = (TextView) fragment.popupDialog
				.findViewById(R.id.price);

		if (displayQuantity.getText().toString().equals("0")) {

			priceView.setText("0");

		} else {
			// Example: quantity 2.0 × linePrice 12.5 shows "25.00".
			priceView
					.setText(String.format("%.2f", (fragment.lineQuantity * fragment.linePrice)));
		}

		// back press//
		Button btncancel = (Button) fragment.popupDialog.findViewById(R.id.btncancel);
		// Cancel, remove and close receive this object so they can reach the fragment and the line
		// state set above. Remove also gets the opening quantity qty, and close also gets the
		// order id.
		btncancel.setOnClickListener(new BeveragesMenuFragment_Retail$116$1(this));
		// back press//

		// quantity remove Button
		Button quantityremove = (Button) fragment.popupDialog
				.findViewById(R.id.quantityremove);
		quantityremove
				.setOnClickListener(new BeveragesMenuFragment_Retail$116$2(this, qty));
		// close Button
		final Button close = (Button) fragment.popupDialog.findViewById(R.id.close);
		close.setOnClickListener(new BeveragesMenuFragment_Retail$116$3(this,
				discountSpinner, discountEdit, priceView, displayQuantity,
				qty, orderid));
		displayQuantity
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {

						// The keyboard's Go action runs the close button's handler, so submitting
						// the quantity field works like pressing close.
						if (actionId == EditorInfo.IME_ACTION_GO) {
							close.performClick();
							return true;
						}

						return false;
					}
				});
		// close button
		displayQuantity.addTextChangedListener(new BeveragesMenuFragment_Retail$116$5(this, displayQuantity, priceView, discountEdit, discountPriceView, discountSpinner));

		ImageButton displayQuantity2 = (ImageButton) fragment.popupDialog.findViewById(R.id.quantityadd);
		// The plus, minus and typing listeners share displayQuantity, priceView and the discount
		// views with this pane, and each one rebuilds linePrice when it runs.
		displayQuantity2.setOnClickListener(new BeveragesMenuFragment_Retail$116$6(this, displayQuantity, orderid, priceView, discountEdit, discountPriceView, discountSpinner));
		
		
		
		ImageButton quantitydecrease = (ImageButton) fragment.popupDialog.findViewById(R.id.quantitydecrease);
		quantitydecrease.setOnClickListener(new BeveragesMenuFragment_Retail$116$7(this, displayQuantity, orderid, priceView, discountEdit, discountPriceView, discountSpinner));
		
	
		final TextView itemNameView = (TextView) fragment.popupDialog.findViewById(R.id.itemname);
		
		itemNameView.setText(itemName);
		
		// The pane is shown before the dynamic price row is wired. That row opens the unit price
		// dialog.
		fragment.popupDialog.show();
		final LinearLayout item_dyn_price = (LinearLayout) fragment.popupDialog.findViewById(R.id.item_dyn_price);
		item_dyn_price.setOnClickListener(new BeveragesMenuFragment_Retail$116$8(this, itemNameView, displayQuantity, priceView));
	
	}

}
