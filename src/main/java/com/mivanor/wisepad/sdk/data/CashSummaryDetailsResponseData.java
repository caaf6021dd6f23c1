/*
 * Holds the cash sale amount, cash sale count, void amount and total as strings, each starting
 * empty. There is no void count field, and totalAmount is stored as given rather than derived from
 * the other amounts.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class CashSummaryDetailsResponseData extends MSDataStore implements Serializable {

    /**
     * All four fields share one declaration and the same empty-string default.
     */
    private String cashSaleAmount = "", cashSaleCount = "", voidSaleAmount = "", totalAmount = "";

    public CashSummaryDetailsResponseData() {

    }

    public String getCashSaleAmount() {
        return cashSaleAmount;
    }

    public String getCashSaleCount() {
        return cashSaleCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getVoidSaleAmount() {
        return voidSaleAmount;
    }

    public void setCashSaleAmount(String cashSaleAmount) {
        this.cashSaleAmount = cashSaleAmount;
    }

    public void setCashSaleCount(String cashSaleCount) {
        this.cashSaleCount = cashSaleCount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVoidSaleAmount(String voidSaleAmount) {
        this.voidSaleAmount = voidSaleAmount;
    }
}
