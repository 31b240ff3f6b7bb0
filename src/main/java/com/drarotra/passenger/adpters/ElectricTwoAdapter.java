/*
 * Lists products, each row showing name, price, original price and main picture, with the original
 * price drawn struck through. Tapping the row's details layout opens ElectricTwoDetailsActivity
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
import com.drarotra.passenger.bean.EleHotBean;

import java.util.List;

public class ElectricTwoAdapter extends BaseQuickAdapter<EleHotBean.ListBean, BaseViewHolder> {
    public ElectricTwoAdapter(int layoutResId, @Nullable List<EleHotBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EleHotBean.ListBean item) {
        // Both prices are set straight from the bean with no formatting; tv_g and tv_n then get
        // strike-through plus anti-alias as their only paint flags.
        helper.setText(R.id.tv_ele, item.getName())
                .setText(R.id.tv_m, item.getPrice())
                .setText(R.id.tv_n, item.getOrigin_price());

        // The picture loads through the base adapter's mContext without a transition; into()
        // starts the load into this row's image.
        RequestBuilder<Drawable> request = Glide.with(mContext).load(item.getMain_pic());
        request.dontAnimate();
        request.into((ImageView) helper.getView(R.id.iv_electric));
        ((LinearLayout) helper.getView(R.id.ll_details)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is converted to a string and sent under "id", so an id of 7 arrives as
                // "7".
                Intent intent = new Intent(mContext, ElectricTwoDetailsActivity.class);
                intent.putExtra("id", "" + item.getId());
                String idText = "" + item.getId();
                mContext.startActivity(intent);

            }
        });
        ((TextView) helper.getView(R.id.tv_g)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ((TextView) helper.getView(R.id.tv_n)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }
}
