/*
 * Adds a clear mark to a text field: a grey square in the end (right) compound drawable slot. It
 * shows only while the field has focus and holds text, and focus changes and text changes each
 * work out again whether it shows. The touch handler tells the mark is showing by whether that
 * slot is set, and a finger lifted over the right padding then empties the field.
 */
package com.drarotra.passenger.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field with a clear mark at its end while it holds text and has focus; touching the mark
 * empties the field.
 */
public class MClearEditText extends AppCompatEditText {

    /**
     * One drawable is reused for every show. Its bounds are set once in the constructor, because
     * setCompoundDrawables draws only drawables that have bounds.
     */
    private final Drawable clearMark = new ColorDrawable(0xFFBDBDBD);

    public MClearEditText(Context context) {
        this(context, null);
    }

    public MClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // The mark's side is 80% of the text size, e.g. 40 px text gives a 32 px square.
        int size = (int) (getTextSize() * 0.8f);
        clearMark.setBounds(0, 0, size, size);
        setOnFocusChangeListener((view, hasFocus) -> showClearMark(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClearMark(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClearMark(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot, index 2.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The mark counts as touched when it is showing and the finger lifts inside the right
        // padding, which includes the drawable's width. Returning true consumes the event, so the
        // default touch handling is skipped.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
