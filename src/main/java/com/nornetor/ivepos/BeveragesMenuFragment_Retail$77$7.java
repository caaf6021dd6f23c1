/*
 * Confirm handler of the weight dialog. It checks that a usable weight and price were entered,
 * closes the weight dialog, and then either adds the weighed item at once or, when the item has
 * named variants, rebuilds variants_temp and opens a variants list whose row handler finishes the
 * add. The constructor only stores the item data, which that row handler later reads back through
 * its parent field. The one-element prices array is shared with that handler, so a chosen variant
 * price replaces the item price.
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

class BeveragesMenuFragment_Retail$77$7 implements View.OnClickListener {
    /**
     * Holds the same reference as parent; it is set at the end of the constructor.
     */
    final BeveragesMenuFragment_Retail$77 this$1;
   final BeveragesMenuFragment_Retail$77 parent;
   /**
    * The weight dialog's price text view, passed in as priceView; its text is what the zero checks
    * below test.
    */
   final TextView tedamount;
   final Dialog bs;
   final String itemName;
   /**
    * One-element array whose slot 0 is the current price; the variant row handler overwrites it.
    */
   final String[] prices;
   final Cursor itmrs;
   final int id;
   final float stockqty;
   final int automaticresetvalue;
   final String itemTaxString;
   final String disc_type;
   final String disc_value;
   final String unit_type;
   final String taxamount;
   final String itemTaxString2;
   final String taxamount2;
   final String itemTaxString3;
   final String taxamount3;
   final String itemTaxString4;
   final String taxamount4;
   final String itemTaxString5;
   final String taxamount5;
   final String category;
   final String vari_barcode_value;
   /**
    * Position of the tapped item in the menu list, passed on only when no variant list is shown.
    */
   final int position;

   BeveragesMenuFragment_Retail$77$7(BeveragesMenuFragment_Retail$77 parent, TextView tedamount, Dialog bs, String itemName, String[] prices, Cursor itmrs, int id, float stockqty, int automaticresetvalue, String itemTaxString, String disc_type, String disc_value, String unit_type, String taxamount, String itemTaxString2, String taxamount2, String itemTaxString3, String taxamount3, String itemTaxString4, String taxamount4, String itemTaxString5, String taxamount5, String category, String vari_barcode_value, int position) {
      this.parent = parent;
      this.tedamount = tedamount;
      this.bs = bs;
      this.itemName = itemName;
      this.prices = prices;
      this.itmrs = itmrs;
      this.id = id;
      this.stockqty = stockqty;
      this.automaticresetvalue = automaticresetvalue;
      this.itemTaxString = itemTaxString;
      this.disc_type = disc_type;
      this.disc_value = disc_value;
      this.unit_type = unit_type;
      this.taxamount = taxamount;
      this.itemTaxString2 = itemTaxString2;
      this.taxamount2 = taxamount2;
      this.itemTaxString3 = itemTaxString3;
      this.taxamount3 = taxamount3;
      this.itemTaxString4 = itemTaxString4;
      this.taxamount4 = taxamount4;
      this.itemTaxString5 = itemTaxString5;
      this.taxamount5 = taxamount5;
      this.category = category;
      this.vari_barcode_value = vari_barcode_value;
      this.position = position;
           this.this$1 = this.parent;
    }

   public void onClick(View view) {
      // If the status table has no row, the scale status is treated as unknown and the entered
      // weight is still checked.
      Cursor statusCursor = this.parent.this$0.db.rawQuery("SELECT * FROM Weighing_Scale_status", null);
      {
         // Column 1 of the first status row holds the text compared below.
         String scaleStatus = statusCursor.moveToFirst() ? statusCursor.getString(1) : "";
         // Goes on only when the price text is not a zero form (0.00, 0.0 or 0) and the weight
         // field holds no dash. A placeholder like ----- or a negative reading such as -0.25 leads
         // to the Enter weight toast instead.
         if(!this.tedamount.getText().toString().equals("0.00") && !this.tedamount.getText().toString().equals("0.0") && !this.tedamount.getText().toString().equals("0") && !this.parent.this$0.weightInput.getText().toString().equals("-----") && !this.parent.this$0.weightInput.getText().toString().contains("-")) {
            // A disconnected scale only raises a warning; a manually typed weight still goes on to
            // be added.
            if(scaleStatus.toString().equals("Not Connected")) {
               Toast.makeText(this.parent.this$0, "Weighing Scale not connected", Toast.LENGTH_LONG).show();
            }

            this.bs.dismiss();
            // The item's full Items row is read by name so that the variant columns can be taken
            // by index.
            Cursor itemCursor = this.parent.this$0.db.rawQuery("SELECT * FROM Items WHERE itemname = ?", new String[]{String.valueOf(this.itemName)});
            int variantCount;
            if(itemCursor.moveToFirst()) {
               // columns 38-47 hold up to five variant name/price pairs
               String variant1 = itemCursor.getString(38);
               String variantPrice1 = itemCursor.getString(39);
               String variant2 = itemCursor.getString(40);
               String variantPrice2 = itemCursor.getString(41);
               String variant3 = itemCursor.getString(42);
               String variantPrice3 = itemCursor.getString(43);
               String variant4 = itemCursor.getString(44);
               String variantPrice4 = itemCursor.getString(45);
               String variant5 = itemCursor.getString(46);
               String variantPrice5 = itemCursor.getString(47);
               TextView variantView1 = new TextView(this.parent.this$0);
               variantView1.setText(variant1);
               TextView variantView2 = new TextView(this.parent.this$0);
               variantView2.setText(variant2);
               TextView variantView3 = new TextView(this.parent.this$0);
               variantView3.setText(variant3);
               TextView variantView4 = new TextView(this.parent.this$0);
               variantView4.setText(variant4);
               TextView variantView5 = new TextView(this.parent.this$0);
               variantView5.setText(variant5);
               // One ContentValues is reused for every insert; each put replaces vari1 and
               // varprice1, so each row holds only the current slot's pair.
               ContentValues values = new ContentValues();
               // variants_temp is emptied first so that rows from an earlier item are gone before
               // this item's rows are added. This path writes to the database directly and sends
               // no change notification.
               this.parent.this$0.db.delete("variants_temp", null, null);
               // A slot counts only when its name shows as non-empty text, and the slots are
               // checked independently. With names in slots 2 and 4 only, two rows are inserted
               // and variantCount ends at 2.
               if(!variantView1.getText().toString().equals("")) {
                  values.put("vari1", variant1);
                  values.put("varprice1", variantPrice1);
                  this.parent.this$0.db.insert("variants_temp", null, values);
                  variantCount = 1;
               } else {
                  variantCount = 0;
               }

               if(!variantView2.getText().toString().equals("")) {
                  ++variantCount;
                  values.put("vari1", variant2);
                  values.put("varprice1", variantPrice2);
                  this.parent.this$0.db.insert("variants_temp", null, values);
               }

               if(!variantView3.getText().toString().equals("")) {
                  ++variantCount;
                  values.put("vari1", variant3);
                  values.put("varprice1", variantPrice3);
                  this.parent.this$0.db.insert("variants_temp", null, values);
               }

               if(!variantView4.getText().toString().equals("")) {
                  ++variantCount;
                  values.put("vari1", variant4);
                  values.put("varprice1", variantPrice4);
                  this.parent.this$0.db.insert("variants_temp", null, values);
               }

               if(!variantView5.getText().toString().equals("")) {
                  ++variantCount;
                  values.put("vari1", variant5);
                  values.put("varprice1", variantPrice5);
                  this.parent.this$0.db.insert("variants_temp", null, values);
               }
            } else {
               variantCount = 0;
            }

            // With at least one variant, the add is left to the variants list row handler;
            // otherwise the item is added now at its own price.
            if(variantCount >= 1) {
               BeveragesMenuFragment_Retail fragment = this.parent.this$0;
               fragment.variantDialog = new Dialog(fragment, R.style.notitle);
               this.parent.this$0.variantDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
               this.parent.this$0.variantDialog.setContentView(R.layout.dialog_spinnerlist_variants_home);
               this.parent.this$0.variantDialog.show();
               ((ImageButton)this.parent.this$0.variantDialog.findViewById(R.id.btncancel)).setOnClickListener(new BeveragesMenuFragment_Retail$77$7$1(this));
               ((TextView)this.parent.this$0.variantDialog.findViewById(R.id.cust_name)).setText(this.itemName);
               // Fills the variants list shown in variantDialog, presumably from variants_temp as just
               // rebuilt.
               this.parent.this$0.new DownloadMusicfromInternet_variants().execute(new Void[0]);
               ((ListView)this.parent.this$0.variantDialog.findViewById(R.id.listView5)).setOnItemClickListener(new BeveragesMenuFragment_Retail$77$7$2(this));
            } else {
               BeveragesMenuFragment_Retail fragment = this.parent.this$0;
               // Adds the item under its base name at the price currently held in prices[0].
               fragment.unit_weight_on(this.itmrs, this.id, this.itemName, this.stockqty, this.automaticresetvalue, this.itemTaxString, this.prices[0], this.disc_type, this.disc_value, this.unit_type, this.position, this.taxamount, this.itemTaxString2, this.taxamount2, this.itemTaxString3, this.taxamount3, this.itemTaxString4, this.taxamount4, this.itemTaxString5, this.taxamount5, this.category, this.itemName, "", this.vari_barcode_value);
            }

            // Runs after either branch, so the keyboard helper is called whether or not the
            // variants dialog opened.
            BeveragesMenuFragment_Retail.donotshowKeyboard(this.parent.this$0);
         } else {
            Toast.makeText(this.parent.this$0, "Enter weight", Toast.LENGTH_LONG).show();
         }
      }
   }
}
