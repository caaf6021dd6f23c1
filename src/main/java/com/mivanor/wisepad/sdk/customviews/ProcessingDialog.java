/*
 * A non-cancelable dialog showing a title, a message and the animated progress view. Both
 * constructors fix the style and make the window background transparent. onCreate runs on the
 * first show, inflates the layout and fills in the title and message. show starts the animation
 * once the dialog is up, and dismiss and hide stop it, so the animation thread's loop ends when
 * the dialog goes away.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.R;

public class ProcessingDialog extends Dialog {
    private CustomSDKProgressAnimView progressView;
    private TextView titleView;
    String title = "";
    String message;

    public ProcessingDialog(Context context, String titleText) {
        super(context, R.style.StyleCustomProgressDlg_white);
        this.title = titleText;
        // The message defaults to the processing string resource; the three-argument constructor
        // takes it from the caller instead.
        message=context.getResources().getString(R.string.processing);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
    public void setProcessingText(String message){
        // Needs the content view set in onCreate, so call this only after the dialog has been
        // shown.
        TextView messageView=(TextView)findViewById(R.id.progess_dlg_LBL_processing);
        messageView.setText(message);
    }

    @Override
    public void dismiss() {
        if (progressView != null)
            progressView.stopProgress();
        super.dismiss();
    }

    @Override
    public void hide() {
        if (progressView != null)
            progressView.stopProgress();
        super.hide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_dialog_processing);
        progressView = (CustomSDKProgressAnimView) findViewById(R.id.progess_dlg_CPA_processing);
        titleView = (TextView) findViewById(R.id.progess_dlg_TXT_title);
        TextView messageView=(TextView)findViewById(R.id.progess_dlg_LBL_processing);
        messageView.setText(message);
        titleView.setText(title);
        setCancelable(false);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, and onCreate assigns progressView. Starting
        // the animation before this would find progressView null.
        super.show();
        progressView.startProgress();
    }

    public ProcessingDialog(Context context, String title, String message) {
        super(context, R.style.StyleCustomProgressDlg_white);
        this.title = title;
        this.message = message;
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
}
