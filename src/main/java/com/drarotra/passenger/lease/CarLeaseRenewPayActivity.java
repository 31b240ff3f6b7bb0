/*
 * Shows a payment screen for renewing the lease on the order passed in the intent, loading
 * product, branch and offer data through LeasePayViewModel. onCreate reads the intent extras
 * before it starts the product and branch loads, whose callback objects receive this activity.
 * Paying starts at the tv_pay click, which requires a chosen payment method and then calls
 * createOrder with the selected offer. submitPay confirms the order and shows the success layout
 * on code 0; it is triggered by an event bus event or by onPaySuccess.
 */
package com.drarotra.passenger.lease;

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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.util.UserSession;
import com.drarotra.lease.domain.response.ActivityResponse;
import com.drarotra.lease.domain.response.GoodsResponse;
import com.drarotra.lease.viewmodel.LeasePayViewModel;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.event.WeixinPayEvent;
import com.drarotra.passenger.WDUnit.http.dto.ConfirmOrderDTO;
import com.drarotra.passenger.WDUnit.http.dto.OrderListDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.ConfirmPayRequest;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarLeaseRenewPayActivity extends BaseActivity {

    /**
     * These package-private fields are not assigned in this class, except for the channelCode
     * default in createOrder, yet they are read when the car info is shown, an offer is picked or
     * payment runs.
     */
    String channelCode;
    GoodsResponse.ListBean.ProdBean prodBean;
    String orderId;
    List<ActivityResponse.ActivityBean> activities;


    /**
     * 0 means no method has been chosen and blocks payment; the click handlers set 1 for
     * radio_zhi, 2 for radio_wei and 3 for radio_wallet.
     */
    int payMethod = 0;
    private OrderListDTO orderDto;
    private String picUrl;
    private LeasePayViewModel viewModel;

    @BindView(R.id.radio_wei)
    RadioButton radioWei;

    @BindView(R.id.radio_zhi)
    RadioButton radioZhi;

    @BindView(R.id.iv_car)
    ImageView ivCar;

    @BindView(R.id.tv_car_nmae)
    TextView tvCarnName;

    @BindView(R.id.tv_car_desc)
    TextView tvCarDesc;

    @BindView(R.id.tv_car_money)
    TextView tvCarMoney;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    @BindView(R.id.city)
    TextView mCity;

    @BindView(R.id.address)
    TextView mAddress;

    @BindView(R.id.rent)
    TextView mRent;

    @BindView(R.id.layout_pay_success)
    RelativeLayout layoutSuccess;
    /**
     * Index into activities of the chosen offer; it starts at 0, so createOrder uses the first
     * offer unless the picker changes it.
     */
    int selectedActivityIndex = 0;
    /**
     * Overwritten in onCreate from the renew extra, which defaults to 1 when absent, and sent with
     * addOrder.
     */
    private int renewFlag = 0;

    public CarLeaseRenewPayActivity() {
        // The formatter is created but never kept
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Confirms payment with the session token and the given orderId; a response code of 0 reveals
     * the success layout, and any other code shows the server's message.
     */
    private void submitPay(String orderId) {


        ConfirmPayRequest request = new ConfirmPayRequest(activity, new ResponseCallback<ConfirmOrderDTO>() {
            @Override
            public void onSuccess(ConfirmOrderDTO data) {
                if (data.getData().getCode() == 0) {
                    layoutSuccess.setVisibility(View.VISIBLE);
                } else {
                    showMessage(data.getData().getMessage());
                }
            }
        }, UserSession.getInstance().getToken(), orderId);
        retrofitHelper.execute(request, new CodeMap());


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event bus delivers events only
        // while the activity exists.
        EventBus.getDefault().register(activity);
        showBackButton(view -> onBackPressed());
        setPageTitle("支付费用");
        viewModel = ViewModelProviders.of(this).get(LeasePayViewModel.class);
        orderDto = getIntent().getParcelableExtra("dto");
        renewFlag = getIntent().getIntExtra("renew", 1);
        picUrl = getIntent().getStringExtra("pic");


        // Both loads read orderDto's product number, so the dto extra must be present;
        // loadLocationPrice makes no request while currentLocation is null.
        loadProductDetail();
        loadLocationPrice();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    private void loadLocationPrice() {
        if (ChargeApp.getInstance().currentLocation != null) {
            // Branches are requested for the current longitude and latitude, a fixed 1 and the
            // order's product number, and observed against this activity's lifecycle.
            viewModel.getBranches(ChargeApp.getInstance().currentLocation.getLongitude(), ChargeApp.getInstance().currentLocation.getLatitude(), 1, orderDto.getPro_no()).observe(this, result ->
                    result.handle(new RenewBranchCallback(this)));
        }
    }

    private void loadProductDetail() {
        viewModel.getGoods(orderDto.getPro_no()).observe(this, result ->
                result.handle(new RenewGoodsCallback(this)));
    }


    /**
     * Not called in this class; it takes a product id and passes the offers result to
     * RenewActivityCallback.
     */
    void loadActivities(int productId) {
        viewModel.getActivities(productId).observe(this, result ->
                result.handle(new RenewActivityCallback(this)));
    }

    void bindCarInfo() {

        // Shows the placeholder drawable while picUrl loads; prodBean must already be set, or the
        // text lines below throw.
        RequestBuilder<Drawable> builder = Glide.with(activity).load(picUrl);
        builder.placeholder(R.drawable.yatulogo);
        builder.centerCrop();
        builder.into(ivCar);
        tvCarnName.setText(prodBean.getTitle());
        tvCarDesc.setText(prodBean.getSeats_num() + "座 " + prodBean.getPower_type() + " 续航 " + prodBean.getBattery_life());
        // Uses a fixed city literal while no location is known.
        mCity.setText(ChargeApp.getInstance().currentLocation == null ? "宁波市" : ChargeApp.getInstance().currentLocation.getCity());
    }

    private void createOrder() {
        // An empty or null channelCode falls back to the fixed code B00002 before ordering.
        if (TextUtils.isEmpty(channelCode)) {
            channelCode = "B00002";
        }
        // No order is created while activities is null or empty, since no offer can be selected then.
        if (activities == null || activities.isEmpty()) {
            showMessage("暂无可用活动");
            return;
        }
        // selectedActivityIndex must lie within activities; the check above only guards against
        // null or empty.
        viewModel.addOrder(UserSession.getInstance().getToken(), orderDto.getPro_no(), channelCode,
                renewFlag, activities.get(selectedActivityIndex).getId()).observe(this, result ->
                result.handle(new RenewAddOrderCallback(this)));
    }

    void queryPayStatus() {
        // Requests payment for the current orderId with the chosen payMethod code.
        viewModel.payOrder(UserSession.getInstance().getToken(), orderId, payMethod).observe(this, result ->
                result.handle(new RenewPayOrderCallback(this)));
    }

    @OnClick({R.id.tv_pay, R.id.btn_success, R.id.radio_wei,
            R.id.radio_zhi, R.id.radio_wallet, R.id.change_activity})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.radio_wei:
                payMethod = 2;
                break;
            case R.id.radio_zhi:
                payMethod = 1;
                break;
            case R.id.radio_wallet:
                payMethod = 3;
                break;
            case R.id.btn_success:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.change_activity:
                showActivityPicker();
                break;

            case R.id.tv_pay:
                // Payment is refused with a message until a method is chosen, through either the
                // radio buttons or the lay_ rows.
                if (payMethod == 0) {
                    showMessage("请选择支付方式");
                    return;
                }

                createOrder();

                break;
            default:
                break;

        }

    }

    private void showActivityPicker() {
        // options1 is the picked row, and the picker lists activities itself, so the index maps
        // straight to an offer and the price updates at once.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            selectedActivityIndex = options1;
            showPrice(activities.get(selectedActivityIndex));

        }).build();
        pvOptions.setPicker(activities);
        pvOptions.show();
    }

    void showPrice(ActivityResponse.ActivityBean dto) {
        mRent.setText(dto.getActivity_name());
        // Both price views show the monthly price times the number of months; for example, a price
        // of 1000 over 3 months shows the prefix followed by the formatted 3000.
        tvCarMoney.setText(com.drarotra.core.format.PriceFormatter.pricePrefix() + com.drarotra.core.format.PriceFormatter.format(dto.getActivity_price() * dto.getActivity_month()));
        tvTotalPrice.setText(com.drarotra.core.format.PriceFormatter.pricePrefix() + com.drarotra.core.format.PriceFormatter.format(dto.getActivity_price() * dto.getActivity_month()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weixinPay(WeixinPayEvent event) {

        LogUtils.d("接收到支付事件");
        // Uses the same path as onPaySuccess, confirming whatever orderId is current when the
        // event arrives on the main thread.
        submitPay(orderId);
    }

    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        submitPay(orderId);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease_pay);
    }

    /**
     * Tapping the row around a radio button checks it and sets the same payMethod code as tapping
     * the button itself: 1 for lay_zhifubao, 2 for lay_weixin.
     */
    @OnClick({R.id.lay_weixin, R.id.lay_zhifubao})
    void click(View view) {
        switch (view.getId()) {
            case R.id.lay_zhifubao:
                radioZhi.setChecked(true);
                payMethod = 1;
                break;
            case R.id.lay_weixin:
                radioWei.setChecked(true);
                payMethod = 2;
                break;
        }
    }
}
