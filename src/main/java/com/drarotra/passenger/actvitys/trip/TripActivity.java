/*
 * Hosts the main trip screen: a map view built by TripModulePresenterImpl, a side drawer with
 * account entries, and pickers for the pickup point and the destination. The presenter's view
 * reports taps through poiListener. The listener opens ChoosePoiActivity with request code 2 for
 * the pickup or 3 for the destination. onActivityResult stores the returned PoiItem in startPoi or
 * endPoi, sends its title to the presenter and draws the route once both ends exist. Lifecycle
 * calls are passed on to the presenter. Back press first drops a chosen destination before leaving
 * the screen.
 */
package com.drarotra.passenger.actvitys.trip;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.poisearch.util.CityModel;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.actvitys.CarStore;
import com.drarotra.passenger.actvitys.MeSet;
import com.drarotra.passenger.actvitys.MyWallet;
import com.drarotra.passenger.actvitys.Share;
import com.drarotra.passenger.actvitys.TaxiOrderActivity;
import com.drarotra.passenger.actvitys.UserEdit;
import com.drarotra.passenger.actvitys.tripmodule.PoiSelectListener;
import com.drarotra.passenger.actvitys.tripmodule.TripModulePresenterImpl;

import de.hdodenhof.circleimageview.CircleImageView;

public class TripActivity extends BaseActivity {

    private TripModulePresenterImpl presenter;

    DrawerLayout drawerLayout;
    CircleImageView avatarView;
    TextView usernameView;
    TextView cityText;

    /**
     * startPoi is set by onStartPoiChanged or by request code 2. endPoi is set only by an accepted
     * request-code-3 result and is reset by clearDestination. drawRoute needs both to be non-null.
     */
    private PoiItem startPoi;
    private PoiItem endPoi;

    /**
     * Fills the drawer header with the user's name and picture. Every branch assigns builder, so
     * the single call at the end always has a request to apply to avatarView. An empty avatar path
     * falls back to the launcher icon, just as a logged-out user does.
     */
    private void updateUserInfo() {
        Integer resourceId = R.mipmap.ic_launcher;
        RequestBuilder<Drawable> builder;
        if (AccountManager.isLoggedIn()) {
            usernameView.setText(UserSession.getInstance().getOtherName());
            String avatarPath = UserSession.getInstance().getAvatar();

            if(avatarPath.equals("")) {
                builder = Glide.with(this)
                        .load(resourceId);
                builder.priority(Priority.HIGH);
            }else{
                builder = Glide.with(this).load(avatarPath);
                builder.priority(Priority.HIGH);
                builder.placeholder(R.mipmap.ic_launcher);
            }
        } else {
            usernameView.setText("尚未登录");
            builder = Glide.with(this)
                    .load(resourceId);
            builder.priority(Priority.HIGH);
            builder.placeholder(R.mipmap.ic_launcher);
        }
        builder.into(avatarView);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This method never calls setContentView itself, so the lookup relies on the layout from
        // setLayout already being in place after super.onCreate.
        RelativeLayout layout =  findViewById(R.id.content_view);

        // The listener is set right after the presenter is created, before its view joins the
        // layout and location updates start. Pickup changes reported from then on reach
        // poiListener.
        presenter = new TripModulePresenterImpl();
        presenter.setListener(poiListener);
        layout.addView(presenter.createView(this));
        presenter.startLocationUpdates(savedInstanceState);

        drawerLayout = findViewById(R.id.drawer_layout);
        avatarView = findViewById(R.id.user_image);
        usernameView = findViewById(R.id.username);
        cityText = findViewById(R.id.tv_city);
        presenter.onIdle();

        // 侧滑菜单仅在打开后解锁，关闭时禁止手势滑出
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Only open and close matter here. In this class the drawer opens only through openDrawer
        // on the lay100 click. After that it is unlocked so a swipe can close it, and it is locked
        // again once it is closed.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View arg0) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter follows the activity's lifecycle one to one: pause, resume and destroy are
        // each passed straight through.
        presenter.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        presenter.resume();
    }

    private PoiSelectListener poiListener = new PoiSelectListener() {
        @Override
        public void onStartPoiChanged(PoiItem poiItem) {
            // A null pickup is ignored, so the last known startPoi and its address text stay as
            // they were.
            if(poiItem == null)
                return;

            presenter.setStartAddress(poiItem.getTitle());
            startPoi = poiItem;
        }

        @Override
        public void onDestPoiClick() {
            // 目的地点击
            Intent intent = new Intent(TripActivity.this, ChoosePoiActivity.class);
            // Type 1 with request code 3 marks a destination pick. onActivityResult tells the two
            // picks apart by the request code alone. The search is scoped to the presenter's
            // current city.
            intent.putExtra("poi_type_key", 1);
            intent.putExtra("city_key", presenter.getCity());
            startActivityForResult(intent, 3);
            overridePendingTransition(R.anim.slide_in_up, 0);
        }

        @Override
        public void onStartPoiClear() {
        }

        @Override
        public void onStartPoiClick() {
            // 上车点点击
            Intent intent = new Intent(TripActivity.this, ChoosePoiActivity.class);
            // Type 0 with request code 2 marks a pickup pick. Its result replaces startPoi and
            // recentres the map.
            intent.putExtra("poi_type_key", 0);
            intent.putExtra("city_key", presenter.getCity());
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.slide_in_up, 0);
        }

        @Override
        public void onDestPoiClear() {
            clearDestination();
        }

        @Override
        public void onConfirm() {
        }

        @Override
        public void onCallClick() {
        }
    };

    private void clearDestination() {
        // The presenter goes back to mode 0 and keeps the current pickup point. Only the
        // destination is dropped.
        presenter.setMode(0, startPoi);
        endPoi = null;
    }

    private void drawRoute() {
        // Both points must be non-null. Callers check this first, because a null here would throw
        // before the presenter is reached.
        LatLng start = new LatLng(startPoi.getLatLonPoint().getLatitude(), startPoi.getLatLonPoint().getLongitude());
        LatLng end = new LatLng(endPoi.getLatLonPoint().getLatitude(), endPoi.getLatLonPoint().getLongitude());
        presenter.showRouteOnMap(start, end);
    }

    /**
     * The positive action opens the dialer with the number filled in through a tel: URI.
     * ACTION_DIAL does not place the call itself. The negative and neutral actions do nothing
     * beyond closing the dialog.
     */
    private void callPhone(String number) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title("拨打")
                .content(number)
                .positiveText("确定")
                .negativeText("取消");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which != DialogAction.NEUTRAL) {
                    if (which == DialogAction.POSITIVE) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + number);
                        intent.setData(data);
                        startActivity(intent);
                    } else if (which == DialogAction.NEGATIVE) {
                    }
                }
            }
        });
        builder.show();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 carries a CityModel under the same key that ChooseCityActivity uses for
        // its result.
        if (1 == requestCode && resultCode == RESULT_OK) {
            CityModel city = data.getParcelableExtra("curr_city_key");
            presenter.setCityAndLocate(city);
        }

        if (3 == requestCode && resultCode == RESULT_OK) {
            // A missing extra, or a startPoi that is still null, throws inside the distance call
            // and ends in the catch toast. In that case endPoi is left unchanged.
            try {
                PoiItem poiItem = (PoiItem) data.getParcelableExtra("poiitem_object");

                // The distance is in metres. A destination 800 m from the pickup is rejected and
                // the method returns, so super.onActivityResult is skipped. One 1500 m away is
                // accepted.
                float[] result = new float[1];
                Location.distanceBetween(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude(),
                        startPoi.getLatLonPoint().getLatitude(), startPoi.getLatLonPoint().getLongitude(), result);
                if (result[0] <= 1000) {
                    showToast("距离过近，请重新选择目的地");
                    return;
                }
                endPoi = poiItem;
                presenter.setDestination(poiItem.getTitle());
                if (endPoi != null && startPoi != null) {
                    drawRoute();
                }
            } catch (Exception ex) {
                showToast("请选择正确的目的地");
            }
        }

        // The pickup is stored before the address and camera are updated. Like the destination
        // branch, a failing result only shows a toast.
        if (2 == requestCode && resultCode == RESULT_OK) {
            try {
                PoiItem poiItem = (PoiItem) data.getParcelableExtra("poiitem_object");
                startPoi = poiItem;
                presenter.setStartAddress(poiItem.getTitle());
                presenter.moveMapCamera(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
            } catch (Exception ex) {
                showToast("请选择正确的目的地");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    // 重写返回。模式为 1 时清除目的地，否则正常返回
    @Override
    public void onBackPressed() {
        // In mode 1 a back press only clears the destination. Once the presenter is back in mode
        // 0, the next back press leaves normally.
        if (presenter.getMode() == 1) {
            clearDestination();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Only the entries that open another screen set intent. The phone, drawer and popup entries do
     * their work in place and leave intent null, so the final startActivity is skipped for them.
     */
    @OnClick({R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_5, R.id.rl_6, R.id.user_image, R.id.username,R.id.lay100, R.id.home_more})
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            //我的钱包
            case R.id.rl_1:
                intent = new Intent(this, MyWallet.class);
                break;
            //行程订单
            case R.id.rl_2:
                intent = new Intent(this, TaxiOrderActivity.class);
                break;
            //我要分享
            case R.id.rl_3:
                intent = new Intent(this, Share.class);
                break;
            //拨打电话
            case R.id.rl_5:
                callPhone(getResources().getString(R.string.yatu_call));
                break;
            //设置
            case R.id.rl_6:
                intent = new Intent(this, MeSet.class);
                break;
            case R.id.lay100:
                // A logged-out user is sent to the login route instead of the drawer. When logged
                // in, the header is refreshed just before the drawer opens, so it shows the
                // current session.
                if(!AccountManager.isLoggedIn()) {
                    ARouter.getInstance()
                            .build("/user/login")
                            .navigation();
                } else {
                    updateUserInfo();
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case R.id.user_image:
            case R.id.username:
                //个人用户信息
                intent = new Intent(this, UserEdit.class);
                break;



            case R.id.home_more:
                showMorePopup();
                break;
        }
        if (intent != null) startActivity(intent);
    }
    private void showMorePopup() {
        // The popup spans the full width below head_base_layout. Being focusable and touchable
        // outside lets a tap outside or the back key close it. Both the CarStore entry and the
        // home_fork button dismiss it themselves.
        final PopupWindow popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_more,null,false);
        contentView.findViewById(R.id.ll_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TripActivity.this,CarStore.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(findViewById(R.id.head_base_layout));
        contentView.findViewById(R.id.home_fork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }

    // 设置页面布局
    @Override
    public void setLayout() {
         // Supplies the layout that the lookups in onCreate, such as content_view and
         // drawer_layout, are run against.
         setContentView(R.layout.activity_trip2);
    }
}
