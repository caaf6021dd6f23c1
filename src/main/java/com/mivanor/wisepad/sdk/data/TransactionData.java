/*
 * Serializable result of one transaction. It holds identifiers such as auth code, STAN and RRN,
 * the amount and tip, card details, and approval, success, offline and card-present flags. Every
 * field starts non-null except networkSource, and each getter returns what its setter last stored.
 * The fields are set independently, with no check between them.
 */
package com.mivanor.wisepad.sdk.data;

import com.mivanor.wisepad.sdk.MSWisepadController;

import java.io.Serializable;

public class TransactionData implements Serializable {
    private String transactionId = "";
    private String authCode = "";
    private String referenceNumber = "";
    private String batchNo = "";
    private String stan = "";
    private String rrn = "";
    /**
     * The Boolean fields start as false, but their setters accept null. The matching getter then
     * returns null, and using that result in a condition throws NullPointerException.
     */
    private Boolean approved = false;

    private String responseMessage = "";
    private Boolean success = false;
    /**
     * Amount and tip are separate doubles, and nothing here adds them, so a total must be worked
     * out by whoever reads the object.
     */
    private double amount = 0d;
    private double tip = 0d;
    /**
     * Unlike the other fields, this one stays null until setNetworkSource is called.
     */
    private MSWisepadController.NETWORK_SOURCE networkSource = null;
    private String maskedPan = "";
    private String cardHolder = "";
    private Boolean iccFlag = false;
    private String cardType = "";
    private Boolean offline = false;
    private Boolean cardPresent = false;

    public Boolean getSuccess() {
        return success;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getStan() {
        return stan;
    }

    public String getRrn() {
        return rrn;
    }

    public Boolean isApproved() {
        return approved;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public double getAmount() {
        return amount;
    }

    public double getTip() {
        return tip;
    }

    public MSWisepadController.NETWORK_SOURCE getNetworkSource() {
        return networkSource;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public Boolean getIccFlag() {
        return iccFlag;
    }

    public String getCardType() {
        return cardType;
    }

    public Boolean isOffline() {
        return offline;
    }

    public Boolean isCardPresent() {
        return cardPresent;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setNetworkSource(MSWisepadController.NETWORK_SOURCE networkSource) {
        this.networkSource = networkSource;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setTip(double tip) {
        this.tip = tip;
    }

    public void setIccFlag(Boolean iccFlag) {
        this.iccFlag = iccFlag;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCardPresent(Boolean cardPresent) {
        this.cardPresent = cardPresent;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
