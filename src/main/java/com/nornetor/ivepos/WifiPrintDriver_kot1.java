package com.nornetor.ivepos;

import android.content.Context;
import android.os.Handler;

/** The printer socket of KOT slot 1: works as {@link WifiPrintDriver}. */
public class WifiPrintDriver_kot1 extends WifiPrintDriver {

    /**
     * Only a constructor; all behaviour is WifiPrintDriver's.
     */
    public WifiPrintDriver_kot1(Context context, Handler handler) {
        super(context, handler);
    }
}
