/*
 * Draws divider lines for a RecyclerView list. getItemOffsets reserves size pixels after each row,
 * below it in a vertical list or to its right in a horizontal one. onDraw paints a light grey bar
 * into that gap for every visible child except the adapter's last item, inset from the list's
 * padding by marginStart and marginEnd on the cross axis.
 */
package com.drarotra.passenger.widgets.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given size (px) between the rows of a list, inset by marginStart and
 * marginEnd (px); orientation 1 is a vertical list, 0 a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final int marginStart;
    private final int marginEnd;
    /**
     * The colour is set once in the constructor; the default fill style makes drawRect paint solid
     * bars.
     */
    private final Paint paint = new Paint();

    public DividerItemDecoration(int orientation, int size, int marginStart, int marginEnd) {
        this.orientation = orientation;
        this.size = size;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation other than 1 is treated as horizontal.
        if (orientation == 1) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Skips the last adapter item so no line trails the list. The check uses adapter
            // positions because child indexes count only the attached views.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == 1) {
                // Example: list width 1080, padding 0, margins 32 and 0, size 2. The bar spans x
                // 32..1080 and runs from the child's bottom to 2 px below it.
                c.drawRect(parent.getPaddingLeft() + marginStart, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + marginStart,
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
