/*
 * Lays out one title view per adapter position in a horizontal row of equal shares, with the
 * adapter's indicator drawn beneath them. setAdapter builds the views and selects selectedIndex.
 * Each layout pass measures title and text bounds and gives them to the indicator. Page callbacks
 * move the selection and the indicator. selectedIndex and scrollState are shared by these paths:
 * when the pager is idle, the indicator is snapped to selectedIndex with zero offset. While
 * dragging or settling, it follows onPageScrolled only.
 */
package com.dratevex.qrcode.weight.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.qrcode.core.widget.indicator.navigator.common.base.IPagerIndicator;
import app.qrcode.core.widget.indicator.navigator.common.base.IPagerTitleView;
import app.qrcode.core.widget.indicator.navigator.common.base.NavigatorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator that shares its width evenly among the adapter's titles, in one row, and lays the
 * adapter's indicator under them. Page events decide which title is selected and where the
 * indicator stands.
 */
public class CommonNavigator extends FrameLayout {

    /**
     * Source of the indicator and the title views. It is stored even when null, which leaves the
     * navigator empty.
     */
    public NavigatorAdapter adapter;
    public LinearLayout titleContainer;
    public IPagerIndicator indicator;
    /**
     * Every title the adapter returned, in position order, including null ones. Index i here is
     * page i.
     */
    public List<IPagerTitleView> titles = new ArrayList<>();
    /**
     * Kept across setAdapter calls. It is reset to 0 only when the new adapter has too few titles.
     */
    public int selectedIndex;
    /**
     * Last state reported by the pager. Layout and selection only snap the indicator while this is
     * idle.
     */
    public int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Builds the title row and the indicator from the adapter.
     */
    public void setAdapter(NavigatorAdapter adapter) {
        // Tears everything down before rebuilding, so calling this again replaces the old titles
        // and indicator.
        this.adapter = adapter;
        removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        // An indicator that is not a View still receives every callback but is never added to the
        // tree.
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            // added first, so it is drawn beneath the titles
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Each title gets width 0 and weight 1, so N titles share the row equally. For example,
        // three titles in a 900 px row get 300 px each.
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                titleContainer.addView((View) title,
                        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
        }
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // For example, selectedIndex 4 with a new three-title adapter becomes 0, while
        // selectedIndex 2 is kept.
        if (selectedIndex >= titles.size()) {
            selectedIndex = 0;
        }
        // Marks the titles before the first layout, so they show the right state as soon as they
        // appear.
        selectTitle(selectedIndex);
        // Forces a layout pass so that onLayout hands the new bounds to the indicator.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Lets FrameLayout place the children first. The bounds below are read from that
        // placement.
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null || titleContainer == null) {
            return;
        }
        List<Rect> titleBounds = new ArrayList<>();
        List<Rect> contentBounds = new ArrayList<>();
        // Child coordinates are relative to the title row, so the row's own left and top are added
        // to turn them into navigator coordinates.
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            Rect bounds = new Rect(titleContainer.getLeft() + view.getLeft(), titleContainer.getTop() + view.getTop(),
                    titleContainer.getLeft() + view.getRight(), titleContainer.getTop() + view.getBottom());
            titleBounds.add(bounds);
            Rect content = new Rect(bounds);
            // Non-TextView titles keep their whole bounds as content bounds.
            if (view instanceof TextView) {
                // the text is centred in the title, as wide as it measures (at most the inner width)
                TextView textView = (TextView) view;
                int inner = bounds.width() - view.getPaddingLeft() - view.getPaddingRight();
                // The text is measured as a single line. Example: a 300 px title with 20 px
                // padding on each side has an inner width of 260. A text measuring 100 gives
                // content from left+100 to left+200, while one measuring 400 is clamped to 260,
                // giving left+20 to left+280.
                int textWidth = Math.min(inner, (int) textView.getPaint().measureText(textView.getText().toString()));
                int centre = bounds.left + view.getPaddingLeft() + inner / 2;
                content.left = centre - textWidth / 2;
                content.right = content.left + textWidth;
            }
            contentBounds.add(content);
        }
        // Called on every layout pass, so the indicator always holds the current geometry.
        indicator.onTitlesLaidOut(titleBounds, contentBounds);
        // Only when idle is the indicator snapped to the selected page. During a drag it is left
        // to the pager's scroll callbacks.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
    }

    /**
     * The selection is not changed here. Only onPageSelected moves it.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // Runs even without an indicator, so the titles always follow the selected page.
        selectTitle(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
            // a jump without scrolling moves the indicator straight to the page
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                // While a scroll is in progress, the indicator is left to onPageScrolled so the
                // two do not fight.
                indicator.onPageScrolled(position, 0f, 0);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Stored before forwarding, so that onLayout and onPageSelected see the current state.
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // On settling, the indicator snaps to selectedIndex with zero offset, dropping any
                // fractional final offset.
                indicator.onPageScrolled(selectedIndex, 0f, 0);
            }
        }
    }

    /**
     * Marks title index as selected and every other one as not.
     */
    public void selectTitle(int index) {
        // Stored even when out of range. Then no title matches, and all are deselected. For
        // example, index 5 with three titles deselects all three.
        selectedIndex = index;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            // Null titles are skipped. The count passed on still includes them.
            if (title == null) {
                continue;
            }
            if (i == index) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }
}
