/*
 * Opens a detail dialog for a tapped bill in the vendor history list and wires its edit and pay
 * actions. The bill's fields come from the adapter's cursor row. Pending amount, total paid, the
 * payment list and the item list come from fresh queries on the activity's database, keyed by the
 * activity's current vendor name and phone plus the bill's from_date and from_time. Before the
 * labels are filled, rows of this bill whose pending amount is zero have pending rewritten as
 * "0.0" through the content provider, followed by a change notification that carries the row key.
 * Both listeners it creates receive views from this dialog.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

class Inventory_Indent_Vendor_History$6
				implements AdapterView.OnItemClickListener
{

/**
 * Both fields hold the same activity; the code here goes through history.
 */
final Inventory_Indent_Vendor_History history; 
final Inventory_Indent_Vendor_History this$0;

Inventory_Indent_Vendor_History$6(Inventory_Indent_Vendor_History param) {
	this.history = param;
	this.this$0 = param;
	
}
@Override
public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {

// The clicked item is cast to a Cursor, so the list's adapter must be cursor-backed, and every
// value below is read from its current row.
final Cursor contactlist = (Cursor)paramAdapterView.getItemAtPosition(position);

// getColumnIndex returns -1 for a name missing from the cursor, so each of these columns must be
// in the list's query.
final String vendor_name = contactlist.getString(contactlist.getColumnIndex("vendor_name"));
final String vendor_phoneno = contactlist.getString(contactlist.getColumnIndex("vendor_phoneno"));
final String invoice = contactlist.getString(contactlist.getColumnIndex("invoice"));
final String billamount = contactlist.getString(contactlist.getColumnIndex("billamount"));
final String tax_amount = contactlist.getString(contactlist.getColumnIndex("tax_amount"));
final String tax_percent = contactlist.getString(contactlist.getColumnIndex("tax_percent"));
final String disc_amount = contactlist.getString(contactlist.getColumnIndex("disc_amount"));
final String disc_percent = contactlist.getString(contactlist.getColumnIndex("disc_percent"));
final String total_bill_amount = contactlist.getString(contactlist.getColumnIndex("total_bill_amount"));
final String from_date = contactlist.getString(contactlist.getColumnIndex("from_date"));
final String from_time = contactlist.getString(contactlist.getColumnIndex("from_time"));
final String due_date = contactlist.getString(contactlist.getColumnIndex("due_date"));
final String datetimee_new_from = contactlist.getString(contactlist.getColumnIndex("datetimee_new_from"));
final String datetimee_new_due= contactlist.getString(contactlist.getColumnIndex("datetimee_new_due"));

final Dialog dialog = new Dialog(history, R.style.timepicker_date_dialog);
dialog.setContentView(R.layout.dialog_inventory_indent_report_itemclick);
dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

 
     // setSoftInputMode replaces the mode set just above, so the window ends with the
     // always-hidden keyboard state.
     dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
   
     dialog.setCanceledOnTouchOutside(false); 
     dialog.show();
     
     
     // Finds every saved row of this bill. String.valueOf turns a null activity field into the
     // text "null" rather than a null argument.
     Cursor queryy = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_date = ? AND from_time = ?", new String[]{String.valueOf(history.vendorName), String.valueOf(history.vendorPhone), String.valueOf(from_date), String.valueOf(from_time)});
     if (queryy.moveToFirst()) {
     	  
      	 do {

      	
      	 // Columns are read by position, so these indexes follow the table's column order: 16 is
      	 // pending and 13 is the row's own datetimee_new key.
      	 String pending = queryy.getString(16);	
      	 String datetimee_new = queryy.getString(13);
      	 
      	 // Both "0" and "0.0" count as paid off, and the matching rows are then rewritten to the
      	 // single form "0.0".
      	 if (pending.toString().equals("0.0") || pending.toString().equals("0")) {
      	  
      		// Rows whose datetimee_new_from equals the paid row's datetimee_new are the ones
      		// updated below.
      		Cursor queryt = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(datetimee_new)});
      		if (queryt.moveToFirst()) {
      	        	 do {

      	      ContentValues contentValuess=new ContentValues();
      		contentValuess.put("pending","0.0");
      		
      		// The key is embedded in the selection string, so the selection arguments array is
      		// empty.
      		String where = "datetimee_new_from = '"+datetimee_new+"' ";
      	    
      	    history.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
      	     
      	     history.getContentResolver().update(history.tableUri,contentValuess, where,new String[]{});

      	     // The notification URI names the table path, operation=update and the changed key, so
      	     // observers can tell which row was rewritten.
      	     history.soldUpdateNotifyUri = new Uri.Builder()
      	                .scheme("content")
      	                .authority("com.nornetor.ivepos.syncapp.provider")
      	                .path("Vendor_sold_details")
      	                .appendQueryParameter("operation", "update")
      	                .appendQueryParameter("datetimee_new_from", datetimee_new)

      	                
      	                .build();                    
      	        // Passing null as the observer leaves no registered observer excluded from the
      	        // notification.
      	        history.getContentResolver().notifyChange(history.soldUpdateNotifyUri, null);
      	        
      	        } while (queryt.moveToNext());
      	        	 	}
      	 }
      		
      	 
       	 } while (queryy.moveToNext());
     	 	}
      	 
      		         
     ImageView bt = (ImageView) dialog.findViewById(R.id.closetext);
     bt.setOnClickListener(new View.OnClickListener() {
     	        @Override
     	        public void onClick(View v) {
  	            dialog. dismiss();
  	        }
     }); 
  
    final TextView date = (TextView) dialog.findViewById(R.id.date);   
    date.setText(from_date);
    final TextView time = (TextView) dialog.findViewById(R.id.time);   
    time.setText(from_time);
    final TextView vendor_names = (TextView) dialog.findViewById(R.id.vendor_name);   
    vendor_names.setText(vendor_name);
    
    TextView invoices= (TextView) dialog.findViewById(R.id.invoice); 
    invoices.setText(invoice);
    TextView billamounts = (TextView) dialog.findViewById(R.id.bill_amount); 
    billamounts.setText(billamount);
    
    TextView tax_amounts = (TextView) dialog.findViewById(R.id.tax_amount); 
    tax_amounts.setText(tax_amount);
    TextView tax_percents = (TextView) dialog.findViewById(R.id.percent_tax); 
    tax_percents.setText(tax_percent);
    TextView disc_amounts = (TextView) dialog.findViewById(R.id.disc_amount); 
    disc_amounts.setText(disc_amount);
    TextView disc_percents = (TextView) dialog.findViewById(R.id.percent_disc); 
    disc_percents.setText(disc_percent);
    
    final TextView total_amounts = (TextView) dialog.findViewById(R.id.total_amount); 
    total_amounts.setText(total_bill_amount);
    
    final TextView pending = (TextView) dialog.findViewById(R.id.pending_amount);
   
    // time's text was set to from_time above, so this finds the same bill's rows, and moveToLast
    // takes the last row the query returns.
    Cursor query = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{String.valueOf(history.vendorName), String.valueOf(history.vendorPhone), time.getText().toString(), String.valueOf(vendor_name), String.valueOf(from_date)});
	if (query.moveToLast()) {
		// pending amount of the latest entry
		String total_amount123 = query.getString(16);
		// With no row found the label keeps its layout text, which the pay button check below then
		// tests.
		pending.setText(total_amount123);
	}
	
	final Button quantitypay = (Button) dialog.findViewById(R.id.quantitypay);
	
	
    // The pay button is hidden when pending text is "0" or "0.0", as written by the loop above.
    if (pending.getText().toString().equals("0") || pending.getText().toString().equals("0.0")) {
    	quantitypay.setVisibility(View.GONE);
    }
    
    
    TextView due_dates = (TextView) dialog.findViewById(R.id.due_date); 
    due_dates.setText(due_date); 

     final TextView total_paid = (TextView) dialog.findViewById(R.id.total_paid);
  
    
    // Same lookup as for pending, read at column 17 for the total paid.
    Cursor queryyyy = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{String.valueOf(history.vendorName), String.valueOf(history.vendorPhone), time.getText().toString(), String.valueOf(vendor_name), String.valueOf(from_date)});
	if (queryyyy.moveToLast()) {
		// total paid of the latest entry
		String total_amount123 = "";
		total_amount123 = queryyyy.getString(17);
		total_paid.setText(total_amount123);
	}
    
 
    final ListView lv = (ListView) dialog.findViewById(R.id.listView);
    // Only rows whose pay is not '0' are listed, giving one line per payment with its date, time
    // and amount.
    final Cursor datefrom6 = history.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_date = ? AND from_time = ? AND pay != '0'", new String[]{String.valueOf(history.vendorName), String.valueOf(history.vendorPhone), String.valueOf(from_date), String.valueOf(from_time)});
    String[] fromFieldNames6 = new String[] {"pay_date","pay_time","pay"};
    int[] toViewIds6 = new int[] {R.id.sublist_paid,R.id.sublist_paid2,R.id.sublist_paid3};
    // SimpleCursorAdapter needs an _id column in the cursor, which SELECT * supplies only if the
    // table has one. Flags 0 turns off automatic requery.
    final SimpleCursorAdapter myFromProduct6 = new SimpleCursorAdapter(history,
    		R.layout.dialog_paid_listview, datefrom6,fromFieldNames6, toViewIds6, 0);
    lv.setAdapter(myFromProduct6);  

    final ListView lvv = (ListView) dialog.findViewById(R.id.listView1);
    // Items match on from_time and from_date, so bills with the same time on different days keep
    // their own items.
    final Cursor datefrom61 = history.db.rawQuery("SELECT * FROM Vendor_sold_item_details WHERE vendor_name = ? AND vendor_phoneno = ? AND from_time = ? AND vendor_name = ? AND from_date = ?", new String[]{String.valueOf(history.vendorName), String.valueOf(history.vendorPhone), time.getText().toString(), String.valueOf(vendor_name), String.valueOf(from_date)});
    // Item name, added quantity and unit price fill the three views of each item row.
    String[] fromFieldNames61 = new String[] {"itemname","qty_add","individual_price"};
    int[] toViewIds61 = new int[] {R.id.itemname,R.id.qty, R.id.indiv_price};
    final ImageCursorAdapter_Inventory_Itemslist1 myFromProduct61 = new ImageCursorAdapter_Inventory_Itemslist1(history,
    		R.layout.dialog_inventory_indent_itemslist, datefrom61,fromFieldNames61, toViewIds61);
    lvv.setAdapter(myFromProduct61);  
    
 final ImageView edit_vendor_details = (ImageView) dialog.findViewById(R.id.edit_vendor_details);
 // The edit handler gets the time, date, total and due date labels of this dialog, together with
 // the bill's keys, both datetime keys and the dialog itself.
 edit_vendor_details.setOnClickListener(new Inventory_Indent_Vendor_History$6$2(
         this, time, vendor_name, total_amounts, invoice, vendor_phoneno,
         datetimee_new_from, date, datetimee_new_due, due_dates,
         from_date, from_time, dialog));

// The pay handler gets the pending and total paid labels and the payment list of this dialog,
// along with the clicked row's cursor and its position.
quantitypay.setOnClickListener(new Inventory_Indent_Vendor_History$6$3(
         this, pending, vendor_names, vendor_phoneno, time, date,
         lv, from_date, from_time, vendor_name, total_paid, contactlist, position));	
}
}
