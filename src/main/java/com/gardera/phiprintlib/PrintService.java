/*
 * Keeps one Printer worker alive for the lifetime of the service and relays every message it sends
 * back to any number of registered handlers. onCreate builds an MHandler, passes it to a new
 * Printer as its reply target and starts the worker; each acknowledgement then reaches MHandler,
 * which fans it out through notifyHandlers. Clients register with addHandler and must call
 * delHandler to stop receiving. The handler list and the printer are static, so all callers share
 * them.
 */
package com.gardera.phiprintlib;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PrintService extends Service {
    private static Handler mHandler;
    public static Printer printer;
    private static List<Handler> targetsHandler = new ArrayList<>(5);

    public static void addHandler(Handler handler)
    {
        // Duplicate registrations are ignored, so each handler receives a broadcast once.
        if(!targetsHandler.contains(handler)){
            targetsHandler.add(handler);
        }
    }

    public static void delHandler(Handler handler)
    {
        if(targetsHandler.contains(handler)){
            targetsHandler.remove(handler);
        }
    }

    public static void notifyHandlers(Message msg)
    {
        for(int i = 0; i < targetsHandler.size(); i++)
        {
            // A copy is made per target because a Message can be queued only once; the original is
            // never sent itself.
            Message newMsg = Message.obtain(msg);
            targetsHandler.get(i).sendMessage(newMsg);
        }
    }

    @Override
    public void onCreate()
    {
        // Created in onCreate, so MHandler uses the main thread's Looper and relays arrive there.
        mHandler = new MHandler(this);
        printer = new Printer(mHandler);
        printer.start();
    }

    @Override
    public void onDestroy()
    {
        printer.disconnectBt();
        printer.quit();
        printer = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = Message.obtain();
        msg.what = Printer.PRINTSRV_TIME_ONE_SECOND;
        PrintService.notifyHandlers(msg);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static class MHandler extends Handler {

        MHandler(PrintService activity) {
            new WeakReference<PrintService>(activity);
        }

        @Override
        public void handleMessage(Message msg){

            PrintService.notifyHandlers(msg);
        }
    }
}
