/*
 * Binds bicycle list entries to grid cells. Each cell shows the formatted price, the title, the
 * range with a Km suffix, the top speed as a range from 0, the shop name and the first main
 * picture.
 */
package com.drarotra.merchant.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.merchant.R;
import com.drarotra.merchant.domain.response.BicycleResponse;

import java.util.List;

public class MerchantAdapter extends BaseQuickAdapter<BicycleResponse.ListBean, BaseViewHolder> {
    public MerchantAdapter(int layoutResId, @Nullable List<BicycleResponse.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BicycleResponse.ListBean item) {

        helper.setText(R.id.item_car_money, PriceFormatter.format(item.getPrice()))
                .setText(R.id.item_car_name, item.getTitle());

        // Example: endurance 60 and max_speed 25 display as 60Km and 0-25Km/h.
        helper.setText(R.id.item_car_endurance, item.getEndurance() + "Km");
        helper.setText(R.id.item_car_speed, "0-" + item.getMax_speed() + "Km/h");

        // The shop name is set when a business is present and cleared otherwise.
        if (item.getBusiness() != null) {
            helper.setText(R.id.item_car_store, item.getBusiness().getShop_name());
        } else {
            helper.setText(R.id.item_car_store, "");
        }

        ImageView itemImg = helper.getView(R.id.item_car_img);
        // Only the first main picture is shown, cast to String. The list must hold at least one
        // entry, or get(0) throws.
        Glide.with(mContext).load((String) item.getMain_pic().get(0)).into(itemImg);
    }
}
