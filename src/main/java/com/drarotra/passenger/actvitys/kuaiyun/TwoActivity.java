/*
 * Shows the fare breakdown for the vehicle type given by carId. Without a destination (endLon is
 * 0), fixed start prices are shown. Otherwise the server is asked for the mileage and total, and
 * the response fills the total, the mileage and the over-mileage amount, which is the total minus
 * the start price. The header button opens ChargesActivity, and lay100 closes the screen. The
 * window is set to draw behind the status bar before initView reads the extras and views.
 */
package com.drarotra.passenger.actvitys.kuaiyun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.bean.TransMilepriceBean;
import com.drarotra.passenger.http.ApiClient2;

import java.util.HashMap;
import java.util.Map;

public class TwoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lay100;
    private TextView pageTitle;
    private TextView skipButton;
    private Double startLat;
    private Double startLon;
    private Double endLat;
    private Double endLon;

    private TextView carName;
    private TextView money;
    private TextView startMoney;
    private TextView describe;
    private TextView endDescribe;
    private TextView endMoney;

    /**
     * Expected to be "1" to "4". It is required, because a switch on a null String throws
     * NullPointerException; any other value leaves the price labels unset.
     */
    private String carId;

    /**
     * Origin and destination are sent as "longitude,latitude". Example: startLon 120.16 and
     * startLat 30.25 give "120.16,30.25", using the Double's default text.
     */
    private void requestMilePrice() {

        Map<String, String> params = new HashMap<>();
        params.put("origin", startLon + "," + startLat);
        params.put("destination", endLon + "," + endLat);
        params.put("id", carId);


        ApiClient2.request("/user/trans/milePrice", params, TransMilepriceBean.class, new ApiClient2.ApiClientCallback<TransMilepriceBean>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(TransMilepriceBean transMilepriceBean) {
                // Only status 1 is used; otherwise the labels keep what initView set.
                if (transMilepriceBean.getStatus() == 1){
                    money.setText(transMilepriceBean.getData().getSum());
                    describe.setText("总里程"+transMilepriceBean.getData().getMile()+"km");
                    // The mile text must be a whole number, or Integer.valueOf throws. Example:
                    // "12" gives 7, shown as 超里程(7公里); "3" gives -2.
                    int mile = Integer.valueOf(transMilepriceBean.getData().getMile())-5;
                    endDescribe.setText("超里程("+String.valueOf(mile)+"公里)");
                    // The over-mileage amount is the sum minus the start price: 30 for types "1"
                    // and "2", 60 for "3" and 90 for "4". Example: sum "150" with type "4" shows
                    // ￥60. An unknown type leaves the label unchanged.
                    switch (carId){
                        case "1":
                            int endMoney5 = (Integer.valueOf(transMilepriceBean.getData().getSum())-30);
                            endMoney.setText("￥"+String.valueOf(endMoney5));
                            break;
                        case "2":
                            int endMoney4 = (Integer.valueOf(transMilepriceBean.getData().getSum())-30);
                            endMoney.setText("￥"+String.valueOf(endMoney4));
                            break;
                        case "3":
                            int endMoney1 = (Integer.valueOf(transMilepriceBean.getData().getSum())-60);
                            endMoney.setText("￥"+String.valueOf(endMoney1));
                            break;
                        case "4":
                            int endMoney2 = (Integer.valueOf(transMilepriceBean.getData().getSum())-90);
                            endMoney.setText("￥"+String.valueOf(endMoney2));
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        initView();
    }


    /**
     * 设置状态栏透明
     */
    private void setTransparentStatusBar() {
        Window w = getWindow();
        // Dropping the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the
        // window paint the status bar itself. The layout's first child then stops fitting system
        // windows, so it is not padded below the bar.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        ViewGroup contentLayout = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);

        View content = contentLayout.getChildAt(0);

        // The content frame has no child when no layout has been set yet; nothing is changed then.
        if (content != null) {
            ViewCompat.setFitsSystemWindows(content, false);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_two);
    }

    private void initView() {
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        startLat = intent.getDoubleExtra("startLat", 0);
        startLon = intent.getDoubleExtra("startLon", 0);
        endLat = intent.getDoubleExtra("endLat", 0);
        endLon = intent.getDoubleExtra("endLon", 0);

        pageTitle = (TextView) findViewById(R.id.page_title);
        pageTitle.setText("费用明细");
        skipButton = (TextView) findViewById(R.id.page_skip_button);
        skipButton.setVisibility(View.VISIBLE);
        skipButton.setText("收费标准");

        skipButton.setOnClickListener(this);
        lay100 = (LinearLayout) findViewById(R.id.lay100);
        lay100.setOnClickListener(this);

        carName = (TextView) findViewById(R.id.tv_car_name);
        startMoney = (TextView) findViewById(R.id.tv_start_money);
        money = (TextView) findViewById(R.id.tv_money);
        describe = (TextView) findViewById(R.id.tv_describe);
        endDescribe = (TextView) findViewById(R.id.tv_end_describe);
        endMoney = (TextView) findViewById(R.id.tv_end_money);


        // Only endLon is tested. A missing extra reads as 0 and means no destination, so no
        // request is made and the start price also stands as the total.
        if (endLon ==0) {
            switch (carId) {

                case "1":
                    carName.setText("起步价(小型面包)");
                    startMoney.setText("￥30");
                    money.setText("30");
                    break;
                case "2":
                    carName.setText("起步价(中型面包)");
                    startMoney.setText("￥30");
                    money.setText("30");
                    break;
                case "3":
                    carName.setText("起步价(小型货车)");
                    startMoney.setText("￥60");
                    money.setText("60");
                    break;
                case "4":
                    carName.setText("起步价(中型货车)");
                    startMoney.setText("￥90");
                    money.setText("90");
                    break;

            }
        }else{
            // The request starts before the labels are set. Its callback fills the total, mileage
            // and over-mileage views, while the start-price labels come from the switch below.
            requestMilePrice();
            switch (carId) {

                case "1":
                    carName.setText("起步价(小型面包)");
                    startMoney.setText("￥30");
                    break;
                case "2":
                    carName.setText("起步价(中型面包)");
                    startMoney.setText("￥30");
                    break;
                case "3":
                    carName.setText("起步价(小型货车)");
                    startMoney.setText("￥60");
                    break;
                case "4":
                    carName.setText("起步价(中型货车)");
                    startMoney.setText("￥90");
                    break;

            }

        }


    }

    @Override
    public void onClick(View view) {
        // page_skip_button opens the charges screen; lay100 finishes this activity.
        switch (view.getId()) {
            case R.id.page_skip_button:
                Intent jump = new Intent(this, ChargesActivity.class);
                startActivity(jump);
                break;

            case R.id.lay100:
                finish();
                break;
        }
    }
}
