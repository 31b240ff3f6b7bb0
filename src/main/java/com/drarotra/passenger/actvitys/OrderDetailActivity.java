/*
 * Shows the details of a shop order. The recipient's name, phone and address arrive as string
 * extras on the launching Intent and go straight into text views. A serialized list of product
 * beans is turned, one by one, into OrderDetailMode rows for a vertical RecyclerView. onCreate
 * fills the text, builds orderDetailModes, and then calls refreshAdapter. refreshAdapter creates
 * and attaches the adapter on its first call and only notifies it after that.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.OrderDetailAdapter;
import com.drarotra.passenger.mode.ConfirmOrderMode;
import com.drarotra.passenger.mode.OrderDetailMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单-订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rv_shop)
    RecyclerView rv_shop;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    @BindView(R.id.rl_address_info)
    RelativeLayout rl_address_info;

    String orderId;

    String addressee;
    String addresseePhone;
    String address;

    OrderDetailAdapter adapter;

    /**
     * Holds the "pro_msg" extra cast to a List of beans. onCreate calls size() on it directly, so
     * the launching Intent must supply this extra.
     */
    List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean> proMsgs;

    /**
     * Filled once in onCreate, with one row per proMsgs entry in the same order.
     */
    ArrayList<OrderDetailMode> orderDetailModes = new ArrayList<>();

    /**
     * The first call attaches a vertical layout manager and the adapter to rv_shop. Later calls
     * only notify the adapter, so the argument is used only while adapter is still null.
     */
    private void refreshAdapter(ArrayList<OrderDetailMode> orderDetailModes) {

        if (adapter == null) {
            adapter = new OrderDetailAdapter(this, orderDetailModes);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            rv_shop.setLayoutManager(layoutManager);
            rv_shop.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            return;
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public void setLayout() {
        setContentView(R.layout.order_activity_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("订单详情");

        orderId = getIntent().getStringExtra("order_id");
        addressee = getIntent().getStringExtra("addressee");
        addresseePhone = getIntent().getStringExtra("addressee_phone");
        address = getIntent().getStringExtra("address");

        // An absent extra makes getStringExtra return null, and setText then shows an empty field.
        tv_name.setText(addressee);
        tv_phone.setText(addresseePhone);
        tv_address.setText(address);

        proMsgs = (List<ConfirmOrderMode.ListBean.ProMsgBean.ResBean>) getIntent().getSerializableExtra("pro_msg");

        // Copies title and picture as they are. num and price are turned into strings by
        // concatenating with an empty string, so a num of 2 becomes "2" and a price of 9.9 becomes
        // "9.9".
        for (int i = 0; i < proMsgs.size(); i++) {
            OrderDetailMode orderDetailMode = new OrderDetailMode();
            orderDetailMode.setPro_title(proMsgs.get(i).getTitle());
            orderDetailMode.setPro_pic(proMsgs.get(i).getPro_pic());
            orderDetailMode.setPro_num(proMsgs.get(i).getNum() + "");
            orderDetailMode.setPro_price(proMsgs.get(i).getPrice() + "");

            orderDetailModes.add(orderDetailMode);
        }

        refreshAdapter(orderDetailModes);

        String str = orderId + "~~~";
    }


}
