/*
 * Parcelable record of a completed transaction, with amounts kept as decimal strings like "0.00",
 * the rest as text, and two boolean flags, all in public fields. writeToParcel writes the 29
 * fields in a fixed order, and CREATOR.fromParcel reads them back in exactly that order into a new
 * record, so the two sequences must change together. The booleans travel as ints, 1 for true and 0
 * for false.
 */
package com.mivanor.wisepad.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionRecord implements Parcelable {
    /**
     * Amounts are strings, and nothing here parses or checks them. A record read from a parcel
     * holds whatever text was written, including null.
     */
    public String amount = "0.00";
    public String tipAmount = "0.00";
    public String taxAmount = "0.00";
    public String totalAmount = "0.00";
    public String pan = "";
    public String authCode = "";
    public String rrn = "";
    public String stan = "";
    public boolean signatureRequired = false;
    public String cardHolder = "";
    public String cardType = "";
    public String batchNo = "";
    public String cashbackAmount = "0.00";
    public String surchargeAmount = "0.00";
    public String status="";
    public String convenienceAmount = "0.00";
    public String responseCode = "";
    public String responseMessage = "";
    public String txnDate = "";
    public String txnTime = "";
    public String merchantName = "";
    public String terminalId = "";
    public String merchantId = "";
    public String invoiceNo = "";
    public String referenceId = "";
    public boolean emiEnabled = false;
    public String customerName = "";
    public String customerPhone = "";
    public String customerEmail = "";

    public static final Parcelable.Creator<TransactionRecord> CREATOR = new Parcelable.Creator<TransactionRecord>() {
      // Starts from a default record and then overwrites every field, so the defaults only matter
      // for records built directly. The read order mirrors writeToParcel. If the writer put
      // batchNo before cardType but this read cardType first, the batch number would land in
      // cardType.
      public TransactionRecord fromParcel(Parcel in) {
         TransactionRecord record = new TransactionRecord();
         record.amount = in.readString();
         record.tipAmount = in.readString();
         record.taxAmount = in.readString();
         record.totalAmount = in.readString();
         record.pan = in.readString();
         record.authCode = in.readString();
         record.rrn = in.readString();
         record.stan = in.readString();
         // Any nonzero int reads as true, while writeToParcel only ever writes 1 or 0.
         record.signatureRequired = in.readInt() != 0;
         record.cardHolder = in.readString();
         record.cashbackAmount = in.readString();
         record.surchargeAmount = in.readString();
         record.convenienceAmount = in.readString();
         record.responseCode = in.readString();
         record.responseMessage = in.readString();
         record.txnDate = in.readString();
         record.txnTime = in.readString();
         record.merchantName = in.readString();
         record.terminalId = in.readString();
         record.merchantId = in.readString();
         record.invoiceNo = in.readString();
         record.referenceId = in.readString();
         record.emiEnabled = in.readInt() != 0;
         record.customerName = in.readString();
         record.customerPhone = in.readString();
         record.customerEmail = in.readString();
         record.cardType = in.readString();
         record.batchNo = in.readString();
         record.status = in.readString();
         return record;
      }

      @Override
      public TransactionRecord createFromParcel(Parcel in) {
         // Delegates so that fromParcel holds the only copy of the read sequence.
         return fromParcel(in);
      }

      @Override
      public TransactionRecord[] newArray(int size) {
         // Returns an array of the requested size whose slots are all null, for the caller to
         // fill.
         return newArrayOf(size);
      }
       
      public TransactionRecord[] newArrayOf(int size) {
         return new TransactionRecord[size];
      }
   };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(this.amount);
        parcel.writeString(this.tipAmount);
        parcel.writeString(this.taxAmount);
        parcel.writeString(this.totalAmount);
        parcel.writeString(this.pan);
        parcel.writeString(this.authCode);
        parcel.writeString(this.rrn);
        parcel.writeString(this.stan);
        // Written as an int, 1 for true and 0 for false, which fromParcel turns back into a
        // boolean.
        parcel.writeInt(this.signatureRequired ? 1 : 0);
        parcel.writeString(this.cardHolder);
        parcel.writeString(this.cashbackAmount);
        parcel.writeString(this.surchargeAmount);
        parcel.writeString(this.convenienceAmount);
        parcel.writeString(this.responseCode);
        parcel.writeString(this.responseMessage);
        parcel.writeString(this.txnDate);
        parcel.writeString(this.txnTime);
        parcel.writeString(this.merchantName);
        parcel.writeString(this.terminalId);
        parcel.writeString(this.merchantId);
        parcel.writeString(this.invoiceNo);
        parcel.writeString(this.referenceId);
        parcel.writeInt(this.emiEnabled?1:0);
        parcel.writeString(this.customerName);
        parcel.writeString(this.customerPhone);
        parcel.writeString(this.customerEmail);
        parcel.writeString(this.cardType);
        parcel.writeString(this.batchNo);
        parcel.writeString(this.status);
    }
}
