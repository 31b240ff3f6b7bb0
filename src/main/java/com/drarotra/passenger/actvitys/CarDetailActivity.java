/*
 * Shows one store product. On creation it fetches the product detail in the background behind a
 * blocking loading dialog. The response then fills the image banner, six parallel per-colour lists
 * and a three-tab pager. The buy button opens a bottom popup that reads those lists so the user
 * can pick a colour and quantity, then either posts the choice to the cart or passes it to the
 * order confirmation screen. A successful cart post animates a copy of the selected colour image
 * along a curve into the popup's cart icon. Share results come back through callbacks that relay
 * messages to handleMessage.
 */
package com.drarotra.passenger.actvitys;

import android.graphics.drawable.Drawable;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.BaseViewPagerAdapter;
import com.drarotra.passenger.adpters.CarColorAdapter;
import com.drarotra.passenger.adpters.OrderItemClickListener;
import com.drarotra.passenger.fragments.carstore.CommentFragment;
import com.drarotra.passenger.fragments.carstore.DetailFragment;
import com.drarotra.passenger.fragments.carstore.IntroFragment;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.HttpProxyCharge;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CarStoreMode;
import com.drarotra.passenger.shop.ShopCartActivity;
import com.drarotra.passenger.ui.ProgressTask;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailActivity extends BaseActivity implements XBanner.XBannerAdapter, PlatformActionListener, Handler.Callback {
    /**
     * Image URLs from the detail response's pic array; loadBanner indexes this list by banner
     * position.
     */
    List<String> bannerPics = new ArrayList<String>();
    /**
     * Tab titles and their fragments are appended in the same order once the detail loads, so
     * index i of each list refers to the same tab.
     */
    List<String> tabTitles = new ArrayList<String>();
    List<Fragment> fragments = new ArrayList<Fragment>();
    @BindView(R.id.banner)
    XBanner banner;
    /**
     * Product number and id read from the launching intent; both go into the detail request, and
     * the id also goes into the cart request.
     */
    String proNo;
    int proId;
    private IWXAPI wxApi2;
    private CarStoreMode carDetail;
    //底部弹窗布局控件
    TextView tvNum;
    /**
     * Current popup choice: set to index 0 of the colour lists when the popup opens and replaced
     * on each colour tap; selectedProNo is what the cart and purchase actions send.
     */
    String selectedPic;
    String selectedColorName;
    String selectedPrice;
    String selectedStock;
    String selectedProNo;
    /**
     * storeId and buyType come from the detail response and are sent with a cart request;
     * buyTypeStr is shown after the colour name in the popup.
     */
    String storeId;
    String buyType;
    String buyTypeStr;
    /**
     * Parallel per-colour lists filled from the detail response: position i in colors, colorPics,
     * colorNames, colorPrices, colorStocks and proNos describes the same option, and the popup
     * reads them all with one index. They are created in onCreate.
     */
    public ArrayList<String> colors;
    public ArrayList<String> colorPics;
    public ArrayList<String> colorNames;
    public ArrayList<String> colorPrices;
    public String price;
    public String stock;
    public ArrayList<String> colorStocks;
    public ArrayList<String> proNos;
    /**
     * Quantity shown in the popup; the decrease handler keeps it at 1 or more.
     */
    private int buyNum = 1;
    /**
     * Single-element lists rebuilt on each purchase tap and passed as intent extras.
     */
    ArrayList<String> selectedNums = new ArrayList<>();
    ArrayList<String> selectedNos = new ArrayList<>();
    //购物车动画相关
    RelativeLayout rootLayout;
    /**
     * Set each time the popup opens; flyToCart measures positions against the cart icon and root
     * layout, so it only works after showPopup has run.
     */
    ImageView colorPicView;
    ImageView cartView;
    /**
     * Path of the current fly-to-cart animation, and the buffer its update listener writes each
     * x,y position into.
     */
    private PathMeasure pathMeasure;
    private float[] posTanBuffer = new float[2];
    private ProductDetailTask detailTask;
    private AddToCartTask addCartTask;
    ViewPager viewPager;
    MagicIndicator magicIndicator;


    /**
     * Adds a 100x100 copy of the given image to rootLayout, moves it along a quadratic curve from
     * the image's centre to the cart icon over one second, and removes it at the end.
     */
    private void flyToCart(ImageView view) {

        //创建执行动画的imageView
        final ImageView flyToCartPic = new ImageView(this);
        flyToCartPic.setImageDrawable(view.getDrawable());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(100, 100);
        rootLayout.addView(flyToCartPic, lp);

        //获取RootLayout相对于窗口的偏移
        int[] location1 = new int[2];
        rootLayout.getLocationInWindow(location1);
        //获取商品图片相对于窗口的偏移
        int[] location2 = new int[2];
        view.getLocationInWindow(location2);
        //获取购物车图片相对于窗口的偏移
        int[] location3 = new int[2];
        cartView.getLocationInWindow(location3);

        // Window positions are turned into rootLayout coordinates by subtracting the root's own
        // offset. Example: root at (0,200), image at (40,400) sized 200x200, and cart at
        // (600,1000) and 90 wide give start (140,300) and end (630,800); the halving and the third
        // use integer division.
        float startX = location2[0] - location1[0] + view.getWidth() / 2;
        float startY = location2[1] - location1[1] + view.getHeight() / 2;
        float endX = location3[0] - location1[0] + cartView.getWidth() / 3;
        float endY = location3[1] - location1[1];

        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits at the horizontal midpoint but at the start height, so the copy
        // first travels sideways and then drops into the cart; with the example above it is
        // (385,300).
        path.quadTo((startX + endX) / 2, startY, endX, endY);

        pathMeasure = new PathMeasure(path, false);
        // The animation runs over distance along the path, from 0 to its length, with a linear
        // interpolator, so the copy moves at a steady speed.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                // getPosTan writes the point at that distance into posTanBuffer, and passing null
                // skips the tangent. The copy was added at rootLayout's top-left, so translating
                // it by that point puts its top-left corner on the curve.
                pathMeasure.getPosTan(value, posTanBuffer, null);
                flyToCartPic.setTranslationX(posTanBuffer[0]);
                flyToCartPic.setTranslationY(posTanBuffer[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the temporary view at the end keeps repeated cart additions from
                // leaving copies behind.
                rootLayout.removeView(flyToCartPic);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Created in onCreate and dismissed when the detail request finishes or the activity is
     * destroyed.
     */
    private MaterialDialog loadingDialog;

    /**
     * Show Loading dialog
     */
    private void showLoadingDialog() {
        // Indeterminate progress dialog that the user cannot cancel; only the detail task's result
        // handler or onDestroy closes it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("请稍候");
        builder.content("加载中..");
        builder.progress(true, 0);
        builder.cancelable(false);
        loadingDialog = builder.show();
    }

    /**
     * 分享模块
     */

    private void shareProduct() {
        // Uses carDetail from the launching intent for the title, id and image. This activity is
        // the callback, so share results arrive in onComplete, onError and onCancel.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(carDetail.getTitle());
        oks.setTitleUrl("http://news.example/userApi/news/get-news-page?news_id=" + carDetail.getId());

        oks.setText(carDetail.getTitle());
        oks.setImageUrl(carDetail.getSmall_pic());
        oks.setUrl("http://news.example/userApi/news/get-news-page?news_id=" + carDetail.getId());
        oks.setCallback(this);
        oks.show(MobSDK.getContext());
    }

    /**
     * Builds the colour and quantity popup. It reads index 0 of every colour list, so it relies on
     * a detail response that filled all of them; with an empty list it shows nothing.
     */
    private void showPopup() {
        if (colorPics.isEmpty() || colorNames.isEmpty() || colorPrices.isEmpty()
                || colorStocks.isEmpty() || proNos.isEmpty()) {
            return;
        }
        // Width -1 and height -2 are the MATCH_PARENT and WRAP_CONTENT layout values, so the popup
        // spans the screen and fits its content. Focusable plus outside-touchable lets a tap
        // outside close it.
        PopupWindow popup = new PopupWindow();
        final View contentView = LayoutInflater.from(this).inflate(R.layout.pop_car_shop, null, false);
        popup.setWidth(-1);
        popup.setHeight(-2);
        popup.setContentView(contentView);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        // The banner only supplies the window; Gravity.BOTTOM with zero offsets pins the popup to
        // the bottom of that window.
        popup.showAtLocation((View) findViewById(R.id.banner), Gravity.BOTTOM, 0, 0);
        colorPicView = (ImageView) contentView.findViewById(R.id.color_pic);
        selectedPic = colorPics.get(0);
        final TextView selectedMsgView = (TextView) contentView.findViewById(R.id.selected_msg);
        final TextView stockView = (TextView) contentView.findViewById(R.id.stock);
        final TextView priceView = (TextView) contentView.findViewById(R.id.price);
        tvNum = contentView.findViewById(R.id.tv_num);
        // buyNum carries over from a previous opening, so the counter starts at the last chosen
        // quantity.
        tvNum.setText(String.valueOf(buyNum));

        // These fields are replaced on every opening so flyToCart measures against the popup now
        // shown.
        cartView = contentView.findViewById(R.id.cart);
        rootLayout = contentView.findViewById(R.id.mRootRl);

        RecyclerView listView = (RecyclerView) contentView.findViewById(R.id.listview);
        contentView.findViewById(R.id.cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                Intent intent = new Intent(contentView.getContext(), ShopCartActivity.class);
                startActivity(intent);
            }
        });
        // Colour chips come from colors, while the other details come from the parallel lists at
        // the same position.
        final CarColorAdapter adapter = new CarColorAdapter(colors, (Activity) contentView.getContext());
        selectedPic = colorPics.get(0);

        // The first colour is preselected so the cart and purchase actions have a product number
        // even if no chip is tapped.
        selectedColorName = colorNames.get(0);
        selectedPrice = colorPrices.get(0);
        selectedStock = colorStocks.get(0);
        selectedProNo = proNos.get(0);

        RequestBuilder<Drawable> selectPicBuilder = Glide.with(contentView.getContext()).load(selectedPic);
        selectPicBuilder.placeholder(R.drawable.yatulogo);
        selectPicBuilder.centerCrop();
        selectPicBuilder.into(colorPicView);
        selectedMsgView.setText(selectedColorName + " + " + buyTypeStr);
        priceView.setText("¥ " + selectedPrice);
        stockView.setText("库存：" + selectedStock);
        adapter.setClickListener(new OrderItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap switches every selected value to the tapped position and redraws the
                // image, label, price and stock; each parallel list needs at least position+1
                // entries.
                adapter.setSelectedIndex(position);
                selectedPic = colorPics.get(position);
                selectedColorName = colorNames.get(position);
                selectedPrice = colorPrices.get(position);
                selectedStock = colorStocks.get(position);
                selectedProNo = proNos.get(position);
                RequestBuilder<Drawable> selectPicBuilder = Glide.with(contentView.getContext()).load(selectedPic);
                selectPicBuilder.placeholder(R.drawable.yatulogo);
                selectPicBuilder.centerCrop();
                selectPicBuilder.into(colorPicView);
                selectedMsgView.setText(selectedColorName + " + " + buyTypeStr);
                priceView.setText("¥ " + selectedPrice);
                stockView.setText("库存：" + selectedStock);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contentView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        contentView.findViewById(R.id.add_car_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh task is created on each tap; it sends the current buyNum and
                // selectedProNo and, on success, plays the fly-to-cart animation from
                // colorPicView.
                addCartTask = new AddToCartTask();
                addCartTask.execute();
            }
        });

        contentView.findViewById(R.id.tv_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contentView.findViewById(R.id.iv_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one; the new value is what a later cart request or purchase sends.
                buyNum++;
                tvNum.setText(String.valueOf(buyNum));
            }
        });
        contentView.findViewById(R.id.iv_deincrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard stops the quantity from dropping below 1.
                if (buyNum > 1) {
                    buyNum--;
                    tvNum.setText(String.valueOf(buyNum));
                }
            }
        });
        contentView.findViewById(R.id.purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                // Both lists are cleared first so each purchase sends exactly one quantity and one
                // product number, along with flag 1.
                selectedNums.clear();
                selectedNos.clear();
                selectedNums.add(String.valueOf(buyNum));
                selectedNos.add(selectedProNo);
                Intent intent = new Intent(CarDetailActivity.this, ConfirmOrderActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("selectedPro_numList", selectedNums);
                intent.putExtra("selectedPro_noList", selectedNos);
                startActivity(intent);
            }
        });

        contentView.findViewById(R.id.iv_fork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what==1, sent by onError, shows a message. onComplete leaves what at 0 and onCancel
        // sets 0, so neither shows anything here. Returning false tells a Handler to go on to its
        // own handling.
        if (msg.what == 1) {
            showMessage("分享失败");
        }
        return false;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // position indexes bannerPics, the same list passed to banner.setData, so each page gets
        // its matching URL.
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(bannerPics.get(position)).into(imageView);
    }

    /**
     * Fetches the product detail; onPostExecute fills the banner, the colour lists and the tabs
     * from the result.
     */
    public class ProductDetailTask extends ProgressTask<String, Void, JSONObject> {
        private String errorMessage = "";

        public ProductDetailTask() {
            super(CarDetailActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // The request body lists parameters as numbered keyN/valueN pairs; accumulate on a
                // new key stores the value just as put would.
                JSONObject postData = new JSONObject();
                // Add session_id
                postData.put("key1", "session_id");
                postData.accumulate("value1", UserSession.getInstance().getToken());
                //Add product id
                postData.put("key2", "pro_id");
                postData.accumulate("value2", proId);
                //Add product number
                postData.put("key3", "pro_no");
                postData.accumulate("value3", proNo);

                String tokenStr = UserSession.getInstance().getToken() + "~~~~" + proNo;

                // Make request and get response.
                return HttpProxyCharge.excuteRequest("mall-product/get-product-detail", postData, false);
            } catch (Exception e) {
                // A MyException carries the server or request error text, and any other exception
                // is reported as a network problem. Returning null signals failure to
                // onPostExecute.
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // The dialog is dismissed on both the failure and success paths, so the dialog shown
            // in onCreate has to exist before the result is delivered.
            if (result == null) {
                loadingDialog.dismiss();
                toastMessage(errorMessage);
                return;
            }
            com.apkfuns.logutils.LogUtils.d(result);
            loadingDialog.dismiss();
            // Only status 1 binds data; any other status just closes the dialog and leaves the
            // screen unfilled.
            int status = result.optInt("status");

            // bind data
            if (status == 1) {
                JSONObject obj = result.optJSONObject("list");
                buyTypeStr = obj.optString("buy_type_str");
                buyType = obj.optString("buy_type");
                stock = obj.optString("stock");
                price = obj.optString("price");

                JSONArray pics = obj.optJSONArray("pic");
                int picLength = pics.length();

                for (int i = 0; i < picLength; i++) {
                    try {
                        bannerPics.add((String) pics.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The banner gets its URLs and this activity as adapter, which draws each page in
                // loadBanner.
                banner.setData(bannerPics, null);
                banner.setmAdapter(CarDetailActivity.this);
                // The response id is kept as storeId for the cart request.
                storeId = obj.optString("id");

                //当前参数选项对应的颜色
                try {
                    // Each colour array is parsed in its own try block, so a missing array leaves
                    // only its own list empty while the rest still fill; showPopup then declines
                    // to open if any list it checks is empty. Values are stored as strings by
                    // concatenating an empty string.
                    JSONArray color = obj.getJSONArray("color");
                    for (int i = 0; i < color.length(); i++) {
                        colors.add(color.get(i) + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //当前参数选项对应的颜色图片
                try {
                    JSONArray colorPic = obj.getJSONArray("color_pic");
                    String.valueOf(colorPic);
                    for (int i = 0; i < colorPic.length(); i++) {
                        colorPics.add(colorPic.get(i) + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //当前参数选项对应的颜色名
                try {
                    JSONArray colorName = obj.getJSONArray("color_name");
                    for (int i = 0; i < colorName.length(); i++) {
                        String left = (String) colorName.get(i);
                        colorNames.add((String) colorName.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //当前参数选项对应的颜色价格
                try {
                    JSONArray price = obj.getJSONArray("color_price");
                    for (int i = 0; i < price.length(); i++) {

                        colorPrices.add(price.get(i) + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //当前参数选项对应的颜色库存
                try {
                    JSONArray stock = obj.getJSONArray("color_stock");
                    for (int i = 0; i < stock.length(); i++) {
                        colorStocks.add(stock.get(i) + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //当前参数和型号选项对应的商品编号
                try {
                    JSONArray stock = obj.getJSONArray("pro_no");
                    for (int i = 0; i < stock.length(); i++) {
                        proNos.add(stock.get(i) + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Titles and fragments are added in the same order, and the indicator's title
                // count comes from tabTitles, so the two lists must stay the same length.
                tabTitles.add("简介");
                tabTitles.add("详情");
                tabTitles.add("评论");
                fragments.add(new IntroFragment());
                fragments.add(new DetailFragment());
                fragments.add(new CommentFragment());
                viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
                CommonNavigator commonNavigator = new CommonNavigator(getApplication());
                // Adjust mode spreads the titles across the indicator's width instead of letting
                // them scroll.
                commonNavigator.setAdjustMode(true);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {


                    @Override
                    public int getCount() {
                        return tabTitles == null ? 0 : tabTitles.size();
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // MODE_MATCH_EDGE makes the underline span the full width of the selected
                        // title.
                        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                        linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                        linePagerIndicator.setColors(Color.parseColor("#7abc12"));
                        return linePagerIndicator;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                        simplePagerTitleView.setNormalColor(Color.parseColor("#8e8e8e"));
                        simplePagerTitleView.setSelectedColor(Color.parseColor("#7abc12"));
                        simplePagerTitleView.setText(tabTitles.get(index));
                        simplePagerTitleView.setTextSize(16);
                        simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // Tapping a title switches the pager; index is final, so each listener
                        // keeps its own tab.
                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewPager.setCurrentItem(index);
                            }
                        });
                        return simplePagerTitleView;
                    }
                });
                magicIndicator.setNavigator(commonNavigator);
                LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
                titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // Binding forwards pager scrolls and page changes to the indicator so the
                // underline follows swipes.
                ViewPagerHelper.bind(magicIndicator, viewPager);


            }
        }
    }

    /**
     * Posts the current popup choice to the cart service; buyNum and selectedProNo are read when
     * the background work runs, not when the task is created.
     */
    public class AddToCartTask extends ProgressTask<String, Void, JSONObject> {

        private String errorMessage = "";

        public AddToCartTask() {
            super(CarDetailActivity.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // Uses the same numbered key/value layout as the detail request, adding quantity,
                // product number, store id and buy type.
                JSONObject postData = new JSONObject();
                // Add session_id
                postData.put("key1", "session_id");
                postData.accumulate("value1", UserSession.getInstance().getToken());
                //Add product id
                postData.put("key2", "pro_id");
                postData.accumulate("value2", proId);
                //Add number
                postData.put("key3", "num");
                postData.accumulate("value3", buyNum);
                //Add product number
                postData.put("key4", "pro_no");
                postData.accumulate("value4", selectedProNo);
                //Add store id
                postData.put("key5", "store_id");
                postData.accumulate("value5", storeId);
                //Add buy type
                postData.put("key6", "buy_type");
                postData.accumulate("value6", buyType);
                // Make request and get response.
                return HttpProxy.excuteRequest("mall-product/add-shop-cart", postData, false);
            } catch (Exception e) {
                if (e instanceof MyException) {
                    errorMessage = e.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                }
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
            // Only status 1 counts as success; any other status shows nothing.
            int status = result.optInt("status");

            // bind data
            if (status == 1) {
                toastMessage("添加成功");
                flyToCart(colorPicView);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // proId falls back to -1 when the extra is missing; carDetail has to be present for
        // sharing to work.
        Intent intent = getIntent();
        proNo = intent.getStringExtra("pro_no");
        proId = intent.getIntExtra("car_id", -1);
        intent.getIntExtra("isGlassess", -1);
        carDetail = (CarStoreMode) getIntent().getSerializableExtra("car_detail");

        // Registers the WeChat API with an app id and submits the share SDK's privacy grant as
        // accepted.
        wxApi2 = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi2.registerApp("YOUR_WECHAT_APP_ID");
        MobSDK.submitPolicyGrantResult(true, null);

        // The detail task starts before the colour lists below are created. Its result handler
        // appends to them, so they must exist by the time the result is delivered.
        detailTask = new ProductDetailTask();
        detailTask.execute();
        ArrayList<String> selectedPicList = new ArrayList<>();
        colors = new ArrayList<>();
        colorPics = new ArrayList<>();
        colorNames = new ArrayList<>();
        colorPrices = new ArrayList<>();
        colorStocks = new ArrayList<>();
        proNos = new ArrayList<>();

        setPageTitle("商品详情");
        showBackButton(null);
        // The loading dialog is shown after the request starts and is closed by the request's
        // result handler.
        showLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if the activity goes away before the detail result arrives.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_detail);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
    }

    /**
     * Bound by the generated view binding to the share icon.
     */
    @OnClick(R.id.page_skip_img)
    public void onViewClicked() {
        shareProduct();
    }

    @OnClick(R.id.btn_buy)
    public void onBtnClick() {
        showPopup();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Only arg1, arg2 and obj are set and what stays 0, so handleMessage shows nothing for a
        // completed share.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Setting what to 1 makes handleMessage show the share-failed message.
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
        // The cancel message uses what 0, which handleMessage ignores, so the cancel text is shown
        // directly here.
        showMessage("取消分享");
    }
}
