package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetor.ivepos.syncapp.StubProviderApp;

/**
 * Tap on a favourite item: a "Unit" item with variants asks for the variant, one without is added
 * at once; any other unit type asks for the weight (typed or from the scale) first.
 */
class BeveragesMenuFragment_Dine$42 implements AdapterView.OnItemClickListener {
    final BeveragesMenuFragment_Dine this$0;

    BeveragesMenuFragment_Dine$42(BeveragesMenuFragment_Dine this$0) {
        this.this$0 = this$0;
    }

    /** Copies the item's variants into variants_temp and returns how many there are. */
    int fillVariants(Cursor item) {
        this$0.tableUri = Uri.withAppendedPath(StubProviderApp.CONTENT_URI, "variants_temp");
        this$0.getContentResolver().delete(this$0.tableUri, null, null);
        int count = 0;
        for (int column = 38; column <= 46; column += 2) {
            String name = item.getString(column);
            if (name == null || name.equals("")) continue;
            count++;
            ContentValues values = new ContentValues();
            values.put("vari1", name);
            values.put("varprice1", item.getString(column + 1));
            this$0.changeUri = this$0.getContentResolver().insert(this$0.tableUri, values);
            this$0.getContentResolver().notifyChange(this$0.changeUri, null);
        }
        return count;
    }

    Dialog variantDialog(String itemName) {
        Dialog dialog = new Dialog(this$0, R.style.notitle);
        dialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.cust_name)).setText(itemName);
        ((ImageButton) dialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$42$3(this, dialog));
        this$0.variantDialog = dialog;
        this$0.new DownloadMusicfromInternet_variants().execute();
        return dialog;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Cursor row = (Cursor) adapterView.getItemAtPosition(position);
        String itemName = row.getString(row.getColumnIndex("itemname"));
        String unit = row.getString(row.getColumnIndex("unit_type"));
        String[] prices = {row.getString(row.getColumnIndex("price"))};
        Cursor item = this$0.itemRow(itemName);
        int variants = item.getCount() > 0 ? fillVariants(item) : 0;
        item.close();
        if ("Unit".equals(unit)) {
            if (variants > 0) {
                Dialog dialog = variantDialog(itemName);
                ((ListView) dialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Dine$42$2(this, prices, itemName, unit, dialog));
            } else {
                this$0.unit_weight_search_on(itemName, itemName, prices[0], unit);
            }
            return;
        }
        Dialog dialog = new Dialog(this$0, R.style.notitle);
        dialog.setContentView(R.layout.dialog_weight);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.inn)).setText(this$0.currencySymbol);
        ((TextView) dialog.findViewById(R.id.itemname)).setText(itemName);
        ((Button) dialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Dine$42$3(this, dialog));
        ((ImageButton) dialog.findViewById(R.id.weighing_scale_icon)).setOnClickListener(new BeveragesMenuFragment_Dine$42$4(this, dialog));
        this$0.weightInput = (EditText) dialog.findViewById(R.id.displayweight);
        TextView amount = (TextView) dialog.findViewById(R.id.price);
        this$0.weightInput.addTextChangedListener(new BeveragesMenuFragment_Dine$42$5(this, amount, prices[0]));
        ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new BeveragesMenuFragment_Dine$42$6(this, itemName, prices, unit, amount, dialog, variants));
    }
}
