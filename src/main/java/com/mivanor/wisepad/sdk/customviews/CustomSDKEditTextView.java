/*
 * EditText that sets SdkConfig's robotoRegular typeface in both its layout-inflation and code
 * constructors.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mivanor.wisepad.sdk.data.SdkConfig;

public class CustomSDKEditTextView extends EditText {

    /**
     * Initialised after super() returns and before each constructor body runs, so setTypeface
     * never reads it unset.
     */
    SdkConfig fonts = SdkConfig.getInstance();

    public CustomSDKEditTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(fonts.robotoRegular);

    }

    public CustomSDKEditTextView(Context context) {
        super(context);
        setTypeface(fonts.robotoRegular);
    }

}
