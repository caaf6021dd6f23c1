/*
 * Bound-service shell: one SyncAdapter per service instance, handed to the sync framework through
 * its binder.
 */
package com.nornetor.ivepos.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Hands the sales provider's sync requests to {@link SyncAdapter}. */
public class SyncService extends Service {
    private SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        // The application context outlives this service.
        syncAdapter = new SyncAdapter(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
