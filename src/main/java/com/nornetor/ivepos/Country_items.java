package com.nornetor.ivepos;

/**
 * One row of the product list: the Items row's _id (code), item name, barcode, stock and price
 * (columns 0, 1, 16, 3 and 2 of Items, in the order every caller passes them).
 */
public class Country_items {
    private final String code;
    private final String name;
    final String barcode;
    final String stock;
    final String price;

    /**
     * Parameter order is not column order: barcode comes from column 16, stock from 3 and price
     * from 2. All are strings, so a swap goes unnoticed by the compiler.
     */
    public Country_items(String code, String name, String barcode, String stock, String price) {
        this.code = code;
        this.name = name;
        this.barcode = barcode;
        this.stock = stock;
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
