/*
 * Shows cart items as swipeable rows grouped by store. Each row shows a store header, the product
 * details, a price label chosen by item type, and two tick boxes. Clicks change the shared item
 * list in place and then call notifyDataSetChanged, so every flag in the list must stay
 * consistent. Item ticks recompute the store flags, store ticks copy down to each item of that
 * store, and deletes remove the item and re-mark the section headers. Each bind also tells the
 * all-selected listener whether every item is ticked.
 */
package com.drarotra.passenger.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.ui.SwipeListLayout;

import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.CartViewHolder> {
    private Context context;
    /**
     * This is the caller's own list, not a copy, so removals and flag changes made here are
     * visible to the caller.
     */
    private List<ShopCartItem> items;
    private View footerView;
    private OnItemDeleteListener itemDeleteListener;
    private OrderItemClickListener itemClickListener;
    private OnAllSelectedListener allSelectedListener;
    /**
     * Set to the cart id of the last row whose delete button was tapped, just before that item is
     * removed.
     */
    int selectedItemId;

    @Override
    public void onBindViewHolder(final CartViewHolder holder, final int position) {
        // Items of one store must sit next to each other. The header shows only when storeId
        // differs from the previous row's, so store ids 5, 5, 7 show headers at positions 0 and 2.
        if (position > 0 && items.get(position).getStoreId() == items.get(position - 1).getStoreId()) {
            holder.rlHeader.setVisibility(View.GONE);
        } else {
            holder.rlHeader.setVisibility(View.VISIBLE);
        }

        if (itemClickListener != null) {
            holder.ivFix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens rather than the one captured at
                    // bind time.
                    itemClickListener.onItemClick(holder.ivFix, holder.getAdapterPosition());
                }
            });
        }

        holder.tvStoreName.setText(items.get(position).getStoreName());

        holder.tvTitle.setText(items.get(position).getTitle());
        holder.tvColor.setText(items.get(position).getColor());
        // Type "2" gets the deposit wording and any other type gets the down-payment wording. A
        // null type throws here.
        if (items.get(position).getType().equals("2")) {
            holder.tvPrice.setText("押金：¥ " + items.get(position).getDeposit() + "（月租线下支付）");
        } else {
            holder.tvPrice.setText("定金：¥ " + items.get(position).getDeposit() + "（整车费用线下支付）");
        }

        holder.tvNum.setText("x" + items.get(position).getQuantity());
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context)
                .load(items.get(position).getImageUrl());
        request.placeholder(R.drawable.yatulogo);
        request.centerCrop();
        request.into(holder.ivPic);

        // Scans the whole list on every row bind and stops at the first unticked item. For flags
        // true, true, false it reports false.
        if (allSelectedListener != null) {
            boolean isSelect = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    isSelect = true;
                } else {
                    isSelect = false;
                    break;
                }
            }
            allSelectedListener.onAllSelectedChanged(isSelect);
        }

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is used; the list is rebound after each
                // removal.
                selectedItemId = items.get(position).getCartId();
                // The swipe menu is closed before the list shrinks and the rows are rebound.
                holder.swipeLayout.setStatus(SwipeListLayout.Status.Close, true);
                if (itemDeleteListener != null) {
                    // The listener is told the position and cart id while the item is still in the
                    // list.
                    itemDeleteListener.onItemDelete(v, position, items.get(position).getCartId());
                }
                items.remove(position);
                // Runs on the shortened list, before the full rebind.
                ShopCartActivity.markSectionHeaders(items);
                notifyDataSetChanged();

            }
        });

        if (items.get(position).isSelected()) {
            holder.ivClothSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.shopcart_selected));
        } else {
            holder.ivClothSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.shopcart_unselected));
        }

        if (items.get(position).isShopSelected()) {
            holder.ivShopSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.shopcart_selected));
        } else {
            holder.ivShopSelect.setImageDrawable(context.getResources().getDrawable(R.drawable.shopcart_unselected));
        }

        holder.ivClothSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles this item first, so the store flags computed below include the new
                // value.
                items.get(position).setSelected(!items.get(position).isSelected());
                for (int i = 0; i < items.size(); i++) {
                    // Only items with checkState 1 get their store flag recomputed; all other
                    // items keep theirs.
                    if (items.get(i).getCheckState() == 1) {
                        for (int j = 0; j < items.size(); j++) {
                            //只要出现了有一件物品不满足条件就代表这个商家不是全选
                            if (items.get(j).getStoreId() == items.get(i).getStoreId() && !items.get(j).isSelected()) {
                                items.get(i).setShopSelected(false);
                                break;
                            }
                            // Set to true on each pass that finds nothing unticked. A later
                            // unticked item of the same store sets it to false and ends the loop,
                            // so the result is true only if the whole store is ticked.
                            items.get(i).setShopSelected(true);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });

        holder.ivShopSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose checkState is not 1 ignore store-tick clicks.
                if (items.get(position).getCheckState() == 1) {
                    //选择后状态取反再赋给统计数据的商店的选择状态
                    items.get(position).setShopSelected(!items.get(position).isShopSelected());

                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getStoreId() == items.get(position).getStoreId()) {
                            // Copies the new store flag to every item of the store, wherever it
                            // sits in the list. Only this row's own shopSelected is flipped.
                            items.get(i).setSelected(items.get(position).isShopSelected());
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false so that the RecyclerView can attach the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopcart, parent, false);
        return new CartViewHolder(view);
    }

    public ShopCartAdapter(Context context, List<ShopCartItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding can reuse them.
     */
    class CartViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlHeader;
        private ImageView ivShopSelect;
        private TextView tvStoreName;
        private ImageView ivClothSelect;
        private TextView tvTitle;
        private TextView tvColor;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvDelete;
        private SwipeListLayout swipeLayout;
        private ImageView ivFix;
        private ImageView ivPic;

        public CartViewHolder(View itemView) {
            super(itemView);
            rlHeader = itemView.findViewById(R.id.rl_ShopCartHeader);
            ivShopSelect = itemView.findViewById(R.id.iv_item_shopcart_shopselect);
            tvStoreName = itemView.findViewById(R.id.store_name);
            ivClothSelect = itemView.findViewById(R.id.tv_item_shopcart_clothselect);
            tvTitle = itemView.findViewById(R.id.title);
            tvColor = itemView.findViewById(R.id.color);
            tvPrice = itemView.findViewById(R.id.goods_price);
            tvNum = itemView.findViewById(R.id.num);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            swipeLayout = itemView.findViewById(R.id.sll_main);
            ivFix = itemView.findViewById(R.id.iv_fix);
            ivPic = itemView.findViewById(R.id.small_pic);
        }
    }

    /**
     * 条目删除事件的接口
     */
    public interface OnItemDeleteListener {
        /**
         * pos is the position captured at bind time and recordID is the item's cart id.
         */
        void onItemDelete(View v, int pos, int recordID);
    }

    /**
     * 设置条目点击事件的监听
     */
    public void setOnItemClickListener(OrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnAllSelectedListener {
        /**
         * Called once per row bind, not only when the selection changes.
         */
        void onAllSelectedChanged(boolean isAllSelected);
    }

    public void setOnAllSelectedListener(OnAllSelectedListener allSelectedListener) {
        this.allSelectedListener = allSelectedListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and a set footerView adds one to the count.
        int count = (items == null) ? 0 : items.size();
        if (footerView != null) {
            count++;
        }
        return count;
    }
}
