/*
 * Passes each ViewPager page event unchanged to one MagicIndicator: scroll progress, selection and
 * scroll state. The indicator then follows the pager without holding the pager itself.
 */
package app.qrcode.core.widget.indicator;

import androidx.viewpager.widget.ViewPager;

import com.dratevex.qrcode.weight.magicindicator.MagicIndicator;

/**
 * Keeps a MagicIndicator in step with a ViewPager by handing it every page event.
 */
public final class MagicIndicatorPageListener implements ViewPager.OnPageChangeListener {

    public final MagicIndicator indicator;

    public MagicIndicatorPageListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset goes from 0 toward 1 while the pager moves from page position to position
        // + 1, and the indicator receives it as given.
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
