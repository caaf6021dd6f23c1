/* Stand-in for com.lvrenyang.rwbt.BTHeartBeatThread of the lvrenyang POS printer SDK (no registry serves it): once a
   Bluetooth link is open, asks the printer for its status (DLE EOT 1) every second unless paused; when the printer
   gives no answer, closes the link and tells the handler with PRINT_MSG_CONN_ACK, arg1 0 (not connected). */
package com.lvrenyang.rwbt;

import android.os.Handler;
import android.os.Message;

import com.gardera.phiprintlib.Printer;
import com.lvrenyang.pos.IO;

public class BTHeartBeatThread extends Thread {
    static final int INTERVAL_MS = 1000;
    static final int TIMEOUT_MS = 1000;
    private static BTHeartBeatThread instance;
    /** Held while a beat is on the link, so PauseHeartBeat returns only once the link is free. */
    private static final Object beat = new Object();
    private static volatile boolean beating;
    private static volatile boolean paused;
    private final Handler handler;
    private volatile boolean quit;

    BTHeartBeatThread(Handler handler) {
        this.handler = handler;
    }

    public static synchronized BTHeartBeatThread InitInstant(Handler handler) {
        instance = new BTHeartBeatThread(handler);
        return instance;
    }

    public static synchronized void Quit() {
        beating = false;
        if (instance != null) {
            instance.quit = true;
            instance.interrupt();
            instance = null;
        }
    }

    public static void BeginHeartBeat() {
        paused = false;
        beating = true;
    }

    public static void PauseHeartBeat() {
        synchronized (beat) {
            paused = true;
        }
    }

    public static void ResumeHeartBeat() {
        paused = false;
    }

    @Override
    public void run() {
        byte[] answer = new byte[1];
        while (!quit) {
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                continue;
            }
            synchronized (beat) {
                if (quit || !beating || paused || !BTRWThread.IsOpened()) continue;
                IO.ClearRecBuf();
                IO.Write(new byte[]{0x10, 0x04, 0x01}, 0, 3);
                if (IO.Read(answer, 0, 1, TIMEOUT_MS) == 1) continue;
                beating = false;
                try {
                    BTRWThread.Close();
                } catch (Exception ignored) {
                }
                Message msg = handler.obtainMessage(Printer.PRINT_MSG_CONN_ACK);
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        }
    }
}
