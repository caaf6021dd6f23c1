/*
 * Handles search bar text: each change shows the results list and runs showResults, and a submit
 * copies the query into barcodeInput and calls addtotable.
 */
package com.nornetor.ivepos;

import android.view.View;
import androidx.appcompat.widget.SearchView;

class BeveragesMenuFragment_Retail$3$2$3 implements SearchView.OnQueryTextListener {
    final BeveragesMenuFragment_Retail$3$2 parent;

    BeveragesMenuFragment_Retail$3$2$3(BeveragesMenuFragment_Retail$3$2 outer) {
        this.parent = outer;
    }

    public boolean onQueryTextSubmit(String str) {
        // Submitting puts the query into barcodeInput and adds it through addtotable, not through the result
        // list.
        this.parent.parent.fragment.barcodeInput.setText(str);
        this.parent.parent.fragment.addtotable();
        return true;
    }

    public boolean onQueryTextChange(String str) {
        callSearch(str);
        return true;
    }

    public void callSearch(String newText) {
        this.parent.parent.fragment.searchResultsList.setVisibility(View.VISIBLE);
        // Example: typing "cof" passes "cof*" to showResults.
        this.parent.parent.fragment.showResults(newText + "*");
    }
}
