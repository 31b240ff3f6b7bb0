/*
 * Draws a progress ring. setProgress clamps the value to 0..100 and asks for a redraw. onDraw
 * strokes a full grey circle, then a green arc of progress × 3.6 degrees running clockwise from
 * the top.
 */
package com.drarotra.source.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a progress out of 100: a grey track with the done part drawn over it.
 */
public class DonutProgress extends View {

    private static final int TRACK_COLOR = 0xFFE0E0E0;
    private static final int DONE_COLOR = 0xFF2CCA6E;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        // Example: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side. The ring is inset by a full stroke, so its
        // outer edge sits half a stroke inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        ring.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(TRACK_COLOR);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(DONE_COLOR);
        // -90 degrees is the top of the ring; progress 25 sweeps 90 degrees.
        canvas.drawArc(ring, -90, progress * 3.6f, false, paint);
    }
}
