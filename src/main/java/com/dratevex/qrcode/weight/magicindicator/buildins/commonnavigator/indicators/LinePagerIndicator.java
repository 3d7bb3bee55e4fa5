/*
 * Draws a filled rounded bar near the bottom of the view that follows a pager. The host first
 * passes in the title and content rectangles through onTitlesLaidOut. Each onPageScrolled call
 * then picks the current and next page's rectangles, moves the bar's left and right edges between
 * them through two separate interpolators, blends the paint colour between the two pages' colours
 * and invalidates, so onDraw paints the shared lineRect with the shared paint. The mode field
 * decides which rectangle list is used, and the selection and scroll-state callbacks do nothing.
 */
package com.dratevex.qrcode.weight.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.qrcode.core.widget.indicator.navigator.common.base.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded line along the bottom under the current title. While the pager scrolls, its two ends
 * travel to the next title, each on its own interpolator, and its colour blends into the next one.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line is as wide as the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;

    /**
     * Read on every onPageScrolled call; any value other than MODE_WRAP_CONTENT falls back to
     * titleBounds.
     */
    public int mode = MODE_MATCH_EDGE;
    /**
     * Height of the bar in pixels; the constructor starts it at 3 dp.
     */
    public float lineHeight;
    /**
     * Pixels between the view's bottom edge and the bar's bottom edge.
     */
    public float yOffset;
    public float roundRadius;
    /**
     * Moves the left edge, while endInterpolator moves the right edge, so two different curves
     * make the bar stretch and then shrink as it travels.
     */
    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Stays null until setColors is called; while it is null or empty, scrolling leaves the paint
     * colour unchanged.
     */
    public List<Integer> colors;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until the first onPageScrolled call, so nothing visible is drawn before then.
     */
    public RectF lineRect = new RectF();
    /**
     * Empty lists by default, so a scroll that arrives before layout returns early instead of
     * indexing into nothing.
     */
    public List<Rect> titleBounds = new ArrayList<>();
    public List<Rect> contentBounds = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // Converts 3 dp to pixels; at a density of 2.0 this gives 6 px.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        // No invalidate here, because the new mode only affects the rectangles chosen at the next
        // scroll callback.
        this.mode = mode;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        // Only a redraw is needed: lineRect is unchanged and onDraw reads the radius on each draw.
        invalidate();
    }

    public void setStartInterpolator(Interpolator interpolator) {
        // A null interpolator falls back to linear, so onPageScrolled never calls getInterpolation
        // on null.
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    /**
     * Line colours by page, repeated when there are more pages than colours.
     */
    public void setColors(Integer... colors) {
        // Arrays.asList wraps the varargs array as a fixed-size list; a call with no arguments
        // gives an empty list and keeps the old paint colour.
        this.colors = Arrays.asList(colors);
        if (!this.colors.isEmpty()) {
            // Uses the first colour as the bar's colour before any scroll has happened.
            paint.setColor(this.colors.get(0));
        }
        invalidate();
    }

    @Override
    public void onTitlesLaidOut(List<Rect> titleBounds, List<Rect> contentBounds) {
        // Keeps the lists exactly as passed in; onPageScrolled reads them on each call.
        this.titleBounds = titleBounds;
        this.contentBounds = contentBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        List<Rect> bounds = mode == MODE_WRAP_CONTENT ? contentBounds : titleBounds;
        // Covers lists that were replaced with null or that hold no titles yet.
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        int last = bounds.size() - 1;
        // Clamps both indices into the list's range. With 3 titles and position 2, current and
        // next are both index 2, so on the last page the bar stays where it is.
        Rect current = bounds.get(Math.max(0, Math.min(position, last)));
        Rect next = bounds.get(Math.max(0, Math.min(position + 1, last)));
        if (colors != null && !colors.isEmpty()) {
            // The modulo cycles through the colours by page. With 2 colours and position 3, the
            // blend goes from index 1 to index 0.
            int from = colors.get(Math.abs(position) % colors.size());
            int to = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(blend(from, to, positionOffset));
        }
        // Example: with current.left 0, next.left 100 and an offset of 0.5 on a linear
        // interpolator, the left edge lands at 50.
        float left = current.left + (next.left - current.left) * startInterpolator.getInterpolation(positionOffset);
        float right = current.right + (next.right - current.right) * endInterpolator.getInterpolation(positionOffset);
        // The bar is placed against the view's current height, measured upward by yOffset.
        float bottom = getHeight() - yOffset;
        lineRect.set(left, bottom - lineHeight, right, bottom);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the same radius for both corner axes, so a radius of 0 draws square corners.
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    /**
     * The colour fraction of the way from one ARGB colour to another.
     */
    public static int blend(int from, int to, float fraction) {
        // Uses an unsigned shift so alpha comes out as 0 to 255 without sign extension; the other
        // channels are masked with 0xff after a signed shift instead.
        int a = channel(from >>> 24, to >>> 24, fraction);
        int r = channel((from >> 16) & 0xff, (to >> 16) & 0xff, fraction);
        int g = channel((from >> 8) & 0xff, (to >> 8) & 0xff, fraction);
        int b = channel(from & 0xff, to & 0xff, fraction);
        // Example: blending 0xFF000000 with 0xFFFFFFFF at 0.5 rounds each colour channel from
        // 127.5 up to 128, giving 0xFF808080.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(int from, int to, float fraction) {
        // Math.round on a float returns an int; with fractions between 0 and 1 the result stays
        // between the two channel values.
        return Math.round(from + (to - from) * fraction);
    }
}
