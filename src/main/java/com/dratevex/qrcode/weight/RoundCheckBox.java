package com.dratevex.qrcode.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box drawn on a canvas: an empty ring when unchecked, a filled disc with a white tick
 * when checked. It does not take clicks itself; the row around it toggles it through setChecked.
 */
public class RoundCheckBox extends View {

    /** Ring colour of an unchecked box. */
    public int normalColor = 0xFFBBBBBB;
    /** Fill colour of a checked box. */
    public int checkedColor = 0xFFFB5F5C;
    public boolean checked;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path tick = new Path();

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float stroke = Math.max(2f, size / 12f);
        float radius = size / 2f - stroke / 2f;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            canvas.drawCircle(cx, cy, size / 2f, paint);
            // the tick: short stroke down to the bottom point, long stroke up to the right
            tick.reset();
            tick.moveTo(cx - size * 0.24f, cy);
            tick.lineTo(cx - size * 0.06f, cy + size * 0.18f);
            tick.lineTo(cx + size * 0.25f, cy - size * 0.16f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(normalColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
