/*
 * Opens the system image picker over external-storage images when the item image view is tapped;
 * the result returns to this$0 under request code 1, shared with the image-area handler.
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class BeveragesMenuFragment_Retail$3$4$13$10
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Retail$3$4$13 parent;
  
  BeveragesMenuFragment_Retail$3$4$13$10(BeveragesMenuFragment_Retail$3$4$13 param13)
  {
    this.parent = param13;
  }
  
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    this.parent.parent.this$1.this$0.startActivityForResult(localIntent, 1);
  }
}
