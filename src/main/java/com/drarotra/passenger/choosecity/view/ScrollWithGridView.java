/*
 * GridView that measures itself at its full content height, so a scrolling parent shows every row
 * instead of only one.
 */
package com.drarotra.passenger.choosecity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**可嵌套在ScrollView中并完整显示所有条目的GridView
 */
public class ScrollWithGridView extends GridView{

    public ScrollWithGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWithGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 这里的高度需设置，不然不会显示在界面上，
     * 因为ScrollView嵌套GridView只会按照GridView的高度来显示，
     * </br>
     * GridView只会显示一条目。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size must fit in 30 bits;
        // Integer.MAX_VALUE >> 2 fits. AT_MOST lets the grid take as much height as its rows need.
        int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);

    }
}
