/*
 * Fills each row's image view with one main picture from a bicycle detail, loading that picture's
 * URL through Glide into item_image.
 */
package com.drarotra.merchant.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.merchant.R;
import com.drarotra.merchant.domain.response.BicycleDetailResponse;

import java.util.List;

public class GoodsDetailImgAdapter extends BaseQuickAdapter<BicycleDetailResponse.Detail.MainPic, BaseViewHolder> {
    public GoodsDetailImgAdapter(int layoutResId, @Nullable List<BicycleDetailResponse.Detail.MainPic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BicycleDetailResponse.Detail.MainPic item) {
        ImageView itemImg = helper.getView(R.id.item_image);
        // Glide is bound to the adapter's context, so each load follows that context's lifecycle.
        // A new load into a recycled view replaces the request made earlier for that view.
        Glide.with(mContext).load(item.getUrl()).into(itemImg);
    }
}
