/*
 * Search box watcher: on each change the full current text goes to the history adapter's filter,
 * while the before and after callbacks do nothing.
 */
package com.nornetor.ivepos;

import android.text.Editable;
import android.text.TextWatcher;

class Micro_Inventory_Indent_History$7$6$2  implements TextWatcher {
	final Micro_Inventory_Indent_History$7$6 owner;
	
	Micro_Inventory_Indent_History$7$6$2(Micro_Inventory_Indent_History$7$6 owner) {
		this.owner = owner;
	}
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filtering runs asynchronously, and queued requests that have not started are dropped
		// when new text arrives.
		owner.dialogClick.history.historyAdapter.getFilter().filter(s.toString());
	}

}
