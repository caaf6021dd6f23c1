/*
 * Extends CardData with the fields of a card sale response: approval message, identifiers, batch
 * and voucher numbers, amounts, flags and receipt data. Every value is a string or boolean stored
 * as given, with no parsing or cross-checks, and every String starts empty. receiptData starts as
 * a new ReceiptData, so getReceiptData returns an object rather than null unless
 * setReceiptData(null) is called. strReceiptData is a separate string that no code here derives
 * from receiptData or keeps in step with it.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class CardSaleResponseData extends CardData implements Serializable {
    private String cardSaleApprovedMessage = "";
    /**
     * Held apart from the inherited expiryDate; setting one never changes the other.
     */
    private String emvCardExpdate = "";
    private String switchCardType = "";
    private String standId = "";
    private String authCode = "";
    private String rrNo = "";
    private String date = "";
    private String tid = "";
    private String mid = "";
    private String batchNo = "";
    private String voucherNo = "";
    private String cardType = "";
    private String fo39Tag = "";
    /**
     * This is a String, not a boolean, so callers compare its text rather than test a flag.
     */
    private String receiptEnabledForAutoVoid = "";
    private String trxAmount = "";
    /**
     * Both start false. The setter for isAutoVoid is spelled setISAutoVoid, so under JavaBeans
     * naming it does not pair with getIsAutoVoid.
     */
    private boolean isAutoVoid = false, isPreAuthSale = false;
    private String strReceiptData = "";
    /**
     * These two fields are read and written through getmCardTicketNo, setmCardTicketNo and the
     * matching getmCardBalanceAmount pair, which keep the m in the name.
     */
    private String mCardTicketNo = "";
    private String mCardBalanceAmount = "";


    /**
     * A new object is made for each instance, so two responses share a receipt object only if
     * setReceiptData stores the same one in both.
     */
    private ReceiptData receiptData = new ReceiptData();

    public CardSaleResponseData() {

    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getCardSaleApprovedMessage() {
        return cardSaleApprovedMessage;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDate() {
        return date;
    }

    public String getEmvCardExpdate() {
        return emvCardExpdate;
    }

    /**
     * Exposes fo39Tag under the capitalised name getFO39Tag; setFO39Tag writes it.
     */
    public String getFO39Tag() {
        return fo39Tag;
    }

    public boolean getIsAutoVoid() {
        return isAutoVoid;
    }

    public boolean getIsPreAuthSale() {
        return isPreAuthSale;
    }

    public String getMID() {
        return mid;
    }

    public String getRRNO() {
        return rrNo;
    }

    /**
     * Returns the stored object itself, so changes made through it alter this response.
     */
    public ReceiptData getReceiptData() {
        return receiptData;
    }

    public String getReceiptEnabledForAutoVoid() {
        return receiptEnabledForAutoVoid;
    }

    public String getStandId() {
        return standId;
    }

    public String getStrReceiptData() {
        return strReceiptData;
    }

    public String getSwitchCardType() {
        return switchCardType;
    }

    /**
     * tid and mid use upper-case accessors: getTID, getMID, setTID and setMID.
     */
    public String getTID() {
        return tid;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getmCardBalanceAmount() {
        return mCardBalanceAmount;
    }

    public String getmCardTicketNo() {
        return mCardTicketNo;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCardSaleApprovedMessage(String approvedMessage) {
        this.cardSaleApprovedMessage = approvedMessage;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmvCardExpdate(String emvCardExpdate) {
        this.emvCardExpdate = emvCardExpdate;
    }

    public void setFO39Tag(String fo39Tag) {
        this.fo39Tag = fo39Tag;
    }

    public void setISAutoVoid(boolean autoVoid) {
        this.isAutoVoid = autoVoid;
    }

    public void setIsPreAuthSale(boolean preAuthSale) {
        this.isPreAuthSale = preAuthSale;
    }

    public void setMID(String mid) {
        this.mid = mid;
    }

    public void setRRNO(String rrNo) {
        this.rrNo = rrNo;
    }

    public void setReceiptData(ReceiptData receiptData) {
        this.receiptData = receiptData;
    }

    public void setReceiptEnabledForAutoVoid(String receiptEnabledForAutoVoid) {
        this.receiptEnabledForAutoVoid = receiptEnabledForAutoVoid;
    }

    public void setStandId(String standId) {
        this.standId = standId;
    }

    public void setStrReceiptData(String strReceiptData) {
        this.strReceiptData = strReceiptData;
    }

    public void setSwitchCardType(String switchCardType) {
        this.switchCardType = switchCardType;
    }

    public void setTID(String tid) {
        this.tid = tid;
    }

    public void setTrxAmount(String trxAmount) {
        this.trxAmount = trxAmount;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public void setmCardBalanceAmount(String mCardBalanceAmount) {
        this.mCardBalanceAmount = mCardBalanceAmount;
    }

    public void setmCardTicketNo(String mCardTicketNo) {
        this.mCardTicketNo = mCardTicketNo;
    }
}
