/*
 * Shows one car's detail page. On creation it reads the car id and product number from the
 * launching Intent, builds the list adapters, and requests the details. It then binds the reply
 * into text views, lists and an image banner. Binding also fills parallel per-color lists. The buy
 * popup uses them to pick a color and quantity, then either adds to the cart through a background
 * task or opens order confirmation. A successful add animates a copy of the color image to the
 * popup's cart icon. Phone numbers and store coordinates captured while binding drive the call
 * buttons and the navigation dialog.
 */
package com.drarotra.passenger.elecar;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.EleCarDetailsDTO;
import com.drarotra.passenger.WDUnit.http.dto.EleCarDetailsResponseDTO;
import com.drarotra.passenger.WDUnit.http.dto.RecommendCar;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.GetCarDetailsRequest;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.actvitys.ConfirmOrderActivity;
import com.drarotra.passenger.adpters.CarColorAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.shop.ShopCartActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.MapNaviUtils;
import com.stx.xhb.xbanner.XBanner;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Also acts as the banner's image loader: bindCarDetails registers this activity with the banner,
 * which then calls loadBanner for each page.
 */
public class EleCarDetailsActivity extends BaseActivity implements XBanner.XBannerAdapter {

    /**
     * Last loaded details, passed whole to CarDetailsInfoActivity on a tv_details tap; stays null
     * until the request returns.
     */
    private EleCarDetailsDTO carDetails;
    /**
     * From the "car_id" extra, or -1 when absent; sent both in the details request and as pro_id
     * in the cart request.
     */
    private int carId;
    private String carProNo;

    // 动画
    private RelativeLayout rootLayout;

    /**
     * Popup views are reassigned on every showBuyPopup call, so animateToCart and the cart task
     * always act on the most recently opened popup.
     */
    private ImageView colorImage;
    private TextView quantityText;
    private ImageView cartIcon;
    /**
     * Selection mirrors one index of the parallel color lists; it is set to index 0 when the popup
     * opens and to the tapped index on a color click.
     */
    private String colorImageUrl;
    private String colorName;
    private String colorPrice;
    private String colorStock;
    private String selectedProNo;



    /**
     * Rebuilt for each cart animation; pathPoint is a reused two-slot buffer that getPosTan fills
     * with x and y on every frame.
     */
    private PathMeasure pathMeasure;
    private float[] pathPoint = new float[2];

    /**
     * Flies a 100x100 px copy of the image along a curve to the cart icon inside rootLayout.
     * Window coordinates become rootLayout coordinates by subtracting the root's own window
     * position. For example, an 80x80 image at window (300, 800) inside a root at (0, 600) starts
     * at (340, 240). The copy has no layout rules, so it sits at the root's top-left. Translating
     * it by the path point therefore moves its top-left corner along the path.
     */
    private void animateToCart(ImageView startImage) {
        // 创建新的 ImageView 作为动画的主体
        ImageView animImage = new ImageView(this);
        animImage.setImageDrawable(startImage.getDrawable());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
        rootLayout.addView(animImage, layoutParams);

        int[] rootLocation = new int[2];
        rootLayout.getLocationInWindow(rootLocation);

        // 获取起点和终点位置
        int[] start = new int[2];
        startImage.getLocationInWindow(start);

        int[] end = new int[2];
        cartIcon.getLocationInWindow(end);

        // 设置起始位置
        float startX = start[0] - rootLocation[0] + startImage.getWidth() / 2;
        float startY = start[1] - rootLocation[1] + startImage.getHeight() / 2;

        // 设置结束位置
        float endX = end[0] - rootLocation[0] + cartIcon.getWidth() / 3;
        float endY = end[1] - rootLocation[1];

        // 创建 Path 对象
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point has the start's y and the midpoint's x, so the flight begins level and
        // curves toward the cart.
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        // 创建 PathMeasure 来获取动画的路径
        pathMeasure = new PathMeasure(path, false);
        // Animating distance along the path, rather than x and y, with a linear interpolator moves
        // the image at constant speed for the full second.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(1000); // 1秒
        valueAnimator.setInterpolator(new LinearInterpolator());

        // 更新 ImageView 的位置
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The tangent output is not needed, so null is passed.
                pathMeasure.getPosTan(value, pathPoint, null);
                animImage.setTranslationX(pathPoint[0]);
                animImage.setTranslationY(pathPoint[1]);
            }
        });

        // 动画结束时移除 ImageView
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}
            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the copy at the end keeps repeated adds from piling up views in
                // rootLayout.
                rootLayout.removeView(animImage);
            }
            @Override
            public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        // 启动动画
        valueAnimator.start();
    }


    /* ----------------------------------------------- 加载车辆数据 */
    // 加载车辆详情
    private void loadCarDetails() {
        // Only onNext is overridden. Binding happens once the response arrives, using the session
        // token, carId and carProNo.
        GetCarDetailsRequest carDetailsRequest = new GetCarDetailsRequest(activity, new ResponseCallback<EleCarDetailsResponseDTO>() {
            @Override
            public void onNext(EleCarDetailsResponseDTO response) {
                 carDetails = response.getList();
                // 绑定车辆详情数据
                bindCarDetails(carDetails);
            }
        },UserSession.getInstance().getToken(),carId,carProNo);
        retrofitHelper.sendRequest(carDetailsRequest,new CodeMap());
    }


    /**
     * Banner image URLs filled by bindCarDetails; loadBanner reads them by page position.
     */
    private List<String> picUrls = new ArrayList<>();

    //图片轮播
    @BindView(R.id.banner)
    XBanner banner;



    /**
     * Start empty so the call buttons in onViewClicked show a message, rather than dialing, if
     * tapped before details arrive.
     */
    private String storePhone = "";
    private String servicePhone = "";

    /**
     * The adapters built in setupLists hold these same list objects. Data must be added to them in
     * place, then the matching adapter notified.
     */
    private List<String> insuranceRemarks = new ArrayList<>();
    private SuperAdapter insuranceRemarkAdapter;
    private List<String> insuranceAdditions = new ArrayList<>();
    private SuperAdapter insuranceAdditionAdapter;
    private List<String> detailPics = new ArrayList<>();
    private SuperAdapter detailImageAdapter;
    private List<RecommendCar> recommendCars = new ArrayList<>();
    private SuperAdapter recommendAdapter;



    @BindView(R.id.tv_distribution)
    TextView tvDistribution, tvTitle, tvPrice, tvOldPrice, tvStoreName, tvStoreAddress, tvCarNumber, tvMortgage, tv1, tv2, tv3, tv4, tv5, tv6, tvDescription, tvCheckPhone; //配送方式
    @BindView(R.id.tv_0_1)
    TextView tv01, tv02, tvPersonName, tvCheckRemark, tvJqx;

    @BindView(R.id.tv_x1)
    TextView tvX1,tvX2,tvX3,tvY1,tvY2,tvY3;
    @BindView(R.id.ll_paty4)
    LinearLayout ll_paty4;
    @BindView(R.id.rv_syx)
    RecyclerView rvSyx, rvFjx, rvImages, rvCar;

    /**
     * localnavi opens NaviActivity with the store coordinates as "lat" and "lng" extras. gaode
     * hands them to MapNaviUtils.openGaodeNavi. Any other id, such as cancel, does nothing here.
     * The coordinates are the static fields set when the store address is tapped.
     */
    View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.localnavi) {
                Intent intent = new Intent(activity, NaviActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                activity.startActivity(intent);
            } else if (view.getId() == R.id.gaode) {

                MapNaviUtils.openGaodeNavi(activity, latitude, longitude);

            }
        }
    };



    /**
     * Must run before loadCarDetails: bindCarDetails calls notifyDataSetChanged on these adapters,
     * which would be null if the reply were bound first.
     */
    private void setupLists() {
        insuranceRemarkAdapter = new SuperAdapter(activity, insuranceRemarks, R.layout.item_list_1) {
            @Override
            protected void setWidget(BaseViewHolder holder, final int position) {
                String remark = insuranceRemarks.get(position);
                holder.setText(R.id.tv_name, remark);
            }
        };
        rvSyx.setAdapter(insuranceRemarkAdapter);
        insuranceAdditionAdapter = new SuperAdapter(activity, insuranceAdditions, R.layout.item_list_1) {
            @Override
            protected void setWidget(BaseViewHolder holder, final int position) {
                String addition = insuranceAdditions.get(position);
                holder.setText(R.id.tv_name, addition);
            }
        };

        rvSyx.setAdapter(insuranceRemarkAdapter);
        rvFjx.setAdapter(insuranceAdditionAdapter);

        // Both insurance lists lay their string items out three per row.
        rvSyx.setLayoutManager(new GridLayoutManager(activity, 3));
        rvFjx.setLayoutManager(new GridLayoutManager(activity, 3));

        detailImageAdapter = new SuperAdapter(activity, detailPics, R.layout.item_car_images) {
            @Override
            protected void setWidget(BaseViewHolder holder, final int position) {
                holder.loadUrlImage(R.id.iv, detailPics.get(position));
            }
        };
        rvImages.setAdapter(detailImageAdapter);

        recommendAdapter = new SuperAdapter(activity, recommendCars, R.layout.item_car_like) {
            @Override
            protected void setWidget(BaseViewHolder holder, final int position) {
                final RecommendCar car = recommendCars.get(position);
                holder.setText(R.id.title, car.getTitle());
                holder.loadUrlImage(R.id.small_pic, car.getSmall_pic());
                // A recommended car opens another instance of this activity with the same "pro_no"
                // and "car_id" extras that onCreate reads.
                holder.setClickListner(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到车辆详情页面 要传递
                        Intent intent = new Intent(activity, EleCarDetailsActivity.class);
                        intent.putExtra("pro_no", car.getPro_no());
                        intent.putExtra("car_id", car.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        rvCar.setAdapter(recommendAdapter);

        // One vertical span, so detail pictures stack in a single column at their own heights.
        rvImages.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Recommended cars scroll horizontally in one row.
        rvCar.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * Fills the page from the reply. The three spec rows change meaning by product type. Type 4
     * shows registration, inspection and compulsory-insurance dates. Any other type hides ll_paty4
     * and shows brand, factory date and battery warranty years.
     */
    private void bindCarDetails(EleCarDetailsDTO details) {
        if(details.getProd_type() == 4){
            tvX1.setText("上牌时间");
            tvX2.setText("年检到期时间");
            tvX3.setText("交强险到期时间");

            tvY1.setText(details.getLicense_start_time() );
            tvY2.setText(details.getCheckup_end_time());
            tvY3.setText(details.getJqx_end_time()  );

        }else{
            ll_paty4.setVisibility(View.GONE);

            tvX1.setText("品牌");
            tvX2.setText("出厂日期");
            tvX3.setText("电池质保（年）");

            tvY1.setText(details.getFactory() );
            tvY2.setText(details.getFactory_time());
            tvY3.setText(details.getBattery_guarantee_year()  );
        }


        // Kept as strings for the cart request body.
        storeId = details.getStore_msg().getId() + "";
        buyType = details.getBuy_type() + "";
        buyTypeStr = details.getBuy_type_str();

        // These lists are parallel: index i of each describes the same color, and the popup reads
        // all of them with one position.
        colorList.addAll(details.getColor());    //颜色
        colorNames.addAll(details.getColor_name()); //颜色名称
        colorStocks.addAll(details.getColor_stock()); //库存
        colorImageUrls.addAll(details.getColor_pic()); //颜色图片
        colorImageUrls.addAll(details.getColor_pic()); //颜色图片
        colorPrices.addAll(details.getColor_price());  //价钱
        proNos.addAll(details.getPro_no());//车辆编号 和colorlist一一对应

        // 设置商店电话和服务电话
        storePhone = details.getStore_msg().getTel();
        servicePhone = details.getService_phone();
        tvTitle.setText(details.getTitle());
        tvPrice.setText("￥" + details.getPrice());
        tvOldPrice.setText("原价：" + details.getOriginal_price());
        // OR-ing the flag adds a strike-through while keeping the view's other paint flags.
        tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvStoreName.setText(details.getStore_msg().getStore_name());
        tvStoreAddress.setText(details.getStore_msg().getAddress());
        tvStoreAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Coordinates are read when the address is tapped and stored in the static fields
                // that navClickListener later reads.
                latitude = details.getStore_msg().getLatitude();
                longitude = details.getStore_msg().getLongitude();

                String msg = "将导航至: " + details.getStore_msg().getAddress();
                showNaviDialog(msg);

            }
        });

        tvCarNumber.setText("编号：" + details.getPro_no());
        tvMortgage.setText(details.getRemark());
        tv1.setText(details.getFactory_gone());
        tv2.setText(details.getBattery_life());
        tv3.setText(details.getBattery_kc_time() + "/" + details.getBattery_mc_time());
        tv4.setText(details.getSeats_num());
        tv5.setText(details.getTrunk_volume());
        tv6.setText(details.getMax_speed());
        tvDescription.setText("车辆描述：" + details.getDescription());
        tvCheckPhone.setText(details.getCheck_phone());

        tvDistribution.setText(details.getService_express());
        tv01.setText(details.getService_remark());
        tv02.setText(details.getService_auth());
        tvPersonName.setText(details.getCheck_username());
        tvCheckRemark.setText(details.getCheck_remark());
        // An insurance_paid of 0 shows "无"; any other value shows "有".
        tvJqx.setText(details.getInsurance_paid() == 0 ? "无" : "有");

        insuranceRemarks.addAll(details.getInsurance_remark());
        insuranceRemarkAdapter.notifyDataSetChanged();
        insuranceAdditions.addAll(details.getInsurance_addition());
        insuranceAdditionAdapter.notifyDataSetChanged();
        detailPics.addAll(details.getDetail_pic());
        detailImageAdapter.notifyDataSetChanged();
        recommendCars.addAll(details.getFav());
        recommendAdapter.notifyDataSetChanged();

        //轮播
        picUrls.addAll(details.getPic());
        // The banner gets the URL list with no captions. Its pages are then drawn by this
        // activity's loadBanner.
        banner.setData(picUrls, null);
        banner.setmAdapter(EleCarDetailsActivity.this);

    }

    // 按钮点击事件
    @OnClick({R.id.iv_back, R.id.btn_buy, R.id.iv_call_phone, R.id.ll_consult_now, R.id.tv_details})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_buy:
                // 弹出购买窗口
                showBuyPopup();
                break;
            case R.id.ll_consult_now:
                if (servicePhone.isEmpty()) {
                    showMessage("空号码无法拨打");
                    return;
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Handle the case where the permission is not granted
                    showMessage("请添加打电话权限");
                    return;
                }
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                startActivity(intent);
                break;
            case R.id.iv_call_phone:
                if (storePhone.isEmpty()) {
                    showMessage("号码为空无法拨打");
                    return;
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Handle the case where the permission is not granted
                    showMessage("请添加打电话权限");
                    return;
                }
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + storePhone));
                startActivity(intent);
                break;
            case R.id.tv_details:
                // 跳转到车辆详情页面
                intent = new Intent(activity, CarDetailsInfoActivity.class);
                // carDetails may still be null here if the details request has not returned.
                intent.putExtra("dto", carDetails);

                startActivity(intent);
                break;
        }

    }




    /**
     * storeId and buyType are filled by bindCarDetails and sent as store_id and buy_type by
     * AddToCartTask.
     */
    String storeId; //门店编号
    String buyType; // 购买类型
    private String buyTypeStr; // 购买类型字符串
    private AddToCartTask addCartTask;

    /**
     * A field, so the chosen quantity carries over between popup openings.
     */
    private int quantity = 1;  //购买数量

    private ArrayList<String> colorList = new ArrayList<>();
    public ArrayList<String> colorImageUrls = new ArrayList<>();
    public ArrayList<String> colorNames = new ArrayList<>();
    public ArrayList<String> colorPrices = new ArrayList<>();
    public ArrayList<String> colorStocks = new ArrayList<>();
    public ArrayList<String> proNos = new ArrayList<>();

    /**
     * Single-entry lists, cleared and refilled on each purchase tap, then passed to
     * ConfirmOrderActivity.
     */
    ArrayList<String> cartNums = new ArrayList<>();
    ArrayList<String> cartProNos = new ArrayList<>();

    /**
     * Builds a new popup on every tap and anchors it at the bottom of the window through the
     * banner view. Being focusable and outside-touchable, it closes on a tap outside. All of its
     * handlers share the selection fields and quantity with the rest of the activity.
     */
    private void showBuyPopup() {
        PopupWindow popupWindow = new PopupWindow();
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_car_shop, null, false);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation((View) findViewById(R.id.banner), Gravity.BOTTOM, 0, 0);
        // Stored in fields so a later cart success can animate from this image to this popup's
        // cart icon.
        colorImage = popupView.findViewById(R.id.color_pic);

        TextView selectedMsgView = popupView.findViewById(R.id.selected_msg);
        TextView stockView = popupView.findViewById(R.id.stock);
        TextView priceView = popupView.findViewById(R.id.price);
        quantityText = popupView. findViewById(R.id.tv_num);
        quantityText.setText(String.valueOf(quantity));
        cartIcon = popupView.findViewById(R.id.cart);
        rootLayout = popupView.findViewById(R.id.mRootRl);
        RecyclerView recyclerView =  popupView.findViewById(R.id.listview);

        popupView.findViewById(R.id.cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(popupView.getContext(), ShopCartActivity.class);
                startActivity(intent);
            }
        });


        CarColorAdapter colorAdapter = new CarColorAdapter(colorList, (Activity) popupView.getContext());

        // Defaults the selection to the first color. If a list is empty, the matching field keeps
        // its earlier value, or null on first use.
        if(colorImageUrls.size() > 0) colorImageUrl = colorImageUrls.get(0);
        if(colorNames.size() > 0) colorName = colorNames.get(0);
        if(colorPrices.size() > 0) colorPrice = colorPrices.get(0);
        if(colorStocks.size() > 0) colorStock = colorStocks.get(0);
        if(proNos.size() > 0) selectedProNo = proNos.get(0);

        RequestBuilder<Drawable> request = Glide.with(popupView.getContext()).load(colorImageUrl);
        request.placeholder(R.drawable.yatulogo);
        request.centerCrop();
        request.into(colorImage);

        // For example, a color name "白" with buy type string "全款" shows "白 + 全款".
        selectedMsgView.setText(colorName + " + " + buyTypeStr);
        priceView.setText("¥ " + colorPrice);
        stockView.setText("库存：" + colorStock);

        colorAdapter.setClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // All five selected values come from the same position in the parallel lists,
                // keeping the image, price, stock and product number consistent.
                colorAdapter.setSelectedIndex(position);
                colorImageUrl = colorImageUrls.get(position);
                colorName = colorNames.get(position);
                colorPrice = colorPrices.get(position);
                colorStock = colorStocks.get(position);
                selectedProNo = proNos.get(position);

                RequestBuilder<Drawable> request = Glide.with(popupView.getContext()).load(colorImageUrl);
                request.placeholder(R.drawable.yatulogo);
                request.centerCrop();
                request.into(colorImage);
                selectedMsgView.setText(colorName + " + " + buyTypeStr);
                priceView.setText("¥ " + colorPrice);
                stockView.setText("库存：" + colorStock);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(popupView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置Adapter
        recyclerView.setAdapter(colorAdapter);

        popupView.findViewById(R.id.add_car_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is created for each tap.
                addCartTask = new AddToCartTask();
                addCartTask.execute();
            }
        });
        popupView.findViewById(R.id.tv_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        popupView.findViewById(R.id.iv_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the lower bound is enforced in these handlers; quantity is not compared
                // with colorStock.
                quantity++;
                quantityText.setText(String.valueOf(quantity));
            }
        });
        popupView.findViewById(R.id.iv_deincrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement stops at 1, so the quantity never drops below one.
                if (quantity > 1) {
                    quantity--;
                    quantityText.setText(String.valueOf(quantity));
                }
            }
        });
        // Skips the cart and goes straight to order confirmation with flag 1 and one
        // quantity/product-number pair for the selected color.
        popupView.findViewById(R.id.purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                cartNums.clear();cartProNos.clear();
                cartNums.add(String.valueOf(quantity)); cartProNos.add(selectedProNo);
                Intent intent = new Intent(EleCarDetailsActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("selectedPro_numList", cartNums);
                intent.putExtra("selectedPro_noList", cartProNos);
                startActivity(intent);
            }
        });
        popupView.findViewById(R.id.iv_fork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts the current selection to the add-to-cart endpoint in the background. It reads carId,
     * quantity, selectedProNo, storeId and buyType as they stand when doInBackground runs.
     */
    public class AddToCartTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public AddToCartTask(){
            super(EleCarDetailsActivity.this,null);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            try {
                JSONObject requestBody = new JSONObject();
                // Build the request body
                requestBody.put("key1", "session_id");
                requestBody.accumulate("value1", UserSession.getInstance().getToken());
                requestBody.put("key2", "pro_id");
                requestBody.accumulate("value2", carId);
                requestBody.put("key3", "num");
                requestBody.accumulate("value3", quantity);
                requestBody.put("key4", "pro_no");
                requestBody.accumulate("value4", selectedProNo);
                requestBody.put("key5", "store_id");
                requestBody.accumulate("value5", storeId);
                requestBody.put("key6", "buy_type");
                requestBody.accumulate("value6", buyType);


                // The returned JSON goes to onPostExecute, where its status field is checked.
                JSONObject jsonObject = HttpProxy.excuteRequest("mall-product/add-shop-cart", requestBody, false);
                return jsonObject;

            } catch (Exception e) {
                // Any exception leaves a null result. A MyException supplies its own text;
                // anything else is reported as a network problem.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            if (result == null) {
                toastMessage(errorMessage);
                return;
            }

            int status = result.optInt("status");
            if (status == 1) {
                toastMessage("添加成功");
                animateToCart(colorImage);
            }
        }
    }



    /**
     * Static, so the value is shared by every instance of this activity, including ones stacked by
     * tapping recommended cars.
     */
    private static double latitude;
    private static double longitude;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before loadCarDetails, which sends both values in the details request.
        carProNo = getIntent().getStringExtra("pro_no");
        carId = getIntent().getIntExtra("car_id", -1);

        setupLists();    // 初始化列表
        loadCarDetails(); // 加载车辆详情

    }

    @Override
    public void setLayout() {

        setContentView(R.layout.activity_elecar_details);

    }

    /* -------------------------------------- 其他 */
    private void showNaviDialog(String msg) {

        DialogBuilder builder = new DialogBuilder(activity);

        builder.setLayoutId(R.layout.bottom_navi_dialog);
        builder.addClickListener(R.id.localnavi, navClickListener);
        builder.addClickListener(R.id.gaode, navClickListener);
        builder.addClickListener(R.id.cancel, navClickListener);
        builder.showWithTitle(msg);

    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this)
                .load(picUrls.get(position))
                .into(imageView);
    }
}
