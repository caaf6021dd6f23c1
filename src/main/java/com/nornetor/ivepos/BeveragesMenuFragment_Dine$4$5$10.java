/*
 * Launches the system picker for an image from external media with request code 1, so the chosen
 * image comes back to the fragment's onActivityResult under that code.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BeveragesMenuFragment_Dine$4$5$10 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$5 outer;

    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        outer.outer.fragment.startActivityForResult(intent, 1);
    }

    BeveragesMenuFragment_Dine$4$5$10(BeveragesMenuFragment_Dine$4$5 outer) {
        this.outer = outer;
    }
}
