/*
 * Stacks a full-size SideBar and a centred hint label in one frame. It registers itself as the
 * bar's listener, so each touch report first shows or hides the label and then goes on to the
 * outside listener, if one is set.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A SideBar with a hint: while a letter is chosen it is shown large beside the bar, and the
 * choice is passed on to the listener.
 */
public class HintSideBar extends FrameLayout implements SideBar.OnChooseLetterChangedListener {

    /**
     * Added after the bar, so the frame draws it on top of the bar's letters.
     */
    private final TextView hint;
    private SideBar.OnChooseLetterChangedListener listener;

    public HintSideBar(Context context) {
        this(context, null);
    }

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        SideBar sideBar = new SideBar(context);
        // Must point at this view, or the hint would never react to touches on the bar.
        sideBar.setOnChooseLetterChangedListener(this);
        addView(sideBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(Color.parseColor("#991E88E5"));
        hint.setGravity(Gravity.CENTER);
        // Hidden until the first letter is chosen, so no empty box shows at rest.
        hint.setVisibility(View.GONE);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnChooseLetterChangedListener(SideBar.OnChooseLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the hint first, so an outside listener that reads the screen already sees the new
     * letter.
     */
    @Override
    public void onChooseLetter(String letter) {
        hint.setText(letter);
        hint.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onChooseLetter(letter);
        }
    }

    @Override
    public void onNoChooseLetter() {
        // Hides the hint whether or not an outside listener was ever set.
        hint.setVisibility(View.GONE);
        if (listener != null) {
            listener.onNoChooseLetter();
        }
    }
}
