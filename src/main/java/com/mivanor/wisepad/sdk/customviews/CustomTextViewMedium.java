/*
 * TextView that applies SdkConfig's robotoMedium typeface whether it is inflated from a layout or
 * built in code.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.data.SdkConfig;

public class CustomTextViewMedium extends TextView {
    /**
     * Ready before each constructor body runs, so setTypeface can read robotoMedium from it.
     */
    SdkConfig fonts = SdkConfig.getInstance();

    public CustomTextViewMedium(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(fonts.robotoMedium);

    }

    public CustomTextViewMedium(Context context) {
        super(context);
        setTypeface(fonts.robotoMedium);
    }

}
