/*
 * Closes the given dialog, then opens the Weighing_Scale_Configuration screen only if fine
 * location permission is already granted; otherwise it asks for that permission and stops.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class BeveragesMenuFragment_Qsr$96$4 implements View.OnClickListener {
    final com.nornetor.ivepos.BeveragesMenuFragment_Qsr$96 this$1;
    final Dialog val$dialog1;

    BeveragesMenuFragment_Qsr$96$4(BeveragesMenuFragment_Qsr$96 outer, Dialog dialog) {
        this.this$1 = outer;

        this.val$dialog1 = dialog;
    }

    public void onClick(View v) {
        this.val$dialog1.dismiss();

        // The dialog is closed before the check, so it stays closed whichever branch runs.
        int locPermission = ContextCompat.checkSelfPermission(this.this$1.this$0, "android.permission.ACCESS_FINE_LOCATION");
        // Both branches ask with request code 4, and the screen opens only on
        // a later click once granted.
        if (locPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.this$1.this$0, "android.permission.ACCESS_FINE_LOCATION")) {
                // The answer arrives through the activity's onRequestPermissionsResult with
                // request code 4.
                ActivityCompat.requestPermissions(this.this$1.this$0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
                return;
            }
            ActivityCompat.requestPermissions(this.this$1.this$0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
            return;
        }
        this.this$1.this$0.startActivity(new Intent(this.this$1.this$0, Weighing_Scale_Configuration.class));
    }
}
