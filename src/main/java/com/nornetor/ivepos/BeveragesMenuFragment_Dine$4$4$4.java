/*
 * Reacts to a tap on an item picker row by showing a confirmation dialog with the scanned barcode
 * and the chosen item name. The close and cancel controls only dismiss it. OK passes the new
 * dialog and the name to the handler that saves the barcode, while the picker dialog held in the
 * field stays open until then.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class BeveragesMenuFragment_Dine$4$4$4 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Dine$4$4 outer;
    final Dialog dialog;

    public void onItemClick(AdapterView<?> adapterView, View arg1, int arg2, long arg3) {
        String str = outer.outer.fragment.pickerListView.getItemAtPosition(arg2).toString();
        // This local dialog shadows the field of the same name; the field holds the picker, which
        // the OK handler reaches as outer.dialog.
        final Dialog dialog = new Dialog(outer.outer.fragment, R.style.timepicker_date_dialog);
        dialog.setContentView(R.layout.add_barcode_itemanme_confirmation);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.barvalue)).setText(outer.barcode.toString());
        ((TextView) dialog.findViewById(R.id.itemname)).setText(str);
        final String str2 = str;
        ((ImageView) dialog.findViewById(R.id.closetext)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new BeveragesMenuFragment_Dine$4$4$4$3(this, dialog, str2));
    }

    BeveragesMenuFragment_Dine$4$4$4(BeveragesMenuFragment_Dine$4$4 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
}
