/*
 * Starts the system image picker over external media through this$0's startActivityForResult, so
 * Android returns the choice to its onActivityResult under request code 1.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

    class BeveragesMenuFragment_Dine$4$5$9 implements View.OnClickListener {

        final BeveragesMenuFragment_Dine$4$5 this$2;

        BeveragesMenuFragment_Dine$4$5$9(BeveragesMenuFragment_Dine$4$5 outer) {
            this.this$2 = outer;
        }

        public void onClick(View view) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this$2.this$1.this$0.startActivityForResult(intent, 1);
        }
    }
