/*
 * Builds a dialog whose content view, pixel size, touch-outside cancel behaviour and optional
 * theme are gathered by the nested Builder and applied to the window only when the dialog is
 * created. Callers configure a Builder, call build, then show the result; onCreate sets the
 * content view and writes centre gravity, width and height into the window attributes.
 */
package com.drarotra.passenger.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialog extends Dialog {


    /**
     * Pixel values copied from the builder; if the matching builder setter was never called they
     * stay 0, and onCreate writes 0 into the window size unchanged.
     */
    private int height, width;
    private boolean cancelable;
    private View contentView;

    public CustomDialog(Builder builder) {
        super(builder.context);
        height = builder.height;
        width = builder.width;
        cancelable = builder.cancelable;
        contentView = builder.contentView;
    }

    private CustomDialog(Builder builder, int themResId) {
        super(builder.context, themResId);
        height = builder.height;
        width = builder.width;
        cancelable = builder.cancelable;
        contentView = builder.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // cancelable only controls dismissal by touching outside; the dialog's back-key cancel
        // setting is not touched here.
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = height;
        layoutParams.width = width;
        window.setAttributes(layoutParams);
    }


    public static final class Builder {
        private View contentView;
        private Context context;
        private int height, width;
        private boolean cancelable;
        /**
         * -1 means no theme was chosen, and build compares against it to pick the single-argument
         * Dialog constructor.
         */
        private int themeResId = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView2(int layoutId) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * Must follow setContentView2, because contentView is null until then. An id absent from
         * the inflated layout makes findViewById return null. Either way the call throws
         * NullPointerException.
         */
        public Builder setViewClickListener(int id, View.OnClickListener listener) {
            contentView.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = com.lzy.imagepicker.util.Utils.dp2px(context, width);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = com.lzy.imagepicker.util.Utils.dp2px(context, height);
            return this;
        }

        public CustomDialog build() {
            if (themeResId != -1) {
                return new CustomDialog(this, themeResId);
            } else {
                return new CustomDialog(this);
            }
        }

        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
