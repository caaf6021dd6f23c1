package com.nornetor.ivepos;

/** The main page of a Retail account: hands on to BeveragesMenuFragment_Retail. */
public class MainActivity_Retail extends MainActivity {

    @Override
    String billingScreen() {
        // Fixed, so account_selection is not read for Retail.
        return "BeveragesMenuFragment_Retail";
    }
}
