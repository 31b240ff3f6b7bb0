/*
 * Shows filter options as check boxes and reports the current choice through EventBus each time a
 * box is clicked. Every bound check box is kept in a list; a click joins the text of each checked
 * box in it and posts the result as a TextHolder, and the reset view unchecks all of them.
 */
package com.drarotra.passenger.adpters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.model.TextHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EleMoreFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds every check box ever bound; contains() compares views by identity, so a recycled box
     * is listed once.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    private TextView resetView;
    public EleMoreFilterAdapter(int layoutResId, @Nullable List<String> data,TextView resetView) {
        super(layoutResId, data);
        this.resetView=resetView;
    }

    @Override
    protected void convert(final BaseViewHolder holder, String item) {
        final String shp=item;

        // The option text goes on the check box itself, which is what the click handler later
        // reads back.
        holder.setText(R.id.cb_pp, "" + shp);
        CheckBox checkBox = holder.getView(R.id.cb_pp);
        // Each box is appended once, on its first bind, and never removed.
        if (!checkBoxes.contains(checkBox)) checkBoxes.add(checkBox);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each checked box adds its text and a comma, so checking "A" and "C" posts
                // "A,C,"; with none checked the buffer stays empty.
                StringBuffer buffer = new StringBuffer();
                for(CheckBox checkBox : checkBoxes){
                    if(checkBox.isChecked()){
                        buffer.append(checkBox.getText().toString()+",");
                    }

                }
                String result = buffer.toString();
                EventBus.getDefault().post(new TextHolder(result));
            }
        });
        // Set again on every bind with the same behaviour, so the last one set is the one that
        // runs. setChecked(false) does not fire click listeners, so a reset posts no event.
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(CheckBox checkBox : checkBoxes){
                    checkBox.setChecked(false);
                }
            }
        });

    }


}
