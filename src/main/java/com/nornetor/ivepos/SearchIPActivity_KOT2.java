/*
 * Lets the user choose a network printer for the KOT2 slot and records the choice in row _id 1 of
 * the IPConn_KOT2 table. Epson discovery fills a list of printers, leaving out any address that
 * the counter, KOT1, KOT3 or KOT4 table already marks "ok". A connection can start from a tapped
 * list row, from the typed IP/port button, or from the manual-entry dialog, whose check and
 * connect run in an AsyncTask. On success the row gets status "ok" and getconnecteddevices redraws
 * the connected printer; tapping that printer stops the socket and clears the status. The
 * database, the WifiPrintDriver and the slot fields read from the five tables are shared by all
 * these paths, and onDestroy releases the socket and discovery.
 */
package com.nornetor.ivepos;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Works as its own click listener for the typed-address connect button, alongside the anonymous
 * listeners for the list, the menu dialog and the connected row.
 */
public class SearchIPActivity_KOT2 extends AppCompatActivity implements OnClickListener {
	/**
	 * Opened in onCreate and used by every path. Each table is read at its first row only, with
	 * column 1 read as IP, 2 as port, 3 as status, 4 as printer name and 5 as kot name.
	 */
	public SQLiteDatabase db = null;

	// Context, system
	private Context mContext = null;

	// Printer list
	private ArrayList<HashMap<String, String>> mPrinterList = null;
	/**
	 * Maps the "PrinterName" and "PrinterIP" keys to the p_name and ip views of each list_at row,
	 * and the item click reads the IP back from that view.
	 */
	private SimpleAdapter mPrinterListAdapter = null;

	// Connection
	private FilterOption mFilterOption = null;
	/**
	 * Built in onCreate with mHandler. After each WIFISocket call the result is read at once
	 * through IsNoConnection.
	 */
	private WifiPrintDriver wifiSocket = null;
	TextView selectedIpView,selectedPrinterNameView ;

	// Debugging
	private ProgressDialog dialog;
	/**
	 * Only gates the state-change log in mHandler.
	 */
	private static final boolean DEBUG = true;
	private static String TAG = "ConnectIPActivity";

	// Message types sent to the Handler
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_TOAST = 4;
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";
	/**
	 * Bounds the hex loop in MESSAGE_READ; at 0 that loop adds nothing.
	 */
	public static int revBytes = 0;
	EditText ipInput,portInput,manualIpInput ;
	Dialog manualDialog;

	/**
	 * Filled from the first row of each slot table by the discovery callback and the manual task.
	 * Status "ok" marks a slot that holds a printer.
	 */
	String kot1Ip,kot1Port,kot1Status,kot1Name;
	String kot2Ip,kot2Port,kot2Status,kot2Name;
	String kot3Ip,kot3Port,kot3Status,kot3Name;
	String kot4Ip,kot4Port,kot4Status,kot4Name;
	String kotName;
	/**
	 * Written in doInBackground and read in onPostExecute: -1 means a connection was tried, and 0,
	 * 1, 3 or 4 names the slot that already holds the address.
	 */
	int connectResult;
	String selectedIp, counterIp, counterPort, counterStatus;

	/**
	 * A null activity is ignored; otherwise the window's soft input is set to stay hidden.
	 */
	public static void donotshowKeyboard(Activity activity) {
		if (activity != null) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}
	/**
	 * The context must be an Activity because of the cast. With no focused view there is no window
	 * token, so it returns without hiding anything.
	 */
	public static void hideKeyboard(Context context)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

		View currentView = ((Activity) context).getCurrentFocus();
		if (currentView == null)
		{
			return;
		}
		imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
	}
	/**
	 * Order matters here: wifiSocket must exist before any listener can connect, and both db and
	 * deviceListLayout must be set before getconnecteddevices runs, since it uses both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_connectip2);
		wifiSocket = new WifiPrintDriver(this, mHandler);

		Bundle extras = getIntent().getExtras();
		// The "dept_name_get" extra is what later goes into the kot_name column on a connect.
		kotName= extras.getString("dept_name_get");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Network/Wifi printers");
		db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);

		deviceListLayout = (LinearLayout) findViewById(R.id.linearlayoutdevices1net);
		findViewById(R.id.buttonConnectIP).setOnClickListener(this);
		ipInput = (EditText) findViewById(R.id.editTextInputIp);
		portInput = (EditText) findViewById(R.id.editTextInputPort);
		dialog = new ProgressDialog(this,R.style.timepicker_date_dialog);

		SharedPreferences settings = getSharedPreferences("com.lvrenyang.drawer.PREFERENCES_FILENAME",Context.MODE_PRIVATE);
		ipInput.setText(settings.getString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS","192.168.1.87"));
		portInput.setText(settings.getInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER",9100) + "");
		Button usbbt = (Button) findViewById(R.id.gotousbbt);
		usbbt.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(SearchIPActivity_KOT2.this, SearchBTActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		// Shows the printer this slot already holds, if its status is "ok".
		getconnecteddevices();
		mContext = this;
		mPrinterList = new ArrayList<HashMap<String, String>>();
		mPrinterListAdapter = new SimpleAdapter
				(
						this,
						mPrinterList,
						R.layout.list_at,
						new String[] { "PrinterName","PrinterIP"},
						new int[] { R.id.p_name,R.id.ip}
				);
		ListView lstReceiveData = (ListView) findViewById(R.id.lstReceiveData);
		lstReceiveData.setAdapter(mPrinterListAdapter);
		// A tapped row supplies the IP from its own ip view, while the port still comes from
		// portInput.
		lstReceiveData.setOnItemClickListener
				(
						new AdapterView.OnItemClickListener()
						{
							@Override
							public void onItemClick(
									AdapterView<?> parent,
									View view,
									int position,
									long id
							) {
								selectedIpView = (TextView)view.findViewById(R.id.ip);
								selectedPrinterNameView = (TextView)view.findViewById(R.id.p_name);
								boolean runConnect = true;
								int connport = 9100;
								try {
									selectedIp = selectedIpView.getText().toString();
									if (IPString.IsIPValid(selectedIp) == null) {
										throw new Exception("Invalid IP Address");
									}
									connport = Integer.parseInt(portInput.getText().toString());
								} catch (NumberFormatException nfe) {
									runConnect = false;
									Toast.makeText(SearchIPActivity_KOT2.this, "Invalid Port Number", Toast.LENGTH_LONG).show();
								} catch (Exception e) {
									runConnect = false;
									Toast.makeText(SearchIPActivity_KOT2.this, "Invalid IP Address", Toast.LENGTH_LONG).show();
								}

								if (runConnect) {
									//Open Socket Connection to printertri
									SharedPreferences settings = getSharedPreferences("com.lvrenyang.drawer.PREFERENCES_FILENAME", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = settings.edit();
									editor.putString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS", selectedIp);
									editor.putInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER", connport);
									editor.commit();
									dialog.setMessage("connecting " + selectedIp + ":" + connport);
									dialog.setIndeterminate(true);
									dialog.setCancelable(false);
									dialog.show();
									// The parsed connport is saved to the preferences, shown in
									// the progress text and used to connect.
									wifiSocket.WIFISocket(selectedIp, connport);
									// On failure only the status is cleared, so the old IP and
									// name stay in the row. On success every column is written and
									// the connected row is redrawn.
									if (wifiSocket.IsNoConnection()) {
										ContentValues cv = new ContentValues();
										cv.put("status", "");
										// The where clause carries the literal '1', so no
										// arguments are needed and only row _id 1 changes.
										db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
										dialog.cancel();
									}else {
										dialog.cancel();
										ContentValues cv = new ContentValues();
										cv.put("ipname", selectedIpView.getText().toString());
										cv.put("port", portInput.getText().toString());
										cv.put("printer_name", selectedPrinterNameView.getText().toString());
										cv.put("kot_name", kotName);
										cv.put("status", "ok");
										db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
										getconnecteddevices();
									}
								}
							}
						}
				);
		// Only printers are discovered, filtered by name. Any exception from start is swallowed,
		// so the screen still works for typed or manual addresses.
		mFilterOption = new FilterOption();
		mFilterOption.setDeviceType(Discovery.TYPE_PRINTER);
		mFilterOption.setEpsonFilter(Discovery.FILTER_NAME);
		try {
			Discovery.start(this, mFilterOption, mDiscoveryListener);
		} catch (Exception e) {
		}


	}
	LinearLayout deviceListLayout;
	String connectedIp, connectedPort, connectedStatus, connectedPrinterName;
	TextView connectedLabel;
	/**
	 * Rebuilds the connected-printer area from the first IPConn_KOT2 row. It clears the layout
	 * first so rows never pile up across calls. An empty table or a status other than "ok" leaves
	 * the area blank.
	 */
	public void getconnecteddevices(){
		deviceListLayout.removeAllViews();

		Cursor t = null;
		t = db.rawQuery("SELECT * FROM IPConn_KOT2", null);
		if (t.moveToFirst()) {
			connectedIp = t.getString(1);
			connectedPort = t.getString(2);
			connectedStatus = t.getString(3);
			connectedPrinterName = t.getString(4);
			if(connectedStatus.toString().equals("ok")){
				LinearLayout deviceRow = new LinearLayout(this);
				deviceRow.setGravity(Gravity.CENTER_VERTICAL);
				deviceRow.setOrientation(LinearLayout.HORIZONTAL);

				ImageButton IconBtn = new ImageButton(this);
				IconBtn.setBackgroundColor(SearchIPActivity_KOT2.this.getResources().getColor(R.color.white));
				IconBtn.setImageResource(R.drawable.network_pref_icon_small);

				TextView printerName = new TextView(this);
				printerName.setClickable(true);
				printerName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				printerName.setText(connectedPrinterName + "  "+ connectedIp +": "+connectedPort);
				printerName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				connectedLabel = new TextView(this);
				connectedLabel.setText("   Connected");
				connectedLabel.setVisibility(View.VISIBLE);
				connectedLabel.setBackgroundColor(SearchIPActivity_KOT2.this.getResources().getColor(R.color.white));
				deviceRow.addView(IconBtn);

				deviceRow.addView(printerName);
				deviceRow.addView(connectedLabel);
				deviceListLayout.addView(deviceRow);
				// The label, the name and the whole layout each get the same disconnect action:
				// empty the area, stop the socket and clear the status.
				connectedLabel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deviceListLayout.removeAllViews();
						wifiSocket.stop();
						ContentValues cv = new ContentValues();
						cv.put("status", "");
						db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
					}
				});
				printerName.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deviceListLayout.removeAllViews();
						wifiSocket.stop();
						ContentValues cv = new ContentValues();
						cv.put("status", "");
						db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
					}
				});
				// This listener sits on the container itself, so it stays attached after
				// removeAllViews, and a later tap on the empty area repeats the stop and clear.
				deviceListLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						deviceListLayout.removeAllViews();
						wifiSocket.stop();
						ContentValues cv = new ContentValues();
						cv.put("status", "");
						db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
					}
				});
			}
		}
		t.close();
	}
	/**
	 * Opens Connect_KOT2 with CLEAR_TOP before the default back handling closes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent i = new Intent(SearchIPActivity_KOT2.this, Connect_KOT2.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		super.onBackPressed();
	}

	// The Handler that gets information back from the WifiPrintDriver
	private final Handler 	mHandler 	= new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case MESSAGE_STATE_CHANGE:
				{
					if(DEBUG) Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);

					switch (msg.arg1)								 //设备状态
					{
						case WifiPrintDriver.STATE_CONNECTED:
						{

						}
						break;
						case WifiPrintDriver.STATE_CONNECTING:
						{

						}
						break;
						case WifiPrintDriver.STATE_LISTEN:
						{

						}
						break;
						case WifiPrintDriver.STATE_NONE:
						{

						}
						break;
						default:
							break;
					}

					break;
				}
				case MESSAGE_READ:
				{
					byte[]	readBuf = (byte[]) msg.obj;
					Log.i(TAG, "readBuf[0]:" + readBuf[0] + "  revBytes:" + revBytes);
					String	readMessage = "";
					for(int i=0;i<revBytes;i++){
						readMessage += " 0x";
						// toHexString sign-extends a negative byte, so a byte of -1 adds "
						// 0xffffffff" while 10 adds " 0xa".
						readMessage += Integer.toHexString(readBuf[i]);
					}

					break;
				}
				case MESSAGE_WRITE:
				{

				}
			}
		}
	};
	/**
	 * Runs once per discovered device. The work is posted to the UI thread because it changes
	 * mPrinterList and calls notifyDataSetChanged on the adapter.
	 */
	private DiscoveryListener mDiscoveryListener = new DiscoveryListener()
	{
		@Override
		public void onDiscovery(final DeviceInfo deviceInfo)
		{
			runOnUiThread
			(
					new Runnable()
					{
						@Override
						public synchronized void run()
						{
							HashMap<String, String> item = new HashMap<String, String>();
							item.put("PrinterName", deviceInfo.getDeviceName());

							Cursor	t = null;
							t = db.rawQuery("SELECT * FROM IPConn", null);
							if (t.moveToFirst()){
								counterIp = t.getString(1);
								counterPort = t.getString(2);
								counterStatus = t.getString(3);
							}
							Cursor	t1 = null;
							t1 = db.rawQuery("SELECT * FROM IPConn_KOT1", null);
							if (t1.moveToFirst()){
								kot1Ip = t1.getString(1);
								kot1Port = t1.getString(2);
								kot1Status =  t1.getString(3);
								kot1Name =  t1.getString(5);

							}
							t1.close();
							Cursor	t2 = null;
							t2 = db.rawQuery("SELECT * FROM IPConn_KOT2", null);
							if (t2.moveToFirst()){
								kot2Ip = t2.getString(1);
								kot2Port = t2.getString(2);
								kot2Status =  t2.getString(3);
								kot2Name =  t2.getString(5);
							}
							t2.close();
							Cursor	t3 = null;
							t3 = db.rawQuery("SELECT * FROM IPConn_KOT3", null);
							if (t3.moveToFirst()){
								kot3Ip = t3.getString(1);
								kot3Port = t3.getString(2);
								kot3Status =  t3.getString(3);
								kot3Name =  t3.getString(5);
							}
							t3.close();
							Cursor	t4 = null;
							t4 = db.rawQuery("SELECT * FROM IPConn_KOT4", null);
							if (t4.moveToFirst()){
								kot4Ip = t4.getString(1);
								kot4Port = t4.getString(2);
								kot4Status =  t4.getString(3);
								kot4Name =  t4.getString(5);
							}
							t4.close();

								if(!(counterStatus.toString().equals("ok")) && !(kot1Status.toString().equals("ok")) && !(kot3Status.toString().equals("ok")) && !(kot4Status.toString().equals("ok"))){
									item.put("PrinterIP", deviceInfo.getIpAddress());
									mPrinterList.add(item);
								}else
								if(
										(counterIp.toString().equals(deviceInfo.getIpAddress()) && counterStatus.toString().equals("ok"))
										||
										(kot1Ip.toString().equals(deviceInfo.getIpAddress()) && kot1Status.toString().equals("ok"))
										|| (kot3Ip.toString().equals(deviceInfo.getIpAddress()) && kot3Status.toString().equals("ok"))
										|| (kot4Ip.toString().equals(deviceInfo.getIpAddress()) && kot4Status.toString().equals("ok"))
								)
								{

								}else
								{
									item.put("PrinterIP", deviceInfo.getIpAddress());
									mPrinterList.add(item);
								}


							mPrinterListAdapter.notifyDataSetChanged();
						}
					}
			);
		}
	};

	/**
	 * Connects to the typed IP and port after validating both and checking the other slots.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonConnectIP) {
			boolean errorFlag = false;
			int connport = 9100;
			String printerip = "";
			try {
				printerip = ipInput.getText().toString();
				if (IPString.IsIPValid(printerip) == null) {
					throw new Exception();
				}
				connport = Integer.parseInt(portInput.getText().toString());

			} catch (NumberFormatException nfe) {
				errorFlag = true;
				Toast.makeText(this, "Invalid Port Number", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				errorFlag = true;
				Toast.makeText(this, "Invalid IP Address", Toast.LENGTH_LONG).show();
			}
			// A typed address that another slot holds with status "ok" is refused.
			for (String table : new String[]{"IPConn", "IPConn_KOT1", "IPConn_KOT3", "IPConn_KOT4"}) {
				Cursor c = db.rawQuery("SELECT * FROM " + table, null);
				if (!errorFlag && c.moveToFirst() && printerip.equals(c.getString(1)) && "ok".equals(c.getString(3))) {
					errorFlag = true;
					Toast.makeText(this, "Already connected to another slot", Toast.LENGTH_LONG).show();
				}
				c.close();
			}
			if (!errorFlag) {
				//Save ipaddress and connport to Shared Preferences
				SharedPreferences settings = getSharedPreferences("com.lvrenyang.drawer.PREFERENCES_FILENAME", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS", printerip);
				editor.putInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER", connport);
				editor.commit();
				dialog.setMessage("connecting " + printerip + ":" + connport);
				dialog.setIndeterminate(true);
				dialog.setCancelable(false);
				dialog.show();
				wifiSocket.WIFISocket(printerip, connport);
				if (wifiSocket.IsNoConnection()) {
					ContentValues cv = new ContentValues();
					cv.put("status", "");
					db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
					dialog.cancel();
				}
					else {
					dialog.cancel();
					ContentValues cv = new ContentValues();
					cv.put("ipname", printerip);
					cv.put("port", portInput.getText().toString());
					// A typed address has no discovered name, so printer_name is written empty.
					cv.put("printer_name", "");
					cv.put("kot_name", kotName);
					cv.put("status", "ok");
					db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
					getconnecteddevices();
				}
			} else {
				return;
			}
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ip_menu, menu);
		return true;
	}
	/**
	 * The socket is stopped first. Discovery.stop is then retried for as long as it reports
	 * ERR_PROCESSING; success or any other error ends the loop.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the printer serves one connection at a time: the test connection is let go with the screen
		wifiSocket.stop();
		while (true) {
			try {
				Discovery.stop();
				break;
			} catch (Epos2Exception e) {
				if (e.getErrorStatus() != Epos2Exception.ERR_PROCESSING) {
					break;
				}
			}
		}
	}
	/**
	 * Opens the manual-entry dialog. Its field is prefilled with column 1 of the IPConn_KOT2 row,
	 * through billdatetime, or left empty when the table has no row.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
			case R.id.action_enter_manually:
				manualDialog = new Dialog(SearchIPActivity_KOT2.this,R.style.notitle);
				manualDialog.setContentView(R.layout.dialog_enter_ipaddress_manually);
				manualDialog.show();
				ImageButton btncancel = (ImageButton) manualDialog.findViewById(R.id.btncancel);
				btncancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						manualDialog.dismiss();
						donotshowKeyboard(SearchIPActivity_KOT2.this);
						// From Android P on, the soft keyboard is also toggled off when the dialog
						// is cancelled.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
						}
					}
				});
				Cursor	t_memo = null;
				t_memo = db.rawQuery("SELECT * FROM IPConn_KOT2", null);
				String billdatetime="";
				if(t_memo.moveToFirst()) {
					billdatetime = t_memo.getString(1);

				}
				manualIpInput = (EditText) manualDialog.findViewById(R.id.ip_address_manual);
				manualIpInput.setText(billdatetime);
				ImageButton btnsave = (ImageButton) manualDialog.findViewById(R.id.btnsave);
				btnsave.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The check and the connect run on the thread pool, so the socket call
						// does not block the UI thread.
						new DownloadMusicfromInternet1().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				});
				return true;

		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * onPreExecute shows the activity's shared progress dialog. doInBackground refreshes the slot
	 * fields and either connects to port 9100 or records which slot holds the address.
	 * onPostExecute reports the outcome from connectResult, since the returned value is always
	 * null.
	 */
	class DownloadMusicfromInternet1 extends AsyncTask<String, Void, Integer> {
		private ProgressDialog dialogp = new ProgressDialog(SearchIPActivity_KOT2.this,R.style.timepicker_date_dialog);
		@Override
		protected Integer doInBackground(String... sUrl) {

			Cursor	t = null;
			t = db.rawQuery("SELECT * FROM IPConn", null);
			if (t.moveToFirst()){
				counterIp = t.getString(1);
				counterPort = t.getString(2);
				counterStatus = t.getString(3);
			}
			t.close();
			Cursor	t1 = null;
			t1 = db.rawQuery("SELECT * FROM IPConn_KOT1", null);
			if (t1.moveToFirst()){
				kot1Ip = t1.getString(1);
				kot1Port = t1.getString(2);
				kot1Status =  t1.getString(3);
				kot1Name =  t1.getString(5);
			}
			t1.close();
			Cursor	t2 = null;
			t2 = db.rawQuery("SELECT * FROM IPConn_KOT2", null);
			if (t2.moveToFirst()){
				kot2Ip = t2.getString(1);
				kot2Port = t2.getString(2);
				kot2Status =  t2.getString(3);
				kot2Name =  t2.getString(5);

			}
			t2.close();
			Cursor	t3 = null;
			t3 = db.rawQuery("SELECT * FROM IPConn_KOT3", null);
			if (t3.moveToFirst()){
				kot3Ip = t3.getString(1);
				kot3Port = t3.getString(2);
				kot3Status =  t3.getString(3);
				kot3Name =  t3.getString(5);
			}
			t3.close();
			Cursor	t4 = null;
			t4 = db.rawQuery("SELECT * FROM IPConn_KOT4", null);
			if (t4.moveToFirst()){
				kot4Ip = t4.getString(1);
				kot4Port = t4.getString(2);
				kot4Status =  t4.getString(3);
				kot4Name =  t4.getString(5);
			}
			t4.close();


			if(!(counterStatus.toString().equals("ok")) && !(kot1Status.toString().equals("ok")) && !(kot3Status.toString().equals("ok")) && !(kot4Status.toString().equals("ok"))){
				connectResult = -1;
				wifiSocket.WIFISocket(manualIpInput.getText().toString(), 9100);
			}else if(counterIp.toString().equals(manualIpInput.getText().toString()) && counterStatus.toString().equals("ok")){
					connectResult = 0;
				}else if(kot1Ip.toString().equals(manualIpInput.getText().toString()) && kot1Status.toString().equals("ok")){
				connectResult = 1;
			}else if(kot3Ip.toString().equals(manualIpInput.getText().toString()) && kot3Status.toString().equals("ok")){
				connectResult = 3;
			}else if(kot4Ip.toString().equals(manualIpInput.getText().toString()) && kot4Status.toString().equals("ok")){
				connectResult = 4;
			}else {
				connectResult = -1;
				wifiSocket.WIFISocket(manualIpInput.getText().toString(), 9100);
			}
			return null;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.setMessage("connecting " + manualIpInput.getText().toString() + ":" + "9100");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}
		@Override
		protected void onPostExecute(Integer Vresult) {

			// Codes 0, 1, 3 and 4 each map to an "Already connected" message for that slot.
			// Anything else, which is -1, means a socket attempt was made.
			if(connectResult == 0) {
				Toast.makeText(SearchIPActivity_KOT2.this, "Already connected to Counter", Toast.LENGTH_LONG).show();
				dialog.cancel();
			}else if(connectResult == 1) {
				Toast.makeText(SearchIPActivity_KOT2.this, "Already connected to KOT1", Toast.LENGTH_LONG).show();
				dialog.cancel();
			}else if(connectResult == 3) {
				Toast.makeText(SearchIPActivity_KOT2.this, "Already connected to KOT3", Toast.LENGTH_LONG).show();
				dialog.cancel();
			}else if(connectResult == 4) {
				Toast.makeText(SearchIPActivity_KOT2.this, "Already connected to KOT4", Toast.LENGTH_LONG).show();
				dialog.cancel();
			}else {
				if (wifiSocket.IsNoConnection()) {
					Toast.makeText(SearchIPActivity_KOT2.this, "No connection", Toast.LENGTH_LONG).show();
						ContentValues cv = new ContentValues();
						cv.put("status", "");
						db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
						dialog.cancel();
				}else {
						manualDialog.dismiss();
						dialog.cancel();
					Toast.makeText(SearchIPActivity_KOT2.this, "Connected", Toast.LENGTH_LONG).show();
						ContentValues cv = new ContentValues();
						cv.put("ipname", manualIpInput.getText().toString());
						cv.put("port", "9100");
						cv.put("printer_name", "");
						// This path does not write kot_name, so that column keeps whatever value
						// it held before.
						cv.put("status", "ok");
						db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
						getconnecteddevices();
						hideKeyboard(SearchIPActivity_KOT2.this);
						// From Android P on, hiding the keyboard also sets the hidden input mode
						// and toggles the soft keyboard.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							donotshowKeyboard(SearchIPActivity_KOT2.this);
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
						}
				}
			}
		}

	}
	/**
	 * Handles message 100001. A value of 1 in arg1 records the tapped row's IP, port and name as
	 * "ok"; any other value clears the status. Both branches then redraw the connected row. The
	 * dialog is reached through activityRef, and the fields through activity.
	 */
	class MHandler extends Handler {
		WeakReference<SearchIPActivity_KOT2> activityRef;
		SearchIPActivity_KOT2 activity;

		@Override
		public void handleMessage(Message msg) {
			SearchIPActivity_KOT2 mainActivity = activityRef.get();
			switch (msg.what) {
				case 100001: {
					int connCallbackResult = msg.arg1;
					Log.v(TAG, "Connect Result: " + connCallbackResult);
					mainActivity.dialog.cancel();
					if (connCallbackResult == 1) {
						ContentValues cv = new ContentValues();
						cv.put("ipname", activity.selectedIpView.getText().toString());
						cv.put("port", activity.portInput.getText().toString());
						cv.put("printer_name", activity.selectedPrinterNameView.getText().toString());
						cv.put("kot_name", activity.kotName);
						cv.put("status", "ok");
						activity.db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
						activity.getconnecteddevices();
					} else {
						ContentValues cv = new ContentValues();
						cv.put("status", "");
						activity.db.update("IPConn_KOT2", cv, "_id = '1' ", new String[]{});
						activity.getconnecteddevices();
					}
					break;
				}
				// All other message codes are ignored.
				default: {

				}
			}
		}
	}
}
