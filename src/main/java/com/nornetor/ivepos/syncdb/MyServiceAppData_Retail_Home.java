/*
 * Runs as a foreground service that fetches a per-device SQL dump of retail items from a sync
 * server and loads it into the local "mydb_Appdata" SQLite database. onStartCommand moves the
 * service to the foreground and runs dump on a worker thread. dump asks the server, with a Volley
 * POST, to prepare the dump for the stored company, store and device. On success a
 * DownloadOperation streams the file into the app's external Downloads folder through download,
 * which reports percentages to the static listener. insertFromFile then replays every line as SQL,
 * rewrites item images as PNG blobs, stops the service and broadcasts completion.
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
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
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

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceAppData_Retail_Home extends Service{
      /**
       * Assigned only when dump runs, so it is null until the first start command has reached that
       * point.
       */
      RequestQueue requestQueue;
      public static final String CHANNEL_ID="ForegroundServiceChannel";
      /**
       * Opened by insertFromFile on each import and kept here afterwards.
       */
      public SQLiteDatabase db = null;

      public interface OnProgressUpdateListener {
            void onProgressUpdate(int percent);
      }

      /**
       * Static, so one listener is shared by every instance of the service; onProgressUpdate calls
       * it without a null check, so it must be set before a download whose length is known reports
       * progress.
       */
      private static OnProgressUpdateListener progressListener;

      public int onStartCommand(Intent intent , int flag ,int startId){
            // The channel must exist before the notification below is posted, because on Android
            // 8.0 and later a foreground notification needs a valid channel.
            createNotificationChannel();

            Notification notification=new NotificationCompat.Builder(this,CHANNEL_ID)
                    .setContentTitle("initializing")
                    .setContentText("appdata")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();

            // Startup has to be promoted to the foreground with this notification (id 1) before
            // the long download begins.
            startForeground(1,notification);
            Runnable r=new Runnable() {
                  @Override
                  public void run() {
                        dump();
                  }
            };
            // dump and the later import run off the main thread; START_STICKY asks the system to
            // recreate the service if it is killed.
            new Thread(r).start();
            return START_STICKY;
      }

      @Nullable
      @Override
      public IBinder onBind(Intent intent) {
            // Binding is not supported, so clients interact only through start intents, the static
            // listener and the completion broadcast.
            return null;
      }
      private void createNotificationChannel() {
            // Notification channels exist only from API 26, and creating a channel again with the
            // same id does not duplicate it, so this is safe on every start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
                  NotificationManager manager = getSystemService(NotificationManager.class);
                  manager.createNotificationChannel(notificationChannel);
            }
      }
      /**
       * Fetches the dump in one read rather than streaming it: the buffer is sized from the
       * reported content length, filled with readFully, and written to localFile in one go.
       * Network or file errors are logged and return before the import, so a failed download never
       * triggers insertFromFile.
       */
      private void downloadFile(final String sFileName, File localFile) {

            String sURL = server() + "/dumps/" + sFileName;

            try {
                  URL url = new URL(sURL);
                  int lenghtOfFile = url.openConnection().getContentLength();
                  DataInputStream input = new DataInputStream(url.openStream());
                  byte[] buffer = new byte[lenghtOfFile];
                  input.readFully(buffer);
                  input.close();
                  DataOutputStream output1 = new DataOutputStream(new FileOutputStream(localFile));
                  output1.write(buffer);
                  output1.flush();
                  output1.close();
                  Log.e("FLAG app data", "done");
            } catch (FileNotFoundException e) {
                  Log.e("Exception", e.toString());
                  e.printStackTrace();
                  return;
            } catch (IOException e) {
                  Log.e("Exception", e.toString());
                  e.printStackTrace();
                  return;
            }
            try {
                  insertFromFile(sFileName);
            } catch (IOException e) {
                  Log.e("Exception", e.toString());
                  e.printStackTrace();
            }
      }

      /**
       * Entry point run on the worker thread. The three preference values identify the dump on the
       * server and are also used to build the file name the server is expected to produce.
       */
      private void dump() {
            SharedPreferences sh= SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext());
            final String company, store, device;
            company = sh.getString("companyname", null);
            store = sh.getString("storename", null);
            device = sh.getString("devicename", null);

            String url = server() + "/testapi/itemsdump.php";
            JSONObject jo = new JSONObject();
            try {
                  // A JSONException here is only logged, so the request is still sent with
                  // whatever fields were added.
                  jo.put("device", device);
                  jo.put("store", store);
                  jo.put("company", company);
            } catch (JSONException e) {
                  e.printStackTrace();
            }
            requestQueue = Volley.newRequestQueue(this);
            // Volley delivers both listeners on the main thread, which is where the AsyncTask is
            // started and the Toast shown.
            JsonObjectRequest movieReq = new JsonObjectRequest(Request.Method.POST, url, jo,
                    new Response.Listener<JSONObject>() {
                          @Override
                          @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                          public void onResponse(JSONObject response) {
                                Log.e("MyServiceAppData_Retail_Home", "2");
                                String statuscode = "";
                                try {
                                      // If "status" is missing, statuscode stays "", so the
                                      // response is treated as a failure and the service stops.
                                      statuscode = response.getString("status");
                                } catch (JSONException e) {
                                      e.printStackTrace();
                                }
                                if (statuscode.equalsIgnoreCase("success")) {
                                      Log.e("file name", "file_" + company + "_" + store + "_" + device + "_mydbappdata_items.sql");

                                      DownloadOperation dla = new DownloadOperation();
                                      // The name follows the pattern
                                      // file_<company>_<store>_<device>_mydbappdata_items.sql. For
                                      // example, company "acme", store "s1" and device "d2" give
                                      // file_acme_s1_d2_mydbappdata_items.sql.
                                      dla.execute("file_" + company + "_" + store + "_" + device + "_mydbappdata_items.sql");

                                } else {
                                      Toast.makeText(MyServiceAppData_Retail_Home.this, "download failed", Toast.LENGTH_SHORT).show();
                                      stopSelf();
                                }
                          }
                    }, new Response.ErrorListener() {
                  @Override
                  public void onErrorResponse(VolleyError error) {
                        Log.d("Signup confirm", "Error: " + error.getMessage());
                        stopSelf();
                  }
            }) {
            };
            // Built with an initial timeout of 0 ms, a retry count of -1 and the default backoff
            // multiplier.
            movieReq.setRetryPolicy(new DefaultRetryPolicy(0,
                    -1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(movieReq);
      }
      /**
       * The file must hold one complete SQL statement per line, because each line is passed on its
       * own to execSQL. Returns the count of lines read; it includes lines that failed, since
       * numStmtsExec is incremented outside the try.
       */
      public int  insertFromFile (String imgname) throws IOException {
            db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
            // Create a InputStream to read the file into
            String path= String.valueOf(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)) + "/" + imgname;
            Log.e("path",path);
            File insertStmtFile=new File(path);
            // The dump is read from the same app-specific Downloads folder that download wrote it
            // to, so both must use the same file name.
            FileInputStream inputStream = new FileInputStream (insertStmtFile);
            BufferedReader buffreader = new BufferedReader(new InputStreamReader(inputStream));
            String insertStmt;
            int numStmtsExec = 0;
            // While we have data to read ...
            while (buffreader.ready()) {
                  // read the statement
                  insertStmt = buffreader.readLine();
                  if (insertStmt != null) {
                        // A failure on one line is caught and logged so the remaining lines are
                        // still executed.
                        try {
                              // and execute it
                              db.execSQL(insertStmt);
                              Log.e("insertStmt",insertStmt);
                              // After the row is inserted, the image column is rewritten: the text
                              // after "VALUES" is split into rows, each row is split on commas,
                              // and field 0 (the id) and field 6 (the quoted Base64 image) are
                              // taken.
                              if (insertStmt.contains("INSERT INTO `items`")) {
                                    String str = "";
                                    String valuestatement = insertStmt;
                                    String variablestatement = "VALUES";
                                    String tempstring[] = valuestatement.split(variablestatement);
                                    String valueint = tempstring[1];
                                    // each row of the VALUES list; the 7th column holds the Base64 image
                                    String tempstring1[] = valueint.split(",\\(");
                                    for (String item1 : tempstring1) {
                                          String valueint1 = item1;
                                          String tempstring2[] = valueint1.split(",");
                                          System.out.println("image " + tempstring2[6]);
                                          // Dropping the first and last character strips the
                                          // surrounding quotes. For example, the field 'QUJD'
                                          // becomes QUJD.
                                          str = tempstring2[6].substring(1);
                                          System.out.println("image " + str);
                                          str = removeLastChar(str);
                                          System.out.println("image " + str);
                                          byte[] bytearray = Base64.decode(str, Base64.DEFAULT);
                                          Bitmap decodedByte = BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length);
                                          // If the bytes are not a decodable image, the row's
                                          // image is cleared to an empty string instead of keeping
                                          // the raw text.
                                          if (decodedByte == null) {
                                                ContentValues c = new ContentValues();
                                                c.put("image", "");

                                                String whereClause = "_id = ?";
                                                db.update("Items", c, whereClause,
                                                        new String[]{tempstring2[0].replaceAll("\\(", "")});

                                          } else {
                                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                                // Decoded images are stored again as PNG bytes at
                                                // quality 100, so every valid image ends up as a PNG
                                                // blob regardless of its source format.
                                                decodedByte.compress(
                                                        Bitmap.CompressFormat.PNG, 100, bos);
                                                byte[] byteimage = bos.toByteArray();
                                                ContentValues c = new ContentValues();
                                                c.put("image", byteimage);

                                                String whereClause = "_id = ?";
                                                db.update("Items", c, whereClause,
                                                        new String[]{tempstring2[0].replaceAll("\\(", "")});
                                          }
                                    }

                              }
                        } catch (Exception excptn) {
                              excptn.printStackTrace();
                              Log.e("stack trace",excptn.toString());
                        }
                  }
                  numStmtsExec++;
            }
            buffreader.close();
            // Stopping here and then broadcasting ends the whole sync: the service finishes only
            // after every line has been processed.
            stopSelf();
            publishResults();
            // Return the number of statements executed
            return numStmtsExec;
      }
      /** The sync server, from the preference "server_address". */
      String server() {
            return SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(getApplicationContext()).getString("server_address", "http://app-server.example:8085");
      }

      /**
       * Returns null for a null or empty input, and otherwise drops exactly one character, so
       * "abc'" becomes "abc".
       */
      public static String removeLastChar(String s) {
            if (s == null || s.length() == 0) {
                  return null;
            }

            return s.substring(0, s.length() - 1);
      }
      /**
       * Replaces any previously registered listener; only the last one set receives updates.
       */
      public static void setOnProgressChangedListener(OnProgressUpdateListener listener) {
            progressListener = listener;
      }
      /**
       * Carries the download off the main thread and forwards progress back to it for the
       * listener.
       */
      private final class DownloadOperation extends AsyncTask<String, Integer, String> {
            @Override
            protected String doInBackground(String... params) {
                  final String sFileName = params[0];

                  File localFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + sFileName);
                  // A non-null result is an error message, and the service stops. On success,
                  // download has already run insertFromFile, which stops the service itself.
                  if (download(sFileName, localFile, this) != null) {
                        stopSelf();
                  }
                  return "Executed";
            }

            @Override
            protected void onPostExecute(String result) {

            }

            /**
             * Lets the outer download method report progress, because publishProgress is protected
             * inside AsyncTask.
             */
            public void doProgress(int per) {
                  publishProgress(per);
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                  // Runs on the main thread with the latest percentage, from 0 to 100.
                  progressListener.onProgressUpdate(values[0]);
            }
      }

      /**
       * Returns null on success and an error description on failure. The import runs only after
       * the streams have been closed, so insertFromFile reads a fully written file.
       */
      private String download(String sFileName, File localFile, DownloadOperation operation) {
            String urlPath = server() + "/dumps/" + sFileName;
            HttpURLConnection connection = null;
            OutputStream output = null;
            InputStream input = null;
            try {
                  URL url = new URL(urlPath);
                  connection = (HttpURLConnection) url.openConnection();
                  connection.connect();

                  // expect HTTP 200 OK, so we don't mistakenly save error report
                  // instead of the file
                  if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // A non-200 reply returns early without creating the local file, so an
                        // error page is never imported as SQL.
                        return "Server returned HTTP " + connection.getResponseCode()
                                + " " + connection.getResponseMessage();
                  }

                  // this will be useful to display download percentage
                  // might be -1: server did not report the length
                  long fileLength = connection.getContentLength();

                  // download the file
                  input = connection.getInputStream();
                  output = new FileOutputStream(localFile);
                  // With a known length the whole body can fit in one buffer; otherwise 4096-byte
                  // chunks are used. Either way the loop writes only the count read each pass.
                  byte data[] = new byte[fileLength > 0 ? (int) fileLength : 4096];
                  long total = 0;
                  int count;
                  while ((count = input.read(data)) != -1) {
                        total += count;
                        //publishing the progress....
                        if (fileLength > 0) // only if total length is known
                              operation.doProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                  }
            } catch (Exception e) {
                  Log.e("exception appdata", e.toString());
                  // Any exception, including a bad URL or a write error, becomes the returned
                  // message, and the import is skipped.
                  return e.toString();
            } finally {
                  try {
                        if (output != null)
                              output.close();
                        if (input != null)
                              input.close();
                  } catch (IOException ignored) {
                  }

                  // Runs whether the download succeeded or not, so the connection is released
                  // before the return value is used.
                  if (connection != null)
                        connection.disconnect();
            }

            try {
                  insertFromFile(sFileName);
            } catch (IOException e) {
                  Log.e("Exception", e.toString());
                  e.printStackTrace();
            }
            return null;
      }
      /**
       * Records "complete" under "download" with a synchronous commit before broadcasting, so a
       * receiver reading downloadpref on the broadcast sees the new value.
       */
      private void publishResults() {
            SharedPreferences sharedPref = getSharedPreferences("downloadpref",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("download", "complete");
            editor.commit();
            Intent intent = new Intent("com.nornetor.ivepos.MainActivity_Retail.receiverapp");

            sendBroadcast(intent);
      }
}
