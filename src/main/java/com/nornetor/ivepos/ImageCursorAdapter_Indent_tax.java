/*
 * Binds each row of a tax cursor to a list item that shows the tax name, its value and a checkbox.
 * Rows are read by position from the cursor given to the constructor, not through the superclass's
 * from/to column mapping.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class ImageCursorAdapter_Indent_tax extends SimpleCursorAdapter 
{
		private Cursor cursor;
       private Context context;
		
		public ImageCursorAdapter_Indent_tax(Context context, int layout, Cursor c, String[] from, int[] to) 
		{
		  super(context, layout, c, from, to);
		this.context = context;
		this.cursor = c;
		}
		 
		//Populates a view with given data
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
		  View v = convertView;
		 
		  if (v == null) {
		      LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		      v = vi.inflate(R.layout.dialof_listview_taxlist, null);
		  }
		 
		  // The one held cursor serves every row, so it must be moved to this position before any
		  // column is read. Columns are looked up by name: "taxname", "value" and "checked".
		  cursor.moveToPosition(position);       
		 
		  String label = cursor.getString(cursor.getColumnIndex("taxname"));
		  String Value = cursor.getString(cursor.getColumnIndex("value"));
		  String Checked = cursor.getString(cursor.getColumnIndex("checked"));
		 
		  TextView labelView = (TextView)v.findViewById(R.id.label);
		  labelView.setText(label);

		  TextView textView = (TextView)v.findViewById(R.id.value);
		  textView.setText(String.valueOf(Value));

		  CheckBox Checked_tax =  (CheckBox)v.findViewById(R.id.check);

		  // Only the exact text "checked_s" ticks the box. The else branch clears it because a
		  // reused view may still be ticked from an earlier row.
		  if (Checked.toString().equals("checked_s"))
		  {
			  Checked_tax.setChecked(true);
		  }
		  else
		  {
			  Checked_tax.setChecked(false);
		  }
		  
		  return v;
		}
		

}
