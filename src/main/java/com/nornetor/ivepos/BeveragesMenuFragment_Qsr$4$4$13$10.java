/*
 * A click starts the system image picker over external storage images, and the picked image's
 * result is delivered to the fragment's onActivityResult with request code 1.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BeveragesMenuFragment_Qsr$4$4$13$10 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4$13 outer;

    BeveragesMenuFragment_Qsr$4$4$13$10(BeveragesMenuFragment_Qsr$4$4$13 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent pick_image_intent  = new Intent  ( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        outer.outer.outer.fragment.startActivityForResult( pick_image_intent,1);
    }
}
