/*
 * Opens the system picker for images in external media storage, with request code 1, so the chosen
 * image comes back to this$0 tagged with 1.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BeveragesMenuFragment_Retail$3$4$9 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3$4 this$2;

    BeveragesMenuFragment_Retail$3$4$9(BeveragesMenuFragment_Retail$3$4 this$2) {
        this.this$2 = this$2;
    }

    public void onClick(View v) {
        Intent intentgallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this$2.this$1.this$0.startActivityForResult(intentgallery, 1);
    }
}
