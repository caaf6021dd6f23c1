/*
 * OK handler of the clear warning: it empties Splitdata synchronously, then starts the background
 * clear task, handing it the warning dialog so the task's onPreExecute can close it.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Qsr$9$3 implements View.OnClickListener {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$9 this$1;
    final Dialog val$dialog1;

    BeveragesMenuFragment_Qsr$9$3(BeveragesMenuFragment_Qsr$9 outer, Dialog dialog) {
        this.this$1 = outer;

        this.val$dialog1 = dialog;
    }

    public void onClick(View v) {
        this.this$1.this$0.db1.execSQL("delete from Splitdata");
        new BeveragesMenuFragment_Qsr$9$1DownloadMusicfromInternet1(this.this$1, this.val$dialog1).execute(new String[0]);
    }
}
