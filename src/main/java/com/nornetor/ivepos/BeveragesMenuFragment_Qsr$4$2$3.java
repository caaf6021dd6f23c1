/*
 * Routes search-box input: every text change shows the results list and searches for the text with
 * '*' appended, while submitting treats the text as a barcode.
 */
package com.nornetor.ivepos;

import android.view.View;

import androidx.appcompat.widget.SearchView;

class BeveragesMenuFragment_Qsr$4$2$3
        implements SearchView.OnQueryTextListener
{
    final BeveragesMenuFragment_Qsr$4$2 outer;

    BeveragesMenuFragment_Qsr$4$2$3(BeveragesMenuFragment_Qsr$4$2 outer)
    {
        this.outer = outer;
    }

    public void callSearch(String paramString)
    {
        outer.this$1.this$0.searchResultsList.setVisibility(View.VISIBLE);
        // An empty query becomes just "*", and each keystroke triggers a new search.
        outer.this$1.this$0.showResults(paramString + '*');
    }

    public boolean onQueryTextChange(String paramString)
    {
        callSearch(paramString);
        // Returning true marks the event as handled, so SearchView takes no default action.
        return true;
    }

    public boolean onQueryTextSubmit(String paramString)
    {
        // Submitting copies the query into barcodeInput before addtotable is called.
        outer.this$1.this$0.barcodeInput.setText(paramString);
        outer.this$1.this$0.addtotable();
        return true;
    }
}
