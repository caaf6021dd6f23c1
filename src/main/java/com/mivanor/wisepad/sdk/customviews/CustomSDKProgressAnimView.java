/*
 * Shows a three-step progress indicator that lights one step at a time. startProgress sets running
 * and starts a background thread that posts a message every 500 ms. animHandler is created during
 * construction, so it is bound to the thread that built the view; it recolours the steps on each
 * message and advances the shared step counter. stopProgress clears running, which ends the
 * thread's loop. The constructor binds the step views before any message can arrive.
 */
package com.mivanor.wisepad.sdk.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivanor.wisepad.sdk.R;

public class CustomSDKProgressAnimView extends LinearLayout {
    View stepOne, stepTwo, stepThree;
    /**
     * Written by startProgress and stopProgress, and read by AnimationThread as its loop
     * condition.
     */
    boolean running = false;
    /**
     * Index (0-2) of the step to highlight on the next tick. It is kept across stop and start, so
     * a restart resumes where the cycle left off.
     */
    int step = 0;

    public CustomSDKProgressAnimView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View animView = LayoutInflater.from(context).inflate(R.layout.ms_creditsale_progress_animatin, null, false);
        bindSteps(animView);

        this.addView(animView);
    }

    public void stopProgress() {
        running = false;
    }

    private void bindSteps(View animView) {
        stepOne = animView.findViewById(R.id.prog_step1);
        stepTwo = animView.findViewById(R.id.prog_step2);
        stepThree = animView.findViewById(R.id.prog_step3);
    }

    public void startProgress() {
        running = true;
        AnimationThread animationThread = new AnimationThread();
        animationThread.start();

    }

    // highlights one of the three steps per tick, cycling 0 -> 1 -> 2 -> 0
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (step) {
                case 0:
                    stepOne.setBackgroundResource(R.drawable.ms_roundcircleblue);
                    stepTwo.setBackgroundResource(R.drawable.ms_roundcirclelightgrey);
                    stepThree.setBackgroundResource(R.drawable.ms_roundcirclelightgrey);
                    break;

                case 1:
                    stepOne.setBackgroundResource(R.drawable.ms_roundcirclelightgrey);
                    stepTwo.setBackgroundResource(R.drawable.ms_roundcircleblue);
                    stepThree.setBackgroundResource(R.drawable.ms_roundcirclelightgrey);
                    break;

                case 2:
                    stepOne.setBackgroundResource(R.drawable.ms_roundcirclelightgrey);
                    stepTwo.setBackgroundResource(R.drawable.ms_roundcirclelightgrey);
                    stepThree.setBackgroundResource(R.drawable.ms_roundcircleblue);
                    break;
            }

            if (step != 2) {
                step = step + 1;
            } else {
                step = 0;
            }


        }
    };


    private class AnimationThread extends Thread {
        public AnimationThread() {

        }

        @Override
        public void run() {
            try {
                while (running) {
                    // Sleeps before posting, so the first highlight appears 500 ms after start. If
                    // stopProgress runs during the sleep, one more tick is still posted.
                    Thread.sleep(500);
                    animHandler.sendEmptyMessage(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
