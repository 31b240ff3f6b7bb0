/*
 * Toolbar whose background changes also reach a TintHelper built from the TintManager for its
 * context. Color and drawable changes go to super first and then to the helper, while a resource
 * goes only to the helper whenever one exists.
 */
package com.drarotra.passenger.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.drarotra.passenger.R;
import com.drarotra.passenger.utils.TintManager;

public class TintToolbar extends Toolbar {

    private TintHelper tintHelper;

    public TintToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public TintToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor tintHelper stays null, so every override falls back to plain
        // Toolbar behavior.
        if (isInEditMode()) {
            return;
        }

        TintManager tintManager = TintManager.get(getContext());
        tintHelper = new TintHelper(this, tintManager);
        tintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // The View constructor can set the background before tintHelper is assigned, so the null
        // check is required.
        if (tintHelper != null) {
            tintHelper.applyBackgroundColor(color);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (tintHelper != null) {
            tintHelper.applyBackgroundDrawable(background);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // With a helper present, the resource goes to it instead of to super.
        if (tintHelper != null) {
            tintHelper.applyBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    /**
     * Takes a color int rather than a ColorStateList and does nothing when no helper exists.
     */
    public void setBackgroundTintList(int color) {
        if (tintHelper != null) {
            tintHelper.applyBackgroundTintList(color, null);
        }
    }

}
