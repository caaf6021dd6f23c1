/*
 * Reacts to a tap on an order row by opening the quantity popup for that line. It highlights the
 * row, reads the line's stored price, discount and total from the Table row selected by tableNo,
 * and the item's default discount from Items. It writes these into fragment fields that the
 * popup's listeners later read and update. It then shows quantity times the unit price plus child
 * prices, attaches the cancel, remove, close, text watcher, plus, minus and price-edit listeners,
 * and shows the dialog.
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

class BeveragesMenuFragment_Retail$109 implements android.view.View.OnClickListener {
    final BeveragesMenuFragment_Retail fragment;
    final BeveragesMenuFragment_Retail this$0;
    final TableRow itemLayout;
    final TableRow lineLayout;
    final TableLayout rowLayout;
    final TableRow rowView;
    final String itemName;
    final String rowItemName;
    final TextView priceView;
    final int rowIndex;
    final TableRow val$a;
    final String val$b;
    final TextView val$c;
    final String val$d;
    final TableRow val$f;
    final TextView val$j;
    final Float val$k;
    final TextView val$l;

	final BeveragesMenuFragment_Retail outer;
	final TableRow val$row;
	final String val$itemName;
	final TextView val$itemQuantity;
	final String val$itemname;
	final TableRow val$row1;
	final TableRow val$row2;
	final TableLayout val$rightTable;
	final int val$i;
	final float val$Price123;
	final TextView val$Displayprice;
	final Float val$price;
	final TextView val$Totalprice;
	final String val$itemname123;

	/**
	 * Captures the row's views and values; several arguments are kept under two field names, such
	 * as tablerow in both val$row and rowView.
	 */
	BeveragesMenuFragment_Retail$109(BeveragesMenuFragment_Retail beveragesmenufragment_retail,TableRow tablerow,String s,
			TextView textview,String s1,TableRow tablerow1,TableRow tablerow2,TableLayout tablelayout, int i,	float Price123,
			TextView Displayprice, Float f, TextView Totalprice,String s2) {
		this.outer = beveragesmenufragment_retail;
		this.val$row = tablerow;
		this.val$itemName = s;
		this.val$itemQuantity = textview;
		this.val$itemname = s1;
		this.val$row1 = tablerow1;
		this.val$row2 = tablerow2;
		this.val$rightTable = tablelayout;
		this.val$i = i;
		this.val$Price123= Price123;
		this.val$Displayprice = Displayprice;
		this.val$price = f;
		this.val$Totalprice = Totalprice;
		this.val$itemname123 =   s2;

	        this.fragment = this.outer;
        this.this$0 = this.outer;
        this.itemLayout = tablerow1;
        this.lineLayout = tablerow2;
        this.rowLayout = tablelayout;
        this.rowView = tablerow;
        this.itemName = s;
        this.rowItemName = s1;
        this.priceView = Displayprice;
        this.rowIndex = i;
        this.val$a = tablerow;
        this.val$b = s;
        this.val$c = textview;
        this.val$d = s1;
        this.val$f = tablerow2;
        this.val$j = Displayprice;
        this.val$k = f;
        this.val$l = Totalprice;
    }

	@Override
	public void onClick(final View v) {

		outer.billOptions.setVisibility(View.GONE);
		TextView editText7 = (TextView)outer.findViewById(R.id.editText1);
		// editText1 receives the text form of the row's previous background drawable, recorded
		// before the row is switched to the highlight background.
		editText7.setText(String.valueOf(val$row.getBackground()));
		val$row.setBackgroundResource(R.drawable.white_click);
		

		// The dialog is stored on the fragment so handlers outside this object can reach and
		// dismiss it; each click replaces the previous reference.
		outer.popupDialog = new Dialog(outer, R.style.notitle); 
		outer.popupDialog.setContentView(R.layout.quantity_bill_pane);
		outer.popupDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The clicked view must be a TableRow whose sixth child is a TextView holding the line's
		// _id; that id keys the Table queries below.
		String id = ((TextView)((TableRow)v).getChildAt(5)).getText().toString();
		
		TextView inn = (TextView)outer.popupDialog.findViewById(R.id.inn);
		TextView inn1 = (TextView)outer.popupDialog.findViewById(R.id.inn1);

		inn.setText(outer.currencySymbol);
		inn1.setText(outer.currencySymbol);

		Spinner disc_spinner;
		final EditText bill_discval, add_notes  ;
		final TextView discvalue;
		disc_spinner = (Spinner) outer.popupDialog.findViewById(R.id.disc_spinner);
		bill_discval = (EditText) outer.popupDialog.findViewById(R.id.disc_variable);
		discvalue = (TextView) outer.popupDialog.findViewById(R.id.disc_price);
		add_notes = (EditText) outer.popupDialog.findViewById(R.id.add_note);
		LinearLayout lineq1 =(LinearLayout) outer.popupDialog.findViewById(R.id.lineq);
		
		Cursor c2 = outer.db1.rawQuery("SELECT * FROM Table" + outer.tableNo+ " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(val$itemName), id });
		
		// Columns are read by position: 0 goes to lineId, 3 is the price, 4 the total, 11 the
		// discount type and 12 the discount value. When no row matches, these fragment fields keep
		// whatever an earlier popup left.
		if (c2.moveToFirst()) {
				
			String price = c2.getString(3);
			outer.lineId = c2.getString(0);
			outer.lineDiscountValue = c2.getString(12);
			outer.lineDiscountType = c2.getString(11);
			outer.lineTotal = c2.getString(4); 
		}
		c2.close();
		
		final EditText quantity2 = (EditText)outer.popupDialog.findViewById(R.id.displayquantity);
		final String ItemQuantity = val$itemQuantity.getText().toString();
		final String quan4 = val$itemQuantity.getText().toString();
		quantity2.setText(quan4);
		
		// The item's default discount comes from Items by name, with column 14 as the value and 13
		// as the type.
		Cursor aa = outer.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
				new String[] { String.valueOf(val$itemname) });
		
		if (aa.moveToFirst()) {
			outer.itemDiscountValue = aa.getString(14);
			outer.itemDiscType = aa.getString(13);
		}
		aa.close();			

		lineq1.setVisibility(View.VISIBLE);	
		// Spinner position 0 is chosen for a "%" type and 1 for any other type, so the spinner's
		// entries must keep that order.
		if(outer.lineDiscountType.equals("%")){
			disc_spinner.setSelection(0);	
		}else{
			disc_spinner.setSelection(1);
		}
		bill_discval.setText(outer.lineDiscountValue);
		// With an item discount of "0", discvalue keeps its layout text; otherwise it copies the
		// fragment's discountAmountView.
		if(outer.itemDiscountValue.toString().equals("0")){
			
			// Empty
		}	else{
			
			discvalue.setText(outer.discountAmountView.getText().toString());	
		}

		// Adding 0 turns the shown quantity into float text, so "2" becomes "2.0". This setText
		// runs before the text watcher is attached below, so it does not trigger a recalculation.
		float S123 = Float.parseFloat(quantity2.getText().toString());
		outer.quantityString = String.valueOf(S123 + 0);
		quantity2.setText(outer.quantityString);
		outer.lineQuantity = Float.parseFloat(outer.quantityString);

		// unit price = item price plus the sum of its variable (child) prices
		Cursor c1 = outer.db1.rawQuery("SELECT * FROM Table" + outer.tableNo+ " WHERE itemname = ? AND _id = ?",
				new String[] { String.valueOf(val$itemName), id });

		// priceString is set here from column 3; the plus, minus and watcher handlers later
		// combine it with child prices to rebuild linePrice.
		if (c1.moveToFirst()) {
			do {
				String price = c1.getString(3);
				// priceString seeds the variable price dialog with the stored unit price.
				outer.priceString = price;

				Cursor c11 = outer.db1.rawQuery("SELECT Sum(price) FROM Table" + outer.tableNo+ " WHERE parent = ? AND parentid = ?",
						new String[] { String.valueOf(val$itemName), id });
				if (c11.moveToFirst()) {
					do {
						String variableprice =  String.valueOf(c11.getFloat(0));
						outer.linePrice =  Float.parseFloat(price)+ Float.parseFloat(variableprice) ;

					} while(c11.moveToNext());
				}
				c11.close();

			} while (c1.moveToNext());
		}
		c1.close();

		final TextView displayprice = (TextView) outer.popupDialog.findViewById(R.id.price);
		if(quantity2.getText().toString().equals("0")){
			displayprice.setText("0");
		}else {
			// Example: lineQuantity 2 and linePrice 50 give "100.00".
			displayprice.setText(String.format("%.2f", outer.lineQuantity * outer.linePrice));
		}
		
		Button btncancel = (Button)outer.popupDialog.findViewById(R.id.btncancel);
		btncancel.setOnClickListener(new BeveragesMenuFragment_Retail$109$1(this));
		
		Button quantityremove = (Button)outer.popupDialog.findViewById(R.id.quantityremove);
		// The remove handler receives quan4, the quantity as shown in the row before any edit.
		quantityremove.setOnClickListener(new BeveragesMenuFragment_Retail$109$2(this, quan4));
		
		Button close = (Button)outer.popupDialog.findViewById(R.id.close);
		// The close handler receives both the original quantity (ItemQuantity and quan4) and the
		// live quantity field, plus the discount controls, the price view and the row id.
		close.setOnClickListener(new BeveragesMenuFragment_Retail$109$3(this, disc_spinner, bill_discval, displayprice,
				ItemQuantity, quantity2, quan4, id));
		
		
		/* Handling TextChange event of the EditText */
		quantity2.addTextChangedListener(new BeveragesMenuFragment_Retail$109$4(this, quantity2, displayprice,
				bill_discval, discvalue, disc_spinner));
		
		
		ImageButton plus = (ImageButton) outer.popupDialog.findViewById(R.id.quantityadd);
		// The plus and minus handlers share the quantity field, price view and discount controls
		// with the watcher. Each one also updates the fragment's quantityString, lineQuantity and
		// linePrice.
		plus.setOnClickListener(new BeveragesMenuFragment_Retail$109$5(this, quantity2, id, displayprice, bill_discval, discvalue, disc_spinner));
			
		ImageButton minus = (ImageButton) outer.popupDialog.findViewById(R.id.quantitydecrease);
		minus.setOnClickListener(new BeveragesMenuFragment_Retail$109$6(this, quantity2, id, displayprice, bill_discval, discvalue, disc_spinner));
					
		// Variable Price Code Starts Here..
		
		final TextView name = (TextView) outer.popupDialog.findViewById(R.id.itemname);
		name.setText(val$itemname123);
		
		outer.popupDialog.show();
		
		
		LinearLayout linew =(LinearLayout) outer.popupDialog.findViewById(R.id.item_dyn_price);
		// Tapping the item_dyn_price area opens the price dialog, which is given the popup's name,
		// quantity and price views so that a saved price updates this popup.
		linew.setOnClickListener(new BeveragesMenuFragment_Retail$109$7(this, name, quantity2, displayprice));
	}

	
}
