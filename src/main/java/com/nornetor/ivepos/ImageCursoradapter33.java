/*
 * Renders a list of names in which one row is highlighted. Callers choose that row with
 * setSelected. getView then gives the row at that position the table_back_gr background and every
 * other row category_back_white. selectedPosition starts at 0, so the first row is highlighted
 * until setSelected is called.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class ImageCursoradapter33 extends SimpleCursorAdapter {
	private int selectedPosition;
	public SQLiteDatabase db1 = null;
	
	private Cursor cursor; private Context context;
	public ImageCursoradapter33(final Context context,final int layout,final Cursor cursor,
			final String[] from,final int[] to) {
		super(context, layout, cursor, from, to);
		this.cursor = cursor; this.context = context;
	}
	
	@Override
	public View getView(final int pos, final View inView, final ViewGroup parent) {
		View v = inView;
		if (v == null) {
			final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with false applies the root layout params without attaching the view,
			// because the list view attaches what getView returns.
			v = inflater.inflate(R.layout.item_listview, parent, false);
		}
		
		this.cursor.moveToPosition(pos);
		final String name = cursor.getString(cursor.getColumnIndex("name"));
		
		RelativeLayout r=(RelativeLayout)v.findViewById(R.id.linearLayouthi);
		TextView iname = (TextView) v.findViewById(R.id.name);  
		
		iname.setText(name);
		// The branch below always replaces this background.
		r.setBackgroundResource(R.drawable.table_back_gr);
		
		// change the row color based on selected position
		if (pos == selectedPosition) {
			r.setBackgroundResource(R.drawable.table_back_gr);
		} else {
			r.setBackgroundResource(R.drawable.category_back_white);
		}
		return (v);
	}

	/**
	 * This only stores the index. Rows already on screen keep their backgrounds until the list
	 * calls getView again, for example after notifyDataSetChanged.
	 */
	public void setSelected(final int position) {
		selectedPosition = position;
	}	
}
