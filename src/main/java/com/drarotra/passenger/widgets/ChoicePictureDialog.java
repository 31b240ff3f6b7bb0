package com.drarotra.passenger.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drarotra.passenger.R;

/**
 * Bottom sheet for choosing where a picture comes from: the caller gives the layout and a click
 * listener per button; any of those clicks also closes the sheet.
 */
public class ChoicePictureDialog extends Dialog {

    public ChoicePictureDialog(Activity activity) {
        super(activity, R.style.transparentFrameWindowStyle);
    }

    public void setLayout(int layoutId) {
        setContentView(layoutId);
    }

    public void setOnClick(int viewId, final View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onClick(view);
            }
        });
    }

    public void showDialog() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        show();
    }
}
