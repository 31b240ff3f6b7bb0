/*
 * Shows a bottom-anchored dialog with year, month and day wheels and reports the picked day to a
 * callback as a Date. Callers use showDateWheelPick, which keeps one shared instance in a static
 * field, builds it with getInstance on first use and later rewrites its argument Bundle. onCreate
 * copies the date, title and listener from the Bundle into fields, then onCreateDialog inflates
 * the layout and initView seeds the wheels from those fields, so the arguments must be set before
 * the dialog is created. Finish rebuilds a date string from the three wheels and parses it back.
 * clear dismisses and drops the shared instance.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.app.Dialog;
import android.os.Bundle;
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

import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateWheelPickDialog extends DialogFragment {
    /**
     * Shared instance reused by showDateWheelPick; it stays set until clear runs.
     */
    public static DateWheelPickDialog dateWheelPickDialog;
    private OnSelected onSelected;
    private String title;
    /**
     * Parsing accepts one-digit month and day, so the unpadded text from calculate still reads
     * correctly.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Date selectDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wyp)
    WheelYearPicker wyp;
    @BindView(R.id.wmp)
    WheelMonthPicker wmp;
    @BindView(R.id.wdp)
    WheelDayPicker wdp;
    private Calendar cal;

    private void initView(View view) {
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        cal = Calendar.getInstance();
        // The year wheel spans 1970 up to the current year, so no later year can be picked.
        cal.setTime(new Date());
        wyp.setYearStart(1970);
        wyp.setYearEnd(cal.get(Calendar.YEAR));
        // From here cal holds the chosen start date; selectDate must be non-null, since
        // Calendar.setTime reads it.
        cal.setTime(selectDate);
        wyp.setSelectedYear(cal.get(Calendar.YEAR));
        // Calendar months run 0 to 11 while the month wheel uses 1 to 12, hence the +1.
        wmp.setSelectedMonth(cal.get(Calendar.MONTH) + 1);
        wdp.setSelectedDay(cal.get(Calendar.DAY_OF_MONTH));
        // Tells the day wheel which year and month it belongs to, so it can list that month's day
        // count.
        wdp.setYearAndMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
        // Scrolling the year or month passes the new value to the day wheel, so it can recompute
        // how many days it offers.
        wyp.setOnItemSelectedListener((picker, data, position) -> wdp.setYear((Integer) data));
        wmp.setOnItemSelectedListener((picker, data, position) -> wdp.setMonth((Integer) data));
    }

    /**
     * Packs the start date, title and listener into the argument Bundle, which is why OnSelected
     * must be Serializable.
     */
    public static DateWheelPickDialog getInstance(Date selectDate, String dialogTitle, OnSelected dateSelectedListener) {
        DateWheelPickDialog dialog = new DateWheelPickDialog();
        Bundle args = new Bundle();
        args.putSerializable(MyConstant.SELECT_DATE, selectDate);
        args.putString(MyConstant.DIALOG_TITLE, dialogTitle);
        args.putSerializable(MyConstant.DATE_SELECTED_LISTENER, dateSelectedListener);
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
                // The dialog closes before the callback; if parsing fails the stack trace is
                // printed and the listener is not called.
                dismiss();
                try {
                    onSelected.onSelected(sdf.parse(calculate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Joins the wheel values without zero padding, e.g. month 3 and day 7 give "<year>-3-7".
     */
    private String calculate() {
        return wyp.getCurrentYear() + "-" + wmp.getCurrentMonth() + "-" + wdp.getCurrentDay();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are refilled from the Bundle each time onCreate runs, which lets
        // showDateWheelPick change them by editing the arguments.
        onSelected = (OnSelected) getArguments().getSerializable(MyConstant.DATE_SELECTED_LISTENER);
        title = getArguments().getString(MyConstant.DIALOG_TITLE);
        selectDate = (Date) getArguments().getSerializable(MyConstant.SELECT_DATE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the Dialog becomes its container; the views are bound in
        // initView before setContentView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_date_wheelpick, null, false);
        Dialog dialog = new Dialog(getActivity(), R.style.one_wheel_dialog);
        initView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Stretches the window to full width, sizes it to its content and pins it to the bottom
        // edge.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * A reused instance takes the date, title and listener of the latest call.
     */
    public static void showDateWheelPick(Date selectDate, String dialogTitle, OnSelected dateSelectedListener, BaseActivity activity) {
        // The first call builds the instance; later calls rewrite its arguments and swap the live
        // listener, so Finish on an already shown dialog reports to the newest caller.
        if (dateWheelPickDialog == null) {
            dateWheelPickDialog = DateWheelPickDialog.getInstance(selectDate, dialogTitle, dateSelectedListener);
        } else {
            dateWheelPickDialog.recover(selectDate);
            dateWheelPickDialog.getArguments().putString(MyConstant.DIALOG_TITLE, dialogTitle);
            dateWheelPickDialog.getArguments().putSerializable(MyConstant.DATE_SELECTED_LISTENER, dateSelectedListener);
            dateWheelPickDialog.onSelected = dateSelectedListener;
        }
        // Skips show while the fragment is already added, so repeated calls never add it twice.
        if (!dateWheelPickDialog.isAdded())
            dateWheelPickDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Dismisses and forgets the shared instance, so the next show starts from a new fragment.
     */
    public static void clear() {
        if (dateWheelPickDialog != null) {
            dateWheelPickDialog.dismiss();
            dateWheelPickDialog = null;
        }
    }

    /**
     * Only stores the date in the arguments; the wheels pick it up when the dialog is next
     * created.
     */
    public void recover(Date selectDate) {
        getArguments().putSerializable(MyConstant.SELECT_DATE, selectDate);
    }

    public interface OnSelected extends Serializable {
        void onSelected(Date date);
    }
}
