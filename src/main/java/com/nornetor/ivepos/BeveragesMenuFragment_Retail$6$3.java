/*
 * Confirms a bill clear: it empties the Splitdata table in db1, then starts the background
 * clearing task, handing it the warning dialog so its onPreExecute can dismiss it.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Retail$6$3 implements View.OnClickListener {
    final Dialog val$dialog;
    final BeveragesMenuFragment_Retail$6 this$1;


    BeveragesMenuFragment_Retail$6$3(BeveragesMenuFragment_Retail$6 this$1, Dialog dialog) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
    }

    public void onClick(View view) {
        String table = "Splitdata";
        this$1.this$0.db1.execSQL("delete from " + table);

        // A new task instance is made per click, since an AsyncTask can run only once.
        BeveragesMenuFragment_Retail$6$1DownloadMusicfromInternet1 downloadMusicfromInternet1 = new BeveragesMenuFragment_Retail$6$1DownloadMusicfromInternet1(this$1, val$dialog);
        downloadMusicfromInternet1.execute(new String[0]);
    }
}
