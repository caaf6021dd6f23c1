/*
 * Holds card sale and void totals, counts and grand totals as strings, each starting empty.
 * totalAmount and totalSwipesAndVoids are stored as given, not computed from the other fields, so
 * callers must keep them consistent. The class declares no constructor, so Java supplies the
 * no-argument one.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class CardSummaryDetailsResponseData extends MSDataStore implements Serializable {

    /**
     * Counts are Strings like the amounts, so no arithmetic happens here and any text is accepted.
     */
    private String cardSaleAmount = "", voidSaleAmount = "", cardSaleCount = "", voidSaleCount = "";
    private String totalAmount = "", totalSwipesAndVoids = "";

    public String getCardSaleAmount() {
        return cardSaleAmount;
    }

    public String getCardSaleCount() {
        return cardSaleCount;
    }

    /**
     * Returns whatever setTotalAmount stored, or "" if it was never set.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalSwipesAndVoids() {
        return totalSwipesAndVoids;
    }

    public String getVoidSaleAmount() {
        return voidSaleAmount;
    }

    public String getVoidSaleCount() {
        return voidSaleCount;
    }

    public void setCardSaleAmount(String cardSaleAmount) {
        this.cardSaleAmount = cardSaleAmount;
    }

    public void setCardSaleCount(String cardSaleCount) {
        this.cardSaleCount = cardSaleCount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalSwipesAndVoids(String totalSwipesAndVoids) {
        this.totalSwipesAndVoids = totalSwipesAndVoids;
    }

    public void setVoidSaleAmount(String voidSaleAmount) {
        this.voidSaleAmount = voidSaleAmount;
    }

    public void setVoidSaleCount(String voidSaleCount) {
        this.voidSaleCount = voidSaleCount;
    }
}
