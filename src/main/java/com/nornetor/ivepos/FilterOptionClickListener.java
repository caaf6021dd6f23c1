/*
 * Applies the choice made in a history filter dialog when the view this listener is attached to is
 * clicked. Each checked radio button's branch queries the Vendor_sold_details table through the
 * screen's database and rebuilds the history list's SimpleCursorAdapter with a view binder and a
 * search provider. It then refills the vendor count, paid, total and pending summary views. The
 * date-based branches first turn the Working_hours row, or the custom editors, into text bounds
 * stored on the screen and compared against datetimee_new_from; the status branches filter on the
 * pending and due columns, and the pending branch first sends updates through a content provider.
 * All state is shared through filterDialog.screen, and each branch ends by dismissing the dialog
 * and writing a digit from 1 to 6 into unusedFlagS0.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FilterQueryProvider;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.SimpleCursorAdapter.ViewBinder;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Keeps the dialog, its radio buttons and the default texts and dates handed in at construction,
 * and reaches the list, summary views and database only through filterDialog.screen when a click
 * arrives.
 */
class FilterOptionClickListener implements View.OnClickListener
{

	/**
	 * The route to every shared object: screen supplies db, the history list, the adapter slot and
	 * the text views used as filter bounds.
	 */
	final DateFilterDialog filterDialog;
	final String fromDateText;
	final RadioButton workingHoursRadio;
	final String toDateText;
	/**
	 * Parsed with HH:mm in the working-hours and all-vendors branches; text in another shape
	 * throws ParseException there, which is only printed, so the midnight adjustment is skipped
	 * while the later steps of the branch still run.
	 */
	final String closeTimeText;
	/**
	 * fromDate and toDate are formatted only inside the Tomorrow adjustment, each as dd MMM yyyy
	 * text or as yyyyMMdd digits, depending on where the close time falls.
	 */
	final Date fromDate;
	final Date toDate;
	/**
	 * Dismissed at the end of each branch that runs.
	 */
	final Dialog dialog;
	final RadioButton customRangeRadio;
	final RadioButton allVendorsRadio;
	final RadioButton pendingRadio;
	final RadioButton zeroPendingRadio;
	final RadioButton overdueRadio;
	/**
	 * Only stores references and reads no view, so radio states and view texts are those at click
	 * time, while the three strings and two dates stay as they were when the listener was built.
	 */
	FilterOptionClickListener(DateFilterDialog filterDialogInstance, RadioButton workingHoursRadioInstance, String fromDateTextInstance, String toDateTextInstance, String closeTimeTextInstance, Date fromDateInstance, Date toDateInstance, Dialog dialogInstance, RadioButton customRangeRadioInstance, RadioButton allVendorsRadioInstance, RadioButton pendingRadioInstance, RadioButton zeroPendingRadioInstance, RadioButton overdueRadioInstance)
	{
		super();
		filterDialog = filterDialogInstance;
		workingHoursRadio = workingHoursRadioInstance;
		fromDateText = fromDateTextInstance;
		toDateText = toDateTextInstance;
		closeTimeText = closeTimeTextInstance;
		fromDate = fromDateInstance;
		toDate = toDateInstance;
		dialog = dialogInstance;
		customRangeRadio = customRangeRadioInstance;
		allVendorsRadio = allVendorsRadioInstance;
		pendingRadio = pendingRadioInstance;
		zeroPendingRadio = zeroPendingRadioInstance;
		overdueRadio = overdueRadioInstance;
	}

	@Override
	public void onClick(View v)
	{
	// Only the custom-range branch fills these two strings.
	String editorEDate;
	String editorFDate;
	
//WORKING HOURS CHECKED
		if(workingHoursRadio.isChecked())
		{
			// Defaults set before the Working_hours row is read; they stay in place when that
			// table has no row, when the day flag is not Tomorrow, or when a time fails to parse.
			filterDialog.screen.fromDateDisplay.setText(fromDateText);
			filterDialog.screen.fromDateDigits.setText(fromDateText);
			filterDialog.screen.toDateDisplay.setText(toDateText);
			filterDialog.screen.toDateDigits.setText(toDateText);
			String strDate0;
			String strDateE0;
			String strDateF0;
			String strDateG0;
			// Only the first row of Working_hours is used, and its columns are read by position: 2
			// and 4 feed the shown open and close times, 5 and 6 the hidden ones, and 3 holds the
			// day flag, so this code depends on that column order.
			Cursor curAllWH = filterDialog.screen.db.rawQuery("SELECT * FROM Working_hours", null);
			if(curAllWH.moveToFirst())
			{
				strDate0 = curAllWH.getString(2);
				strDateE0 = curAllWH.getString(4);
				strDateF0 = curAllWH.getString(5);
				strDateG0 = curAllWH.getString(6);
				String strdanam = curAllWH.getString(3);
				filterDialog.screen.openTimeHidden.setText(strDateF0);
				filterDialog.screen.openTimeDisplay.setText(strDate0);
				filterDialog.screen.closeTimeHidden.setText(strDateG0);
				filterDialog.screen.closeTimeDisplay.setText(strDateE0);
				// The working day runs past midnight: pick the dates by where the close time falls
				if(strdanam.toString().equals("Tomorrow"))
				{
					try
					{
						// Parsing only HH:mm yields that clock time on the epoch's first day in
						// the default time zone, so the calendars below sit on that base day or
						// the day after it, and comparing them compares times of day across a
						// two-day span.
						SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
						Date strOFDay1 = formatter.parse(strDateF0);
						Calendar calOF1 = Calendar.getInstance();
						calOF1.add(Calendar.DAY_OF_YEAR, 0);
						calOF1.setTime(strOFDay1);
						Date strCFDay0 = new SimpleDateFormat("HH:mm").parse("23:59");
						Calendar calCF0 = Calendar.getInstance();
						calCF0.setTime(strCFDay0);
						Date strOSDay = new SimpleDateFormat("HH:mm").parse("00:00");
						Calendar calOS = Calendar.getInstance();
						calOS.setTime(strOSDay);
						// Midnight at the start of the following base day, where the
						// after-midnight window begins.
						calOS.add(Calendar.DATE, 1);
						Date strCFDay = new SimpleDateFormat("HH:mm").parse(strDateF0);
						Calendar calCF = Calendar.getInstance();
						calCF.setTime(strCFDay);
						// The open time on the following base day, where the after-midnight window
						// ends; a close time earlier than the open time lands inside it.
						calCF.add(Calendar.DATE, 1);
						Date strCloseDay = new SimpleDateFormat("HH:mm").parse(closeTimeText);
						Calendar calClose = Calendar.getInstance();
						calClose.setTime(strCloseDay);
						Date strCloseDayNext = new SimpleDateFormat("HH:mm").parse(closeTimeText);
						Calendar calCloseNext = Calendar.getInstance();
						calCloseNext.setTime(strCloseDayNext);
						// The same close time one base day later, used only for the after-midnight
						// test.
						calCloseNext.add(Calendar.DATE, 1);
						Date closeTime = calClose.getTime();
						Date closeTimeNext = calCloseNext.getTime();
						// With an open time of 09:00, a close of 22:00 passes the first test
						// because it is after 09:00 and before 23:59. A close of 02:00 passes the
						// second test because next-day 02:00 lies between next-day 00:00 and
						// next-day 09:00. The first test needs the close after the open time and
						// the second needs it before, so at most one inner branch below runs.
						if(closeTime.after(calOF1.getTime()) && closeTime.before(calCF0.getTime())
								|| closeTimeNext.after(calOS.getTime()) && closeTimeNext.before(calCF.getTime()))
						{
							boolean b = true;
							System.out.println(b);
							// The 1-suffixed strings use the spelled-out dd MMM yyyy form and the
							// 2-suffixed ones the compact yyyyMMdd form; which view receives which
							// depends on the case below.
							String fromDate1 = new SimpleDateFormat("dd MMM yyyy").format(fromDate);
							String fromDate2 = new SimpleDateFormat("yyyyMMdd").format(fromDate);
							String toDate1 = new SimpleDateFormat("dd MMM yyyy").format(toDate);
							String toDate2 = new SimpleDateFormat("yyyyMMdd").format(toDate);
							// Close later on the same day: fromDateDigits takes toDate's yyyyMMdd
							// digits and toDateDigits its dd MMM yyyy text. The upper bound built
							// below therefore starts from toDate's digits.
							if(closeTime.after(calOF1.getTime()) && closeTime.before(calCF0.getTime()))
							{
								filterDialog.screen.toDateDisplay.setText(toDateText);
								filterDialog.screen.toDateDigits.setText(toDate1);
								filterDialog.screen.fromDateDisplay.setText(fromDateText);
								filterDialog.screen.fromDateDigits.setText(toDate2);
							}
							// Close after midnight: fromDateDisplay takes fromDate's yyyyMMdd
							// digits, which start the lower bound below. fromDateDigits gets the
							// passed fromDateText, and the two to views take fromDate's long form
							// and toDateText.
							if(closeTimeNext.after(calOS.getTime()) && closeTimeNext.before(calCF.getTime()))
							{
								filterDialog.screen.toDateDisplay.setText(fromDate1);
								filterDialog.screen.toDateDigits.setText(toDateText);
								filterDialog.screen.fromDateDisplay.setText(fromDate2);
								filterDialog.screen.fromDateDigits.setText(fromDateText);
							}
						}
						else 
						{
							// Reached when neither window holds, for example a close time of
							// exactly 00:00 or 23:59, or one equal to the open time; the views are
							// then filled as in the same-day case.
							String toDate1 = new SimpleDateFormat("dd MMM yyyy").format(toDate);
							String toDate2 = new SimpleDateFormat("yyyyMMdd").format(toDate);
							filterDialog.screen.toDateDisplay.setText(toDateText);
							filterDialog.screen.toDateDigits.setText(toDate1);
							filterDialog.screen.fromDateDisplay.setText(fromDateText);
							filterDialog.screen.fromDateDigits.setText(toDate2);
						}
					}
					catch (ParseException e0) 
					{
						e0.printStackTrace();
					}
				}
				// Colons are removed so the times can follow a date as plain digits; an open time
				// of 09:00 becomes 0900 and a close time of 02:00 becomes 0200.
				if(strDateF0.toString().contains(":"))
				{
					strDateF0 = strDateF0.replace(":", "");
				}
				if(strDateG0.toString().contains(":"))
				{
					strDateG0 = strDateG0.replace(":", "");
				}

				// The lower bound starts from fromDateDisplay and the upper one from
				// fromDateDigits, spaces removed. Both hold whatever the steps above left in those
				// views.
				String strDateFD = filterDialog.screen.fromDateDisplay.getText().toString();
				String strDateFN = filterDialog.screen.fromDateDigits.getText().toString();
				if(strDateFD.toString().contains(" "))
				{
					strDateFD = strDateFD.replace(" ", "");
				}
				if(strDateFN.toString().contains(" "))
				{
					strDateFN = strDateFN.replace(" ", "");
				}
				// When fromDateDisplay holds yyyyMMdd digits, appending the four time digits gives
				// the twelve-digit yyyyMMddHHmm shape that the time binder below parses out of
				// datetimee_new_from. The text comparisons in the queries then order rows by entry
				// time.
				strDateFD = strDateFD+strDateF0;
				strDateFN = strDateFN+strDateG0;
				// Kept in screen views rather than locals because the search provider set below
				// rereads both views each time the list is filtered.
				filterDialog.screen.fromFilterDate.setText(strDateFD);
				filterDialog.screen.toFilterDate.setText(strDateFN);
			}
			curAllWH.close();
			filterDialog.screen.historyList.setAdapter(null);
			// Both bounds are inclusive and compared as text. GROUP BY datetimee_new_from leaves
			// one row per entry time, taken from one of the rows sharing it, so an entry stored as
			// several rows appears once.
			Cursor curInvHistory = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] {filterDialog.screen.fromFilterDate.getText().toString(), filterDialog.screen.toFilterDate.getText().toString()});
			// The two arrays pair by position, ten columns to ten views, so they must keep equal
			// length and order. pending is listed four times so pending_his, inn, inn1 and inn2
			// each receive the value the binder computes.
			String [] isFromDate = new String[] {"from_date","from_time","vendor_name","invoice","total_bill_amount","total_pay", "pending","pending","pending","pending"};
			int [] isToView = new int [] {R.id.date_his,R.id.time_his,R.id.supplier_his,R.id.invoice_his,R.id.total_amount_his,R.id.paid_his, R.id.pending_his,R.id.inn,R.id.inn1,R.id.inn2};
			// Flag 0 registers no content observer, so the list changes only when this code or the
			// filter provider supplies a new cursor.
			filterDialog.screen.historyAdapter = new SimpleCursorAdapter(filterDialog.screen, R.layout.inventory_indent_history_listview, curInvHistory, isFromDate, isToView,0);
			filterDialog.screen.historyAdapter.setViewBinder(new ViewBinder() 
			{	
				// Called for each mapped view of each row with the index of that view's source
				// column. Returning true means the view was handled here; false lets the adapter
				// write the column text itself.
				public boolean setViewValue(View view, final Cursor curInvEntry, final int colIndex) 
				{
					// from_date is stored as yyyy-MM-dd and shown as the day, the month
					// abbreviation in the default locale, and a two-digit year.
					if (colIndex == curInvEntry.getColumnIndex("from_date"))
					{
						String stktestDate = curInvEntry.getString(curInvEntry.getColumnIndex("from_date"));
						DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
						DateFormat targetFormat = new SimpleDateFormat("dd" +" "+ "MMM" +" "+ "yyyy");
						Date date = null;
						try 
						{
							date = originalFormat.parse(stktestDate);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDate = targetFormat.format(date);
						// Splitting the dd MMM yyyy text on spaces gives three parts; each
						// one-element subList prints as [part], so the brackets are stripped off
						// again.
						List<String> formattedDateList = Arrays.asList(formattedDate.split(" "));
						List<String> day = formattedDateList.subList(0, 1);
						String strDay = day.toString();
						strDay = strDay.replace("[", "");
						strDay = strDay.replace("]", "");
						List<String> month = formattedDateList.subList(1, 2);
						String strMonth = month.toString();
						strMonth = strMonth.replace("[", "");
						strMonth = strMonth.replace("]", "");
						List<String> year = formattedDateList.subList(2, 3);
						// substring(2) on a year printed as [YYYY] drops the bracket and the first
						// two digits, leaving YY], and removing the bracket then shows only the
						// last two digits of the year.
						String strYear = year.toString().substring(2);
						strYear = strYear.replace("[", "");
						strYear = strYear.replace("]", "");
						TextView tv = (TextView)view;
						tv.setText(strDay+" "+strMonth+" "+strYear);
						return true;		
					}
					// The time for the from_time view is taken from datetimee_new_from, read as
					// yyyyMMddHHmm; a value ending in 1430 shows as 14:30.
					if (colIndex == curInvEntry.getColumnIndex("from_time"))
					{
						String strDateTime = curInvEntry.getString(curInvEntry.getColumnIndex("datetimee_new_from"));
						DateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmm");
						DateFormat targetFormat = new SimpleDateFormat("HH" +":"+ "mm");
						Date dTime = null;
						try 
						{
							dTime = originalFormat.parse(strDateTime);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDateTime = targetFormat.format(dTime);
						List<String> formattedDateTimeList = Arrays.asList(formattedDateTime.split(":"));
						List<String> hour = formattedDateTimeList.subList(0, 1);
						String strHour = hour.toString();
						strHour = strHour.replace("[", "");
						strHour = strHour.replace("]", "");
						List<String> minute = formattedDateTimeList.subList(1, 2);
						String strMinute = minute.toString();
						strMinute = strMinute.replace("[", "");
						strMinute = strMinute.replace("]", "");
						TextView stkTime = (TextView)view;
						stkTime.setText(strHour+":"+strMinute);
						return true;		
					}
					// Returning true after hiding means paid_his is never filled, and View.GONE
					// also removes its space from the row layout.
					if(colIndex == curInvEntry.getColumnIndex("total_pay"))
					{
						view.setVisibility(View.GONE);
						return true;
					}
					// Pending is recomputed from the row instead of read from the pending column.
					// A bill of 250 with 100 paid shows 150.0, the float's string form, in all
					// four views mapped to pending.
					if(colIndex == curInvEntry.getColumnIndex("pending"))
					{
						TextView pT = (TextView)view;
						String strQ = curInvEntry.getString(curInvEntry.getColumnIndex("total_bill_amount"));
						String strCP = curInvEntry.getString(curInvEntry.getColumnIndex("total_pay"));
						String pending = String.valueOf(Float.parseFloat(strQ)-Float.parseFloat(strCP));
						pT.setText(pending);
						return true;
					}
					// Comma-separated invoice numbers get a space after each comma, so A1,A2 shows
					// as A1, A2.
					if(colIndex == curInvEntry.getColumnIndex("invoice"))
					{
						TextView tInvoice = (TextView)view;
						String strInvoice = curInvEntry.getString(curInvEntry.getColumnIndex("invoice"));
						if(strInvoice.toString().contains(","))
						{
							strInvoice = strInvoice.replace(",", ", ");
						}
						tInvoice.setText(strInvoice);
						return true;
					}
					// vendor_name and total_bill_amount fall through to here and are shown as
					// stored.
					return false;
				}
			});
			filterDialog.screen.historyList.setAdapter(filterDialog.screen.historyAdapter);
			filterDialog.fromDateText.addTextChangedListener(new TextWatcher()   
			{    
				public void afterTextChanged(Editable s) 
				{
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
			});
			// Runs whenever the adapter is filtered with a search text. The bounds come from
			// fromFilterDate and toFilterDate as they read at that moment, not as they stood at
			// this click.
			filterDialog.screen.historyAdapter.setFilterQueryProvider(new FilterQueryProvider()
			{
				public Cursor runQuery(CharSequence strInvEntry) {
					Cursor curInvEntrypost = null;
					// A null or empty search returns the same range query that built the list.
					if(strInvEntry == null || strInvEntry.length() == 0)
					{ curInvEntrypost = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] {filterDialog.screen.fromFilterDate.getText().toString(), filterDialog.screen.toFilterDate.getText().toString()});
					}
					else
					{
						Date strDate = null;
						try 
						{
							// The search text is tried as a dd MMM yyyy date in the default
							// locale; on failure strDate stays null and no date digits are
							// produced.
							strDate = new SimpleDateFormat("dd"+" "+"MMM"+" "+"yyyy").parse(strInvEntry.toString());
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						// The untrimmed text is kept so the colon check below still sees the
						// original input after strInvEntry is shortened.
						String strDateTime = strInvEntry.toString();
						// Text with a space keeps at most its first six characters. Without a
						// space, text containing a colon keeps at most three, and any input with a
						// colon then loses one more character. So 14:30 becomes 14: and then 14,
						// which matches every value containing 14.
						if(strInvEntry.toString().contains(" "))
						{
							strInvEntry=strInvEntry.subSequence(0, Math.min(6, strInvEntry.length()));

						}
						else if(strInvEntry.toString().contains(":"))
						{
							strInvEntry=strInvEntry.subSequence(0, Math.min(3, strInvEntry.length()));
						}
						if(strDateTime.contains(":"))
						{
							strInvEntry=strInvEntry.subSequence(0, strInvEntry.length()-1);
						}
						// The parsed date as yyyyMMdd, compared with datetimee_new.
						String strDateE = strDate == null ? "" : new SimpleDateFormat("yyyyMMdd").format(strDate);
						String strLike = "%"+strInvEntry+"%";
						// AND binds tighter than OR in SQL, so the datetimee_new test applies only
						// together with the vendor_name match. The invoice, entry-time and pending
						// matches each stand alone, and the outer parentheses keep the range
						// bounds on all of them.
						curInvEntrypost = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE (datetimee_new > ? AND vendor_name LIKE ? OR invoice LIKE ? OR datetimee_new_from LIKE ? OR pending LIKE ?) AND datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] {strDateE, strLike, strLike, strLike, strLike, filterDialog.screen.fromFilterDate.getText().toString(), filterDialog.screen.toFilterDate.getText().toString()});
					}
					return curInvEntrypost;
				}
			});
			// The count shown is the number of vendor_phoneno groups in the range, one per
			// distinct phone number.
			TextView historyCount = (TextView)filterDialog.screen.findViewById(R.id.no_of_vendors);
			Cursor historyNo = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno", new String[] {filterDialog.screen.fromFilterDate.getText().toString(), filterDialog.screen.toFilterDate.getText().toString()});
			String num = String.valueOf(historyNo.getCount());
			historyCount.setText(num);
			TextView ePaid = (TextView)filterDialog.screen.findViewById(R.id.paid_his_filter);
			// Paid is summed over every row in the range, not one row per entry time.
			String strEPaidSS = "SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?";
			Cursor curEPaidS = filterDialog.screen.db.rawQuery(strEPaidSS, new String[] {filterDialog.screen.fromFilterDate.getText().toString(), filterDialog.screen.toFilterDate.getText().toString()});
			if(curEPaidS.moveToFirst())
			{
				ePaid.setText(String.valueOf(curEPaidS.getFloat(0)));
			}
			TextView eTotal = (TextView)filterDialog.screen.findViewById(R.id.total_his_filter);
			Float totBill = 0.0f;
			float totBillSum = 0;
			String strETotalS = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from";
			Cursor curETotalSS = filterDialog.screen.db.rawQuery(strETotalS, new String[] {filterDialog.screen.fromFilterDate.getText().toString(), filterDialog.screen.toFilterDate.getText().toString()});
			// For each entry time in range, the first row stored with that datetimee_new_from
			// supplies column 9 as its bill, so each entry adds one bill however many rows it has.
			// Two entries billed 300 and 200 give 500.0.
			if(curETotalSS.moveToFirst())
			{
				do
				{
					// Column 13 is the entry time that keys the inner query.
					String strSDT = curETotalSS.getString(13);
					Cursor curETotalSS0 = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[] {strSDT});
					if(curETotalSS0.moveToFirst())
					{
						totBill = Float.parseFloat(curETotalSS0.getString(9));
						totBillSum = totBillSum + totBill;
					}
					curETotalSS0.close();
				}
				while(curETotalSS.moveToNext());
			}
			eTotal.setText(String.valueOf(totBillSum));
			// Pending is derived from the shown texts: a total of 500.0 with 350.0 paid shows
			// 150.0.
			float totalP = Float.parseFloat(eTotal.getText().toString());
			float paidP =  Float.parseFloat(ePaid.getText().toString());
			float totPen = totalP - paidP;
			TextView ePending = (TextView)filterDialog.screen.findViewById(R.id.pending_his_filter);
			ePending.setText(String.valueOf(totPen));
			dialog.dismiss();
			// Records which filter ran last: 1 here, then 2 to 6 for the later branches in order.
			filterDialog.screen.unusedFlagS0 = "1";
		}
		
//CUSTOM RANGE CHECKED
		if(customRangeRadio.isChecked())
		{
				// The custom bounds are the two date editors' texts without spaces, followed by
				// the hidden default open and close times. This branch's list, search and sums use
				// customFromDate and customToDate instead of fromFilterDate and toFilterDate.
				editorEDate = filterDialog.screen.fromDateEditor.getText().toString();
				editorFDate = filterDialog.screen.toDateEditor.getText().toString();
				if(editorEDate.toString().contains(" "))
				{
					editorEDate = editorEDate.replace(" ", "");
				}
				if(editorFDate.toString().contains(" "))
				{
					editorFDate = editorFDate.replace(" ", "");
				}
				
				editorEDate = editorEDate+filterDialog.screen.openDfTimeHidden.getText().toString();
				editorFDate = editorFDate+filterDialog.screen.closeDfTimeHidden.getText().toString();
				filterDialog.screen.customFromDate.setText(editorEDate);
				filterDialog.screen.customToDate.setText(editorFDate);
				// The shared date and time views are refilled from the editors and the default
				// views. fromDateDigits takes the to-date editor's text, and the two to views take
				// unusedViewE and unusedViewF.
				filterDialog.screen.fromDateDisplay.setText(filterDialog.screen.fromDateEditor.getText().toString());
				filterDialog.screen.toDateDisplay.setText(filterDialog.screen.unusedViewE.getText().toString());
				filterDialog.screen.fromDateDigits.setText(filterDialog.screen.toDateEditor.getText().toString());;
				filterDialog.screen.toDateDigits.setText(filterDialog.screen.unusedViewF.getText().toString());;
				filterDialog.screen.openTimeHidden.setText(filterDialog.screen.openDfTimeHidden.getText().toString());
				filterDialog.screen.openTimeDisplay.setText(filterDialog.screen.openDfTimeDisplay.getText().toString());
				filterDialog.screen.closeTimeHidden.setText(filterDialog.screen.closeDfTimeHidden.getText().toString());
				filterDialog.screen.closeTimeDisplay.setText(filterDialog.screen.closeDfTimeDisplay.getText().toString());				
				
				filterDialog.screen.historyList.setAdapter(null);
				// The same grouped range query as the working-hours list, bounded by the custom
				// texts.
				Cursor curInvHistory0 = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] {filterDialog.screen.customFromDate.getText().toString(), filterDialog.screen.customToDate.getText().toString()});
				String [] isFromDate0 = new String[] {"from_date","from_time","vendor_name","invoice","total_bill_amount","total_pay", "pending","pending","pending","pending"};
				int [] isToView0 = new int [] {R.id.date_his,R.id.time_his,R.id.supplier_his,R.id.invoice_his,R.id.total_amount_his,R.id.paid_his, R.id.pending_his,R.id.inn,R.id.inn1,R.id.inn2};
				filterDialog.screen.historyAdapter = new SimpleCursorAdapter(filterDialog.screen, R.layout.inventory_indent_history_listview, curInvHistory0, isFromDate0, isToView0,0);
				filterDialog.screen.historyAdapter.setViewBinder(new ViewBinder() 
				{	
					// Each column is handled as in the working-hours list: short dates, times from
					// datetimee_new_from, paid hidden, pending recomputed and invoices spaced.
					public boolean setViewValue(View view, final Cursor curInvEntry, final int colIndex) 
					{
						if (colIndex == curInvEntry.getColumnIndex("from_date"))
						{
							String stktestDate = curInvEntry.getString(curInvEntry.getColumnIndex("from_date"));
							DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
							DateFormat targetFormat = new SimpleDateFormat("dd" +" "+ "MMM" +" "+ "yyyy");
							Date date = null;
							try 
							{
								date = originalFormat.parse(stktestDate);
							} 
							catch (ParseException e)
							{
								e.printStackTrace();
							}
							String formattedDate = targetFormat.format(date);
							List<String> formattedDateList = Arrays.asList(formattedDate.split(" "));
							List<String> day = formattedDateList.subList(0, 1);
							String strDay = day.toString();
							strDay = strDay.replace("[", "");
							strDay = strDay.replace("]", "");
							List<String> month = formattedDateList.subList(1, 2);
							String strMonth = month.toString();
							strMonth = strMonth.replace("[", "");
							strMonth = strMonth.replace("]", "");
							List<String> year = formattedDateList.subList(2, 3);
							String strYear = year.toString().substring(2);
							strYear = strYear.replace("[", "");
							strYear = strYear.replace("]", "");
							TextView tv = (TextView)view;
							tv.setText(strDay+" "+strMonth+" "+strYear);
							return true;		
						}
						if (colIndex == curInvEntry.getColumnIndex("from_time"))
						{
							String strDateTime = curInvEntry.getString(curInvEntry.getColumnIndex("datetimee_new_from"));
							DateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmm");
							DateFormat targetFormat = new SimpleDateFormat("HH" +":"+ "mm");
							Date dTime = null;
							try 
							{
								dTime = originalFormat.parse(strDateTime);
							} 
							catch (ParseException e)
							{
								e.printStackTrace();
							}
							String formattedDateTime = targetFormat.format(dTime);
							List<String> formattedDateTimeList = Arrays.asList(formattedDateTime.split(":"));
							List<String> hour = formattedDateTimeList.subList(0, 1);
							String strHour = hour.toString();
							strHour = strHour.replace("[", "");
							strHour = strHour.replace("]", "");
							List<String> minute = formattedDateTimeList.subList(1, 2);
							String strMinute = minute.toString();
							strMinute = strMinute.replace("[", "");
							strMinute = strMinute.replace("]", "");
							TextView stkTime = (TextView)view;
							stkTime.setText(strHour+":"+strMinute);
							return true;		
						}
						if(colIndex == curInvEntry.getColumnIndex("total_pay"))
						{
							view.setVisibility(View.GONE);
							return true;
						}
						if(colIndex == curInvEntry.getColumnIndex("pending"))
						{
							TextView pT = (TextView)view;
							String strQ = curInvEntry.getString(curInvEntry.getColumnIndex("total_bill_amount"));
							String strCP = curInvEntry.getString(curInvEntry.getColumnIndex("total_pay"));
							String pending = String.valueOf(Float.parseFloat(strQ)-Float.parseFloat(strCP));
							pT.setText(pending);
							return true;
						}
						if(colIndex == curInvEntry.getColumnIndex("invoice"))
						{
							TextView tInvoice = (TextView)view;
							String strInvoice = curInvEntry.getString(curInvEntry.getColumnIndex("invoice"));
							if(strInvoice.toString().contains(","))
							{
								strInvoice = strInvoice.replace(",", ", ");
							}
							tInvoice.setText(strInvoice);
							return true;
						}
						return false;
					}
				});
				filterDialog.screen.historyList.setAdapter(filterDialog.screen.historyAdapter);
			
				filterDialog.fromDateText.addTextChangedListener(new TextWatcher()   
				{    
					public void afterTextChanged(Editable s) 
					{
					}
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
					public void onTextChanged(CharSequence s, int start, int before, int count) {}
				});
				filterDialog.screen.historyAdapter.setFilterQueryProvider(new FilterQueryProvider()
				{
					// Searches stay inside the custom range, rereading customFromDate and
					// customToDate whenever a filter runs.
					public Cursor runQuery(CharSequence strInvEntry)
					{
						Cursor curInvEntrypost = null;
						if(strInvEntry == null || strInvEntry.length() == 0)
						{ curInvEntrypost = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] {filterDialog.screen.customFromDate.getText().toString(), filterDialog.screen.customToDate.getText().toString()});
						}
						else
						{
							Date strDate = null;
							try 
							{
								strDate = new SimpleDateFormat("dd"+" "+"MMM"+" "+"yyyy").parse(strInvEntry.toString());
							} 
							catch (ParseException e)
							{
								e.printStackTrace();
							}
							String strDateTime = strInvEntry.toString();
							if(strInvEntry.toString().contains(" "))
							{
								strInvEntry=strInvEntry.subSequence(0, Math.min(6, strInvEntry.length()));
	
							}
							else if(strInvEntry.toString().contains(":"))
							{
								strInvEntry=strInvEntry.subSequence(0, Math.min(3, strInvEntry.length()));
							}
							if(strDateTime.contains(":"))
							{
								strInvEntry=strInvEntry.subSequence(0, strInvEntry.length()-1);
							}
							String strDateE = strDate == null ? "" : new SimpleDateFormat("yyyyMMdd").format(strDate);
							String strLike = "%"+strInvEntry+"%";
							// Trimming, date parse and OR precedence match the working-hours
							// search; the parentheses keep the custom range on every match.
							curInvEntrypost = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE (datetimee_new > ? AND vendor_name LIKE ? OR invoice LIKE ? OR datetimee_new_from LIKE ? OR pending LIKE ?) AND datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from", new String[] {strDateE, strLike, strLike, strLike, strLike, filterDialog.screen.customFromDate.getText().toString(), filterDialog.screen.customToDate.getText().toString()});
						}
						return curInvEntrypost;
					}
				});
				TextView historyCount = (TextView)filterDialog.screen.findViewById(R.id.no_of_vendors);
				// Vendor count, paid sum and per-entry bill total are computed as in the
				// working-hours branch, but bounded by the custom texts.
				Cursor historyNo = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY vendor_phoneno", new String[] {filterDialog.screen.customFromDate.getText().toString(), filterDialog.screen.customToDate.getText().toString()});
				String num = String.valueOf(historyNo.getCount());
				historyCount.setText(num);
				TextView ePaid0 = (TextView)filterDialog.screen.findViewById(R.id.paid_his_filter);
				String strEPaidSS0 = "SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ?";
				Cursor curEPaidS0 = filterDialog.screen.db.rawQuery(strEPaidSS0, new String[] {filterDialog.screen.customFromDate.getText().toString(), filterDialog.screen.customToDate.getText().toString()});
				if(curEPaidS0.moveToFirst())
				{
					ePaid0.setText(String.valueOf(curEPaidS0.getFloat(0)));
				}
				TextView eTotal0 = (TextView)filterDialog.screen.findViewById(R.id.total_his_filter);
				Float totBill0 = 0.0f;
				float totBillSum0 = 0;
				String strETotalS0 = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from";
				Cursor curETotalSS0 = filterDialog.screen.db.rawQuery(strETotalS0, new String[] {filterDialog.screen.customFromDate.getText().toString(), filterDialog.screen.customToDate.getText().toString()});
				if(curETotalSS0.moveToFirst())
				{
					do
					{
						String strSDT = curETotalSS0.getString(13);
						Cursor curETotalSS1 = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[] {strSDT});
						if(curETotalSS1.moveToFirst())
						{
							totBill0 = Float.parseFloat(curETotalSS1.getString(9));
							totBillSum0 = totBillSum0 + totBill0;
						}
						curETotalSS1.close();
					}
					while(curETotalSS0.moveToNext());
				}
				eTotal0.setText(String.valueOf(totBillSum0));
				float totalP0 = Float.parseFloat(eTotal0.getText().toString());
				float paidP0 =  Float.parseFloat(ePaid0.getText().toString());
				// The shown pending is the shown total minus the shown paid amount.
				float totPen0 = totalP0 - paidP0;
				TextView ePending0 = (TextView)filterDialog.screen.findViewById(R.id.pending_his_filter);
				ePending0.setText(String.valueOf(totPen0));
				dialog.dismiss();
				// Flag 2 marks the custom range as the last filter applied.
				filterDialog.screen.unusedFlagS0 = "2";
		}
		
//ALL VENDORS CHECKED
		if(allVendorsRadio.isChecked())
		{
			String getDateET;
			String strDateE0;
			String strDateF0;
			String strDateG0;
			// The first grouped row of the whole table supplies the shown to-date from column 11
			// and the shown open time from column 10. With no rows, both views keep their text.
			Cursor c = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from", null);
			if(c.moveToFirst())
			{
				 getDateET = c.getString(11);
				String openTime = c.getString(10);
				filterDialog.screen.toDateDisplay.setText(getDateET);
				filterDialog.screen.openTimeDisplay.setText(openTime);
			}
			// The digit views start from the passed texts and may be replaced by the Tomorrow
			// adjustment below; fromFilterDate is not set anywhere in this branch.
			filterDialog.screen.fromDateDigits.setText(fromDateText);
			filterDialog.screen.toDateDigits.setText(toDateText);
			Cursor curAllWH = filterDialog.screen.db.rawQuery("SELECT * FROM Working_hours", null);
			if(curAllWH.moveToFirst())
			{
				curAllWH.getString(2);
				strDateE0 = curAllWH.getString(4);
				strDateF0 = curAllWH.getString(5);
				strDateG0 = curAllWH.getString(6);
				String strdanam = curAllWH.getString(3);
				// Only the close time is copied from Working_hours here; the open time view was
				// set from the sold details above.
				filterDialog.screen.closeTimeHidden.setText(strDateG0);
				filterDialog.screen.closeTimeDisplay.setText(strDateE0);
				// The working day runs past midnight: pick the end date by where the close time falls
				if(strdanam.toString().equals("Tomorrow"))
				{
					try
					{
						// The same base-day window test as the working-hours branch, with oT2 and
						// dT2 holding the close time on the base day and on the day after.
						SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");
						Date strOFDay1 = formatter2.parse(strDateF0);
						Calendar calOF1 = Calendar.getInstance();
						calOF1.add(Calendar.DAY_OF_YEAR, 0);
						calOF1.setTime(strOFDay1);
						Date strCFDay0 = new SimpleDateFormat("HH:mm").parse("23:59");
						Calendar calCF0 = Calendar.getInstance();
						calCF0.setTime(strCFDay0);
						Date strOSDay = new SimpleDateFormat("HH:mm").parse("00:00");
						Calendar calOS = Calendar.getInstance();
						calOS.setTime(strOSDay);
						calOS.add(Calendar.DATE, 1);
						Date strCFDay = new SimpleDateFormat("HH:mm").parse(strDateF0);
						Calendar calCF = Calendar.getInstance();
						calCF.setTime(strCFDay);
						calCF.add(Calendar.DATE, 1);
						Date strCloseDay = new SimpleDateFormat("HH:mm").parse(closeTimeText);
						Calendar oT2 = Calendar.getInstance();
						oT2.setTime(strCloseDay);
						Date strCloseDayNext = new SimpleDateFormat("HH:mm").parse(closeTimeText);
						Calendar dT2 = Calendar.getInstance();
						dT2.setTime(strCloseDayNext);
						dT2.add(Calendar.DATE, 1);
						Date closeTime = oT2.getTime();
						Date closeTimeNext = dT2.getTime();
						if(closeTime.after(calOF1.getTime()) && closeTime.before(calCF0.getTime())
								|| closeTimeNext.after(calOS.getTime()) && closeTimeNext.before(calCF.getTime()))
						{
							boolean b = true;
							System.out.println(b);
							new SimpleDateFormat("dd MMM yyyy").format(fromDate);
							new SimpleDateFormat("yyyyMMdd").format(fromDate);
							String toDate1 = new SimpleDateFormat("dd MMM yyyy").format(toDate);
							String toDate2 = new SimpleDateFormat("yyyyMMdd").format(toDate);
							// Close later on the same day: fromDateDigits takes toDate's yyyyMMdd
							// digits and toDateDigits its dd MMM yyyy text; only the digit views
							// change in this branch.
							if(closeTime.after(calOF1.getTime()) && closeTime.before(calCF0.getTime()))
							{
								filterDialog.screen.toDateDigits.setText(toDate1);
								filterDialog.screen.fromDateDigits.setText(toDate2);
							}
		
							// Close after midnight: both digit views go back to the passed texts.
							if(closeTimeNext.after(calOS.getTime()) && closeTimeNext.before(calCF.getTime()))
							{
								filterDialog.screen.toDateDigits.setText(toDateText);
								filterDialog.screen.fromDateDigits.setText(fromDateText);
							}
						}
						else 
						{
							// Neither window holds, so the digit views are filled as in the
							// same-day case.
							String toDate1 = new SimpleDateFormat("dd MMM yyyy").format(toDate);
							String toDate2 = new SimpleDateFormat("yyyyMMdd").format(toDate);
							filterDialog.screen.toDateDigits.setText(toDate1);
							filterDialog.screen.fromDateDigits.setText(toDate2);
						}
					}
					catch (ParseException e0) 
					{
						e0.printStackTrace();
					}
				}
				if(strDateF0.toString().contains(":"))
				{
					strDateF0.replace(":", "");
				}
				if(strDateG0.toString().contains(":"))
				{
					// The close time loses its colon and follows fromDateDigits, spaces removed,
					// to form toFilterDate; no open time enters any bound in this branch.
					strDateG0 = strDateG0.replace(":", "");
				}

				String strDateFN = filterDialog.screen.fromDateDigits.getText().toString();
				if(strDateFN.toString().contains(" "))
				{
					strDateFN = strDateFN.replace(" ", "");
				}
				strDateFN = strDateFN+strDateG0;
				filterDialog.screen.toFilterDate.setText(strDateFN);
			}
			curAllWH.close();
			filterDialog.screen.historyList.setAdapter(null);
			// No date bound: the list covers every entry time in the table.
			Cursor curInvHistory = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from", null);
			String [] isFromDate = new String[] {"from_date","from_time","vendor_name","invoice","total_bill_amount","total_pay", "pending","pending","pending","pending"};
			int [] isToView = new int [] {R.id.date_his,R.id.time_his,R.id.supplier_his,R.id.invoice_his,R.id.total_amount_his,R.id.paid_his, R.id.pending_his,R.id.inn,R.id.inn1,R.id.inn2};
			filterDialog.screen.historyAdapter = new SimpleCursorAdapter(filterDialog.screen, R.layout.inventory_indent_history_listview, curInvHistory, isFromDate, isToView,0);
			// Same per-column display rules as the two lists above.
			filterDialog.screen.historyAdapter.setViewBinder(new ViewBinder() 
			{	
				public boolean setViewValue(View view, final Cursor curInvEntry, final int colIndex)
				{
					if (colIndex == curInvEntry.getColumnIndex("from_date"))
					{
						String stktestDate = curInvEntry.getString(curInvEntry.getColumnIndex("from_date"));
						DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
						DateFormat targetFormat = new SimpleDateFormat("dd" +" "+ "MMM" +" "+ "yyyy");
						Date date = null;
						try 
						{
							date = originalFormat.parse(stktestDate);
						}
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDate = targetFormat.format(date);
						List<String> formattedDateList = Arrays.asList(formattedDate.split(" "));
						List<String> day = formattedDateList.subList(0, 1);
						String strDay = day.toString();
						strDay = strDay.replace("[", "");
						strDay = strDay.replace("]", "");
						List<String> month = formattedDateList.subList(1, 2);
						String strMonth = month.toString();
						strMonth = strMonth.replace("[", "");
						strMonth = strMonth.replace("]", "");
						List<String> year = formattedDateList.subList(2, 3);
						String strYear = year.toString().substring(2);
						strYear = strYear.replace("[", "");
						strYear = strYear.replace("]", "");
						TextView tv = (TextView)view;
						tv.setText(strDay+" "+strMonth+" "+strYear);
						return true;
					}
					if (colIndex == curInvEntry.getColumnIndex("from_time"))
					{
						String strDateTime = curInvEntry.getString(curInvEntry.getColumnIndex("datetimee_new_from"));
						DateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmm");
						DateFormat targetFormat = new SimpleDateFormat("HH" +":"+ "mm");
						Date dTime = null;
						try 
						{
							dTime = originalFormat.parse(strDateTime);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDateTime = targetFormat.format(dTime);
						List<String> formattedDateTimeList = Arrays.asList(formattedDateTime.split(":"));
						List<String> hour = formattedDateTimeList.subList(0, 1);
						String strHour = hour.toString();
						strHour = strHour.replace("[", "");
						strHour = strHour.replace("]", "");
						List<String> minute = formattedDateTimeList.subList(1, 2);
						String strMinute = minute.toString();
						strMinute = strMinute.replace("[", "");
						strMinute = strMinute.replace("]", "");
						TextView stkTime = (TextView)view;
						stkTime.setText(strHour+":"+strMinute);
						return true;		
					}
					if(colIndex == curInvEntry.getColumnIndex("total_pay"))
					{
						view.setVisibility(View.GONE);
						return true;
					}
					if(colIndex == curInvEntry.getColumnIndex("pending"))
					{
						TextView pT = (TextView)view;
						String strQ = curInvEntry.getString(curInvEntry.getColumnIndex("total_bill_amount"));
						String strCP = curInvEntry.getString(curInvEntry.getColumnIndex("total_pay"));
						String pending = String.valueOf(Float.parseFloat(strQ)-Float.parseFloat(strCP));
						pT.setText(pending);
						return true;
					}
					if(colIndex == curInvEntry.getColumnIndex("invoice"))
					{
						TextView tInvoice = (TextView)view;
						String strInvoice = curInvEntry.getString(curInvEntry.getColumnIndex("invoice"));
						if(strInvoice.toString().contains(","))
						{
							strInvoice = strInvoice.replace(",", ", ");
						}
						tInvoice.setText(strInvoice);
						return true;
					}
					return false;
				}
			});
			filterDialog.screen.historyList.setAdapter(filterDialog.screen.historyAdapter);
		
			filterDialog.fromDateText.addTextChangedListener(new TextWatcher() 
			{    
				public void afterTextChanged(Editable s) 
				{
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
			});
			filterDialog.screen.historyAdapter.setFilterQueryProvider(new FilterQueryProvider() 
			{
				public Cursor runQuery(CharSequence strInvEntry) 
				{
					Cursor curInvEntrypost = null;
					// An empty search reloads every entry time.
					if(strInvEntry == null || strInvEntry.length() == 0)
					{ curInvEntrypost = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from",null);
					}
					else
					{
						Date strDate = null;
						try 
						{
							strDate = new SimpleDateFormat("dd"+" "+"MMM"+" "+"yyyy").parse(strInvEntry.toString());
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String strDateTime = strInvEntry.toString();
						if(strInvEntry.toString().contains(" "))
						{
							strInvEntry=strInvEntry.subSequence(0, Math.min(6, strInvEntry.length()));
		
						}
						else if(strInvEntry.toString().contains(":"))
						{
							strInvEntry=strInvEntry.subSequence(0, Math.min(3, strInvEntry.length()));
						}
						if(strDateTime.contains(":"))
						{
							strInvEntry=strInvEntry.subSequence(0, strInvEntry.length()-1);
						}
						String strDateE = strDate == null ? "" : new SimpleDateFormat("yyyyMMdd").format(strDate);
						String strLike = "%"+strInvEntry+"%";
						// The precedence is the same without outer parentheses: datetimee_new > ?
						// AND vendor_name LIKE ? form one alternative, each other LIKE is a
						// separate one, and there is no range limit.
						curInvEntrypost = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new > ? AND vendor_name LIKE ? OR invoice LIKE ? OR datetimee_new_from LIKE ? OR pending LIKE ? GROUP BY datetimee_new_from", new String[] {strDateE, strLike, strLike, strLike, strLike});
					}
					return curInvEntrypost;
				}
			});
			TextView historyCount = (TextView)filterDialog.screen.findViewById(R.id.no_of_vendors);
			// Count, paid sum and bill total here span the whole table.
			Cursor historyNo = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details GROUP BY vendor_phoneno",null);
			String num = String.valueOf(historyNo.getCount());
			historyCount.setText(num);
			TextView ePaid = (TextView)filterDialog.screen.findViewById(R.id.paid_his_filter);
			String strEPaidSS = "SELECT SUM(pay) FROM Vendor_sold_details";
			Cursor curEPaidS = filterDialog.screen.db.rawQuery(strEPaidSS, null);
			if(curEPaidS.moveToFirst())
			{
				ePaid.setText(String.valueOf(curEPaidS.getFloat(0)));
			}
			TextView eTotal = (TextView)filterDialog.screen.findViewById(R.id.total_his_filter);
			Float totBill = 0.0f;
			float totBillSum = 0;
			String strETotalS = "SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from";
			Cursor curETotalSS = filterDialog.screen.db.rawQuery(strETotalS, null);
			if(curETotalSS.moveToFirst())
			{
				do
				{
					// One bill per entry time, taken from column 9 of the first row with that
					// datetimee_new_from.
					String strSDT = curETotalSS.getString(13);
					Cursor curETotalSS0 = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[] {strSDT});
					if(curETotalSS0.moveToFirst())
					{
						totBill = Float.parseFloat(curETotalSS0.getString(9));
						totBillSum = totBillSum + totBill;
					}
				}
				while(curETotalSS.moveToNext());
			}
			eTotal.setText(String.valueOf(totBillSum));
			float totalP = Float.parseFloat(eTotal.getText().toString());
			float paidP =  Float.parseFloat(ePaid.getText().toString());
			// Total minus paid, both read back from the views, gives the shown pending amount.
			float totPen = totalP - paidP;
			TextView ePending = (TextView)filterDialog.screen.findViewById(R.id.pending_his_filter);
			ePending.setText(String.valueOf(totPen));
			dialog.dismiss();
			// Flag 3 marks the all-vendors filter.
			filterDialog.screen.unusedFlagS0 = "3";
		}
		
//PENDING CHECKED
		if(pendingRadio.isChecked())
		{
			// Rows with pending stored as '0.0' or '0' are visited before listing. The list and
			// sums below exclude only the text '0.0', so this pass asks the provider to write
			// '0.0' for every row that shares an entry time with such a row.
			Cursor curPU = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending = '0.0' OR pending = '0'", null);
			if(curPU.moveToFirst())
			{
				do
				{
					// Column 16 is checked again for the same two texts, and column 13 supplies
					// the entry time used as the update key.
					String strPDate = curPU.getString(16);
					String strDateUD = curPU.getString(13);
					if(strPDate.toString().equals("0.0") || strPDate.toString().equals("0"))
					{
						// One update is issued per row of the group, each covering the whole group
						// by datetimee_new_from; a group of three rows is updated three times with
						// the same value.
						Cursor curAS = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[] {strDateUD});
						if(curAS.moveToFirst())
						{
							do
							{
								ContentValues cvU = new ContentValues();
								cvU.put("pending", "0.0");
								String wherU = "datetimee_new_from = ? ";
								// The update goes through the content resolver to the URI built
								// from StubProviderApp.CONTENT_URI with the table name appended,
								// not through db directly; the URI is also kept on the screen.
								filterDialog.screen.unusedUriL = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
								filterDialog.screen.getContentResolver().update(filterDialog.screen.unusedUriL, cvU, wherU, new String[]{strDateUD});
								
								// Observers are then notified on a content URI carrying the table
								// path plus operation=update and the entry time as query
								// parameters, which identifies the group that changed.
								filterDialog.screen.unusedUriM = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("com.nornetor.ivepos.syncapp.provider").path("Vendor_sold_details").appendQueryParameter("operation", "update").appendQueryParameter("datetimee_new_from", strDateUD).build();
								filterDialog.screen.getContentResolver().notifyChange(filterDialog.screen.unusedUriM, null);
							}
							while(curAS.moveToNext());
						}
					}
				}
				while(curPU.moveToNext());
			}
			filterDialog.screen.historyList.setAdapter(null);
			// The list holds each entry time whose grouped row does not have pending stored as
			// '0.0'.
			Cursor curInvEntryP = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending != '0.0' GROUP BY datetimee_new_from", null);
			String [] invEntryFromPendingItem = new String[] {"from_date","from_time","vendor_name","invoice","total_bill_amount","total_pay", "pending","pending","pending","pending"};
			int [] invEntryToViewPendingItem = new int [] {R.id.date_his,R.id.time_his,R.id.supplier_his,R.id.invoice_his,R.id.total_amount_his,R.id.paid_his, R.id.pending_his,R.id.inn,R.id.inn1,R.id.inn2};
			filterDialog.screen.historyAdapter = new SimpleCursorAdapter(filterDialog.screen, R.layout.inventory_indent_history_listview, curInvEntryP, invEntryFromPendingItem, invEntryToViewPendingItem,0);
			filterDialog.screen.historyAdapter.setViewBinder(new ViewBinder() 
			{	
				// Same per-column display rules as the other lists; the pending views show bill
				// minus paid, not the stored pending text.
				public boolean setViewValue(View view, final Cursor curInvEntryForm, final int colIndex)
				{
					if (colIndex == curInvEntryForm.getColumnIndex("from_date"))
					{
						String stktestDate = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("from_date"));
						DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
						DateFormat targetFormat = new SimpleDateFormat("dd" +" "+ "MMM" +" "+ "yyyy");
						Date date = null;
						try 
						{
							date = originalFormat.parse(stktestDate);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDate = targetFormat.format(date);
						List<String> formattedDateList = Arrays.asList(formattedDate.split(" "));
						List<String> day = formattedDateList.subList(0, 1);
						String strDay = day.toString();
						strDay = strDay.replace("[", "");
						strDay = strDay.replace("]", "");
						List<String> month = formattedDateList.subList(1, 2);
						String strMonth = month.toString();
						strMonth = strMonth.replace("[", "");
						strMonth = strMonth.replace("]", "");
						List<String> year = formattedDateList.subList(2, 3);
						String strYear = year.toString().substring(2);
						strYear = strYear.replace("[", "");
						strYear = strYear.replace("]", "");
						TextView tv = (TextView)view;
						tv.setText(strDay+" "+strMonth+" "+strYear);
						return true;
					}
					if (colIndex == curInvEntryForm.getColumnIndex("from_time"))
					{
						String strDateTime = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("datetimee_new_from"));
						DateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmm");
						DateFormat targetFormat = new SimpleDateFormat("HH" +":"+ "mm");
						Date dTime = null;
						try 
						{
							dTime = originalFormat.parse(strDateTime);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDateTime = targetFormat.format(dTime);
						List<String> formattedDateTimeList = Arrays.asList(formattedDateTime.split(":"));
						List<String> hour = formattedDateTimeList.subList(0, 1);
						String strHour = hour.toString();
						strHour = strHour.replace("[", "");
						strHour = strHour.replace("]", "");
						List<String> minute = formattedDateTimeList.subList(1, 2);
						String strMinute = minute.toString();
						strMinute = strMinute.replace("[", "");
						strMinute = strMinute.replace("]", "");
						TextView stkTime = (TextView)view;
						stkTime.setText(strHour+":"+strMinute);
						return true;		
					}
					if(colIndex == curInvEntryForm.getColumnIndex("total_pay"))
					{
						view.setVisibility(View.GONE);
						return true;
					}
					if(colIndex == curInvEntryForm.getColumnIndex("pending"))
					{
						TextView pT = (TextView)view;
						String strQ = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("total_bill_amount"));
						String strCP = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("total_pay"));
						String pending = String.valueOf(Float.parseFloat(strQ)-Float.parseFloat(strCP));
						pT.setText(pending);
						return true;
					}
					if(colIndex == curInvEntryForm.getColumnIndex("invoice"))
					{
						TextView tInvoice = (TextView)view;
						String strInvoice = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("invoice"));
						if(strInvoice.toString().contains(","))
						{
							strInvoice = strInvoice.replace(",", ", ");
						}
						tInvoice.setText(strInvoice);
						return true;
					}
					return false;
				}
			});
			filterDialog.screen.historyList.setAdapter(filterDialog.screen.historyAdapter);
			
			filterDialog.fromDateText.addTextChangedListener(new TextWatcher() 
			{
				public void afterTextChanged(Editable s)
				{}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
			});
			
			filterDialog.screen.historyAdapter.setFilterQueryProvider(new FilterQueryProvider()
			{
				public Cursor runQuery(CharSequence strVendorPending) 
				{
					Cursor cursorPending = null; 
					// An empty search gives back the full pending list.
					if(strVendorPending == null || strVendorPending.length() == 0)
					{
						cursorPending = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending != '0.0' GROUP BY datetimee_new_from", null);
					}
					else
					{
						String strLike = "%"+strVendorPending+"%";
						// The five LIKE matches are grouped so the pending test applies to every
						// one. This search covers total_bill_amount and total_pay, where the
						// date-based searches match pending and datetimee_new.
						cursorPending = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE (vendor_name like ? OR invoice like ? OR datetimee_new_from like ? OR total_bill_amount like ? OR total_pay like ?) AND pending != '0.0' GROUP BY datetimee_new_from", new String[] {strLike, strLike, strLike, strLike, strLike});	
					}
					return cursorPending;
				}
			});
			TextView pendingCount = (TextView)filterDialog.screen.findViewById(R.id.no_of_vendors);
			// Vendors counted are distinct phone numbers having any row not stored as '0.0'.
			String strPendingCount = "SELECT * FROM Vendor_sold_details WHERE pending != '0.0' GROUP BY vendor_phoneno";
			Cursor curPendingCount = filterDialog.screen.db.rawQuery(strPendingCount, null);
			String strPC = String.valueOf(curPendingCount.getCount());
			pendingCount.setText(strPC);
			TextView pendingPaid = (TextView)filterDialog.screen.findViewById(R.id.paid_his_filter);
			// Paid is summed over every such row, not per entry time.
			String strPpaid = "SELECT SUM(pay) FROM Vendor_sold_details WHERE pending != '0.0'";
			Cursor curPaidP = filterDialog.screen.db.rawQuery(strPpaid, null);
			if(curPaidP.moveToFirst())
			{
				pendingPaid.setText(String.valueOf(curPaidP.getFloat(0)));
			}
			TextView pendingTotal = (TextView)filterDialog.screen.findViewById(R.id.total_his_filter);
			Float totBillP = 0.0f;
			float totBillSumP = 0;
			String strPTotalS = "SELECT * FROM Vendor_sold_details WHERE pending != '0.0' GROUP BY datetimee_new_from";
			Cursor curPTotalSS = filterDialog.screen.db.rawQuery(strPTotalS, null);
			if(curPTotalSS.moveToFirst())
			{
				do
				{
					String strSDT = curPTotalSS.getString(13);
					// The inner query repeats the pending test, so each entry's bill comes from
					// its first row that is itself pending.
					Cursor curPTotalSS0 = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending != '0.0' AND datetimee_new_from = ?", new String[] {strSDT});
					if(curPTotalSS0.moveToFirst())
					{
						totBillP = Float.parseFloat(curPTotalSS0.getString(9));
						totBillSumP = totBillSumP + totBillP;
					}
				}
				while(curPTotalSS.moveToNext());
			}
			pendingTotal.setText(String.valueOf(totBillSumP));
			float totalPP = Float.parseFloat(pendingTotal.getText().toString());
			float paidPP =  Float.parseFloat(pendingPaid.getText().toString());
			float totPenP = totalPP - paidPP;
			TextView pendingCost = (TextView)filterDialog.screen.findViewById(R.id.pending_his_filter);
			// The shown pending is total minus paid, both read back from the views.
			pendingCost.setText(String.valueOf(totPenP));
			dialog.dismiss();
			// Flag 4 marks the pending filter.
			filterDialog.screen.unusedFlagS0 = "4";
		}
		
		
//ZERO PENDING CHECKED		
		if(zeroPendingRadio.isChecked())
		{
			filterDialog.screen.historyList.setAdapter(null);
			// Lists entry times having a row with pending stored as '0' or '0.0'; no rewrite runs
			// here, so both texts are matched.
			Cursor curZPU = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY datetimee_new_from", null);
			String [] invEntryFromZeroPendingItem = new String[] {"from_date","from_time","vendor_name","invoice","total_bill_amount","total_pay", "pending","pending","pending","pending"};
			int [] invEntryToViewZeroPendingItem = new int [] {R.id.date_his,R.id.time_his,R.id.supplier_his,R.id.invoice_his,R.id.total_amount_his,R.id.paid_his, R.id.pending_his,R.id.inn,R.id.inn1,R.id.inn2};
			filterDialog.screen.historyAdapter = new SimpleCursorAdapter(filterDialog.screen, R.layout.inventory_indent_history_listview, curZPU, invEntryFromZeroPendingItem, invEntryToViewZeroPendingItem,0);
			filterDialog.screen.historyAdapter.setViewBinder(new ViewBinder() 
			{	
				// Same display rules as the other lists, with the same bill-minus-paid pending.
				public boolean setViewValue(View view, final Cursor curInvEntryForZPM, final int colIndex)
				{
					if (colIndex == curInvEntryForZPM.getColumnIndex("from_date"))
					{
						String stktestDate = curInvEntryForZPM.getString(curInvEntryForZPM.getColumnIndex("from_date"));
						DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
						DateFormat targetFormat = new SimpleDateFormat("dd" +" "+ "MMM" +" "+ "yyyy");
						Date date = null;
						try 
						{
							date = originalFormat.parse(stktestDate);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDate = targetFormat.format(date);
						List<String> formattedDateList = Arrays.asList(formattedDate.split(" "));
						List<String> day = formattedDateList.subList(0, 1);
						String strDay = day.toString();
						strDay = strDay.replace("[", "");
						strDay = strDay.replace("]", "");
						List<String> month = formattedDateList.subList(1, 2);
						String strMonth = month.toString();
						strMonth = strMonth.replace("[", "");
						strMonth = strMonth.replace("]", "");
						List<String> year = formattedDateList.subList(2, 3);
						String strYear = year.toString().substring(2);
						strYear = strYear.replace("[", "");
						strYear = strYear.replace("]", "");
						TextView tv = (TextView)view;
						tv.setText(strDay+" "+strMonth+" "+strYear);
						return true;
					}
					if (colIndex == curInvEntryForZPM.getColumnIndex("from_time"))
					{
						String strDateTime = curInvEntryForZPM.getString(curInvEntryForZPM.getColumnIndex("datetimee_new_from"));
						DateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmm");
						DateFormat targetFormat = new SimpleDateFormat("HH" +":"+ "mm");
						Date dTime = null;
						try 
						{
							dTime = originalFormat.parse(strDateTime);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDateTime = targetFormat.format(dTime);
						List<String> formattedDateTimeList = Arrays.asList(formattedDateTime.split(":"));
						List<String> hour = formattedDateTimeList.subList(0, 1);
						String strHour = hour.toString();
						strHour = strHour.replace("[", "");
						strHour = strHour.replace("]", "");
						List<String> minute = formattedDateTimeList.subList(1, 2);
						String strMinute = minute.toString();
						strMinute = strMinute.replace("[", "");
						strMinute = strMinute.replace("]", "");
						TextView stkTime = (TextView)view;
						stkTime.setText(strHour+":"+strMinute);
						return true;		
					}
					if(colIndex == curInvEntryForZPM.getColumnIndex("total_pay"))
					{
						view.setVisibility(View.GONE);
						return true;
					}
					if(colIndex == curInvEntryForZPM.getColumnIndex("pending"))
					{
						TextView pT = (TextView)view;
						String strQ = curInvEntryForZPM.getString(curInvEntryForZPM.getColumnIndex("total_bill_amount"));
						String strCP = curInvEntryForZPM.getString(curInvEntryForZPM.getColumnIndex("total_pay"));
						String pending = String.valueOf(Float.parseFloat(strQ)-Float.parseFloat(strCP));
						pT.setText(pending);
						return true;
					}
					if(colIndex == curInvEntryForZPM.getColumnIndex("invoice"))
					{
						TextView tInvoice = (TextView)view;
						String strInvoice = curInvEntryForZPM.getString(curInvEntryForZPM.getColumnIndex("invoice"));
						if(strInvoice.toString().contains(","))
						{
							strInvoice = strInvoice.replace(",", ", ");
						}
						tInvoice.setText(strInvoice);
						return true;
					}
					return false;
				}
			});
			filterDialog.screen.historyList.setAdapter(filterDialog.screen.historyAdapter);
			
			filterDialog.fromDateText.addTextChangedListener(new TextWatcher() 
			{
				public void afterTextChanged(Editable s) 
				{}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
			});
			
			filterDialog.screen.historyAdapter.setFilterQueryProvider(new FilterQueryProvider()
			{
				public Cursor runQuery(CharSequence strVendorZeroPending) 
				{
					Cursor cursorZeroPending = null;
					if(strVendorZeroPending == null || strVendorZeroPending.length() == 0)
					{
						// An empty search reloads the zero-pending list.
						cursorZeroPending = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY datetimee_new_from",null);
					}
					else
					{
						String strLike = "%"+strVendorZeroPending+"%";
						// The zero-pending pair is grouped in parentheses.
						cursorZeroPending = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE (vendor_name like ? OR invoice like ? OR datetimee_new_from like ? OR total_bill_amount like ? OR total_pay like ?) AND (pending = '0' OR pending = '0.0') GROUP BY datetimee_new_from", new String[] {strLike, strLike, strLike, strLike, strLike});
					}
					return cursorZeroPending;
				}
			});
			TextView zeroPendingCount = (TextView)filterDialog.screen.findViewById(R.id.no_of_vendors);
			// Without parentheses the filter is just the two pending texts ORed; grouping by
			// vendor_phoneno then counts distinct phone numbers among them.
			String strZeroPendingCount = "SELECT * FROM Vendor_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY vendor_phoneno";
			Cursor curZeroPendingCount = filterDialog.screen.db.rawQuery(strZeroPendingCount, null);
			String strPZC = String.valueOf(curZeroPendingCount.getCount());
			zeroPendingCount.setText(strPZC);
			TextView zeroPending0Paid = (TextView)filterDialog.screen.findViewById(R.id.paid_his_filter);
			// Paid is summed over every zero-pending row.
			String strZPpaid = "SELECT SUM(pay) FROM Vendor_sold_details WHERE pending = '0' OR pending = '0.0'";
			Cursor curZeroPaidP = filterDialog.screen.db.rawQuery(strZPpaid, null);
			if(curZeroPaidP.moveToFirst())
			{
				zeroPending0Paid.setText(String.valueOf(curZeroPaidP.getFloat(0)));
			}
			TextView zeroPendingTotal = (TextView)filterDialog.screen.findViewById(R.id.total_his_filter);
			Float totBillZP = 0.0f;
			float totBillSumZP = 0;
			String strZPTotalS = "SELECT * FROM Vendor_sold_details WHERE pending = '0' OR pending = '0.0' GROUP BY datetimee_new_from";
			Cursor curZPTotalSS = filterDialog.screen.db.rawQuery(strZPTotalS, null);
			if(curZPTotalSS.moveToFirst())
			{
				do
				{
					String strSDT = curZPTotalSS.getString(13);
					// The inner query repeats the zero-pending test, so each bill comes from a
					// matching row of that entry time.
					Cursor curZPTotalSS0 = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE (pending = '0' OR pending = '0.0') AND datetimee_new_from = ?", new String[] {strSDT});
					if(curZPTotalSS0.moveToFirst())
					{
						totBillZP = Float.parseFloat(curZPTotalSS0.getString(9));
						totBillSumZP = totBillSumZP + totBillZP;
					}
				}
				while(curZPTotalSS.moveToNext());
			}
			zeroPendingTotal.setText(String.valueOf(totBillSumZP));
			float totalPZP = Float.parseFloat(zeroPendingTotal.getText().toString());
			float paidPZP =  Float.parseFloat(zeroPending0Paid.getText().toString());
			float totPenZP = totalPZP - paidPZP;
			TextView zeroPendingCost = (TextView)filterDialog.screen.findViewById(R.id.pending_his_filter);
			// The shown pending is total minus paid, read back from the views.
			zeroPendingCost.setText(String.valueOf(totPenZP));
			dialog.dismiss();
			// Flag 5 marks the zero-pending filter.
			filterDialog.screen.unusedFlagS0 = "5";
		}
		
		
//OVERDUE CHECKED			
		if(overdueRadio.isChecked())
		{
			filterDialog.screen.historyList.setAdapter(null);
			SimpleDateFormat sdfOverdue = new SimpleDateFormat("yyyyMMdd");
			// Today's date as yyyyMMdd, fixed at click time. Being final, the same value serves
			// every later search, even one run after midnight.
			final String strPrintDate = sdfOverdue.format(new Date());
			// Due values are compared as text with today's eight digits. A value with the same
			// yyyyMMdd prefix and more characters compares greater, so only strictly earlier dates
			// count as overdue, and rows with pending stored as '0' or '0.0' are left out.
			Cursor curInvEntryO = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_due < '"+strPrintDate+"' AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from", null);
			String [] invEntryFrom = new String[] {"from_date","from_time","vendor_name","invoice","total_bill_amount","total_pay", "pending","pending","pending","pending"};
			int [] invEntryToView = new int [] {R.id.date_his,R.id.time_his,R.id.supplier_his,R.id.invoice_his,R.id.total_amount_his,R.id.paid_his, R.id.pending_his,R.id.inn,R.id.inn1,R.id.inn2};
			filterDialog.screen.historyAdapter = new SimpleCursorAdapter(filterDialog.screen, R.layout.inventory_indent_history_listview, curInvEntryO, invEntryFrom, invEntryToView,0);
			filterDialog.screen.historyAdapter.setViewBinder(new ViewBinder() 
			{	
				// Same display rules as the other lists, with pending shown as bill minus paid.
				public boolean setViewValue(View view, final Cursor curInvEntryForm, final int colIndex)
				{
					if (colIndex == curInvEntryForm.getColumnIndex("from_date"))
					{
						String stktestDate = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("from_date"));
						DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
						DateFormat targetFormat = new SimpleDateFormat("dd" +" "+ "MMM" +" "+ "yyyy");
						Date date = null;
						try 
						{
							date = originalFormat.parse(stktestDate);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDate = targetFormat.format(date);
						List<String> formattedDateList = Arrays.asList(formattedDate.split(" "));
						List<String> day = formattedDateList.subList(0, 1);
						String strDay = day.toString();
						strDay = strDay.replace("[", "");
						strDay = strDay.replace("]", "");
						List<String> month = formattedDateList.subList(1, 2);
						String strMonth = month.toString();
						strMonth = strMonth.replace("[", "");
						strMonth = strMonth.replace("]", "");
						List<String> year = formattedDateList.subList(2, 3);
						String strYear = year.toString().substring(2);
						strYear = strYear.replace("[", "");
						strYear = strYear.replace("]", "");
						TextView tv = (TextView)view;
						tv.setText(strDay+" "+strMonth+" "+strYear);
						return true;
					}
					if (colIndex == curInvEntryForm.getColumnIndex("from_time"))
					{
						String strDateTime = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("datetimee_new_from"));
						DateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmm");
						DateFormat targetFormat = new SimpleDateFormat("HH" +":"+ "mm");
						Date dTime = null;
						try 
						{
							dTime = originalFormat.parse(strDateTime);
						} 
						catch (ParseException e)
						{
							e.printStackTrace();
						}
						String formattedDateTime = targetFormat.format(dTime);
						List<String> formattedDateTimeList = Arrays.asList(formattedDateTime.split(":"));
						List<String> hour = formattedDateTimeList.subList(0, 1);
						String strHour = hour.toString();
						strHour = strHour.replace("[", "");
						strHour = strHour.replace("]", "");
						List<String> minute = formattedDateTimeList.subList(1, 2);
						String strMinute = minute.toString();
						strMinute = strMinute.replace("[", "");
						strMinute = strMinute.replace("]", "");
						TextView stkTime = (TextView)view;
						stkTime.setText(strHour+":"+strMinute);
						return true;		
					}
					if(colIndex == curInvEntryForm.getColumnIndex("total_pay"))
					{
						view.setVisibility(View.GONE);
						return true;
					}
					if(colIndex == curInvEntryForm.getColumnIndex("pending"))
					{
						TextView pT = (TextView)view;
						String strQ = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("total_bill_amount"));
						String strCP = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("total_pay"));
						String pending = String.valueOf(Float.parseFloat(strQ)-Float.parseFloat(strCP));
						pT.setText(pending);
						return true;
					}
					if(colIndex == curInvEntryForm.getColumnIndex("invoice"))
					{
						TextView tInvoice = (TextView)view;
						String strInvoice = curInvEntryForm.getString(curInvEntryForm.getColumnIndex("invoice"));
						if(strInvoice.toString().contains(","))
						{
							strInvoice = strInvoice.replace(",", ", ");
						}
						tInvoice.setText(strInvoice);
						return true;
					}
					return false;
				}
			});
			filterDialog.screen.historyList.setAdapter(filterDialog.screen.historyAdapter);
			
			filterDialog.fromDateText.addTextChangedListener(new TextWatcher() 
			{
				public void afterTextChanged(Editable s)
				{}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
			});
			
			filterDialog.screen.historyAdapter.setFilterQueryProvider(new FilterQueryProvider()
			{
				public Cursor runQuery(CharSequence strOverdueStock) 
				{
					Cursor cursorOverdue = null;
					if(strOverdueStock == null || strOverdueStock.length() == 0)
					{
						 // An empty search reloads the overdue list with the same today value.
						 cursorOverdue = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_due < '"+strPrintDate+"' AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from", null);
					}
					else
					{
						String strLike = "%"+strOverdueStock+"%";
						// Search within overdue keeps the list's tests: due before today and
						// pending other than '0' and '0.0'.
						cursorOverdue = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE (vendor_name like ? OR invoice like ? OR datetimee_new_from like ? OR total_bill_amount like ? OR total_pay like ?) AND datetimee_new_due < ? AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from", new String[] {strLike, strLike, strLike, strLike, strLike, strPrintDate});
					}
					return cursorOverdue;
				}
			});
			TextView overdueCount = (TextView)filterDialog.screen.findViewById(R.id.no_of_vendors);
			// The count is the number of distinct phone numbers with an overdue row that is not
			// settled.
			String strOverdueCount = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_due < '"+strPrintDate+"' AND pending != '0' AND pending != '0.0' GROUP BY vendor_phoneno";
			Cursor curOverdueCount = filterDialog.screen.db.rawQuery(strOverdueCount, null);
			String strODC = String.valueOf(curOverdueCount.getCount());
			overdueCount.setText(strODC);
			TextView overduePaid = (TextView)filterDialog.screen.findViewById(R.id.paid_his_filter);
			// Paid is summed over every overdue row that is not settled.
			String strOpaid = "SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_due < '"+strPrintDate+"' AND pending != '0' AND pending != '0.0'";
			Cursor curOPaidP = filterDialog.screen.db.rawQuery(strOpaid, null);
			if(curOPaidP.moveToFirst())
			{
				overduePaid.setText(String.valueOf(curOPaidP.getFloat(0)));
			}
			TextView overdueTotal = (TextView)filterDialog.screen.findViewById(R.id.total_his_filter);
			Float totBillO = 0.0f;
			float totBillSumO = 0;
			String strOTotalS = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_due < '"+strPrintDate+"' AND pending != '0' AND pending != '0.0' GROUP BY datetimee_new_from";
			Cursor curOTotalSS = filterDialog.screen.db.rawQuery(strOTotalS, null);
			if(curOTotalSS.moveToFirst())
			{
				do
				{
					String strSDT = curOTotalSS.getString(13);
					// The inner query binds today and the entry time and repeats the overdue
					// tests, so each bill comes from a matching row.
					Cursor curOTotalSS0 = filterDialog.screen.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_due < ? AND pending != '0' AND pending != '0.0' AND datetimee_new_from = ?", new String[] {strPrintDate, strSDT});
					if(curOTotalSS0.moveToFirst())
					{
						totBillO = Float.parseFloat(curOTotalSS0.getString(9));
						totBillSumO = totBillSumO + totBillO;
					}
				}
				while(curOTotalSS.moveToNext());
			}
			overdueTotal.setText(String.valueOf(totBillSumO));
			float totalPO = Float.parseFloat(overdueTotal.getText().toString());
			float paidPO =  Float.parseFloat(overduePaid.getText().toString());
			float totPenO = totalPO - paidPO;
			TextView overdueCost = (TextView)filterDialog.screen.findViewById(R.id.pending_his_filter);
			// The shown pending is total minus paid, read back from the two views.
			overdueCost.setText(String.valueOf(totPenO));
			dialog.dismiss();
			// Flag 6 marks the overdue filter.
			filterDialog.screen.unusedFlagS0 = "6";
		}
		
	}
}
