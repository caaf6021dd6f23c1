/*
 * Confirms the weight dialog. It rejects an empty amount or a dashed weight, and warns but
 * continues when the scale status is "Not Connected". It then reads up to five variant name and
 * price pairs for the item and rewrites variants_temp with the non-empty ones. With at least one
 * variant, the fragment's variantDialog opens and its list click adds the chosen variant. Without
 * variants, the item goes straight to unit_weight_off using arraycount[0] as the price. The
 * keyboard is hidden on both paths.
 */
package com.nornetor.ivepos;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

class BeveragesMenuFragment_Retail$78$7 implements View.OnClickListener {
    final BeveragesMenuFragment_Retail$78 this$1;
    final String val$Barcode_number;
    final String val$Barcodedate;
    final String val$Token;
    final String val$Weight_scale_barcode;
    final TextView val$amt;
    /**
     * One-element array shared with the enclosing dialog code. Element 0 is the unit price passed
     * on, and the variant picker overwrites it with the chosen variant's price.
     */
    final String[] val$arraycount;
    final String val$card_or_upi;
    final String val$customeraddress;
    final String val$customergstno;
    final String val$customermobileno;
    final String val$customername;
    final Dialog val$dialog2;
    final int val$finalI;
    final String val$isgst;
    final String val$itemname;
    final String val$order;
    final String val$preparationtime;
    /**
     * Passed unchanged to unit_weight_off on both paths.
     */
    final Cursor val$query;
    /**
     * Used only on the no-variant path. The variant path passes the list position in its place.
     */
    final int val$tablecount;
    final String val$tablenumber;
    final String val$tokenno;
    final String val$uniquebill;

    public void onClick(View view) {
        // When Weighing_Scale_status has no rows, the status is treated as unknown.
        Cursor ccc = this$1.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
        {
            // Column 1 holds the status text. An empty table yields "", which never matches "Not
            // Connected", so no warning appears.
            String status = ccc.moveToFirst() ? ccc.getString(1) : "";
            // An amount of exactly "0.00", "0.0" or "0", or any weight containing a minus sign
            // (which covers "-----"), stops here. Nothing has been dismissed or written yet at
            // this point.
            if (this.val$amt.getText().toString().equals("0.00") || this.val$amt.getText().toString().equals("0.0") || this.val$amt.getText().toString().equals("0") || this$1.this$0.weightInput.getText().toString().equals("-----") || this$1.this$0.weightInput.getText().toString().contains("-")) {
                Toast.makeText(this$1.this$0, "Enter weight", Toast.LENGTH_LONG).show();
                return;
            }
            // This is only a warning. The item is still dismissed and added below.
            if (status.toString().equals("Not Connected")) {
                Toast.makeText(this$1.this$0, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
            }
            // Counts non-empty variants. It stays 0 when no Items row has this name, which sends
            // the flow to the direct add.
            int findif = 0;
            this.val$dialog2.dismiss();
            // Only the first row with a matching name is read.
            Cursor q = this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.val$itemname)});
            if (q.moveToFirst()) {
                // Columns 38 to 47 are read by position as five name/price pairs. Reordering Items
                // columns would shift every one of them.
                String vari1 = q.getString(38);
                String varprice1 = q.getString(39);
                String vari2 = q.getString(40);
                String varprice2 = q.getString(41);
                String vari3 = q.getString(42);
                String varprice3 = q.getString(43);
                String vari4 = q.getString(44);
                String varprice4 = q.getString(45);
                String vari5 = q.getString(46);
                String varprice5 = q.getString(47);
                // A TextView turns a null column into empty text, so a missing name counts as no
                // variant.
                TextView text1 = new TextView(this$1.this$0);
                text1.setText(vari1);
                TextView text2 = new TextView(this$1.this$0);
                text2.setText(vari2);
                TextView text3 = new TextView(this$1.this$0);
                text3.setText(vari3);
                TextView text4 = new TextView(this$1.this$0);
                text4.setText(vari4);
                TextView text5 = new TextView(this$1.this$0);
                text5.setText(vari5);
                ContentValues cv = new ContentValues();
                // The table is cleared first, so rows left from a previously chosen item never
                // reach the picker.
                this$1.this$0.db.delete("variants_temp", null, null);
                if (!text1.getText().toString().equals("")) {
                    findif = 1;
                    // The same ContentValues is reused, and each put overwrites both keys. Every
                    // slot therefore inserts one row under vari1/varprice1. For example, if only
                    // slots 1 and 3 are filled, two rows are written and findif ends at 2.
                    cv.put("vari1", vari1);
                    cv.put("varprice1", varprice1);
                    this$1.this$0.db.insert("variants_temp", null, cv);
                }
                if (!text2.getText().toString().equals("")) {
                    findif++;
                    cv.put("vari1", vari2);
                    cv.put("varprice1", varprice2);
                    this$1.this$0.db.insert("variants_temp", null, cv);
                }
                if (!text3.getText().toString().equals("")) {
                    findif++;
                    cv.put("vari1", vari3);
                    cv.put("varprice1", varprice3);
                    this$1.this$0.db.insert("variants_temp", null, cv);
                }
                if (!text4.getText().toString().equals("")) {
                    findif++;
                    cv.put("vari1", vari4);
                    cv.put("varprice1", varprice4);
                    this$1.this$0.db.insert("variants_temp", null, cv);
                }
                if (!text5.getText().toString().equals("")) {
                    findif++;
                    cv.put("vari1", vari5);
                    cv.put("varprice1", varprice5);
                    this$1.this$0.db.insert("variants_temp", null, cv);
                }
            }
            // Items with variants get a picker; others are added directly
            if (findif >= 1) {
                BeveragesMenuFragment_Retail beveragesMenuFragment_Retail = this$1.this$0;
                // Stored on the fragment so the close and row-click listeners can dismiss it.
                beveragesMenuFragment_Retail.variantDialog = new Dialog(beveragesMenuFragment_Retail, R.style.notitle);
                this$1.this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                this$1.this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
                this$1.this$0.variantDialog.show();
                ((ImageButton) this$1.this$0.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$78$7$1(this));
                ((TextView) this$1.this$0.variantDialog.findViewById(R.id.cust_name)).setText(this.val$itemname);
                // execute runs in the background, so the click listener below is attached while
                // the task may still be running.
                this$1.this$0.new DownloadMusicfromInternet_variants().execute(new Void[0]);
                ListView list = (ListView) this$1.this$0.variantDialog.findViewById(R.id.listView5);
                list.setOnItemClickListener(new BeveragesMenuFragment_Retail$78$7$2(this));
            } else {
                BeveragesMenuFragment_Retail beveragesMenuFragment_Retail3 = this$1.this$0;
                // With no variants, the item name is passed unchanged in both name slots, and the
                // current arraycount[0] is used as the price.
                beveragesMenuFragment_Retail3.unit_weight_off(this.val$query, this.val$finalI, this.val$itemname, this.val$uniquebill, this.val$arraycount[0], this.val$Barcode_number, this.val$Weight_scale_barcode, this.val$Barcodedate, this.val$tablecount, this.val$isgst, this.val$customername, this.val$customermobileno, this.val$customergstno, this.val$customeraddress, this.val$preparationtime, this.val$order, this.val$tablenumber, this.val$tokenno, this.val$card_or_upi, this.val$itemname, "", this.val$Token);
            }
            // Runs after either path, including after the picker opens.
            BeveragesMenuFragment_Retail.donotshowKeyboard(this$1.this$0);
        }
    }

    /**
     * The parameter order differs from the field order, and tablecount arrives last. Callers must
     * pass the strings in the order assigned below.
     */
    BeveragesMenuFragment_Retail$78$7(BeveragesMenuFragment_Retail$78 beveragesMenuFragment_Retail$78, TextView textView, Dialog dialog, String str, String[] strArr, Cursor cursor, int i, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, int i2) {
        this$1 = beveragesMenuFragment_Retail$78;
        this.val$amt = textView;
        this.val$dialog2 = dialog;
        this.val$itemname = str;
        this.val$arraycount = strArr;
        this.val$query = cursor;
        this.val$finalI = i;
        this.val$uniquebill = str2;
        this.val$Barcode_number = str3;
        this.val$Weight_scale_barcode = str4;
        this.val$Barcodedate = str5;
        this.val$tablecount = i2;
        this.val$isgst = str6;
        this.val$customername = str7;
        this.val$customermobileno = str8;
        this.val$customergstno = str9;
        this.val$customeraddress = str10;
        this.val$preparationtime = str11;
        this.val$order = str12;
        this.val$tablenumber = str13;
        this.val$tokenno = str14;
        this.val$card_or_upi = str15;
        this.val$Token = str16;
    }
}
