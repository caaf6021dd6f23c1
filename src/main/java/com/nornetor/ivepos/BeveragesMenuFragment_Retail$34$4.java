/*
 * Closes the dialog, then opens Weighing_Scale_Configuration only if fine location permission is
 * already granted. Otherwise it asks for that permission, and this click does not open the screen.
 * The rationale check changes nothing, because the request is made either way.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class BeveragesMenuFragment_Retail$34$4 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$34 this$1;

    final Dialog dialog;

    BeveragesMenuFragment_Retail$34$4(BeveragesMenuFragment_Retail$34 this$1, Dialog dialog) {
        this.this$1 = this$1;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
        if (ContextCompat.checkSelfPermission(this.this$1.this$0, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.this$1.this$0, Manifest.permission.ACCESS_FINE_LOCATION)) {

            } else {

            }
            // Request code 4 lets the fragment's permission result callback recognise this
            // request.
            ActivityCompat.requestPermissions(this.this$1.this$0,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
        } else {
            Intent weighing_scale_configuration = new Intent(this.this$1.this$0, Weighing_Scale_Configuration.class);
            this.this$1.this$0.startActivity(weighing_scale_configuration);
        }
    }
}
