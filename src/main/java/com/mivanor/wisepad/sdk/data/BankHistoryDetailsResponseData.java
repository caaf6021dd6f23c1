/*
 * Holds history records as one XML string. The field starts as "", and the setter stores whatever
 * it is given, null included.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

/** History records as "<ResultElement><de><data>...</data>...</de></ResultElement>". */
public class BankHistoryDetailsResponseData extends MSDataStore implements Serializable {
    private String bankHistoryResultData = "";

    public String getBankHistoryResultData() {
        return bankHistoryResultData;
    }

    public void setBankHistoryResultData(String bankHistoryResultData) {
        this.bankHistoryResultData = bankHistoryResultData;
    }
}
