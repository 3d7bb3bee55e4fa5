/*
 * Negative-feedback listener whose single callback does nothing; the MainActivity argument is not
 * stored.
 */
package app.ad.listener;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.dratevex.qrcode.activity.MainActivity;

public class FeedbackListener implements NegativeFeedbackListener {

    public FeedbackListener(MainActivity mainActivity) {
    }

    @Override
    public void onComplainSuccess() {

    }
}
