/*
 * Lets the user pick a network printer for the KOT4 slot and stores the choice in row _id 1 of the
 * IPConn_KOT4 table. A printer can be chosen in three ways: from a list filled by Epson printer
 * discovery, by typing an address and port, or by entering an address in a manual dialog that
 * always uses port 9100. Each path opens a test connection through WifiPrintDriver, then writes
 * status "ok" with the address on success or blanks the status on failure. The first rows of the
 * IPConn and IPConn_KOT1 to IPConn_KOT3 tables are read to keep one address from being used by two
 * slots. getconnecteddevices redraws the connected entry from the table after each change.
 */
package com.nornetor.ivepos;

import android.annotation.SuppressLint;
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
import android.widget.AdapterView.OnItemClickListener;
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

@SuppressLint("NewApi")
public class SearchIPActivity_KOT4 extends AppCompatActivity implements OnClickListener {

	/**
	 * Message codes for mHandler; it acts on MESSAGE_STATE_CHANGE and MESSAGE_READ and ignores the
	 * other values.
	 */
	public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_TOAST = 4;
    public static final String TOAST = "toast";
    EditText ipInput, portInput;
    private ProgressDialog dialog;
    private static String TAG = "ConnectIPActivity";
    private static final boolean DEBUG = true;
    /**
     * Number of leading bytes of a MESSAGE_READ buffer that the handler formats; being static, it
     * is shared by every instance.
     */
    public static int revBytes = 0;
    
    public SQLiteDatabase db = null;
	
    Dialog manualDialog;
    EditText manualIpInput;
	
    /**
     * Values copied from the first row of each slot table, refreshed before each duplicate check;
     * a field keeps its earlier value when its table has no rows.
     */
    String counterIp,kot1Ip, kot2Ip, kot3Ip,kot4ConnIp;
	String counterPort,kot1Port, kot2Port, kot3Port;
	String counterStatus, kot1Status, kot2Status, kot3Status;
	String kot1PrinterName,kot2PrinterName,kot3PrinterName, kot4ConnPrinterName;
	String kot4ConnPort;
	String kot4ConnStatus;
	
	public static final String DEVICE_NAME = "device_name";
	TextView listIpView, listPrinterNameView;
	String selectedIp;
	/**
	 * Result of the manual-dialog duplicate check: 0 means the counter table, 1 to 3 mean KOT1 to
	 * KOT3, and -1 means no match, so a connection was attempted.
	 */
	int connectedKotIndex;
	String kotName;
	
	LinearLayout deviceListLayout;
	TextView connectedStatusLabel;
	
	/**
	 * Copy of the IPConn_KOT4 row as last read by getconnecteddevices; column 4 is read as the
	 * name shown before the address.
	 */
	String savedKot4Ip, savedKot4Port, savedKot4Status, savedKot4KotName;	
	
	private Context mContext = null;
	private ArrayList<HashMap<String, String>> mPrinterList = null;
	private SimpleAdapter mPrinterListAdapter = null;
	private FilterOption mFilterOption = null;

	private WifiPrintDriver wifiSocket = null;

	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that builds the
	 * activity and runs messages there.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_STATE_CHANGE:
				Log.i(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
				int state = msg.arg1;
				break;
			case MESSAGE_READ:
				byte[] readBuf = (byte[]) msg.obj;
				// Each byte is sign-extended before Integer.toHexString, so 0x0A prints as "0xa"
				// and the byte -1 prints as "0xffffffff".
				Log.i(TAG, "readBuf[0]:" + readBuf[0] + "  revBytes:" + revBytes);
				String readMessage = "";
				for (int i = 0; i < revBytes; i++) {
					readMessage = readMessage + " 0x" + Integer.toHexString(readBuf[i]);
				}
				break;
			}
		}
	};

	
	/**
	 * Only sets the window's soft input mode; it does not close a keyboard that is already open.
	 */
	public static void donotshowKeyboard(Activity activity) {
	    if (activity != null) {
	        activity.getWindow().setSoftInputMode(
	            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    }
	}
	
    public static void hideKeyboard(Context mContext) {
        InputMethodManager imm =
        (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity, because its focused view supplies the window token.
        View view = ((Activity)mContext).getCurrentFocus();
        if (view == null)
            return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


	
    /**
     * Rebuilds the connected-printer area from the first IPConn_KOT4 row. A row is drawn only when
     * its status is "ok", so an empty table or a blank status leaves the area empty.
     */
    public void getconnecteddevices() {
		deviceListLayout.removeAllViews(); 
		
		Cursor c = db.rawQuery("SELECT * FROM IPConn_KOT4",null);
		if (c.moveToFirst()) {		
			savedKot4Ip = c.getString(1);
			savedKot4Port = c.getString(2);
			savedKot4Status = c.getString(3);
			savedKot4KotName = c.getString(4);
		
			// The row shows an icon, "name  ip: port" and a "Connected" label. Tapping either
			// text, or the area itself, disconnects the printer.
			if (savedKot4Status.toString().equals("ok")) {
				
				
					LinearLayout thislayout = new LinearLayout(this);    
					thislayout.setGravity(Gravity.CENTER_VERTICAL);
					thislayout.setOrientation(LinearLayout.HORIZONTAL);
					
				    ImageButton iconlist = new ImageButton(this);
				    iconlist.setBackgroundColor(getResources().getColor(R.color.white));
					iconlist.setImageResource(R.drawable.network_pref_icon_small);
					
					TextView connname = new TextView(this);	
					connname.setClickable(true);
					connname.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);					
					connname.setText(savedKot4KotName + "  " + savedKot4Ip + ": " + savedKot4Port);					
					connname.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					
					connectedStatusLabel = new TextView(this);	
					connectedStatusLabel.setText("   Connected");
					connectedStatusLabel.setVisibility(View.VISIBLE);
					connectedStatusLabel.setBackgroundColor(getResources().getColor(R.color.white));
					
					thislayout.addView(iconlist);
					thislayout.addView(connname);
					thislayout.addView(connectedStatusLabel);
					deviceListLayout.addView(thislayout);
							
					
					// Disconnecting stops the driver socket and blanks only the status column, so
					// the address and port stay in the row for the manual dialog's prefill.
					connectedStatusLabel.setOnClickListener(new View.OnClickListener() {			 
						public void onClick(View v) {	
							deviceListLayout.removeAllViews(); 
						
							wifiSocket.stop();
						
							ContentValues values = new ContentValues();
							values.put("status", "");
							db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
						}
					});
			 
					connname.setOnClickListener(new View.OnClickListener() {			 
						public void onClick(View v) {	
							deviceListLayout.removeAllViews(); 
							wifiSocket.stop();
						
							ContentValues values = new ContentValues();
							values.put("status", "");
							db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
						}
					});
					// This listener is set on the container, which keeps it across removeAllViews
					// calls.
					deviceListLayout.setOnClickListener(new View.OnClickListener() {			 
			        public void onClick(View v) {		
			        	deviceListLayout.removeAllViews(); 
			        	wifiSocket.stop();
			        
			        	ContentValues values = new ContentValues();
						values.put("status", "");
						db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
					    } 
					});			
				}
			
			}
		c.close();
	}   
	    
	
	
	@Override
    public void onBackPressed() {  
		// CLEAR_TOP brings an existing Connect_KOT4 back to the top instead of stacking a new
		// copy; super then finishes this screen.
		Intent intent = new Intent(this, Connect_KOT4.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		super.onBackPressed();
    }  
	private boolean usedByOtherSlot(String ip) {
		String[] tables = {"IPConn", "IPConn_KOT1", "IPConn_KOT2", "IPConn_KOT3"};
		for (String table : tables) {
			Cursor c = db.rawQuery("SELECT * FROM " + table, null);
			boolean used = c.moveToFirst() && ip.equals(c.getString(1)) && "ok".equals(c.getString(3));
			c.close();
			if (used) return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only the connect button uses this listener; the other views have their own anonymous
		// listeners.
		if (v.getId() == R.id.buttonConnectIP) {
			String ip = "";
			boolean isValidIP = false;
			boolean isValidPort = false;
			int port = 9100;
			try {
				ip = ipInput.getText().toString();
				// An invalid address throws before the port is parsed, so isValidPort stays false
				// and only the address toast appears. NumberFormatException must be caught first
				// because it is a subclass of Exception.
				if (IPString.IsIPValid(ip) == null) {
					throw new Exception("Invalid IP Address");
				}
				isValidIP = true;
				// For example, "9100" parses to 9100, while "abc" or an empty field goes to the
				// port toast.
				port = Integer.parseInt(portInput.getText().toString());
				isValidPort = true;
			} catch (NumberFormatException e) {
				Toast.makeText(this, "Invalid Port Number", Toast.LENGTH_LONG)
						.show();
			} catch (Exception e) {
				Toast.makeText(this, "Invalid IP Address", Toast.LENGTH_LONG)
						.show();
			}

			if (isValidIP && isValidPort && usedByOtherSlot(ip)) {
				Toast.makeText(this, "Already connected to another slot", Toast.LENGTH_LONG).show();
			}
			else if (isValidIP && isValidPort) {

				// The address and port are saved before connecting, so onCreate fills the fields
				// with them next time even if the connection fails.
				SharedPreferences settings = getSharedPreferences(
						"com.lvrenyang.drawer.PREFERENCES_FILENAME",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS", ip);
				editor.putInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER", port);
				editor.commit();
				
				// The connection runs on the UI thread, so the dialog is cancelled only after
				// WIFISocket returns.
				dialog.setMessage("connecting " + ip  + ":" + port);
				dialog.setIndeterminate(true);
				dialog.setCancelable(false);
				dialog.show();
				

				// The connection uses the typed port, which is also saved and written to the table.
				wifiSocket.WIFISocket(ip,port); 

				// The result is checked right after WIFISocket returns on this thread. No
				// connection blanks the status; success stores the typed values with status "ok".
				if (wifiSocket.IsNoConnection()) {					
					ContentValues values = new ContentValues();
					values.put("status", "");
					db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
					dialog.cancel();					
				}
				else {
					dialog.cancel();
					ContentValues values = new ContentValues();
					// The typed address is stored. A typed address has no printer name from the
					// list.
					values.put("ipname", ip);
					values.put("port", portInput.getText().toString());	
					values.put("printer_name", "");	
					values.put("kot_name", kotName);
					values.put("status", "ok");
					db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
					getconnecteddevices();				
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters here: the driver, kotName and the database must exist before
		// getconnecteddevices runs, because its click listeners use the driver and it reads the
		// table.
		setContentView(R.layout.activity_connectip2);
		
		wifiSocket = new WifiPrintDriver(this, mHandler);

		Bundle bundle = getIntent().getExtras();
		// The caller must pass extras with "dept_name_get"; this value is stored as kot_name on a
		// successful connection.
		kotName = bundle.getString("dept_name_get");
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Network/Wifi printers");
		
		db = openOrCreateDatabase("mydb_Appdata", SQLiteDatabase.OPEN_READWRITE, null);
		deviceListLayout = (LinearLayout) findViewById(R.id.linearlayoutdevices1net);
		
		findViewById(R.id.buttonConnectIP).setOnClickListener(this);
		ipInput = (EditText) findViewById(R.id.editTextInputIp);
		portInput = (EditText) findViewById(R.id.editTextInputPort);
		dialog = new ProgressDialog(this,R.style.timepicker_date_dialog);
		SharedPreferences settings = getSharedPreferences(
				"com.lvrenyang.drawer.PREFERENCES_FILENAME", Context.MODE_PRIVATE);
		// Falls back to a fixed default address and port 9100 when nothing has been saved yet.
		ipInput.setText(settings.getString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS",
				"192.168.1.87"));
		portInput.setText(""
				+ settings.getInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER", 9100));
		
		Button gotousb = (Button) findViewById(R.id.gotousbbt);
		gotousb.setOnClickListener(new OnClickListener() { 
			public void onClick(View arg0) {	
				Intent gotousbintent = new Intent(SearchIPActivity_KOT4.this, SearchBTActivity.class);
				gotousbintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(gotousbintent);
			}  
		});
		
		getconnecteddevices();
		
		mContext = this;
		mPrinterList = new ArrayList<HashMap<String, String>>();
		// Each list row maps the "PrinterName" and "PrinterIP" keys onto the p_name and ip views;
		// the discovery listener fills mPrinterList.
		mPrinterListAdapter = new SimpleAdapter(this, mPrinterList, R.layout.list_at, new String[] {
			"PrinterName", "PrinterIP"}, new int[] { R.id.p_name, R.id.ip }); 
		
		ListView list = (ListView) findViewById(R.id.lstReceiveData);
		list.setAdapter(mPrinterListAdapter);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The address and name are read from the tapped row's views rather than from
				// mPrinterList, and they are kept in fields.
				listIpView = (TextView) v.findViewById(R.id.ip);
				listPrinterNameView = (TextView) v.findViewById(R.id.p_name);
				boolean isValidIP = false;
				boolean isValidPort = false;
				int port = 9100;
				try {
					selectedIp = listIpView.getText().toString();
					if (IPString.IsIPValid(selectedIp) == null) {
						throw new Exception("Invalid IP Address");
					}
					isValidIP = true;
					port = Integer.parseInt(portInput.getText().toString());
					isValidPort = true;
				} catch (NumberFormatException e) {
					Toast.makeText(SearchIPActivity_KOT4.this, "Invalid Port Number", Toast.LENGTH_LONG)
						.show();
				} catch (Exception e) {
					Toast.makeText(SearchIPActivity_KOT4.this, "Invalid IP Address", Toast.LENGTH_LONG)
						.show();
				}
				
				if (isValidIP && isValidPort) {					
					SharedPreferences settings = getSharedPreferences(
							"com.lvrenyang.drawer.PREFERENCES_FILENAME",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("com.lvrenyang.drawer.PREFERENCES_IPADDRESS", selectedIp);
					editor.putInt("com.lvrenyang.drawer.PREFERENCES_PORTNUMBER", port);
					editor.commit();
					
					dialog.setMessage("connecting " + selectedIp  + ":" + port);
					dialog.setIndeterminate(true);
					dialog.setCancelable(false);
					dialog.show();
					// As with the button, the connection uses the port field.
					wifiSocket.WIFISocket(selectedIp, port); 					
					
					if (wifiSocket.IsNoConnection()) {						
						ContentValues values = new ContentValues();
						values.put("status", "");
						db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
						dialog.cancel();						
					}
					else {
						dialog.cancel();
						ContentValues values = new ContentValues();
						values.put("ipname", listIpView.getText().toString());
						values.put("port", portInput.getText().toString());	
						// The discovered printer's name is stored, unlike the typed and manual
						// paths, which store an empty name.
						values.put("printer_name", listPrinterNameView.getText().toString());	
						values.put("kot_name", kotName);
						values.put("status", "ok");
						db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
						getconnecteddevices();						
					}
				}
			}
		});
		
		// Discovery reports printers only, filtered by Epson device name. Results arrive through
		// mDiscoveryListener.
		mFilterOption = new FilterOption();
		mFilterOption.setDeviceType(Discovery.TYPE_PRINTER);
		mFilterOption.setEpsonFilter(Discovery.FILTER_NAME);
		
		// A failure to start discovery is ignored, so the screen still works with typed or manual
		// addresses.
		try {
			Discovery.start(this, mFilterOption, mDiscoveryListener);
		}
		catch (Exception ex) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ip_menu, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the printer serves one connection at a time: the test connection is let go with the screen
		wifiSocket.stop();
			// Discovery.stop is retried while the SDK reports ERR_PROCESSING. The loop ends on
			// success or on any other error status.
			while (true) {
				try {
					Discovery.stop();
					break;
				}
				catch (Epos2Exception e) {
					if (e.getErrorStatus() != Epos2Exception.ERR_PROCESSING) {
						break;
					}
				}
			}	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_enter_manually) {
			// Custom Dialog
			manualDialog = new Dialog(SearchIPActivity_KOT4.this, R.style.notitle);
			manualDialog.setContentView(R.layout.dialog_enter_ipaddress_manually);
			manualDialog.show();
			ImageButton btncancel = (ImageButton) manualDialog.findViewById(R.id.btncancel);
			btncancel.setOnClickListener(new OnClickListener() { 
				public void onClick(View arg0) {	
					 manualDialog.dismiss();
					 donotshowKeyboard(SearchIPActivity_KOT4.this);
			        // On API 28 (P) and above, the keyboard is toggled after the hidden mode is
			        // set.
			        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.P) {    	
				      InputMethodManager keyboard = (InputMethodManager) 
				      getSystemService(Context.INPUT_METHOD_SERVICE);
				      keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
			        }
				}  
			});
		  
			// The manual dialog is prefilled from column 1 of the first IPConn_KOT4 row. It is
			// empty when that table has no rows.
			Cursor c = db.rawQuery("SELECT * FROM IPConn_KOT4",null);
			// The cursor is read only for this prefill.
			String savedIp = c.moveToFirst() ? c.getString(1) : "";
			manualIpInput = (EditText) manualDialog.findViewById(R.id.ip_address_manual);
			manualIpInput.setText(savedIp);
				
			ImageButton btnsave = (ImageButton) manualDialog.findViewById(R.id.btnsave);
			btnsave.setOnClickListener(new OnClickListener() { 
				public void onClick(View arg0) {	
					
					DownloadMusicfromInternet1 dm1 = new DownloadMusicfromInternet1();
					// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead
					// of waiting in the default serial queue.
					dm1.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}  
			});
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// Connects to the manually entered IP address unless another slot already uses it
	class DownloadMusicfromInternet1 extends AsyncTask<String, Void, Integer> {
		private ProgressDialog dialogp = new ProgressDialog(SearchIPActivity_KOT4.this, R.style.timepicker_date_dialog);
	    
	    @Override
	    protected Integer doInBackground(String... params) {
		// Runs off the UI thread. It reloads the first row of every slot table into the shared
		// fields that the discovery listener also writes.
		Cursor c = db.rawQuery("SELECT * FROM IPConn",null);
		if (c.moveToFirst()) {		
			counterIp = c.getString(1);
			counterPort = c.getString(2);
			counterStatus = c.getString(3);
		}
		c.close();
		
		c = db.rawQuery("SELECT * FROM IPConn_KOT1",null);
		if (c.moveToFirst()) {		
			kot1Ip = c.getString(1);
			kot1Port = c.getString(2);
			kot1Status = c.getString(3);
			kot1PrinterName = c.getString(5);
		}
		c.close();	
		c = db.rawQuery("SELECT * FROM IPConn_KOT2",null);

		if (c.moveToFirst()) {		
			kot2Ip = c.getString(1);
			kot2Port = c.getString(2);
			kot2Status = c.getString(3);
			kot2PrinterName = c.getString(5);
		}
		c.close();	
		c = db.rawQuery("SELECT * FROM IPConn_KOT3",null);

		if (c.moveToFirst()) {		
			kot3Ip = c.getString(1);
			kot3Port = c.getString(2);
			kot3Status = c.getString(3);
			kot3PrinterName = c.getString(5);
		}
		c.close();	
		
		c = db.rawQuery("SELECT * FROM IPConn_KOT4",null);

		if (c.moveToFirst()) {		
			kot4ConnIp = c.getString(1);
			kot4ConnPort = c.getString(2);
			kot4ConnStatus = c.getString(3);
			kot4ConnPrinterName = c.getString(5);
		}
		
		c.close();	
		
		// When none of counter, KOT1, KOT2 or KOT3 has status "ok", the typed address is connected
		// directly, with no address comparison.
		if(!counterStatus.toString().equals("ok") && !kot1Status.toString().equals("ok")  && !kot2Status.toString().equals("ok") && !kot3Status.toString().equals("ok")) {
			
			connectedKotIndex = -1;
			wifiSocket.WIFISocket(manualIpInput.getText().toString(),9100);
			
		}
				
		
		else if(counterIp.toString().equals(manualIpInput.getText().toString()) && counterStatus.toString().equals("ok")) {
			connectedKotIndex = 0;
		}
		
		else if(kot1Ip.toString().equals(manualIpInput.getText().toString()) && kot1Status.toString().equals("ok")) {
			connectedKotIndex = 1;
		}
		else if(kot2Ip.toString().equals(manualIpInput.getText().toString()) && kot2Status.toString().equals("ok")) {
			connectedKotIndex = 2;
		}
		else if(kot3Ip.toString().equals(manualIpInput.getText().toString()) && kot3Status.toString().equals("ok")) {
			connectedKotIndex = 3;
		}
		
		else {	
			// The address is used by no other slot, so the test connection is opened on fixed port
			// 9100.
			connectedKotIndex = -1;
			wifiSocket.WIFISocket(manualIpInput.getText().toString(),9100);
		}
		 
		// The result value is not used; onPostExecute reads connectedKotIndex instead.
		return null;
	 }
	   
	    /**
	     * Before starting background thread
	     * Show Progress Bar Dialog
	     * */
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	      // This uses the activity's shared progress dialog, which onPostExecute cancels on every
	      // branch.
	      dialog.setMessage("connecting " + manualIpInput.getText().toString() + ":" + 9100);
	     	dialog.setIndeterminate(true);
	     	dialog.setCancelable(false);
	     	dialog.show();
	    }
	 
	    /**
	     * After completing background task
	     * Dismiss the progress dialog
	     * **/
	    @Override
	    protected void onPostExecute(Integer res) {
	    	// An index from 0 to 3 only shows which slot holds the address. The manual dialog
	    	// stays open so the user can type another one.
	    	if (connectedKotIndex == 0) {
				 Toast.makeText(SearchIPActivity_KOT4.this, "Already connected to Counter", Toast.LENGTH_LONG).show();
				 dialog.cancel();
			}
			else if (connectedKotIndex == 1) {
				  Toast.makeText(SearchIPActivity_KOT4.this, "Already connected to KOT1", Toast.LENGTH_LONG).show();
				  dialog.cancel();
			}
			else if (connectedKotIndex == 2) {
				 Toast.makeText(SearchIPActivity_KOT4.this, "Already connected to KOT2", Toast.LENGTH_LONG).show();
				 dialog.cancel();
			}
			else if (connectedKotIndex == 3) {
				 Toast.makeText(SearchIPActivity_KOT4.this, "Already connected to KOT3", Toast.LENGTH_LONG).show();
				 dialog.cancel();
			}
			else {			
					if (wifiSocket.IsNoConnection()) {
						Toast.makeText(SearchIPActivity_KOT4.this,"No connection", Toast.LENGTH_LONG).show();
											
						// Failure blanks the status and success writes the row.
						ContentValues values = new ContentValues();
						values.put("status", "");
						db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
						dialog.cancel();							
					}
					else {
						// Only the listed columns are updated, so kot_name keeps whatever value
						// the row already had.
						manualDialog.dismiss();				
						dialog.cancel();						 
						Toast.makeText(SearchIPActivity_KOT4.this,"Connected", Toast.LENGTH_LONG).show();
						ContentValues values = new ContentValues();
						values.put("ipname", manualIpInput.getText().toString());
						values.put("port", "9100");	
						values.put("printer_name", "");	
						values.put("status", "ok");
						db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
						getconnecteddevices();	
										
						// The keyboard is hidden while the focused view still belongs to this
						// activity. On API 28 and above it is then also toggled after the hidden
						// mode is set.
						hideKeyboard(SearchIPActivity_KOT4.this); 
						
						if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.P) {  
							donotshowKeyboard(SearchIPActivity_KOT4.this);
							InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
						}							 
					}
			}
		
	    }
	
}

	/**
	 * Discovery callbacks are moved onto the UI thread with runOnUiThread, because mPrinterList
	 * and its adapter may only be changed there.
	 */
	private DiscoveryListener mDiscoveryListener = new DiscoveryListener() {
		@Override
		public void onDiscovery(final DeviceInfo deviceInfo) {
			runOnUiThread(new Runnable() {
				@Override
				public synchronized void run() {
					HashMap<String, String> item = new HashMap<String, String>();
					item.put("PrinterName", deviceInfo.getDeviceName());
				
					// The slot tables are read again for each discovered device, so the filter
					// uses the latest saved connections.
					Cursor c = db.rawQuery("SELECT * FROM IPConn",null);
					if (c.moveToFirst()) {		
						counterIp = c.getString(1);
						counterPort = c.getString(2);
						counterStatus = c.getString(3);
					}
					c.close();
					
					c = db.rawQuery("SELECT * FROM IPConn_KOT1",null);
					if (c.moveToFirst()) {		
					 	kot1Ip = c.getString(1);
					 	kot1Port = c.getString(2);
					 	kot1Status = c.getString(3);
					 	kot1PrinterName = c.getString(5);
					}
					c.close();	
					c = db.rawQuery("SELECT * FROM IPConn_KOT2",null);

					if (c.moveToFirst()) {		
						 kot2Ip = c.getString(1);
						 kot2Port = c.getString(2);
						 kot2Status = c.getString(3);
						 kot2PrinterName = c.getString(5);
					}
					c.close();	
					c = db.rawQuery("SELECT * FROM IPConn_KOT3",null);

					if (c.moveToFirst()) {		
						 kot3Ip = c.getString(1);
						 kot3Port = c.getString(2);
						 kot3Status = c.getString(3);
						 kot3PrinterName = c.getString(5);
					}
					c.close();	
					
					c = db.rawQuery("SELECT * FROM IPConn_KOT4",null);

					if (c.moveToFirst()) {		
						kot4ConnIp = c.getString(1);
						kot4ConnPort = c.getString(2);
						kot4ConnStatus = c.getString(3);
						kot4ConnPrinterName = c.getString(5);
					}
					c.close();
					
				// a printer already connected in another slot is not listed
				if(!counterStatus.toString().equals("ok") && !kot1Status.toString().equals("ok") && !kot2Status.toString().equals("ok")   && !kot3Status.toString().equals("ok")) {
					item.put(
						"PrinterIP", deviceInfo.getIpAddress());
					mPrinterList.add(item);
				}

				else if(counterIp.toString().equals(deviceInfo.getIpAddress()) && counterStatus.toString().equals("ok")) {
				}
					
				else if(kot1Ip.toString().equals(deviceInfo.getIpAddress()) && kot1Status.toString().equals("ok")) {
				}
				else if(kot2Ip.toString().equals(deviceInfo.getIpAddress())  && kot2Status.toString().equals("ok")) {
				}
				else if(kot3Ip.toString().equals(deviceInfo.getIpAddress())  && kot3Status.toString().equals("ok")) {
				}
				else {			
				
						item.put(
						"PrinterIP", deviceInfo.getIpAddress());
						mPrinterList.add(item);
					}
					// The adapter is notified even when the device was skipped; this only redraws
					// the list.
					mPrinterListAdapter.notifyDataSetChanged();
				}
			});
		}
	};

	// Handles the connect result message
	@SuppressLint("HandlerLeak")
	class MHandler extends Handler {
		/**
		 * Both references must be set before a message arrives. The progress dialog is reached
		 * through activityRef, while the table row and the list are reached through the activity
		 * field.
		 */
		WeakReference<SearchIPActivity_KOT4> activityRef;
		SearchIPActivity_KOT4 activity;

		@Override
		public void handleMessage(Message msg) {

			SearchIPActivity_KOT4 referencedActivity = activityRef.get();
			switch (msg.what) {
			// arg1 of 1 stores the row views' address and name with status "ok"; any other value
			// blanks the status. Both branches redraw the connected entry.
			case 100001: // connect result
				int arg1 = msg.arg1;
				Log.v(TAG, "Connect Result: " + arg1);
				referencedActivity.dialog.cancel();
				if (arg1 == 1) {		
					
					ContentValues values = new ContentValues();
					values.put("ipname", activity.listIpView.getText().toString());
					values.put("port", activity.portInput.getText().toString());	
					values.put("printer_name", activity.listPrinterNameView.getText().toString());	
					values.put("kot_name", activity.kotName);
					values.put("status", "ok");
					activity.db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
					activity.getconnecteddevices();
				} else {
					ContentValues values = new ContentValues();
					values.put("status", "");
					activity.db.update("IPConn_KOT4", values, "_id = '1' ", new String[] {});
					activity.getconnecteddevices();
				}
				break;
			default:
				break;
			}

		}

	}
}
