/*
 * Shows a scrollable product list loaded from the shop list endpoint and lets the user re-query it
 * by search text, sort order, sales order or brand. Every query writes into the one shared `list`,
 * so each success clears it, refills it, and attaches a fresh EleTwoMoreAdapter over it. Sorting
 * lives in a popup built on each tap of rl_zh, while brand filtering lives in a right-hand drawer
 * whose grid is fed by the filter endpoint. The chosen brand arrives separately through EventBus
 * into `ppp` and is only sent when the confirm button is pressed. onCreate must register the bus
 * and build the views before the first load, because the load callback writes into objects that
 * initView creates.
 */
package com.drarotra.passenger.actvitys.ElectricTwo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.adpters.EleMoreFilterAdapter;
import com.drarotra.passenger.adpters.EleTwoMoreAdapter;
import com.drarotra.passenger.bean.EleMoreBean;
import com.drarotra.passenger.bean.EleMoreFilterBean;
import com.drarotra.passenger.model.TextHolder;
import com.drarotra.passenger.http.ApiClient;
import com.drarotra.passenger.http.ApiClient2;
import com.drarotra.passenger.shop.ShopCartActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick serves back, sort, sales, brand drawer, cart and drawer buttons, and it dispatches
 * on the clicked view's id.
 */
public class ElectricTwoMoreActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private RecyclerView rc_electric;
    private EleTwoMoreAdapter eleTwoMoreAdapter;
    /**
     * This is created in initView and handed by reference to every EleTwoMoreAdapter, so each
     * request callback changes what the visible adapter shows by clearing and appending to this
     * same list.
     */
    private List<EleMoreBean.ListBean> list;
    /**
     * One field serves every request; each request stores its new dialog here, and each callback
     * dismisses whichever dialog the field holds when it runs.
     */
    private ProgressDialog progressDialog;

    private ImageView iv_two_buy;

    private RelativeLayout rl_zh;

    private TextView tv_1, tv_2;

    private RelativeLayout rl_xs;

    private TextView tv_3;

    private RelativeLayout rl_pp;

    /**
     * This is the right-side brand filter drawer. It stays locked closed except while it is open,
     * so only rl_pp can open it.
     */
    DrawerLayout drawer_layout;

    private TextView tv_zxc, tv_mtc, tv_qd, tv_cz;

    private RecyclerView rl_pp_dw;

    /**
     * Each successful filter fetch from tv_zxc appends one entry here, and nothing in this class
     * ever clears it.
     */
    private List<EleMoreFilterBean.ListBean>ItemList=new ArrayList<>();

    /**
     * This holds the brand strings behind eleMoreFilterAdapter, which keeps this same reference,
     * so clearing or filling it and then notifying updates the grid.
     */
    private List<String> list2=new ArrayList<>();

    /**
     * This is the brand last reported through EventBus. It is null until the first TextHolder
     * event, and tv_qd sends it as "brand".
     */
    private String ppp;

    /**
     * It is built in initView but attached to rl_pp_dw only when a tv_zxc fetch succeeds or tv_mtc
     * is tapped.
     */
    private EleMoreFilterAdapter eleMoreFilterAdapter;
    private EditText et_search;


    /**
     * This is not called anywhere in this class; it overrides a BaseActivity hook to supply the
     * layout.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_elecar_more);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriber must be registered for getEvent to receive brand picks; onDestroy removes
        // it again so the bus stops holding this activity.
        EventBus.getDefault().register(this);
        // This must run before getDate, because getDate's success callback appends to `list` and
        // notifies eleTwoMoreAdapter, and initView creates both.
        initView();
        getDate();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the first page with no parameters through ApiClient. On status 1 it appends to `list`
     * without clearing it, which relies on the list still being empty at startup. Failure, error
     * or any other status only dismiss the dialog.
     */
    private void getDate() {
        progressDialog = ProgressDialog.show(this, "加载中。。。", "loding");

        ApiClient.request("http://shop.example/userApi/bicycle-shop/list", EleMoreBean.class, new ApiClient.ApiCallback<EleMoreBean>(this) {
            @Override
            public void onFailure() {
                progressDialog.dismiss();
            }

            @Override
            public void onError() {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(EleMoreBean data) {
                progressDialog.dismiss();
                if (data.getStatus() == 1) {
                    list.addAll(data.getList());
                    eleTwoMoreAdapter.notifyDataSetChanged();
                }
            }
        });


    }


    /**
     * Binds every view, wires the click listeners, and creates both adapters before any request
     * can answer. It also sets up the drawer's lock rules and the live search box.
     */
    private void initView() {
        list = new ArrayList<>();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        rc_electric = (RecyclerView) findViewById(R.id.rc_bicycle);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rc_electric.setLayoutManager(linearLayoutManager);
        // The adapter wraps the field `list` itself, not a copy, which is why getDate can append
        // and notify without touching the adapter's data.
        eleTwoMoreAdapter = new EleTwoMoreAdapter(R.layout.item_electic_more, list);
        rc_electric.setAdapter(eleTwoMoreAdapter);


        iv_two_buy = (ImageView) findViewById(R.id.iv_two_buy);
        iv_two_buy.setOnClickListener(this);


        rl_zh = (RelativeLayout) findViewById(R.id.rl_zh);
        rl_zh.setOnClickListener(this);


        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);

        rl_xs = (RelativeLayout) findViewById(R.id.rl_xs);
        rl_xs.setOnClickListener(this);
        tv_3 = (TextView) findViewById(R.id.tv_3);


        rl_pp = (RelativeLayout) findViewById(R.id.rl_pp);
        rl_pp.setOnClickListener(this);


        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locking it closed stops an edge swipe from opening the drawer, so the rl_pp click
        // through openDrawer is the only way in.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // While the drawer is open it is unlocked so the user can swipe it shut, and
                // onDrawerClosed locks it again.
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        tv_zxc = (TextView) findViewById(R.id.tv_zxc);
        tv_zxc.setOnClickListener(this);
        tv_mtc = (TextView) findViewById(R.id.tv_mtc);
        tv_mtc.setOnClickListener(this);

        tv_qd = (TextView) findViewById(R.id.tv_qd);
        tv_qd.setOnClickListener(this);
        // tv_cz gets no click listener here; it is only passed to EleMoreFilterAdapter below.
        tv_cz = (TextView) findViewById(R.id.tv_cz);


        rl_pp_dw = (RecyclerView) findViewById(R.id.rl_pp_dw);
        // Brands are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rl_pp_dw.setLayoutManager(gridLayoutManager);
        // The adapter shares list2, which is empty at this point, and it is not attached to
        // rl_pp_dw here.
        eleMoreFilterAdapter = new EleMoreFilterAdapter(R.layout.item_pp_dw, list2,tv_cz);




        et_search = findViewById(R.id.et_search);
        SpannableString ss = new SpannableString("输入车型关键字搜索");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是sp
        // The span runs from 0 to the hint's length, so it sizes only the hint text; typed text
        // keeps the field's own size.
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        et_search.setHint(new SpannedString(ss));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires on every edit, so each keystroke sends a request with
                // name set to the whole current text. Clearing the field sends an empty name.
                String data=et_search.getText().toString();
                Map<String,String>map=new HashMap<>();
                map.put("name",data);
                final String query=data;
                ApiClient2.request("http://shop.example/userApi/bicycle-shop/list", map, EleMoreBean.class, new ApiClient2.ApiClientCallback<EleMoreBean>(ElectricTwoMoreActivity.this) {
                    @Override
                    public void onFailure() { }

                    @Override
                    public void onError() { }

                    @Override
                    public void onSuccess(EleMoreBean data) {
                        // The list is cleared before the status check, and the replacement adapter
                        // is built and attached only when status is 1. Replies for text that is no
                        // longer in the box are ignored.
                        if (!et_search.getText().toString().equals(query)) {
                            return;
                        }
                        list.clear();
                        eleTwoMoreAdapter.notifyDataSetChanged();
                        if (data.getStatus()==1){
                            list.addAll(data.getList());
                            // A new adapter over the same `list` replaces the field, so later code
                            // works with the adapter that is actually attached.
                            eleTwoMoreAdapter=new EleTwoMoreAdapter(R.layout.item_electic_more,list);
                            rc_electric.setAdapter(eleTwoMoreAdapter);
                            eleTwoMoreAdapter.notifyDataSetChanged();

                        }
                    }
                });
            }
        });

    }


    // Remembers the brand picked in the filter drawer
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(TextHolder textHolder){
        String ee=textHolder.getText();
         // ThreadMode.MAIN delivers this on the main thread, the same thread on which onClick
         // later reads ppp for the brand request.
         ppp=ee;
    }
    @Override
    public void onClick(View v) {
        // Each case matches a view id that initView gave this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_zh:
                // The sort tab shows green while its popup is open, and the dismiss listener below
                // sets it back to gray. tv_3 is grayed here, and this is the only place the sales
                // tab loses its green.
                tv_1.setTextColor(Color.parseColor("#48D38E"));
                tv_2.setBackgroundResource(R.mipmap.up_green);
                tv_3.setTextColor(Color.parseColor("#A3B3C4"));
                final RelativeLayout relativeLayout = rl_zh;
                // The popup layout is inflated fresh on every tap with no parent, so no row
                // highlight from an earlier popup carries over.
                View popupWindow_view = LayoutInflater.from(ElectricTwoMoreActivity.this).inflate(R.layout.pop_elemore_zh, null,
                        false);
                LinearLayout ll_zh = (LinearLayout) popupWindow_view.findViewById(R.id.ll_zh);
                final TextView tv_zh_n = (TextView) popupWindow_view.findViewById(R.id.tv_zh_n);
                final TextView tv_zh = (TextView) popupWindow_view.findViewById(R.id.tv_zh);

                LinearLayout ll_new = (LinearLayout) popupWindow_view.findViewById(R.id.ll_new);
                final TextView tv_new_n = (TextView) popupWindow_view.findViewById(R.id.tv_new_n);
                final TextView tv_new = (TextView) popupWindow_view.findViewById(R.id.tv_new);

                LinearLayout ll_up = (LinearLayout) popupWindow_view.findViewById(R.id.ll_up);
                final TextView tv_up_n = (TextView) popupWindow_view.findViewById(R.id.tv_up_n);
                final TextView tv_up = (TextView) popupWindow_view.findViewById(R.id.tv_up);


                LinearLayout ll_down = (LinearLayout) popupWindow_view.findViewById(R.id.ll_down);
                final TextView tv_down_n = (TextView) popupWindow_view.findViewById(R.id.tv_down_n);
                final TextView tv_down = (TextView) popupWindow_view.findViewById(R.id.tv_down);

                // Each of the four popup rows turns its own label green and its marker visible,
                // then greys and hides the other three before re-querying. They send sort_type as
                // follows: ll_zh sends 1, ll_new sends 3, ll_up sends 5 and ll_down sends 2.
                ll_zh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_zh_n.setTextColor(Color.parseColor("#48D38E"));
                        tv_zh.setVisibility(View.VISIBLE);


                        tv_new_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_new.setVisibility(View.INVISIBLE);

                        tv_up_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_up.setVisibility(View.INVISIBLE);

                        tv_down_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_down.setVisibility(View.INVISIBLE);
                        // Only sort_type is sent, so any search text or brand used earlier is not
                        // part of this request.
                        Map<String,String> map=new HashMap<>();
                        map.put("sort_type","1");
                        progressDialog = ProgressDialog.show(ElectricTwoMoreActivity.this, "加载中。。。", "loding");
                        ApiClient2.request("http://shop.example/userApi/bicycle-shop/list", map,EleMoreBean.class, new ApiClient2.ApiClientCallback<EleMoreBean>(ElectricTwoMoreActivity.this) {
                            @Override
                            public void onFailure() { progressDialog.dismiss();}

                            @Override
                            public void onError() { progressDialog.dismiss();}

                            @Override
                            public void onSuccess(EleMoreBean data) {
                                progressDialog.dismiss();
                                // Old rows are removed whatever the status, and new ones are added
                                // only when status is 1.
                                list.clear();
                                eleTwoMoreAdapter.notifyDataSetChanged();
                                if (data.getStatus()==1){
                                    list.addAll(data.getList());
                                    eleTwoMoreAdapter=new EleTwoMoreAdapter(R.layout.item_electic_more,list);
                                    rc_electric.setAdapter(eleTwoMoreAdapter);
                                    eleTwoMoreAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                    }
                });
                // This row follows the same pattern with sort_type "3".
                ll_new.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_new_n.setTextColor(Color.parseColor("#48D38E"));
                        tv_new.setVisibility(View.VISIBLE);

                        tv_zh_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_zh.setVisibility(View.INVISIBLE);

                        tv_up_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_up.setVisibility(View.INVISIBLE);

                        tv_down_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_down.setVisibility(View.INVISIBLE);
                        Map<String,String>map=new HashMap<>();
                        map.put("sort_type","3");
                        progressDialog = ProgressDialog.show(ElectricTwoMoreActivity.this, "加载中。。。", "loding");
                        ApiClient2.request("http://shop.example/userApi/bicycle-shop/list", map,EleMoreBean.class, new ApiClient2.ApiClientCallback<EleMoreBean>(ElectricTwoMoreActivity.this) {
                            @Override
                            public void onFailure() {progressDialog.dismiss(); }

                            @Override
                            public void onError() { progressDialog.dismiss();}

                            @Override
                            public void onSuccess(EleMoreBean data) {
                                progressDialog.dismiss();
                                list.clear();
                                eleTwoMoreAdapter.notifyDataSetChanged();
                                if (data.getStatus()==1){
                                    list.addAll(data.getList());
                                    eleTwoMoreAdapter=new EleTwoMoreAdapter(R.layout.item_electic_more,list);
                                    rc_electric.setAdapter(eleTwoMoreAdapter);
                                    eleTwoMoreAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                    }
                });
                // This row follows the same pattern with sort_type "5".
                ll_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_up_n.setTextColor(Color.parseColor("#48D38E"));
                        tv_up.setVisibility(View.VISIBLE);

                        tv_new_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_new.setVisibility(View.INVISIBLE);

                        tv_zh_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_zh.setVisibility(View.INVISIBLE);

                        tv_down_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_down.setVisibility(View.INVISIBLE);

                        Map<String,String>map=new HashMap<>();
                        map.put("sort_type","5");
                        progressDialog = ProgressDialog.show(ElectricTwoMoreActivity.this, "加载中。。。", "loding");
                        ApiClient2.request("http://shop.example/userApi/bicycle-shop/list", map,EleMoreBean.class, new ApiClient2.ApiClientCallback<EleMoreBean>(ElectricTwoMoreActivity.this) {
                            @Override
                            public void onFailure() { progressDialog.dismiss();}

                            @Override
                            public void onError() { progressDialog.dismiss();}

                            @Override
                            public void onSuccess(EleMoreBean data) {
                                progressDialog.dismiss();
                                list.clear();
                                eleTwoMoreAdapter.notifyDataSetChanged();
                                if (data.getStatus()==1){
                                    list.addAll(data.getList());
                                    eleTwoMoreAdapter=new EleTwoMoreAdapter(R.layout.item_electic_more,list);
                                    rc_electric.setAdapter(eleTwoMoreAdapter);
                                    eleTwoMoreAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                    }
                });
                // This row follows the same pattern with sort_type "2".
                ll_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_down_n.setTextColor(Color.parseColor("#48D38E"));
                        tv_down.setVisibility(View.VISIBLE);


                        tv_up_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_up.setVisibility(View.INVISIBLE);

                        tv_new_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_new.setVisibility(View.INVISIBLE);

                        tv_zh_n.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_zh.setVisibility(View.INVISIBLE);

                        Map<String,String>map=new HashMap<>();
                        map.put("sort_type","2");
                        progressDialog = ProgressDialog.show(ElectricTwoMoreActivity.this, "加载中。。。", "loding");
                        ApiClient2.request("http://shop.example/userApi/bicycle-shop/list", map,EleMoreBean.class, new ApiClient2.ApiClientCallback<EleMoreBean>(ElectricTwoMoreActivity.this) {
                            @Override
                            public void onFailure() { progressDialog.dismiss();}

                            @Override
                            public void onError() {progressDialog.dismiss(); }

                            @Override
                            public void onSuccess(EleMoreBean data) {
                                progressDialog.dismiss();
                                list.clear();
                                eleTwoMoreAdapter.notifyDataSetChanged();
                                if (data.getStatus()==1){
                                    list.addAll(data.getList());
                                    eleTwoMoreAdapter=new EleTwoMoreAdapter(R.layout.item_electic_more,list);
                                    rc_electric.setAdapter(eleTwoMoreAdapter);
                                    eleTwoMoreAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                    }
                });
                // The popup spans the full width and is only as tall as its rows. Making it
                // focusable lets it take focus, so Back closes it.
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                boolean focusable = true;
                final PopupWindow popupWindow_pop_zh = new PopupWindow(popupWindow_view, width, height,
                        focusable);
                popupWindow_pop_zh.setTouchable(true);
                // It is anchored just below the sort tab.
                popupWindow_pop_zh.showAsDropDown(relativeLayout);
                // Registering this after showing is enough, because the listener is called when
                // the popup is dismissed.
                popupWindow_pop_zh.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Only the tab's own colour and arrow are restored here, and the selected
                        // row inside the popup is not remembered.
                        tv_1.setTextColor(Color.parseColor("#A3B3C4"));
                        tv_2.setBackgroundResource(R.mipmap.down_gray);
                    }
                });
                break;
            case R.id.rl_xs:

                // The sales tab stays green until rl_zh is tapped. Its request carries sort_type
                // "4" and nothing else.
                tv_3.setTextColor(Color.parseColor("#48D38E"));
                // This is named map2 because all cases of a switch share one scope with the map
                // declared under tv_qd.
                Map<String,String> map2=new HashMap<>();
                map2.put("sort_type","4");
                progressDialog = ProgressDialog.show(ElectricTwoMoreActivity.this, "加载中。。。", "loding");
                ApiClient2.request("http://shop.example/userApi/bicycle-shop/list", map2,EleMoreBean.class, new ApiClient2.ApiClientCallback<EleMoreBean>(ElectricTwoMoreActivity.this) {
                    @Override
                    public void onFailure() { progressDialog.dismiss();}

                    @Override
                    public void onError() { progressDialog.dismiss();}

                    @Override
                    public void onSuccess(EleMoreBean data) {
                        progressDialog.dismiss();
                        list.clear();
                        eleTwoMoreAdapter.notifyDataSetChanged();
                        if (data.getStatus()==1){
                            list.addAll(data.getList());
                            eleTwoMoreAdapter=new EleTwoMoreAdapter(R.layout.item_electic_more,list);
                            rc_electric.setAdapter(eleTwoMoreAdapter);
                            eleTwoMoreAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case R.id.rl_pp:

                // Opening from the right matches the drawer's gravity, and the drawer listener
                // unlocks it once it has opened.
                drawer_layout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_two_buy:
                startActivity(new Intent(this,ShopCartActivity.class));
                break;


            case R.id.tv_zxc:
                // tv_zxc takes the selected style and tv_mtc takes the unselected one, and
                // tv_mtc's case does the reverse.
                tv_zxc.setBackgroundResource(R.drawable.bg_da);
                tv_zxc.setTextColor(Color.parseColor("#48D38E"));
                tv_mtc.setBackgroundResource(R.drawable.bg_gray_d);
                tv_mtc.setTextColor(Color.parseColor("#919191"));
                // The filter endpoint is queried with no parameters on every tap, even when brands
                // are already shown.
                ApiClient.request("http://shop.example/userApi/bicycle-shop/filter", EleMoreFilterBean.class, new ApiClient.ApiCallback<EleMoreFilterBean>(ElectricTwoMoreActivity.this) {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onSuccess(EleMoreFilterBean data) {

                        if (data.getStatus()==1){
                            // getList() gives one ListBean, which is appended to ItemList. The
                            // loop walks every stored entry, and each pass clears list2 before
                            // adding that entry's brands, so list2 ends with the brands of the
                            // last entry. After a second tap, for example, ItemList has two
                            // entries and list2 holds the brands of index 1.
                            ItemList.add(data.getList());
                            for (int i=0;i<ItemList.size();i++){
                                list2.clear();
                                list2.addAll(ItemList.get(i).getBrand());
                                String e=ItemList.get(i).getBrand()+"";
                                eleMoreFilterAdapter.notifyDataSetChanged();
                                // This is where the grid first receives its adapter.
                                rl_pp_dw.setAdapter(eleMoreFilterAdapter);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_mtc:
                tv_zxc.setBackgroundResource(R.drawable.bg_gray_d);
                tv_zxc.setTextColor(Color.parseColor("#919191"));
                tv_mtc.setBackgroundResource(R.drawable.bg_da);
                tv_mtc.setTextColor(Color.parseColor("#48D38E"));
                // Choosing tv_mtc empties the brand grid and attaches the adapter so that the
                // empty state is shown.
                list2.clear();
                eleMoreFilterAdapter.notifyDataSetChanged();
                rl_pp_dw.setAdapter(eleMoreFilterAdapter);
                break;
            case R.id.tv_qd:
                // The drawer closes first, then the list is re-queried by brand only. ppp is still
                // null if no TextHolder event has been posted since the activity started.
                drawer_layout.closeDrawers();
                Map<String,String> map=new HashMap<>();
                map.put("brand",ppp);
                progressDialog = ProgressDialog.show(ElectricTwoMoreActivity.this, "加载中。。。", "loding");
                ApiClient2.request("http://shop.example/userApi/bicycle-shop/list", map,EleMoreBean.class, new ApiClient2.ApiClientCallback<EleMoreBean>(ElectricTwoMoreActivity.this) {
                    @Override
                    public void onFailure() { progressDialog.dismiss();}

                    @Override
                    public void onError() { progressDialog.dismiss();}

                    @Override
                    public void onSuccess(EleMoreBean data) {
                        progressDialog.dismiss();
                        // As with the other queries, the list is emptied first and refilled only
                        // on status 1.
                        list.clear();
                        eleTwoMoreAdapter.notifyDataSetChanged();
                        if (data.getStatus()==1){
                            list.addAll(data.getList());
                            eleTwoMoreAdapter=new EleTwoMoreAdapter(R.layout.item_electic_more,list);
                            rc_electric.setAdapter(eleTwoMoreAdapter);
                            eleTwoMoreAdapter.notifyDataSetChanged();
                        }
                    }
                });

                break;
        }
    }
}
