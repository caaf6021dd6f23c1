/*
 * Opens the weighing scale configuration screen from a dialog button, but only when fine location
 * permission is already granted. The dialog is dismissed first in every case. Without the
 * permission, only a request with code 4 is made, and the screen is not opened on that click.
 */
package com.nornetor.ivepos;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class BeveragesMenuFragment_Qsr$39$4 implements View.OnClickListener {
    final BeveragesMenuFragment_Qsr$39 owner;
    final Dialog dialog;

    BeveragesMenuFragment_Qsr$39$4(BeveragesMenuFragment_Qsr$39 owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BeveragesMenuFragment_Qsr activity = owner.this$0;
        dialog.dismiss();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Both branches make the same request, so whether a rationale should be shown makes no
            // difference here.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION))
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
            }
            else
            {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 4);
            }
        }else{
            Intent intent = new Intent(activity, Weighing_Scale_Configuration.class);
            activity.startActivity(intent);
        }
    }
}
