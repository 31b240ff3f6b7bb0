/*
 * Binds MyCouponMode coupons to rows showing the amount and an expiry line. Rows are recycled
 * through a view holder kept as the row tag, and both fields are rewritten on each bind.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.MyCouponMode;

import java.util.ArrayList;

public class MyCouponAdapter extends BaseAdapter {

    private ArrayList<MyCouponMode> coupons;
    private Activity activity;

    public MyCouponAdapter(ArrayList<MyCouponMode> coupons, Activity activity) {
        this.coupons = coupons;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CouponViewHolder viewHolder;
        if (view==null){
            view = View.inflate(activity, R.layout.item_my_coupon,null);
            viewHolder = new CouponViewHolder();
            viewHolder.money = view.findViewById(R.id.money);
            viewHolder.date = view.findViewById(R.id.date);
            view.setTag(viewHolder);
        }else {
            viewHolder = (CouponViewHolder) view.getTag();
        }

        // The expiry time is followed by a suffix meaning it expires then. Concatenating the money
        // value with an empty string makes it a String whatever its type, so setText shows it as
        // text and never takes it as a resource id.
        viewHolder.date.setText(coupons.get(position).getTime()+"到期");
        viewHolder.money.setText(coupons.get(position).getMoney()+"");

        return view;
    }

    static class CouponViewHolder{

        TextView date;
        TextView money;
    }
}
