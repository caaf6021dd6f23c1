/*
 * Confirm handler for the captured dialog: once a weight is set, it closes that dialog and looks
 * the item up by name in Items. If the item has any non-empty variant, it copies those name and
 * price pairs into variants_temp and opens variantDialog, and $92$7$2 finishes the choice.
 * Otherwise it passes the item straight to unit_weight_off with the price in pricesUnit[0]. The
 * many captured style and configuration strings are not read here but are handed on unchanged,
 * together with the item cursor and positions.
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

class BeveragesMenuFragment_Dine$92$7 implements View.OnClickListener {
    final BeveragesMenuFragment_Dine$92 this$1;
    final TextView val$itemvalueweight_offline;
    final Dialog val$dialog;
    final String val$itemname;
    /**
     * One-element array shared with $92$7$2, which overwrites index 0 with the chosen variant's
     * price before using it.
     */
    final String[] val$pricesUnit;
    /**
     * Item cursor handed on unchanged to unit_weight_off on both paths.
     */
    final Cursor val$entryunit;
    final int val$positionsunit;
    final String val$fstyle;
    final String val$sstyle;
    final String val$pstyle;
    final String val$fstyleb;
    final String val$pstyleb;
    final String val$sstyleb;
    final String val$fstylec;
    final String val$fstyled;
    final String val$pstylec;
    final String val$pstyled;
    final String val$sstylec;
    final String val$sstyled;
    final String val$configbillprint;
    final String val$source;
    final String val$configfss;
    final String val$sf;
    /**
     * Used only when the item has no variants; the variant path passes the list position instead.
     */
    final int val$itemposition;

    BeveragesMenuFragment_Dine$92$7(BeveragesMenuFragment_Dine$92 outer, TextView itemvalueweight_offline,
            Dialog dialog, String itemname, String[] pricesUnit, Cursor entryunit, int positionsunit, String fstyle,
            String sstyle, String pstyle, String fstyleb, String pstyleb, String sstyleb, String fstylec,
            String fstyled, String pstylec, String pstyled, String sstylec, String sstyled, String configbillprint,
            String source, String configfss, String sf, int itemposition) {
        this.this$1 = outer;
        this.val$itemvalueweight_offline = itemvalueweight_offline;
        this.val$dialog = dialog;
        this.val$itemname = itemname;
        this.val$pricesUnit = pricesUnit;
        this.val$entryunit = entryunit;
        this.val$positionsunit = positionsunit;
        this.val$fstyle = fstyle;
        this.val$sstyle = sstyle;
        this.val$pstyle = pstyle;
        this.val$fstyleb = fstyleb;
        this.val$pstyleb = pstyleb;
        this.val$sstyleb = sstyleb;
        this.val$fstylec = fstylec;
        this.val$fstyled = fstyled;
        this.val$pstylec = pstylec;
        this.val$pstyled = pstyled;
        this.val$sstylec = sstylec;
        this.val$sstyled = sstyled;
        this.val$configbillprint = configbillprint;
        this.val$source = source;
        this.val$configfss = configfss;
        this.val$sf = sf;
        this.val$itemposition = itemposition;
    }

    @Override
    public void onClick(View view) {
        // With no status row, the scale status is treated as unknown and the weight is still checked.
        Cursor statusCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
        {
            // Column 1 of the first status row holds the status text; an empty table gives an
            // empty string, which never matches Not Connected.
            String scaleStatus = statusCursor.moveToFirst() ? statusCursor.getString(1) : "";
            // A weight counts as set when the value view is not 0.00, 0.0 or 0 and weightInput
            // holds no dash, which also rules out the ----- placeholder.
            if (!this.val$itemvalueweight_offline.getText().toString().equals("0.00")
                    && !this.val$itemvalueweight_offline.getText().toString().equals("0.0")
                    && !this.val$itemvalueweight_offline.getText().toString().equals("0")
                    && !this.this$1.this$0.weightInput.getText().toString().equals("-----")
                    && !this.this$1.this$0.weightInput.getText().toString().contains("-")) {
                // A disconnected scale only raises a toast; the flow still goes on with the
                // entered weight.
                if (scaleStatus.toString().equals("Not Connected")) {
                    Toast.makeText(this.this$1.this$0, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
                }
                // The captured dialog is closed before the item lookup, so it is gone whether or
                // not the variant picker follows.
                this.val$dialog.dismiss();
                // The name is bound as a query argument; with no matching row the variant count
                // stays 0 and the direct path runs.
                Cursor itemCursor = this.this$1.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?",
                        new String[]{this.val$itemname});
                int variantCount;
                if (itemCursor.moveToFirst()) {
                    // columns 38..47 hold up to five variant name/price pairs
                    String variant1 = itemCursor.getString(38);
                    String price1 = itemCursor.getString(39);
                    String variant2 = itemCursor.getString(40);
                    String price2 = itemCursor.getString(41);
                    String variant3 = itemCursor.getString(42);
                    String price3 = itemCursor.getString(43);
                    String variant4 = itemCursor.getString(44);
                    String price4 = itemCursor.getString(45);
                    String variant5 = itemCursor.getString(46);
                    String price5 = itemCursor.getString(47);
                    // Because emptiness is tested through TextViews, a null column, which TextView
                    // shows as empty text, is skipped just like an empty string.
                    TextView variantView1 = new TextView(this.this$1.this$0);
                    variantView1.setText(variant1);
                    TextView variantView2 = new TextView(this.this$1.this$0);
                    variantView2.setText(variant2);
                    TextView variantView3 = new TextView(this.this$1.this$0);
                    variantView3.setText(variant3);
                    TextView variantView4 = new TextView(this.this$1.this$0);
                    variantView4.setText(variant4);
                    TextView variantView5 = new TextView(this.this$1.this$0);
                    variantView5.setText(variant5);
                    // One ContentValues is reused; every put replaces the same two keys, so each
                    // insert writes only the current pair.
                    ContentValues values = new ContentValues();
                    // variants_temp is emptied first so that it holds only this item's variants.
                    this.this$1.this$0.db.delete("variants_temp", null, null);
                    if (!variantView1.getText().toString().equals("")) {
                        values.put("vari1", variant1);
                        values.put("varprice1", price1);
                        this.this$1.this$0.db.insert("variants_temp", null, values);
                        // For example, variants Small, empty, Large, empty, empty give a count of
                        // 2 and two rows in variants_temp.
                        variantCount = 1;
                    } else {
                        variantCount = 0;
                    }
                    if (!variantView2.getText().toString().equals("")) {
                        variantCount++;
                        values.put("vari1", variant2);
                        values.put("varprice1", price2);
                        this.this$1.this$0.db.insert("variants_temp", null, values);
                    }
                    if (!variantView3.getText().toString().equals("")) {
                        variantCount++;
                        values.put("vari1", variant3);
                        values.put("varprice1", price3);
                        this.this$1.this$0.db.insert("variants_temp", null, values);
                    }
                    if (!variantView4.getText().toString().equals("")) {
                        variantCount++;
                        values.put("vari1", variant4);
                        values.put("varprice1", price4);
                        this.this$1.this$0.db.insert("variants_temp", null, values);
                    }
                    if (!variantView5.getText().toString().equals("")) {
                        variantCount++;
                        values.put("vari1", variant5);
                        values.put("varprice1", price5);
                        this.this$1.this$0.db.insert("variants_temp", null, values);
                    }
                } else {
                    variantCount = 0;
                }
                if (variantCount >= 1) {
                    BeveragesMenuFragment_Dine dine = this.this$1.this$0;
                    // The dialog is kept in the activity field variantDialog because $92$7$1 and
                    // $92$7$2 dismiss it through that field.
                    dine.variantDialog = new Dialog(dine, R.style.notitle);
                    this.this$1.this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    this.this$1.this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
                    this.this$1.this$0.variantDialog.show();
                    ImageButton cancelButton = (ImageButton) this.this$1.this$0.variantDialog.findViewById(R.id.btncancel);
                    cancelButton.setOnClickListener(new BeveragesMenuFragment_Dine$92$7$1(this));
                    TextView custName = (TextView) this.this$1.this$0.variantDialog.findViewById(R.id.cust_name);
                    custName.setText(this.val$itemname);
                    // The inner task DownloadMusicfromInternet_variants is started with no
                    // arguments while the dialog is open; the item click listener is attached only
                    // after that.
                    this.this$1.this$0.new DownloadMusicfromInternet_variants().execute(new Void[0]);
                    ListView variantList = (ListView) this.this$1.this$0.variantDialog.findViewById(R.id.listView5);
                    variantList.setOnItemClickListener(new BeveragesMenuFragment_Dine$92$7$2(this));
                } else {
                    BeveragesMenuFragment_Dine dine = this.this$1.this$0;
                    // itemname is passed both as the display name and as the item name, and the
                    // price stays as held in pricesUnit[0].
                    dine.unit_weight_off(this.val$entryunit, this.val$positionsunit, this.val$itemname,
                            this.val$fstyle, this.val$pricesUnit[0], this.val$sstyle, this.val$pstyle,
                            this.val$fstyleb, this.val$itemposition, this.val$pstyleb, this.val$sstyleb,
                            this.val$fstylec, this.val$fstyled, this.val$pstylec, this.val$pstyled,
                            this.val$sstylec, this.val$sstyled, this.val$configbillprint, this.val$source,
                            this.val$itemname, this.val$configfss, this.val$sf);
                }
                // Runs on both the variant path and the direct path, after the picker has been
                // shown or the item handed on.
                BeveragesMenuFragment_Dine.donotshowKeyboard(this.this$1.this$0);
            } else {
                // The captured dialog stays open here, since it is dismissed only on the accepted
                // path.
                Toast.makeText(this.this$1.this$0, "Enter weight", Toast.LENGTH_LONG).show();
            }
        }
    }
}
