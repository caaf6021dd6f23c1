/*
 * Lets the merchant switch each online delivery channel on or off at the online-ordering service.
 * onCreate reads the merchant id from the app database and builds one switch per channel. Each
 * toggle posts that channel's new status, with the merchant id, to the service and reports the
 * outcome in a toast. Without a merchant id, no switch is built.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nornetor.ivepos.csv.RequestSingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Online delivery channels of the merchant id (Restaurant_id): each switch turns a channel on or off
 * at the online-ordering service, whose address is the system property ivepos.online_order_url (the
 * service's host by default).
 */
public class Online_deli_chan extends AppCompatActivity {

    /**
     * One switch per entry, in this order; the text is also the channel value sent to the service.
     */
    static final String[] CHANNELS = {"Swiggy", "Zomato", "Foodpanda"};
    static final String DEFAULT_ONLINE_ORDER_URL = "https://api.werafoods.com";

    String merchantId;

    /** Base address of the online-ordering service: the system property ivepos.online_order_url. */
    static String onlineOrderUrl(Context context) {
        return System.getProperty("ivepos.online_order_url", DEFAULT_ONLINE_ORDER_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_deli_chan);

        SQLiteDatabase db = openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT * FROM Restaurant_id", null);
        if (c.moveToFirst()) {
            // Only the first Restaurant_id row is read, and its second column is taken as the
            // merchant id.
            merchantId = c.getString(1);
        }
        c.close();

        TextView merchantView = (TextView) findViewById(R.id.channel_merchant_id);
        LinearLayout channelList = (LinearLayout) findViewById(R.id.channel_list);
        // Returning before the loop means sendChannelStatus can only run once a merchant id is
        // set, so the posted merchant_id is never null.
        if (merchantId == null) {
            merchantView.setText("Set the merchant id first");
            return;
        }
        merchantView.setText("Merchant id: " + merchantId);
        for (String channel : CHANNELS) {
            Switch channelSwitch = new Switch(this);
            channelSwitch.setText(channel);
            // Each switch starts off, and every toggle, either way, sends one request for the
            // channel captured by this iteration.
            channelSwitch.setOnCheckedChangeListener((button, isChecked) -> sendChannelStatus(channel, isChecked));
            channelList.addView(channelSwitch);
        }
    }

    /**
     * A body for turning Zomato off looks like {"merchant_id": <id>, "channel": "Zomato",
     * "status": "off"}.
     */
    void sendChannelStatus(final String channel, final boolean on) {
        JSONObject body = new JSONObject();
        try {
            body.put("merchant_id", merchantId);
            body.put("channel", channel);
            body.put("status", on ? "on" : "off");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The toast on success reads, for example, "Zomato off"; on failure the switch keeps its
        // new position while the toast says it was not changed.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                onlineOrderUrl(this) + "/pos/v1/channel/status", body,
                response -> Toast.makeText(this, channel + (on ? " on" : " off"), Toast.LENGTH_SHORT).show(),
                error -> Toast.makeText(this, channel + ": not changed, try again", Toast.LENGTH_SHORT).show()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("X-Wera-Api-Key", "YOUR_WERA_API_KEY");
                return params;
            }
        };
        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, so the toasts are shown from the UI thread.
        RequestSingleton.getInstance(this).getInstance().add(request);
    }
}
