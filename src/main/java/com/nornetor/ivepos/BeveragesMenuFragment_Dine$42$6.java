/*
 * Validates the weight typed in the fragment's weightInput before going on; a bad value shows a
 * toast and leaves the weight dialog open.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Confirms the weight of a weighed favourite: with variants the variant is asked next, else the
 * line is added at the weighed amount.
 */
class BeveragesMenuFragment_Dine$42$6 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$42 this$1;
    final String val$c;
    final String[] val$d;
    final String val$type;
    final TextView val$amount;
    final Dialog val$dialog;
    final int val$variants;

    BeveragesMenuFragment_Dine$42$6(BeveragesMenuFragment_Dine$42 this$1, String itemName, String[] prices, String type, TextView amount, Dialog dialog, int variants) {
        this.this$1 = this$1;
        this.val$c = itemName;
        this.val$d = prices;
        this.val$type = type;
        this.val$amount = amount;
        this.val$dialog = dialog;
        this.val$variants = variants;
    }

    public void onClick(View view) {
        String weight = this$1.this$0.weightInput.getText().toString();
        // "", "-2" and "0" are refused, as is "abc", which fails to parse; "0.25" passes.
        if (weight.equals("") || weight.contains("-") || isNotPositiveWeight(weight)) {
            Toast.makeText(this$1.this$0, "Enter weight", Toast.LENGTH_SHORT).show();
            return;
        }
        // The weight dialog closes before the next dialog opens or the line is added.
        val$dialog.dismiss();
        if (val$variants > 0) {
            // The variant list's row click gets this handler, the type and the variant dialog.
            Dialog dialog = this$1.variantDialog(val$c);
            ((ListView) dialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Dine$42$6$2(this, val$type, dialog));
        } else {
            // The item name is passed twice, with the first price of val$d.
            this$1.this$0.unit_weight_search_on(val$c, val$c, val$d[0], val$type);
        }
    }

    private static boolean isNotPositiveWeight(String weight) {
        // Text that Float cannot parse counts as not positive.
        try {
            return Float.parseFloat(weight) <= 0f;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
