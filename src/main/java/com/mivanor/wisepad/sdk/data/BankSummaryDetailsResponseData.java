/*
 * Holds a bank sale total and a bank sale count as plain strings, both empty until set; nothing
 * here parses or checks them.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class BankSummaryDetailsResponseData extends MSDataStore implements Serializable {
    /**
     * The field names start with a capital letter, so the setters assign them without this.
     */
    private String BankSaleAmount = "", BankSaleCount = "";

    public BankSummaryDetailsResponseData() {

    }

    public String getBankSaleAmount() {
        return BankSaleAmount;
    }

    public String getBankSaleCount() {
        return BankSaleCount;
    }

    public void setBankSaleAmount(String bankSaleAmount) {
        BankSaleAmount = bankSaleAmount;
    }

    public void setBankSaleCount(String bankSaleCount) {
        BankSaleCount = bankSaleCount;
    }
}
