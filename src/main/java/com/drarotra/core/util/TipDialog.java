/*
 * Shows a centered confirm dialog built from layout_dialog_tip through AnyLayer. show fills the
 * message and button texts, hides the cancel button when no cancel text is given, and closes on
 * cancel, outside touch or back key. Only the positive button dismisses and then calls the
 * callback. getInstance returns one shared instance, created through the holder class.
 */
package com.drarotra.core.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.drarotra.core.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class TipDialog {
    /**
     * Kept on the shared instance, so a second show before the first dialog is confirmed replaces
     * the callback that the first dialog's positive button will call.
     */
    private Callback callback;

    public static TipDialog getInstance() {
        return TipDialog.InstanceHolder.instance;
    }

    public void show(Activity context, String message, String confirm, String cancel, Callback callback) {
        this.callback = callback;
        AnyLayer.dialog(context)
                .contentView(R.layout.layout_dialog_tip)
                .gravity(Gravity.CENTER)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        TextView tvMessage = (TextView) layer.getView(R.id.dialog_message);
                        tvMessage.setText(message);
                        TextView tvPositive = (TextView) layer.getView(R.id.dialog_positive);
                        tvPositive.setText(confirm);
                        // Null or empty cancel text hides the negative button with GONE, so it
                        // takes no space.
                        if (!TextUtils.isEmpty(cancel)) {
                            TextView tvNegative = (TextView) layer.getView(R.id.dialog_negative);
                            tvNegative.setText(cancel);
                            layer.getView(R.id.dialog_negative).setVisibility(View.VISIBLE);
                        } else {
                            layer.getView(R.id.dialog_negative).setVisibility(View.GONE);
                        }
                    }
                })
                .onClickToDismiss(R.id.dialog_negative)
                .onClick((layer, v) -> {
                    // Dismisses before calling onConfirm, so the callback runs with the dialog
                    // already closing.
                    layer.dismiss();
                    this.callback.onConfirm();
                }, R.id.dialog_positive)
                .show();
    }

    public interface Callback {
        void onConfirm();
    }

    private static final class InstanceHolder {
        /**
         * Created once, on the first getInstance call, when the JVM initializes this holder class.
         */
        private static final com.drarotra.core.util.TipDialog instance = new com.drarotra.core.util.TipDialog();
    }
}
