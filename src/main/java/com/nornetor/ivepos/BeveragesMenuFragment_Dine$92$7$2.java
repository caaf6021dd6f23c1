/*
 * Item click handler of the variant list: it reads the chosen row's variant name and price and
 * stores that price in the shared pricesUnit array. It then adds the item through unit_weight_off
 * under the name item(variant) and closes variantDialog.
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Dine$92$7$2 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Dine$92$7 this$2;

    BeveragesMenuFragment_Dine$92$7$2(BeveragesMenuFragment_Dine$92$7 outer) {
        this.this$2 = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each list item is a Cursor placed on its row, with columns named vari1 and varprice1.
        Cursor variantCursor = (Cursor) parent.getItemAtPosition(position);
        String variantName = variantCursor.getString(variantCursor.getColumnIndex("vari1"));
        this.this$2.val$pricesUnit[0] = variantCursor.getString(variantCursor.getColumnIndex("varprice1"));
        BeveragesMenuFragment_Dine$92$7 outer = this.this$2;
        BeveragesMenuFragment_Dine dine = outer.this$1.this$0;
        // For example, item Tea with variant Large gives Tea(Large). The list position is passed
        // on in place of the original item position, and the bare item name is still passed
        // separately.
        String selectedItem = outer.val$itemname + "(" + variantName + ")";
        dine.unit_weight_off(outer.val$entryunit, outer.val$positionsunit, selectedItem, outer.val$fstyle,
                outer.val$pricesUnit[0], outer.val$sstyle, outer.val$pstyle, outer.val$fstyleb, position,
                outer.val$pstyleb, outer.val$sstyleb, outer.val$fstylec, outer.val$fstyled, outer.val$pstylec,
                outer.val$pstyled, outer.val$sstylec, outer.val$sstyled, outer.val$configbillprint, outer.val$source,
                outer.val$itemname, outer.val$configfss, outer.val$sf);
        this.this$2.this$1.this$0.variantDialog.dismiss();
    }
}
