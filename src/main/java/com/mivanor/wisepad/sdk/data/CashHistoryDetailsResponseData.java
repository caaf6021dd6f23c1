/*
 * Holds history records as one XML string. It is filled by CashHistoryRequest.result(), and the
 * setter stores whatever it is given, null included.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

/** History records as "<ResultElement><de><data>...</data>...</de></ResultElement>". */
public class CashHistoryDetailsResponseData extends MSDataStore implements Serializable {
    private String cashHistoryResultData = "";

    public String getCashHistoryResultData() {
        return cashHistoryResultData;
    }

    public void setCashHistoryResultData(String cashHistoryResultData) {
        this.cashHistoryResultData = cashHistoryResultData;
    }
}
