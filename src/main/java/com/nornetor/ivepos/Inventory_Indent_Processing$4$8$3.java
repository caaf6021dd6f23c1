/*
 * OK-button handler for the save confirmation; each click creates a new DownloadMusicfromInternet
 * on the activity and executes it with no arguments.
 */
package com.nornetor.ivepos;

import android.view.View;

class Inventory_Indent_Processing$4$8$3 implements View.OnClickListener {
    final Inventory_Indent_Processing$4$8 this$2;

    Inventory_Indent_Processing$4$8$3(final Inventory_Indent_Processing$4$8 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(final View view) {
        this.this$2.this$1.this$0.new DownloadMusicfromInternet().execute(new Void[0]);
    }
}
