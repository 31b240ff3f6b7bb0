/*
 * Lists products, each row showing name, formatted price, original price and main picture, with
 * the original price drawn struck through. Tapping a row's layout opens ElectricTwoDetailsActivity
 * with the item's id passed as a string extra.
 */
package com.drarotra.passenger.adpters;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.ElectricTwo.ElectricTwoDetailsActivity;
import com.drarotra.passenger.bean.EleMoreBean;
import com.drarotra.passenger.utils.AppUtils;

import java.util.List;

public class EleTwoMoreAdapter extends BaseQuickAdapter<EleMoreBean.ListBean, BaseViewHolder> {
    public EleTwoMoreAdapter(int layoutResId, @Nullable List<EleMoreBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EleMoreBean.ListBean item) {
        // The price goes through AppUtils.formatThousands as a string, while the original price is
        // shown as is. After the image load, setFlags replaces the paint flags of tv_g and tv_n
        // with strike-through plus anti-alias only.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_m, AppUtils.formatThousands(String.valueOf(item.getPrice())))
                .setText(R.id.tv_n, "" + item.getOrigin_price());
        // mContext is provided by BaseQuickAdapter; dontAnimate shows the loaded picture without a
        // transition, and into() starts the load.
        RequestBuilder<Drawable> request = Glide.with(mContext).load(item.getMain_pic());
        request.dontAnimate();
        request.into((ImageView) helper.getView(R.id.iv_show));
        ((TextView) helper.getView(R.id.tv_g)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) helper.getView(R.id.tv_n)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        ((LinearLayout) helper.getView(R.id.ll_ele_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is sent as a string under "id", so an id of 42 becomes "42"; the started
                // screen reads it from that key.
                Intent intent = new Intent(mContext, ElectricTwoDetailsActivity.class);
                intent.putExtra("id", "" + item.getId());
                mContext.startActivity(intent);


            }
        });

    }
}
