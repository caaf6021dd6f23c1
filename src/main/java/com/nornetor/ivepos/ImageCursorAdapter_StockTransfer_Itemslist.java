/*
 * Builds each row of the stock-transfer item list from a cursor, showing the item name, the
 * add_qty_st quantity, the price and a currency symbol. getView reuses or inflates the row view,
 * then moves the cursor captured in the constructor to the requested position and reads the three
 * columns by name. On every call it then opens mydb_Appdata, takes column 1 of the first
 * Country_Selection row, and maps that text to a symbol for the view with id inn.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class ImageCursorAdapter_StockTransfer_Itemslist extends SimpleCursorAdapter {
	public SQLiteDatabase db = null;
	String countryName = "",currencySymbol;
	
	private Cursor cursor;
	private Context context;

	public ImageCursorAdapter_StockTransfer_Itemslist(final Context context,
			final int layout, final Cursor cursor, final String[] from,
			final int[] to) {
		super(context, layout, cursor, from, to);
		this.cursor = cursor;
		this.context = context;
	}

	@Override
	public View getView(final int pos, final View inView, final ViewGroup parent) {
		View v = inView;
		if (v == null) {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null parent, the layout params declared on the root of
			// dialog_stock_transfer_itemslist are not applied to the inflated view.
			v = inflater.inflate(R.layout.dialog_stock_transfer_itemslist, null);
		}
		
		// Rows are read from the cursor passed to the constructor, so this field must point at the
		// same rows the list is showing.
		this.cursor.moveToPosition(pos);
		
		final String name = cursor.getString(cursor.getColumnIndex("itemname"));
		final String qty = cursor.getString(cursor.getColumnIndex("add_qty_st"));
		final String iprice= cursor.getString(cursor.getColumnIndex("price"));
		
		final TextView iname = (TextView) v.findViewById(R.id.itemname);
		final TextView quantity = (TextView) v.findViewById(R.id.qty);
		final TextView prix = (TextView) v.findViewById(R.id.indiv_price);
		
		iname.setText(name);
		quantity.setText(String.valueOf(qty));
		prix.setText(iprice);
		
		
		// The database is opened and closed once per rendered row, not once per adapter; index 1
		// in the query below is the table's second column.
		db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
		final Cursor c_country = db.rawQuery("SELECT * FROM Country_Selection",null);
		// With no Country_Selection row, countryName keeps its earlier value; if never set it is
		// empty and no symbol is set below.
		if (c_country.moveToFirst()) {
			countryName = c_country.getString(1);
		}
		c_country.close();
		db.close();


		TextView currency = (TextView) v.findViewById(R.id.inn);
		// Matching is exact and case-sensitive, so a stored "UK Pound" gives "£" and "uk pound"
		// gives nothing. "Ringitt" and "Rial" both give "R". When no name matches, setText is not
		// called, so a recycled row view keeps the symbol it showed before.
		if (countryName.toString().equals("Rupee") || countryName.toString().equals("India")) {
			currencySymbol = "₹";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Pound") || countryName.toString().equals("UK Pound")) {
			currencySymbol = "£";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Euro") || countryName.toString().equals("UK Euro")) {
			currencySymbol = "€";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Dollar")) {
			currencySymbol = "$";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Dinar")) {
			currencySymbol = "D";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Shilling")) {
			currencySymbol = "S";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Ringitt")) {
			currencySymbol = "R";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Rial")) {
			currencySymbol = "R";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Yen")) {
			currencySymbol = "¥";
			currency.setText(currencySymbol);
		} else if (countryName.toString().equals("Papua New Guinean")) {
			currencySymbol = "K";
			currency.setText(currencySymbol);
		}
		return (v);
	}
}
