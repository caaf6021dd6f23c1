/*
 * Click handler that closes its dialog and then opens the Weighing_Scale_Configuration screen if
 * fine location permission is already held, or otherwise requests that permission with request
 * code 4.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class BeveragesMenuFragment_Dine$42$4 implements View.OnClickListener {
    final /* synthetic */ BeveragesMenuFragment_Dine$42 this$1;
    final /* synthetic */ Dialog val$dialog;

    BeveragesMenuFragment_Dine$42$4(BeveragesMenuFragment_Dine$42 this$1, Dialog dialog) {
        this.this$1 = this$1;
        this.val$dialog = dialog;
    }

    public void onClick(View v) {
        // The dialog is dismissed first, so it closes whether the result is a permission request
        // or the new screen.
        this.val$dialog.dismiss();
        // Any result other than PERMISSION_GRANTED triggers a request with code 4.
        if (ContextCompat.checkSelfPermission(this.this$1.this$0, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.this$1.this$0, "android.permission.ACCESS_FINE_LOCATION")) {
                ActivityCompat.requestPermissions(this.this$1.this$0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
            } else {
                ActivityCompat.requestPermissions(this.this$1.this$0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
            }
        } else {
            // Only this branch starts the configuration activity; after a request, any follow-up
            // is left to whatever handles request code 4.
            this.this$1.this$0.startActivity(new Intent(this.this$1.this$0, Weighing_Scale_Configuration.class));
        }
    }
}
