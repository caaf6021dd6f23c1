/*
 * Confirms giving the scanned barcode to the picked item name. It writes barcode_value through the
 * sync content provider, matching by itemname, so every row with that name gets the code. It then
 * signals a change URI carrying operation=update and the name, and writes the same value into
 * Items_Virtual. Finally it closes the confirmation, the picker and barcodeNotFoundDialog, and
 * refreshes the item list through clickedww when itemClickState is 1.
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

class BeveragesMenuFragment_Retail$3$3$4$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3$3$4 parent;
    final Dialog dialog;
    final String itemName;

    BeveragesMenuFragment_Retail$3$3$4$3(BeveragesMenuFragment_Retail$3$3$4 outer, Dialog dialog2, String str) {
        this.parent = outer;
        this.dialog = dialog2;
        this.itemName = str;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        ContentValues contentValues = new ContentValues();
        contentValues.put("barcode_value", this.parent.parent.barcodeValue.toString());
        String str = "itemname = ?";
        // tableUri and changeUri are stored on the fragment. The change URI carries the operation
        // and item name as query parameters for whoever observes it.
        this.parent.parent.parent.fragment.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "Items");
        this.parent.parent.parent.fragment.getContentResolver().
                update(this.parent.parent.parent.fragment.tableUri, contentValues, str, new String[]{this.itemName});
        this.parent.parent.parent.fragment.changeUri = new Uri.Builder().scheme("content").
                authority("com.nornetor.ivepos.syncapp.provider").path("Items").
                appendQueryParameter("operation", "update").appendQueryParameter("itemname", this.itemName).
                build();
        this.parent.parent.parent.fragment.getContentResolver().
                notifyChange(this.parent.parent.parent.fragment.changeUri, null);
        String str3 = "itemname = ?";
        // Items_Virtual is updated through db directly, not through the provider, so the search
        // table shows the new barcode without being copied again.
        this.parent.parent.parent.fragment.db.
                update("Items_Virtual", contentValues, str3, new String[]{this.itemName});
        // All three dialogs are closed: the confirmation, the item list and barcodeNotFoundDialog.
        this.parent.dialog.dismiss();
        this.parent.parent.parent.fragment.barcodeNotFoundDialog.dismiss();
        this.parent.parent.parent.fragment.itemListView = (HListView) this.parent.parent.parent.
                fragment.findViewById(R.id.hListView1);
        LayoutInflater layoutInflater = (LayoutInflater) this.parent.parent.parent.
                fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // itemCellView is freshly inflated rather than taken from the screen, and it is only
        // passed on to clickedww.
        this.parent.parent.parent.fragment.itemCellView = layoutInflater.
                inflate(R.layout.item_listview, null);
        // If the list is selected, itemClickState is reset to 0. Otherwise, when itemClickState is 1, clickedww refreshes
        // it using itemPosition.
        if (this.parent.parent.parent.fragment.itemListView.isSelected()) {
            this.parent.parent.parent.fragment.itemClickState = 0;
        } else if (this.parent.parent.parent.fragment.itemClickState == 1) {
            this.parent.parent.parent.fragment.clickedww(this.parent.parent.parent.fragment.itemListView,
                    this.parent.parent.parent.fragment.itemCellView,
                    this.parent.parent.parent.fragment.itemPosition, 1L);
        }
    }
}
