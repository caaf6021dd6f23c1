/*
 * Voids a card sale or pre-auth under operation wm50 with the OTP as the last field. This is the
 * layout VoidTransactionRequest sends with an empty string in that slot, and the reply keeps only
 * the date and the card type.
 */
package com.mivanor.wisepad.sdk.manager.card;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.VoidTransactionResponseData;

/** Voids a card sale with the OTP the gateway sent for it (wm50 with the OTP). */
public class VoidTransactionOtpRequest extends GatewayRequest {
    /**
     * A separate type from the same-named enums elsewhere. Only the constant's name reaches the
     * request.
     */
    public enum TrxType {
        TRX_VOID,
        TRX_PREAUTH
    }

    public VoidTransactionOtpRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestVoidTransactionOtp(String businessId, String terminalId, String invoiceNo, String amount, String voucherNo, String trxDate, String authCode, String preauthData, String referenceNo, String otp, NETWORK_SOURCE source, TrxType type) {
        // type.name() sends TRX_VOID or TRX_PREAUTH as text, just before the OTP.
        send("wm50", businessId, terminalId, source, invoiceNo, amount, voucherNo, trxDate, authCode, preauthData, referenceNo, type.name(), otp);
    }

    @Override
    protected MSDataStore result() {
        VoidTransactionResponseData data = new VoidTransactionResponseData();
        data.setTrxDate(value("t4"));
        data.setCardType(value("t7"));
        return data;
    }
}
