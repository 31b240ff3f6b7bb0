/*
 * Shows a bottom-anchored dialog with one wheel of strings and reports the chosen index to a
 * ChooseWheel callback. showWheelPick keeps one shared instance in a static field, building it
 * with getInstance once and afterwards rewriting its arguments through changeInfo. onCreate copies
 * the title, list and callback from the arguments and resets the selection to 0. initView then
 * fills the wheel and records each position scrolled to, which Finish hands to the callback.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class OneWheelPickDialog extends DialogFragment {
    /**
     * Shared across calls until clear runs.
     */
    public static OneWheelPickDialog oneWheelPickDialog;
    private ChooseWheel chooseWheel;
    private List<String> list;
    private String title;
    /**
     * Index of the last wheel selection; stays 0 if the user presses Finish without scrolling.
     */
    private int item;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wp)
    WheelPicker wp;

    private void initView(View view) {
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        wp.setData(list);
        // Only the position is kept, so the caller maps it back into its own list.
        wp.setOnItemSelectedListener((picker, data, position) -> this.item = position);
    }

    /**
     * The list is cast to Serializable, so the caller must pass a List that implements it, such as
     * ArrayList, or the cast throws.
     */
    public static OneWheelPickDialog getInstance(String title, List<String> dialogList, ChooseWheel chooseWheel) {
        OneWheelPickDialog dialog = new OneWheelPickDialog();
        Bundle args = new Bundle();
        args.putString(MyConstant.DIALOG_TITLE, title);
        args.putSerializable(MyConstant.DIALOG_LIST, (Serializable) dialogList);
        args.putSerializable(MyConstant.CHOOSE_WHEEL, chooseWheel);
        dialog.setArguments(args);
        return dialog;
    }

    @OnClick({R.id.ll_cancel, R.id.ll_finish})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                dismiss();
                break;
            case R.id.ll_finish:
                // Dismisses first, then reports the stored index.
                dismiss();
                chooseWheel.afterChoose(item);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString(MyConstant.DIALOG_TITLE);
        list = (List<String>) getArguments().getSerializable(MyConstant.DIALOG_LIST);
        chooseWheel = (ChooseWheel) getArguments().getSerializable(MyConstant.CHOOSE_WHEEL);
        // Reset on every create, so a reused instance never carries a position over from an
        // earlier list.
        item = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The views are bound in initView before the dialog takes the layout.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_one_wheelpick, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.one_wheel_dialog);
        initView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        //设置dialog布局
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, content height, pinned to the bottom edge.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    public static void showWheelPick(String title, List<String> list, ChooseWheel chooseWheel, BaseActivity activity) {
        // Later calls leave the fields alone; changeInfo edits the arguments, which onCreate reads
        // when the dialog is created again.
        if (oneWheelPickDialog == null) {
            oneWheelPickDialog = OneWheelPickDialog.getInstance(title, list, chooseWheel);
        } else {
            oneWheelPickDialog.changeInfo(title, list, chooseWheel);
        }
        // The tag "wheel" names the fragment in the manager; show is skipped while the fragment is
        // already added.
        if (!oneWheelPickDialog.isAdded())
            oneWheelPickDialog.show(activity.getSupportFragmentManager(), "wheel");
    }

    public static void clear() {
        if (oneWheelPickDialog != null) {
            oneWheelPickDialog.dismiss();
            oneWheelPickDialog = null;
        }
    }

    /**
     * Same Serializable cast as in getInstance, so the list must implement it.
     */
    public void changeInfo(String title, List<String> list, ChooseWheel chooseWheel) {
        getArguments().putString(MyConstant.DIALOG_TITLE, title);
        getArguments().putSerializable(MyConstant.DIALOG_LIST, (Serializable) list);
        getArguments().putSerializable(MyConstant.CHOOSE_WHEEL, chooseWheel);
    }

    /**
     * Serializable so it can be stored in the argument Bundle.
     */
    public interface ChooseWheel extends Serializable {
        void afterChoose(int position);
    }
}
