package com.nornetor.ivepos;

/** KOT printer slot 2, as {@link Connect_KOT1}. */
public class Connect_KOT2 extends Connect_KOT1 {

    @Override
    String slotTable() {
        // Its suffix gives the title KOT printer 2.
        return "IPConn_KOT2";
    }

    @Override
    Class<?> searchScreen() {
        return SearchIPActivity_KOT2.class;
    }
}
