/*
 * Serializable holder of card details. It has string fields for the number, holder, expiry, digits
 * and various result and key data, three boolean flags and one card scheme result. Every accessor
 * only reads or writes its own field, with no checks and no field derived from another. The object
 * therefore holds exactly what callers last set. CardSaleResponseData extends it, so each sale
 * response also carries these card fields.
 */
package com.mivanor.wisepad.sdk.data;

import com.mivanor.wisepad.sdk.device.MSWisepadDeviceControllerResponseListener;

import java.io.Serializable;

public class CardData extends MSDataStore implements Serializable {
    /**
     * Every String field starts as an empty string, so its getter returns "" rather than null
     * until set. The setters store null if given it.
     */
    private String creditCardNo = "";
    private String cardHolderName = "";
    private String expiryDate = "";

    /**
     * Stored apart from creditCardNo, and no setter updates the others, so a caller that sets the
     * number must set these separately.
     */
    private String first4Digits = "";
    private String last4Digits = "";

    private String serviceCode = "";
    private String tvr = "";
    private String tsi = "";
    private String applicationName = "";
    private String appIdentifier = "";
    private String certif = "";
    private String deviceId = "";
    /**
     * The only field with no initial value, so getCardSchemeResults returns null until
     * setCardSchemeResults runs.
     */
    private MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS cardSchemeResults;
    private boolean pin = false;
    /**
     * Starts true, while pin and allowFallBack start false, so isSignatureRequired reports true
     * unless a caller clears it.
     */
    private boolean signatureRequired = true;
    private String tlvData="";
    private String epbKsn = "";
    private String epb = "";
    private String paddingInfo = "";
    private boolean allowFallBack=false;

    public CardData() {
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public  MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS getCardSchemeResults() {
        return cardSchemeResults;
    }

    public String getCertif() {
        return certif;
    }

    public String getCreditCardNo() {
        return creditCardNo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * These accessors spell their names in capitals (getEPB, getEPBKsn, getTSI, getTVR), while the
     * fields are lower-case.
     */
    public String getEPB() {
        return epb;
    }

    public String getEPBKsn() {
        return epbKsn;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFirst4Digits() {
        return first4Digits;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public String getPaddingInfo() {
        return paddingInfo;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getTSI() {
        return tsi;
    }

    public String getTVR() {
        return tvr;
    }

    /**
     * Defaults to false; only setPin changes it.
     */
    public boolean isPin() {
        return pin;
    }

    public boolean isSignatureRequired() {
        return signatureRequired;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    /**
     * The parameter carries an m prefix but is stored in cardHolderName.
     */
    public void setCardHolderName(String mCardHolderName) {
        this.cardHolderName = mCardHolderName;
    }

    public void setCardSchemeResults( MSWisepadDeviceControllerResponseListener.CARDSCHEMERRESULTS cardSchemeResults) {
        this.cardSchemeResults = cardSchemeResults;
    }

    public void setCertif(String certif) {
        this.certif = certif;
    }

    public void setCreditCardNo(String creditCardNo) {
        this.creditCardNo = creditCardNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEPB(String epb) {
        this.epb = epb;
    }

    public void setEPBKsn(String epbKsn) {
        this.epbKsn = epbKsn;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFirst4Digits(String first4Digits) {
        this.first4Digits = first4Digits;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }
    public void setPaddingInfo(String paddingInfo) {
        this.paddingInfo = paddingInfo;
    }

    public void setPin(boolean pin) {
        this.pin = pin;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    public void setTSI(String tsi) {
        this.tsi = tsi;
    }

    public void setTVR(String tvr) {
        this.tvr = tvr;
    }

    /**
     * Returns the stored string as given; nothing here parses or splits it.
     */
    public String getTlvData() {
        return tlvData;
    }

    public void setTlvData(String tlvData) {
        this.tlvData = tlvData;
    }

    /**
     * Defaults to false, so a fresh CardData reports no fallback until setAllowFallBack(true) is
     * called.
     */
    public boolean isAllowFallBack() {
        return allowFallBack;
    }

    public void setAllowFallBack(boolean allowFallBack) {
        this.allowFallBack = allowFallBack;
    }
}
