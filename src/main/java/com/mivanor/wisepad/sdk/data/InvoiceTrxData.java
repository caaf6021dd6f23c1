/*
 * Holds the text details of one invoice transaction, on top of the status and error fields
 * inherited from MSDataStore. Every field starts as an empty string and changes only through its
 * setter. Each getter returns the stored value as is, so an object read before any setter runs
 * yields empty strings rather than null.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class InvoiceTrxData extends MSDataStore implements
		Serializable {

	/**
	 * An empty-string default means a read never sees null unless a caller explicitly stores null
	 * through a setter.
	 */
	private String invoiceNo = "";
	private String referenceNo = "";
	private String txnDate = "";
	private String amount = "";
	private String responseMsg = "";
	/**
	 * Seven fields are declared on one line, and each gets its own empty-string initializer, not
	 * only the last one.
	 */
	private String merchant = "", cardHolder = "", transactionNo = "",
			authCode = "", rrNo = "", cardHolderMobile = "", merchantMobile = "";
	private String batchNo = "";
	private String cardLastDigits = "";

	public InvoiceTrxData() {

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
	 * Returns cardLastDigits even though the accessor name differs from the field name, so search
	 * for both names when renaming.
	 */
	public String getCard_Last_Digits() {
		return cardLastDigits;
	}

	public String getInvoiceNO() {
		return invoiceNo;
	}

	public String getMerchant() {
		return merchant;
	}

	public String getMerchantMobile() {
		return merchantMobile;
	}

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

	/**
	 * Stores the amount as text with no parsing or format check, so any string, including null, is
	 * kept as given.
	 */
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

	public void setInvoiceNO(String invoiceNo) {
		this.invoiceNo = invoiceNo;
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
