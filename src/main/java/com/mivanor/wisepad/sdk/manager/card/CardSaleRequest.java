/*
 * Builds card sale requests for operation wm40 through several entry points. Reader sales pull the
 * card and EMV data from SdkConfig's static fields, while the other forms take everything from the
 * caller, in a full or a legacy argument list. Every path ends in sale, which records the pre-auth
 * flag and sends its fields in one fixed order, with the entry mode ICC or MAG last. result maps
 * reply tags t1 to t11 and adds the pre-auth flag of the last call and the PIN flag from the
 * constructor, so the request must be sent on the same instance before its reply is built.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.CardSaleResponseData;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.SdkConfig;

/** Card sale (also EMI, pre-auth and sale with cash) sent to the gateway (wm40). */
public class CardSaleRequest extends GatewayRequest {
    /**
     * Fixed at construction and copied into every reply. The isPin arguments of the reader methods
     * are separate from this field and go into the request instead.
     */
    private final boolean isPin;
    /**
     * Set by each sale call and read by result, so it describes the last request this instance
     * sent. Reader sales always set it to false.
     */
    private boolean isPreauth;

    public CardSaleRequest(Context context, MSWisepadControllerResponseListener listener, boolean isPin) {
        super(context, listener);
        this.isPin = isPin;
    }

    /** Chip card read by the reader: the card data come from SdkConfig. */
    public void requestIccCardSale(String businessId, String terminalId, String invoiceNo, boolean isPin, String amount, String currency, boolean isEmi, NETWORK_SOURCE source) {
        // Only the mode string differs from the swiped or tapped reader form below, which sends
        // MAG.
        readerSale("ICC", businessId, terminalId, invoiceNo, isPin, amount, currency, isEmi, source);
    }

    /** Swiped or tapped card read by the reader: the card data come from SdkConfig. */
    public void requestCardSale(String businessId, String terminalId, String invoiceNo, boolean isPin, String amount, String currency, boolean isEmi, NETWORK_SOURCE source) {
        readerSale("MAG", businessId, terminalId, invoiceNo, isPin, amount, currency, isEmi, source);
    }

    private void readerSale(String mode, String businessId, String terminalId, String invoiceNo, boolean isPin, String amount, String currency, boolean isEmi, NETWORK_SOURCE source) {
        // A non-empty plain PAN wins. An empty panData falls back to the masked track, so with
        // panData empty and a masked track present, the masked track is sent as the card number.
        String card = SdkConfig.panData.isEmpty() ? SdkConfig.maskedTrack : SdkConfig.panData;
        // The same rule applies to the PIN block, where a non-empty epbValue is preferred. The
        // chosen block is sent twice, in the pinBlock slot and in the encPin slot.
        String pinBlock = SdkConfig.epbValue.isEmpty() ? SdkConfig.pinBlock : SdkConfig.epbValue;
        // Reader sales send no signature, no service code, zero coordinates, no pre-auth, no cash
        // back, and empty EMI term, EMI data, additional data and app label. Track, KSN, TVR, TSI,
        // application and TLV data are read from SdkConfig at the moment of this call.
        sale(mode, businessId, terminalId, invoiceNo, amount, currency, card, SdkConfig.cardExpiry, SdkConfig.cardHolderName, isPin, false, "", 0.0, 0.0,
                false, false, "", isEmi, "", "", "", SdkConfig.encryptedTrack, SdkConfig.ksn, pinBlock, SdkConfig.tvr, SdkConfig.tsi, SdkConfig.applicationName, SdkConfig.appIdentifier, "", SdkConfig.tlvData, pinBlock, source);
    }

    public void requestCardSale(String businessId, String terminalId, String cardNo, String invoiceNo, String amount, String currency, String expiryDate, String cardHolderName, boolean byPassPin, boolean signatureEnabled, double latitude, double longitude, boolean isPreauth, boolean isSaleWithCash, String cashAmount, boolean isEmi, String emiTerm, String emiData, String additionalData,
                                String trackData, String ksn, String pinBlock, String encTvr, String encTsi, String appName, String encAid, String appLabel, String iccData, String encPin, NETWORK_SOURCE source) {
        // The caller-supplied chip form has no service code parameter, so it sends an empty one
        // with mode ICC. byPassPin fills the request's PIN slot.
        sale("ICC", businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDate, cardHolderName, byPassPin, signatureEnabled, "", latitude, longitude, isPreauth, isSaleWithCash, cashAmount, isEmi, emiTerm, emiData, additionalData,
                trackData, ksn, pinBlock, encTvr, encTsi, appName, encAid, appLabel, iccData, encPin, source);
    }

    public void requestCardSale(String businessId, String terminalId, String cardNo, String invoiceNo, String amount, String currency, String expiryDate, String cardHolderName, boolean byPassPin, boolean signatureEnabled, String serviceCode, double latitude, double longitude, boolean isPreauth, boolean isSaleWithCash, String cashAmount, boolean isEmi, String emiTerm, String emiData, String additionalData,
                                String trackData, String ksn, String pinBlock, String encTvr, String encTsi, String appName, String encAid, String appLabel, String iccData, String encPin, NETWORK_SOURCE source) {
        // Same as the chip form, but it carries the caller's service code and sends mode MAG.
        sale("MAG", businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDate, cardHolderName, byPassPin, signatureEnabled, serviceCode, latitude, longitude, isPreauth, isSaleWithCash, cashAmount, isEmi, emiTerm, emiData, additionalData,
                trackData, ksn, pinBlock, encTvr, encTsi, appName, encAid, appLabel, iccData, encPin, source);
    }

    /** Legacy form: no card track data. */
    public void requestCardSale(String businessId, String terminalId, String cardNo, String invoiceNo, String amount, String currency, String expiryDate, String cardHolderName, boolean byPassPin, boolean signatureEnabled, String serviceCode, double latitude, double longitude, boolean isPreauth, boolean isSaleWithCash, String cashAmount, boolean isEmi, String emiTerm, String emiData, NETWORK_SOURCE source) {
        // The legacy form sends empty strings for the additional data and for every track, key,
        // EMV and PIN field, while still sending mode MAG.
        sale("MAG", businessId, terminalId, invoiceNo, amount, currency, cardNo, expiryDate, cardHolderName, byPassPin, signatureEnabled, serviceCode, latitude, longitude, isPreauth, isSaleWithCash, cashAmount, isEmi, emiTerm, emiData, "",
                "", "", "", "", "", "", "", "", "", "", source);
    }

    /**
     * Common sender for all entry points. The order of send's arguments after the source is the
     * request layout, so moving one argument shifts every later field.
     */
    private void sale(String mode, String businessId, String terminalId, String invoiceNo, String amount, String currency, String cardNo, String expiryDate, String cardHolderName, boolean pin, boolean signature, String serviceCode, double latitude, double longitude, boolean isPreauth, boolean isSaleWithCash, String cashAmount, boolean isEmi, String emiTerm, String emiData, String additionalData,
                      String trackData, String ksn, String pinBlock, String encTvr, String encTsi, String appName, String encAid, String appLabel, String iccData, String encPin, NETWORK_SOURCE source) {
        // Stored before sending so that result can report whether this request was a pre-auth.
        this.isPreauth = isPreauth;
        send("wm40", businessId, terminalId, source, invoiceNo, amount, currency, cardNo, expiryDate, cardHolderName, pin, signature, serviceCode, latitude, longitude,
                isPreauth, isSaleWithCash, cashAmount, isEmi, emiTerm, emiData, additionalData, trackData, ksn, pinBlock, encTvr, encTsi, appName, encAid, appLabel, iccData, encPin, mode);
    }

    @Override
    protected MSDataStore result() {
        // Tags t1 to t11 map one to one onto the setters. The two flags set last come from this
        // instance, not from the reply.
        CardSaleResponseData data = new CardSaleResponseData();
        data.setCardSaleApprovedMessage(value("t1"));
        data.setAuthCode(value("t2"));
        data.setRRNO(value("t3"));
        data.setVoucherNo(value("t4"));
        data.setDate(value("t5"));
        data.setTrxAmount(value("t6"));
        data.setCardType(value("t7"));
        data.setCreditCardNo(value("t8"));
        data.setStandId(value("t9"));
        data.setMID(value("t10"));
        data.setTID(value("t11"));
        data.setIsPreAuthSale(isPreauth);
        data.setPin(isPin);
        return data;
    }
}
