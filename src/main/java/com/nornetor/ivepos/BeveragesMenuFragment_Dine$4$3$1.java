/*
 * Builds an FTS3 full-text copy of the Items table on a background thread. It creates
 * Items_Virtual if it is absent, checks whether the table holds any row, and copies every Items
 * row into it only when it is empty. It reaches the database through the fragment's db field,
 * which the enclosing click handler assigns just before starting this runnable, so that assignment
 * must come first.
 */
package com.nornetor.ivepos;

import android.database.Cursor;

class BeveragesMenuFragment_Dine$4$3$1 implements Runnable {
    final BeveragesMenuFragment_Dine$4$3 outer;

    BeveragesMenuFragment_Dine$4$3$1(BeveragesMenuFragment_Dine$4$3 outer) {
        this.outer = outer;
    }

    public void run() {
        // The virtual table's column list matches the Items columns named in the insert below. A
        // column added to one statement needs the same change in the other, in the same position,
        // or the INSERT ... SELECT fails or puts values in the wrong columns.
        outer.outer.fragment.db.execSQL("CREATE VIRTUAL TABLE if not exists Items_Virtual USING fts3(itemname , price , stockquan , category , itemtax ,image , weekdaysvalue , weekendsvalue , manualstockvalue , automaticstockresetvalue , clickcount , favourites ,disc_type , disc_value , image_text , barcode_value , checked , print_value , quantity_sold , minimum_qty , minimum_qty_copy , add_qty ,status_low , status_qty_updated , individual_price , unit_type , tax_value , itemtax2 , tax_value2 , itemtax3 ,tax_value3 ,itemtax4 ,tax_value4 ,itemtax5 ,tax_value5 , status_perm , variant1 , variant_price1 , variant2 , variant_price2 , variant3 ,variant_price3 , variant4 , variant_price4 , variant5 , variant_price5)");
        // Every row is selected only to test for emptiness; moveToFirst returns false when the
        // table has no rows.
        Cursor mCursor = outer.outer.fragment.db.rawQuery("SELECT * FROM Items_Virtual", null);
        // Fill the search table from Items only when it is still empty
        if (!mCursor.moveToFirst()) {
            // Once the table is seeded, later runs skip this copy, so later edits to Items are not
            // picked up here; the barcode-assignment handler in this document writes both tables
            // itself.
            outer.outer.fragment.db.execSQL("INSERT INTO Items_Virtual (itemname , price , stockquan , category , itemtax , image , weekdaysvalue , weekendsvalue , manualstockvalue , automaticstockresetvalue , clickcount , favourites ,disc_type , disc_value , image_text , barcode_value , checked , print_value, quantity_sold , minimum_qty , minimum_qty_copy ,add_qty, status_low , status_qty_updated , individual_price , unit_type , tax_value , itemtax2 , tax_value2 , itemtax3 ,tax_value3, itemtax4 ,tax_value4 ,itemtax5 ,tax_value5 , status_perm , variant1 , variant_price1 , variant2 , variant_price2 , variant3, variant_price3 , variant4 , variant_price4 , variant5 , variant_price5 ) SELECT itemname, price , stockquan , category , itemtax,image , weekdaysvalue , weekendsvalue , manualstockvalue , automaticstockresetvalue , clickcount , favourites , disc_type , disc_value , image_text , barcode_value , checked , print_value , quantity_sold , minimum_qty , minimum_qty_copy ,add_qty , status_low , status_qty_updated , individual_price , unit_type , tax_value , itemtax2 , tax_value2 , itemtax3 ,tax_value3 , itemtax4 ,tax_value4 ,itemtax5 ,tax_value5 , status_perm , variant1 , variant_price1 , variant2 , variant_price2 , variant3, variant_price3 , variant4 , variant_price4 , variant5 , variant_price5  FROM Items");
        }
        // Reached on both paths, so the cursor is released whether or not the copy ran.
        mCursor.close();
    }
}
