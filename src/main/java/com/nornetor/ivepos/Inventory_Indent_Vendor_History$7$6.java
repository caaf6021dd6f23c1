/*
 * Handles the confirm click of a vendor history filter dialog: the checked radio button decides
 * which Vendor_sold_details rows, for the activity's vendorName and vendorPhone, the history list
 * shows. The six branches are separate if blocks tested in order, and each one runs when its
 * button is checked. Each branch builds a fresh SimpleCursorAdapter with the same ten-column
 * mapping and stores it in the activity's historyAdapter. It then attaches a nested view binder, a
 * search-box watcher and a filter query provider, writes paid, total and pending summary figures,
 * dismisses the dialog and records a code from "1" to "6" in defaultFlag. The today and custom
 * branches first build string bounds from a compact date plus a 24-hour time, and those bounds
 * limit datetimee_new_from. All state it reads or changes lives on parent.activity, apart from the
 * values captured when the listener is built.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Click listener built with the dialog's widgets and the date and time strings worked out when the
 * dialog was set up. Those values are fixed at construction, so a click reads them as they stood
 * then, not the clock at click time.
 */
class Inventory_Indent_Vendor_History$7$6 implements View.OnClickListener {
	/**
	 * Enclosing listener; its activity field reaches the database, views, adapter and defaultFlag,
	 * and its searchBox receives the text watchers added below.
	 */
	final Inventory_Indent_Vendor_History$7 parent;
	final Inventory_Indent_Vendor_History$7 this$1;
	final RadioButton todayRadio;
	/**
	 * Today's date in the compact form written into fromDateCompact and toDateCompact, the same
	 * slots that get the yyyyMMdd strings built from previousDay and nextDay.
	 */
	final String todayCompact;
	/**
	 * Today's date in the display form, paired with the dd MMM yyyy strings built from previousDay
	 * and nextDay.
	 */
	final String todayDisplay;
	/**
	 * Clock time parsed with the pattern HH:mm in the past-midnight check, so it must be in that
	 * form or the check throws ParseException.
	 */
	final String currentTime;
	/**
	 * Formatted only in the past-midnight case, where it becomes the start of the range for times
	 * after midnight.
	 */
	final Date previousDay;
	/**
	 * Formatted only in the past-midnight case, where it becomes the end of the range for times
	 * from opening to late evening.
	 */
	final Date nextDay;
	final Dialog dialog;
	final RadioButton customRadio;
	final RadioButton allRadio;
	final RadioButton pendingRadio;
	final RadioButton paidRadio;
	final RadioButton overdueRadio;

	/**
	 * Only stores the captured references; no view or database work happens until onClick.
	 */
	Inventory_Indent_Vendor_History$7$6(Inventory_Indent_Vendor_History$7 parent, RadioButton todayRadio, String todayCompact, String todayDisplay, String currentTime, Date previousDay, Date nextDay, Dialog dialog, RadioButton customRadio, RadioButton allRadio, RadioButton pendingRadio, RadioButton paidRadio, RadioButton overdueRadio) {
		this.parent = parent;
		this.this$1 = parent;
		this.todayRadio = todayRadio;
		this.todayCompact = todayCompact;
		this.todayDisplay = todayDisplay;
		this.currentTime = currentTime;
		this.previousDay = previousDay;
		this.nextDay = nextDay;
		this.dialog = dialog;
		this.customRadio = customRadio;
		this.allRadio = allRadio;
		this.pendingRadio = pendingRadio;
		this.paidRadio = paidRadio;
		this.overdueRadio = overdueRadio;
	}

	/**
	 * Runs every branch whose radio button is checked. Each branch replaces the list adapter,
	 * recomputes the three summary views from its own queries and closes the dialog, so the
	 * figures always match the filter last applied.
	 */
	@Override
	public void onClick(View view) {
		boolean inLateShift;
		String[] columns;
		int[] viewIds;
		Cursor cursor;
		// Today filter: the range starts as today to today, and is widened over two calendar days
		// when working hours close on the following day.
		if(todayRadio.isChecked()) {
			parent.activity.fromDateCompact.setText(todayCompact);
			parent.activity.toDateCompact.setText(todayCompact);
			parent.activity.fromDateDisplay.setText(todayDisplay);
			parent.activity.toDateDisplay.setText(todayDisplay);
			String hoursQuery = "SELECT * FROM Working_hours";
			// Only the first Working_hours row is read. Column 2 holds the opening display time, 3
			// the closing-day marker, 4 the closing display time, and 5 and 6 the opening and
			// closing times in 24-hour form.
			Cursor hoursCursor = parent.activity.db.rawQuery(hoursQuery, null);
			// With no Working_hours row, fromDateTime and toDateTime are not rewritten, and the
			// queries below use whatever text they held before.
			if (hoursCursor.moveToFirst()) {
				String openTime = hoursCursor.getString(2);
				String closeTime = hoursCursor.getString(4);
				String openTime24 = hoursCursor.getString(5);
				String closeTime24 = hoursCursor.getString(6);
				String closeDay = hoursCursor.getString(3);
				parent.activity.fromDayHidden.setText(openTime24);
				parent.activity.fromDayVisible.setText(openTime);
				parent.activity.toDayHidden.setText(closeTime24);
				parent.activity.toDayVisible.setText(closeTime);
				// Working hours run past midnight: pick the business day the current time belongs to
				if (closeDay.toString().equals("Tomorrow")) {
					try {
						// Parsing with "HH:mm" alone puts every time on the same epoch day. So the
						// comparisons below use time of day only. The add(Calendar.DATE, 1) calls move a value
						// to the next calendar day on that base.
						SimpleDateFormat openFormat = new SimpleDateFormat("HH:mm");
						Date openDate = openFormat.parse(openTime24);
						Calendar openCalendar = Calendar.getInstance();
						openCalendar.add(Calendar.DAY_OF_YEAR, 0);
						openCalendar.setTime(openDate);
						SimpleDateFormat endOfDayFormat = new SimpleDateFormat("HH:mm");
						// Exclusive upper limit of the evening window on the first epoch day,
						// paired with the opening time as its lower limit.
						Date endOfDayDate = endOfDayFormat.parse("23:59");
						Calendar endOfDayCalendar = Calendar.getInstance();
						endOfDayCalendar.setTime(endOfDayDate);
						SimpleDateFormat midnightFormat = new SimpleDateFormat("HH:mm");
						Date midnightDate = midnightFormat.parse("00:00");
						Calendar midnightCalendar = Calendar.getInstance();
						midnightCalendar.setTime(midnightDate);
						// This moves midnight to the start of the second
						// epoch day, so after-midnight times can be compared against it.
						midnightCalendar.add(Calendar.DATE, 1);
						SimpleDateFormat nextOpenFormat = new SimpleDateFormat("HH:mm");
						Date nextOpenDate = nextOpenFormat.parse(openTime24);
						Calendar nextOpenCalendar = Calendar.getInstance();
						nextOpenCalendar.setTime(nextOpenDate);
						// Opening time on the second epoch day; it closes the after-midnight
						// window, so that window runs from midnight until the next opening.
						nextOpenCalendar.add(Calendar.DATE, 1);
						SimpleDateFormat nowFormat = new SimpleDateFormat("HH:mm");
						Date nowDate = nowFormat.parse(currentTime);
						Calendar nowCalendar = Calendar.getInstance();
						nowCalendar.setTime(nowDate);
						SimpleDateFormat nextNowFormat = new SimpleDateFormat("HH:mm");
						Date nextNowDate = nextNowFormat.parse(currentTime);
						Calendar nextNowCalendar = Calendar.getInstance();
						nextNowCalendar.setTime(nextNowDate);
						nextNowCalendar.add(Calendar.DATE, 1);
						// now and nextNow are the same clock time placed on the first and second
						// epoch day, so one value tests the evening window and the other the
						// after-midnight window.
						Date now = nowCalendar.getTime();
						Date nextNow = nextNowCalendar.getTime();
						// Example with opening 18:00: at 20:30 the first test holds, and at 01:15
						// nextNow lies between day-two midnight and day-two 18:00, so the second
						// holds. Any time before opening also passes the second test, for example
						// 10:00. The else path is reached only at the exact minutes 18:00, 23:59
						// and 00:00, because after and before are strict.
						if ((now.after(openCalendar.getTime()) && now.before(endOfDayCalendar.getTime())) || (nextNow.after(midnightCalendar.getTime()) && nextNow.before(nextOpenCalendar.getTime()))) {
							inLateShift = true;
							System.out.println(inLateShift);
							String previousDisplay = new SimpleDateFormat("dd MMM yyyy")
									.format(previousDay);
							String previousCompact = new SimpleDateFormat("yyyyMMdd")
									.format(previousDay);
							String nextDisplay = new SimpleDateFormat("dd MMM yyyy")
									.format(nextDay);
							String nextCompact = new SimpleDateFormat("yyyyMMdd")
									.format(nextDay);
							// Evening case: the business day began today and ends on the next
							// calendar day.
							if ((now.after(openCalendar.getTime()) && now.before(endOfDayCalendar.getTime()))) {
								parent.activity.fromDateDisplay.setText(todayDisplay);
								parent.activity.toDateDisplay.setText(nextDisplay);
								parent.activity.fromDateCompact.setText(todayCompact);
								parent.activity.toDateCompact.setText(nextCompact);
							}
							// After-midnight case: the business day began on the previous calendar
							// day. Both tests can't hold together, since the first needs the time
							// after opening and the second needs it before.
							if ((nextNow.after(midnightCalendar.getTime()) && nextNow.before(nextOpenCalendar.getTime()))) {
								parent.activity.fromDateDisplay.setText(previousDisplay);
								parent.activity.toDateDisplay.setText(todayDisplay);
								parent.activity.fromDateCompact.setText(previousCompact);
								parent.activity.toDateCompact.setText(todayCompact);
							}
						} else {
							// Boundary minutes fall back to a range running from today to the next
							// day.
							String nextDisplay = new SimpleDateFormat("dd MMM yyyy")
									.format(nextDay);
							String nextCompact = new SimpleDateFormat("yyyyMMdd")
									.format(nextDay);
							parent.activity.fromDateDisplay.setText(todayDisplay);
							parent.activity.toDateDisplay.setText(nextDisplay);
							parent.activity.fromDateCompact.setText(todayCompact);
							parent.activity.toDateCompact.setText(nextCompact);
						}
					} catch (ParseException e) {
						// On a parse failure the range stays at the today-to-today values written
						// at the start of this branch.
						e.printStackTrace();
					}
				}

				// Removes the colon so the time can follow the compact date directly, for example
				// 18:00 becomes 1800.
				if (openTime24.toString().contains(":")) {
					openTime24 = openTime24.replace(":", "");
				}

				if (closeTime24.toString().contains(":")) {
					closeTime24 = closeTime24.replace(":", "");
				}

				// Reads back whichever compact dates the branch above settled on, then strips
				// spaces so the bound is one unbroken string.
				String fromCompact = parent.activity.fromDateCompact.getText().toString();
				String toCompact = parent.activity.toDateCompact.getText().toString();
				if (fromCompact.toString().contains(" ")) {
					fromCompact = fromCompact.replace(" ", "");
				}

				if (toCompact.toString().contains(" ")) {
					toCompact = toCompact.replace(" ", "");
				}

				// Bounds become the compact date followed by the four-digit time, for example the
				// yyyyMMdd string plus 1800 gives a 12-character value compared against
				// datetimee_new_from.
				parent.activity.fromDateTime.setText(fromCompact + openTime24);
				parent.activity.toDateTime.setText(toCompact + closeTime24);
			}

			hoursCursor.close();
			// Detaches the old adapter before a new one is built over the new cursor.
			parent.activity.historyList.setAdapter(null);
			// GROUP BY datetimee_new_from collapses rows that share one entry timestamp into a
			// single list row.
			String listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from";
			cursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone), parent.activity.fromDateTime.getText().toString(), parent.activity.toDateTime.getText().toString()});
			// SimpleCursorAdapter binds each column to the view id at the same position, so
			// pending feeds the last four ids. The binder set below is consulted for each view
			// before the default text binding.
			columns = new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"};
			viewIds = new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2};
			parent.activity.historyAdapter = new SimpleCursorAdapter(parent.activity, R.layout.inventory_indent_history_listview, cursor, columns, viewIds, 0);
			parent.activity.historyAdapter.setViewBinder(new Inventory_Indent_Vendor_History$7$6$1(this));
			parent.activity.historyList.setAdapter(parent.activity.historyAdapter);
			// The nested watcher and filter provider receive this listener so they can reach the
			// same activity, vendor and views.
			parent.searchBox.addTextChangedListener(new Inventory_Indent_Vendor_History$7$6$2(this));
			parent.activity.historyAdapter.setFilterQueryProvider(new Inventory_Indent_Vendor_History$7$6$3(this));
			String fromDate = parent.activity.fromDateTime.getText().toString();
			String toDate = parent.activity.toDateTime.getText().toString();
			// Paid figure: SUM(pay) over every matching row, not one row per timestamp.
			String sumQuery = "SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? AND vendor_name = ? AND vendor_phoneno = ?";
			Cursor sumCursor = parent.activity.db.rawQuery(sumQuery, new String[]{fromDate, toDate, String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			TextView paidView = (TextView) parent.activity.findViewById(R.id.paid_his_filter);
			float pendingAmount;
			// An aggregate query yields one row, so moveToFirst succeeds even when no rows match
			// the range.
			if (sumCursor.moveToFirst()) {
				float paidAmount = sumCursor.getFloat(0);
				String paidText = String.valueOf(paidAmount);
				paidView.setText(paidText);
			}

			TextView totalView = (TextView) parent.activity.findViewById(R.id.total_his_filter);
			// Same grouped rows as the list; each group's timestamp is used to fetch a single bill
			// amount.
			String groupQuery = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? AND vendor_name = ? AND vendor_phoneno = ? GROUP BY datetimee_new_from";
			Cursor groupCursor = parent.activity.db.rawQuery(groupQuery, new String[]{parent.activity.fromDateTime.getText().toString(), parent.activity.toDateTime.getText().toString(), String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			float totalAmount = 0.0F;
			if (groupCursor.moveToFirst()) {
				do {
					// Column 13 holds the datetimee_new_from value that the next query matches on.
					String entryTime = groupCursor.getString(13);
					String entryQuery = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? ";
					// Only the first row for each timestamp is read, so an entry stored over
					// several rows adds its bill amount once. Example: three rows at one
					// timestamp, each with 500 in column 9, add 500 to the total, while SUM(pay)
					// adds the pay of all three rows.
					Cursor entryCursor = parent.activity.db.rawQuery(entryQuery, new String[]{String.valueOf(entryTime), String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
					if (entryCursor.moveToFirst()) {
						String billAmountText = entryCursor.getString(9);
						// Column 9 must hold numeric text: a non-numeric value throws
						// NumberFormatException and a null throws NullPointerException, which ends
						// the click handling.
						float billAmount = Float.parseFloat(billAmountText);
						totalAmount += billAmount;
					}
					entryCursor.close();
				} while (groupCursor.moveToNext());
			}

			String totalText = String.valueOf(totalAmount);
			totalView.setText(totalText);
			// Pending is the total minus the paid figure, parsed back from the views' text.
			// Example: a total of "1500.0" and paid of "900.0" give "600.0".
			pendingAmount = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
			String pendingText = String.valueOf(pendingAmount);
			TextView pendingView = (TextView) parent.activity.findViewById(R.id.pending_his_filter);
			pendingView.setText(pendingText);
			dialog.dismiss();
			// Records which filter was applied last.
			parent.activity.defaultFlag = "1";
		}

		if (customRadio.isChecked()) {

			// fromDateText and toDateText hold the picked compact dates. fromDateLabel and toDateLabel
			// hold their display forms. openDfTime24 and closeDfTime24 hold the HH:mm-style hour
			// values.
			String customFromCompact = parent.activity.fromDateText.getText().toString();
			// The custom range uses dates picked in the dialog instead of working out the business
			// day.
			String customToCompact = parent.activity.toDateText.getText().toString();

			if (customFromCompact.toString().contains(" ")) {
				customFromCompact = customFromCompact.replace(" ", "");
			}

			if (customToCompact.toString().contains(" ")) {
				customToCompact = customToCompact.replace(" ", "");
			}

			String openTime24 = parent.activity.openDfTime24.getText().toString();
			String closeTime24 = parent.activity.closeDfTime24.getText().toString();

			// The bounds are the space-free compact dates joined with the time text read from the
			// views. The queries below use these custom fields, not fromDateTime and toDateTime.
			parent.activity.customFromDate.setText(customFromCompact + openTime24);
			parent.activity.customToDate.setText(customToCompact + closeTime24);

			// Copies the picked dates and times into the same header views the today branch fills,
			// so the shown range matches the query.
			parent.activity.fromDateCompact.setText(parent.activity.fromDateText.getText().toString());
			parent.activity.fromDateDisplay.setText(parent.activity.fromDateLabel.getText().toString());
			parent.activity.toDateCompact.setText(parent.activity.toDateText.getText().toString());
			parent.activity.toDateDisplay.setText(parent.activity.toDateLabel.getText().toString());

			parent.activity.fromDayHidden.setText(parent.activity.openDfTime24.getText().toString());
			parent.activity.fromDayVisible.setText(parent.activity.openDfTime.getText().toString());
			parent.activity.toDayHidden.setText(parent.activity.closeDfTime24.getText().toString());
			parent.activity.toDayVisible.setText(parent.activity.closeDfTime.getText().toString());

			parent.activity.historyList.setAdapter(null);
			String listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_from >= ? AND datetimee_new_from <= ? GROUP BY datetimee_new_from";
			// Same grouped list query as the today filter, bounded by customFromDate and
			// customToDate.
			cursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone), parent.activity.customFromDate.getText().toString(), parent.activity.customToDate.getText().toString()});
			String[] customColumns = new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"};
			int[] customViewIds = new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2};
			parent.activity.historyAdapter = new SimpleCursorAdapter(parent.activity, R.layout.inventory_indent_history_listview, cursor, customColumns, customViewIds, 0);
			parent.activity.historyAdapter.setViewBinder(new Inventory_Indent_Vendor_History$7$6$4(this));
			parent.activity.historyList.setAdapter(parent.activity.historyAdapter);
			parent.searchBox.addTextChangedListener(new Inventory_Indent_Vendor_History$7$6$5(this));
			parent.activity.historyAdapter.setFilterQueryProvider(new Inventory_Indent_Vendor_History$7$6$6(this));
			String fromDate = parent.activity.customFromDate.getText().toString();
			String toDate = parent.activity.customToDate.getText().toString();
			String sumQuery = "SELECT SUM(pay) FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? AND vendor_name = ? AND vendor_phoneno = ?";
			// Paid figure over every row in the custom range, not one row per timestamp.
			Cursor sumCursor = parent.activity.db.rawQuery(sumQuery, new String[]{fromDate, toDate, String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			TextView paidView = (TextView) parent.activity.findViewById(R.id.paid_his_filter);
			float pendingAmount;
			String totalText;
			if (sumCursor.moveToFirst()) {
				float paidAmount = sumCursor.getFloat(0);
				String paidText = String.valueOf(paidAmount);
				paidView.setText(paidText);
			}

			TextView totalView = (TextView) parent.activity.findViewById(R.id.total_his_filter);
			String groupQuery = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from >= ? AND datetimee_new_from <= ? AND vendor_name = ? AND vendor_phoneno = ? GROUP BY datetimee_new_from";
			// Total comes from one bill amount per distinct timestamp, as in the today branch.
			Cursor groupCursor = parent.activity.db.rawQuery(groupQuery, new String[]{parent.activity.customFromDate.getText().toString(), parent.activity.customToDate.getText().toString(), String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			float totalAmount = 0.0F;
			if (groupCursor.moveToFirst()) {
				do {
					String entryTime = groupCursor.getString(13);
					String entryQuery = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? ";
					Cursor entryCursor = parent.activity.db.rawQuery(entryQuery, new String[]{String.valueOf(entryTime), String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
					if (entryCursor.moveToFirst()) {
						// totalText briefly holds each row's bill amount and is overwritten with
						// the final total after the loop.
						totalText = entryCursor.getString(9);
						float billAmount = Float.parseFloat(totalText);
						totalAmount += billAmount;
					}
					entryCursor.close();
				} while (groupCursor.moveToNext());
			}

			totalText = String.valueOf(totalAmount);
			totalView.setText(totalText);
			// Pending equals total minus paid, both parsed from the text just written to the
			// views.
			pendingAmount = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
			String pendingText = String.valueOf(pendingAmount);
			TextView pendingView = (TextView) parent.activity.findViewById(R.id.pending_his_filter);
			pendingView.setText(pendingText);
			dialog.dismiss();
			// Code for the custom filter.
			parent.activity.defaultFlag = "2";
		}

		// All-records filter: no date bound on the list or on the sums.
		if (allRadio.isChecked()) {
			// This query has no vendor filter, so the header labels come from the table as a
			// whole. The first grouped row supplies the start date from column 11 and the start
			// time from column 10.
			String rangeQuery = "SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from";
			Cursor firstCursor = parent.activity.db.rawQuery(rangeQuery, null);
			if (firstCursor.moveToFirst()) {
				String firstDate = firstCursor.getString(11);
				String firstTime = firstCursor.getString(10);
				parent.activity.fromDateDisplay.setText(firstDate);
				parent.activity.fromDayVisible.setText(firstTime);
			}

			// A second cursor over the same query is moved to its last row for the end labels.
			rangeQuery = "SELECT * FROM Vendor_sold_details GROUP BY datetimee_new_from";
			Cursor lastCursor = parent.activity.db.rawQuery(rangeQuery, null);
			if (lastCursor.moveToLast()) {
				String lastDate = lastCursor.getString(11);
				String lastTime = lastCursor.getString(10);
				parent.activity.toDateDisplay.setText(lastDate);
				parent.activity.toDayVisible.setText(lastTime);
			}

			// Lists every grouped entry for this vendor, whatever its date.
			parent.activity.historyList.setAdapter(null);
			String listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? GROUP BY datetimee_new_from";
			Cursor listCursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			String[] allColumns = new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"};
			int[] allViewIds = new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2};
			parent.activity.historyAdapter = new SimpleCursorAdapter(parent.activity, R.layout.inventory_indent_history_listview, listCursor, allColumns, allViewIds, 0);
			parent.activity.historyAdapter.setViewBinder(new Inventory_Indent_Vendor_History$7$6$7(this));
			parent.activity.historyList.setAdapter(parent.activity.historyAdapter);
			parent.searchBox.addTextChangedListener(new Inventory_Indent_Vendor_History$7$6$8(this));
			parent.activity.historyAdapter.setFilterQueryProvider(new Inventory_Indent_Vendor_History$7$6$9(this));
			// Paid figure covers every row for the vendor.
			String sumQuery = "SELECT SUM(pay) FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ?";
			Cursor sumCursor = parent.activity.db.rawQuery(sumQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			TextView paidView = (TextView) parent.activity.findViewById(R.id.paid_his_filter);
			float amount;
			String amountText;
			if (sumCursor.moveToFirst()) {
				amount = sumCursor.getFloat(0);
				amountText = String.valueOf(amount);
				paidView.setText(amountText);
			}

			TextView totalView = (TextView) parent.activity.findViewById(R.id.total_his_filter);
			listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? GROUP BY datetimee_new_from";
			// Total takes one bill amount per distinct timestamp of this vendor.
			Cursor groupCursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			float totalAmount = 0.0F;
			if (groupCursor.moveToFirst()) {
				do {
					String entryTime = groupCursor.getString(13);
					String entryQuery = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? ";
					Cursor entryCursor = parent.activity.db.rawQuery(entryQuery, new String[]{String.valueOf(entryTime), String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
					if (entryCursor.moveToFirst()) {
						// amountText is reused here for each bill amount before it carries the
						// total.
						amountText = entryCursor.getString(9);
						float billAmount = Float.parseFloat(amountText);
						totalAmount += billAmount;
					}
					entryCursor.close();
				} while (groupCursor.moveToNext());
			}

			amountText = String.valueOf(totalAmount);
			totalView.setText(amountText);
			// amount is reused to hold pending, total minus paid.
			amount = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
			String pendingText = String.valueOf(amount);
			TextView pendingView = (TextView) parent.activity.findViewById(R.id.pending_his_filter);
			pendingView.setText(pendingText);
			dialog.dismiss();
			// Code for the all-records filter.
			parent.activity.defaultFlag = "3";
		}

		// Pending filter: stored settled values are first normalised so that a single != '0.0'
		// test can exclude them.
		if (pendingRadio.isChecked()) {

			// Normalise settled entries to "0.0" through the sync provider
			cursor = parent.activity.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE pending = \'0.0\' OR pending = \'0\'", (String[]) null);
			if (cursor.moveToFirst()) {
				do {
					String pendingValue = cursor.getString(16);
					String entryTime = cursor.getString(13);
					if (pendingValue.toString().equals("0.0") || pendingValue.toString().equals("0")) {
						// Looks up every row sharing the settled row's timestamp, with no vendor
						// condition.
						Cursor entryCursor = parent.activity.db.rawQuery("SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ?", new String[]{String.valueOf(entryTime)});
						if (entryCursor.moveToFirst()) {
							do {
								ContentValues values = new ContentValues();
								// Rows stored as "0" become "0.0", the single value the list and
								// sum queries below exclude.
								values.put("pending", "0.0");
								// The selection matches every row with this timestamp, so the
								// update runs once for each row the inner cursor returns.
								String selection = "datetimee_new_from = \'" + entryTime + "\' ";
								parent.activity.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Vendor_sold_details");
								// The write goes through the content resolver on
								// StubProviderApp.CONTENT_URI plus the table name, not through the
								// activity's db handle.
								parent.activity.getContentResolver().update(parent.activity.tableUri, values, selection, new String[0]);
								// Observers of this content URI are told which table changed, with
								// the operation and the timestamp as query parameters.
								parent.activity.soldUpdateNotifyUri = (new Uri.Builder()).scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Vendor_sold_details").appendQueryParameter("operation", "update").appendQueryParameter("datetimee_new_from", entryTime).build();
								parent.activity.getContentResolver().notifyChange(parent.activity.soldUpdateNotifyUri, null);
							} while(entryCursor.moveToNext());
						}
						entryCursor.close();
					}
				} while (cursor.moveToNext());
			}
			// Closes the outer scan before the list is rebuilt.
			cursor.close();

			parent.activity.historyList.setAdapter(null);
			// Relies on the normalisation above: rows stored as "0" have already become "0.0", so
			// this condition leaves out every settled row.
			String listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND pending != \'0.0\' GROUP BY datetimee_new_from";
			Cursor listCursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			String[] pendingColumns = new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"};
			int[] pendingViewIds = new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2};
			parent.activity.historyAdapter = new SimpleCursorAdapter(parent.activity, R.layout.inventory_indent_history_listview, listCursor, pendingColumns, pendingViewIds, 0);
			parent.activity.historyAdapter.setViewBinder(new Inventory_Indent_Vendor_History$7$6$10(this));
			parent.activity.historyList.setAdapter(parent.activity.historyAdapter);
			parent.searchBox.addTextChangedListener(new Inventory_Indent_Vendor_History$7$6$11(this));
			parent.activity.historyAdapter.setFilterQueryProvider(new Inventory_Indent_Vendor_History$7$6$12(this));
			// Paid figure over unsettled rows only, matching the rows the list shows.
			String sumQuery = "SELECT SUM(pay) FROM Vendor_sold_details WHERE  vendor_name = ? AND vendor_phoneno = ? AND pending != \'0.0\'";
			Cursor sumCursor = parent.activity.db.rawQuery(sumQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			TextView paidView = (TextView) parent.activity.findViewById(R.id.paid_his_filter);
			float amount;
			String amountText;
			if (sumCursor.moveToFirst()) {
				amount = sumCursor.getFloat(0);
				amountText = String.valueOf(amount);
				paidView.setText(amountText);
			}

			TextView totalView = (TextView) parent.activity.findViewById(R.id.total_his_filter);
			listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND pending != \'0.0\' GROUP BY datetimee_new_from";
			// Total takes one unsettled bill amount per distinct timestamp.
			Cursor groupCursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			float totalAmount = 0.0F;
			if (groupCursor.moveToFirst()) {
				do {
					String entryTime = groupCursor.getString(13);
					// The pending condition is repeated so the first row fetched for a timestamp
					// is itself unsettled.
					String entryQuery = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? AND pending != \'0.0\'";
					Cursor entryCursor = parent.activity.db.rawQuery(entryQuery, new String[]{String.valueOf(entryTime), String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
					if (entryCursor.moveToFirst()) {
						amountText = entryCursor.getString(9);
						float billAmount = Float.parseFloat(amountText);
						totalAmount += billAmount;
					}
					entryCursor.close();
				} while (groupCursor.moveToNext());
			}

			amountText = String.valueOf(totalAmount);
			totalView.setText(amountText);
			// Pending equals total minus paid over unsettled rows.
			amount = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
			String pendingText = String.valueOf(amount);
			TextView pendingView = (TextView) parent.activity.findViewById(R.id.pending_his_filter);
			pendingView.setText(pendingText);
			dialog.dismiss();
			// Code for the pending filter.
			parent.activity.defaultFlag = "4";
		}

		// Paid filter: lists only rows whose pending is "0" or "0.0", so both stored forms count
		// as settled without normalising them first.
		if (paidRadio.isChecked()) {
			parent.activity.historyList.setAdapter(null);
			String listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND (pending = \'0\' OR pending = \'0.0\') GROUP BY datetimee_new_from";
			Cursor listCursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			String[] paidColumns = new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"};
			int[] paidViewIds = new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2};
			parent.activity.historyAdapter = new SimpleCursorAdapter(parent.activity, R.layout.inventory_indent_history_listview, listCursor, paidColumns, paidViewIds, 0);
			parent.activity.historyAdapter.setViewBinder(new Inventory_Indent_Vendor_History$7$6$13(this));
			parent.activity.historyList.setAdapter(parent.activity.historyAdapter);
			parent.searchBox.addTextChangedListener(new Inventory_Indent_Vendor_History$7$6$14(this));
			parent.activity.historyAdapter.setFilterQueryProvider(new Inventory_Indent_Vendor_History$7$6$15(this));
			// Paid figure over settled rows only.
			String sumQuery = "SELECT SUM(pay) FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND (pending = \'0\' OR pending = \'0.0\')";
			Cursor sumCursor = parent.activity.db.rawQuery(sumQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			TextView paidView = (TextView) parent.activity.findViewById(R.id.paid_his_filter);
			float amount;
			String amountText;
			if (sumCursor.moveToFirst()) {
				amount = sumCursor.getFloat(0);
				amountText = String.valueOf(amount);
				paidView.setText(amountText);
			}

			TextView totalView = (TextView) parent.activity.findViewById(R.id.total_his_filter);
			listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND (pending = \'0\' OR pending = \'0.0\') GROUP BY datetimee_new_from";
			// Total takes one settled bill amount per distinct timestamp.
			Cursor groupCursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
			float totalAmount = 0.0F;
			if (groupCursor.moveToFirst()) {
				do {
					String entryTime = groupCursor.getString(13);
					// The settled condition is repeated so the amount read belongs to a settled
					// row.
					String entryQuery = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? AND (pending = \'0\' OR pending = \'0.0\') ";
					Cursor entryCursor = parent.activity.db.rawQuery(entryQuery, new String[]{String.valueOf(entryTime), String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone)});
					if (entryCursor.moveToFirst()) {
						String billAmountText = entryCursor.getString(9);
						float billAmount = Float.parseFloat(billAmountText);
						totalAmount += billAmount;
					}
				} while (groupCursor.moveToNext());
			}

			amountText = String.valueOf(totalAmount);
			totalView.setText(amountText);
			// Pending equals total minus paid, computed from the settled figures.
			amount = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
			String pendingText = String.valueOf(amount);
			TextView pendingView = (TextView) parent.activity.findViewById(R.id.pending_his_filter);
			pendingView.setText(pendingText);
			dialog.dismiss();
			// Code for the paid filter.
			parent.activity.defaultFlag = "5";
		}

		// Overdue filter: unsettled rows whose due value sorts before today's date.
		if (overdueRadio.isChecked()) {
			parent.activity.historyList.setAdapter(null);
			SimpleDateFormat dueFormat = new SimpleDateFormat("yyyyMMdd");
			// Today's date as an eight-digit yyyyMMdd string, compared as the upper bound for
			// datetimee_new_due.
			String today = dueFormat.format(new Date());
			// Settled values, stored as "0" or "0.0", are both left out here.
			String listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_due < ? AND pending != \'0\' AND pending != \'0.0\' GROUP BY datetimee_new_from";
			// Rows due today or later are left out, since the comparison is strictly less than
			// today.
			Cursor listCursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone), today});
			String[] overdueColumns = new String[]{"from_date", "from_time", "vendor_name", "invoice", "total_bill_amount", "total_pay", "pending", "pending", "pending", "pending"};
			int[] overdueViewIds = new int[]{R.id.date_his, R.id.time_his, R.id.supplier_his, R.id.invoice_his, R.id.total_amount_his, R.id.paid_his, R.id.pending_his, R.id.inn, R.id.inn1, R.id.inn2};
			parent.activity.historyAdapter = new SimpleCursorAdapter(parent.activity, R.layout.inventory_indent_history_listview, listCursor, overdueColumns, overdueViewIds, 0);
			parent.activity.historyAdapter.setViewBinder(new Inventory_Indent_Vendor_History$7$6$16(this));
			parent.activity.historyList.setAdapter(parent.activity.historyAdapter);
			parent.searchBox.addTextChangedListener(new Inventory_Indent_Vendor_History$7$6$17(this));
			// The filter provider receives the same today string, so search results use the same
			// overdue cutoff as the list.
			parent.activity.historyAdapter.setFilterQueryProvider(new Inventory_Indent_Vendor_History$7$6$18(this, today));
			String sumQuery = "SELECT SUM(pay) FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_due < ? AND pending != \'0\' AND pending != \'0.0\'";
			// Paid figure over overdue, unsettled rows only.
			Cursor sumCursor = parent.activity.db.rawQuery(sumQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone), today});
			TextView paidView = (TextView) parent.activity.findViewById(R.id.paid_his_filter);
			float amount;
			String amountText;
			if (sumCursor.moveToFirst()) {
				amount = sumCursor.getFloat(0);
				amountText = String.valueOf(amount);
				paidView.setText(amountText);
			}

			TextView totalView = (TextView) parent.activity.findViewById(R.id.total_his_filter);
			listQuery = "SELECT * FROM Vendor_sold_details WHERE vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_due < ? AND pending != \'0\' AND pending != \'0.0\' GROUP BY datetimee_new_from";
			// Total takes one overdue bill amount per distinct timestamp.
			Cursor groupCursor = parent.activity.db.rawQuery(listQuery, new String[]{String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone), today});
			float totalAmount = 0.0F;
			if (groupCursor.moveToFirst()) {
				do {
					String entryTime = groupCursor.getString(13);
					// Every overdue and unsettled condition is repeated so the amount read comes
					// from a qualifying row.
					String entryQuery = "SELECT * FROM Vendor_sold_details WHERE datetimee_new_from = ? AND vendor_name = ? AND vendor_phoneno = ? AND datetimee_new_due < ? AND pending != \'0\' AND pending != \'0.0\'";
					Cursor entryCursor = parent.activity.db.rawQuery(entryQuery, new String[]{String.valueOf(entryTime), String.valueOf(parent.activity.vendorName), String.valueOf(parent.activity.vendorPhone), today});
					if (entryCursor.moveToFirst()) {
						String billAmountText = entryCursor.getString(9);
						float billAmount = Float.parseFloat(billAmountText);
						totalAmount += billAmount;
					}
					entryCursor.close();
				} while (groupCursor.moveToNext());
			}

			amountText = String.valueOf(totalAmount);
			totalView.setText(amountText);
			// Pending equals total minus paid over the overdue rows.
			amount = Float.parseFloat(totalView.getText().toString()) - Float.parseFloat(paidView.getText().toString());
			String pendingText = String.valueOf(amount);
			TextView pendingView = (TextView) parent.activity.findViewById(R.id.pending_his_filter);
			pendingView.setText(pendingText);
			dialog.dismiss();
			// Code for the overdue filter.
			parent.activity.defaultFlag = "6";
		}

	}
}
