/*
 * Handles a click in the barcode-not-found dialog by switching to item search. It closes that
 * dialog, opens the app database into the fragment's db field, shows the search bar and result
 * list, and starts the background fill of Items_Virtual. It then attaches focus, query and close
 * listeners to the SearchView, and all of them rely on db, searchListView and searchResults being
 * set here.
 */
package com.nornetor.ivepos;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

class BeveragesMenuFragment_Dine$4$3 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4 outer;

    public void onClick(View v) {
        outer.fragment.barcodeNotFoundDialog.dismiss();
        outer.fragment.db = outer.fragment.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        final LinearLayout searchlayout = (LinearLayout) outer.fragment.findViewById(R.id.search);
        SearchView mSrchView = (SearchView) outer.fragment.findViewById(R.id.custombar_text);
        mSrchView.setVisibility(View.VISIBLE);
        mSrchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        outer.fragment.searchListView = (ListView) outer.fragment.findViewById(R.id.listView);
        outer.fragment.searchResults = new ArrayList();
        // The fill runs off the UI thread, so a search typed before it finishes may find no rows.
        new Thread(new BeveragesMenuFragment_Dine$4$3$1(this)).start();
        searchlayout.setVisibility(View.VISIBLE);
        mSrchView.setIconifiedByDefault(true);
        // Calling setIconified(false) after setIconifiedByDefault(true) expands the field at once,
        // so the user can type without tapping the icon.
        mSrchView.setIconified(false);
        mSrchView.setOnQueryTextFocusChangeListener(new BeveragesMenuFragment_Dine$4$3$2(this));
        mSrchView.setOnQueryTextListener(new BeveragesMenuFragment_Dine$4$3$3(this));
        mSrchView.setOnCloseListener(new SearchView.OnCloseListener() {
            public boolean onClose() {
                // Closing the search bar hides the whole search layout.
                searchlayout.setVisibility(View.GONE);
                return false;
            }
        });
        outer.fragment.itemGridView = (GridView) outer.fragment.findViewById(R.id.gridviewitems);
    }

    BeveragesMenuFragment_Dine$4$3(BeveragesMenuFragment_Dine$4 outer) {
        this.outer = outer;
    }
}
