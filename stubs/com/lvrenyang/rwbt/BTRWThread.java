/* Stand-in for com.lvrenyang.rwbt.BTRWThread of the lvrenyang POS printer SDK (no registry serves it): the Bluetooth link
   to the printer. Open(address) connects an RFCOMM socket (Serial Port Profile) to the paired printer through
   android.bluetooth; while the link is open this thread reads what the printer sends into a buffer that Read takes
   from, and Write sends bytes to the printer. */
package com.lvrenyang.rwbt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BTRWThread extends Thread {
    private static final String TAG = "BTRWThread";
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static BTRWThread instance;
    private static volatile BluetoothSocket socket;
    private static volatile InputStream is;
    private static volatile OutputStream os;
    private static final LinkedBlockingQueue<Byte> received = new LinkedBlockingQueue<>();
    private volatile boolean quit;

    public static synchronized BTRWThread InitInstant() {
        instance = new BTRWThread();
        return instance;
    }

    public static synchronized void Quit() {
        if (instance != null) {
            instance.quit = true;
            instance.interrupt();
            instance = null;
        }
    }

    /** Connects to the printer with this Bluetooth address; false when it cannot be reached. */
    public static synchronized boolean Open(String address) {
        try {
            Close();
            BluetoothSocket s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            received.clear();
            is = s.getInputStream();
            os = s.getOutputStream();
            socket = s;
            return true;
        } catch (Exception e) {
            Log.v(TAG, "open " + address + ": " + e);
            return false;
        }
    }

    public static synchronized void Close() throws IOException {
        BluetoothSocket s = socket;
        socket = null;
        is = null;
        os = null;
        if (instance != null) instance.interrupt();
        if (s != null) s.close();
    }

    public static boolean IsOpened() {
        return socket != null;
    }

    /** Returns the number of bytes sent, or -1 when the link is not open or fails. */
    public static int Write(byte[] buffer, int offset, int count) {
        OutputStream out = os;
        if (out == null) return -1;
        try {
            out.write(buffer, offset, count);
            out.flush();
            return count;
        } catch (IOException e) {
            Log.v(TAG, "write: " + e);
            return -1;
        }
    }

    /** Takes up to count received bytes, waiting for them at most timeout ms in all; returns how many it took. */
    public static int Read(byte[] buffer, int offset, int count, int timeout) {
        long deadline = System.currentTimeMillis() + timeout;
        int n = 0;
        try {
            while (n < count) {
                Byte b = received.poll(Math.max(0, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                if (b == null) break;
                buffer[offset + n++] = b;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return n;
    }

    public static void ClearRecBuf() {
        received.clear();
    }

    @Override
    public void run() {
        byte[] buf = new byte[1024];
        while (!quit) {
            InputStream in = is;
            try {
                if (in == null) {
                    Thread.sleep(10);
                    continue;
                }
                int n = in.read(buf);
                if (n < 0) throw new IOException("link closed by the printer");
                for (int i = 0; i < n; i++) received.offer(buf[i]);
            } catch (InterruptedException | InterruptedIOException e) {
                // woken by Close or Quit
            } catch (IOException e) {
                if (in == is) {
                    try {
                        Close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
