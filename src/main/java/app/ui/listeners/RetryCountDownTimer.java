/*
 * Counts down millisInFuture in one-second ticks that do nothing, then enables
 * NoConnectionActivity's retry button. Cancelling the timer before then skips that.
 */
package app.ui.listeners;

import android.os.CountDownTimer;

import com.zalvotix.app.ui.NoConnectionActivity;

/** Keeps NoConnectionActivity's retry button disabled for a cool-down. */
public final class RetryCountDownTimer extends CountDownTimer {

    private final NoConnectionActivity activity;

    public RetryCountDownTimer(NoConnectionActivity activity, long millisInFuture) {
        // The 1000 ms interval makes onTick fire once per second.
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.retryButton.setEnabled(true);
    }
}
