/*
 * Confirm handler of the weight dialog. It first checks that an amount exists and that the weight
 * is valid, and warns if the scale status reads Not Connected. It then closes the weight dialog
 * and copies the item's non-empty variant name and price pairs from Items into a freshly cleared
 * variants_temp table. With at least one variant it opens a picker dialog kept in the fragment's
 * variantDialog, and the nested item-click listener adds the item. With none it calls
 * unit_weight_on directly with the base price. After validation passes, both paths end by calling
 * donotshowKeyboard.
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

class BeveragesMenuFragment_Qsr$96$7
  implements View.OnClickListener
{
  final BeveragesMenuFragment_Qsr$96 parent;
  final TextView amountView;
  final Dialog dialog;
  final String itemName;
  /**
   * A one-element array shared with the nested item-click listener, which overwrites slot 0 with
   * the chosen variant's price before passing it on.
   */
  final String[] prices;
  final Cursor sourceCursor;
  final int index;
  /**
   * weight, unit and unitName are passed through to unit_weight_on unchanged.
   */
  final float weight;
  final int unit;
  final String unitName;
  /**
   * extra2 to extra16 are only passed through to unit_weight_on, in the argument order used by
   * both calls; this class does not otherwise read them.
   */
  final String extra2;
  final String extra3;
  final String extra4;
  final String extra5;
  final String extra6;
  final String extra7;
  final String extra8;
  final String extra9;
  final String extra10;
  final String extra11;
  final String extra12;
  final String extra13;
  final String extra14;
  final String extra15;
  final String extra16;
  /**
   * Passed to unit_weight_on only in the no-variant path; the variant path passes the clicked list
   * position in its place.
   */
  final int extraInt;
  
  BeveragesMenuFragment_Qsr$96$7(BeveragesMenuFragment_Qsr$96 param96, TextView paramTextView, Dialog paramDialog, String paramString1, String[] paramArrayOfString, Cursor paramCursor, int paramInt1, float paramFloat, int paramInt2, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10, String paramString11, String paramString12, String paramString13, String paramString14, String paramString15, String paramString16, String paramString17, int paramInt3)
  {
    this.parent = param96;
    this.amountView = paramTextView;
    this.dialog = paramDialog;
    this.itemName = paramString1;
    this.prices = paramArrayOfString;
    this.sourceCursor = paramCursor;
    this.index = paramInt1;
    this.weight = paramFloat;
    this.unit = paramInt2;
    this.unitName = paramString2;
    this.extra2 = paramString3;
    this.extra3 = paramString4;
    this.extra4 = paramString5;
    this.extra5 = paramString6;
    this.extra6 = paramString7;
    this.extra7 = paramString8;
    this.extra8 = paramString9;
    this.extra9 = paramString10;
    this.extra10 = paramString11;
    this.extra11 = paramString12;
    this.extra12 = paramString13;
    this.extra13 = paramString14;
    this.extra14 = paramString15;
    this.extra15 = paramString16;
    this.extra16 = paramString17;
    this.extraInt = paramInt3;
  }
  
  public void onClick(View paramView)
  {
    // Only the first row is read, and column 1 of that row holds the status text.
    Cursor statusCursor = this.parent.fragment.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
    // With no row in Weighing_Scale_status the status is treated as unknown.
    {
      String scaleStatus = statusCursor.moveToFirst() ? statusCursor.getString(1) : "";
      // The amount is compared as text, so 0.00 from the watcher, 0.0 and 0 all count as no
      // amount. Any weight containing a minus, the dash placeholder included, stops here while the
      // weight dialog is still open for correction.
      if ((this.amountView.getText().toString().equals("0.00")) || (this.amountView.getText().toString().equals("0.0")) || (this.amountView.getText().toString().equals("0")) || (this.parent.fragment.weightInput.getText().toString().equals("-----")) || (this.parent.fragment.weightInput.getText().toString().contains("-")))
      {
        Toast.makeText(this.parent.fragment, "Enter weight", Toast.LENGTH_LONG).show();
        return;
      }
      // Not Connected only raises a warning; the flow goes on and the item is still added.
      if (scaleStatus.toString().equals("Not Connected")) {
        Toast.makeText(this.parent.fragment, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
      }
      // The weight dialog is closed before the variant lookup, so it closes whether or not
      // variants exist.
      this.dialog.dismiss();
      // The item name is bound as a parameter. If no row matches, variantCount stays 0 and the
      // item takes the no-variant path.
      Cursor itemCursor = this.parent.fragment.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[] { this.itemName });
      int variantCount = 0;
      if (itemCursor.moveToFirst())
      {
        // Up to five variant name/price pairs are stored in columns 38 to 47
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
        // The TextViews serve only to test whether each variant name is empty. TextView.setText
        // treats null as empty text, so null and empty names are both skipped.
        TextView variantView1 = new TextView(this.parent.fragment);
        variantView1.setText(variant1);
        TextView variantView2 = new TextView(this.parent.fragment);
        variantView2.setText(variant2);
        TextView variantView3 = new TextView(this.parent.fragment);
        variantView3.setText(variant3);
        TextView variantView4 = new TextView(this.parent.fragment);
        variantView4.setText(variant4);
        TextView variantView5 = new TextView(this.parent.fragment);
        variantView5.setText(variant5);
        // One ContentValues object is reused. Each pair of puts overwrites the same two keys, so
        // every insert writes only the current variant and price.
        ContentValues values = new ContentValues();
        // Emptying variants_temp first keeps rows left by an earlier item out of the picker.
        this.parent.fragment.db.delete("variants_temp", null, null);
        if (!variantView1.getText().toString().equals(""))
        {
          // The first slot sets the count to 1 and later slots add to it. For example, names in
          // slots 1, 2 and 4 insert three rows and leave variantCount at 3.
          variantCount = 1;
          values.put("vari1", variant1);
          values.put("varprice1", price1);
          this.parent.fragment.db.insert("variants_temp", null, values);
        }
        if (!variantView2.getText().toString().equals(""))
        {
          variantCount++;
          values.put("vari1", variant2);
          values.put("varprice1", price2);
          this.parent.fragment.db.insert("variants_temp", null, values);
        }
        if (!variantView3.getText().toString().equals(""))
        {
          variantCount++;
          values.put("vari1", variant3);
          values.put("varprice1", price3);
          this.parent.fragment.db.insert("variants_temp", null, values);
        }
        if (!variantView4.getText().toString().equals(""))
        {
          variantCount++;
          values.put("vari1", variant4);
          values.put("varprice1", price4);
          this.parent.fragment.db.insert("variants_temp", null, values);
        }
        if (!variantView5.getText().toString().equals(""))
        {
          // Same effect as the increments above: the count grows by one for the fifth slot.
          int count = variantCount + 1;
          values.put("vari1", variant5);
          values.put("varprice1", price5);
          this.parent.fragment.db.insert("variants_temp", null, values);
          variantCount = count;
        }
      }
      // Any non-empty variant sends the user to the picker, whose listener replaces prices[0] with
      // the chosen price.
      if (variantCount >= 1)
      {
        // Let the user pick a variant first
        this.parent.fragment.variantDialog = new Dialog(this.parent.fragment, R.style.notitle);
        this.parent.fragment.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.parent.fragment.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
        this.parent.fragment.variantDialog.show();
        ((ImageButton)this.parent.fragment.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Qsr$96$7$1(this));
        ((TextView)this.parent.fragment.variantDialog.findViewById(R.id.cust_name)).setText(this.itemName);
        // The fragment's DownloadMusicfromInternet_variants task is started here; this class sets
        // no adapter on listView5 itself, only its click listener.
        this.parent.fragment.new DownloadMusicfromInternet_variants().execute(new Void[0]);
        ((ListView)this.parent.fragment.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Qsr$96$7$2(this));
      }
      else
      {
        // No variants: the item is added at once with the price in prices[0], and its own name
        // serves as both the label and the item name.
        this.parent.fragment.unit_weight_on(this.sourceCursor, this.index, this.itemName, this.weight, this.unit, this.unitName, this.prices[0], this.extra2, this.extra3, this.extra4, this.extraInt, this.extra5, this.extra6, this.extra7, this.extra8, this.extra9, this.extra10, this.extra11, this.extra12, this.extra13, this.extra14, this.itemName, this.extra15, this.extra16);
      }
      // Runs on both branches. In the variant branch it runs while the picker is still open.
      BeveragesMenuFragment_Qsr.donotshowKeyboard(this.parent.fragment);
    }
  }
}
