/*
 * Confirms the clear-table warning: it empties Splitdata at once on the UI thread, then starts the
 * background clear, passing the dialog so onPreExecute can dismiss it.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;

class BeveragesMenuFragment_Dine$9$3 implements View.OnClickListener {
        final BeveragesMenuFragment_Dine$9 this$1;
        final Dialog val$dialog;

        BeveragesMenuFragment_Dine$9$3(BeveragesMenuFragment_Dine$9 outer, Dialog dialog) {
          this.this$1 = outer;
          this.val$dialog = dialog;
        }

        public void onClick(View view) {
          this.this$1.this$0.salesDb.execSQL("delete from Splitdata");
          (new BeveragesMenuFragment_Dine$9$1DownloadMusicfromInternet1(this.this$1, this.val$dialog)).execute(new String[0]);
        }
      }
