/*
 * Asks the gateway for one day's cash sales through method wm36, sending the date as t1. It
 * renders the returned records for CashHistoryDetailsResponseData: each record's t1 to t5 and t7
 * become TrxDate, TrxAmount, TrxType, MerchantInvoice, VoucherNo and TrxStatus, and t6 is not
 * copied.
 */
package com.mivanor.wisepad.sdk.manager.bank;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.CashHistoryDetailsResponseData;

/** Cash sales of a day (wm36). */
public class CashHistoryRequest extends GatewayRequest {
    public CashHistoryRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCashHistory(String businessId, String terminalId, String date, NETWORK_SOURCE source) {
        // The date is sent as given, with no check of its format.
        send("wm36", businessId, terminalId, source, date);
    }

    @Override
    protected MSDataStore result() {
        CashHistoryDetailsResponseData data = new CashHistoryDetailsResponseData();
        data.setCashHistoryResultData(recordsXml("t1", "TrxDate", "t2", "TrxAmount", "t3", "TrxType", "t4", "MerchantInvoice", "t5", "VoucherNo", "t7", "TrxStatus"));
        return data;
    }
}
