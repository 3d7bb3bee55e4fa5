// Stand-in for the GDT ads SDK's complaint listener.
package com.qq.e.comm.listeners;

/**
 * Told when the user's complaint about an ad was accepted.
 */
public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
