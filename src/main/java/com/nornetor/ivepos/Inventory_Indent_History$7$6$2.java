/*
 * Passes every edit of a search field to the filter of the history screen's list adapter. The
 * before-change and after-change callbacks are left empty.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class Inventory_Indent_History$7$6$2 implements TextWatcher {
    final Inventory_Indent_History$7$6 applyListener;

    Inventory_Indent_History$7$6$2(Inventory_Indent_History$7$6 applyListener) {
        this.applyListener = applyListener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
{
        // The full current text is sent each time, not only the changed span. Filter.filter runs
        // on a worker thread, so the list refreshes after this call returns.
        applyListener.filterListener.history.historyAdapter.getFilter().filter(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
