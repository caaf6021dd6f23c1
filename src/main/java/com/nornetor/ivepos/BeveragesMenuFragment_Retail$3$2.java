/*
 * Moves from the barcode-not-found dialog to the search bar. It closes the dialog, opens the app
 * database into the fragment's db field, resets searchResults and starts the worker that fills
 * Items_Virtual. It then shows the search bar expanded and wires its focus, query and close
 * listeners.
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

class BeveragesMenuFragment_Retail$3$2 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3 parent;

    BeveragesMenuFragment_Retail$3$2(BeveragesMenuFragment_Retail$3 outer) {
        this.parent = outer;
    }

    public void onClick(View view) {
        this.parent.fragment.barcodeNotFoundDialog.dismiss();
        // db is assigned before the worker thread starts, because the worker reads fragment.db.
        this.parent.fragment.db = this.parent.fragment.openOrCreateDatabase("mydb_Appdata", Context.MODE_PRIVATE, null);
        final LinearLayout searchbar = this.parent.fragment.findViewById(R.id.search);
        SearchView text = this.parent.fragment.findViewById(R.id.custombar_text);
        text.setVisibility(View.VISIBLE);
        text.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.parent.fragment.searchResultsList = this.parent.fragment.findViewById(R.id.listView);
        // searchResults is reset each time search opens.
        this.parent.fragment.searchResults = new ArrayList();
        new Thread(new BeveragesMenuFragment_Retail$3$2$1(this)).start();
        searchbar.setVisibility(View.VISIBLE);
        // Iconified by default but expanded at once, so the query field is open for typing as soon
        // as the bar appears.
        text.setIconifiedByDefault(true);
        text.setIconified(false);
        text.setOnQueryTextFocusChangeListener(new BeveragesMenuFragment_Retail$3$2$2(this));
        text.setOnQueryTextListener(new BeveragesMenuFragment_Retail$3$2$3(this));
        // Closing hides the whole search layout. Returning false keeps the SearchView's own close
        // behaviour.
        text.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchbar.setVisibility(View.GONE);
                return false;
            }
        });
        this.parent.fragment.itemGridView = this.parent.fragment.findViewById(R.id.gridviewitems);
    }
}
