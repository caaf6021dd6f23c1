/*
 * Drives the search view: each text change shows the result list and runs a search, while
 * submitting hands the text to the fragment's barcode lookup.
 */
package com.nornetor.ivepos;

import android.view.View;
import androidx.appcompat.widget.SearchView;

class BeveragesMenuFragment_Dine$4$3$3 implements SearchView.OnQueryTextListener {
    final BeveragesMenuFragment_Dine$4$3 outer;

    BeveragesMenuFragment_Dine$4$3$3(BeveragesMenuFragment_Dine$4$3 outer) {
        this.outer = outer;
    }

    public boolean onQueryTextChange(String s) {
        callSearch(s);
        return true;
    }

    public boolean onQueryTextSubmit(String newText) {
        // The submitted text goes through barcodeField before addtotable, so barcodeField has to be set first.
        outer.outer.fragment.barcodeField.setText(newText);
        outer.outer.fragment.addtotable();
        return true;
    }

    public void callSearch(String query) {
        outer.outer.fragment.searchListView.setVisibility(View.VISIBLE);
        // A trailing * is added before showResults, so "cof" becomes "cof*" and empty text becomes
        // "*".
        outer.outer.fragment.showResults(String.valueOf(new StringBuilder(String.valueOf(query + "*"))));
    }
}
