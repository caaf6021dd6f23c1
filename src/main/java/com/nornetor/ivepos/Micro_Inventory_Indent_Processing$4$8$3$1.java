/*
 * On click, returns to the Micro_inventory_indent screen with the extra "hii" set to "2".
 */
package com.nornetor.ivepos;

import android.content.Intent;
import android.view.View;

class Micro_Inventory_Indent_Processing$4$8$3$1 implements View.OnClickListener {
    final Micro_Inventory_Indent_Processing$4$8$3 this$3;

    Micro_Inventory_Indent_Processing$4$8$3$1(final Micro_Inventory_Indent_Processing$4$8$3 this$3) {
        this.this$3 = this$3;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.this$3.this$2.this$1.this$0, Micro_inventory_indent.class);
        // The extra is put as a String, so a reader must fetch it with getStringExtra; reading it
        // as an int would give the default instead.
        intent.putExtra("hii", "2");
        // With FLAG_ACTIVITY_CLEAR_TOP an existing Micro_inventory_indent is brought
        // forward and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.this$3.this$2.this$1.this$0.startActivity(intent);
    }
}
