package com.nornetor.ivepos;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$53 parent;

    CloseClickListener(BeveragesMenuFragment_Dine$53 listener) {
        parent = listener;
    }

    public void onClick(View view) {
        // Closes dialog popupDialog on the fragment, then hides the keyboard.
        parent.this$0.popupDialog.dismiss();
        BeveragesMenuFragment_Dine.donotshowKeyboard(parent.this$0);
    }
}
