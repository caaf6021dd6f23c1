package com.nornetor.ivepos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Told by MyServiceAppData_Retail_Home that the items dump is in: the Retail screen shows the items, once. */
class RetailItemsReceiver extends BroadcastReceiver {
    final BeveragesMenuFragment_Retail screen;

    RetailItemsReceiver(BeveragesMenuFragment_Retail screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistered before anything else, so a later broadcast finds no receiver and the items
        // are shown only once.
        screen.unregisterReceiver(this);
        screen.itemsDownloaded();
    }
}
