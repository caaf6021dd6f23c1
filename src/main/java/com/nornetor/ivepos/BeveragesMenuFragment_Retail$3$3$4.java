/*
 * Handles a tap in the item-name picker by opening an OK/cancel confirmation that shows the
 * barcode and the tapped name. The close icon and cancel only dismiss the confirmation. OK hands
 * the confirmation, the name and, through this object, the picker dialog and barcode to $3$3$4$3.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class BeveragesMenuFragment_Retail$3$3$4 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Retail$3$3 parent;
    /**
     * dialog is the picker dialog, which the OK handler dismisses after saving.
     */
    final Dialog dialog;

    BeveragesMenuFragment_Retail$3$3$4(BeveragesMenuFragment_Retail$3$3 outer, Dialog dialog2) {
        this.parent = outer;
        this.dialog = dialog2;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The name comes from pickerListView's adapter. After filtering, index counts within the filtered
        // list.
        String nextStringValue =
                this.parent.parent.fragment.pickerListView.getItemAtPosition(index).toString();
        // The confirmation is shown first, and its texts and buttons are filled while it is
        // already visible.
        final Dialog oKCancelDialog = new Dialog(this.parent.parent.fragment, R.style.timepicker_date_dialog);
        oKCancelDialog.setContentView(R.layout.add_barcode_itemanme_confirmation);
        oKCancelDialog.show();
        ((TextView) oKCancelDialog.findViewById(R.id.barvalue)).setText(this.parent.barcodeValue.toString());
        ((TextView) oKCancelDialog.findViewById(R.id.itemname)).setText(nextStringValue);
        ((ImageView) oKCancelDialog.findViewById(R.id.closetext)).
                setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                oKCancelDialog.dismiss();
            }
        });
        ((Button) oKCancelDialog.findViewById(R.id.cancel)).
                setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        oKCancelDialog.dismiss();
                    }
                });
        ((Button) oKCancelDialog.findViewById(R.id.ok)).
                setOnClickListener(new BeveragesMenuFragment_Retail$3$3$4$3(this,
                        oKCancelDialog, nextStringValue));
    }
}
