/* Stand-in for RWidgetHelper's RTextViewHelper (com.ruffian.library.widget.helper), which no registry serves: only the members this app calls. */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Styles one TextView: a GradientDrawable background carries the background colour and the
 * border, and the text colour goes straight to the view.
 */
public class RTextViewHelper {

    private final TextView view;
    private final GradientDrawable background = new GradientDrawable();
    private final int borderWidth;
    private int backgroundColorNormal;
    private int borderColorNormal;

    public RTextViewHelper(TextView view) {
        this.view = view;
        // The library reads the border width from XML attributes; the stand-in draws a 1dp border.
        this.borderWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                view.getResources().getDisplayMetrics()));
    }

    public RTextViewHelper setTextColorNormal(int textColor) {
        view.setTextColor(textColor);
        return this;
    }

    public RTextViewHelper setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        background.setColor(backgroundColorNormal);
        applyBackground();
        return this;
    }

    public RTextViewHelper setBorderColorNormal(int color) {
        borderColorNormal = color;
        background.setStroke(borderWidth, borderColorNormal);
        applyBackground();
        return this;
    }

    private void applyBackground() {
        if (view.getBackground() != background) {
            view.setBackground(background);
        }
    }
}
