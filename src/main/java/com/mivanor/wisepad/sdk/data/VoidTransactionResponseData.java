/*
 * Holds a date, a card type and a nested ReceiptData, together with the inherited status fields.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class VoidTransactionResponseData extends MSDataStore implements
		Serializable {
	private String trxDate = "";
	private String cardType = "";
	/**
	 * Created eagerly, so the getter returns this same live instance and changes made through it
	 * alter this object.
	 */
	private ReceiptData receiptData = new ReceiptData();

	public VoidTransactionResponseData() {

	}

	public String getCardType() {
		return cardType;
	}

	public ReceiptData getReceiptData() {
		return receiptData;
	}

	public String getTrxDate() {
		return trxDate;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setReceiptData(ReceiptData receiptData) {
		this.receiptData = receiptData;
	}

	public void setTrxDate(String trxDate) {
		this.trxDate = trxDate;
	}

}
