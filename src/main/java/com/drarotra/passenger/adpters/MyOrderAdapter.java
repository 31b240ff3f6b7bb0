/*
 * Shows the user's charging orders as list rows with number, time, address, formatted fee and a
 * colored status, and supports an edit mode in which each row shows a check box. Check states live
 * in a caller-supplied List<Boolean> parallel to the orders list. Check box changes are reported
 * through OrderActionListener and are not written into that list here. Edit mode is a static flag
 * flipped by toggleEditMode, which also redraws the list. Rows with status 2, 12 or 13 open the
 * charging screen through ARouter when tapped.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.MyOrderMode;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<MyOrderMode> orders;
    private Activity activity;
    /**
     * Static, so the flag is shared by all instances and keeps its value after an adapter is
     * discarded.
     */
    public static boolean editMode = false;
    private OrderItemClickListener itemClickListener;
    private OrderActionListener actionListener;
    /**
     * Entry i is the check state of orders.get(i); the list is the activity's, set again by
     * setCheckedStates.
     */
    private List<Boolean> isChecked;

    public MyOrderAdapter(ArrayList<MyOrderMode> orders, Activity activity, List<Boolean> isChecked) {
        this.orders = orders;
        this.activity = activity;
        this.isChecked = isChecked;
        AnimationUtils.loadAnimation(activity, R.anim.left_in);//创建动画对象
    }

    public boolean isEditMode() {
        return editMode;
    }

    public interface OrderActionListener {
        void onCheckedChanged(int position, boolean isChecked);
    }

    public void setActionListener(OrderActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Flips the shared flag and asks the list to redraw, so every visible row's check box is shown
     * or hidden at once; returns the new state.
     */
    public boolean toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
        return editMode;
    }

    /**
     * The new list must be at least as long as the orders list, because getView reads it with the
     * same position as the orders.
     */
    public void setCheckedStates(List<Boolean> isChecked) {
        this.isChecked = isChecked;
    }

    // 设置点击监听器
    public void setItemClickListener(OrderItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // Every call inflates a new row and ignores convertView, so no recycled row can carry an
        // old listener or check state into this one.
        final View view = View.inflate(activity, R.layout.item_myorder, null);
        TextView title = view.findViewById(R.id.order_no);
        TextView time = view.findViewById(R.id.order_time);
        TextView address = view.findViewById(R.id.order_address);
        TextView fee = view.findViewById(R.id.order_fee);
        TextView state = view.findViewById(R.id.order_pay);

        title.setText("订单编号:" + orders.get(position).getOrder_no());
        time.setText(orders.get(position).getOrder_time());
        address.setText(orders.get(position).getAddress());
        // The pay amount string is parsed with Double.parseDouble, which throws on null or
        // non-numeric text, then formatted by PriceFormatter and followed by the yuan unit.
        fee.setText(PriceFormatter.format(Double.parseDouble(orders.get(position).getPay_money())) + "元");
        // The check box shows only in edit mode; it is set before its listener, so binding reports
        // nothing.
        CheckBox check = view.findViewById(R.id.order_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(isChecked.get(position));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                // The position is captured from this bind; the listener, not this adapter, decides
                // whether to update the check-state list.
                if (actionListener != null) {
                    actionListener.onCheckedChanged(position, checked);
                }
            }
        });
        // 点击事件
        if (itemClickListener != null) {
            // The general row click is set only when a listener exists. For statuses 2, 12 and 13
            // it is replaced below, since a view holds one click listener and the later call wins.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(view, position);
                }
            });
        }

        // Status codes map to labels and colors: 2 in use, 4 paid, 3 unpaid, 12 prepaid, 13
        // prepaid charging and 14 prepaid charging done. Any other code leaves the status text as
        // the freshly inflated layout has it.
        if (orders.get(position).getOrder_status() == 2) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the charging route with the order number passed as the order_no extra.
                    ARouter.getInstance()
                            .build("/charge/charging")
                            .withString("order_no", orders.get(position).getOrder_no())
                            .navigation();
                }
            });
            state.setText("使用中");
            state.setTextColor(ContextCompat.getColor(activity, R.color.text_s_new));
        } else if (orders.get(position).getOrder_status() == 4) {

            state.setText("已支付");
            state.setTextColor(ContextCompat.getColor(activity, R.color.text_pay));

        } else if (orders.get(position).getOrder_status() == 3) {

            state.setText("未支付");
            state.setTextColor(ContextCompat.getColor(activity, R.color.text_s_new));

        } else if (orders.get(position).getOrder_status() == 12) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/charge/charging")
                            .withString("order_no", orders.get(position).getOrder_no())
                            .navigation();
                }
            });
            state.setText("预支付");
            state.setTextColor(ContextCompat.getColor(activity, R.color.text_s_new));
        } else if (orders.get(position).getOrder_status() == 13) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/charge/charging")
                            .withString("order_no", orders.get(position).getOrder_no())
                            .navigation();
                }
            });
            state.setText("预付充电中");
            state.setTextColor(ContextCompat.getColor(activity, R.color.text_pay));
        } else if (orders.get(position).getOrder_status() == 14) {
            state.setText("预付充电完成");
            state.setTextColor(ContextCompat.getColor(activity, R.color.text_s_new));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
