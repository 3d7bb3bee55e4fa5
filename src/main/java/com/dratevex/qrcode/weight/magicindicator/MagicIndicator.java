/*
 * Hosts at most one CommonNavigator, added as its only child and filling the frame, and relays the
 * pager's three page callbacks to it. The pager listener must call these methods. While no
 * navigator is set, every callback is dropped, and a navigator set later starts from its own
 * selected index.
 */
package com.dratevex.qrcode.weight.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dratevex.qrcode.weight.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Tab indicator frame: shows one navigator and hands it the pager's page events.
 */
public class MagicIndicator extends FrameLayout {

    public CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown navigator with this one (null shows none).
     */
    public void setNavigator(CommonNavigator navigator) {
        // Setting the navigator it already shows returns here, so that navigator stays attached
        // untouched.
        if (this.navigator == navigator) {
            return;
        }
        // Removes every child of this frame, not only the previous navigator.
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Passed through unchanged. The navigator decides what scrolling means for the titles and the
     * indicator.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}
