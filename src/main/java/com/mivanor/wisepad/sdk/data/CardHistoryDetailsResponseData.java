/*
 * Holds history records as one XML string. The field starts as "", and the setter stores whatever
 * it is given, null included.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

/** History records as "<ResultElement><de><data>...</data>...</de></ResultElement>". */
public class CardHistoryDetailsResponseData extends MSDataStore implements Serializable {
    private String cardHistoryResultData = "";

    public String getCardHistoryResultData() {
        return cardHistoryResultData;
    }

    public void setCardHistoryResultData(String cardHistoryResultData) {
        this.cardHistoryResultData = cardHistoryResultData;
    }
}
