/*
 * Runs a foreground Android service that refreshes the local SQLite database mydb_Appdata from a
 * web server, one table and one page at a time. On start, a worker thread lists the local tables,
 * keeps those matching five fixed names, and requests the first one. Each successful reply is
 * parsed on Volley's response thread, its rows are inserted, and the next page of the same table
 * is requested, until the server answers "over" and the next kept table starts again at page one.
 * The fields page, tableIndex, tableNames and requestQueue carry this position between callbacks.
 * When the last table ends, or a page request fails or returns an unexpected status, a broadcast
 * is sent and the service stops itself, while a static listener receives progress ticks.
 */
package com.nornetor.ivepos.syncdb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.util.Base64;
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

public class MyServiceApp_swiperefresh extends Service {
    /**
     * Used both to create the notification channel and to build the foreground notification, so
     * the two must carry the same id for the notification to land in that channel.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    private  SQLiteDatabase database;
    /**
     * Static, so it is shared by every instance of this class and visible outside it. It holds the
     * page number sent in the next request for the current table, is reset to 1 on each start and
     * whenever a table finishes, and is advanced by parseJsonItems.
     */
    public static int page=1;

    /**
     * Static and replaced by setOnProgressChangedListener; both parse methods and the "over"
     * branch call it without a null check, so a listener has to be registered before the first
     * reply arrives.
     */
    private static OnProgressUpdateListener progressListener;
    String baseUrl;
    /**
     * Filled by the worker thread in onStartCommand and then read by the response callbacks, which
     * walk it in order using tableIndex.
     */
    ArrayList<String> tableNames=new ArrayList<>();
    /**
     * Position in tableNames of the table being downloaded; it is set to 0 before the first
     * request and advanced only when the server answers "over".
     */
    int tableIndex=0;
    /**
     * Set to true when a sync starts and not cleared anywhere in this class, so later start
     * commands on the same instance only re-post the notification.
     */
    boolean syncRunning=false;
    public SQLiteDatabase db1=null;
    /**
     * Notification channels exist only from API 26, so older devices skip this; registering a
     * channel with an id that already exists does not create a second one, which lets every start
     * command call it.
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
        // Both settings come from the multi-process preferences helper, so values written by
        // another process are read here; a missing account_selection yields the empty string and
        // falls to the retail branch.
        String device_selection = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext()).getString("account_selection","");
        String server = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext()).getString("server_address", "http://app-server.example");

        // "Dine" and "Qsr" map to the same POS_NEW path, and every other value maps to
        // POSRETAIL_NEW. For example, a server value of S with selection "Qsr" gives a base of S +
        // "/POS_NEW/", and the page request then goes to S +
        // "/POS_NEW/pagination_manual_sync.php".
        if (device_selection.toString().equals("Dine")) {
            baseUrl = server + "/POS_NEW/";
        } else if (device_selection.toString().equals("Qsr")) {
            baseUrl = server + "/POS_NEW/";
        } else {

            baseUrl = server + "/POSRETAIL_NEW/";
        }
    }
    /**
     * Created lazily by downloadAppdataitems and then reused, so every page request of one sync
     * goes through the same queue.
     */
    RequestQueue requestQueue;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        createNotificationChannel();
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("initializing")
                .setContentText("appdata")
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        // Posted before the syncRunning guard, so every start command, including a repeated one,
        // shows the foreground notification with id 1.
        startForeground(1, notification);
        // A sync already under way keeps its own table and page position; returning here stops a
        // second chain from resetting page and tableNames halfway through.
        if (syncRunning) {
            return START_STICKY;
        }
        syncRunning=true;
        // Resets the shared page counter so the first table is fetched from page 1 even if an
        // earlier sync stopped partway.
        page=1;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The list is cleared first because the same instance can be reused, and leftover
                // names would otherwise be downloaded twice.
                tableNames.clear();
                database = MyServiceApp_swiperefresh.this.openOrCreateDatabase("mydb_Appdata", android.content.Context.MODE_PRIVATE, null);
                Cursor cursor = null;
                // Reads the catalog of existing tables, so only tables that already exist locally
                // are synced; the server replies are inserted into those tables without creating
                // them.
                cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

                if (cursor.moveToFirst()) {
                    while (cursor.isAfterLast() == false) {
                        // Names are compared case-insensitively against a fixed set, and only
                        // matches are kept, in the order sqlite_master returns them.
                        if(cursor.getString(0).equalsIgnoreCase( "android-metadata") ||
                                cursor.getString(0).equalsIgnoreCase( "items") ||
                                cursor.getString(0).equalsIgnoreCase( "hotel")||
                                cursor.getString(0).equalsIgnoreCase( "taxes")||
                                cursor.getString(0).equalsIgnoreCase( "discount_details")){
                            tableNames.add(cursor.getString(0));

                        }
                        cursor.moveToNext();
                    }
                }
                // The first request is made from the worker thread; every later request comes from
                // Volley callbacks on the main thread, so tableIndex and page are updated from
                // there.
                tableIndex=0;
                downloadAppdataitems(tableNames.get(tableIndex));
            }
        };
        Thread mythread = new Thread(r);
        mythread.start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * The broadcast carries no extras, so a receiver learns only that the sync has ended, not
     * whether it succeeded; it is sent on both completion and failure.
     */
    private void publishResults() {
        Intent intentdb = new Intent("com.nornetor.ivepos.DatabaseitemActivity.receiverapp");
        sendBroadcast(intentdb);
    }
    /**
     * Posts device, store and company to downloadappdata_manual_sync.php and, on a "success"
     * status, loads every table in the reply through parseJson, which then hands over to the paged
     * download of items. A Volley error here is only logged and does not stop the service.
     */
    public void downloadAppdata() {
        SharedPreferences shref = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext());
        String companyName = shref.getString("companyname", null);
        String strname = shref.getString("storename", null);
        String deviceName = shref.getString("devicename", null);
        SharedPreferences.Editor edt = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext()).edit();
        edt.putString("storename", strname);
        edt.putString("devicename", deviceName);
        edt.apply();
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("device", deviceName);
            jsonBody.put("store", strname);
            jsonBody.put("company", companyName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new queue is created on each call, unlike downloadAppdataitems, which keeps one in
        // requestQueue.
        RequestQueue queue = Volley.newRequestQueue(MyServiceApp_swiperefresh.this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                baseUrl + "downloadappdata_manual_sync.php", jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String str_status = "";
                        try {
                            str_status = response.getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // If the reply has no status field, str_status stays empty, so it is
                        // treated as a failure and only the toast is shown.
                        if (str_status.equalsIgnoreCase("success")) {
                            parseJson(response);
                        } else {
                            Toast.makeText(MyServiceApp_swiperefresh.this, "download failed", Toast.LENGTH_SHORT).show();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Signup confirm", "Error: " + error.getMessage());
            }
        }) {
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                -1,
                1f
        ));

        queue.add(jsonObjectRequest);
    }
    /**
     * Expects a reply of the form {"appdata":[{"table":name,"data":[row objects]}]} and inserts
     * each row object into the table named by its entry, with each JSON key taken as a column
     * name.
     */
    public void parseJson(JSONObject jsonObject) {
        database=this.openOrCreateDatabase("mydb_Appdata", android.content.Context.MODE_PRIVATE, null);
        JSONArray jArray = null;
        JSONArray ingJArray = null;
        try {
            jArray = jsonObject.getJSONArray("appdata");
            for (int j = 0; j < jArray.length(); j++) {
                JSONObject jObject = jArray.getJSONObject(j);
                String  tablename=jObject.getString("table");
                ingJArray = jObject.getJSONArray("data");

                for (int i = 0; i < ingJArray.length(); i++) {
                    JSONObject ingObject = ingJArray.getJSONObject(i);
                    Iterator<?> keys = ingObject.keys();
                    ContentValues contentValues=new ContentValues();
                    while (keys.hasNext()) {
                        String key = (String)keys.next();
                        // Image columns arrive as Base64 text; they are decoded to a Bitmap and
                        // stored as PNG bytes at quality 100, so the column holds a BLOB rather
                        // than text.
                        if (tablename.equalsIgnoreCase("items") && key.equalsIgnoreCase("image")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            // Re-encode the decoded image as PNG bytes for storage
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // BitmapFactory returns null when the bytes are not a decodable image,
                            // for example an empty string; the column then gets an empty string
                            // instead of a blob.
                            if (decodedByte == null){
                                contentValues.put("image", "");
                            }else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("image", stream.toByteArray());
                            }

                        }else if (tablename.equalsIgnoreCase("items1") && key.equalsIgnoreCase("image")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("image", "");
                            }else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("image", stream.toByteArray());
                            }

                        } else if (tablename.equalsIgnoreCase("Logo") && key.equalsIgnoreCase("companylogo")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("companylogo", "");
                            }else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("companylogo", stream.toByteArray());
                            }

                        }else if (tablename.equalsIgnoreCase("Modifiers") && key.equalsIgnoreCase("modimage")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("modimage", "");
                            }else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("modimage", stream.toByteArray());
                            }
                        }
                        else if (tablename.equalsIgnoreCase("asd1") && key.equalsIgnoreCase("image")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("image", "");
                            } else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("image", stream.toByteArray());
                            }
                        }
                        else  {
                            // JSON null values are left out of the ContentValues, so those columns
                            // take their SQLite default rather than the text "null".
                            if (ingObject.isNull(key)) {
                            } else {
                                contentValues.put(key, ingObject.getString(key));
                            }
                        }
                    }
                    // insert returns -1 on failure instead of throwing, so a row rejected by a
                    // constraint is skipped and the loop goes on with the next row.
                    database.insert(tablename, null, contentValues);

                }
                // Called once per table entry in the reply, not once per row, so a reply with
                // three table entries sends three ticks of 1.
                progressListener.onProgressUpdate(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs after a parse error too, so the database is closed and the paged items download
            // still starts; it uses the current page value and the shared tableIndex rather than
            // resetting them.
            database.close();
            downloadAppdataitems("items");
        }
    }
    /**
     * Requests one page of one table from pagination_manual_sync.php and routes the reply:
     * "success" goes to parseJsonItems, which asks for the next page, "over" moves to the next
     * kept table, and anything else or a network error ends the sync.
     */
    public void downloadAppdataitems(String tablename) {
        Log.e("MyServiceApp_swiperefresh","1");
        SharedPreferences shref = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext());
        String companyName = shref.getString("companyname", null);
        String strname = shref.getString("storename", null);
        String deviceName = shref.getString("devicename", null);

        SharedPreferences.Editor edt = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext()).edit();
        edt.putString("storename", strname);
        edt.putString("devicename", deviceName);
        edt.apply();
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("device", deviceName);
            jsonBody.put("store", strname);
            jsonBody.put("company", companyName);
            // The server picks rows by table name and page number, so the same page value must not
            // be reused for two different tables without the reset done on "over".
            jsonBody.put("table",tablename);
            jsonBody.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only writes a log line for this table name; it does not change the request.
        if(tablename.equalsIgnoreCase("Ingredient_sold_details")){
            Log.e("Ingredient_sold_details","1");
        }
        // The queue is created on the first call and kept for the rest of the chain, so it is not
        // rebuilt for every page.
        if(requestQueue==null){
            requestQueue = Volley.newRequestQueue(MyServiceApp_swiperefresh.this);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                baseUrl + "pagination_manual_sync.php", jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("MyServiceApp_swiperefresh","2");
                        String str_status = "";
                        try {
                            str_status = response.getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The tablename captured here is the one this request asked for;
                        // parseJsonItems passes it back so the follow-up request stays on the same
                        // table whatever table names the reply contains.
                        if (str_status.equalsIgnoreCase("success")) {
                            parseJsonItems(response,tablename);
                        }
                        else if (str_status.equalsIgnoreCase("over")) {
                            // Current table finished: move on to the next one, or finish
                            progressListener.onProgressUpdate(1);
                            // For example, with tableNames ["items", "taxes"]: items pages 1, 2
                            // and 3 succeed, the request for page 4 returns "over", tableIndex
                            // becomes 1 and taxes is requested from page 1; when taxes also
                            // returns "over", tableIndex becomes 2, which equals the size, so the
                            // sync ends.
                            tableIndex=tableIndex+1;
                            if(tableIndex<tableNames.size()){
                                Log.e("tablename",tableNames.get(tableIndex));
                                page=1;
                                downloadAppdataitems(tableNames.get(tableIndex));
                            }
                            else
                            {
                                Log.e("MyServiceApp_swiperefresh","publishresults");
                                publishResults();
                                stopSelf();
                            }

                        }
                        else {
                            // Any status other than "success" or "over", including a missing one,
                            // shows the toast and ends the sync without moving on to later tables.
                            Toast.makeText(MyServiceApp_swiperefresh.this, "download failed", Toast.LENGTH_SHORT).show();
                            publishResults();
                            stopSelf();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error ends the whole sync at once; rows already inserted
                // from earlier pages stay in the database.
                Log.d("Signup confirm", "Error: " + error.getMessage());
                publishResults();
                stopSelf();
            }

        }) {
        };
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                -1,
                1f
        ));

        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Parses the same reply shape as parseJson and inserts the rows, then always requests the next
     * page of the table given as the argument.
     */
    public void parseJsonItems(JSONObject jsonObject,String tablename) {
        Log.e("MyServiceApp_swiperefresh","3");

        database=this.openOrCreateDatabase("mydb_Appdata", android.content.Context.MODE_PRIVATE, null);
        JSONArray jArray = null;
        JSONArray ingJArray = null;
        try {
            jArray = jsonObject.getJSONArray("appdata");
            for (int j = 0; j < jArray.length(); j++) {
                JSONObject jObject = jArray.getJSONObject(j);
                // Rows are inserted into the table named in the reply entry, which may differ from
                // the tablename argument that controls the next request.
                String  tablename1=jObject.getString("table");
                ingJArray = jObject.getJSONArray("data");

                for (int i = 0; i < ingJArray.length(); i++) {
                    JSONObject ingObject = ingJArray.getJSONObject(i);
                    Iterator<?> keys = ingObject.keys();
                    ContentValues contentValues=new ContentValues();
                    while (keys.hasNext()) {
                        String key = (String)keys.next();
                        if (tablename1.equalsIgnoreCase("items") && key.equalsIgnoreCase("image")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            // Re-encode the decoded image as PNG bytes for storage
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("image", "");
                            }else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("image", stream.toByteArray());
                            }

                        }else if (tablename1.equalsIgnoreCase("items1") && key.equalsIgnoreCase("image")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("image", "");
                            }else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("image", stream.toByteArray());
                            }

                        } else if (tablename1.equalsIgnoreCase("Logo") && key.equalsIgnoreCase("companylogo")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("companylogo", "");
                            }else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("companylogo", stream.toByteArray());
                            }

                        }else if (tablename1.equalsIgnoreCase("Modifiers") && key.equalsIgnoreCase("modimage")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("modimage", "");
                            }else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("modimage", stream.toByteArray());
                            }
                        }
                        else if (tablename1.equalsIgnoreCase("asd1") && key.equalsIgnoreCase("image")) {
                            byte[] decodedString = Base64.decode(ingObject.getString(key), Base64.DEFAULT);
                            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (decodedByte == null){
                                contentValues.put("image", "");
                            } else {
                                decodedByte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                contentValues.put("image", stream.toByteArray());
                            }
                        }
                        else  {
                            if (ingObject.isNull(key)) {
                            } else {
                                contentValues.put(key, ingObject.getString(key));
                            }
                        }
                    }
                    // Same return-value rule as in parseJson: a rejected row is skipped rather
                    // than stopping the page.
                    database.insert(tablename1, null, contentValues);

                }
                progressListener.onProgressUpdate(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Always request the next page of the same table
            database.close();
            // Advanced even when parsing threw, so a malformed page is passed over and page N + 1
            // is requested next; the chain ends only when the server answers with a status other
            // than "success".
            page=page+1;
            Log.e("page", "page-"+tablename);
            downloadAppdataitems(tablename);
        }
    }
    /**
     * Receives progress ticks of 1 from this service; an implementer counts the ticks to follow
     * how far the sync has got.
     */
    public interface OnProgressUpdateListener {
        void onProgressUpdate(int progress);
    }

    /**
     * Only one listener is held at a time; a new call replaces the previous one for every
     * instance, because the field is static.
     */
    public static void setOnProgressChangedListener(OnProgressUpdateListener listener) {
        progressListener = listener;
    }

}
