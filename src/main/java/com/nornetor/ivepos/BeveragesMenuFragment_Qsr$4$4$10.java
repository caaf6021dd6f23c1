/*
 * Each click launches the system picker for images in shared external storage, and the chosen
 * image comes back to the fragment's onActivityResult under request code 1.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BeveragesMenuFragment_Qsr$4$4$10 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$4$4 outer;

    BeveragesMenuFragment_Qsr$4$4$10(BeveragesMenuFragment_Qsr$4$4 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent pick_image_intent  = new Intent  ( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        outer.outer.fragment.startActivityForResult( pick_image_intent,1);
    }
}
