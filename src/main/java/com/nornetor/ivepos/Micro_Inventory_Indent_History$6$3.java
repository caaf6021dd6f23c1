/*
 * Opens the pay dialog for one vendor bill and prepares the fields its pay button reads. The
 * listener holds the bill's keys, the labels of the outer dialog and the history list cursor and
 * position captured by the outer listener. It passes itself to the dialog's listeners so they can
 * reach these values. On each click it builds a new dialog and fills the activity's shared date
 * and time fields with the current moment in four formats. It then wires the cancel, date, time
 * and pay controls.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

class Micro_Inventory_Indent_History$6$3 implements View.OnClickListener {
    final String vendorPhone;
	final TextView pendingAmountCheck;
    final TextView vendorNameCheck;
    final ListView paidListCheck;
	final TextView fromTimeCheck;
	final TextView fromDateCheck;
    final String vendorName;
	final String fromDate;
	final String fromTime;
	final Cursor listCursor;
	final int listPostionCheck;
	final TextView totalPayCheck;
	final Micro_Inventory_Indent_History$6 this$1;

    /**
     * Stores the vendor row's values and views. The pay handler later reads these to find the
     * bill, validate the amount and refresh the labels and list.
     */
    Micro_Inventory_Indent_History$6$3(Micro_Inventory_Indent_History$6 this$1, TextView pendingAmountCheck, TextView vendorNameCheck, String vendorPhone, TextView fromTimeCheck, TextView fromDateCheck, ListView paidListCheck, String fromDate, String fromTime, String vendorName, TextView totalPayCheck, Cursor listCursor, int listPostionCheck) {

        this.this$1 = this$1;
		this.pendingAmountCheck = pendingAmountCheck;
        this.vendorNameCheck = vendorNameCheck;
        this.vendorPhone = vendorPhone;
		this.fromTimeCheck = fromTimeCheck;
		this.fromDateCheck = fromDateCheck;
        this.paidListCheck = paidListCheck;
		this.fromDate = fromDate;
		this.fromTime = fromTime;
		this.vendorName = vendorName;
		this.totalPayCheck = totalPayCheck;
		this.listCursor = listCursor;
		this.listPostionCheck = listPostionCheck;
       
    }

	@Override
	public void onClick(View v) {
    Micro_Inventory_Indent_History indentHistory = this$1.this$0;
    final Dialog dialog = new Dialog(indentHistory, R.style.timepicker_date_dialog);
    dialog.setContentView(R.layout.dialog_inventory_indent_pay);
	// Resizing for the keyboard keeps the amount field and buttons in view while typing.
	dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	// Touching outside does not close the dialog. It closes only through the cancel button or a
	// payment that passes the date check.
	dialog.setCanceledOnTouchOutside(false);
	dialog.show();
    
    ImageButton cancelEdit = (ImageButton) dialog.findViewById(R.id.canceledit);
	cancelEdit.setOnClickListener(new View.OnClickListener() {
		 
		@Override
		public void onClick(View view) {
          dialog.dismiss();
		}
	});
    // These activity fields are shared with the pay handler and are rebound to this dialog's views
    // each time it opens.
    indentHistory.unusedTextO  = (TextView) dialog.findViewById(R.id.editText1);
	indentHistory.fromDateCompact  = (TextView) dialog.findViewById(R.id.editText11);
	indentHistory.openDpTimeCompact = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
	indentHistory.openDpTimeDisplay = (TextView) dialog.findViewById(R.id.editText_from_day_visible);
	String date_from_time_ompact = new SimpleDateFormat("yyyyMMdd")
	     .format(new Date());
	    
    String date_from_time_icompact = new SimpleDateFormat(
	    	"dd MMM yyyy").format(new Date());
    indentHistory.unusedTextO = (TextView) dialog.findViewById(R.id.editText1);
	// Holds today's yyyyMMdd key. The pay handler compares it with today and uses it as the date
	// part of pay_datetimeemew.
	indentHistory.unusedTextO.setText(date_from_time_ompact);
	indentHistory.fromDateCompact = (TextView) dialog.findViewById(R.id.editText11);
	// Holds the readable date, for example in "dd MMM yyyy" form. The pay handler stores it as
	// pay_date.
	indentHistory.fromDateCompact.setText(date_from_time_icompact);
	
	Date datett = new Date();
	SimpleDateFormat fmtnt = new SimpleDateFormat("yyyyMMddkkmm");
	String todayDateFf = fmtnt.format(datett);
	indentHistory.openDpTimeCompact = (TextView) dialog.findViewById(R.id.editText_from_day_hide);
	indentHistory.openDpTimeDisplay = (TextView) dialog.findViewById(R.id.editText_from_day_visible);

					Date datee = new Date();
			    // A 12-hour time with its AM/PM marker, such as "02:30 PM". It is shown in the
			    // visible time field and stored as pay_time.
			    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
			           
			    // converts the date to the string with the given format
			    String dateString = sdf.format(datee);
			          	
		        Date frdate = new Date();
		          // HHmm is a 24-hour clock running 00 to 23, so just after midnight is written as
		          // "0005", as a picked time (IndentTime). It becomes the end of pay_datetimeemew.
		          SimpleDateFormat sfd = new SimpleDateFormat("HHmm");
		          
		          // converts the date to the string with the given format
		          String openTimeString_compact = sfd.format(frdate);
		          
		         indentHistory.openDpTimeDisplay.setText(dateString); 
		         indentHistory.openDpTimeCompact.setText(openTimeString_compact); 
			
		         // Clicks on the date and time fields go to listeners that receive this object, so
		         // they can reach the same dialog state.
		         indentHistory.fromDateCompact.setOnClickListener(new Micro_Inventory_Indent_History$6$3$2(this, dialog));
	        indentHistory.openDpTimeDisplay.setOnClickListener(new Micro_Inventory_Indent_History$6$3$3(this));
	      			            		
	    final EditText payAmount = (EditText) dialog.findViewById(R.id.pay_amount);
	    
	    ImageButton addToList = (ImageButton) dialog.findViewById(R.id.okedit_pay);
		// The pay handler gets the amount field and this dialog, so it can validate the input and
		// close the dialog.
		addToList.setOnClickListener(new Micro_Inventory_Indent_History$6$3$4(this, payAmount, dialog));
	}
}
