/*
 * Shows a centred dialog from the dialog_lease_itentity layout, whose cancel and confirm buttons
 * report back to the host activity through IdentityDialogListener. onCreateView sets the content
 * and binds the clicks. onActivityCreated then sets the window width to the screen width less 40dp
 * and keeps its height.
 */
package com.drarotra.passenger.lease;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotra.passenger.R;
import com.drarotra.passenger.choosecity.util.DensityUtil;
import com.drarotra.passenger.dialog.GravityDialogFrag;
import com.blankj.utilcode.util.ScreenUtils;

public class LeaseIdentityDialogFrag extends GravityDialogFrag {

    @Override
    public void initDialog(Bundle savedInstanceState, boolean isVisibleToUser) {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean isVisibleToUser) {
        setContentLayout(R.layout.dialog_lease_itentity);
        ButterKnife.bind(this, getContentView());
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width is the screen width minus dip2px(context, 40). For example, if that call returns
        // 120 on a 1080-pixel-wide screen, the dialog is 960 pixels wide.
        getDialog().getWindow().setLayout(
                ScreenUtils.getScreenWidth() - DensityUtil.dp2px(activity, 40),
                getDialog().getWindow().getAttributes().height);
    }

    /**
     * The host activity must implement IdentityDialogListener; otherwise the cast throws
     * ClassCastException on either tap.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                ((IdentityDialogListener) getActivity()).onCancel();
                break;
            case R.id.tv_confirm:
                ((IdentityDialogListener) getActivity()).onConfirm();
                break;
        }
    }

    public interface IdentityDialogListener{
        void onConfirm();
        void onCancel();
    }
}
