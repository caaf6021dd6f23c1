/*
 * TextView that sets SdkConfig's robotoBold typeface from both the layout-inflation constructor
 * and the code constructor.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.data.SdkConfig;

public class CustomSDKBoldTextView extends TextView {
    /**
     * Initialised after super() returns but before each constructor body, so setTypeface already
     * sees it.
     */
    SdkConfig fonts = SdkConfig.getInstance();

    public CustomSDKBoldTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(fonts.robotoBold);

    }

    public CustomSDKBoldTextView(Context context) {
        super(context);
        setTypeface(fonts.robotoBold);
    }

}
