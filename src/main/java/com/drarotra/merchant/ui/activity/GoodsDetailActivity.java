/*
 * Shows one bicycle product and lets the user start an order for it. The product id from the
 * launch intent is sent to the view model on every resume, and each result is passed to a
 * GoodsDetailCallback that holds this activity; the package-visible methods fill the banner, the
 * detail images, the spec texts and the colour and distribution options. BuyDialogHandler opens a
 * bottom sheet where one colour, one distribution mode and a quantity are picked, kept in the
 * BuyParam lists and buyCount. Its buy button routes to order submission with those choices. The
 * sheet reads detail, colorParams and modeParams, so those must be set before it is opened.
 */
package com.drarotra.merchant.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotra.core.format.PriceFormatter;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.merchant.R;
import com.drarotra.merchant.databinding.MerchantActivityGoodsDetailBinding;
import com.drarotra.merchant.domain.bean.BuyParam;
import com.drarotra.merchant.domain.response.BicycleDetailResponse;
import com.drarotra.merchant.ui.adapter.BuyAdapter;
import com.drarotra.merchant.ui.adapter.GoodsDetailImgAdapter;
import com.drarotra.merchant.viewmodel.GoodsDetailViewModel;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

@Route(path = "/merchant/goodsDetail")
public class GoodsDetailActivity extends BaseActivity<MerchantActivityGoodsDetailBinding, GoodsDetailViewModel> {
    /**
     * Rebuilt from scratch on each showBanner call, holding the picture URLs in the same order as
     * the pictures.
     */
    private List<String> imageUrls;
    /**
     * Read by the buy sheet for its thumbnail, price and fee, and passed whole as a parcelable by
     * goToSubmitOrder.
     */
    BicycleDetailResponse.Detail detail;
    /**
     * Becomes 0 when the intent carries no "proId" extra.
     */
    private int proId;
    /**
     * Read at tap time by callSeller and shown in the dial dialog.
     */
    String phone;
    /**
     * Built by buildParams and handed to the sheet's adapters as the same list objects, so check
     * flags set in the sheet live here and survive closing and reopening it.
     */
    private List<BuyParam> colorParams;
    private List<BuyParam> modeParams;
    private BuyAdapter colorAdapter;
    private BuyAdapter modeAdapter;
    /**
     * Starts at 1 and the down button never takes it below 1; it is a field, so the chosen count
     * is kept across sheet openings.
     */
    private int buyCount = 1;
    private GoodsDetailImgAdapter imgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.merchant_activity_goods_detail;
    }

    @Override
    protected void initData() {
        // The layout's viewModel variable receives the dialog handler rather than the
        // GoodsDetailViewModel, so layout bindings reach showBuyDialog and callSeller through it.
        binding.setViewModel(new BuyDialogHandler());
        readProId();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getBicycleDetail is called on every resume, not once in initData, and each call attaches
        // a new observer to the returned data.
        observeDetail();
    }


    @Override
    public void initTitleBar() {
        super.initTitleBar();
        toolbarTitle.setText("商品详情");
    }

    private void observeDetail() {
        viewModel.getBicycleDetail(proId).observe(this, resource -> resource.handle(new GoodsDetailCallback(this)));
    }

    private void setupBannerIndicator() {
        binding.banner.setIndicator(new CircleIndicator(activity));
    }

    private void readProId() {
        proId = getIntent().getIntExtra("proId", 0);
    }

    private void initView() {
        setupBannerIndicator();
        initImageList();
    }

    private void initImageList() {
        // Starts with no data; showDetailImages supplies the list later.
        imgAdapter = new GoodsDetailImgAdapter(R.layout.merchant_item_goods_detail_img, null);
        binding.imageRecycler.setAdapter(imgAdapter);
    }

    /**
     * Takes each main picture's URL in order and gives the banner an adapter that loads the URL
     * for each position with Glide; an empty list leaves the banner with no pages.
     */
    final void showBanner(List<BicycleDetailResponse.Detail.MainPic> mainPics) {
        imageUrls = new ArrayList<>();
        for (BicycleDetailResponse.Detail.MainPic mainPic : mainPics) {
            imageUrls.add(mainPic.getUrl());
        }
        binding.banner.setAdapter(new BannerImageAdapter<String>(imageUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(activity)
                        .load(data)
                        .into(holder.imageView);
            }
        });
        binding.banner.start();
    }

    final void showDetailImages(List<BicycleDetailResponse.Detail.MainPic> detailImages) {
        imgAdapter.setNewData(detailImages);
    }

    /**
     * Fills the text views from one detail. Brand and model are joined with no separator, the
     * pedal and fold flags read 1 as yes and any other value as no, and the licence,
     * driver-licence and insurance texts use only the first bicycle type, where 0 means not needed
     * and any other value means needed. The business and at least one bicycle type must be
     * present.
     */
    final void bindDetail(BicycleDetailResponse.Detail detail) {
        binding.priceText.setText(PriceFormatter.format(detail.getPrice()));
        binding.brandModelText.setText(detail.getBrand() + detail.getModel());
        binding.shopNameText.setText(detail.getBusiness().getShop_name());
        binding.addressText.setText(detail.getBusiness().getAddress() + detail.getBusiness().getAddress_detail());

        binding.brandText.setText("品牌:" + detail.getBrand());
        binding.modelText.setText("型号:" + detail.getModel());
        binding.enduranceText.setText("续航里程:" + detail.getEndurance() + "km");
        binding.maxSpeedText.setText("最高时速:" + detail.getMax_speed() + "km/h");
        binding.batteryCapacityText.setText("电池容量:" + detail.getBattery_capacity());
        binding.batteryTypeText.setText("电池类型:" + detail.getBattery_type());
        binding.voltageText.setText("电压:" + detail.getVoltage() + "V");
        binding.authenticationText.setText("认证:" + detail.getAuthentication());
        binding.pedalText.setText("是否支持脚踏:" + (detail.getIs_pedal() == 1 ? "支持脚踏" : "不支持脚踏"));
        binding.foldText.setText("是否可折叠:" + (detail.getIs_fold() == 1 ? "可折叠" : "不可折叠"));

        binding.licenseText.setText(detail.getBicycle_type().get(0).getIs_driver_license() == 0 ? "不需要上牌" : "需要上牌");
        binding.driverLicenseText.setText(detail.getBicycle_type().get(0).getIs_driver_license() == 0 ? "不需要驾驶证" : "需要驾驶证");
        binding.insuranceText.setText(detail.getBicycle_type().get(0).getIs_insurance() == 0 ? "不需要投保" : "需要投保");
    }

    /**
     * Turns the colour and distribution lists into BuyParams with only the first one checked, e.g.
     * colours [red, blue] become red checked and blue unchecked. A null or empty list leaves its
     * field as it was, which is null if it was never built.
     */
    final void buildParams(BicycleDetailResponse.Detail detail) {
        List<BicycleDetailResponse.Detail.BicycleType> colorName = detail.getColor_name();
        List<BicycleDetailResponse.Detail.BicycleType> distributionType = detail.getDistribution_type();
        if (colorName != null && colorName.size() > 0) {
            colorParams = new ArrayList<>();
            for (BicycleDetailResponse.Detail.BicycleType bicycleType : colorName) {
                colorParams.add(new BuyParam(false, bicycleType.getId(), bicycleType.getName()));
            }
            colorParams.get(0).setCheck(true);
        }
        if (distributionType != null && distributionType.size() > 0) {
            modeParams = new ArrayList<>();
            for (BicycleDetailResponse.Detail.BicycleType bicycleType : distributionType) {
                modeParams.add(new BuyParam(false, bicycleType.getId(), bicycleType.getName()));
            }
            modeParams.get(0).setCheck(true);
        }
    }

    /**
     * Takes the name of the first checked item in each adapter, or "" if none is checked, and
     * routes to the submit screen with the detail, distribution, colour and buyCount. The adapters
     * exist only after showBuyDialog has run.
     */
    private void goToSubmitOrder(){
        List<BuyParam> color = colorAdapter.getData();
        List<BuyParam> mode = modeAdapter.getData();
        String goodsColor = "";
        for (BuyParam param : color) {
            if (param.isCheck()){
                goodsColor = param.getName();
                break;
            }
        }
        String goodsMode = "";
        for (BuyParam param : mode) {
            if (param.isCheck()){
                goodsMode = param.getName();
                break;
            }
        }
        ARouter.getInstance().build("/merchant/submitOrder")
                .withParcelable("detail", detail)
                .withString("distribution", goodsMode)
                .withString("color", goodsColor)
                .withInt("number", buyCount)
                .navigation();
    }

    /**
     * Only a positive callback is registered; confirming opens the dialer with a tel: URI, which
     * fills in the number without placing the call.
     */
    private void showCallDialog(String phone) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title("拨打");
        builder.content(phone);
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.NEUTRAL) {
                } else if (which == DialogAction.POSITIVE) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);
                } else if (which == DialogAction.NEGATIVE) {
                }
            }
        });
        builder.show();
    }


    /**
     * Holds the layout-bound actions: the purchase bottom sheet and the call-seller dialog.
     */
    public class BuyDialogHandler {
        public void showBuyDialog() {
            // The sheet sits at the bottom with the default dim and closes on an outside touch or
            // the back key; cancelableOnClickKeyBack returns the layer that data and clicks are
            // bound through.
            DialogLayer dialog = AnyLayer.dialog(activity);
            dialog.contentView(R.layout.merchant_layout_buy);
            dialog.gravity(Gravity.BOTTOM);
            dialog.backgroundDimDefault();
            dialog.cancelableOnTouchOutside(true);
            Layer helper = dialog.cancelableOnClickKeyBack(true);
            helper.bindData(new Layer.DataBinder() {
                @Override
                public void bindData(Layer holder) {
                    ImageView carImg = (ImageView) holder.getView(R.id.car_img);
                    RecyclerView colorRecycler = (RecyclerView) holder.getView(R.id.color_recycler);
                    RecyclerView modeRecycler = (RecyclerView) holder.getView(R.id.mode_recycler);
                    TextView price = (TextView) holder.getView(R.id.price);
                    LinearLayout logisticsLayout = (LinearLayout) holder.getView(R.id.logistics_layout);
                    TextView fee = (TextView) holder.getView(R.id.fee);

                    // The thumbnail is the first main picture, so main_pic must have at least one
                    // entry.
                    Glide.with(activity)
                            .load(detail.getMain_pic().get(0).getUrl())
                            .into(carImg);

                    price.setText(PriceFormatter.format(detail.getPrice()));
                    ((TextView) holder.getView(R.id.number)).setText(String.valueOf(buyCount));
                    ((ImageView) holder.getView(R.id.down)).setImageResource(buyCount == 1 ? R.mipmap.shopping_icon_reduce_grey : R.mipmap.shopping_icon_reduce);
                    // New adapters are made on every opening but wrap the same colorParams and
                    // modeParams lists, so earlier choices show again.
                    colorAdapter = new BuyAdapter(R.layout.merchant_item_buy_param, colorParams);
                    modeAdapter = new BuyAdapter(R.layout.merchant_item_buy_param, modeParams);
                    colorRecycler.setAdapter(colorAdapter);
                    modeRecycler.setAdapter(modeAdapter);

                    // Single choice: tapping an unchecked item checks it and clears all others,
                    // and tapping the checked item changes nothing, e.g. [A checked, B, C] and a
                    // tap on position 2 gives [A, B, C checked].
                    colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<BuyParam> params = adapter.getData();
                            BuyParam entity = (BuyParam) adapter.getItem(position);
                            if (!entity.isCheck()){
                                for (int i = 0; i < params.size(); i++) {
                                    BuyParam param = params.get(i);
                                    if (i == position){
                                        param.setCheck(true);
                                    } else {
                                        param.setCheck(false);
                                    }
                                }
                                // The same list is set again so the rows redraw with their new
                                // check marks.
                                colorAdapter.setNewData(params);
                            }
                        }
                    });

                    modeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<BuyParam> params = adapter.getData();
                            BuyParam entity = (BuyParam) adapter.getItem(position);
                            if (!entity.isCheck()){
                                for (int i = 0; i < params.size(); i++) {
                                    BuyParam param = params.get(i);
                                    if (i == position){
                                        param.setCheck(true);
                                    } else {
                                        param.setCheck(false);
                                    }
                                }
                                modeAdapter.setNewData(params);
                            }
                            // Runs even when the tapped mode was already checked. A mode whose
                            // name contains "物流" shows the logistics row with the detail's fee
                            // plus "元", and any other mode hides it.
                            if (entity.getName().contains("物流")){
                                logisticsLayout.setVisibility(View.VISIBLE);
                                fee.setText(PriceFormatter.format(detail.getFee()) + "元");
                            } else {
                                logisticsLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            });

            // A single listener serves the close, buy, up and down views; the views are looked up
            // on each click.
            helper.onClick(new Layer.OnClickListener() {
                @Override
                public void onClick(Layer helper, View view) {
                    ImageView downImage = (ImageView) helper.getView(R.id.down);
                    TextView numberText = (TextView) helper.getView(R.id.number);
                    if (view.getId() == R.id.close) {
                        helper.dismiss();
                    } else if (view.getId() == R.id.buy) {
                        // The sheet is dismissed before routing; goToSubmitOrder then reads the
                        // selections from the adapters.
                        helper.dismiss();
                        goToSubmitOrder();
                    } else if (view.getId() == R.id.up) {
                        // There is no upper bound on the count.
                        buyCount++;
                        numberText.setText(String.valueOf(buyCount));
                        downImage.setImageResource(R.mipmap.shopping_icon_reduce);
                    } else if (view.getId() == R.id.down) {
                        // The count stops at 1, e.g. 2 drops to 1 and the icon turns grey, while a
                        // tap at 1 leaves the count unchanged.
                        if (buyCount > 1) {
                            buyCount--;
                            numberText.setText(String.valueOf(buyCount));
                        }
                        // The up button also updates this icon, so it does not stay grey after the
                        // count has been raised.
                        downImage.setImageResource(buyCount == 1 ? R.mipmap.shopping_icon_reduce_grey : R.mipmap.shopping_icon_reduce);
                    }
                }
            }, R.id.close, R.id.buy, R.id.up, R.id.down);
            helper.show();
        }

        /**
         * Uses whatever phone holds when tapped.
         */
        public void callSeller() {
            showCallDialog(phone);
        }
    }
}
