/*
 * Builds cash and cheque sale requests for the gateway. All four public entry points go through
 * sale, which fixes the kind ("Cash" or "Cheque") and hands every field to the inherited send
 * under the code "wm42". The reply is then read by result, which copies six keyed reply values
 * into a CashSaleResponseData.
 */
package com.mivanor.wisepad.sdk.manager.bank;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.CashSaleResponseData;

/** Records a cash or bank (cheque) sale at the gateway (wm42). */
public class CashSaleRequest extends GatewayRequest {
    public CashSaleRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    /**
     * Full cash variant. A cash sale carries no cheque data, so both bank fields reach sale as
     * empty strings.
     */
    public void requestCashSale(String businessId, String terminalId, String amount, String currency, String cardNo, String invoiceNo, String expiryDate, String additionalData, String cvv, String cardHolderName, String serviceCode,
                                String trackData, String ksn, String pinBlock, String encTvr, String encTsi, String appName, String iccData, NETWORK_SOURCE source) {
        sale(businessId, terminalId, "Cash", invoiceNo, amount, currency, cardNo, expiryDate, "", "", additionalData, cvv, cardHolderName, serviceCode, trackData, ksn, pinBlock, encTvr, encTsi, appName, iccData, source);
    }

    /**
     * The public signatures take amount, then cardNo, then invoiceNo, but sale takes invoiceNo
     * before amount. Keep that swap when adding parameters.
     */
    public void requestBankSale(String businessId, String terminalId, String amount, String currency, String cardNo, String invoiceNo, String expiryDate, String bankData, String bankExtraData, String additionalData, String cvv, String cardHolderName, String serviceCode,
                                String trackData, String ksn, String pinBlock, String encTvr, String encTsi, String appName, String iccData, NETWORK_SOURCE source) {
        sale(businessId, terminalId, "Cheque", invoiceNo, amount, currency, cardNo, expiryDate, bankData, bankExtraData, additionalData, cvv, cardHolderName, serviceCode, trackData, ksn, pinBlock, encTvr, encTsi, appName, iccData, source);
    }

    /**
     * Short form for a sale that has only an invoice and an amount. Currency, card, bank, track,
     * PIN and chip fields are all sent as empty strings.
     */
    public void requestCashSale(String businessId, String terminalId, String invoiceNo, String amount, NETWORK_SOURCE source) {
        sale(businessId, terminalId, "Cash", invoiceNo, amount, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", source);
    }

    public void requestBankSale(String businessId, String terminalId, String invoiceNo, String amount, NETWORK_SOURCE source) {
        sale(businessId, terminalId, "Cheque", invoiceNo, amount, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", source);
    }

    /**
     * This is the only place that sets the request code and the field order passed to send. The
     * kind string goes right after amount.
     */
    private void sale(String businessId, String terminalId, String kind, String invoiceNo, String amount, String currency, String cardNo, String expiryDate, String bankData, String bankExtraData, String additionalData, String cvv, String cardHolderName, String serviceCode,
                      String trackData, String ksn, String pinBlock, String encTvr, String encTsi, String appName, String iccData, NETWORK_SOURCE source) {
        send("wm42", businessId, terminalId, source, invoiceNo, amount, kind, currency, cardNo, expiryDate, bankData, bankExtraData, additionalData, cvv, cardHolderName, serviceCode,
                trackData, ksn, pinBlock, encTvr, encTsi, appName, iccData);
    }

    @Override
    protected MSDataStore result() {
        CashSaleResponseData data = new CashSaleResponseData();
        data.setInvoiceNo(value("t2"));
        data.setTrxAmount(value("t3"));
        data.setDate(value("t4"));
        data.setVoucherNo(value("t5"));
        data.setMID(value("t10"));
        data.setTID(value("t11"));
        return data;
    }
}
