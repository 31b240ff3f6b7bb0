/* Stand-in for XLHRatingBar (com.example.xlhratingbar_lib), which no registry serves: only the members this app calls. */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of countNum stars of which the first countSelected are filled. Tapping star i selects
 * i + 1 stars and reports the new count to the listener.
 */
public class XLHRatingBar extends LinearLayout {

    private static final int DEFAULT_COUNT_NUM = 5;
    private static final int STAR_COLOR = 0xFFFFB400;

    private int countNum = DEFAULT_COUNT_NUM;
    private int countSelected;
    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildStars();
    }

    public void setCountNum(int countNum) {
        this.countNum = Math.max(countNum, 0);
        countSelected = Math.min(countSelected, this.countNum);
        buildStars();
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = Math.max(0, Math.min(countSelected, countNum));
        showSelection();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < countNum; i++) {
            TextView star = new TextView(getContext());
            star.setGravity(Gravity.CENTER);
            star.setTextColor(STAR_COLOR);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            final int index = i;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(index + 1);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onChange(countSelected);
                    }
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        showSelection();
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < countSelected ? "\u2605" : "\u2606");
        }
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }
}
