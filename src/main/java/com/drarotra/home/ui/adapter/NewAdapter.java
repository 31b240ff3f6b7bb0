/*
 * Fills each news row from a NewsResponse.ListBean: the title, author and add time go into three
 * text views, and Glide loads the slide image URL into the row's image view.
 */
package com.drarotra.home.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.home.R;
import com.drarotra.home.domain.response.NewsResponse;

import java.util.List;

public class NewAdapter extends BaseQuickAdapter<NewsResponse.ListBean, BaseViewHolder> {
    public NewAdapter(int layoutResId, @Nullable List<NewsResponse.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsResponse.ListBean item) {
        helper.setText(R.id.item_new_title, item.getTitle())
                .setText(R.id.item_new_author, item.getAuthor())
                .setText(R.id.item_new_time, item.getAddtime());
        ImageView itemNewImg = helper.getView(R.id.item_new_img);
        // The load is tied to the adapter's context. Loading into a recycled ImageView replaces
        // any earlier request on that view, so an old image does not land on a reused row.
        Glide.with(mContext)
                .load(item.getSlide_src())
                .into(itemNewImg);
    }
}
