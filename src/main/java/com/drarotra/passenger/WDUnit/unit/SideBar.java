/*
 * Draws the LETTERS table as equal rows and maps each touch's y position to a row index. chosen
 * links the two: onTouchEvent sets it, and onDraw paints that row in the accent colour. A listener
 * hears about a row only when the finger enters it, and hears onNoChooseLetter on lift or cancel.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of letters ("全部" and A to Z): touching or sliding over it reports the letter under the
 * finger; lifting the finger reports that no letter is chosen.
 */
public class SideBar extends View {

    public interface OnChooseLetterChangedListener {
        void onChooseLetter(String letter);

        void onNoChooseLetter();
    }

    static final String[] LETTERS = {"全部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnChooseLetterChangedListener listener;
    /**
     * -1 means no row; otherwise an index into LETTERS. It drives the highlight and stops the same
     * row being reported twice in a row.
     */
    private int chosen = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnChooseLetterChangedListener(OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a height of 540 px and 27 entries each row is 20 px, and row i's baseline sits at
        // 20*(i+1)-5, three quarters of the way down the row.
        float rowHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#1E88E5") : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        // A y of 45 on a height of 540 gives 45/540*27 = 2.25, cut to 2, which is "B". The cast
        // truncates toward zero, so a finger up to one row above the top still maps to index 0. An
        // unmeasured view gives -1, so nothing is chosen.
        int index = height <= 0 ? -1 : (int) (event.getY() / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (listener != null) {
                    listener.onNoChooseLetter();
                }
                break;
            default:
                // Out-of-range rows, from a finger below the bar or a zero height, are ignored,
                // and so are moves inside the row already chosen.
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onChooseLetter(LETTERS[index]);
                    }
                }
                break;
        }
        // Redraws on every event so the highlight follows chosen, including its reset on lift.
        invalidate();
        // Claims every event, so the view keeps the move and up events of the gesture that began
        // here.
        return true;
    }
}
