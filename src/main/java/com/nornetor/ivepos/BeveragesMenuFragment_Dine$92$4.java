/*
 * Click handler for a dialog button: it closes the dialog, then either asks for fine-location
 * permission or, when that permission is already granted, opens the Weighing_Scale_Configuration
 * screen from the owning activity.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class BeveragesMenuFragment_Dine$92$4 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$92 this$1;
    final Dialog val$dialog;

    BeveragesMenuFragment_Dine$92$4(BeveragesMenuFragment_Dine$92 outer, Dialog dialog) {
        this.this$1 = outer;
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before either branch runs, so it is gone whether the permission
        // prompt appears or the new screen opens.
        this.val$dialog.dismiss();
        // Any result other than PERMISSION_GRANTED means the permission is
        // still missing.
        if (ContextCompat.checkSelfPermission(this.this$1.this$0, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            // Both outcomes of the rationale check send the same request with request code 4,
            // which the system hands back to the activity's permission-result callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.this$1.this$0,
                    "android.permission.ACCESS_FINE_LOCATION")) {
                ActivityCompat.requestPermissions(this.this$1.this$0,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
            } else {
                ActivityCompat.requestPermissions(this.this$1.this$0,
                        new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
            }
        } else {
            Intent intent = new Intent(this.this$1.this$0, Weighing_Scale_Configuration.class);
            this.this$1.this$0.startActivity(intent);
        }
    }
}
