/*
 * Shows a product's details. It reads the product numbers and a CarStoreMode from the launching
 * Intent. DetailLoadTask then fetches the detail from the server and fills an image banner,
 * several per-colour lists and a three-tab pager with its indicator. A loading dialog opens in
 * onCreate and is closed when the task finishes, whatever the outcome. The share button builds a
 * share from the passed CarStoreMode, and the share result callbacks are routed through
 * handleMessage on a UI handler. The confirm button opens the payment screen and the cancel button
 * closes the activity.
 */
package com.drarotra.passenger.lease;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.adpters.BaseViewPagerAdapter;
import com.drarotra.passenger.fragments.carstore.CommentFragment;
import com.drarotra.passenger.fragments.carstore.DetailFragment;
import com.drarotra.passenger.fragments.carstore.IntroFragment;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.mode.CarStoreMode;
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

public class CarDetailTmpActivity extends BaseActivity implements XBanner.XBannerAdapter, PlatformActionListener, Handler.Callback {

    @BindView(R.id.banner)
    XBanner banner;

    /**
     * Product number from the "pro_no" extra, sent to the server as the value for "pro_no".
     */
    String proNo;
    /**
     * From the "car_id" extra, -1 when absent, and sent unchanged as the "pro_id" value.
     */
    int carId;
    private IWXAPI wxApi5;

    String productId;
    String buyType;
    String buyTypeStr;
    public String stock;
    public String price;
    /**
     * Created by showLoadingDialog and dismissed in DetailLoadTask.onPostExecute, so it has to
     * exist before the task's result is handled.
     */
    private MaterialDialog loadingDialog;

    private CarStoreMode carStore;
    private DetailLoadTask detailTask;

    /**
     * Each of these lists is filled in onPostExecute from its own response array; a missing or
     * malformed array leaves only that list empty.
     */
    public ArrayList<String> colors;
    public ArrayList<String> colorPics;
    public ArrayList<String> colorNames;
    public ArrayList<String> colorPrices;
    public ArrayList<String> colorStocks;
    public ArrayList<String> proNos;

    MagicIndicator magicIndicator;//标签页指示器
    /**
     * Picture URLs from the response. loadBanner indexes this list by banner position, so it is
     * filled before the banner receives its data.
     */
    List<String> pictures = new ArrayList<>();
    /**
     * Titles and fragments are matched by index: title 0 labels fragment 0. The indicator's tab
     * count comes from tabTitles.
     */
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    ViewPager viewPager;

    @Override
    public void setLayout() {
        // Only the views are looked up here; the pager and indicator get adapters once the detail
        // response arrives.
        setContentView(R.layout.activity_car_lease_detail_tmp);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
    }

    private void showLoadingDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("请稍候");
        builder.content("加载中..");
        // Gives an indeterminate progress indicator with no maximum.
        builder.progress(true, 0);
        builder.cancelable(false);
        loadingDialog = builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proNo = getIntent().getStringExtra("pro_no");
        carId = getIntent().getIntExtra("car_id", -1);
        getIntent().getIntExtra("isGlassess", -1);

        // Used only by shareNews for the title, id and image; a missing extra leaves it null.
        carStore = (CarStoreMode) getIntent().getSerializableExtra("car_detail");
        wxApi5 = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi5.registerApp("YOUR_WX_APP_ID");

        MobSDK.submitPolicyGrantResult(true, null);

        //商品详情
        detailTask = new DetailLoadTask();
        detailTask.execute();

        ArrayList<String> attribute = new ArrayList<>();
        colors = new ArrayList<>();
        colorPics = new ArrayList<>();
        colorNames = new ArrayList<>();
        colorPrices = new ArrayList<>();
        colorStocks = new ArrayList<>();
        proNos = new ArrayList<>();

        setPageTitle("商品详情");
        showBackButton(null);

        // Shown last in onCreate; onPostExecute dismisses it on both the success path and the
        // failure path.
        showLoadingDialog();
    }

    @OnClick(R.id.page_skip_img)
    public void onViewClicked() {
        shareNews();
    }

    //分享事件
    private void shareNews() {
        OnekeyShare oks = new OnekeyShare();
        // The title, text, links and image all come from carStore, so sharing depends on the
        // "car_detail" extra.
        oks.setTitle(carStore.getTitle());
        //分享链接
        oks.setTitleUrl("http://news.example/userApi/news/get-news-page?news_id=" + carStore.getId());
        oks.setText(carStore.getTitle());
        oks.setImageUrl(carStore.getSmall_pic());
        oks.setUrl("http://news.example/userApi/news/get-news-page?news_id=" + carStore.getId());
        oks.setCallback(this);
        oks.show(MobSDK.getContext());
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only what 1, sent by onError, shows a toast; what 0 falls through with nothing shown.
        switch (message.what) {
            case 1:
                showMessage("分享失败");
                break;
            case 0:
                break;
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // what keeps its default 0, so handleMessage shows nothing for a completed share; arg1,
        // arg2 and obj carry a flag, the action code and the platform.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
        // The cancel toast is shown directly here, apart from the message posted above.
        showMessage("取消分享");
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The banner passes in its item view. That view is used as an ImageView and filled with
        // the picture URL at the same position.
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(pictures.get(position)).into(imageView);
    }

    //商品详情
    public class DetailLoadTask extends ProgressTask<String, Void, JSONObject> {

        /**
         * Stays empty until doInBackground fails; onPostExecute shows it only when the result is
         * null.
         */
        private String errorMessage = "";

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // The body is a set of numbered pairs: keyN names a parameter and valueN carries
                // its value, for example key2 "pro_id" with value2 carId. Calling accumulate on a
                // key that is not yet present stores the value just as put would.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key1", "session_id");
                jsonObject.accumulate("value1", UserSession.getInstance().getToken());
                jsonObject.put("key2", "pro_id");
                jsonObject.accumulate("value2", carId);
                jsonObject.put("key3", "pro_no");
                jsonObject.accumulate("value3", proNo);

                final String token = UserSession.getInstance().getToken() + "~~~~" + proNo;


                return HttpProxy.excuteRequest("mall-product/get-product-detail", jsonObject, false);
            } catch (Exception e) {
                // A MyException's own text is shown as is; any other failure is reported as no
                // network. Either way the task returns null.
                errorMessage = e instanceof MyException ? e.toString() : "暂无网络，请检测网络连接";
                e.printStackTrace();
            }

            return null;
        }

        public DetailLoadTask() {
            super(CarDetailTmpActivity.this, null);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            // Null means doInBackground failed, so the dialog is closed and the stored error is
            // shown.
            if (jsonObject == null) {
                loadingDialog.dismiss();
                toastMessage(errorMessage);
                return;
            }

            loadingDialog.dismiss();

            // Any other status closes the dialog but shows nothing, which leaves the page without
            // data.
            if (jsonObject.optInt("status") == 1) {

                com.apkfuns.logutils.LogUtils.d(jsonObject);

                JSONObject object = jsonObject.optJSONObject("list");
                buyTypeStr = object.optString("buy_type_str");
                buyType = object.optString("buy_type");
                stock = object.optString("stock");
                price = object.optString("price");

                JSONArray jsonArray = object.optJSONArray("pic");

                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        pictures.add((String) jsonArray.get(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                banner.setData(pictures, null);
                banner.setmAdapter(CarDetailTmpActivity.this);

                productId = object.optString("id");
                try {
                    JSONArray color = object.getJSONArray("color");
                    for (int i = 0; i < color.length(); i++) {
                        // Elements are turned into text by string concatenation, so a number such
                        // as 3999 is stored as "3999". color_name below casts its elements to
                        // String instead.
                        colors.add("" + color.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray color = object.getJSONArray("color_pic");
                    String.valueOf(color);
                    for (int i = 0; i < color.length(); i++) {
                        colorPics.add("" + color.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray color = object.getJSONArray("color_name");
                    for (int i = 0; i < color.length(); i++) {
                        String str = (String) color.get(i);
                        colorNames.add((String) color.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray color = object.getJSONArray("color_price");
                    for (int i = 0; i < color.length(); i++) {
                        colorPrices.add("" + color.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray color = object.getJSONArray("color_stock");
                    for (int i = 0; i < color.length(); i++) {
                        colorStocks.add("" + color.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray color = object.getJSONArray("pro_no");
                    for (int i = 0; i < color.length(); i++) {
                        proNos.add("" + color.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The three tabs are built here, only after a response with status 1, and the same
                // three fragments feed the pager adapter.
                tabTitles.add("简介");
                tabTitles.add("详情");
                tabTitles.add("评论");

                fragments.add(new IntroFragment());
                fragments.add(new DetailFragment());
                fragments.add(new CommentFragment());

                viewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), fragments));
                CommonNavigator commonNavigator = new CommonNavigator(getApplication());
                // Adjust mode spreads the titles evenly across the indicator's width instead of
                // scrolling them.
                commonNavigator.setAdjustMode(true);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                    @Override
                    public int getCount() {
                        return tabTitles == null ? 0 : tabTitles.size();
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        //设置指示器样式；
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(0);
                        indicator.setColors(Color.parseColor("#7abc12"));
                        return indicator;
                    }

                    //滚动标题
                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        SimplePagerTitleView titleView =
                                new SimplePagerTitleView(context);
                        titleView.setNormalColor(Color.parseColor("#8e8e8e"));
                        titleView.setSelectedColor(Color.parseColor("#7abc12"));
                        titleView.setText(tabTitles.get(index));
                        titleView.setTextSize(16);
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a title moves the pager to that title's index.
                                viewPager.setCurrentItem(index);
                            }
                        });

                        return titleView;
                    }
                });

                magicIndicator.setNavigator(commonNavigator);
                commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

                // Binding keeps the indicator in step with swipes on the pager. Titles change
                // pages only through their click listeners.
                ViewPagerHelper.bind(magicIndicator, viewPager);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 with an OK result opens the payment screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //跳转到支付界面
            startActivity(new Intent(activity, CarLeasePayActivity.class));
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel just closes this screen; confirm opens the payment screen without passing any
            // extras.
            case R.id.tv_cancel://取消租赁
                finish();
                break;
            case R.id.tv_confirm://确认租赁
                startActivity(new Intent(activity, CarLeasePayActivity.class));
                break;
        }
    }
}
