/*
 * Shows after-sale refund entries as rows with store name, status label, a product thumbnail
 * loaded by Glide, title, color and refund price. Tapping a row's look button opens
 * AfterSaleDetailActivity for that refund. The activity passed in serves both as Glide's lifecycle
 * owner and as the context that starts the detail screen.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.AfterSaleDetailActivity;
import com.drarotra.passenger.mode.AfterSaleMode;

import java.util.List;

public class AfterSaleAdapter extends RecyclerView.Adapter<AfterSaleAdapter.AfterSaleViewHolder> {

    List<AfterSaleMode> refundList;
    private Activity activity;

    public AfterSaleAdapter(Activity activity, List<AfterSaleMode> refundModes) {
        this.activity = activity;
        this.refundList = refundModes;
    }

    class AfterSaleViewHolder extends RecyclerView.ViewHolder {
        TextView storeNameText;
        TextView refundStatusText;
        ImageView productImage;
        TextView productTitleText;
        TextView productColorText;
        TextView refundPriceText;
        Button lookButton;

        public AfterSaleViewHolder(View itemView) {
            super(itemView);
            storeNameText = itemView.findViewById(R.id.tv_store_name);
            refundStatusText = itemView.findViewById(R.id.tv_refund_status);
            productImage = itemView.findViewById(R.id.pro_pic);
            productTitleText = itemView.findViewById(R.id.pro_title);
            productColorText = itemView.findViewById(R.id.pro_color);
            refundPriceText = itemView.findViewById(R.id.tv_refund_price);
            lookButton = itemView.findViewById(R.id.btn_look);
        }
    }

    @Override
    public AfterSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_after_sale, parent, false);
        AfterSaleViewHolder viewHolder = new AfterSaleViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AfterSaleViewHolder holder, final int position) {
        holder.storeNameText.setText(refundList.get(position).getStore_name());
        // Status codes 1 to 4 map to applying, refunded, cancelled and failed; any other code
        // clears the text.
        if (refundList.get(position).getRefund_status() == 1) {
            holder.refundStatusText.setText("退款申请中");
        } else if (refundList.get(position).getRefund_status() == 2) {
            holder.refundStatusText.setText("已退款");
        } else if (refundList.get(position).getRefund_status() == 3) {
            holder.refundStatusText.setText("退款取消");
        } else if (refundList.get(position).getRefund_status() == 4) {
            holder.refundStatusText.setText("申请失败");
        } else {
            holder.refundStatusText.setText("");
        }
        // The image is requested at 90x90 pixels, with the yatulogo drawable as placeholder and no
        // animation, then loaded into the row's ImageView.
        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(activity)
                .load(refundList.get(position).getPro_pic());
        requestBuilder.override(90, 90);
        requestBuilder.placeholder(R.drawable.yatulogo);
        requestBuilder.dontAnimate();
        requestBuilder.into(holder.productImage);

        holder.productTitleText.setText(refundList.get(position).getPro_title());
        holder.productColorText.setText(refundList.get(position).getPro_color());
        // The price is prefixed with a yuan sign and a space, so 12.5 shows as "¥ 12.5".
        holder.refundPriceText.setText("¥ " + refundList.get(position).getRefund_price());
        holder.lookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AfterSaleDetailActivity.class);
                // The id goes out as a String extra under "refund_id", so the detail screen must
                // read it as a string; position is the one captured at bind time.
                intent.putExtra("refund_id", "" + refundList.get(position).getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return refundList.size();
    }
}
