/*
 * Holds a cash sale response: invoice and voucher numbers, date, tid, mid, amount and a receipt.
 * Every String starts empty and receiptData starts as a new ReceiptData, so no getter returns null
 * unless a setter stores null. The class does not extend CardData, so it carries no card fields.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class CashSaleResponseData extends MSDataStore implements Serializable {
    private String invoiceNo = "";
    private String voucherNo = "";
    private String date = "";
    private String tid = "";
    private String mid = "";
    private String trxAmount = "";
    /**
     * Created for each instance. getReceiptData hands out this same object, so edits made through
     * it change this response.
     */
    private ReceiptData receiptData = new ReceiptData();

    public CashSaleResponseData() {

    }

    public String getDate() {
        return date;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getMID() {
        return mid;
    }

    public ReceiptData getReceiptData() {
        return receiptData;
    }

    public String getTID() {
        return tid;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setMID(String mid) {
        this.mid = mid;
    }

    public void setReceiptData(ReceiptData receiptData) {
        this.receiptData = receiptData;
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
}
