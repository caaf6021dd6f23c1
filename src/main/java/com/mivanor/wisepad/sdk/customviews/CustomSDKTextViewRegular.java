/*
 * TextView that applies SdkConfig's robotoRegular typeface whether it is inflated from XML or
 * created in code.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.data.SdkConfig;

public class CustomSDKTextViewRegular extends TextView {
    /**
     * Assigned before each constructor body runs, so setTypeface reads robotoRegular from the
     * instance already fetched.
     */
    SdkConfig fonts=SdkConfig.getInstance();

    public CustomSDKTextViewRegular(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(fonts.robotoRegular);

    }

    public CustomSDKTextViewRegular(Context context) {
        super(context);
        setTypeface(fonts.robotoRegular);
    }
}
