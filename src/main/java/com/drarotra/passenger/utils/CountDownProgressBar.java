/*
 * Draws a countdown as a ring arc starting at 12 o'clock whose sweep is the share of time left,
 * with the remaining mm:ss in the middle. startCountDown sets total and left and starts a
 * CountDownTimer ticking each second. Every tick updates left and redraws, and onFinish sets left
 * to 0 before calling the listener. Detaching from the window cancels the timer.
 */
package com.drarotra.passenger.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * A ring that empties as a countdown runs, with the time left (mm:ss) in its middle.
 */
public class CountDownProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private CountDownTimer timer;
    private long total;
    /**
     * Milliseconds still to run; 0 after finish.
     */
    private long left;

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#3B93F7"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Counts down from millis; the listener hears when it reaches zero. */
    public void startCountDown(long millis, final OnCountDownFinishListener listener) {
        if (timer != null) {
            // Cancelling the old timer keeps two timers from writing left at once when a countdown
            // restarts.
            timer.cancel();
        }
        total = millis;
        left = millis;
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                left = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                left = 0;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
        invalidate();
    }

    /** The time left, as the ring shows it. */
    public String getTimeText() {
        // Rounds up to whole seconds, so 59001 ms shows 01:00 and only a true 0 shows 00:00.
        long seconds = (left + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the thick ring inside the view bounds.
        float inset = ringPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Example: 30000 ms left of 60000 gives a 180-degree arc; a total of 0, before any start,
        // draws nothing.
        float sweep = total == 0 ? 0 : 360f * left / total;
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
        // ascent is negative, so this offset puts the text's vertical centre on the view's centre
        // line.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(getTimeText(), getWidth() / 2f, y, textPaint);
    }
}
