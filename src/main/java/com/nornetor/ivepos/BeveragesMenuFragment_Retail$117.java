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
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Row click handler; it opens the quantity/discount dialog for one bill row and wires its buttons.
 */
class BeveragesMenuFragment_Retail$117 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail this$0;
    final TableRow container;
    final String dbItemName;
    final TextView priceView;
    final TableRow val$a;
    final String val$b;
    final TextView val$c;
    final String val$d;
    final TextView val$f;
    final TableRow val$g;
    final Float val$h;
    final TextView val$i;
    final String val$j;
	final String stockItemName;
	final BeveragesMenuFragment_Retail fragment;
	final String itemName;
	final TextView discount;
	final TableRow row;
	final TextView quantityView;
	final TableRow detailRow;
	final TextView totalView;
	final TableRow totalRow;
	final Float unitPrice;
	final String parentId;

	BeveragesMenuFragment_Retail$117(final BeveragesMenuFragment_Retail fragmentArg, final TableRow rowArg,
			final String itemNameArg, final TextView quantityViewArg,
			final String orderItem9Arg, final TableRow detailRowArg, final TextView discountArg,
			final TableRow totalRowArg, final Float unitPriceArg, final TextView totalViewArg, final String parentIdArg) {
		this.fragment = fragmentArg;
		this.row = rowArg;
		this.itemName = itemNameArg;
		this.quantityView = quantityViewArg;
		this.stockItemName = orderItem9Arg;
		this.detailRow = detailRowArg;
		this.discount = discountArg;
		this.totalRow = totalRowArg;
		this.unitPrice = unitPriceArg;
		this.totalView = totalViewArg;
		this.parentId = parentIdArg;
	        this.this$0 = this.fragment;
        this.container = detailRowArg;
        this.dbItemName = orderItem9Arg;
        this.priceView = quantityViewArg;
        this.val$a = rowArg;
        this.val$b = itemNameArg;
        this.val$c = quantityViewArg;
        this.val$d = orderItem9Arg;
        this.val$f = discountArg;
        this.val$g = totalRowArg;
        this.val$h = unitPriceArg;
        this.val$i = totalViewArg;
        this.val$j = parentIdArg;
    }

	@Override
	public void onClick(final View v) {

		// The previous background text is stored in editText1 before the row is repainted white.
		fragment.billOptions.setVisibility(View.GONE);

		/* Highlight row. */
		final TextView c2 = (TextView) fragment.findViewById(R.id.editText1);
		/* Keep the row's previous background in editText1. */
		c2.setText(row.getBackground() + "");
		/* White */
		row.setBackgroundResource(R.drawable.white_click);

		/* Show dialog for quantity change. */
		fragment.popupDialog = new Dialog(fragment, R.style.notitle);
		// Content is set before show, and soft input is hidden so the keyboard does not cover the
		// dialog on open.
		fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
		fragment.popupDialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		fragment.popupDialog.show();

		/* Save the table ID of the clicked item. */
		final TableRow clickedRow = (TableRow) v;
		// Column 5 of the clicked row holds the _id used to tell apart rows with the same item
		// name.
		final String itemId = ((TextView) clickedRow.getChildAt(5)).getText()
				.toString();

		/* Show and populate controls in dialog. */
		final Spinner spinner = (Spinner) fragment.popupDialog.findViewById(R.id.disc_spinner);
		final EditText mmuv = (EditText) fragment.popupDialog.findViewById(R.id.disc_variable);
		final TextView disc = (TextView) fragment.popupDialog.findViewById(R.id.disc_price);
		final LinearLayout processlayout = (LinearLayout) fragment.popupDialog.findViewById(R.id.lineq);

		/* Retrieve item information. */ {
			/* Select the row with the item name and the clicked item ID. */
			final Cursor c = fragment.db1.rawQuery("SELECT * FROM Table"
					+ fragment.tableNo + " WHERE itemname = ? AND _id = ?",
					new String[]{String.valueOf(itemName), itemId});
			// With no matching row, lineId, lineDiscountValue, lineDiscountType and lineTotal keep values from an earlier click.
			if (c.moveToFirst()) {
				fragment.lineId = c.getString(0);
				/* Assign the discount details of the clicked item. */
				fragment.lineDiscountValue = c.getString(12);
				fragment.lineDiscountType = c.getString(11);
				fragment.lineTotal = c.getString(4);
			}
			/* Release resources*/
			c.close();
		}

		/* Get the current quantity. */
		final EditText displayquantity = (EditText) fragment.popupDialog.findViewById(R.id.displayquantity);
		final String vsr = quantityView.getText().toString();
		/* Display quantity in dialog. */
		displayquantity.setText(vsr);

		final Cursor c0 = fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
				new String[]{String.valueOf(stockItemName)});
		// itemDiscountValue and itemDiscType hold over from earlier calls when the item is missing from Items.
		if (c0.moveToFirst()) {
			/* Read the stock details of the item. */
			fragment.itemDiscountValue = c0.getString(14);
			fragment.itemDiscType = c0.getString(13);
		}
		/* Release resources. */
		c0.close();

		/* Display quantity change row. */
		processlayout.setVisibility(View.VISIBLE);

		/* Display discount details for both percent and amount discount types. */
		if (fragment.lineDiscountType.equals("%")) {
			/* Percent */
			spinner.setSelection(0);
		} else {
			/* Amount */
			spinner.setSelection(1);
		}
		/* Set discount input. */
		mmuv.setText(fragment.lineDiscountValue);
		/* Display the stored discount amount unless itemDiscountValue is "0". */
		if (!fragment.itemDiscountValue.toString().equals("0")) {
			// discountAmount is not set in this handler, so it shows whatever was stored before.
			disc.setText("-" + fragment.discountAmount);
		}

		/* Normalize the quantity text value. */
		final Float vs = Float.parseFloat(displayquantity.getText().toString());
		// Adding 0 only normalises the text, e.g. "2" becomes "2.0".
		fragment.quantityString = String.valueOf(vs + 0);
		final String vs2 = fragment.quantityString;
		displayquantity.setText(vs2);
		fragment.lineQuantity = Float.parseFloat(fragment.quantityString);

		/* Compute for the price of an item. */ {
			/* Select the row with the item name and the ID of clicked item. */
			final Cursor c5 = fragment.db1.rawQuery("SELECT * FROM Table"
					+ fragment.tableNo + " WHERE itemname = ? AND _id = ?",
					new String[]{String.valueOf(itemName), itemId});
			// priceString and linePrice come from this exact row; here children are matched on parentid = itemId,
			// while the plus and minus handlers use parentId.
			for (boolean d5b = c5.moveToFirst(); d5b; d5b = c5.moveToNext()) {
				/* Retrieve column 3. */
				final String p1 = c5.getString(3);
				fragment.priceString = p1;
				/* Retrieve the sum of price column based on parent which has item name value. */
				{
					final Cursor d5 = fragment.db1.rawQuery(
							"SELECT Sum(price) FROM Table" + fragment.tableNo
									+ " WHERE parent = ? AND parentid = ? ",
							new String[]{String.valueOf(itemName), itemId});
					for (boolean b1 = d5.moveToFirst(); b1; b1 = d5
							.moveToNext()) {
						/* Convert the value of the price column to string. */
						final String pp4 = String.valueOf(d5.getFloat(0));
						/* Set the value of price to the sum of first and second price columns. */
						fragment.linePrice = Float.parseFloat(p1)
								+ Float.parseFloat(pp4);
					}
					/* Release resources. */
					d5.close();
				}
			}
			/* Release resources. */
			c5.close();
		}

		/* Display total price. */
		final TextView price = (TextView) fragment.popupDialog.findViewById(R.id.price);

		// After the normalisation above the text is "0.0", not "0", so this branch does not match.
		if (displayquantity.getText().toString().equals("0")) {
			price.setText("0");
		} else {
			/* Calculate new price of item and set. */
			final float f = fragment.lineQuantity
					* fragment.linePrice;
			price.setText(String.format("%.2f", f));
		}

		final Button btncancel = (Button) fragment.popupDialog
				.findViewById(R.id.btncancel);
		btncancel.setOnClickListener(new BeveragesMenuFragment_Retail$117$1(this));

		/* Remove item. */
		final Button btnunselect = (Button) fragment.popupDialog
				.findViewById(R.id.quantityremove);
		// vsr, the quantity before editing, goes to the remove and save handlers.
		btnunselect.setOnClickListener(new BeveragesMenuFragment_Retail$117$2(this, vsr));

		/* Apply the changes when close button has been clicked. */
		final Button btnsave = (Button) fragment.popupDialog.findViewById(R.id.close);
		btnsave.setOnClickListener(new BeveragesMenuFragment_Retail$117$3(this, spinner, mmuv,
				price, itemId, displayquantity, vsr));

		displayquantity
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// The GO key on the quantity keyboard acts like the save button.
						if (actionId == EditorInfo.IME_ACTION_GO) {
							btnsave.performClick();
							return true;
						}
						return false;
					}
				});

		displayquantity.addTextChangedListener(new BeveragesMenuFragment_Retail$117$5(this,
				displayquantity, price));

		/* Increase quantity text by 1 if add button has been pressed. */
		final ImageButton btnincrease = (ImageButton) fragment.popupDialog
				.findViewById(R.id.quantityadd);
		btnincrease.setOnClickListener(new BeveragesMenuFragment_Retail$117$6(this,
				displayquantity, price, mmuv, disc, spinner));

		/* Decrease quantity text by 1 if minus button has been pressed. */
		final ImageButton btndecrease = (ImageButton) fragment.popupDialog
				.findViewById(R.id.quantitydecrease);
		btndecrease.setOnClickListener(new BeveragesMenuFragment_Retail$117$7(this,
				displayquantity, price, mmuv, disc, spinner));

		/* Dynamic price. */
		final TextView items_pd = (TextView) fragment.popupDialog.findViewById(R.id.itemname);
		items_pd.setText(itemName);
		final LinearLayout item_dyn_price = (LinearLayout) fragment.popupDialog
				.findViewById(R.id.item_dyn_price);
		item_dyn_price.setOnClickListener(new BeveragesMenuFragment_Retail$117$8(
				this, items_pd, displayquantity, price));
	}

}
