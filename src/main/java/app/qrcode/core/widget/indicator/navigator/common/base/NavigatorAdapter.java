package app.qrcode.core.widget.indicator.navigator.common.base;

import android.content.Context;

/**
 * Supplies a navigator with its titles and its indicator.
 */
public abstract class NavigatorAdapter {

    public abstract int getCount();

    /**
     * The title of page index; it must be a View.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator under the titles; it must be a View, or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
