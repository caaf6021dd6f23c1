/*
 * Fills each row of an ingredient list with the name, quantity, unit price, unit and a computed
 * line total. It then reads the app database's Country_Selection table to put a currency symbol
 * into two views of the row. getView positions the cursor given to the constructor, reads four
 * named columns and derives the total from the texts it has just displayed. It opens and closes
 * the database on every call. The currency name is kept in a field, so it carries over from one
 * row to the next.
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

public class ImageCursorAdapter_Micro_Inventory_Itemslist  extends SimpleCursorAdapter 
{
	/**
	 * This is the cursor also passed to the superclass; getView moves it to each row's position
	 * before reading.
	 */
	private Cursor cursor;
	private Context context;
	public SQLiteDatabase db=null;

	String currencyName;
	String currencySymbol;
	
	public ImageCursorAdapter_Micro_Inventory_Itemslist(Context context, int layout, Cursor c, String[] from, int[] to) 
	{
		super(context, layout, c, from, to);
		this.context = context;
		this.cursor = c;
	}
		 
	//Populates a view with given data
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A non-null convertView is reused, so each text below is set again for every row. The
		// currency views are the exception: they keep their old text when no name matches.
		View v = convertView;
		 
		if (v == null) 
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.dialog_micro_inventory_indent_itemslist, null);
		}
		 
		cursor.moveToPosition(position);       
		 
		// Each column index is looked up by name on every call. The price comes from
		// "indiv_price_temp" and the unit text is shown as read.
		String itemname = cursor.getString(cursor.getColumnIndex("ingredient_name"));
		String Item_qty = cursor.getString(cursor.getColumnIndex("add_qty"));
		String Item_indiv_price = cursor.getString(cursor.getColumnIndex("indiv_price_temp"));
		String unit = cursor.getString(cursor.getColumnIndex("unit"));
		
		
		TextView ItemnameView = (TextView)v.findViewById(R.id.itemname);
		ItemnameView.setText(itemname);

		TextView ItemqtyView = (TextView)v.findViewById(R.id.qty);
		ItemqtyView.setText(String.valueOf(Item_qty));
	  
		TextView Item_indiv_price_View = (TextView)v.findViewById(R.id.indiv_price);
		Item_indiv_price_View.setText(Item_indiv_price);
		
		TextView unit_view = (TextView)v.findViewById(R.id.unit);
		unit_view.setText(unit);
		
		
		TextView Total_price_View = (TextView)v.findViewById(R.id.total_price);
		// The total is unit price times quantity, parsed back from the two views just filled. For
		// example, price "12.5" and quantity "3" give 37.5, which "%.1f" shows with one decimal as
		// "37.5".
		float round_off_total = Float.parseFloat(Item_indiv_price_View.getText().toString()) * Float.parseFloat(ItemqtyView.getText().toString());
		Total_price_View.setText(String.format("%.1f",round_off_total));

		// The database is opened here and closed right after the single query below, so this
		// happens once for each displayed row.
		db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null );

		 Cursor Country_Select = db.rawQuery("SELECT * FROM Country_Selection", null);

		  // Only the first row of Country_Selection is used, and only its second column (index 1)
		  // is taken as the currency name. If the table has no rows, currencyName keeps the value
		  // from an earlier call.
		  if(Country_Select.moveToFirst())
		  {
		  currencyName = Country_Select.getString(1);
		  }
		  Country_Select.close();
		  db.close();

		  
		  TextView tax_value_Currency_View= (TextView)v.findViewById(R.id.inn);
		  TextView tax_value_Currency_View1= (TextView)v.findViewById(R.id.inn1);
		  
		  // Names are checked in order, and some pairs share a symbol, such as "Euro" and "UK
		  // Euro", or "Ringitt" and "Rial". A name that matches no branch leaves both symbol views
		  // unchanged.
		  if ((currencyName.toString().equals("Rupee"))||(currencyName.toString().equals("India")))
		  {
		  		currencySymbol="\u20B9";//rupee
		  		tax_value_Currency_View.setText(currencySymbol);
		  		tax_value_Currency_View1.setText(currencySymbol);
		  }
		  else if ((currencyName.toString().equals("Pound"))||(currencyName.toString().equals("UK Pound")))
		  {
			  currencySymbol="\u00A3";//Pound
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  }
		  else if  ( (currencyName.toString().equals("Euro"))||(currencyName.toString().equals("UK Euro")))
		  {
			  currencySymbol="\u20AC";//Euro
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  } 
		  else if  ( (currencyName.toString().equals("Dollar")))
		  {
			  currencySymbol = "$";
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  } 
		  else if  ((currencyName.toString().equals("Dinar")))
		  {
			  currencySymbol="D";//Dinar
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  } 
		  else if  ((currencyName.toString().equals("Shilling")))
		  {
			  currencySymbol="S";//Shilling
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  } 
		  else if  ((currencyName.toString().equals("Ringitt")))
		  {
			  currencySymbol="R";//Ringitt
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  } 
		  else if  ((currencyName.toString().equals("Rial")))
		  {
			  currencySymbol="R";//Rial
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  } 
		  else if  (currencyName.toString().equals("Yen"))
		  {
			  currencySymbol="\u00A5";//Yen
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  } 
		  else if  (currencyName.toString().equals("Papua New Guinean"))
		  {
			  currencySymbol="K";//Papua New Guinean
			  tax_value_Currency_View.setText(currencySymbol);
			  tax_value_Currency_View1.setText(currencySymbol);
		  } 
		return v;
	}
}
