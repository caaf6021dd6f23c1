/*
 * Requests cash sale and void totals for a date range through wm39, sending fromDate as t1 and
 * toDate as t2. It maps four reply fields onto CashSummaryDetailsResponseData.
 */
package com.mivanor.wisepad.sdk.manager.bank;

import android.content.Context;

import com.mivanor.wisepad.sdk.MSWisepadController.NETWORK_SOURCE;
import com.mivanor.wisepad.sdk.listeners.MSWisepadControllerResponseListener;
import com.mivanor.wisepad.sdk.manager.GatewayRequest;
import com.mivanor.wisepad.sdk.data.MSDataStore;
import com.mivanor.wisepad.sdk.data.CashSummaryDetailsResponseData;

/** Cash sale and void totals between two dates (wm39). */
public class CashSummaryRequest extends GatewayRequest {
    public CashSummaryRequest(Context context, MSWisepadControllerResponseListener listener) {
        super(context, listener);
    }

    public void requestCashSummary(String businessId, String terminalId, String fromDate, String toDate, NETWORK_SOURCE source) {
        send("wm39", businessId, terminalId, source, fromDate, toDate);
    }

    @Override
    protected MSDataStore result() {
        // Only t2, t3, t4 and t6 are read, and a missing field becomes "" through value(). The
        // reply reuses the request's tag names with other meanings, so t2 here is the sale amount,
        // not toDate.
        CashSummaryDetailsResponseData data = new CashSummaryDetailsResponseData();
        data.setCashSaleAmount(value("t2"));
        data.setCashSaleCount(value("t3"));
        data.setVoidSaleAmount(value("t4"));
        data.setTotalAmount(value("t6"));
        return data;
    }
}
