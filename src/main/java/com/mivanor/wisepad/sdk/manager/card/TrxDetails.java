package com.mivanor.wisepad.sdk.manager.card;

import com.mivanor.wisepad.sdk.data.TransactionDetailsResponseData;

import java.util.HashMap;

/** The transaction fields of a details reply: t2 invoice, t3 amount, t4 date, t5 voucher, t6 auth, t7 RRN, t8 stan, t9 last four digits, t10 notes. */
public class TrxDetails {
    /**
     * Returns the object it was given, typed as the caller's subclass.
     */
    public static <T extends TransactionDetailsResponseData> T fill(T data, HashMap<String, String> values) {
        data.setInvoiceNo(get(values, "t2"));
        data.setTrxAmount(get(values, "t3"));
        data.setTrxDate(get(values, "t4"));
        data.setVoucherNo(get(values, "t5"));
        data.setAuthNo(get(values, "t6"));
        data.setRRNo(get(values, "t7"));
        data.setStanNo(get(values, "t8"));
        data.setCardLastFourDigits(get(values, "t9"));
        data.setNotes(get(values, "t10"));
        return data;
    }

    static String get(HashMap<String, String> values, String tag) {
        String v = values.get(tag);
        // A missing tag yields "", so these setters never receive null from here.
        return v == null ? "" : v;
    }
}
