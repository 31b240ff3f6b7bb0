/*
 * Draws a square dial gauge for a 0–100 value held in currentTemp: a 240° scale of ticks and
 * labels, a rotating two-tone pointer, a percentage readout and an outer red-yellow-green arc.
 * onMeasure makes the view square, onDraw moves the origin to the center, and drawComponents
 * paints the layers in a fixed order, so later layers cover earlier ones. drawTicks must run first
 * because it sets tickRadius, which drawPointer and drawTemperatureText read to size the needle
 * and place the text. Of the public setters, only setCurrentTemp changes the drawing; it accepts 0
 * to 100 and schedules a redraw.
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

public class ChargingView extends View {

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

    /**
     * Side of the square view in pixels, set in onMeasure; radius and tickRadius are both derived
     * from it.
     */
    private int size;
    /**
     * Arc radius, recomputed on every drawProgressArc call as size/2 minus 10dp.
     */
    private int radius;
    /**
     * Outer end of the ticks, set by drawTicks on every draw; it is 0 until drawTicks first runs,
     * so anything that reads it must draw after that.
     */
    private int tickRadius;

    /**
     * 240° divided by this gives 2.4° per unit, which matches the 2.4 factor in drawPointer.
     */
    private int maxProgress = 100;

    /**
     * Field initializers run after the View constructor returns, so getResources already works
     * here.
     */
    private int longTickLength = dipToPx(20);
    private int shortTickLength = dipToPx(10);

    // ring width
    private float progressWidth;

    /**
     * Diameter of the pointer's base circle; its integer halves bound the pointer shapes.
     */
    private int pointerWidth2 = dipToPx(17);
    private String tickLabel;

    /**
     * Drives the pointer angle, the readout and the color of the upper-half ticks; setCurrentTemp
     * keeps it within 0 to 100.
     */
    private float currentTemp;

    private String tempText;
    private float tempTextSize;

    public ChargingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index: 0 is the ring width with a 3 px default, 1 the text (null
        // when absent) and 2 the text size with a 15sp default. recycle must come after the last
        // read.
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
        // The smaller side wins so the gauge fits in a square; for example, 1080 x 600 gives 600 x
        // 600.
        size = Math.min(widthSize, heightSize);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // After this, every draw method works in coordinates centered on the view, with negative y
        // pointing up.
        canvas.translate(size / 2, size / 2);

        drawComponents(canvas);
    }

    private void drawComponents(Canvas canvas) {
        // drawTicks sets tickRadius, so it must stay ahead of drawPointer and drawTemperatureText;
        // the arc is drawn last and lies on top.
        drawTicks(canvas);
        drawPointer(canvas);
        drawTemperatureText(canvas);
        drawProgressArc(canvas);
    }

    private void drawTemperatureText(Canvas canvas) {
        canvas.save();

        // Measures with the size left on textPaint by drawTicks (15sp) and only then sets the same
        // size again.
        float tempTxtWidth = textPaint.measureText( "soc");
        textPaint.setTextSize(spToPx(15));
        // Positive y is below center: "soc" sits at half the tick radius plus 20dp, and the value
        // sits at the tick radius; each line is centered on x = 0.
        canvas.drawText("soc", - tempTxtWidth / 2, tickRadius / 2 + dipToPx(20), textPaint );

        // Float concatenation shows at least one decimal: 42.5f gives "42.5 %" and 40f gives "40.0
        // %".
        String tempLevelText = currentTemp + " %";
        textPaint.setTextSize(spToPx(15));
        canvas.drawText(tempLevelText, -textPaint.measureText(tempLevelText) / 2, tickRadius, textPaint);
        canvas.restore();
    }

    private void drawPointer(Canvas canvas) {
        RectF ovalRect = new RectF(-pointerWidth2 / 2, -pointerWidth2 / 2, pointerWidth2 / 2, pointerWidth2 / 2);

        canvas.save();

        // The needle is built pointing straight down. Turning it 60° clockwise puts value 0 at the
        // lower left, and 2.4° per unit sweeps 240° to 100 at the lower right; for example, 50
        // gives 180° and points straight up.
        canvas.rotate(60, 0, 0);
        // 2.4 * 100 = 240
        canvas.rotate(2.4f * currentTemp, 0, 0);

        Path leftTriangle = new Path();
        leftTriangle.moveTo(pointerWidth2 / 2, 0);

        leftTriangle.addArc(ovalRect, 0, 360);
        // The tip stops 20dp inside the inner end of the long ticks, which is 5dp short of the
        // label baselines.
        leftTriangle.lineTo(0, tickRadius - longTickLength - dipToPx(5) - dipToPx(15));
        leftTriangle.lineTo(-pointerWidth2 / 2, 0);
        leftTriangle.close();


        // This shape is drawn after leftTriangle, so its color covers the overlap and gives the
        // needle two tones.
        Path rightTriangle = new Path();
        rightTriangle.moveTo(-pointerWidth2 / 2, 0);
        rightTriangle.addArc(ovalRect, 0, -180);
        rightTriangle.lineTo(0, tickRadius - longTickLength - dipToPx(5) - dipToPx(15));
        rightTriangle.lineTo(0, pointerWidth2 / 2);
        rightTriangle.close();

        Path whiteCircle = new Path();
        // The hub has a radius of a quarter of the pointer width and is drawn last, over both
        // shapes.
        whiteCircle.addCircle(0, 0, pointerWidth2 / 4, Path.Direction.CW);

        canvas.drawPath(leftTriangle, leftPointerPaint);
        canvas.drawPath(rightTriangle, rightPointerPaint);
        canvas.drawPath(whiteCircle, centerPaint);
        canvas.restore();
    }

    private void drawProgressArc(Canvas canvas) {
        // The 10dp inset keeps the 3dp stroke inside the view bounds.
        radius = size / 2 - dipToPx(10);

        canvas.save();
        RectF rect = new RectF(-radius, -radius, radius, radius);

        // The gradient runs along the chord joining the arc's two ends (cos 45° ≈ 0.707), red on
        // the left and green on the right. Color depends only on x, and MIRROR reflects it beyond
        // the chord.
        Shader shader = new LinearGradient((float)(-radius * 0.707), radius * 0.707f, radius * 0.707f, radius * 0.707f, gradientColors, null, Shader.TileMode.MIRROR);
        arcPaint.setShader(shader);

        // Angles run clockwise from 3 o'clock. The arc starts at 45° (lower right) and sweeps 270°
        // counterclockwise to 135° (lower left), leaving the bottom quarter open.
        canvas.drawArc(rect, 45, -270, false, arcPaint);
        canvas.restore();
    }

    private void drawTicks(Canvas canvas) {
        // Half the size minus 15dp and a quarter of 3dp, using integer division.
        tickRadius = size / 2 - (dipToPx(15) + dipToPx(3) / 4);

        canvas.save();

        float partAngle = 240f / maxProgress;

        // At 50 or above, the right half of the scale is drawn with redTickPaint. Below 50 it uses
        // tickPaint, which has no color set and so draws in Paint's default black.
        if (currentTemp >= 50) {
            // 画50~100
            for (int i = 0; i <= maxProgress / 2; i++) {
                if (i % 5 == 0) {
                    tickLabel = (50 + i) + "";
                    textPaint.setTextSize(spToPx(15));

                    float tickLabelWidth = textPaint.measureText(tickLabel);

                    // A long tick runs 20dp inward from tickRadius, and its label baseline sits
                    // 15dp further in.
                    canvas.drawLine(0, -tickRadius, 0, -tickRadius + longTickLength, redTickPaint);
                    canvas.drawText(tickLabel, -tickLabelWidth / 2, -tickRadius + longTickLength + dipToPx(15), textPaint);
                } else {
                    // Short ticks start 5dp inside tickRadius and are 10dp long.
                    canvas.drawLine(0, -tickRadius + dipToPx(5), 0, -tickRadius + dipToPx(5) + shortTickLength, redTickPaint);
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

                    canvas.drawLine(0, -tickRadius, 0, -tickRadius + longTickLength, tickPaint);
                    canvas.drawText(tickLabel, -tickLabelWidth / 2, -tickRadius + longTickLength + dipToPx(15), textPaint);
                } else {
                    canvas.drawLine(0, -tickRadius + dipToPx(5), 0, -tickRadius + dipToPx(5) + shortTickLength, tickPaint);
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

                canvas.drawLine(0, -tickRadius-5, 0, -tickRadius-5 + longTickLength, tickPaint);
                canvas.drawText(tickLabel, -tickLabelWidth / 2, -tickRadius + longTickLength + dipToPx(15), textPaint);
            } else {
                canvas.drawLine(0, -tickRadius + dipToPx(5), 0, -tickRadius + dipToPx(5) + shortTickLength, tickPaint);
            }
            canvas.rotate(-partAngle, 0, 0);
        }

        canvas.restore();
    }

    /**
     * Every paint is created once here; later draws change only textPaint's size and arcPaint's
     * shader.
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
        // Tick width is 5 raw pixels rather than dp, so ticks look thinner on denser screens.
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
        // Both pointer colors come from app color resources.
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
        // The cast truncates: 3dp at density 2.75 is 8.25 px and becomes 8.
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
        // Any mode other than EXACTLY, including wrap_content and AT_MOST, falls back to 300dp,
        // capped at the parent's limit under AT_MOST.
        if (mode != MeasureSpec.EXACTLY) {
            size = mode == MeasureSpec.AT_MOST ? Math.min(size, dipToPx(300)) : dipToPx(300);
        }
        return size;
    }

    public float getCurrentTemp() {
        return currentTemp;
    }

    /**
     * Out-of-range values are ignored and the previous value stays. postInvalidate can be called
     * from any thread, and the redraw runs later on the UI thread.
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
        // Only stores the value; no redraw is requested.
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
