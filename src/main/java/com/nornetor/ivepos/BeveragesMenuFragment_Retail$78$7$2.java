/*
 * Handles a tap on a row of the variant picker list. The row's vari1 and varprice1 columns are the
 * same names that the weight confirm handler writes into variants_temp. The price is stored in the
 * shared arraycount array. The item is then added through the fragment's unit_weight_off with a
 * variant-tagged name, and the picker closes. For example, item "Tea" with variant "Large" at
 * price "30" is added as "Tea(Large)" with arraycount[0] set to "30".
 */
package com.nornetor.ivepos;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class BeveragesMenuFragment_Retail$78$7$2 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Retail$78$7 this$2;

    BeveragesMenuFragment_Retail$78$7$2(BeveragesMenuFragment_Retail$78$7 beveragesMenuFragment_Retail$78$7) {
        this$2 = beveragesMenuFragment_Retail$78$7;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String variantSelected = ((Cursor) adapterView.getItemAtPosition(position)).getString(((Cursor) adapterView.getItemAtPosition(position)).getColumnIndex("vari1"));
        // Writing into element 0 of the captured array replaces the price for every object holding
        // this array, not only for this call.
        this$2.val$arraycount[0] = ((Cursor) adapterView.getItemAtPosition(position)).getString(((Cursor) adapterView.getItemAtPosition(position)).getColumnIndex("varprice1"));
        BeveragesMenuFragment_Retail beveragesMenuFragment_Retail = this$2.this$1.this$0;
        Cursor cursor = this$2.val$query;
        int i = this$2.val$finalI;
        String str = this$2.val$itemname + "(" + variantSelected + ")";
        // The tapped list position goes in the slot where the no-variant path passes tablecount.
        // The plain item name is still passed separately, after the card_or_upi argument.
        beveragesMenuFragment_Retail.unit_weight_off(cursor, i, str, this$2.val$uniquebill, this$2.val$arraycount[0], this$2.val$Barcode_number, this$2.val$Weight_scale_barcode, this$2.val$Barcodedate, position, this$2.val$isgst, this$2.val$customername, this$2.val$customermobileno, this$2.val$customergstno, this$2.val$customeraddress, this$2.val$preparationtime, this$2.val$order, this$2.val$tablenumber, this$2.val$tokenno, this$2.val$card_or_upi, this$2.val$itemname, "", this$2.val$Token);
        this$2.this$1.this$0.variantDialog.dismiss();
    }
}
