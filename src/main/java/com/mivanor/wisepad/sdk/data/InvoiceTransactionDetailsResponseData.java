/*
 * Holds the details of one invoice transaction as fourteen strings: numbers, date, amount,
 * response message, parties, mobiles, codes and the card's last digits. Every field starts empty,
 * and each accessor only stores or returns its field, with no format checks.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class InvoiceTransactionDetailsResponseData extends MSDataStore implements Serializable {

    /**
     * All fields start as "", so getters return empty text rather than null until a setter stores
     * something else, null included.
     */
    private String invoiceNo = "";
    private String referenceNo = "";
    private String txnDate = "";
    /**
     * Amount and txnDate are plain strings; nothing here parses or formats them.
     */
    private String amount = "";
    private String responseMsg = "";
    private String merchant = "";
    private String cardHolder = "";
    private String transactionNo = "";
    private String authCode = "";
    private String rrNo = "";
    /**
     * Mobile numbers are kept as strings, so leading zeros and signs survive unchanged.
     */
    private String cardHolderMobile = "";
    private String merchantMobile = "";
    private String batchNo = "";
    private String cardLastDigits = "";

    /**
     * The only constructor takes no arguments and leaves every field empty.
     */
    public InvoiceTransactionDetailsResponseData() {
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public String getCardHolderMobile() {
        return cardHolderMobile;
    }

    /**
     * Named getCard_Last_Digits, with underscores, while the field is cardLastDigits;
     * setCard_Last_Digits is its pair.
     */
    public String getCard_Last_Digits() {
        return cardLastDigits;
    }

    /**
     * Uses the capitalised form getInvoiceNO for invoiceNo; setInvoiceNO is its pair.
     */
    public String getInvoiceNO() {
        return invoiceNo;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getMerchantMobile() {
        return merchantMobile;
    }

    /**
     * rrNo is exposed as getRRNO and setRRNO.
     */
    public String getRRNO() {
        return rrNo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public void setCardHolderMobile(String cardHolderMobile) {
        this.cardHolderMobile = cardHolderMobile;
    }

    public void setCard_Last_Digits(String cardLastDigits) {
        this.cardLastDigits = cardLastDigits;
    }

    public void setInvoiceNO(String invoiceNO) {
        this.invoiceNo = invoiceNO;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setMerchantMobile(String merchantMobile) {
        this.merchantMobile = merchantMobile;
    }

    public void setRRNO(String rrNo) {
        this.rrNo = rrNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setTxnDate(String txnDate) {
        this.txnDate = txnDate;
    }
}
