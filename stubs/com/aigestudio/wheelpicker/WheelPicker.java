/* Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: only the members this app calls. */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items with the selected one in the middle and two neighbours above and
 * below. Dragging moves the selection by one item per row height dragged; a tap above or below
 * the middle moves it by one. Each change made by the user is reported to the listener.
 */
public class WheelPicker extends View {

    private static final int VISIBLE_SIDE_ITEMS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Object> data = new ArrayList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition;
    private float downY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    @SuppressWarnings("unchecked")
    public void setData(List data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        selectedPosition = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** The items shown, for the subclasses that build their own. */
    protected List<Object> getItems() {
        return data;
    }

    protected int getSelectedPosition() {
        return selectedPosition;
    }

    /** Moves the selection without reporting it, as the library's setters do. */
    protected void selectPosition(int position) {
        if (data.isEmpty()) {
            selectedPosition = 0;
        } else {
            selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        }
        invalidate();
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(rowHeight() * (VISIBLE_SIDE_ITEMS * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int offset = -VISIBLE_SIDE_ITEMS; offset <= VISIBLE_SIDE_ITEMS; offset++) {
            int position = selectedPosition + offset;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(position)), centerX,
                    centerY + offset * rowHeight() + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                int steps;
                if (Math.abs(dy) >= rowHeight() / 2) {
                    // Dragging down brings earlier items to the middle.
                    steps = -Math.round(dy / rowHeight());
                } else {
                    float fromCenter = event.getY() - getHeight() / 2f;
                    steps = Math.abs(fromCenter) < rowHeight() / 2 ? 0 : (fromCenter < 0 ? -1 : 1);
                }
                // The listener hears of a change as soon as the finger lifts, with no scroll in
                // between. The library reports the item only after its scroll has settled.
                moveBy(steps);
                return true;
            // This stub does not scroll the wheel while the finger moves. The selection jumps
            // once, when the finger lifts. The library's wheel follows the drag, flings and
            // settles with an animation.
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        int old = selectedPosition;
        selectPosition(selectedPosition + steps);
        if (selectedPosition != old && onItemSelectedListener != null && !data.isEmpty()) {
            onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
