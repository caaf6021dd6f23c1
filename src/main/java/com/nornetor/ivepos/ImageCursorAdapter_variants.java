/*
 * Builds a variant row from the cursor, showing the vari1 name and the varprice1 price. getView
 * reuses or inflates variants_listview, moves the constructor's cursor to the list position and
 * reads both columns by name.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class ImageCursorAdapter_variants extends SimpleCursorAdapter {
	private Cursor cursor;
	private Context context;
	
	public ImageCursorAdapter_variants(final Context context,final int layout,final Cursor cursor,final String[] from,final int[] to) {
		super(context, layout, cursor, from,to);
		this.cursor = cursor;
		this.context = context;
	}
	
	@Override
	public View getView(final int pos, final View inView, final ViewGroup parent) {
		View v = inView;
		if (v == null) {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.variants_listview, null);
		}

		this.cursor.moveToPosition(pos);
		
		final String name = cursor.getString(cursor.getColumnIndex("vari1"));
		final String price = cursor.getString(cursor.getColumnIndex("varprice1"));
		
		// The extra TextView only turns name into text for the check below. TextView shows null as
		// empty text, so a null name also counts as empty.
		final TextView t=new TextView(context);
		t.setText(name);
		final TextView var_name = (TextView) v.findViewById(R.id.var_name);
		final TextView var_price = (TextView) v.findViewById(R.id.var_price);
		
		// When the name is empty, neither view is updated, so a recycled row keeps the previous
		// row's name and price.
		if(t.getText().toString().equals("")){
			
		} else {
			var_name.setText(name);
			var_price.setText(price);
		}
		return (v);
	}
}
