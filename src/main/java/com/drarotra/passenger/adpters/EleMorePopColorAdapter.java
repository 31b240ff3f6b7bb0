/*
 * A single-choice list of colour names shown as radio buttons, with the chosen row tracked by its
 * layout position. Checking a button stores its position and rebinds every row, so only that row
 * stays checked.
 */
package com.drarotra.passenger.adpters;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.passenger.R;

import java.util.List;

public class EleMorePopColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no row, so every button starts unchecked.
     */
    private int selectedPosition = -1;

    public EleMorePopColorAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(final BaseViewHolder holder, String item) {

        // addOnClickListener also registers the button for the base adapter's child click
        // callback, alongside the check listener set below.
        holder.setText(R.id.tv_ck, "" + item).addOnClickListener(R.id.tv_ck);
        String shp = item;
        final RadioButton radioButton = holder.getView(R.id.tv_ck);

        // The old listener is cleared before setChecked, so binding does not fire it; only a user
        // tap does.
        radioButton.setOnCheckedChangeListener(null);
        radioButton.setChecked(selectedPosition==holder.getLayoutPosition());
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // notifyDataSetChanged rebinds every row, unchecking the one chosen before.
                    selectedPosition=holder.getLayoutPosition();
                    notifyDataSetChanged();
                }
            }
        });

    }




}
