/*
 * Handles a click inside a dialog. The dialog is closed first. If fine location permission is
 * already granted, the click opens the Weighing_Scale_Configuration screen; otherwise it asks the
 * user for that permission.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class BeveragesMenuFragment_Retail$78$4 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$78 this$1;
    final Dialog dialog;

    public void onClick(View view) {
        // Dismissing before the check closes the dialog on both paths.
        dialog.dismiss();
        // A value other than PERMISSION_GRANTED means permission is missing, so it is
        // requested with request code 4 and the screen is not opened on this click.
        if (ContextCompat.checkSelfPermission(this$1.this$0, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // Both branches send the same request. The user's answer is delivered to the
            // activity's permission result callback with request code 4.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this$1.this$0, "android.permission.ACCESS_FINE_LOCATION")) {
                ActivityCompat.requestPermissions(this$1.this$0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
            } else {
                ActivityCompat.requestPermissions(this$1.this$0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
            }
        } else {
            // This branch is reached only with the permission granted. The enclosing activity
            // serves as the launch context.
            Intent intent = new Intent(this$1.this$0, Weighing_Scale_Configuration.class);
            this$1.this$0.startActivity(intent);
        }
    }

    BeveragesMenuFragment_Retail$78$4(BeveragesMenuFragment_Retail$78 beveragesMenuFragment_Retail$78, Dialog dialog) {
        this$1 = beveragesMenuFragment_Retail$78;
        this.dialog = dialog;
    }
}
