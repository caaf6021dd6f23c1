/*
 * Holds an emiTxtResultData string and a list of EMIData entries.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;
import java.util.ArrayList;

public class EMITransactionDetailsResponseData extends MSDataStore implements Serializable {

    /**
     * Has no initialiser, so it is null until set, unlike the list beside it.
     */
    private String emiTxtResultData;

    private ArrayList<EMIData> emiTxtArrayListData = new ArrayList<EMIData>();

    public EMITransactionDetailsResponseData() {
    }

    /**
     * Returns the list itself, not a copy, so adding to it changes this object.
     */
    public ArrayList<EMIData> getEmiTxtArrayListData() {
        return emiTxtArrayListData;
    }

    public String getEmiTxtResultData() {
        return emiTxtResultData;
    }

    public void setEmiTxtArrayListData(ArrayList<EMIData> emiTxtArrayListData) {
        this.emiTxtArrayListData = emiTxtArrayListData;
    }

    public void setEmiTxtResultData(String emiTxtResultData) {
        this.emiTxtResultData = emiTxtResultData;
    }
}
