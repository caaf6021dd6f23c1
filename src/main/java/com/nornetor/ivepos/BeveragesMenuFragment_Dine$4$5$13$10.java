/*
 * Opens the system image picker over external media when clicked, starting it with request code 1,
 * so the result reaches the fragment tagged with that same code.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BeveragesMenuFragment_Dine$4$5$13$10 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$4$5$13 outer;

    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        outer.outer.outer.fragment.startActivityForResult(intent, 1);
    }

    BeveragesMenuFragment_Dine$4$5$13$10(BeveragesMenuFragment_Dine$4$5$13 outer) {
        this.outer = outer;
    }
}
