/*
 * Draws a white stroked ring with a light-blue 30-degree arc that steps around it like a spinner.
 * Each onDraw paints both shapes, advances progressStep through 1 to 12 and back to 1, and
 * schedules the next frame 100 ms later, so the arc moves 30 degrees per frame and finishes a lap
 * every 12 frames. onMeasure sets the radius and arcRect that onDraw reads, so drawing depends on
 * measurement having run first.
 */
package com.brirevel.retrofit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RotationRoundView extends View {
    private Paint whitePaint, arcPaint;
    private int radius;
    private float startAngle;
    private float sweepAngle;
    private RectF arcRect;
    private int progressStep = 1;

    public RotationRoundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        sweepAngle = 30;
        startAngle = 0;

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeWidth(5);
        whitePaint.setAntiAlias(false);

        arcPaint = new Paint();
        arcPaint.setColor(Color.parseColor("#87CEEB"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(5);
        arcPaint.setAntiAlias(false);
    }

    private int measureDimension(int measureSpec) {
        int result = 0;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        //模式
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            //如果布局文件是wrap_content,最终返回300*300
            result = 300;
            // Reporting the 300 fallback as EXACTLY makes the parent receive a fixed size instead
            // of an at-most or unspecified bound.
            mode = MeasureSpec.EXACTLY;
        }
        // Both dimensions pass through here, width first, so height's values win: an exact 200
        // wide by 400 high view gives radius 200 and an arc box from 5 to 395.
        radius = result / 2;
        // The 5 px inset equals the stroke width, so the outer half of the stroke stays inside the
        // view.
        arcRect = new RectF(5, 5, result - 5, result - 5);
        //结果集
        return MeasureSpec.makeMeasureSpec(result, mode);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(radius, radius, radius - 5, whitePaint);

        // The offset is progressStep * 30, so step 1 starts at 30 degrees and step 12 at 360,
        // which is the same as 0.
        canvas.drawArc(arcRect, startAngle + progressStep * 30, sweepAngle, false, arcPaint);
        if (progressStep == 12) {
            progressStep = 1;
        } else {
            progressStep += 1;
        }
        postInvalidateDelayed(100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureDimension(widthMeasureSpec);
        int measuredHeight = measureDimension(heightMeasureSpec);
        // These are the rewritten specs, so super.onMeasure takes the exact or fallback size from
        // them.
        super.onMeasure(measuredWidth, measuredHeight);
    }
}
