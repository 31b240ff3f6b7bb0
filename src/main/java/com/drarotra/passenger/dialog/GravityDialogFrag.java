/*
 * Frameless dialog fragment stretched to the screen width and positioned by the subclass's
 * getGravity.
 */
package com.drarotra.passenger.dialog;

import android.os.Bundle;
import android.view.Window;

import com.drarotra.passenger.R;
import com.blankj.utilcode.util.ScreenUtils;

public abstract class GravityDialogFrag extends BaseDialogFrag {

    public abstract int getGravity();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //宽度设为屏宽，位置由getGravity()决定
        final Window window = getDialog().getWindow();
        // The width becomes the screen width while the window's current height is kept; getDialog
        // must already return a dialog at this point.
        window.setLayout(ScreenUtils.getScreenWidth(), getDialog().getWindow().getAttributes().height);
        window.setGravity(getGravity());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无边框样式
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_None);

    }


}
