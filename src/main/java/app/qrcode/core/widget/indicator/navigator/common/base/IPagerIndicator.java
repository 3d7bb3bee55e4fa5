package app.qrcode.core.widget.indicator.navigator.common.base;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark a navigator draws under its titles; it follows the pager's scrolling.
 */
public interface IPagerIndicator {

    /**
     * Where the titles are, in the navigator's coordinates: each title's whole bounds and the
     * bounds of its content (the text), both in page order.
     */
    void onTitlesLaidOut(List<Rect> titleBounds, List<Rect> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
