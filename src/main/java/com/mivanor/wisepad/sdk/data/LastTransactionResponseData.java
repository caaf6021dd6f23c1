/*
 * Carries seventeen string fields describing a transaction, alongside the success flag and error
 * fields inherited from MSDataStore. Each field starts empty and is filled one setter at a time.
 * Getters return exactly what was stored, with no conversion between text and numbers.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class LastTransactionResponseData extends MSDataStore implements Serializable {
	/**
	 * With empty-string defaults, an unfilled field reads as "" rather than null, so callers can
	 * call string methods on any getter result unless null was set explicitly.
	 */
	private String trxDate = "";
	private String cardHolderName = "";
	private String cardLastFourDigits = "";
	/**
	 * The amount is text, not a number; callers must parse it themselves, and nothing here rejects
	 * malformed values.
	 */
	private String trxAmount = "";
	private String trxType = "";
	private String trxNotes = "";
	private String voucherNo = "";
	private String authNo = "";
	private String rrNo = "";
	private String stanNo = "";
	/**
	 * trxStatus is a free-form string separate from the inherited responseStatus flag, and setting
	 * one never updates the other.
	 */
	private String trxStatus = "";
	private String terminalMessage = "";
	private String mid = "";
	private String tid = "";
	private String batchNo = "";
	private String receiptNo = "";
	private String cardType = "";

	public LastTransactionResponseData() {

	}
	

	public String getAuthNo() {
		return authNo;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	/**
	 * Returns the stored text as is; nothing here checks that it actually holds four characters.
	 */
	public String getCardLastFourDigits() {
		return cardLastFourDigits;
	}

	public String getCardType() {
		return cardType;
	}

	/**
	 * getMID and setMID use upper-case names for the lower-case field mid; getRRNo, setRRNo and
	 * getTID follow the same pattern for rrNo and tid.
	 */
	public String getMID() {
		return mid;
	}

	public String getRRNo() {
		return rrNo;
	}
	public String getReceiptNo() {
		return receiptNo;
	}

	public String getStanNo() {
		return stanNo;
	}

	public String getTID() {
		return tid;
	}

	public String getTerminalMessage() {
		return terminalMessage;
	}

	public String getTrxAmount() {
		return trxAmount;
	}

	public String getTrxDate() {
		return trxDate;
	}

	public String getTrxNotes() {
		return trxNotes;
	}

	public String getTrxStatus() {
		return trxStatus;
	}

	public String getTrxType() {
		return trxType;
	}

	
	public String getVoucherNo() {
		return voucherNo;
	}

	public void setAuthNo(String authNo) {
		this.authNo = authNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public void setCardLastFourDigits(String cardLastFourDigits) {
		this.cardLastFourDigits = cardLastFourDigits;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setMID(String mid) {
		this.mid = mid;
	}

	public void setRRNo(String rrNo) {
		this.rrNo = rrNo;
	}
	
	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}
	public void setStanNo(String stanNo) {
		this.stanNo = stanNo;
	}

	public void setTID(String tid) {
		this.tid = tid;
	}

	public void setTerminalMessage(String terminalMessage) {
		this.terminalMessage = terminalMessage;
	}

	public void setTrxAmount(String trxAmount) {
		this.trxAmount = trxAmount;
	}

	public void setTrxDate(String trxDate) {
		this.trxDate = trxDate;
	}

	public void setTrxNotes(String trxNotes) {
		this.trxNotes = trxNotes;
	}

	public void setTrxStatus(String trxStatus) {
		this.trxStatus = trxStatus;
	}

	public void setTrxType(String trxType) {
		this.trxType = trxType;
	}

	
	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

}
