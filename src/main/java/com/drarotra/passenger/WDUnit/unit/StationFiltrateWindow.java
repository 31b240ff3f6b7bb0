/*
 * Shows a full-width filter panel of checkboxes in four groups, records one choice per group, and
 * hands the choices to a Confirm callback when bt_confirm is tapped. Every checkbox change goes
 * through checkedChanged, which maps the box id to a group index and a 1-based position and passes
 * them to changeCheck. Only groups 0, 2 and 3 have bound arrays; group 1's single box cb_2_1 only
 * updates its slot in choosePositions.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.drarotra.passenger.R;

public class StationFiltrateWindow extends PopupWindow {
    /**
     * Boxes of groups 0, 2 and 3 in position order, so index position - 1 in an array is the box
     * for that position.
     */
    @BindViews({ R.id.cb_1_1, R.id.cb_1_2 })
    CheckBox[] cbs1;
    @BindViews({ R.id.cb_3_1, R.id.cb_3_2, R.id.cb_3_3, R.id.cb_3_4, R.id.cb_3_5 })
    CheckBox[] cbs3;
    @BindViews({ R.id.cb_4_1, R.id.cb_4_2 })
    CheckBox[] cbs4;

    private LayoutInflater inflater;
    private Confirm confirm;
    private Context context;

    /**
     * One slot per group, indexed by group number; each slot holds the 1-based position checked in
     * that group, or 0 for none. Example: checking cb_3_4 stores 4 in slot 2.
     */
    private int[] choosePositions = new int[]{0, 0, 0, 0};

    public StationFiltrateWindow(Context context, Confirm confirm){
        super(context);
        this.context = context;
        this.confirm = confirm;
        createWindow();
    }

    /**
     * On a check in a group that has an array, it first sets that group's boxes through the array
     * helper, then records the position and turns the text white. On an uncheck it resets the
     * group's slot to 0 and the text to #404040.
     */
    private void changeCheck(CompoundButton compoundButton, boolean isChecked, int group, int position){
        switch (group){
            case 0:
                if (isChecked) changeCheck(cbs1, position - 1);
                break;
            case 2:
                if (isChecked) changeCheck(cbs3, position - 1);
                break;
            case 3:
                if (isChecked) changeCheck(cbs4, position - 1);
                break;
        }
        if (isChecked){
            choosePositions[group] = position;
            compoundButton.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            choosePositions[group] = 0;
            compoundButton.setTextColor(Color.parseColor("#404040"));
        }
    }

    /**
     * Unchecks every box in the array and then checks the box at index choose, which must be
     * between 0 and the array length minus 1.
     */
    private void changeCheck(CheckBox[] checkBoxes, int choose){
        for (CheckBox item: checkBoxes
             ) {
            item.setChecked(false);
        }
        checkBoxes[choose].setChecked(true);
    }

    /**
     * The window fills the width, wraps its content height and has no background; initView runs
     * last because it binds the fields to the inflated view.
     */
    private void createWindow(){
        this.inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.window_station, null);
        setContentView(contentView);
        setWidth(RadioGroup.LayoutParams.MATCH_PARENT);
        setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        initView(contentView);
    }

    private void initView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * The id cb_g_p maps to group g - 1 and position p; for example cb_3_2 goes to group 2,
     * position 2.
     */
    @OnCheckedChanged({ R.id.cb_1_1, R.id.cb_1_2, R.id.cb_2_1, R.id.cb_3_1,
            R.id.cb_3_2, R.id.cb_3_3, R.id.cb_3_4, R.id.cb_3_5, R.id.cb_4_1, R.id.cb_4_2 })
    void checkedChanged(CompoundButton compoundButton, boolean isChecked){
        switch (compoundButton.getId()){
            case R.id.cb_1_1:
                changeCheck(compoundButton, isChecked, 0, 1);
                break;
            case R.id.cb_1_2:
                changeCheck(compoundButton, isChecked, 0, 2);
                break;
            case R.id.cb_2_1:
                changeCheck(compoundButton, isChecked, 1, 1);
                break;
            case R.id.cb_3_1:
                changeCheck(compoundButton, isChecked, 2, 1);
                break;
            case R.id.cb_3_2:
                changeCheck(compoundButton, isChecked, 2, 2);
                break;
            case R.id.cb_3_3:
                changeCheck(compoundButton, isChecked, 2, 3);
                break;
            case R.id.cb_3_4:
                changeCheck(compoundButton, isChecked, 2, 4);
                break;
            case R.id.cb_3_5:
                changeCheck(compoundButton, isChecked, 2, 5);
                break;
            case R.id.cb_4_1:
                changeCheck(compoundButton, isChecked, 3, 1);
                break;
            case R.id.cb_4_2:
                changeCheck(compoundButton, isChecked, 3, 2);
                break;
        }
    }

    /**
     * The annotation names the view id. The array passed out is the window's own array,
     * not a copy, so later changes in the window show through it.
     */
    @OnClick(R.id.bt_confirm)
    void clickConfirm(){
        confirm.callBack(this.choosePositions);
        dismiss();
    }



    /**
     * Receives choosePositions when the user confirms: four slots in group order, each a 1-based
     * position or 0.
     */
    public interface Confirm {
        void callBack(int[] options);
    }

}
