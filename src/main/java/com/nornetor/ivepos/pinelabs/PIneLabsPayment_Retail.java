/*
 * Sends sale and print requests from the retail billing screen to an external payment app over
 * Android Messenger IPC, and acts on the sale result. Every entry point stores its inputs in
 * static fields, including the methodid that picks the request type. It then either sends at once
 * through mServerMessenger, if already bound, or calls bindService and lets
 * connection.onServiceConnected build and send the request. Each request is a Gson-built JSON
 * string with a Header and a Detail map, and it carries a replyTo Messenger. IncomingHandler
 * parses the reply JSON and, for an approved sale, clicks the fragment's done control; otherwise
 * it shows a failure dialog. The static fields must be set before binding, because the connection
 * callback reads them later on its own.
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
import com.nornetor.ivepos.BeveragesMenuFragment_Retail;
import com.nornetor.ivepos.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Instances hold only the two ServiceConnection objects, while all request data and binding state
 * are static and shared. Because connection belongs to an instance, unbindpinelabsservice must be
 * called on the same object that did the binding.
 */
public class PIneLabsPayment_Retail {


    public static String BILLING_REQUEST_TAG = "BILLINGAPPREQUEST";
    public static String BILLING_RESPONSE_TAG = "BILLINGAPPRESPONSE";
    /**
     * Built from the binder in onServiceConnected and set to null on disconnect. Every request is
     * sent through it, so it must be non-null whenever isBound is true.
     */
    public static Messenger mServerMessenger;
    /**
     * Used as the what code of every outgoing Message, whether it is a sale or a print request.
     */
    public static int MESSAGE_CODE = 1001;
    /**
     * Together with PLUTUS_SMART_ACTION this makes the bind Intent explicit, which Android
     * requires for bindService.
     */
    public static String PLUTUS_SMART_PACKAGE = "com.pinelabs.masterapp";
    public static String PLUTUS_SMART_ACTION = "com.pinelabs.masterapp.SERVER";
    /**
     * Set by the entry methods and read later by bindService, the toast and the handler. One call
     * therefore replaces the value for every object of this class.
     */
    public static Context context;
    /**
     * The fragment whose tickdonecard, builder, alert and dialog_p1 the reply handler drives.
     */
    public static BeveragesMenuFragment_Retail instance;
    /**
     * Decides whether a request is sent at once or only after a bind. It is set true on connect
     * and false on disconnect or unbind.
     */
    public static boolean isBound;
    /**
     * Read when the sale request is built, which may happen later, inside onServiceConnected.
     */
    public static String billnumber="";
    public static String amount="";
    /**
     * Selects what the connection callback sends: "1001" builds a sale request, "1002" a print
     * request, and any other value sends nothing.
     */
    public static String methodid="";
    /**
     * The print lines that printData stores and that the 1002 request serialises as its Data
     * array.
     */
    public static ArrayList<PrintData> printDataList1;


    /**
     * Sends the given print lines as a 1002 request, binding first if needed. While unbound, the
     * context and instance arguments are the ones stored for later use.
     */
    public void printData(Context context, BeveragesMenuFragment_Retail instance, ArrayList<PrintData> printDataList){
        // Set before any bind, because onServiceConnected reads it asynchronously to pick the
        // request type.
        methodid="1002";
         // Assigned through this, but the field is static, so the callback and any later call see
         // this list.
         this.printDataList1=printDataList;
        if (isBound){
            isBound = true;
            Message message = Message.obtain(null, MESSAGE_CODE);
            Bundle bundle = new Bundle();
            com.google.gson.Gson gson = new Gson();
            HashMap<String, Object> header = new HashMap<>();
            header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
            header.put("UserId","user1234");
            header.put("MethodId", "1002");
            header.put("VersionNo", "1.0");
            HashMap<String, Object> detail = new HashMap<>();
            detail.put("PrintRefNo", "123456");
            detail.put("SavePrintData", true);
            // Gson turns each PrintData object into a JSON object made from its fields, giving a
            // Data array in list order.
            detail.put("Data", PIneLabsPayment_Retail.printDataList1);
            HashMap<String, Object> request = new HashMap<>();
            request.put("Header", header);
            request.put("Detail", detail);
            Log.e("tag",gson.toJson(request));
            // The request travels under the MASTERAPPREQUEST key, and the handler expects the
            // reply under MASTERAPPRESPONSE.
            bundle.putString("MASTERAPPREQUEST",gson.toJson(request));
            message.setData(bundle);
            try {
                // A new handler each time gives the service somewhere to reply. A Handler built
                // with no arguments attaches to the calling thread's Looper, so this must run on a
                // thread that has one, such as the main thread.
                message.replyTo = new Messenger(new IncomingHandler());
                mServerMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else {
            // not bound yet: the request is sent once the service connects
            PIneLabsPayment_Retail.context = context;
            PIneLabsPayment_Retail.instance = instance;
            try {
                Intent intent = new Intent();
                intent.setAction(PLUTUS_SMART_ACTION);
                intent.setPackage(PLUTUS_SMART_PACKAGE);
                // BIND_AUTO_CREATE starts the service if it is not running. The call returns at
                // once, and the print request goes out from connection.onServiceConnected using
                // methodid "1002".
                PIneLabsPayment_Retail.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                // A failed bind, for example a SecurityException, is only logged, so no request is
                // sent and no reply arrives.
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a sale for the given bill, sending it now if bound or after the bind completes.
     * Unlike printData, it always replaces the stored context and instance first.
     */
    public void startPinelabsPayment(BeveragesMenuFragment_Retail instance, Context context,String bill_number, String amount) {
        PIneLabsPayment_Retail.context = context;
        PIneLabsPayment_Retail.instance = instance;
        PIneLabsPayment_Retail.billnumber=bill_number;
        // Kept exactly as the caller's string, so an amount of "150" is sent as
        // "PaymentAmount":"150".
        PIneLabsPayment_Retail.amount=amount;
        methodid="1001";
        Log.e("amount-",PIneLabsPayment_Retail.amount);
        try {
            Intent intent = new Intent();
            intent.setAction(PLUTUS_SMART_ACTION);
            intent.setPackage(PLUTUS_SMART_PACKAGE);
            if (isBound){
                // methodid was set to "1001" just above, so this call always builds the sale
                // request.
                if (methodid.equalsIgnoreCase("1001")){
                    isBound = true;
                    Message message = Message.obtain(null, MESSAGE_CODE);
                    Bundle bundle = new Bundle();
                    com.google.gson.Gson gson = new Gson();
                    HashMap<String, Object> header = new HashMap<>();
                    header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                    header.put("UserId","user1234");
                    header.put("MethodId", "1001");
                    header.put("VersionNo", "1.0");
                    HashMap<String, Object> detail = new HashMap<>();
                    detail.put("TransactionType", "4001");
                    // Both Detail values come from the static fields set at the start of this
                    // method.
                    detail.put("BillingRefNo", billnumber);
                    detail.put("PaymentAmount", amount);
                    HashMap<String, Object> request = new HashMap<>();
                    request.put("Header", header);
                    request.put("Detail", detail);
                    Log.e("tag",gson.toJson(request));
                    bundle.putString("MASTERAPPREQUEST",gson.toJson(request));
                    message.setData(bundle);
                    try {
                        message.replyTo = new Messenger(new IncomingHandler());
                        mServerMessenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }else if (methodid.equalsIgnoreCase("1002")){
                    isBound = true;
                    Message message = Message.obtain(null, MESSAGE_CODE);
                    Bundle bundle = new Bundle();
                    com.google.gson.Gson gson = new Gson();
                    HashMap<String, Object> header = new HashMap<>();
                    header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                    header.put("UserId","user1234");
                    header.put("MethodId", "1002");
                    header.put("VersionNo", "1.0");
                    HashMap<String, Object> detail = new HashMap<>();
                    detail.put("PrintRefNo", "123456");
                    detail.put("SavePrintData", true);
                    detail.put("Data", printDataList1);
                    HashMap<String, Object> request = new HashMap<>();
                    request.put("Header", header);
                    request.put("Detail", detail);
                    Log.e("tag",gson.toJson(request));
                    bundle.putString("MASTERAPPREQUEST",gson.toJson(request));
                    message.setData(bundle);
                    try {
                        message.replyTo = new Messenger(new IncomingHandler());
                        mServerMessenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                // Uses the context stored above. The sale request is built in onServiceConnected
                // from billnumber and amount as they stand when the connection arrives.
                PIneLabsPayment_Retail.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same work as connection: on connect it stores the messenger, marks the service
     * bound, and sends the request chosen by methodid.
     */
    private ServiceConnection printconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (methodid.equalsIgnoreCase("1001")){
                mServerMessenger = new Messenger(service);
                isBound = true;
                Message message = Message.obtain(null, MESSAGE_CODE);
                Bundle bundle = new Bundle();
                com.google.gson.Gson gson = new Gson();
                HashMap<String, Object> header = new HashMap<>();
                header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                header.put("UserId","user1234");
                header.put("MethodId", "1001");
                header.put("VersionNo", "1.0");
                HashMap<String, Object> detail = new HashMap<>();
                detail.put("TransactionType", "4001");
                detail.put("BillingRefNo", billnumber);
                detail.put("PaymentAmount", amount);
                HashMap<String, Object> request = new HashMap<>();
                request.put("Header", header);
                request.put("Detail", detail);
                Log.e("tag",gson.toJson(request));
                bundle.putString("MASTERAPPREQUEST",gson.toJson(request));
                message.setData(bundle);
                try {
                    message.replyTo = new Messenger(new PIneLabsPayment_Retail.IncomingHandler());
                    mServerMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            else if (methodid.equalsIgnoreCase("1002")){
                mServerMessenger = new Messenger(service);
                isBound = true;
                Message message = Message.obtain(null, MESSAGE_CODE);
                Bundle bundle = new Bundle();
                com.google.gson.Gson gson = new Gson();
                HashMap<String, Object> header = new HashMap<>();
                header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                header.put("UserId","user1234");
                header.put("MethodId", "1002");
                header.put("VersionNo", "1.0");
                HashMap<String, Object> detail = new HashMap<>();
                detail.put("PrintRefNo", "123456");
                detail.put("SavePrintData", true);
                detail.put("Data", PIneLabsPayment_Retail.printDataList1);
                HashMap<String, Object> request = new HashMap<>();
                request.put("Header", header);
                request.put("Detail", detail);
                Log.e("tag",gson.toJson(request));
                bundle.putString("MASTERAPPREQUEST",gson.toJson(request));
                message.setData(bundle);
                try {
                    message.replyTo = new Messenger(new PIneLabsPayment_Retail.IncomingHandler());
                    mServerMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing both fields makes the next call bind again instead of sending through a
            // dead messenger.
            mServerMessenger = null;
            isBound = false;
        }
    };
    /**
     * The ServiceConnection that both entry methods bind with and that unbindpinelabsservice
     * releases.
     */
    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // methodid is read when the connection arrives, so the request type comes from the
            // most recent entry call, not necessarily the one that started the bind.
            if (methodid.equalsIgnoreCase("1001")){
                // The messenger is stored and isBound set before sending, so later calls skip the
                // bind and send directly.
                mServerMessenger = new Messenger(service);
                isBound = true;
                Message message = Message.obtain(null, MESSAGE_CODE);
                Bundle bundle = new Bundle();
                com.google.gson.Gson gson = new Gson();
                HashMap<String, Object> header = new HashMap<>();
                header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                header.put("UserId","user1234");
                header.put("MethodId", "1001");
                header.put("VersionNo", "1.0");
                HashMap<String, Object> detail = new HashMap<>();
                detail.put("TransactionType", "4001");
                detail.put("BillingRefNo", billnumber);
                detail.put("PaymentAmount", amount);
                HashMap<String, Object> request = new HashMap<>();
                request.put("Header", header);
                request.put("Detail", detail);
                Log.e("tag",gson.toJson(request));
                bundle.putString("MASTERAPPREQUEST",gson.toJson(request));
                message.setData(bundle);
                try {
                    message.replyTo = new Messenger(new PIneLabsPayment_Retail.IncomingHandler());
                    mServerMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            else if (methodid.equalsIgnoreCase("1002")){
                mServerMessenger = new Messenger(service);
                isBound = true;
                Message message = Message.obtain(null, MESSAGE_CODE);
                Bundle bundle = new Bundle();
                com.google.gson.Gson gson = new Gson();
                HashMap<String, Object> header = new HashMap<>();
                header.put("ApplicationId", "YOUR_PINELABS_APPLICATION_ID");
                header.put("UserId","user1234");
                header.put("MethodId", "1002");
                header.put("VersionNo", "1.0");
                HashMap<String, Object> detail = new HashMap<>();
                detail.put("PrintRefNo", "123456");
                detail.put("SavePrintData", true);
                detail.put("Data", PIneLabsPayment_Retail.printDataList1);
                HashMap<String, Object> request = new HashMap<>();
                request.put("Header", header);
                request.put("Detail", detail);
                Log.e("tag",gson.toJson(request));
                bundle.putString("MASTERAPPREQUEST",gson.toJson(request));
                message.setData(bundle);
                try {
                    message.replyTo = new Messenger(new PIneLabsPayment_Retail.IncomingHandler());
                    mServerMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        // Called when the service's process goes away; the binding itself stays registered with
        // the system.
        public void onServiceDisconnected(ComponentName className) {
            mServerMessenger = null;
            isBound = false;
        }
    };
    /**
     * Runs on the Looper of the thread that created it. Replies therefore reach the UI thread when
     * requests are sent from it, which the Toast and dialog calls need.
     */
    private class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                // If the key is missing or the JSON is malformed, the exception goes to the catch
                // below, and the reply is dropped with only a stack trace.
                String value = bundle.getString("MASTERAPPRESPONSE");
                Log.e("value",value);
                // decode the result here
                JSONObject obj_in = new JSONObject(value);
                JSONObject dataObj = obj_in.getJSONObject("Header");
                // This local variable hides the static methodid, so the reply is routed by its own
                // Header and not by the last request sent.
                String methodid = dataObj.getString("MethodId");
                if(methodid.equalsIgnoreCase("1001")){
                    dataObj = obj_in.getJSONObject("Response");
                    String reponseMessage = dataObj.getString("ResponseMsg");
                    String reponseCode = dataObj.getString("ResponseCode");
                    // Only a ResponseMsg of APPROVED, in any letter case, counts as success; every
                    // other message, including an empty one, takes the failure path.
                    if(reponseMessage.equalsIgnoreCase("APPROVED")){
                        Toast.makeText(context, "Transaction Approved", Toast.LENGTH_SHORT).show();
                        Runnable r = new Runnable() {
                            public void run() {
                                instance.tickdonecard.performClick();
                            }
                        };
                        // The click on tickdonecard is posted 100 ms later on this thread's
                        // Looper, so it runs after the toast is queued and outside handleMessage.
                        Handler h = new Handler();
                        h.postDelayed(r,100);
                    }else {
                        instance.builder.setMessage("Transaction Failed").setTitle(R.string.failed1_title);
                        // The dialog cannot be cancelled. Its okay button closes both the alert
                        // and the fragment's dialog_p1.
                        instance.builder.setMessage("Transaction Failed")
                                .setCancelable(false)
                                .setPositiveButton("okay",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                instance.alert.cancel();
                                                instance.dialog_p1.dismiss();
                                            }
                                        });
                        // The builder makes a new dialog on every failure, and it replaces the
                        // fragment's alert field that the okay button cancels.
                        instance.alert = instance.builder.create();
                        instance.alert.setTitle("Failed");
                        instance.alert.show();
                    }
                }
                else if(methodid.equalsIgnoreCase("1002")){
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Calling this while unbound does nothing, which avoids the IllegalArgumentException that
     * unbindService throws for a connection that is not registered.
     */
    public void unbindpinelabsservice() {
        if (isBound) {
            context.unbindService(connection);
            isBound = false;
        }
    }
}
