package com.nornetor.ivepos;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * webservicequery() and isDeviceOnline() of the product and tax screens: one SQL statement is
 * POSTed with the company, store and device names to the server's webservicequery.php, as the
 * settings screens do, to the server of the account_selection in force; its address is the
 * preference "server_address", as for the settings and the sync.
 */
final class WebServiceQuery {
    /**
     * One queue is shared by every post. It is made on first use from the application context, so
     * it holds no activity.
     */
    private static RequestQueue queue;

    private WebServiceQuery() {
    }

    static String serverUrl(Context context) {
        SharedPreferences preferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context);
        String type = preferences.getString("account_selection", "");
        // Dine and Qsr accounts use /IVEPOS_NEW/; any other or unset account_selection uses the
        // retail path. The stored address must not end in a slash, or the URL gets a double slash.
        String server = preferences.getString("server_address", "http://pos-server.example");
        return server + ("Dine".equals(type) || "Qsr".equals(type) ? "/IVEPOS_NEW/" : "/IVEPOSRETAIL_NEW/");
    }

    static void post(Context context, String data) {
        send(context, "webservicequery.php", data);
    }

    /** The same for the sales data (webservicequery_sales.php), as the refunds push it. */
    static void postSales(Context context, String data) {
        send(context, "webservicequery_sales.php", data);
    }

    private static void send(Context context, String script, final String data) {
        // Names are read at each send; an unset one is null.
        SharedPreferences sharedpreferences = SplashScreenActivity.getDefaultSharedPreferencesMultiProcess(context);
        final String company = sharedpreferences.getString("companyname", null);
        final String store = sharedpreferences.getString("storename", null);
        final String device = sharedpreferences.getString("devicename", null);
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // Fire and forget: the response is dropped, an error is only logged, and the caller learns
        // neither.
        StringRequest request = new StringRequest(Request.Method.POST, serverUrl(context) + script,
                response -> { }, error -> Log.d("webservicequery", "Error: " + error.getMessage())) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device", device);
                params.put("store", store);
                params.put("company", company);
                params.put("data", data);
                return params;
            }
        };
        // No retries, so one call sends its statement at most once.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    /**
     * True only when an active network is connected; this says nothing about the server being
     * reachable.
     */
    static boolean isDeviceOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
