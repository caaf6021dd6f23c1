/* Stand-in for com.lvrenyang.pos.IO of the lvrenyang POS printer SDK (no registry serves it): sends command bytes to the
   printer on the selected port and reads its answers. The only port here is Bluetooth (2), through BTRWThread. */
package com.lvrenyang.pos;

import com.lvrenyang.rwbt.BTRWThread;

public class IO {
    private static final int PORT_BT = 2;
    private static volatile int curPort;

    public static void SetCurPort(int port) {
        curPort = port;
    }

    /** Returns the number of bytes sent, -1 on failure. */
    public static int Write(byte[] buffer, int offset, int count) {
        return curPort == PORT_BT ? BTRWThread.Write(buffer, offset, count) : -1;
    }

    public static int Read(byte[] buffer, int offset, int count, int timeout) {
        return curPort == PORT_BT ? BTRWThread.Read(buffer, offset, count, timeout) : 0;
    }

    public static void ClearRecBuf() {
        BTRWThread.ClearRecBuf();
    }
}
