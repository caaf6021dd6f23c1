package com.nornetor.ivepos;

/**
 * One row of a tax list: the Taxes row's _id (code) and its tax name (name).
 */
public class Country1 {
    /**
     * Both values are fixed at construction; there are no setters.
     */
    private final String code;
    private final String name;

    public Country1(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
