/*
 * Holds a sessionTokeniser string together with rate, charge, billing and limit values, all as
 * strings. Every field starts empty, and each accessor only reads or writes its field. Rates and
 * limits are therefore never parsed, compared or checked here. Callers that need numbers or dates
 * must convert the text themselves and deal with empty or malformed values.
 */
package com.mivanor.wisepad.sdk.data;

import java.io.Serializable;

public class ChangePasswordResponseData extends MSDataStore implements Serializable {

    /**
     * Stored and returned unchanged; nothing here reads or checks its contents.
     */
    private String sessionTokeniser = "";

    /**
     * The rate fields below hold text exactly as set, so a value such as "2.5" stays a string and
     * any arithmetic needs parsing by the caller.
     */
    private String intlMDRRate = "";
    private String creditPremium = "";
    private String creditNormal = "";
    private String custNetDL2 = "";
    private String custNetDG2 = "";
    private String dlCorporate = "";
    private String dgCorporate = "";
    private String dlPremium = "";
    private String dgPremium = "";
    private String amexMDRPer = "";
    private String advanceRent = "";
    private String serviceCharge = "";
    /**
     * A plain string with no date format enforced here.
     */
    private String billingDate = "";
    /**
     * This is a String rather than a boolean, so callers test its text.
     */
    private String amexActivated = "";
    /**
     * Limit values are strings too, and no code here compares a transaction against them.
     */
    private String maxValPerTxn = "";
    private String txnCountLimit = "";
    private String maxValPerDayTxn = "";

    /**
     * No-argument constructor; all fields keep their empty-string defaults until set.
     */
    public ChangePasswordResponseData(){

    }

    public String getAdvanceRent() {
        return advanceRent;
    }

    public String getAmexActivated() {
        return amexActivated;
    }

    public String getAmexMDRPer() {
        return amexMDRPer;
    }

    public String getBillingDate() {
        return billingDate;
    }

    public String getCreditNormal() {
        return creditNormal;
    }

    public String getCreditPremium() {
        return creditPremium;
    }

    public String getCustNetDG2() {
        return custNetDG2;
    }

    public String getCustNetDL2() {
        return custNetDL2;
    }

    /**
     * Accessors for the dg and dl fields capitalise the prefix (getDGCorporate, getDLPremium and
     * their setters), unlike the field names.
     */
    public String getDGCorporate() {
        return dgCorporate;
    }

    public String getDGPremium() {
        return dgPremium;
    }

    public String getDLCorporate() {
        return dlCorporate;
    }

    public String getDLPremium() {
        return dlPremium;
    }

    public String getIntlMDRRate() {
        return intlMDRRate;
    }

    public String getMaxValPerDayTxn() {
        return maxValPerDayTxn;
    }

    public String getMaxValPerTxn() {
        return maxValPerTxn;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    /**
     * Returns the token exactly as last set, or "" if it was never set.
     */
    public String getSessionTokeniser() {
        return sessionTokeniser;
    }

    public String getTxnCountLimit() {
        return txnCountLimit;
    }

    public void setAdvanceRent(String advanceRent) {
        this.advanceRent = advanceRent;
    }

    public void setAmexActivated(String amexActivated) {
        this.amexActivated = amexActivated;
    }

    public void setAmexMDRPer(String amexMDRPer) {
        this.amexMDRPer = amexMDRPer;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public void setCreditNormal(String creditNormal) {
        this.creditNormal = creditNormal;
    }

    public void setCreditPremium(String creditPremium) {
        this.creditPremium = creditPremium;
    }

    public void setCustNetDG2(String custNetDG2) {
        this.custNetDG2 = custNetDG2;
    }

    public void setCustNetDL2(String custNetDL2) {
        this.custNetDL2 = custNetDL2;
    }

    public void setDGCorporate(String dgCorporate) {
        this.dgCorporate = dgCorporate;
    }

    public void setDGPremium(String dgPremium) {
        this.dgPremium = dgPremium;
    }

    public void setDLCorporate(String dlCorporate) {
        this.dlCorporate = dlCorporate;
    }

    public void setDLPremium(String dlPremium) {
        this.dlPremium = dlPremium;
    }

    public void setIntlMDRRate(String intlMDRRate) {
        this.intlMDRRate = intlMDRRate;
    }

    public void setMaxValPerDayTxn(String maxValPerDayTxn) {
        this.maxValPerDayTxn = maxValPerDayTxn;
    }

    public void setMaxValPerTxn(String maxValPerTxn) {
        this.maxValPerTxn = maxValPerTxn;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setSessionTokeniser(String sessionTokeniser) {
        this.sessionTokeniser = sessionTokeniser;
    }

    public void setTxnCountLimit(String txnCountLimit) {
        this.txnCountLimit = txnCountLimit;
    }
}
