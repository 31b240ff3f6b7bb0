/*
 * Lists the shops of an order being confirmed: each row shows the store name, the shop's sum, its
 * delivery type and an editable message, and holds a nested vertical list of that shop's goods.
 * Text typed into a message field is written back into the shop bean at the row's position, so the
 * caller can read every shop's message from the same list. Each holder keeps its current text
 * watcher so the next bind can remove it before setting the text and adding a new one, which keeps
 * typing from reaching the bean of a shop the recycled row no longer shows.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.ConfirmOrderMode;

import java.util.List;

public class ConfirmOrderShopAdapter extends RecyclerView.Adapter<ConfirmOrderShopAdapter.ShopViewHolder> {

    Context context;
    List<ConfirmOrderMode.ListBean.ProMsgBean> shops;

    class ShopViewHolder extends RecyclerView.ViewHolder {

        TextView storeNameView;
        TextView reporterView;
        TextView distributionTypeView;
        EditText messageEdit;
        RecyclerView goodsList;
        /**
         * The watcher added by the last bind; null until the holder is first bound.
         */
        TextWatcher messageWatcher;

        public ShopViewHolder(View itemView) {
            super(itemView);
            storeNameView = (TextView) itemView.findViewById(R.id.tv_store_name);
            goodsList = (RecyclerView) itemView.findViewById(R.id.rv_goods);
            reporterView = (TextView) itemView.findViewById(R.id.tv_reporter);
            messageEdit = (EditText) itemView.findViewById(R.id.et_message);
            distributionTypeView = (TextView) itemView.findViewById(R.id.tv_distribution_type);
        }
    }

    public ConfirmOrderShopAdapter(Context context, List<ConfirmOrderMode.ListBean.ProMsgBean> shops, List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> goods) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_confirm_order_shop, parent, false);
        final ShopViewHolder shopViewHolder = new ShopViewHolder(view);
        // The row view's tag holds its message field, separate from the field's own tag, which
        // holds the bound position.
        view.setTag(shopViewHolder.messageEdit);
        return shopViewHolder;
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, final int position) {
        holder.storeNameView.setText(shops.get(position).getStore_name());
        // The sum is shown after "¥ ", so a sum of 120 reads "¥ 120".
        holder.reporterView.setText("¥ " + shops.get(position).getSum());
        holder.distributionTypeView.setText(shops.get(position).getDistribution_type());

        // Detaching the old watcher before setText keeps the new text from being written into the
        // shop this row showed before; a first bind has nothing to remove.
        if (holder.messageWatcher != null) {
            holder.messageEdit.removeTextChangedListener(holder.messageWatcher);
        }
        // Restores any message typed earlier for this shop, since the bean is what keeps it while
        // the row is recycled.
        holder.messageEdit.setText(shops.get(position).getMessage());
        // the tag marks which shop the recycled edit text currently belongs to
        holder.messageEdit.setTag(position);
        // The previous watcher is removed above and a new one is added on every bind, so a recycled
        // field carries a single watcher.
        holder.messageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both guards must hold: the tag must still equal the position this watcher was
                // made for, and the field must have focus, so only the user's typing updates a
                // bean. For example, a focused field bound to position 2 stores its text into
                // shops.get(2). The cast unboxes the Integer tag set during bind.
                if ((int) holder.messageEdit.getTag() == position && holder.messageEdit.hasFocus()) {
                    shops.get(position).setMessage(s.toString());
                }
            }
        };
        // Added after setText, so restoring the saved message does not run this watcher.
        holder.messageEdit.addTextChangedListener(holder.messageWatcher);

        // A new goods adapter and layout manager are built each bind, so a recycled row lists the
        // goods of the shop it now shows.
        ConfirmOrderGoodsAdapter goodsAdapter = new ConfirmOrderGoodsAdapter(context,shops.get(position).getRes());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.goodsList.setLayoutManager(linearLayoutManager);
        holder.goodsList.setAdapter(goodsAdapter);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }
}
