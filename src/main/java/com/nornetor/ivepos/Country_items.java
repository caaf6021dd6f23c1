package com.nornetor.ivepos;

/**
 * One row of the product list: the Items row's _id (code) and item name, with three more columns
 * of the row that the list's callers pass in (their order differs between callers).
 */
public class Country_items {
    private final String code;
    private final String name;
    final String detail1;
    final String detail2;
    final String detail3;

    public Country_items(String code, String name, String detail1, String detail2, String detail3) {
        this.code = code;
        this.name = name;
        this.detail1 = detail1;
        this.detail2 = detail2;
        this.detail3 = detail3;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
