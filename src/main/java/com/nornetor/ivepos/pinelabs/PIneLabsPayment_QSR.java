/*
 * Sends sale and print requests as JSON to an external payment app over an Android bound service,
 * and reacts to its replies in a QSR menu fragment. Each public call stores its inputs in static
 * fields. If isBound is set, it sends at once through the saved Messenger; otherwise it binds the
 * service, and onServiceConnected builds and sends the request once the binder arrives. methodid
 * decides which request is built at send time. Every request carries a replyTo Messenger backed by
 * IncomingHandler, which parses the answer and either triggers the fragment's done button or shows
 * a failure dialog.
 */
package com.nornetor.ivepos.pinelabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nornetor.ivepos.BeveragesMenuFragment_Qsr;
import com.nornetor.ivepos.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PIneLabsPayment_QSR {

    /**
     * The intent built from these two values names both the action and the target package, so
     * bindService resolves only to that one app's service.
     */
    public static String PLUTUS_SMART_PACKAGE = "com.pinelabs.masterapp";
    public static String PLUTUS_SMART_ACTION = "com.pinelabs.masterapp.SERVER";
    public static String BILLING_REQUEST_TAG = "BILLINGAPPREQUEST";
    public static String BILLING_RESPONSE_TAG = "BILLINGAPPRESPONSE";
    public static int MESSAGE_CODE = 1001;
    /**
     * All fields here are static, so every instance of this class shares them. The Messenger is
     * set from the binder in onServiceConnected, cleared in onServiceDisconnected, and used for
     * sending only while isBound is true.
     */
    public static Messenger mServerMessenger;
    /**
     * Picks the path in both public methods: true sends immediately, false binds first and leaves
     * the send to the connection callback.
     */
    public static boolean isBound;
    /**
     * Kept static so onServiceConnected can read them after the asynchronous bind; both are empty
     * until the first startPinelabsPayment call.
     */
    public static String billnumber="";
    public static String amount="";
    /**
     * Holds "1001" (sale: bill number and amount) or "1002" (print: printDataList1).
     * onServiceConnected reads it only when the binder arrives, so each public method sets it
     * before binding.
     */
    public static String methodid = "";
    /**
     * The fragment and context that IncomingHandler uses for the toast, the done click and the
     * failure dialog; they hold whatever the latest call that stores them passed in.
     */
    public static BeveragesMenuFragment_Qsr instance;
    public static Context context;
    /**
     * Gson serializes this list into the print request's "Data" entry. It is static because the
     * print request may be built later in onServiceConnected rather than inside printData.
     */
    public static ArrayList<PrintData> printDataList1;

    /**
     * Starts a sale for billno and totamount, which are both sent as strings exactly as given.
     * methodid is fixed to "1001" here, so only the sale request is built. If already bound, the
     * request goes out at once; otherwise the same request is built in onServiceConnected from the
     * static fields stored above, which is why they are set first.
     */
    public void startPinelabsPayment(BeveragesMenuFragment_Qsr insta, Context con, String billno, String totamount) {
        context = con;
        instance = insta;
        billnumber = billno;
        amount = totamount;
        methodid = "1001";
        Log.e("amount-", amount);

        try {
            Intent intent = new Intent();
            intent.setAction(PLUTUS_SMART_ACTION);
            intent.setPackage(PLUTUS_SMART_PACKAGE);
            if (isBound) {
                if(methodid.equalsIgnoreCase("1001")) {
                    isBound = true;
                    // Message.obtain reuses a pooled Message with what set to 1001 and no local
                    // target; the actual payload travels in the Bundle.
                    Message msg = Message.obtain(null, 1001);
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();

                    // Example for billno "B12" and totamount "250": Header holds MethodId "1001"
                    // and VersionNo "1.0", and Detail holds TransactionType "4001", BillingRefNo
                    // "B12" and PaymentAmount "250". HashMap keeps no key order, so the JSON keys
                    // may come out in any order.
                    HashMap<String, Object> header = new HashMap<String, Object>();
                    header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                    header.put("UserId", "user1234");
                    header.put("MethodId", "1001");
                    header.put("VersionNo", "1.0");

                    HashMap<String, Object> detail = new HashMap<String, Object>();
                    detail.put("TransactionType", "4001");
                    detail.put("BillingRefNo", billnumber);
                    detail.put("PaymentAmount", amount);
                    HashMap<String, Object> billingData = new HashMap<String, Object>();
                    billingData.put("Header", header);
                    billingData.put("Detail", detail);
                    Log.e("tag", gson.toJson(billingData));
                    // The whole request travels as one JSON string under "MASTERAPPREQUEST";
                    // IncomingHandler reads the answer back from "MASTERAPPRESPONSE".
                    bundle.putString("MASTERAPPREQUEST", gson.toJson(billingData));
                    msg.setData(bundle);
                    try {
                        // replyTo tells the service where to send its answer. A new
                        // IncomingHandler is created per request, and its no-argument Handler
                        // constructor ties it to the Looper of the current thread, so this thread
                        // needs one.
                        msg.replyTo = new Messenger(new IncomingHandler());
                        // A RemoteException, such as a dead service process, is only printed; no
                        // reply arrives and the caller is not told.
                        mServerMessenger.send(msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                else if(methodid.equalsIgnoreCase("1002"))
                {
                    isBound = true;
                    Message msg = Message.obtain(null, 1001);
                    Bundle bundle = new Bundle();
                    Gson gson = new Gson();

                    HashMap<String, Object> header = new HashMap<String, Object>();
                    header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                    header.put("UserId", "user1234");
                    header.put("MethodId", "1002");
                    header.put("VersionNo", "1.0");

                    HashMap<String, Object> detail = new HashMap<String, Object>();
                    detail.put("PrintRefNo", "123456");
                    detail.put("SavePrintData", true);
                    detail.put("Data", printDataList1);

                    HashMap<String, Object> printData = new HashMap<String, Object>();
                    printData.put("Header", header);
                    printData.put("Detail", detail);
                    Log.e("tag", gson.toJson(printData));
                    bundle.putString("MASTERAPPREQUEST", gson.toJson(printData));
                    msg.setData(bundle);
                    try {
                        msg.replyTo = new Messenger(new IncomingHandler());
                        mServerMessenger.send(msg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                // With BIND_AUTO_CREATE the service is started if needed. bindService returns
                // before the connection exists, so the request is sent later from
                // connection.onServiceConnected on the main thread.
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }

        } catch (Exception ex) {
            // Any exception while binding, such as a SecurityException, is printed and the sale is
            // not started.
            ex.printStackTrace();
        }
    }

    /**
     * Receives the bind from both public methods. On connect it saves the Messenger, sets isBound,
     * then builds the request chosen by methodid from the static fields, so it sends the values
     * stored last, not the values present at bind time.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            if(methodid.equalsIgnoreCase("1001")){
                mServerMessenger = new Messenger(service);
                isBound = true;
                Message msg = Message.obtain(null, 1001);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();

                HashMap<String, Object> header = new HashMap<String, Object>();
                header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                header.put("UserId", "user1234");
                header.put("MethodId", "1001");
                header.put("VersionNo", "1.0");

                HashMap<String, Object> detail = new HashMap<String, Object>();
                detail.put("TransactionType", "4001");
                detail.put("BillingRefNo", billnumber);
                detail.put("PaymentAmount", amount);

                HashMap<String, Object> billingData = new HashMap<String, Object>();
                billingData.put("Header", header);
                billingData.put("Detail", detail);
                Log.e("tag", gson.toJson(billingData));
                bundle.putString("MASTERAPPREQUEST", gson.toJson(billingData));
                msg.setData(bundle);
                try {
                    msg.replyTo = new Messenger(new IncomingHandler());
                    mServerMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            else if(methodid.equalsIgnoreCase("1002"))
            {
                // printData depends on this branch to send its list when it first had to bind.
                mServerMessenger = new Messenger(service);
                isBound = true;
                Message msg = Message.obtain(null, 1001);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();

                HashMap<String, Object> header = new HashMap<String, Object>();
                header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                header.put("UserId", "user1234");
                header.put("MethodId", "1002");
                header.put("VersionNo", "1.0");

                HashMap<String, Object> detail = new HashMap<String, Object>();
                detail.put("PrintRefNo", "123456");
                detail.put("SavePrintData", true);
                detail.put("Data", printDataList1);

                HashMap<String, Object> printData = new HashMap<String, Object>();
                printData.put("Header", header);
                printData.put("Detail", detail);
                Log.e("tag", gson.toJson(printData));
                bundle.putString("MASTERAPPREQUEST", gson.toJson(printData));
                msg.setData(bundle);
                try {
                    msg.replyTo = new Messenger(new IncomingHandler());
                    mServerMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }


        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Clearing both fields makes the next public call take the bind path instead of
            // sending through a dead Messenger.
            mServerMessenger = null;
            isBound = false;
        }
    };

    // Handles replies from the Pine Labs master app
    private class IncomingHandler extends Handler {
        /**
         * The reply's Header.MethodId, not the static field, picks the branch. For "1001" the
         * Response object must hold both ResponseMsg and ResponseCode. getString throws
         * JSONException on a missing key, and that or any parse failure lands in the catch below,
         * so neither the toast nor the dialog appears.
         */
        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                String value = bundle.getString("MASTERAPPRESPONSE");
                Log.e("value", value);
                JSONObject response = null;
                response = new JSONObject(value);
                JSONObject header = response.getJSONObject("Header");
                // This local shadows the static methodid, which stays unchanged by the reply.
                String methodid = header.getString("MethodId");
                if(methodid.equalsIgnoreCase("1001"))
                {
                JSONObject s = response.getJSONObject("Response");
                String resp = s.getString("ResponseMsg");
                String code = s.getString("ResponseCode");
                // Only a ResponseMsg equal to "APPROVED", in any letter case, counts as success;
                // every other message goes to the failure dialog.
                if (resp.equalsIgnoreCase("APPROVED")) {
                    Toast.makeText(context, "Transaction Approved", Toast.LENGTH_SHORT).show();
                    // On approval the fragment's tickdonecard is clicked in code, posted 100 ms
                    // later, so the click runs on a later turn of this thread's message loop
                    // instead of inside handleMessage.
                    Runnable mMyRunnable1 = new Runnable() {
                        @Override
                        public void run() {

                            instance.tickdonecard.performClick();

                        }
                    };
                    Handler mHandler1 = new Handler();
                    mHandler1.postDelayed(mMyRunnable1, 100);
                } else {
                    // The failure dialog is built on the fragment's shared builder and stored back
                    // into instance.alert so the button listener below can cancel it.
                    // setCancelable(false) keeps back presses and outside taps from closing it.
                    instance.builder.setMessage("Transaction Failed").setTitle(R.string.failed1_title);
                    instance.builder.setMessage("Transaction Failed")
                            .setCancelable(false)
                            .setPositiveButton("okay", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closing the alert also dismisses the fragment's dialog_p1.
                                    instance.alert.cancel();
                                    instance.dialog_p1.dismiss();
                                }
                            });
                    instance.alert = instance.builder.create();
                    instance.alert.setTitle("Failed");
                    instance.alert.show();
                }
            }
            else if(methodid.equalsIgnoreCase("1002"))
            {
            }
        }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends printDataList as a print request with methodid "1002". When already bound it sends at
     * once and does not store con or insta, so replies use the context and fragment saved by an
     * earlier call. When not bound it stores them and binds, and the "1002" branch of connection
     * sends the list.
     */
    public void printData(Context con, BeveragesMenuFragment_Qsr insta, ArrayList<PrintData> printDataList){
        methodid = "1002";
        printDataList1 = printDataList;
        if (isBound){
            isBound = true;
            Message msg = Message.obtain(null, 1001);
            Bundle bundle = new Bundle();
            Gson gson = new Gson();

            HashMap<String, Object> header = new HashMap<String, Object>();
            header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
            header.put("UserId", "user1234");
            header.put("MethodId", "1002");
            header.put("VersionNo", "1.0");

            HashMap<String, Object> detail = new HashMap<String, Object>();
            // Every print request carries PrintRefNo "123456" and SavePrintData true. Gson turns
            // each PrintData in the list into a JSON object built from its fields.
            detail.put("PrintRefNo", "123456");
            detail.put("SavePrintData", true);
            detail.put("Data", printDataList1);

            HashMap<String, Object> printData = new HashMap<String, Object>();
            printData.put("Header", header);
            printData.put("Detail", detail);
            Log.e("tag", gson.toJson(printData));
            bundle.putString("MASTERAPPREQUEST", gson.toJson(printData));
            msg.setData(bundle);
            try {
                msg.replyTo = new Messenger(new IncomingHandler());
                mServerMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            context = con;
            instance = insta;
        try {
            Intent intent = new Intent();
            intent.setAction(PLUTUS_SMART_ACTION);
            intent.setPackage(PLUTUS_SMART_PACKAGE);
            // This bind uses connection, so its onServiceConnected sends the print request once
            // the binder arrives.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        }
    }


    private ServiceConnection printconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            if(methodid.equalsIgnoreCase("1001")){
                mServerMessenger = new Messenger(service);
                isBound = true;
                Message msg = Message.obtain(null, 1001);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();

                HashMap<String, Object> header = new HashMap<String, Object>();
                header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                header.put("UserId", "user1234");
                header.put("MethodId", "1001");
                header.put("VersionNo", "1.0");

                HashMap<String, Object> detail = new HashMap<String, Object>();
                detail.put("TransactionType", "4001");
                detail.put("BillingRefNo", billnumber);
                detail.put("PaymentAmount", amount);

                HashMap<String, Object> billingData = new HashMap<String, Object>();
                billingData.put("Header", header);
                billingData.put("Detail", detail);
                Log.e("tag", gson.toJson(billingData));
                bundle.putString("MASTERAPPREQUEST", gson.toJson(billingData));
                msg.setData(bundle);
                try {
                    msg.replyTo = new Messenger(new IncomingHandler());
                    mServerMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            else if(methodid.equalsIgnoreCase("1002"))
            {
                mServerMessenger = new Messenger(service);
                isBound = true;
                Message msg = Message.obtain(null, 1001);
                Bundle bundle = new Bundle();
                Gson gson = new Gson();

                HashMap<String, Object> header = new HashMap<String, Object>();
                header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                header.put("UserId", "user1234");
                header.put("MethodId", "1002");
                header.put("VersionNo", "1.0");

                HashMap<String, Object> detail = new HashMap<String, Object>();
                detail.put("PrintRefNo", "123456");
                detail.put("SavePrintData", true);
                detail.put("Data", printDataList1);

                HashMap<String, Object> printData = new HashMap<String, Object>();
                printData.put("Header", header);
                printData.put("Detail", detail);
                Log.e("tag", gson.toJson(printData));
                bundle.putString("MASTERAPPREQUEST", gson.toJson(printData));
                msg.setData(bundle);
                try {
                    msg.replyTo = new Messenger(new IncomingHandler());
                    mServerMessenger.send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mServerMessenger = null;
            isBound = false;
        }
    };

    /**
     * Unbinds only while isBound is true, so a repeated call does nothing. It passes this
     * instance's connection to unbindService, so call it on the instance that started the binding.
     */
    public void unbindpinelabsservice(){
        if (isBound){
        context.unbindService(connection);
        // Clearing isBound here is needed because unbindService does not trigger
        // onServiceDisconnected, and the next public call must bind again.
        isBound = false;
        }
    }
    }
