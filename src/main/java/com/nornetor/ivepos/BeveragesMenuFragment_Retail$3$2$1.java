/*
 * Builds the full-text table Items_Virtual on a worker thread started when the search bar opens.
 * It creates the fts3 table only when absent and then asks for every row. When none exist, a
 * single INSERT ... SELECT copies all of Items into it. A table that already holds any row is left
 * untouched, so later edits reach it only through code that updates Items_Virtual directly, such
 * as the barcode confirmation handler. It uses the fragment's db field, which the starting click
 * handler assigns before the thread starts.
 */
package com.nornetor.ivepos;

import android.database.Cursor;

class BeveragesMenuFragment_Retail$3$2$1 implements Runnable {
    final BeveragesMenuFragment_Retail$3$2 parent;

    BeveragesMenuFragment_Retail$3$2$1(BeveragesMenuFragment_Retail$3$2 outer) {
        this.parent = outer;
    }

    /**
     * Runs on the thread started by the search opener. Nothing here signals completion or is
     * waited on.
     */
    public void run() {
        // Full-text search copy of Items, filled only while it is still empty
        this.parent.parent.fragment.db.execSQL("CREATE VIRTUAL TABLE if not exists Items_Virtual USING " +
                "fts3(itemname , price , stockquan , category , itemtax ,image , weekdaysvalue , " +
                "weekendsvalue , manualstockvalue , automaticstockresetvalue , clickcount , " +
                "favourites ,disc_type , disc_value , image_text , barcode_value , checked , " +
                "print_value , quantity_sold , minimum_qty , minimum_qty_copy , add_qty ," +
                "status_low , status_qty_updated , individual_price , unit_type , tax_value , " +
                "itemtax2 , tax_value2 , itemtax3 ,tax_value3 ,itemtax4 ,tax_value4 ,itemtax5 ," +
                "tax_value5 , status_perm , variant1 , variant_price1 , variant2 , variant_price2 , " +
                "variant3 ,variant_price3 , variant4 , variant_price4 , variant5 , variant_price5)");
        // The query serves only as an emptiness test: moveToFirst returns false when the table has
        // no rows.
        Cursor cursor = this.parent.parent.fragment.db.rawQuery("SELECT * FROM Items_Virtual", null);
        if (!cursor.moveToFirst()) {
            // INSERT ... SELECT pairs columns by position, not by name, so the two lists must keep
            // the same order. For example, the fifth selected value, itemtax, lands in the fifth
            // target column, itemtax. A new column must go into both lists at the same place and
            // into the CREATE statement.
            this.parent.parent.fragment.db.execSQL("INSERT INTO Items_Virtual (" +
                    "itemname , " +
                    "price , " +
                    "stockquan , " +
                    "category , " +
                    "itemtax , image , " +
                    "weekdaysvalue , " +
                    "weekendsvalue , " +
                    "manualstockvalue , " +
                    "automaticstockresetvalue , " +
                    "clickcount , " +
                    "favourites ," +
                    "disc_type , " +
                    "disc_value , " +
                    "image_text , " +
                    "barcode_value , " +
                    "checked , " +
                    "print_value, " +
                    "quantity_sold , " +
                    "minimum_qty , " +
                    "minimum_qty_copy ," +
                    "add_qty, " +
                    "status_low , " +
                    "status_qty_updated , " +
                    "individual_price , " +
                    "unit_type , " +
                    "tax_value , " +
                    "itemtax2 , " +
                    "tax_value2 , " +
                    "itemtax3 ," +
                    "tax_value3, " +
                    "itemtax4 ," +
                    "tax_value4 ," +
                    "itemtax5 ," +
                    "tax_value5 , " +
                    "status_perm , " +
                    "variant1 , " +
                    "variant_price1 , " +
                    "variant2 , " +
                    "variant_price2 , " +
                    "variant3, " +
                    "variant_price3 , " +
                    "variant4 , " +
                    "variant_price4 , " +
                    "variant5 , " +
                    "variant_price5 " +
                    ") SELECT " +
                    "itemname, " +
                    "price , " +
                    "stockquan , " +
                    "category , " +
                    "itemtax," +
                    "image , " +
                    "weekdaysvalue , " +
                    "weekendsvalue , " +
                    "manualstockvalue , " +
                    "automaticstockresetvalue , " +
                    "clickcount , " +
                    "favourites , " +
                    "disc_type , " +
                    "disc_value , " +
                    "image_text , " +
                    "barcode_value , " +
                    "checked , " +
                    "print_value , " +
                    "quantity_sold , " +
                    "minimum_qty , " +
                    "minimum_qty_copy ," +
                    "add_qty , " +
                    "status_low , " +
                    "status_qty_updated , " +
                    "individual_price , " +
                    "unit_type , " +
                    "tax_value , " +
                    "itemtax2 , " +
                    "tax_value2 , " +
                    "itemtax3 ," +
                    "tax_value3 , " +
                    "itemtax4 ," +
                    "tax_value4 ," +
                    "itemtax5 ," +
                    "tax_value5 , " +
                    "status_perm , " +
                    "variant1 , " +
                    "variant_price1 , " +
                    "variant2 , " +
                    "variant_price2 , " +
                    "variant3, " +
                    "variant_price3 , " +
                    "variant4 , " +
                    "variant_price4 , " +
                    "variant5 , " +
                    "variant_price5  " +
                    "FROM Items");
        }
        // Closed after the optional insert, so the cursor from the emptiness check is released on
        // both paths.
        cursor.close();
    }
}
