/*
 * Refills the local "mydb_Appdata" SQLite database from the server, one table and one page at a
 * time, while running as a foreground service. onStartCommand collects matching local table names
 * on a worker thread and starts the chain with downloadAppdataitems. Each "success" page goes to
 * parseJsonItems, which inserts the rows, advances the static page counter and requests the next
 * page. An "over" reply moves tableIndex to the next table, and after the last table a broadcast
 * is sent and the service stops itself. downloadAppdata and parseJson form a one-shot path that
 * stores a whole reply and then starts paging the "items" table.
 */
package com.nornetor.ivepos.syncdb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.nornetor.ivepos.R;
import com.nornetor.ivepos.SplashScreenActivity;
import com.nornetor.ivepos.SplashScreenActivity_Selection;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceApp_swiperefresh_sync extends Service {
    /**
     * The table scan opens this connection and leaves it open; each parse method reopens it and
     * closes it in its finally block, so it holds whichever connection was opened last.
     */
    private SQLiteDatabase db;
    public SQLiteDatabase db1 = null;
    /**
     * The channel created below and the foreground notification must use this same id for the
     * notification to land in that channel.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * Static, so one listener serves every instance of the service. It receives 1 for each table
     * entry stored and 1 for each finished table, so a caller counts steps rather than reading a
     * percentage.
     */
    private static OnProgressUpdateListener progressListener;
    /**
     * Set once in onCreate and always ending in a slash, so endpoint file names are appended
     * directly.
     */
    String baseUrl;
    /**
     * Created on first use in downloadAppdataitems and then reused for every page request of the
     * chain.
     */
    RequestQueue requestQueue;
    /**
     * Rebuilt from the local schema on each start that launches a chain; the order here is the
     * order tables are downloaded.
     */
    ArrayList<String> tableNames = new ArrayList<>();
    /**
     * Index into tableNames of the table currently being paged; it is reset to 0 by the scan and
     * advanced on each "over" reply.
     */
    int tableIndex = 0;
    /**
     * Set when a chain starts so that further start commands on this instance do not launch a
     * second chain.
     */
    boolean syncRunning = false;
    /**
     * Static and 1-based; every page request sends its current value. It is reset to 1 on start
     * and for each new table, and raised by one after each stored page.
     */
    public static int page = 1;

    /**
     * Channels exist only from Android 8.0 (API 26); on older versions this does nothing and the
     * builder's channel id is ignored. Creating a channel that already exists with the same values
     * has no effect, so calling this on every start is harmless.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }
    @Override
    public void onCreate() {
        // If "account_selection" was never saved, getString returns an empty string, which falls
        // through to the retail base.
        SharedPreferences prefs = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext());
        String account_selection_text = prefs.getString("account_selection", "");
        String server = prefs.getString("server_address", "https://app-server.example");

        // These comparisons are case-sensitive, unlike the status checks below. For example, "Qsr"
        // gives the server value followed by /IVEPOS_NEW/, while "dine" in lower case falls to the
        // retail path.
        if (account_selection_text.toString().equals("Dine")) {
             baseUrl = server + "/IVEPOS_NEW/";
        }else if (account_selection_text.toString().equals("Qsr")) {
             baseUrl = server + "/IVEPOS_NEW/";
        }else{
             baseUrl = server + "/IVEPOSRETAIL_NEW/";
        }



    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    /**
     * Implemented by the screen that shows sync progress; each call reports one more completed
     * step.
     */
    public interface OnProgressUpdateListener {
        void onProgressUpdate(int progressUpdate);
    }
    /**
     * Replaces any earlier listener. Because the field is static, the listener applies to
     * whichever service instance runs next.
     */
    public static void setOnProgressChangedListener(OnProgressUpdateListener progressUpdateListener) {
        progressListener = progressUpdateListener;
    }
    /**
     * Sends one request for the whole app data set. The reply is stored by parseJson, which then
     * starts paging the "items" table.
     */
    public void downloadAppdata( ){

        SharedPreferences totalsharedPreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext());
        // A preference that was never saved comes back as null here.
        String companyname_text = totalsharedPreferences.getString("companyname", null);
        String storename_text = totalsharedPreferences.getString("storename", null);
        String devicename_text = totalsharedPreferences.getString("devicename", null);

        //put selected store and device selection into preference
        SharedPreferences.Editor editor1 = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext()).edit();
        // This writes back the values just read. Putting a null string acts as a remove, so a
        // missing store or device stays missing.
        editor1.putString("storename", storename_text);
        editor1.putString("devicename", devicename_text);
        editor1.apply();
        JSONObject jsondevice = new JSONObject();

        try
        {
            // In org.json, putting a null value removes the key. A missing preference therefore
            // leaves that field out of the request body entirely.
            jsondevice.put("device",devicename_text);
            jsondevice.put("store",storename_text);
            jsondevice.put("company",companyname_text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

            // This builds a fresh queue for this call and does not use the shared requestQueue
            // field.
            RequestQueue queue= Volley.newRequestQueue(this);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    baseUrl+"downloadappdata_manual_sync.php", jsondevice, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    String status = "";
                    try {
                        // If "status" is absent, the exception is only printed and status stays
                        // "", which leads to the failure toast.
                        status = response.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (status.equalsIgnoreCase("success")) {
                        parseJson(response);
                    } else {
                        Toast.makeText(MyServiceApp_swiperefresh_sync.this
                                , "download failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // An error is only logged on this path; the service keeps running.
                    Log.d("Signup confirm", "Error: " + error.getMessage());
                }
            }) {
            };
            // The initial timeout is 0 ms and the retry count is -1. With a negative count
            // Volley's retry check finds no attempt left, so a failed request goes straight to the
            // error listener.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    -1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonObjReq);

    }
    /**
     * Requests one page of one table. The reply either stores rows and re-enters this method with
     * the next page, moves to the next table, or ends the chain.
     */
    public void downloadAppdataitems(String tablename ){
        Log.e("MyServiceApp_swiperefresh_sync", "1");
        SharedPreferences totalsharedPreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext());
        String companyname_text = totalsharedPreferences.getString("companyname", null);
        String storename_text = totalsharedPreferences.getString("storename", null);
        String devicename_text = totalsharedPreferences.getString("devicename", null);

        //put selected store and device selection into preference
        SharedPreferences.Editor editor1 = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext()).edit();
        editor1.putString("storename", storename_text);
        editor1.putString("devicename", devicename_text);
        editor1.apply();
        JSONObject jsondevice = new JSONObject();

        try
        {
            jsondevice.put("device",devicename_text);
            jsondevice.put("store",storename_text);
            jsondevice.put("company",companyname_text);
            // For example, the third page of the items table sends table "items" with page 3,
            // together with the device, store and company fields.
            jsondevice.put("table",tablename);
            jsondevice.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(tablename.equalsIgnoreCase("Ingredient_sold_details")){
            Log.e("Ingredient_sold_details", "1");
        }
        // A single queue is kept for the whole chain instead of creating one for every page.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
            // Volley delivers these callbacks on the main thread, so parsing and database inserts
            // for each page run there, not on the worker thread.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    baseUrl+"pagination_manual_sync.php", jsondevice, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.e("MyServiceApp_swiperefresh_sync", "2");
                    String status = "";
                    try {
                        status = response.getString("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // "success" means a page of rows arrived, and storing it requests the next
                    // page. "over" means this table is done. Any other status, or one that is
                    // missing, shows a toast and stops the service with no retry.
                    if (status.equalsIgnoreCase("success")) {
                        parseJsonItems(response,tablename);
                    } else if (status.equalsIgnoreCase("over")) {
                        // Counts the finished table as one progress step, on top of the per-entry
                        // steps sent while its pages were stored.
                        progressListener.onProgressUpdate(1);
                        tableIndex++;
                        if (tableIndex < tableNames.size()) {
                            Log.e("tablename",tableNames.get(tableIndex));
                            // This must run before the next call because that request reads the
                            // static page value when it builds its body.
                            page=1;// Move to the next table
                            downloadAppdataitems(tableNames.get(tableIndex)); // Start downloading items for the next table
                        }else {
                            Log.e("MyServiceApp_swiperefresh_sync", "publishresults");
                            // The broadcast happens only after every listed table has
                            // reported "over". An error response never reaches this point; it
                            // stops the service without the broadcast.
                            publishResults();
                            stopSelf();
                        }
                    } else {
                        stopSelf();
                        Toast.makeText(MyServiceApp_swiperefresh_sync.this
                                , "download failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP error stops the service at the current page. A later start
                    // that launches a chain resets page to 1 and tableIndex to 0, so it begins
                    // again from the first table.
                    Log.d("Signup confirm", "Error: " + error.getMessage());
                    stopSelf();
                }
            }) {
            };
            // This uses the same no-retry policy as the one-shot request.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    -1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjReq);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command that arrives while no sync chain is running restarts paging from the
        // first page of the first table.
        createNotificationChannel();
        // The notification is built and startForeground is called on every start command,
        // including a repeated one, before the early return below.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("initializing")
                .setContentText("appdata")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        startForeground(1, notification);
        // A second chain would share page and tableIndex with the first and corrupt both counters,
        // so a repeated start only refreshes the foreground state.
        if (syncRunning) {
            return START_STICKY;
        }
        syncRunning = true;
        // The reset happens on the calling thread before the worker starts, so the first request
        // always asks for page 1.
        page = 1;
        // The schema scan runs off the main thread; only the first request is sent from here.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                tableNames.clear();
                // The list of tables to download comes from the local schema. A listed name with
                // no local table is never requested.
                db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
                Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
                if (c.moveToFirst()) {
                    while (!c.isAfterLast()) {

                        // Names are compared ignoring case. Tables are kept in the order
                        // sqlite_master returns them, and every other table is skipped.
                        if(c.getString(0).equalsIgnoreCase("android-metadata") ||
                                c.getString(0).equalsIgnoreCase("items") ||
                                c.getString(0).equalsIgnoreCase("hotel") ||
                                c.getString(0).equalsIgnoreCase("taxes") ||
                                c.getString(0).equalsIgnoreCase("discount_details")){
                            // Add the table name to the list

                            tableNames.add(c.getString(0));
                        }
                        c.moveToNext();
                    }
                }
                tableIndex=0;
                // Enqueues the first request from the worker thread; everything after that happens
                // in Volley callbacks.
                downloadAppdataitems(tableNames.get(tableIndex));
            }
        };

        // Running DB CALL in BG thread
        Thread workerThread = new Thread(task);
        workerThread.start();

        // START_STICKY lets the system recreate the service after it is killed. This method does
        // not read the intent, so a null intent on restart is fine.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

    }


    /**
     * Stores every table entry in a full reply, then starts paging "items" at the current value of
     * page.
     */
    public void parseJson( JSONObject response) {

        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        try {

            // The reply has the shape {"appdata":[{"table":name,"data":[row,...]},...]}, where
            // each row is an object mapping column names to values.
            JSONArray tablesArray = response.getJSONArray("appdata");


            for (int i = 0; i < tablesArray.length(); i++) {
                JSONObject item = tablesArray.getJSONObject(i);
                // The destination table comes from the reply itself, so rows go wherever the
                // server names them.
                String tableName = item.getString("table");

                JSONArray dataArray = item.getJSONArray("data");
                for (int j = 0; j < dataArray.length(); j++) {

                    JSONObject row = dataArray.getJSONObject(j);
                    Iterator<String> keys = row.keys();
                    ContentValues values = new ContentValues();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Five table and column pairs hold images: items.image, items1.image,
                        // Logo.companylogo, Modifiers.modimage and asd1.image. Each is
                        // Base64-decoded, decoded as an image and re-encoded as PNG bytes, so a
                        // JPEG sent by the server is stored as PNG.
                        if (tableName.equalsIgnoreCase("items") && key.equalsIgnoreCase("image")) {
                            String imageString = row.getString(key);
                            // DEFAULT mode accepts line breaks inside the encoded text.
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // decodeByteArray returns null when the bytes are not a recognizable
                            // image, for example an empty string. An empty string is then stored
                            // in place of image bytes.
                            if(bitmap==null){
                                values.put("image","");
                            }else {
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("image", imageData);

                            }

                        } else if (tableName.equalsIgnoreCase("items1") && key.equalsIgnoreCase("image")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("image","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("image", imageData);

                            }

                        } else if (tableName.equalsIgnoreCase("Logo") && key.equalsIgnoreCase("companylogo")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("companylogo","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("companylogo", imageData);

                            }

                        } else if (tableName.equalsIgnoreCase("Modifiers") && key.equalsIgnoreCase("modimage")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("modimage","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("modimage", imageData);

                            }

                        } else if (tableName.equalsIgnoreCase("asd1") && key.equalsIgnoreCase("image")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("image","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("image", imageData);

                            }

                        } else {
                            // A JSON null leaves the column out of the insert, so the column gets
                            // its schema default.
                            if (row.isNull(key) == true) {

                            } else {

                                // getString turns numbers and booleans into text, for example 12.5
                                // becomes "12.5". SQLite's column affinity converts the text again
                                // when it is stored.
                                values.put(key, row.getString(key));

                            }
                        }

                    }
                    // SQLiteDatabase.insert returns -1 instead of throwing when a row breaks a
                    // constraint. A duplicate key therefore drops that row, and the loop goes on
                    // with the next row.
                    db.insert(tableName, null, values);

                }
                // Sends one progress step for each table entry in the reply, whatever its row
                // count.
                progressListener.onProgressUpdate(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The connection is closed whether or not parsing succeeded; the next parse reopens
            // it.
            db.close();
            // Because this call is in the finally block, paging of "items" starts even if the
            // reply failed to parse. page is not reset here, so it uses whatever value it already
            // holds.
            downloadAppdataitems("items");
        }
    }
    /**
     * Sends an intent with this action string. Any receiver registered for it learns that every
     * table has reported "over".
     */
    private void publishResults() {
        Intent intent = new Intent("com.nornetor.ivepos.SettingsActivity.receiverapp");
        sendBroadcast(intent);
    }
    /**
     * Stores one page. tablename is used only to request the next page; the inserts follow the
     * table names inside the reply.
     */
    public void parseJsonItems( JSONObject response,String tablename) {
        Log.e("MyServiceApp_swiperefresh_sync", "3");
        db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        try {

            JSONArray tablesArray = response.getJSONArray("appdata");


            for (int i = 0; i < tablesArray.length(); i++) {
                JSONObject item = tablesArray.getJSONObject(i);
                // If the reply names a different table than the one requested, its rows are still
                // inserted into the named table.
                String tableName = item.getString("table");

                JSONArray dataArray = item.getJSONArray("data");
                for (int j = 0; j < dataArray.length(); j++) {

                    JSONObject row = dataArray.getJSONObject(j);
                    Iterator<String> keys = row.keys();
                    ContentValues values = new ContentValues();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (tableName.equalsIgnoreCase("items") && key.equalsIgnoreCase("image")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("image","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("image", imageData);

                            }

                        } else if (tableName.equalsIgnoreCase("items1") && key.equalsIgnoreCase("image")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("image","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("image", imageData);

                            }

                        } else if (tableName.equalsIgnoreCase("Logo") && key.equalsIgnoreCase("companylogo")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("companylogo","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("companylogo", imageData);

                            }

                        } else if (tableName.equalsIgnoreCase("Modifiers") && key.equalsIgnoreCase("modimage")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("modimage","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("modimage", imageData);

                            }

                        } else if (tableName.equalsIgnoreCase("asd1") && key.equalsIgnoreCase("image")) {
                            String imageString = row.getString(key);
                            byte[] decodedString = android.util.Base64.decode(imageString, android.util.Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                            // Convert the bitmap to a byte array
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if(bitmap==null){
                                values.put("image","");
                            }else {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] imageData = byteArrayOutputStream.toByteArray();

                                // Insert image data into db
                                values.put("image", imageData);

                            }

                        } else {
                            if (row.isNull(key) == true) {

                            } else {

                                values.put(key, row.getString(key));

                            }
                        }

                    }
                    // Rows from a page that is delivered twice hit the same constraint handling as
                    // in parseJson, returning -1 without stopping the loop.
                    db.insert(tableName, null, values);

                }
                // Each table entry in the page counts as one progress step, so a page covering one
                // table sends 1.
                progressListener.onProgressUpdate(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the connection even when a JSONException cut the page
            // short; rows inserted before the failure remain.
            db.close();
            // This runs even after a parse failure, so a bad page is skipped rather than requested
            // again. For example, after page 2 is handled, page becomes 3 and page 3 is requested.
            page++;
            Log.e("page","page-"+tablename);
            // This recursion through the network continues until the server answers "over",
            // returns another status, or the request fails.
            downloadAppdataitems(tablename);
        }
    }


}
