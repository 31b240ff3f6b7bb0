/*
 * Draws a square dial for a 0–100 value held in currentTemp and marks progress on the scale: each
 * of the 101 ticks is green up to that value and gray beyond it. A rotating pointer, a two-line
 * readout and an outer red-yellow-green arc complete the face. onMeasure keeps the view square,
 * onDraw centers the origin, and drawComponents paints labels, pointer, text, arc and ticks in
 * that order. drawLabels runs first because it sets tickRadius, which the later steps read.
 * setCurrentTemp accepts 0 to 100 and schedules a redraw.
 */
package com.drarotra.passenger.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.drarotra.passenger.R;

public class TemperatureView extends View {

    // 标准方案, 符合美观
    public static final int[] gradientColors = new int[] {0XFFFF0000, 0XFFFFFF00, 0XFF00FF00};


    private Paint arcPaint;
    private Paint tickPaint;
    private Paint redTickPaint;
    private Paint textPaint;
    private Paint boldTextPaint;

    private Paint grayPaint;

    private Paint leftPointerPaint;
    private Paint rightPointerPaint;
    private Paint centerPaint;

    private int size;
    private int radius;
    /**
     * Set by drawLabels on every draw, then read by drawPointer, drawTemperatureText and
     * drawTicks; it stays 0 until the first draw.
     */
    private int tickRadius;

    /**
     * Also the index of the last tick, since the tick loop runs from 0 to 100 inclusive.
     */
    private int maxProgress = 100;

    /**
     * Used here only to place the labels and to shorten the pointer.
     */
    private int longTickLength = dipToPx(20);

    // ring width
    private float progressWidth;

    private int pointerWidth;
    private String tickLabel;

    private float currentTemp;

    private String tempText;
    private float tempTextSize;

    public TemperatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        dipToPx(10);
        // The pointer's base diameter is 17dp, converted with the current display density.
        pointerWidth = dipToPx(17);

        // Styled attributes are read by index: 0 is the ring width (3 px default), 1 the text, and
        // 2 the text size (15sp default); recycle must follow the reads.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.temperatureProgress);
        progressWidth = attributes.getDimension(0, 3);
        tempText = attributes.getString(1);
        tempTextSize = attributes.getDimension(2, spToPx(15));
        attributes.recycle();

        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureSpecToSize(widthMeasureSpec);
        int heightSize = measureSpecToSize(heightMeasureSpec);
        // Both sides take the smaller measured value; for example, 800 x 500 becomes 500 x 500.
        size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw coordinates are from here on relative to the view center, with positive y downward.
        canvas.translate(size / 2, size / 2);

        drawComponents(canvas);
    }

    private void drawComponents(Canvas canvas) {
        // drawLabels must stay first because it sets tickRadius; the ticks come last and lie over
        // the arc.
        drawLabels(canvas);
        drawPointer(canvas);
        drawTemperatureText(canvas);
        drawProgressArc(canvas);
        drawTicks(canvas);
    }

    private void drawTemperatureText(Canvas canvas) {
        canvas.save();

        // This local label, not the tempText field, is what gets drawn.
        String tempText = "soc";

        float tempTxtWidth = textPaint.measureText(tempText);
        textPaint.setTextSize(spToPx(25));

        String tempLevelText = currentTemp + " %";
        textPaint.setTextSize(spToPx(25));
        // The width of the value text at 25sp sets one shared left edge: both lines start at minus
        // half that width plus 10dp, so "soc" lines up with the start of the value rather than
        // being centered.
        tempTxtWidth = textPaint.measureText(tempLevelText);
        canvas.drawText(tempText, -tempTxtWidth / 2 + dipToPx(10), tickRadius - dipToPx(60), textPaint );
        // Both lines sit below the center: "soc" at tickRadius minus 60dp, and the value 40dp
        // lower at tickRadius minus 20dp, shown as "42.5 %" for 42.5f.
        canvas.drawText(tempLevelText, -tempTxtWidth / 2 + dipToPx(10), tickRadius - dipToPx(20), textPaint);
        canvas.restore();
    }

    private void drawPointer(Canvas canvas) {
        RectF ovalRect = new RectF(-pointerWidth / 2, -pointerWidth / 2, pointerWidth / 2, pointerWidth / 2);

        canvas.save();
        // The needle points straight down at first; 60° plus 2.4° per unit gives 60° at 0, 180°
        // (straight up) at 50 and 300° at 100.
        canvas.rotate(60, 0, 0);
        // 2.4 * 100 = 240
        canvas.rotate(2.4f * currentTemp, 0, 0);

        Path leftTriangle = new Path();
        leftTriangle.moveTo(pointerWidth / 2, 0);

        leftTriangle.addArc(ovalRect, 0, 360);
        // The tip reaches tickRadius minus longTickLength minus 20dp, just inside the label ring.
        leftTriangle.lineTo(0, tickRadius - longTickLength - dipToPx(5) - dipToPx(15));
        leftTriangle.lineTo(-pointerWidth / 2, 0);
        leftTriangle.close();


        // This upper half-circle and the same tip are painted over the first shape in the second
        // pointer color.
        Path rightTriangle = new Path();
        rightTriangle.moveTo(-pointerWidth / 2, 0);
        rightTriangle.addArc(ovalRect, 0, -180);
        rightTriangle.lineTo(0, tickRadius - longTickLength - dipToPx(5) - dipToPx(15));
        rightTriangle.lineTo(0, pointerWidth / 2);
        rightTriangle.close();

        Path whiteCircle = new Path();
        // The hub is a quarter of the pointer width in radius, drawn last over both colored
        // shapes.
        whiteCircle.addCircle(0, 0, pointerWidth / 4, Path.Direction.CW);

        canvas.drawPath(leftTriangle, leftPointerPaint);
        canvas.drawPath(rightTriangle, rightPointerPaint);
        canvas.drawPath(whiteCircle, centerPaint);
        canvas.restore();
    }

    private void drawProgressArc(Canvas canvas) {
        // The 10dp inset leaves room for the 3dp arc stroke.
        radius = size / 2 - dipToPx(10);

        canvas.save();
        RectF rect = new RectF(-radius, -radius, radius, radius);

        // The gradient runs between the arc's end points (0.707 ≈ cos 45°) and varies only across
        // x, from red on the left to green on the right.
        Shader shader = new LinearGradient((float)(-radius * 0.707), radius * 0.707f, radius * 0.707f, radius * 0.707f, gradientColors, null, Shader.TileMode.MIRROR);
        arcPaint.setShader(shader);

        // The arc goes from 45° (lower right) counterclockwise 270° to 135° (lower left), leaving
        // a 90° opening at the bottom.
        canvas.drawArc(rect, 45, -270, false, arcPaint);
        canvas.restore();
    }

    private void drawTicks(Canvas canvas) {
        // Recomputes the same value drawLabels set earlier in this frame.
        tickRadius = size / 2 - (dipToPx(15) + dipToPx(3) / 4);

        canvas.save();

        float partAngle = 240f / maxProgress;

        // Tick i stands for value i; 101 ticks 2.4° apart cover 240°.
        for (int i = 0; i < maxProgress + 1; i++) {
            // 已达到的刻度显示绿色，其余灰色
            if (currentTemp >= i) {
                tickPaint.setColor(Color.GREEN);
            } else {
                tickPaint.setColor(Color.GRAY);
            }
            if (i % 5 == 0) {
                // Each line lies along the direction (−0.866, 0.5), 150° clockwise from 3 o'clock,
                // which is where value 0 sits; later rotations move it clockwise. Long ticks,
                // every fifth one, span from 5dp to 20dp inside tickRadius.
                canvas.drawLine((float)(-tickRadius + dipToPx(5)) * 0.866f, (float) (tickRadius - dipToPx(5)) * 0.5f,(float) (0 - tickRadius + dipToPx(20)) * 0.866f, (float) (tickRadius - dipToPx(20)) * 0.5f, tickPaint);
            } else {
                // Short ticks span from 10dp to 15dp inside tickRadius.
                canvas.drawLine((float)(-tickRadius + dipToPx(10)) * 0.866f, (float)(tickRadius - dipToPx(10)) * 0.5f,(float) (0 - tickRadius + dipToPx(15)) * 0.866f, (float) (tickRadius - dipToPx(15)) * 0.5f, tickPaint);
            }
            canvas.rotate(partAngle, 0, 0);
        }

        canvas.restore();
    }

    private void drawLabels(Canvas canvas) {
        // Sets tickRadius for this frame before any other step reads it.
        tickRadius = size / 2 - (dipToPx(15) + dipToPx(3) / 4);

        canvas.save();

        float partAngle = 240f / maxProgress;

        if (currentTemp >= 50) {
            // 画50~100
            for (int i = 0; i <= maxProgress / 2; i++) {
                if (i % 5 == 0) {
                    tickLabel = (50 + i) + "";
                    textPaint.setTextSize(spToPx(15));

                    float tickLabelWidth = textPaint.measureText(tickLabel);

                    // Only text is drawn here; the tick marks come from drawTicks.
                    canvas.drawText(tickLabel, -tickLabelWidth / 2, -tickRadius + longTickLength + dipToPx(15), textPaint);
                }
                canvas.rotate(partAngle, 0, 0);
            }
        } else {
            // 画50~100
            for (int i = 0; i <= maxProgress / 2; i++) {
                if (i % 5 == 0) {
                    tickLabel = (50 + i) + "";
                    textPaint.setTextSize(spToPx(15));

                    float tickLabelWidth = textPaint.measureText(tickLabel);

                    canvas.drawText(tickLabel, -tickLabelWidth / 2, -tickRadius + longTickLength + dipToPx(15), textPaint);
                }
                canvas.rotate(partAngle, 0, 0);
            }
        }

        // 旋转到开头
        canvas.rotate((float) ((-partAngle * maxProgress) / 2f - 2.33), 0, 0);

        // 画0~50
        for (int i = 0; i <= maxProgress / 2; i++) {
            if (i % 5 == 0) {
                tickLabel = (50 - i) + "";
                textPaint.setTextSize(spToPx(15));
                float tickLabelWidth = textPaint.measureText(tickLabel);

                canvas.drawText(tickLabel, -tickLabelWidth / 2, -tickRadius + longTickLength + dipToPx(15), textPaint);
            }
            canvas.rotate(-partAngle, 0, 0);
        }

        canvas.restore();
    }

    /**
     * Every paint is created once; later draws change only tickPaint's color, textPaint's size and
     * arcPaint's shader.
     */
    private void initPaints() {
        arcPaint = new Paint();
        tickPaint = new Paint();
        textPaint = new Paint();
        boldTextPaint = new Paint();
        grayPaint = new Paint();
        leftPointerPaint = new Paint();
        rightPointerPaint = new Paint();
        centerPaint = new Paint();
        redTickPaint = new Paint();

        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(dipToPx(3));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);

        tickPaint.setAntiAlias(true);
        // Tick width is 5 raw pixels, not converted from dp.
        tickPaint.setStrokeWidth(5);
        tickPaint.setStyle(Paint.Style.STROKE);

        redTickPaint.setAntiAlias(true);
        redTickPaint.setStrokeWidth(5);
        redTickPaint.setStyle(Paint.Style.STROKE);
        redTickPaint.setColor(0XFFFF0000);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0XFF000000);

        boldTextPaint.setAntiAlias(true);
        boldTextPaint.setStyle(Paint.Style.FILL);
        boldTextPaint.setColor(0XFF000000);
        boldTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(Color.GRAY);

        leftPointerPaint.setAntiAlias(true);
        leftPointerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        leftPointerPaint.setColor(getResources().getColor(R.color.leftPointer));

        rightPointerPaint.setAntiAlias(true);
        rightPointerPaint.setColor(getResources().getColor(R.color.rightPointer));
        rightPointerPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        centerPaint.setAntiAlias(true);
        // 左右三角形中心点
        centerPaint.setColor(Color.GRAY);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setDither(true);
    }

    /**
     * dp 2 px
     */
    private int dipToPx(int dip) {
        // Truncates toward zero; for example, 10dp at density 1.5 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * sp 2 px
     */
    private int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int measureSpecToSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            // EXACTLY keeps the parent's size, AT_MOST takes the smaller of the limit and 300dp,
            // and any other mode takes 300dp.
            size = mode == MeasureSpec.AT_MOST ? Math.min(size, dipToPx(300)) : dipToPx(300);
        }
        return size;
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    /**
     * Out-of-range values leave the previous value in place; postInvalidate may be called off the
     * UI thread.
     */
    public void setCurrentTemp(float currentTemp) {
        if (currentTemp < 0 || currentTemp > 100) {
            return;
        }
        this.currentTemp = currentTemp;
        postInvalidate();
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public void setProgressWidth(float progressWidth) {
        // Stores the value only; no redraw follows.
        this.progressWidth = progressWidth;
    }

    public String getTempText() {
        return tempText;
    }

    public void setTempText(String tempText) {
        this.tempText = tempText;
    }

    public float getTempTextSize() {
        return tempTextSize;
    }

    public void setTempTextSize(float tempTextSize) {
        this.tempTextSize = tempTextSize;
    }
}
