/*
 * Counts down the welcome screen's skip timer, showing the seconds left on each tick and going to
 * the main screen with no delay when time runs out.
 */
package app.ad.listener;

import android.os.CountDownTimer;
import android.widget.FrameLayout;

import com.dratevex.qrcode.activity.WelcomeActivity;

public class WelcomeCountdownTimer extends CountDownTimer {

    public final WelcomeActivity activity;

    public WelcomeCountdownTimer(WelcomeActivity welcomeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = welcomeActivity;
    }

    @Override
    public void onFinish() {
        activity.jumpToMainDelayed(0L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds to the nearest second, so 4600 ms left shows 5 and 4400 ms shows 4.
        activity.lastAdTime = Math.round((float) millisUntilFinished / 1000);
        activity.binding.skipText.setText("" + activity.lastAdTime);

        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.binding.skipLayout.getLayoutParams();
        // The skip layout is set to wrap its content on every tick, so its size follows the number
        // shown.
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        activity.binding.skipLayout.setLayoutParams(layoutParams);
    }
}
