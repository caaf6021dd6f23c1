/*
 * Confirms assigning a scanned barcode to a chosen item. It writes the barcode into the Items row
 * through the sync content provider, announces the change with a URI naming the operation and the
 * item, and mirrors the value into the Items_Virtual search table. It then closes every open
 * dialog and may refresh the category item grid. Rows are matched by item name, so every item
 * sharing that name gets the barcode.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.nornetor.ivepos.syncapp.StubProviderApp;

import it.sephiroth.android.library.widget.HListView;

class BeveragesMenuFragment_Dine$4$4$4$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$4$4 outer;
    final Dialog dialog;
    final String itemName;

    public void onClick(View v) {
        dialog.dismiss();
        ContentValues values2 = new ContentValues();
        values2.put("barcode_value", outer.outer.barcode.toString());
        outer.outer.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        String selection = "itemname = ?";
        // Items is written through the content resolver, while Items_Virtual below is written
        // directly through db; both must change, or search results keep showing the old barcode.
        outer.outer.fragment.getContentResolver().update(outer.outer.fragment.tableUri, values2, selection, new String[]{itemName});
        outer.outer.fragment.changeUri = new Uri.Builder().scheme("content").authority("com.nornetor.ivepos.syncapp.provider").path("Items").appendQueryParameter("operation", "update").appendQueryParameter("itemname", itemName).build();
        outer.outer.fragment.getContentResolver().notifyChange(outer.outer.fragment.changeUri, null);
        String where = "itemname = ?";
        outer.outer.fragment.db.update("Items_Virtual", values2, where, new String[]{itemName});
        // The confirm dialog, the picker dialog and barcodeNotFoundDialog are all closed.
        outer.dialog.dismiss();
        outer.outer.fragment.barcodeNotFoundDialog.dismiss();
        outer.outer.fragment.categoryList = (HListView) outer.outer.fragment.findViewById(R.id.hListView1);
        LayoutInflater inflater = (LayoutInflater) outer.outer.fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        outer.outer.fragment.categoryCellView = inflater.inflate(R.layout.item_listview, null);
        // A selected HListView resets categoryClickState; otherwise the item list is refreshed only when categoryClickState is 1.
        if (outer.outer.fragment.categoryList.isSelected()) {
            outer.outer.fragment.categoryClickState = 0;
        } else if (outer.outer.fragment.categoryClickState == 1) {
            // Re-runs clickedww for the stored selectedCategory, with a newly inflated cell view
            // and 1 as the last argument.
            outer.outer.fragment.clickedww(outer.outer.fragment.categoryList, outer.outer.fragment.categoryCellView, outer.outer.fragment.selectedCategory, 1);
        }
    }

    BeveragesMenuFragment_Dine$4$4$4$3(BeveragesMenuFragment_Dine$4$4$4 outer, Dialog dialog, String str) {
        this.outer = outer;
        this.dialog = dialog;
        itemName = str;
    }
}
