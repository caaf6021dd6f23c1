/*
 * Stand-in for the Pine Labs master app (package com.pinelabs.masterapp, action
 * com.pinelabs.masterapp.SERVER), another program on the device: a bound Messenger service that
 * reads the MASTERAPPREQUEST JSON of each message and answers the sender's replyTo with
 * MASTERAPPRESPONSE. Sale (MethodId 1001): a PaymentAmount that is a positive number is
 * APPROVED, any other amount is DECLINED. Print (MethodId 1002): each Data line's DataToPrint is
 * kept in printed, in order. A test hands onBind's binder to the app's bindService
 * (ShadowApplication.setComponentNameAndServiceForBindService).
 */
package pinelabsstub;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PineLabsMasterApp extends Service {

    public final List<String> requests = new CopyOnWriteArrayList<>();
    public final List<String> printed = new CopyOnWriteArrayList<>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                String request = msg.getData().getString("MASTERAPPREQUEST");
                requests.add(request);
                Message reply = Message.obtain(null, msg.what);
                Bundle bundle = new Bundle();
                bundle.putString("MASTERAPPRESPONSE", answer(new JSONObject(request)).toString());
                reply.setData(bundle);
                msg.replyTo.send(reply);
            } catch (JSONException | RemoteException e) {
                e.printStackTrace();
            }
        }
    });

    private JSONObject answer(JSONObject request) throws JSONException {
        JSONObject header = request.getJSONObject("Header");
        JSONObject detail = request.getJSONObject("Detail");
        JSONObject response = new JSONObject();
        if ("1001".equals(header.getString("MethodId"))) {
            boolean approved;
            try {
                approved = Double.parseDouble(detail.getString("PaymentAmount")) > 0;
            } catch (NumberFormatException e) {
                approved = false;
            }
            response.put("ResponseCode", approved ? "0" : "1");
            response.put("ResponseMsg", approved ? "APPROVED" : "DECLINED");
        } else if ("1002".equals(header.getString("MethodId"))) {
            JSONArray lines = detail.optJSONArray("Data");
            for (int i = 0; lines != null && i < lines.length(); i++) {
                printed.add(lines.getJSONObject(i).optString("DataToPrint"));
            }
            response.put("ResponseCode", lines == null ? "1" : "0");
            response.put("ResponseMsg", lines == null ? "NO DATA" : "SUCCESS");
        }
        JSONObject answer = new JSONObject();
        answer.put("Header", header);
        answer.put("Detail", detail);
        answer.put("Response", response);
        return answer;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
