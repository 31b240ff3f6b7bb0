/*
 * Lists the goods of one shop on an order confirmation screen, each row showing title, colour, a
 * price line, quantity and picture. ConfirmOrderShopAdapter builds one of these for each shop row
 * from that shop's res list, so this adapter only sees one shop's goods. Binding sets all text
 * from the goods bean and loads the picture through Glide with the given context.
 */
package com.drarotra.passenger.adpters;

import android.graphics.drawable.Drawable;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.ConfirmOrderMode;

import java.util.List;

public class ConfirmOrderGoodsAdapter extends RecyclerView.Adapter<ConfirmOrderGoodsAdapter.GoodsViewHolder> {

    Context context;
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> goods;

    /**
     * Views are found once per holder; onBindViewHolder only sets the title, colour, price,
     * quantity and picture views.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView colorView;
        TextView priceView;
        TextView numView;
        ImageView picView;
        Button payButton;
        Button cancelButton;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            colorView = (TextView) itemView.findViewById(R.id.color);
            priceView = (TextView) itemView.findViewById(R.id.goods_price);
            numView = (TextView) itemView.findViewById(R.id.num);
            picView = (ImageView) itemView.findViewById(R.id.small_pic);
            payButton = (Button) itemView.findViewById(R.id.btn_pay);
            cancelButton = (Button) itemView.findViewById(R.id.btn_cancel);
        }
    }

    /**
     * The context is used only to start Glide loads; the goods list is kept as given and read on
     * every bind.
     */
    public ConfirmOrderGoodsAdapter(Context context, List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_goods, parent, false);
        GoodsViewHolder goodsViewHolder = new GoodsViewHolder(view);
        return goodsViewHolder;
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        holder.titleView.setText(goods.get(position).getTitle());
        holder.colorView.setText(goods.get(position).getColor());
        // The sale type is compared as a string and must not be null here: "2" picks the first
        // label and its bracketed note, any other value the second; both put the price after "¥ ",
        // so a price of 500 reads label, "¥ 500", then the note.
        if (goods.get(position).getSale_type().equals("2")){
            holder.priceView.setText("押金：" + "¥ " + goods.get(position).getPrice() + "（月租线下支付）");
        }else {
            holder.priceView.setText("定金：" + "¥ " + goods.get(position).getPrice() + "（整车费用线下支付）");
        }
        // Quantity is prefixed with "x", so 3 shows as "x3".
        holder.numView.setText("x" + goods.get(position).getNum());
        // The picture is centre-cropped with yatulogo as placeholder; into() starts the load into
        // this row, and Glide follows the given context's lifecycle.
        RequestBuilder<Drawable> request = Glide.with(context).load(goods.get(position).getPro_pic());
        request.placeholder(R.drawable.yatulogo);
        request.centerCrop();
        request.into(holder.picView);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
