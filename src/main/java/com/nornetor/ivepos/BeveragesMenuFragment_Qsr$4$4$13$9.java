/*
 * Click handler that opens the system picker for images in external storage, started from the
 * outer object four levels up so the result returns there.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BeveragesMenuFragment_Qsr$4$4$13$9 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4$13 this$3;

    BeveragesMenuFragment_Qsr$4$4$13$9(BeveragesMenuFragment_Qsr$4$4$13 this$3) {
        this.this$3 = this$3;
    }

    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chosen image comes back to that object's activity-result callback tagged with
        // request code 1.
        this.this$3.this$2.this$1.this$0.startActivityForResult(intent, 1);
    }
}
