/*
 * A one-line, centred TextView, cut off with an ellipsis at the end, whose text colour follows a
 * selected flag. onSelected and onDeselected flip the flag and apply selectedColor or normalColor.
 * Each colour setter repaints only when the colour it sets matches the current state, so the
 * colours can be set in any order, before or after selection.
 */
package com.dratevex.qrcode.weight.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import app.qrcode.core.widget.indicator.navigator.common.base.IPagerTitleView;

/**
 * One-line centred tab title shown in the normal colour, or in the selected colour while its page
 * is the current one.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    public int normalColor;
    public int selectedColor;
    /**
     * Starts false, so the normal colour is the one a setter applies first.
     */
    public boolean selected;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels, rounded to the nearest pixel: at a density of 1.5 it computes
        // 15.5 and truncates to 15.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Stores the colour while selected without repainting, so the selected colour stays on
        // screen until onDeselected.
        if (!selected) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (selected) {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        // Reapplies the colour even if the view is already selected, so a colour stored earlier
        // without a repaint still shows.
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        setTextColor(normalColor);
    }
}
