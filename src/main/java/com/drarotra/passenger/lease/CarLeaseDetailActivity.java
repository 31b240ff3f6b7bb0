/*
 * Shows one lease car's details and its store, then drives the rent flow from them. onCreate reads
 * the product number and lease type from the launching Intent and starts loadDetail. That response
 * fills the labels, store image and banner, and it stores carDetails for the later steps. For
 * lease types 1 and 2, the use-now button runs requestCertification, which opens the identity
 * dialog, shows a pending message or moves on to checkPrepaid. checkPrepaid then opens either the
 * pay screen or the deposit-charge screen. Type 3 skips both checks and opens the pay screen
 * directly, and a successful pay result closes this screen.
 */
package com.drarotra.passenger.lease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.CertificationDTO;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.dto.LeaseCarDetails;
import com.drarotra.passenger.WDUnit.http.dto.LeaseCarDetailsDTO;
import com.drarotra.passenger.WDUnit.http.dto.StoreListDTO;
import com.drarotra.passenger.WDUnit.http.map.CertificationMap;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.map.PrepaidMap;
import com.drarotra.passenger.WDUnit.http.request.CertificationRequest;
import com.drarotra.passenger.WDUnit.http.request.GetLeaseCarDetailsRequest;
import com.drarotra.passenger.WDUnit.http.request.IsPrepaidRentRequest;
import com.drarotra.passenger.WDUnit.unit.Utils;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.mob.MobSDK;
import com.stx.xhb.xbanner.XBanner;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the identity dialog's confirm and cancel callbacks and the banner's page-loading
 * callback, so both call back into this screen.
 */
public class CarLeaseDetailActivity extends BaseActivity implements LeaseIdentityDialogFrag.IdentityDialogListener, XBanner.XBannerAdapter {
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.tv_14)
    TextView tv14;
    @BindView(R.id.tv_14_title)
    TextView tv14Title;
    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.tv_15_title)
    TextView tv15Title;
    @BindView(R.id.tv_16)
    TextView tv16;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_17)
    TextView tv17;
    @BindView(R.id.tv_19)
    TextView tv19;
    @BindView(R.id.tv_20)
    TextView tv20;
    @BindView(R.id.ll_tv9)
    LinearLayout ll_tv9;

    /**
     * proNo selects which car loadDetail fetches. leaseType defaults to 1 when the extra is
     * absent, and it picks both the deposit or down-payment labels and the use-now path.
     */
    private String proNo;
    private int leaseType;
    /**
     * Set only in loadDetail's response, and read by checkPrepaid, shareProduct and the type-3
     * use-now path, so those steps expect the detail request to have completed.
     */
    private LeaseCarDetails carDetails;
    /**
     * Starts empty and is filled only from the product image list; loadBanner indexes it by page
     * position, so it must match what the banner was given.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Created on first need and then reused, so onConfirm and onCancel dismiss the same instance
     * that was shown.
     */
    private LeaseIdentityDialogFrag identityDialog;

    /**
     * Sends the session token and switches on the returned certification state. Only state 2
     * continues to the prepaid check; any value other than 0, 1 or 2 does nothing.
     */
    private void requestCertification() {
        CertificationRequest request = new CertificationRequest(activity, new ResponseCallback<CertificationDTO>() {
            @Override
            public void onNext(CertificationDTO data) {
                switch (data.getCertification()) {
                    case 0:
                        //未实名认证
                        showIdentityDialog();
                        break;
                    case 1:
                        //提交中(需等待审核)
                        showMessage("实名认证审核中，请稍后操作");
                        break;
                    case 2:
                        //认证通过
                        checkPrepaid();
                        break;
                }
            }
        }, UserSession.getInstance().getToken());

        retrofitHelper.send(request, new CertificationMap());
    }

    /**
     * Fetches the car and its store by proNo and fills every label in one pass when the response
     * arrives.
     */
    private void loadDetail() {
        GetLeaseCarDetailsRequest request = new GetLeaseCarDetailsRequest(activity, new ResponseCallback<LeaseCarDetailsDTO>() {
            @Override
            public void onNext(LeaseCarDetailsDTO data) {
                carDetails = data.getList().getProd();
                StoreListDTO store = data.getList().getStore();
                tv1.setText(carDetails.getTitle());
                // Units are appended by plain concatenation, so a battery life of 300 displays as
                // 300km.
                tv2.setText(carDetails.getBattery_life() + "km");
                tv3.setText(carDetails.getFactory_gone() + "km");
                tv4.setText(carDetails.getLicense_start_time());
                tv5.setText(carDetails.getPower_type());
                tv6.setText(Utils.joint2(carDetails.getColors()));
                // A null kc_remark shows as empty text rather than the word null that
                // concatenation would produce.
                tv7.setText((carDetails.getKc_remark() != null  ? "" + carDetails.getKc_remark() : ""));
                tv8.setText(carDetails.getSeats_num());

                // The trunk row is made visible only for prod_type 1; for other types ll_tv9 keeps
                // the visibility the layout gives it.
                if (carDetails.getProd_type() == 1) {
                    ll_tv9.setVisibility(View.VISIBLE);
                    tv9.setText(String.valueOf(carDetails.getTrunk_volume()));
                }

                tv10.setText(carDetails.getInsurance_paid_desc());
                tv11.setText(Utils.joint2(carDetails.getInsurance_commercial()));
                tv12.setText(Utils.joint2(carDetails.getInsurance_addition()));
                tv13.setText(carDetails.getDescription());
                tv14Title.setText(carDetails.getPrice_format_key());
                tv14.setText(carDetails.getPrice_format_value());

                // Types 1 and 2 show the rental deposit with a yuan suffix, and type 3 shows the
                // down payment exactly as sent. Any other type leaves tv15 and its title as laid
                // out.
                switch (leaseType) {
                    case 1:
                    case 2:
                        tv15Title.setText("租车押金");
                        tv15.setText(carDetails.getYa_price() + "元");
                        break;
                    case 3:
                        tv15Title.setText("首付");
                        tv15.setText(carDetails.getDown_payment());
                        break;
                }

                tv16.setText(carDetails.getRemark());
                tv17.setText(store.getStore_name());
                tv19.setText(store.getTel());
                tv20.setText(store.getAddress());
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(store.getStore_img());
                requestBuilder.placeholder(R.drawable.yatulogo);
                requestBuilder.dontAnimate();
                requestBuilder.into(ivStore);

                // The banner receives the filled list and this activity as its adapter, so
                // loadBanner is called for each page.
                bannerImages.addAll(carDetails.getProd_imgs());
                banner.setData(bannerImages, null);
                banner.setmAdapter(CarLeaseDetailActivity.this);
            }
        }, proNo);

        retrofitHelper.send(request, new CodeMap());
    }

    /**
     * Asks whether this car's rent is prepaid. Status 1 opens the pay screen for a result, status
     * 2 opens the deposit-charge screen without waiting for one, and other statuses do nothing.
     */
    private void checkPrepaid() {
        if (carDetails == null) {
            return;
        }
        IsPrepaidRentRequest request = new IsPrepaidRentRequest(activity, new ResponseCallback<CodeDTO>() {
            @Override
            public void onNext(CodeDTO data) {
                switch (data.getStatus()) {
                    case 1:
                        Intent i = new Intent(activity, CarLeasePayActivity.class);
                        i.putExtra("dto", carDetails);
                        i.putExtra("pic", carDetails.getMain_img());
                        // Request code 10101 is matched in onActivityResult, so a completed
                        // payment also closes this screen.
                        startActivityForResult(i, 10101);
                        break;
                    case 2:
                        Intent intent = new Intent(activity, LeaseDepositChargeActivity.class);
                        intent.putExtra("dto", carDetails);
                        startActivity(intent);
                        break;
                }
            }
        }, UserSession.getInstance().getToken(), carDetails.getPro_no());

        retrofitHelper.send(request, new PrepaidMap());
    }

    private void showIdentityDialog() {
        if (identityDialog == null) {
            identityDialog = new LeaseIdentityDialogFrag();
        }
        identityDialog.show(getSupportFragmentManager(), "identity");
    }

    /**
     * The pieces are joined with no separator other than the comma and space built into the
     * battery part. With battery 300 and seats 5, the middle of the text reads ,续航300km 5座, with
     * the description following directly.
     */
    private void shareProduct() {
        String price = "惊爆价:\uffe5" + carDetails.getPrice() + "起";
        String typeName = carDetails.getKc_remark() != null ? carDetails.getKc_remark() : "";
        String battery = ",续航" + carDetails.getBattery_life() + "km ";
        String seats = carDetails.getSeats_num() + "座";
        String remarket = carDetails.getDescription();

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(carDetails.getTitle());

        // The title link and the content link use the same share address, keyed by the product id.
        oks.setTitleUrl("http://carlease.example/api/mall-product/share?id=" + carDetails.getId());
        oks.setText(price + typeName + battery + seats + remarket);
        oks.setImageUrl(carDetails.getMain_img());
        oks.setUrl("http://carlease.example/api/mall-product/share?id=" + carDetails.getId());
        // The share UI is shown with the SDK's context rather than with this activity.
        oks.show(MobSDK.getContext());
    }

    /**
     * Opens the identity screen first, then dismisses the dialog that showIdentityDialog created.
     */
    @Override
    public void onConfirm() {
        startActivity(new Intent(activity, CarLeaseIdentityActivity.class));
        identityDialog.dismiss();
    }

    /**
     * position indexes bannerImages directly, and the cast expects the banner to supply an
     * ImageView for each page.
     */
    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        ImageView iv = ((ImageView) view);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bannerImages.get(position)).into(iv);
    }

    /**
     * Only the pay screen's request code together with RESULT_OK finishes this screen; any other
     * result leaves the user on the details.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10101 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCancel() {
        identityDialog.dismiss();
    }

    /**
     * The extras are read before loadDetail because the request is built with proNo and its
     * response reads leaseType.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        proNo = getIntent().getStringExtra("pro_no");
        leaseType = getIntent().getIntExtra("type", 1);
        loadDetail();
    }

    /**
     * Back and cancel both close the screen. Use now for type 3 goes straight to the pay screen,
     * with the same extras and request code as the prepaid path in checkPrepaid.
     */
    @OnClick({R.id.iv_back, R.id.bt_cancel, R.id.bt_use_now, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_use_now:
                switch (leaseType) {
                    case 1:
                    case 2:
                        requestCertification();
                        break;
                    case 3:
                        if (carDetails == null) {
                            break;
                        }
                        Intent i = new Intent(activity, CarLeasePayActivity.class);
                        i.putExtra("dto", carDetails);
                        i.putExtra("pic", carDetails.getMain_img());
                        startActivityForResult(i, 10101);
                        break;
                }
                break;
            case R.id.iv_share:
                if (carDetails != null) {
                    shareProduct();
                }
                break;
        }
    }

    /**
     * The layout set here must contain every id the binding class looks up, or the required
     * lookups there will fail.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease_detail);
    }

    /**
     * This and the following lifecycle overrides only delegate to super and add no behaviour.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
