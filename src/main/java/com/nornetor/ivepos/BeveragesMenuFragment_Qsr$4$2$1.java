/*
 * Builds an FTS3 full-text copy of the Items table named Items_Virtual, with the same columns from
 * itemname through variant_price5. The table is created only if it is absent, and it is filled
 * from Items only while it has no rows.
 */
package com.nornetor.ivepos;

import android.database.Cursor;

class BeveragesMenuFragment_Qsr$4$2$1
        implements Runnable
{
    final BeveragesMenuFragment_Qsr$4$2 outer;

    BeveragesMenuFragment_Qsr$4$2$1(BeveragesMenuFragment_Qsr$4$2 outer)
    {
        this.outer = outer;
    }

    public void run()
    {
        // Because of IF NOT EXISTS, later runs skip creation and keep the existing table and its
        // rows.
        outer.this$1.this$0.db.execSQL("CREATE VIRTUAL TABLE if not exists Items_Virtual USING fts3(itemname , price , stockquan , category , itemtax ,image , weekdaysvalue , weekendsvalue , manualstockvalue , automaticstockresetvalue , clickcount , favourites ,disc_type , disc_value , image_text , barcode_value , checked , print_value , quantity_sold , minimum_qty , minimum_qty_copy , add_qty ,status_low , status_qty_updated , individual_price , unit_type , tax_value , itemtax2 , tax_value2 , itemtax3 ,tax_value3 ,itemtax4 ,tax_value4 ,itemtax5 ,tax_value5 , status_perm , variant1 , variant_price1 , variant2 , variant_price2 , variant3 ,variant_price3 , variant4 , variant_price4 , variant5 , variant_price5)");
        Cursor localCursor = outer.this$1.this$0.db.rawQuery("SELECT * FROM Items_Virtual", null);
        // Copying happens only when the virtual table is empty, so once filled it is not refreshed
        // here from later changes to Items.
        if (!localCursor.moveToFirst()) {
            // Columns are matched by position between the two lists, so both lists must name the
            // same columns in the same order.
            outer.this$1.this$0.db.execSQL("INSERT INTO Items_Virtual (itemname , price , stockquan , category , itemtax , image , weekdaysvalue , weekendsvalue , manualstockvalue , automaticstockresetvalue , clickcount , favourites ,disc_type , disc_value , image_text , barcode_value , checked , print_value, quantity_sold , minimum_qty , minimum_qty_copy ,add_qty, status_low , status_qty_updated , individual_price , unit_type , tax_value , itemtax2 , tax_value2 , itemtax3 ,tax_value3, itemtax4 ,tax_value4 ,itemtax5 ,tax_value5 , status_perm , variant1 , variant_price1 , variant2 , variant_price2 , variant3, variant_price3 , variant4 , variant_price4 , variant5 , variant_price5 ) SELECT itemname, price , stockquan , category , itemtax,image , weekdaysvalue , weekendsvalue , manualstockvalue , automaticstockresetvalue , clickcount , favourites , disc_type , disc_value , image_text , barcode_value , checked , print_value , quantity_sold , minimum_qty , minimum_qty_copy ,add_qty , status_low , status_qty_updated , individual_price , unit_type , tax_value , itemtax2 , tax_value2 , itemtax3 ,tax_value3 , itemtax4 ,tax_value4 ,itemtax5 ,tax_value5 , status_perm , variant1 , variant_price1 , variant2 , variant_price2 , variant3, variant_price3 , variant4 , variant_price4 , variant5 , variant_price5  FROM Items");
        }
        localCursor.close();
    }
}
