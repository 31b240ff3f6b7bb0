/*
 * Shows a two-button confirm dialog built with MaterialDialog and forwards each button press to an
 * optional DialogCallback.
 */
package com.drarotra.passenger.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 弹窗工具集
 */
public class DialogUtils {

    public static MaterialDialog showConfirmDialog(Context context, String title, String content, String confirm, String cancel, DialogCallback callback){
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.content(content);
        builder.positiveText(confirm);
        builder.negativeText(cancel);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // callback may be null, in which case a button press calls nothing.
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        MaterialDialog dialog = builder.show();
        // Not cancellable by back press or an outside touch, so onCancel runs only from the
        // negative button.
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Gets one call per button press: onConfirm for positive, onCancel for negative.
     */
    public interface DialogCallback{
        void  onConfirm();
        void onCancel();
    }
}
