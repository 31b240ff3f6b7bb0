package com.drarotra.passenger.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides sideways to show the actions behind it. Its first child is the hidden
 * action area (e.g. a delete button) at the right edge, its second the row's content on top; a
 * swipe to the left opens it by the action area's width, a swipe to the right or
 * setStatus(Close, ...) closes it.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    private Status status = Status.Close;
    private float downX;

    public SwipeListLayout(Context context) {
        super(context);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status, boolean smooth) {
        this.status = status;
        if (getChildCount() < 2) {
            return;
        }
        View content = getChildAt(1);
        float x = status == Status.Open ? -getChildAt(0).getWidth() : 0;
        if (smooth) {
            content.animate().translationX(x).start();
        } else {
            content.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return Math.abs(event.getX() - downX) > 20;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setStatus(event.getX() < downX ? Status.Open : Status.Close, true);
        }
        return true;
    }
}
