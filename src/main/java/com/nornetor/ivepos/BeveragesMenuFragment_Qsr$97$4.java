/*
 * Scale icon button of the weight dialog. It dismisses the dialog, then asks for fine location
 * permission with request code 4 if that permission is missing. If the permission is already
 * granted, it opens Weighing_Scale_Configuration instead.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class BeveragesMenuFragment_Qsr$97$4 implements View.OnClickListener {
   final BeveragesMenuFragment_Qsr$97 this$1;
   final Dialog val$dialog;

   BeveragesMenuFragment_Qsr$97$4(BeveragesMenuFragment_Qsr$97 outer, Dialog dialog) {
      this.this$1 = outer;
      this.val$dialog = dialog;
   }

   public void onClick(View view) {
      this.val$dialog.dismiss();
      // When permission is missing, the configuration screen is not opened from here; the result
      // of the request comes back with request code 4.
      if(ContextCompat.checkSelfPermission(this.this$1.this$0, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
         if(ActivityCompat.shouldShowRequestPermissionRationale(this.this$1.this$0, "android.permission.ACCESS_FINE_LOCATION")) {
            // Both branches make the same request, so the rationale check does not change what
            // happens.
            ActivityCompat.requestPermissions(this.this$1.this$0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
         } else {
            ActivityCompat.requestPermissions(this.this$1.this$0, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 4);
         }
      } else {
         Intent intent = new Intent(this.this$1.this$0, Weighing_Scale_Configuration.class);
         this.this$1.this$0.startActivity(intent);
      }

   }
}
