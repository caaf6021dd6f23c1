/*
 * Opens the line-edit dialog when a cart row is tapped. It highlights the row, then reads the cart
 * line and the item's Items record into fragment state: line id, discount value and type, total,
 * menu discount, quantity, unit price and priceString. It fills the dialog's quantity, discount
 * and price fields from that state. Last, it attaches handlers for cancel, remove, close, typed
 * quantity, plus, minus and the price area. Those handlers read the fragment fields set here, so
 * this method must run before any of them.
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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$124 implements View.OnClickListener {
    /**
     * this$0 and the val$ fields receive the same constructor arguments as fragment and the
     * matching named fields, val$a as rownumber through val$l as pricepane.
     */
    final BeveragesMenuFragment_Dine this$0;
    final TableRow val$a;
    final String val$b;
    final TextView val$c;
    final String val$d;
    final TableRow val$e;
    final TableRow val$f;
    final TableLayout val$g;
    final int val$h;
    final float val$i;
    final TextView val$j;
    final Float val$k;
    final TextView val$l;

	final BeveragesMenuFragment_Dine fragment;
	final TableRow rownumber;
	final String itemName;
	final TextView displayquantitypane;
	final String itemid;
	final TableRow row1;
	final TableRow rownotes;
	final TableLayout table;
	final int rnum;
	final float discount;
	final TextView percentage_discount;
	final Float price;
	final TextView pricepane;
	/**
	 * addonnote becomes the dialog's title text in R.id.itemname.
	 */
	final String addonnote;

	BeveragesMenuFragment_Dine$124 (BeveragesMenuFragment_Dine fragment, TableRow rownumber, String itemName, TextView displayquantitypane, String itemid, TableRow row1, TableRow rownotes, TableLayout table, int rnum, float discount, TextView percentage_discount, Float price, TextView pricepane, String addonnote) {
		this.fragment = fragment;
		this.rownumber = rownumber;
		this.itemName = itemName;
		this.displayquantitypane = displayquantitypane;
		this.itemid = itemid;
		this.row1 = row1;
		this.rownotes = rownotes;
		this.table = table;
		this.rnum = rnum;
		this.discount = discount;
		this.percentage_discount = percentage_discount;
		this.price = price;
		this.pricepane = pricepane;
		this.addonnote = addonnote;
		this.this$0 = fragment;
		this.val$a = rownumber;
		this.val$b = itemName;
		this.val$c = displayquantitypane;
		this.val$d = itemid;
		this.val$e = row1;
		this.val$f = rownotes;
		this.val$g = table;
		this.val$h = rnum;
		this.val$i = discount;
		this.val$j = percentage_discount;
		this.val$k = price;
		this.val$l = pricepane;
	}

	@Override
	public void onClick(View v) {
		this.fragment.r6.setVisibility(View.GONE);

		// String.valueOf gives the background drawable's object string, or "null", which goes into
		// editText1 before the row is repainted with white_click.
		String de = String.valueOf(this.rownumber.getBackground());
		TextView inn = (TextView)this.fragment.findViewById(R.id.editText1);
		inn.setText(de);
		this.rownumber.setBackgroundResource(R.drawable.white_click);
		this.fragment.popupDialog = new Dialog(this.fragment, R.style.notitle);
		this.fragment.popupDialog.setContentView(R.layout.quantity_bill_pane);
		// Keeps the soft keyboard hidden whenever the dialog window gains focus.
		this.fragment.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// v must be a TableRow whose child at index 5 is a TextView holding the row's _id, used as
		// tablelid.
		TableRow r = (TableRow)v;

		TextView inn1 = (TextView)this.fragment.popupDialog.findViewById(R.id.inn1);
		TextView inn2 = (TextView)this.fragment.popupDialog.findViewById(R.id.inn);

		String tablelid = ((TextView)r.getChildAt(5)).getText().toString();
		inn1.setText(this.fragment.currencySymbol);
		inn2.setText(this.fragment.currencySymbol);

		Spinner disc_spin = (Spinner)this.fragment.popupDialog.findViewById(R.id.disc_spinner);
		final EditText discount = (EditText)this.fragment.popupDialog.findViewById(R.id.disc_variable);
		final TextView discountprice = (TextView)this.fragment.popupDialog.findViewById(R.id.disc_price);
		final EditText addnote = (EditText)this.fragment.popupDialog.findViewById(R.id.add_note);
		LinearLayout lineq = (LinearLayout)this.fragment.popupDialog.findViewById(R.id.lineq);

		// Caches columns of the cart row in lineId, lineDiscountValue, lineDiscountType and lineTotal; lineDiscountType and lineDiscountValue then set the discount
		// spinner and value.
		Cursor c = this.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + this.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.itemName), tablelid});
		if (c.moveToFirst()) {
			c.getString(3);
			this.fragment.lineId = c.getString(0);
			this.fragment.lineDiscountValue = c.getString(12);
			this.fragment.lineDiscountType = c.getString(11);
			this.fragment.lineTotal = c.getString(4);
		}
		// If no row matches, the four line fields keep the values from an earlier dialog.
		c.close();
		final EditText remquantity = (EditText)this.fragment.popupDialog.findViewById(R.id.displayquantity);

		// sss and displayquntity both hold the quantity as shown on the row before any edit; they
		// are passed unchanged to the remove and close handlers.
		String sss = this.displayquantitypane.getText().toString();
		final String displayquntity = this.displayquantitypane.getText().toString();
		remquantity.setText(displayquntity);

		// Items is matched by itemname = itemid; columns 14 and 13 give the menu discount value
		// and type, and with no match both keep earlier values.
		Cursor cc = this.fragment.db.rawQuery("SELECT * FROM " + "Items" + " WHERE itemname = ?", new String[]{String.valueOf(this.itemid)});
		if (cc.moveToFirst()) {
			this.fragment.menuDiscountValue = cc.getString(14);
			this.fragment.menuDiscountType = cc.getString(13);
		}
		cc.close();

		lineq.setVisibility(View.VISIBLE);
		// lineDiscountType must be non-null here; "%" selects the first spinner entry and anything else the
		// second.
		if (this.fragment.lineDiscountType.equals("%")) {
			disc_spin.setSelection(0);
		}
		else {
			disc_spin.setSelection(1);
		}
		discount.setText(this.fragment.lineDiscountValue);

		// menuDiscountValue must be non-null; when it is anything but "0", discountAmountView's
		// text is copied, otherwise the field keeps its initial text.
		if (!this.fragment.menuDiscountValue.toString().equals("0")) {
			discountprice.setText(this.fragment.discountAmountView.getText().toString());
		}

		// The quantity text must parse as a float; "3" becomes 3.0, so lineQuantity and the field
		// then read "3.0", and adding calcquantity (0) leaves the value unchanged.
		float valuequantity = Float.parseFloat(remquantity.getText().toString());
		float calcquantity = 0.0F;
		valuequantity += calcquantity;
		this.fragment.lineQuantity = (valuequantity + "");
		remquantity.setText(this.fragment.lineQuantity);

		// lineQuantityValue is the numeric form of lineQuantity that the total and the other
		// handlers use.
		this.fragment.lineQuantityValue = Float.parseFloat(this.fragment.lineQuantity);
		// unitPrice becomes the row price plus its add-ons; priceString is set to the plain row price for the price
		// dialog.
		Cursor c1new = this.fragment.salesDb.rawQuery("SELECT * FROM " + "Table" + this.fragment.tableNumber + " WHERE itemname = ? AND _id = ?", new String[]{String.valueOf(this.itemName), tablelid});
		if (c1new.moveToFirst()) {
			do {
				String price = c1new.getString(3);
				this.fragment.priceString = price;
				// Add-on rows are those whose parent is the item name and parentid is tablelid,
				// e.g. row price "40" plus add-ons summing to 5.5 gives unitPrice 45.5.
				Cursor csum = this.fragment.salesDb.rawQuery("SELECT Sum(price) FROM " + "Table" + this.fragment.tableNumber + " WHERE parent = ? AND parentid = ? ", new String[]{String.valueOf(this.itemName), tablelid});
				if (csum.moveToFirst()) {
					do
					{
						String price1 = csum.getFloat(0) + "";
						float price2 = Float.parseFloat(price1);
						this.fragment.unitPrice = (Float.parseFloat(price) + price2);
					}
					while (csum.moveToNext());
				}
				csum.close();
			}
			while (c1new.moveToNext());
		}

		c1new.close();

		final TextView priceofparent = (TextView)this.fragment.popupDialog.findViewById(R.id.price);
		// Otherwise the total is quantity times unitPrice with two decimals, e.g. 3.0 * 45.5 =
		// "136.50".
		if (remquantity.getText().toString().equals("0")) {
			priceofparent.setText("0");
		}
		else {
			float totaprice = this.fragment.lineQuantityValue * this.fragment.unitPrice;
			String totalprice = String.format("%.2f", new Object[]{Float.valueOf(totaprice)});
			priceofparent.setText(totalprice);
		}

		Button btncancel = (Button)this.fragment.popupDialog.findViewById(R.id.btncancel);
		// Each handler receives this object, so it can reach fragment, itemName and the other
		// fields; cancel gets nothing else.
		btncancel.setOnClickListener(new BeveragesMenuFragment_Dine$124$1(this));

		Button remquantityvalue = (Button)this.fragment.popupDialog.findViewById(R.id.quantityremove);
		remquantityvalue.setOnClickListener(new BeveragesMenuFragment_Dine$124$2(this, displayquntity));

		Button close = (Button)this.fragment.popupDialog.findViewById(R.id.close);
		close.setOnClickListener(new BeveragesMenuFragment_Dine$124$3(this, disc_spin, discount, priceofparent, sss, remquantity, displayquntity, tablelid));

		// The watcher is added after remquantity was filled, so the setText calls above do not
		// trigger it.
		remquantity.addTextChangedListener(new BeveragesMenuFragment_Dine$124$4(this, remquantity, priceofparent, discount, discountprice, disc_spin));

		ImageButton qntplus = (ImageButton)this.fragment.popupDialog.findViewById(R.id.quantityadd);
		// Plus and minus receive the same views and tablelid, so both recompute the same cart row.
		qntplus.setOnClickListener(new BeveragesMenuFragment_Dine$124$5(this, remquantity, tablelid, priceofparent, discount, discountprice, disc_spin));

		ImageButton qntminus = (ImageButton)this.fragment.popupDialog.findViewById(R.id.quantitydecrease);
		qntminus.setOnClickListener(new BeveragesMenuFragment_Dine$124$6(this, remquantity, tablelid, priceofparent, discount, discountprice, disc_spin));

		final TextView textViewmain = (TextView)this.fragment.popupDialog.findViewById(R.id.itemname);
		textViewmain.setText(this.addonnote);
		// dyn_price is wired after show(); its listener gets the title view, the quantity field
		// and the price view.
		this.fragment.popupDialog.show();

		LinearLayout dyn_price = (LinearLayout)this.fragment.popupDialog.findViewById(R.id.item_dyn_price);
		dyn_price.setOnClickListener(new BeveragesMenuFragment_Dine$124$7(this, textViewmain, remquantity, priceofparent));
	}
}
