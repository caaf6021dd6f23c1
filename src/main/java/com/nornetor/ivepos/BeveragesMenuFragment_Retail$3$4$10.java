/*
 * Starts the system picker for external media images with request code 1, so the chosen image
 * returns to the fragment's onActivityResult under that code.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BeveragesMenuFragment_Retail$3$4$10 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$3$4 parent;

    BeveragesMenuFragment_Retail$3$4$10(BeveragesMenuFragment_Retail$3$4 outer) {
        this.parent = outer;
    }

    public void onClick(View view) {
        Intent photoPickerIntent = new Intent(
                "android.intent.action.PICK",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        this.parent.parent.fragment.startActivityForResult(photoPickerIntent, 1);
    }
}
