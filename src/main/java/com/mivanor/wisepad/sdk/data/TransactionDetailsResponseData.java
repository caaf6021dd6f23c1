/*
 * Holds nine transaction strings next to the status fields inherited from MSDataStore; each starts
 * empty and is read back exactly as a setter stored it.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class TransactionDetailsResponseData extends MSDataStore implements
		Serializable {

	/**
	 * No serialVersionUID is declared here or in the base class, so Java computes one from the
	 * class shape; adding or removing a field changes it, and objects serialized earlier then fail
	 * to load.
	 */
	private String trxDate = "";
	private String cardLastFourDigits = "";
	private String trxAmount = "";
	private String voucherNo = "";
	private String authNo = "";
	private String rrNo = "";
	private String stanNo = "";
	private String invoiceNo = "";
	private String notes = "";

	public TransactionDetailsResponseData() {

	}

	public String getAuthNo() {
		return authNo;
	}

	public String getCardLastFourDigits() {
		return cardLastFourDigits;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public String getNotes() {
		return notes;
	}

	public String getRRNo() {
		return rrNo;
	}

	public String getStanNo() {
		return stanNo;
	}

	/**
	 * Returns the amount as stored text, so comparisons or sums need the caller to parse it first.
	 */
	public String getTrxAmount() {
		return trxAmount;
	}

	public String getTrxDate() {
		return trxDate;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public void setAuthNo(String authNo) {
		this.authNo = authNo;
	}

	public void setCardLastFourDigits(String cardLastFourDigits) {
		this.cardLastFourDigits = cardLastFourDigits;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setRRNo(String rrNo) {
		this.rrNo = rrNo;
	}

	public void setStanNo(String stanNo) {
		this.stanNo = stanNo;
	}

	public void setTrxAmount(String trxAmount) {
		this.trxAmount = trxAmount;
	}

	public void setTrxDate(String trxDate) {
		this.trxDate = trxDate;
	}

	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}
}
