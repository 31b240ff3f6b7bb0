/*
 * Base for dialog fragments that can keep one content view and one Dialog across view recreation.
 * Subclasses build them in initView and initDialog, which run only when the cached object is null
 * or retention is off. On destroy, a retained view is detached so that it can be reattached later.
 * Hiding and showing the fragment drive its lifecycle callbacks by hand.
 */
package com.drarotra.passenger.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog基类
 */
public abstract class BaseDialogFrag extends DialogFragment {
    public View contentView; //自定义的布局
    public Dialog dialog;
    public Activity activity;

    private DismissListener dismissListener; //dialog消失的回调

    //为true时保留已创建的View和Dialog重复使用
    private boolean isRetainView = true;

    public abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean isNewView);

    /**
     * 子类在此创建dialog
     */
    public abstract void initDialog(Bundle savedInstanceState, boolean isNewDialog);


    /**
     * 设置自定义的内容View
     */
    public void setContentLayout(int layoutRes) {
        // Inflated with no parent, so the root's layout attributes are not applied until the view
        // is added to a container.
        contentView = LayoutInflater.from(getContext()).inflate(
                layoutRes, null);
    }

    public View getContentView() {
        return contentView;
    }


    @Override
    public Dialog getDialog() {
        // Until a subclass assigns its own dialog, the framework's dialog is returned.
        return null == dialog ? super.getDialog() : dialog;
    }

    public boolean isRetainView() {
        return isRetainView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //对一个dialog只创建一次
        if (null == dialog || !isRetainView())
            initDialog(savedInstanceState, isRetainView());

        return null == dialog ? super.onCreateDialog(savedInstanceState) : dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == contentView || !isRetainView()) {
            initView(inflater, container, savedInstanceState, isRetainView());
        }

        return contentView;
    }


    @Override
    public void onDestroyView() {
        // A view can have only one parent, so a retained view must leave its old container or the
        // next onCreateView would fail to attach it.
        if (null != contentView && null != contentView.getParent() && isRetainView()) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        if (dialog != null && !isRetainView()) {
            // Without retention the dialog is dropped, so onCreateDialog builds a new one.
            dialog.dismiss();
            dialog = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismissed(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not run these callbacks by itself, so they are called
        // directly: onStart and onResume when shown, onPause and onStop when hidden.
        if (!hidden) {
            onStart();
            onResume();
        } else {
            onPause();
            onStop();
        }
    }

    public interface DismissListener {

        /**
         * dialog消失回调
         */
        void onDismissed(DialogFragment dialog);
    }

}
