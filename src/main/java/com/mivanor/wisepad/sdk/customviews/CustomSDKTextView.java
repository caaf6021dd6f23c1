/*
 * TextView that sets SdkConfig's robotoLight typeface in both its layout-inflation and code
 * constructors.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.data.SdkConfig;

public class CustomSDKTextView extends TextView {
    /**
     * Set after super() returns but before each constructor body, so the robotoLight lookup sees
     * the shared instance.
     */
    SdkConfig fonts = SdkConfig.getInstance();

    public CustomSDKTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(fonts.robotoLight);

    }

    public CustomSDKTextView(Context context) {
        super(context);
        setTypeface(fonts.robotoLight);
    }

}
