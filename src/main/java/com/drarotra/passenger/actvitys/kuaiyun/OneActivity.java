/*
 * Shows the details of one of four vehicle types, chosen by the numb extra ("0" to "3"). initView
 * reads numb and sets the page title. loadCarInfo then requests the vehicle list for
 * ChargeApp.currentCity and fills the picture, cargo space, load and intro from the entry at that index.
 * initWindow changes how the window draws behind the status bar.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.bean.TransCarInfoBean;
import com.drarotra.passenger.http.ApiClient2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneActivity extends BaseActivity {

    private LinearLayout lay100;
    private TextView page_title, tv_cs, tv_ck;
    /**
     * Vehicle index as a string from the Intent; it must be present because equals is called on it
     * in initView and again in the request callback.
     */
    private String numb;
    private ImageView iv_car;
    private List<TransCarInfoBean.ListBean> list = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_one);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        loadCarInfo();

        initWindow();
    }

    /**
     * Drops the translucent status flag and lets the window paint the system bar background
     * itself. It then stops the first child of the content view from fitting system windows, so
     * that child gets no extra padding for the bars.
     */
    private void initWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup mContentView = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
        // 第一个 false 表示 不开启 系统为我们设置的 属性，
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
        }
    }

    /**
     * A status of 1 replaces list with the server's entries; any other status leaves the views as
     * initialised.
     */
    private void loadCarInfo() {
        Map<String, String> params2 = new HashMap<>();

        params2.put("city", ChargeApp.currentCity);

        ApiClient2.request("/user/trans/transCarInfo", params2, TransCarInfoBean.class, new ApiClient2.ApiClientCallback<TransCarInfoBean>(OneActivity.this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(TransCarInfoBean result) {
                if (result.getStatus() == 1) {
                    list.clear();
                    list.addAll(result.getList());
                    for (int i = 0; i < list.size(); i++) {
                        // The entry shown is the one at index numb, so numb "3" needs at least
                        // four entries in the response or list.get throws.
                        if (numb.equals("0")) {
                            Glide.with(OneActivity.this).load(list.get(0).getDetail_pic()).into(iv_car);
                            tv_cs.setText("载货空间" + list.get(0).getVolume() + "，载重" + list.get(0).getLoad());
                            tv_ck.setText(list.get(0).getIntro());
                        } else if (numb.equals("1")) {
                            Glide.with(OneActivity.this).load(list.get(1).getDetail_pic()).into(iv_car);
                            tv_cs.setText("载货空间" + list.get(1).getVolume() + "，载重" + list.get(1).getLoad());
                            tv_ck.setText(list.get(1).getIntro());
                        } else if (numb.equals("2")) {
                            Glide.with(OneActivity.this).load(list.get(2).getDetail_pic()).into(iv_car);
                            tv_cs.setText("载货空间" + list.get(2).getVolume() + "，载重" + list.get(2).getLoad());
                            tv_ck.setText(list.get(2).getIntro());
                        } else if (numb.equals("3")) {
                            Glide.with(OneActivity.this).load(list.get(3).getDetail_pic()).into(iv_car);
                            tv_cs.setText("载货空间" + list.get(3).getVolume() + "，载重" + list.get(3).getLoad());
                            tv_ck.setText(list.get(3).getIntro());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initView() {
        Intent intent = getIntent();
        numb = intent.getStringExtra("numb");
        String str = "" + numb;
        page_title = findViewById(R.id.page_title);
        tv_cs = findViewById(R.id.tv_cs);
        tv_ck = findViewById(R.id.tv_ck);
        lay100 = findViewById(R.id.lay100);
        // Tapping lay100 closes the page.
        lay100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_car = (ImageView) findViewById(R.id.iv_car);

        // Values other than "0" to "3" leave the title as laid out.
        if (numb.equals("0")) {
            page_title.setText("小型面包详情");
        }
        if (numb.equals("1")) {
            page_title.setText("中型面包详情");
        }
        if (numb.equals("2")) {
            page_title.setText("小型货车详情");
        }
        if (numb.equals("3")) {
            page_title.setText("中型货车详情");
        }
    }
}
