/*
 * Shows one electric bicycle product, loaded from the shop API using the id from the launching
 * Intent. From this screen the user can call or navigate to its store, share it, add it to the
 * cart or buy it. initView binds the views and starts loadDetail. The load's success callback
 * fills the views and sets detailBean, the store phone, the coordinates and the colour names, and
 * the popups, sharing and navigation all read those fields. Both purchase popups share the colour
 * index, count and delivery type fields. One popup posts the choice to the cart endpoint; the
 * other hands it to ConfirmOrderActivity as extras.
 */
package com.drarotra.passenger.actvitys.ElectricTwo;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.actvitys.ConfirmOrderActivity;
import com.drarotra.passenger.adpters.EleMorePopColorAdapter;
import com.drarotra.passenger.bean.EleDetailBean;
import com.drarotra.passenger.http.AddShopCartResponse;
import com.drarotra.passenger.http.ApiClient;
import com.drarotra.passenger.http.ApiClient2;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.shop.ShopCartActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.utils.AppUtils;
import com.drarotra.passenger.utils.MapNaviUtils;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for its own buttons, as the banner's image loader, as the share
 * callback target and as the Handler.Callback that the share callbacks post messages to.
 */
public class ElectricTwoDetailsActivity extends BaseActivity implements View.OnClickListener, XBanner.XBannerAdapter, PlatformActionListener, Handler.Callback {
    /**
     * Store coordinates, parsed in the load callback; they stay 0.0 until a load succeeds and are
     * what the navigation dialog passes on.
     */
    private double latitude;
    private double longitude;
    private ImageView backButton, mainPicView,detailPicView, shopCartButton,shareButton;
    private TextView nameView,marketPriceView, originPriceView, priceView, storeNameView, addToCartButton,buyButton, mapButton, telButton, addressView,
    modelView,brandView,maxSpeedView,isFoldView,bicycleTypeView,batteryCapacityView,enduranceView,isPedalView,anywhereBuyView,distributionView,insuranceView,
    licenseView,qualityView,guaranteeView,batteryTypeView;
    /**
     * storeTel feeds the call dialog and storeName the navigation prompt; both are null until the
     * detail load succeeds.
     */
    private String storeTel,storeName;
    private XBanner banner;
    /**
     * productId comes from the "id" Intent extra and is the only parameter of the detail request.
     */
    private String productId;
    /**
     * Set to 3 in initView and passed on as the mall type of a purchase; the cart request sends
     * the same value as a literal "3".
     */
    private int mallType;
    /**
     * 0 means no delivery method is chosen, 1 and 2 come from the two radio buttons, and the popup
     * resets it to 0 on dismiss.
     */
    private int distributionType;
    /**
     * The single product from the last successful load. The popups and share() open nothing while
     * it is null.
     */
    private EleDetailBean.ListBean detailBean;
    /**
     * Filled from the product's banner list and read by loadBanner by position, so it must line up
     * with the data given to the banner.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private List<EleDetailBean.ListBean> detailList = new ArrayList<>();
    /**
     * These lists become extras for ConfirmOrderActivity; each holds one entry for the single
     * product being bought.
     */
    ArrayList<String> selectedNumList = new ArrayList<>();
    ArrayList<String> selectedProNoList = new ArrayList<>();
    ArrayList<String> selectedMallTypeList = new ArrayList<>();
    ArrayList<String> selectedIdxList = new ArrayList<>();
    private IWXAPI wxApi3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_electrictwo_details);
    }

    /**
     * Binds every view and wires the clickable ones to onClick, then starts the asynchronous
     * detail load. The views are filled later, when the load's callback runs on success.
     */
    private void initView() {
        // Fixes this screen to mall type 3, which the buy popup forwards with the order.
        mallType = 3;
        productId = getIntent().getStringExtra("id");
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        banner = (XBanner) findViewById(R.id.banner);
        nameView = (TextView) findViewById(R.id.tv_name);
        marketPriceView = (TextView) findViewById(R.id.tv_g);
        // Both former-price views get a strike-through by replacing the paint flags; anti-aliasing
        // is set again because setFlags overwrites the whole flag set.
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        originPriceView = (TextView) findViewById(R.id.tv_n);
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        priceView = (TextView) findViewById(R.id.tv_m);
        storeNameView = (TextView) findViewById(R.id.tv_road_name);
        telButton = (TextView) findViewById(R.id.tv_road_p);
        telButton.setOnClickListener(this);
        addressView = (TextView) findViewById(R.id.tv_road_n);
        mapButton = (TextView) findViewById(R.id.tv_map);
        mapButton.setOnClickListener(this);
        addToCartButton = (TextView) findViewById(R.id.tv_gwc);
        addToCartButton.setOnClickListener(this);
        buyButton = (TextView) findViewById(R.id.tv_gm);
        buyButton.setOnClickListener(this);
        shopCartButton = (ImageView) findViewById(R.id.iv_two_buy);
        shopCartButton.setOnClickListener(this);
        detailPicView = (ImageView) findViewById(R.id.detail_pic);
        bicycleTypeView = (TextView) findViewById(R.id.bicycle_type);
        brandView = (TextView) findViewById(R.id.brand);
        maxSpeedView = (TextView) findViewById(R.id.max_speed);
        isFoldView = (TextView) findViewById(R.id.is_fold);
        modelView = (TextView) findViewById(R.id.tv_model);
        batteryCapacityView = (TextView) findViewById(R.id.battery_capacity);
        enduranceView = (TextView) findViewById(R.id.endurance);
        isPedalView = (TextView) findViewById(R.id.is_pedal);
        batteryTypeView = (TextView) findViewById(R.id.battery_type);
        mainPicView = (ImageView) findViewById(R.id.main_pic);
        anywhereBuyView = (TextView) findViewById(R.id.anywhere_buy);
        distributionView = (TextView) findViewById(R.id.distribution);
        insuranceView = (TextView) findViewById(R.id.insurance);
        licenseView = (TextView) findViewById(R.id.license);
        qualityView = (TextView) findViewById(R.id.quality);
        guaranteeView = (TextView) findViewById(R.id.guarantee);
        shareButton = (ImageView) findViewById(R.id.page_skip_img);
        shareButton.setOnClickListener(this);
        loadDetail();
        // Creates and registers the WeChat API handle with the same app id, and reports the Mob
        // SDK privacy-policy grant as accepted before any share is attempted.
        wxApi3 = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi3.registerApp("YOUR_WECHAT_APP_ID");
        MobSDK.submitPolicyGrantResult(true, null);
    }

    /**
     * Routes each wired view by id. The map and call actions use fields set by loadDetail, so they
     * rely on the load having already succeeded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_map:
                // Builds the text shown by the navigation dialog by putting a fixed prompt in
                // front of the store name and storing the result back in storeName.
                storeName = "将导航至: " + storeName;
                showNaviDialog(storeName);
                break;

            case R.id.tv_gwc:
                showBasicPopup(addToCartButton);
                break;

            case R.id.tv_gm:
                showPopup(buyButton);
                break;

            case R.id.tv_road_p:
                showDialog(storeTel);
                break;

            case R.id.iv_two_buy:
                // Opens the shopping cart screen without passing any extras.
                startActivity(new Intent(ElectricTwoDetailsActivity.this, ShopCartActivity.class));
                break;
                case R.id.page_skip_img:
                share();
                break;
        }
    }
    /**
     * Requests the product detail for productId and, when the response status is 1, copies it into
     * the views and fields. Any other status leaves the screen and all dependent fields unchanged.
     */
    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", productId);
        ApiClient2.request("https://shop.example/userApi/bicycle-shop/detail", params, EleDetailBean.class, new ApiClient2.ApiClientCallback<EleDetailBean>(this) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(EleDetailBean bean) {
                if (bean.getStatus() == 1) {
                    // Clearing colorNames before refilling it keeps the colour list from doubling
                    // on a repeat load; the popups build their adapters on this same list.
                    colorNames.clear();
                    detailList.clear();
                    detailBean = bean.getList();
                    detailList.add(bean.getList());
                    // Each spec field falls back to an empty string when null, so a missing value
                    // shows as blank text rather than the word "null".
                    bicycleTypeView.setText(bean.getList().getBicycle_type() == null ? "" : bean.getList().getBicycle_type());
                    brandView.setText(bean.getList().getBrand() == null ? "" : bean.getList().getBrand());
                    maxSpeedView.setText(bean.getList().getMax_speed() == null ? "" : bean.getList().getMax_speed());
                    batteryTypeView.setText(bean.getList().getBattery_type() == null ? "" : bean.getList().getBattery_type());
                    isFoldView.setText(bean.getList().getIs_fold() == null ? "" : bean.getList().getIs_fold());
                    modelView.setText(bean.getList().getModel() == null ? "" : bean.getList().getModel());
                    batteryCapacityView.setText(bean.getList().getBattery_capacity() == null ? "" : bean.getList().getBattery_capacity());
                    enduranceView.setText(bean.getList().getEndurance() == null ? "" : bean.getList().getEndurance());
                    isPedalView.setText(bean.getList().getIs_pedal() == null ? "" : bean.getList().getIs_pedal());
                    // The buying-service values come from a nested object, which must be non-null
                    // for these calls to succeed.
                    anywhereBuyView.setText(bean.getList().getBuying_service().getAnywhere_buy() == null ? "" : bean.getList().getBuying_service().getAnywhere_buy());
                    distributionView.setText(bean.getList().getBuying_service().getDistribution() == null ? "" : bean.getList().getBuying_service().getDistribution());
                    insuranceView.setText(bean.getList().getBuying_service().getInsurance() == null ? "" : bean.getList().getBuying_service().getInsurance());
                    licenseView.setText(bean.getList().getBuying_service().getLicense() == null ? "" : bean.getList().getBuying_service().getLicense());
                    qualityView.setText(bean.getList().getBuying_service().getQuality() == null ? "" : bean.getList().getBuying_service().getQuality());
                    guaranteeView.setText(bean.getList().getBuying_service().getGuarantee() == null ? "" : bean.getList().getBuying_service().getGuarantee());
                    // Main and detail pictures load through AppUtils with the app logo resource
                    // passed as the fallback image.
                    AppUtils.loadImage(ElectricTwoDetailsActivity.this.activity, bean.getList().getMain_pic(), R.mipmap.jj_logo, mainPicView);
                    AppUtils.loadImage(ElectricTwoDetailsActivity.this.activity, bean.getList().getDetail_pic(), R.mipmap.jj_logo, detailPicView);
                    storeTel = bean.getList().getStore().getTel();
                    // The banner URLs are appended, and the banner gets this list with null tips
                    // and this activity as its image loader.
                    bannerUrls.addAll(bean.getList().getBanner());
                    banner.setData(bannerUrls, null);
                    banner.setmAdapter(ElectricTwoDetailsActivity.this);
                    nameView.setText(bean.getList().getName());
                    // The price is formatted with thousands separators behind a yuan sign, while
                    // the former price is shown as its plain string form.
                    priceView.setText("¥" + AppUtils.formatThousands(bean.getList().getPrice() + ""));
                    originPriceView.setText(bean.getList().getOrigin_price() + "");
                    storeNameView.setText(bean.getList().getStore().getStore_name());
                    addressView.setText(bean.getList().getStore().getAddress());

                    storeName = bean.getList().getStore().getStore_name();
                    // Coordinates arrive as strings and must parse as doubles; a missing or
                    // non-numeric value makes parseDouble throw inside the callback.
                    latitude = Double.parseDouble(bean.getList().getStore().getLatitude());
                    longitude = Double.parseDouble(bean.getList().getStore().getLongitude());

                    // Copies the colour names in the server's order, so an adapter position in the
                    // popups is also the colour index sent as "idx".
                    for (int i = 0; i < bean.getList().getColor_name().size(); i++) {
                        colorNames.add(bean.getList().getColor_name().get(i));
                    }
                }
            }
        });
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        Glide.with(this).load(bannerUrls.get(position)).into((ImageView) view);
    }
    /**
     * Builds a confirmation dialog for the given number. Only the positive button acts: it opens
     * the system dialer prefilled with a tel: URI, so the user still places the call.
     */
    private void showDialog(String thePhone) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.title("拨打");
            builder.content(thePhone);
            builder.positiveText("确定");
            builder.negativeText("取消");
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    switch (which) {
                        case NEGATIVE:
                            break;
                        case POSITIVE:
                            // ACTION_DIAL only opens the dialer and does not start the call, so no
                            // call permission is involved.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + thePhone));
                            startActivity(intent);
                            break;
                        case NEUTRAL:
                            break;
                    }
                }
            });
            builder.show();
    }
    /**
     * Popup state shared by both purchase popups. An index of -1 means no colour is picked, and
     * the count is kept between 1 and 99 by the add and decrease buttons.
     */
    private List<String> colorNames = new ArrayList<>();
    private int selectedColorIndex_init = -1;
    private int purchaseCount_init = 1;
    private EleMorePopColorAdapter colorAdapter;
    /**
     * Opens the add-to-cart sheet, where the user picks a colour, count and delivery type. On
     * confirm it sends them to the cart endpoint, and on dismiss it resets the colour and delivery
     * choices to their unset values.
     */
    private void showBasicPopup(TextView v) {
        if (detailBean == null) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_pop_details, null);
        // The popup fills the width, wraps its content height and is focusable, then is anchored
        // at the bottom of the window.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.tv_gwc), Gravity.BOTTOM, 0, 0);
        ImageView mainPic = view.findViewById(R.id.iv_color_pic);
        // The image at the top of the sheet is the product's purchase_instruction URL, not its
        // main picture.
        Glide.with(this).load(detailBean.getPurchase_instruction()).into(mainPic);
        RecyclerView recyclerView = view.findViewById(R.id.rv_color_name);
        TextView price = view.findViewById(R.id.tv_m);
        // Before a colour is picked, the unit view shows the formatted base price and the total
        // view shows the unformatted base price.
        price.setText(AppUtils.formatThousands(detailBean.getPrice() + ""));
        TextView allPrice = view.findViewById(R.id.tv_hj);
        allPrice.setText(detailBean.getPrice() + "");
        // A GridLayoutManager is a LinearLayoutManager, so the colour names lay out in two columns
        // scrolling vertically.
        LinearLayoutManager m = new GridLayoutManager(this, 2);
        m.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(m);
        recyclerView.setAdapter(colorAdapter = new EleMorePopColorAdapter(R.layout.pop_item_colorname, colorNames));
        colorAdapter.notifyDataSetChanged();
        colorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the chosen position as the colour index. Only positions 0 and 1 update
                // the prices, and any other position keeps the previous price text.
                selectedColorIndex_init = position;
                String str1 = selectedColorIndex_init + "";
                String str = detailBean.getColor_price() + "";
                // The price of the chosen colour is taken from the color_price list, and the total
                // is that price times the count shown
                switch (position) {
                    case 0:
                        price.setText(detailBean.getColor_price().get(0));
                        allPrice.setText(String.valueOf(AppUtils.multiply2(Integer.parseInt(detailBean.getColor_price().get(0).trim()), purchaseCount_init)));
                        break;

                    case 1:
                        price.setText(detailBean.getColor_price().get(1));
                        allPrice.setText(String.valueOf(AppUtils.multiply2(Integer.parseInt(detailBean.getColor_price().get(1).trim()), purchaseCount_init)));
                        break;
                }
            }
        });
        RadioGroup method = view.findViewById(R.id.rg_ps);
        method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio button to delivery type 1 or 2; any other id leaves the
                // previous value in place.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.cb_zt:
                        distributionType = 1;
                        break;

                    case R.id.cb_wl:
                        distributionType = 2;
                        break;
                }
                String strType = distributionType + "";
            }
        });

        TextView decrease = view.findViewById(R.id.tv_reduce);
        TextView mUnitCount = view.findViewById(R.id.tv_specimen_number);
        // The displayed count starts from purchaseCount_init, which each sheet's dismiss resets to 1.
        mUnitCount.setText(purchaseCount_init + "");
        TextView add = view.findViewById(R.id.tv_add);
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comparing the string form with "-1" is the same as checking that no colour has
                // been picked yet.
                if (String.valueOf(selectedColorIndex_init).equals("-1")) {
                    showMessage("请选择颜色/规格");
                    return;
                } else {

                    // The count never goes below 1. For example, at count 2 a tap gives 1, and a
                    // further tap keeps 1 and shows a message instead.
                    if (purchaseCount_init > 1) {
                        purchaseCount_init = purchaseCount_init - 1;
                        if (selectedColorIndex_init == 0) {
                            // The new total is the current total text minus the unit price, passed
                            // to AppUtils.subtract2. The total text must parse as a plain int, or
                            // parseInt throws.
                            int price = Integer.parseInt(allPrice.getText().toString().trim());
                            String s = detailBean.getColor_price().get(0);
                            int c = Integer.parseInt(s.trim());
                            String p = String.valueOf(AppUtils.subtract2(price, c));
                            allPrice.setText(p);
                        } else if (selectedColorIndex_init == 1) {
                            int price = Integer.parseInt(allPrice.getText().toString().trim());
                            String str = detailBean.getColor_price() + "";
                            String s = detailBean.getColor_price().get(1);
                            int c = Integer.parseInt(s.trim());
                            String p = String.valueOf(AppUtils.subtract2(price, c));
                            allPrice.setText(p);
                        }
                    } else {
                        showMessage("亲，数量不能再减了！");
                    }
                }
                // The count view is redrawn from the field on every tap, including the refused
                // ones.
                mUnitCount.setText(purchaseCount_init + "");
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (String.valueOf(selectedColorIndex_init).equals("-1")) {
                    showMessage("请选择颜色/规格");
                    return;
                } else {

                    // The count is capped at 99: from 98 one tap gives 99, and the next tap shows
                    // the limit message instead.
                    if (purchaseCount_init < 99) {
                        purchaseCount_init = purchaseCount_init + 1;
                        if (selectedColorIndex_init == 0) {
                            String s = detailBean.getColor_price().get(0);
                            int c = Integer.parseInt(s.trim());
                            // Unlike the decrease path, the total is recomputed from the unit
                            // price and the new count with AppUtils.multiply2, not from the
                            // displayed total.
                            String p = String.valueOf(AppUtils.multiply2(c, purchaseCount_init));
                            allPrice.setText(p);
                        } else if (selectedColorIndex_init == 1) {
                            String str = detailBean.getColor_price() + "";
                            String s = detailBean.getColor_price().get(1);
                            int c = Integer.parseInt(s.trim());
                            String p = String.valueOf(AppUtils.multiply2(c, purchaseCount_init));
                            allPrice.setText(p);
                        }
                    } else {
                        showMessage("亲，数量已达到上限了！");
                    }

                }
                mUnitCount.setText(purchaseCount_init + "");
            }
        });
        Button sure = view.findViewById(R.id.btn_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button checks the colour first and the delivery type second, so only
                // one prompt shows per tap.
                if (String.valueOf(selectedColorIndex_init).equals("-1")) {
                    showMessage("请选择颜色/规格");
                } else {
                    if (String.valueOf(distributionType).equals("0")) {
                        showMessage("请选择配送方式");
                    } else {
                        Map<String, String> params = new HashMap<>();
                        // The cart request carries the session token, mall type 3, the count shown,
                        // the product id as pro_no, the delivery type and the colour index as idx.
                        params.put("session_id", UserSession.getInstance().getToken());
                        params.put("mall_type", "3");
                        params.put("num", mUnitCount.getText().toString());
                        params.put("pro_no", detailBean.getId() + "");
                        params.put("distribution_type", String.valueOf(distributionType));
                        params.put("idx", String.valueOf(selectedColorIndex_init));
                        String s = params + "";

                        // Only a successful response is handled: it closes the sheet and confirms
                        // the addition. Start and finish do nothing here.
                        ApiClient.send("https://shop.example/userApi/mall-product/add-shop-cart", params, AddShopCartResponse.class, new ApiClient.ApiCallback<AddShopCartResponse>(ElectricTwoDetailsActivity.this) {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onSuccess(AddShopCartResponse response) {
                                // Dismissing also fires the dismiss listener, which returns the
                                // colour and delivery choices to their unset values.
                                popupWindow.dismiss();
                                showMessage("添加成功");
                            }
                        });
                    }
                }
            }
        });

        // Resets the choices the confirm button checks, so a new popup requires a colour and a
        // delivery method again, and starts again from a count of 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                detailList.clear();
                mUnitCount.setText("1");
                purchaseCount_init = 1;
                distributionType = 0;
                selectedColorIndex_init = -1;
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon dismisses through the same listener, so the reset runs whether
                // the sheet is closed by this icon or otherwise.
                popupWindow.dismiss();
                detailList.clear();
            }
        });
    }
    /**
     * Opens the buy sheet with the same layout and selection rules as the add-to-cart sheet. On
     * confirm it starts ConfirmOrderActivity with the choice instead of calling the cart endpoint.
     */
    private void showPopup(View v) {
        if (detailBean == null) {
            return;
        }

        detailList.clear();
        View view = LayoutInflater.from(this).inflate(R.layout.item_pop_details, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.tv_gm), Gravity.BOTTOM, 0, 0);
        ImageView mainPic = view.findViewById(R.id.iv_color_pic);
        Glide.with(this).load(detailBean.getPurchase_instruction()).into(mainPic);
        RecyclerView recyclerView = view.findViewById(R.id.rv_color_name);
        TextView price = view.findViewById(R.id.tv_m);
        price.setText(AppUtils.formatThousands(detailBean.getPrice() + ""));
        TextView allPrice = view.findViewById(R.id.tv_hj);
        allPrice.setText(detailBean.getPrice() + "");
        LinearLayoutManager m = new GridLayoutManager(this, 2);
        m.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(m);
        recyclerView.setAdapter(colorAdapter = new EleMorePopColorAdapter(R.layout.pop_item_colorname, colorNames));
        colorAdapter.notifyDataSetChanged();
        colorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedColorIndex_init = position;
                String str1 = selectedColorIndex_init + "";
                String str = detailBean.getColor_price() + "";
                switch (position) {
                    case 0:
                        price.setText(detailBean.getColor_price().get(0));
                        allPrice.setText(String.valueOf(AppUtils.multiply2(Integer.parseInt(detailBean.getColor_price().get(0).trim()), purchaseCount_init)));
                        break;

                    case 1:
                        price.setText(detailBean.getColor_price().get(1));
                        allPrice.setText(String.valueOf(AppUtils.multiply2(Integer.parseInt(detailBean.getColor_price().get(1).trim()), purchaseCount_init)));
                        break;
                }
            }
        });
        RadioGroup method = view.findViewById(R.id.rg_ps);
        method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.cb_zt:
                        distributionType = 1;
                        break;

                    case R.id.cb_wl:
                        distributionType = 2;
                        break;
                }
                String strType = distributionType + "";
            }
        });

        TextView decrease = view.findViewById(R.id.tv_reduce);
        TextView mUnitCount = view.findViewById(R.id.tv_specimen_number);
        // This sheet always shows a count of 1 when it opens, whatever value purchaseCount_init
        // holds.
        mUnitCount.setText("1");
        TextView add = view.findViewById(R.id.tv_add);
        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (String.valueOf(selectedColorIndex_init).equals("-1")) {
                    showMessage("请选择颜色/规格");
                    return;
                } else {

                    if (purchaseCount_init > 1) {
                        purchaseCount_init = purchaseCount_init - 1;
                        if (selectedColorIndex_init == 0) {
                            int price = Integer.parseInt(allPrice.getText().toString().trim());
                            String s = detailBean.getColor_price().get(0);
                            int c = Integer.parseInt(s.trim());
                            String p = String.valueOf(AppUtils.subtract2(price, c));
                            allPrice.setText(p);
                        } else if (selectedColorIndex_init == 1) {
                            int price = Integer.parseInt(allPrice.getText().toString().trim());
                            String str = detailBean.getColor_price() + "";
                            String s = detailBean.getColor_price().get(1);
                            int c = Integer.parseInt(s.trim());
                            String p = String.valueOf(AppUtils.subtract2(price, c));
                            allPrice.setText(p);
                        }
                    } else {
                        showMessage("亲，数量不能再减了！");
                    }
                }
                mUnitCount.setText(purchaseCount_init + "");
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (String.valueOf(selectedColorIndex_init).equals("-1")) {
                    showMessage("请选择颜色/规格");
                    return;
                } else {

                    if (purchaseCount_init < 99) {
                        purchaseCount_init = purchaseCount_init + 1;
                        if (selectedColorIndex_init == 0) {
                            String s = detailBean.getColor_price().get(0);
                            int c = Integer.parseInt(s.trim());
                            String p = String.valueOf(AppUtils.multiply2(c, purchaseCount_init));
                            allPrice.setText(p);
                        } else if (selectedColorIndex_init == 1) {
                            String str = detailBean.getColor_price() + "";
                            String s = detailBean.getColor_price().get(1);
                            int c = Integer.parseInt(s.trim());
                            String p = String.valueOf(AppUtils.multiply2(c, purchaseCount_init));
                            allPrice.setText(p);
                        }
                    } else {
                        showMessage("亲，数量已达到上限了！");
                    }

                }
                mUnitCount.setText(purchaseCount_init + "");
            }
        });
        Button sure = view.findViewById(R.id.btn_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (String.valueOf(selectedColorIndex_init).equals("-1")) {
                    showMessage("请选择颜色/规格");
                } else {
                    if (String.valueOf(distributionType).equals("0")) {
                        showMessage("请选择配送方式");
                    } else {
                        // The count, product id and mall type lists are emptied and refilled with
                        // one entry each, taken from the count view, detailBean and mallType.
                        selectedNumList.clear();
                        selectedProNoList.clear();
                        selectedMallTypeList.clear();
                        selectedNumList.add(mUnitCount.getText().toString());
                        selectedProNoList.add(detailBean.getId() + "");
                        selectedMallTypeList.add(mallType + "");
                        // selectedIdxList gets the colour index appended and is not emptied here.
                        selectedIdxList.add(String.valueOf(selectedColorIndex_init));
                        Intent intent = new Intent(ElectricTwoDetailsActivity.this, ConfirmOrderActivity.class);
                        intent.putExtra("selectedPro_numList", selectedNumList);
                        // The order screen gets flag 1 along with the lists and the delivery type
                        // as a string, and this screen finishes right after starting it.
                        intent.putExtra("flag", 1);
                        String s = selectedNumList.size() + "";
                        intent.putExtra("selectedPro_noList", selectedProNoList);
                        intent.putStringArrayListExtra("selectedMall_typeList", selectedMallTypeList);
                        intent.putStringArrayListExtra("selectedIdx", selectedIdxList);
                        intent.putExtra("distribution_type", String.valueOf(distributionType));
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                detailList.clear();
                mUnitCount.setText("1");
                purchaseCount_init = 1;
                distributionType = 0;
                selectedColorIndex_init = -1;
            }
        });
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                detailList.clear();
            }
        });
    }
    /**
     * Shares the loaded product through the one-click share panel. The product name is the title,
     * the intro is the text, the main picture is the image, and the detail picture URL is both the
     * title link and the link.
     */
    private void share() {
        if (detailBean == null) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(detailBean.getName());
        oks.setTitleUrl(detailBean.getDetail_pic());
        oks.setText(detailBean.getIntro());
        oks.setImageUrl(detailBean.getMain_pic());
        oks.setUrl(detailBean.getDetail_pic());
        oks.setCallback(this);
        // The panel is shown with the Mob SDK context, not this activity.
        oks.show(MobSDK.getContext());
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message message = new Message();
        message.arg1 = 1;
        message.arg2 = i;
        message.obj = platform;
        UIHandler.sendMessage(message, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message message = new Message();
        message.what = 1;
        UIHandler.sendMessage(message, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message message = new Message();
        message.what = 0;
        UIHandler.sendMessage(message, this);
        showMessage("取消分享");
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            showMessage("分享失败");
        }
        return false;
    }
    /**
     * Shared by the navigation dialog's buttons. The in-app option starts NaviActivity with the
     * store's lat and lng, and the "gaode" option hands them to MapNaviUtils. Any other id,
     * including cancel, does nothing here.
     */
    View.OnClickListener navOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.localnavi) {
                Intent naviIntent = new Intent(ElectricTwoDetailsActivity.this, NaviActivity.class);
                naviIntent.putExtra("lat", latitude);
                naviIntent.putExtra("lng", longitude);
                startActivity(naviIntent);
            } else if (v.getId() == R.id.gaode) {
                MapNaviUtils.openGaodeNavi(ElectricTwoDetailsActivity.this, latitude, longitude);
            }
        }
    };
    /**
     * Builds the bottom navigation dialog from its layout, wires all three buttons to
     * navOnClickListener and shows it with the given prompt text.
     */
    private void showNaviDialog(String s) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setLayoutId(R.layout.bottom_navi_dialog);
        builder.addClickListener(R.id.localnavi, navOnClickListener);
        builder.addClickListener(R.id.gaode, navOnClickListener);
        builder.addClickListener(R.id.cancel, navOnClickListener);
        builder.showWithTitle(s);
    }
}
