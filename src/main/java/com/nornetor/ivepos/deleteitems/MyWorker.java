/*
 * For each index below count that sbarray marks checked, takes that entry of countryList and
 * deletes the Items row whose _id is its code through the sync content provider. It then sends a
 * change notice carrying operation=delete and that _id, and removes Items_Virtual rows of the same
 * name. The three statics must agree, since one index is read from both.
 */
package com.nornetor.ivepos.deleteitems;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.nornetor.ivepos.Country_items;
import com.nornetor.ivepos.syncapp.StubProviderApp;

import java.util.ArrayList;

/**
 * Deletes the products checked in the product list. The caller sets the three static fields
 * (checked positions, the list behind the list view, its row count) before it enqueues the work.
 */
public class MyWorker extends Worker {
    public static SparseBooleanArrayParcelable sbarray;
    public static ArrayList<Country_items> countryList;
    public static int count;

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        SQLiteDatabase db = context.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        Uri itemsUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        for (int i = 0; i < count; i++) {
            // SparseBooleanArray.get gives false for keys it lacks, so unchecked positions are
            // skipped; with count 3 and {1: true, 2: false} only index 1 is deleted.
            if (sbarray.get(i)) {
                String itemcode = countryList.get(i).getCode();
                String itemname = countryList.get(i).getName();
                context.getContentResolver().delete(itemsUri, "_id = ?", new String[]{itemcode});
                // The notice names the deleted _id and the operation in its query, so observers of
                // Items learn which row went.
                Uri notifyUri = new Uri.Builder().scheme("content")
                        .authority("com.nornetor.ivepos.syncapp.provider").path("Items")
                        .appendQueryParameter("operation", "delete").appendQueryParameter("_id", itemcode)
                        .build();
                context.getContentResolver().notifyChange(notifyUri, null);
                // Matches by name, so every Items_Virtual row with that name is removed.
                db.delete("Items_Virtual", "itemname = ?", new String[]{itemname});
            }
        }
        // Reports success whether or not any row matched.
        return Result.success();
    }
}
