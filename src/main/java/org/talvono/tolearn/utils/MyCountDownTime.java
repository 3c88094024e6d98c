package org.talvono.tolearn.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a send button: disabled with the seconds left, then enabled again with finishText.
 */
public class MyCountDownTime extends CountDownTimer {
    private final Button button;
    private final String finishText;

    public MyCountDownTime(long millisInFuture, long countDownInterval, Button button, String finishText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(finishText);
    }
}
