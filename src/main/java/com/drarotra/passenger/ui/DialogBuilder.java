/*
 * Builds one bottom-anchored, full-width dialog from a layout id and sends clicks on chosen child
 * views to listeners the caller supplies. Callers set the layout and add listeners, then call
 * create, show or their title variants. The Dialog is built once and cached, while each create
 * call re-attaches this object as click listener to every registered view it finds. onClick
 * forwards to the matching listener and then dismisses, so each registered view acts as a one-shot
 * menu button.
 */
package com.drarotra.passenger.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarotra.passenger.R;

public class DialogBuilder implements View.OnClickListener {
    private Context      context;
    private int          layoutId;
    private Dialog       dialog;
    /**
     * Keyed by view id; registering the same id twice keeps only the last listener.
     */
    private SparseArray<View.OnClickListener> clickListeners;

    public DialogBuilder(Context context) {
        this.context = context;
        clickListeners = new SparseArray<>();
    }

    public Dialog create() {
        // Only the first call builds and styles the dialog; later calls reuse it and just rebind
        // listeners. A listener added afterwards is bound only by a later create call, since show
        // skips create once the dialog exists.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.gc_botttom_menu_dialog);
            dialog.setContentView(layoutId);
            dialog.setCanceledOnTouchOutside(true);

            Window gcWindow = dialog.getWindow();
            gcWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = gcWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gcWindow.setAttributes(p);
            gcWindow.setWindowAnimations(R.style.gc_bottom_dialog_anim);

            dialog.setCancelable(true);
        }

        for (int i = 0; i < clickListeners.size(); i++) {
            int key = clickListeners.keyAt(i);
            View v = dialog.findViewById(key);
            // Ids with no view in the layout are skipped. Found views are forced visible, so a
            // layout can start optional buttons hidden and have them appear only when a listener
            // is registered.
            if (v != null) {
                v.setVisibility(View.VISIBLE);
                v.setOnClickListener(this);
            }
        }

        return dialog;
    }


    public Dialog createWithTitle(String s) {
        // The title is set only when this call builds the dialog; if create or createWithTitle
        // already ran, s is ignored. The layout must hold a TextView with id title, or the cast or
        // setText fails.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.gc_botttom_menu_dialog);
            dialog.setContentView(layoutId);
            TextView t = (TextView) dialog.findViewById(R.id.title);
            t.setText(s);
            dialog.setCanceledOnTouchOutside(true);

            Window gcWindow = dialog.getWindow();
            gcWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams p = gcWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gcWindow.setAttributes(p);
            gcWindow.setWindowAnimations(R.style.gc_bottom_dialog_anim);

            dialog.setCancelable(true);
        }

        for (int i = 0; i < clickListeners.size(); i++) {
            int key = clickListeners.keyAt(i);
            View v = dialog.findViewById(key);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
                v.setOnClickListener(this);
            }
        }

        return dialog;
    }

    public DialogBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder addClickListener(int viewId, View.OnClickListener onClickListener) {
        clickListeners.put(viewId, onClickListener);
        return this;
    }

    public Dialog show() {
        if (dialog == null) {
            create();
        }
        dialog.show();
        return dialog;
    }

    public Dialog showWithTitle(String s) {
        if (dialog == null) {
            createWithTitle(s);
        }
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        View.OnClickListener onClickListener = clickListeners.get(resId);
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
        // Dismisses after every click on a bound view, whether or not a listener was found for its
        // id.
        dialog.dismiss();
    }

}
