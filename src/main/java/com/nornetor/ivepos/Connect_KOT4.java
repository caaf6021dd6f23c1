package com.nornetor.ivepos;

/** KOT printer slot 4, as {@link Connect_KOT1}. */
public class Connect_KOT4 extends Connect_KOT1 {

    @Override
    String slotTable() {
        // Its suffix gives the title KOT printer 4.
        return "IPConn_KOT4";
    }

    @Override
    Class<?> searchScreen() {
        return SearchIPActivity_KOT4.class;
    }
}
