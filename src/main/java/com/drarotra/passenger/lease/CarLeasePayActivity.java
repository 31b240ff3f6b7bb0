/*
 * Shows a lease car's picture and specs, lets the user choose a lease plan and a payment type,
 * places a lease order and then confirms its payment. onCreate reads the car details, renew flag
 * and image URL from the intent, fills in the car views, then asks the view model for the car's
 * plans and nearby branches; each LiveData result goes to a callback object that is given this
 * activity. Tapping pay needs a payment type and a loaded plan list, then calls addOrder with the
 * selected plan's id. When a payment-success hook or bus event arrives, confirmPay sends the
 * orderNo field, and a server code of 0 reveals the success layout, whose button finishes the
 * screen with RESULT_OK. The fields payType, activityIndex, activityList and orderNo carry state
 * between these steps.
 */
package com.drarotra.passenger.lease;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.util.UserSession;
import com.drarotra.lease.domain.response.ActivityResponse;
import com.drarotra.lease.viewmodel.LeasePayViewModel;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.event.WeixinPayEvent;
import com.drarotra.passenger.WDUnit.http.dto.ConfirmOrderDTO;
import com.drarotra.passenger.WDUnit.http.dto.LeaseCarDetails;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.ConfirmPayRequest;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarLeasePayActivity extends BaseActivity {

    @BindView(R.id.layout_success)
    RelativeLayout layoutSuccess;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car_name)
    TextView tvCarnName;
    @BindView(R.id.tv_car_desc)
    TextView tvCarDesc;
    @BindView(R.id.tv_car_money)
    TextView tvCarMoney;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.radio_zhi)
    RadioButton radioZhi;
    @BindView(R.id.radio_wei)
    RadioButton radioWei;
    @BindView(R.id.start_city)
    TextView mCity;

    @BindView(R.id.start_address)
    TextView mAddress;
    @BindView(R.id.change_activity)
    TextView mRent;

    /**
     * Fetched in onCreate with this activity as scope, so the same instance survives configuration
     * changes.
     */
    private LeasePayViewModel viewModel;

    /**
     * Deserialized from the "dto" extra; showCarInfo, loadCarDetail, loadBranches and submitPay
     * all dereference it, so that extra must be present.
     */
    private LeaseCarDetails carDetails;
    private String picUrl;

    /**
     * Read by confirmPay and queryOrderStatus; nothing in this class assigns it.
     */
    String orderNo;
    // 0 = none selected, 1 = Alipay, 2 = WeChat, 3 = wallet
    int payType = 0;
    /**
     * Plans shown by the picker and indexed by submitPay; stays null until something fills it, and
     * submitPay refuses to order while it is null.
     */
    List<ActivityResponse.ActivityBean> activityList;
    /**
     * Only ever set here by submitPay's fallback, which also keeps that value for later taps.
     */
    String activityCode;

    /**
     * Index of the chosen plan in activityList; 0 picks the first plan when the picker is never
     * opened.
     */
    int activityIndex = 0;

    /**
     * Taken from the "renew" extra, 0 when absent, and passed unchanged to addOrder.
     */
    private int renew = 0;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease_pay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so weixinPay only receives events while
        // the activity exists.
        EventBus.getDefault().register(activity);
        showBackButton(v -> onBackPressed());
        setPageTitle("支付费用");
        viewModel = ViewModelProviders.of(this).get(LeasePayViewModel.class);
        carDetails = (LeaseCarDetails) getIntent().getSerializableExtra("dto");
        renew = getIntent().getIntExtra("renew", 0);
        picUrl = getIntent().getStringExtra("pic");

        // Must follow the extras reads above, since all three calls use carDetails.
        showCarInfo();
        loadCarDetail();
        loadBranches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(activity);
    }

    /**
     * MAIN delivery runs confirmPay on the UI thread, where its callback may change view
     * visibility and show messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weixinPay(WeixinPayEvent weixinPayEvent) {
        LogUtils.d("接收到支付事件");
        confirmPay(orderNo);
    }

    /**
     * Tapping a whole payment row checks its radio button and sets the same payType code as
     * tapping the button itself in onClick.
     */
    @OnClick({R.id.lay_zhifubao, R.id.lay_weixin})
    void click(View view) {
        switch (view.getId()) {
            case R.id.lay_zhifubao:
                radioZhi.setChecked(true);
                payType = 1;
                break;
            case R.id.lay_weixin:
                radioWei.setChecked(true);
                payType = 2;
                break;
        }
    }

    @OnClick({R.id.radio_zhi, R.id.radio_wei, R.id.start_address, R.id.change_activity,
            R.id.radio_wallet, R.id.tv_pay, R.id.btn_success})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_success:
                setResult(Activity.RESULT_OK);
                finish();
                break;

            case R.id.tv_pay: {
                // payType starts at 0 and only taps change it, so pay is blocked until a method
                // has been chosen.
                if (payType == 0) {
                    showMessage("请选择支付方式");
                    return;
                }
                submitPay();

                break;
            }

            // Direct taps on the radio buttons; the wallet button has no bound field and only sets
            // code 3.
            case R.id.radio_zhi:
                payType = 1;
                break;
            case R.id.radio_wei:
                payType = 2;
                break;
            case R.id.radio_wallet:
                payType = 3;
                break;
            case R.id.change_activity:
                showActivityPicker();
                break;

        }
    }

    /**
     * Same confirmation as the bus event, for success reported through the base activity's hook.
     */
    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        confirmPay(orderNo);
    }

    /**
     * Sends the session token and orderNo; a data code of 0 reveals the success layout, any other
     * code shows the server's message, and only onSuccess is handled here.
     */
    private void confirmPay(String orderNo) {
        ConfirmPayRequest confirmPayRequest = new ConfirmPayRequest(activity, new ResponseCallback<ConfirmOrderDTO>() {
            @Override
            public void onSuccess(ConfirmOrderDTO confirmOrderDTO) {
                if (confirmOrderDTO.getData().getCode() == 0) {
                    layoutSuccess.setVisibility(View.VISIBLE);
                } else {
                    showMessage(confirmOrderDTO.getData().getMessage());
                }
            }
        }, UserSession.getInstance().getToken(), orderNo);
        retrofitHelper.execute(confirmPayRequest, new CodeMap());
    }

    private void loadBranches() {
        // Branch lookup needs a known location; without one no request is made and nothing is
        // shown.
        if (ChargeApp.getInstance().currentLocation != null) {
            viewModel.getBranches(ChargeApp.getInstance().currentLocation.getLongitude(), ChargeApp.getInstance().currentLocation.getLatitude(), 1, carDetails.getPro_no())
                    .observe(this, result -> result.handle(new PayBranchCallback(this)));
        }
    }

    private void loadCarDetail() {
        // Requests the lease plans for the car's id, not its pro_no, and hands the result to
        // PayActivityCallback.
        viewModel.getActivities(carDetails.getId())
                .observe(this,
                        result -> result.handle(new PayActivityCallback(this)));
    }

    private void showCarInfo() {
        // Glide shows the placeholder until the image loads and starts the load when into is
        // called.
        RequestBuilder<Drawable> requestCreator = Glide.with(activity).load(picUrl);
        requestCreator.placeholder(R.drawable.yatulogo);
        requestCreator.centerCrop();
        requestCreator.into(ivCar);

        tvCarnName.setText(carDetails.getTitle());
        // For example, 5 seats, power type "EV" and battery life 400 give "5座 EV 续航 400".
        tvCarDesc.setText(carDetails.getSeats_num() + "座 " + carDetails.getPower_type() + " 续航 " + carDetails.getBattery_life());

        // Falls back to a fixed city name when no location is known.
        mCity.setText(ChargeApp.getInstance().currentLocation == null ? "宁波市" : ChargeApp.getInstance().currentLocation.getCity());
    }

    private void submitPay() {
        // Fall back to the default activity code when none is set
        if (TextUtils.isEmpty(activityCode)) {
            activityCode = "B00002";
        }
        // activityList.get(activityIndex) needs the plan list to have loaded and hold at least
        // activityIndex + 1 entries; otherwise a message is shown and no order is placed.
        if (activityList == null || activityList.size() <= activityIndex) {
            showMessage("暂无可用租赁方案，请稍后再试");
            return;
        }
        // The order uses the car's pro_no, the plan code, the renew flag and the selected plan's
        // id; PayAddOrderCallback handles the result.
        viewModel.addOrder(UserSession.getInstance().getToken(), carDetails.getPro_no(), activityCode, renew, activityList.get(activityIndex).getId())
                .observe(this,
                        result -> result.handle(new PayAddOrderCallback(this)));
    }

    /**
     * Package-private so same-package code can call it; sends the token, orderNo and the chosen
     * payType to payOrder.
     */
    final void queryOrderStatus() {
        viewModel.payOrder(UserSession.getInstance().getToken(),
                        orderNo, payType)
                .observe(this,
                        result -> result.handle(new PayOrderCallback(this)));
    }

    private void showActivityPicker() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row picked in the single column; storing it here changes which
                // plan submitPay orders.
                activityIndex = options1;
                showActivityPrice(activityList.get(activityIndex));
            }
        }).build();

        pvOptions.setPicker(activityList);
        pvOptions.show();
    }

    /**
     * Both price views get activity_price times activity_month, so a price of 1500 over 12 months
     * shows 18000 after the formatter's prefix.
     */
    final void showActivityPrice(ActivityResponse.ActivityBean activityBean) {
        mRent.setText(activityBean.getActivity_name());
        tvCarMoney.setText(PriceFormatter.pricePrefix() + PriceFormatter.format(activityBean.getActivity_price() * activityBean.getActivity_month()));
        tvTotalPrice.setText(PriceFormatter.pricePrefix() + PriceFormatter.format(activityBean.getActivity_price() * activityBean.getActivity_month()));
    }
}
