/*
 * Opens the weighing-scale configuration screen from a dialog, after closing that dialog, but only
 * when fine location access is already granted. Without that permission the click only asks for it
 * with request code 4 and does not start the activity, so this listener opens the screen only on a
 * later tap after the grant.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class BeveragesMenuFragment_Retail$77$4 implements View.OnClickListener {
    final Dialog val$kit_dialog;
    final BeveragesMenuFragment_Retail$77 this$1;

    BeveragesMenuFragment_Retail$77$4(BeveragesMenuFragment_Retail$77 this$1, Dialog dialog) {
        this.this$1 = this$1;
        this.val$kit_dialog = dialog;
    }

    public void onClick(View view) {
        // The dialog closes first in every case, including when permission is then requested.
        this.val$kit_dialog.dismiss();
        // Both branches below send the same request with code
        // 4, so the rationale check does not change the outcome.
        if (ContextCompat.checkSelfPermission(this.this$1.this$0, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.this$1.this$0, Manifest.permission.ACCESS_FINE_LOCATION)) {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this.this$1.this$0, permissions, 4);
            } else {
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(this.this$1.this$0, permissions, 4);
            }
        } else {
            Intent intent = new Intent(this.this$1.this$0, Weighing_Scale_Configuration.class);
            this.this$1.this$0.startActivity(intent);
        }
    }
}
