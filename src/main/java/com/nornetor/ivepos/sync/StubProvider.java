package com.nornetor.ivepos.sync;

import android.net.Uri;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Content provider over the sales database mydb_Salesdata: content://com.nornetor.ivepos.provider/&lt;table&gt;,
 * working as {@link StubProviderApp} does.
 */
public class StubProvider extends StubProviderApp {
    public static final Uri CONTENT_URI = Uri.parse("content://" + SyncHelper.AUTHORITY);

    @Override
    protected String databaseName() {
        return "mydb_Salesdata";
    }
}
