/*
 * Sends the signature and PIN flag of a finished card sale under operation wm41. Both request
 * forms send eight fields after the source, in the same positions, so the gateway always receives
 * one layout; the reply is not read.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.CardSaleReceiptResponseData;
import com.mivanor.wisepad.sdk.data.MSDataStore;

/** Sends the customer's signature for a card sale receipt (wm41). */
public class CardSaleReceiptRequest extends GatewayRequest {
    public CardSaleReceiptRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCardSaleReceipt(String businessId, String terminalId, String last4Digits, String amount, String standId, String tvr, String tsi, String certificate, boolean isPin, String signatureData, NETWORK_SOURCE source) {
        // The stand id goes first and the last four digits third, so the order sent differs from
        // the order of the parameters.
        send("wm41", businessId, terminalId, source, standId, amount, last4Digits, tvr, tsi, certificate, isPin, signatureData);
    }

    public void requestCardSaleReceipt(String businessId, String terminalId, String referenceNumber, String amount, boolean isPin, String signatureData, NETWORK_SOURCE source) {
        // The reference number takes the stand id's slot. Empty strings fill the last-four, TVR,
        // TSI and certificate slots, which keeps isPin and the signature in the seventh and eighth
        // places.
        send("wm41", businessId, terminalId, source, referenceNumber, amount, "", "", "", "", isPin, signatureData);
    }

    @Override
    protected MSDataStore result() {
        return new CardSaleReceiptResponseData();
    }
}
