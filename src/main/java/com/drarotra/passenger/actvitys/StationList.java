/*
 * Shows a paged, pull-to-refresh list of charging stations near the device's current location,
 * filtered by one of two tabs. The refresh layout's listener sets loadMode and pageIndex before
 * each loadStations call, and the response callback reads loadMode to decide whether to replace or
 * append to the shared stations list that the adapter renders. Tapping a tab changes filterType
 * and triggers an automatic refresh, so a tab switch always restarts from page 1. Each row can
 * open a detail screen, or store its coordinates in static fields that the navigation dialog's
 * listener reads later.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.passenger.ChargeApp;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.StationDTO;
import com.drarotra.passenger.WDUnit.http.dto.StationListDTO;
import com.drarotra.passenger.WDUnit.http.map.PrepaidMap;
import com.drarotra.passenger.WDUnit.http.request.FindStationRequest;
import com.drarotra.passenger.WDUnit.unit.StationFiltrateWindow;
import com.drarotra.passenger.WDUnit.unit.SuperAdapter;
import com.drarotra.passenger.navi.NaviActivity;
import com.drarotra.passenger.ui.DialogBuilder;
import com.drarotra.passenger.utils.MapNaviUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/station")
public class StationList extends BaseActivity {
    /**
     * Holds the two filter tabs in the order rdo_1, rdo_2, as filled by the binding class; index 0
     * goes with filterType 1 and index 1 with filterType 2, and updateTabColors and switchTab
     * index into it directly.
     */
    @BindViews({R.id.rdo_1, R.id.rdo_2})//一次绑定几个view
    RadioButton[] rdos;

    /**
     * Indicator views paired by index with rdos; switchTab keeps only the current tab's indicator
     * visible.
     */
    @BindViews({R.id.view_rdo1, R.id.view_rdo2})//一次绑定几个view
    View[] viewRdos;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private StationFiltrateWindow filterWindow;
    @BindView(R.id.v)
    View v;

    /**
     * Wraps the same stations list instance, so that list is changed in place with clear and
     * addAll rather than reassigned, then notifyDataSetChanged is called.
     */
    private SuperAdapter adapter;
    /**
     * Index into viewRdos of the visible indicator; it starts at 0 to match the initial filterType
     * of 1.
     */
    private int currentTab = 0;
    /**
     * Page number sent with each request, counting from 1; reset to 1 on refresh and incremented
     * before each load-more.
     */
    private int pageIndex = 1;
    /**
     * 0 means the next response replaces stations and ends the refresh animation; 1 means it
     * appends and ends the load-more animation.
     */
    private int loadMode = 0;//记录是更新还是加载更多
    private int requestSeq = 0;
    private List<StationDTO> stations = new ArrayList<>();
    /**
     * Static, so shared by every instance of this screen; holds the coordinates of the last row
     * whose navigation button was tapped and is read only when a navigation choice is clicked.
     */
    private static double targetLatitude;
    private static double targetLongitude;
    /**
     * Filter code sent with every request: 1 for the first tab, 2 for the second.
     */
    private int filterType = 1;


    /**
     * 选定rdo的颜色
     *
     * @param index
     */
    private void updateTabColors(int index) {
        // Resets every tab to the unselected color first so that only the tab at index ends up
        // highlighted; index must be 0 or 1 here.
        for (RadioButton rdo : rdos) {
            rdo.setTextColor(Color.parseColor("#101010"));
        }
        rdos[index].setTextColor(Color.parseColor("#70C99F"));
    }

    private void refreshForFilter() {
        if (!srl.autoRefresh()) {
            if (loadMode == 1) {
                srl.finishLoadMore();
            }
            loadMode = 0;
            pageIndex = 1;
            loadStations();
        }
    }

    /**
     * 请求数据
     */
    private void loadStations() {
        // Longitude, latitude, filterType and pageIndex are read when the request is built, while
        // the callback reads loadMode only when the response arrives, so it follows the mode set
        // by the most recent trigger.
        final int seq = ++requestSeq;
        FindStationRequest request = new FindStationRequest(activity, new ResponseCallback<StationListDTO>() {
            @Override
            public void onNext(StationListDTO data) {
                if (seq != requestSeq) {
                    return;
                }
                // Status 1 counts as success; on a refresh the old rows are cleared only once the
                // response arrives, so the previous list stays visible while loading.
                if (data.getStatus() == 1) {
                    if (loadMode == 0) {
                        srl.finishRefresh();
                        stations.clear();
                    } else {
                        srl.finishLoadMore(true);
                    }
                    // For example, a refresh returning 10 rows followed by a load-more returning
                    // 10 leaves stations with 20 rows in server order.
                    stations.addAll(data.getList());
                } else {
                    // On a non-success status a refresh empties the list, while a failed load-more
                    // keeps the rows already shown; either way the server's info text is
                    // displayed.
                    if (loadMode == 0) {
                        srl.finishRefresh();
                        stations.clear();
                    } else {
                        srl.finishLoadMoreWithNoMoreData();
                    }
                    showMessage(data.getInfo());
                }

                // Runs on every response so the adapter sees cleared or appended rows.
                adapter.notifyDataSetChanged();
            }
        }, ChargeApp.getInstance().currentLocation.getLongitude(), ChargeApp.getInstance().currentLocation.getLatitude(), filterType, pageIndex);
        // Keeps the request from showing its own loading dialog, so only the refresh header or
        // footer indicates loading.
        request.setShowDialog(false);
        retrofitHelper.sendRequest(request, new PrepaidMap());
    }


    /**
     * 显示导航窗口
     * @param title
     */
    private void showNaviDialog(String title) {
        // Builds a bottom dialog whose three buttons all share naviClickListener, which tells them
        // apart by view id.
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setLayoutId(R.layout.bottom_navi_dialog);
        builder.addClickListener(R.id.localnavi, naviClickListener);
        builder.addClickListener(R.id.gaode, naviClickListener);
        builder.addClickListener(R.id.cancel, naviClickListener);
        builder.showWithTitle(title);
    }

    /**
     * 选择到哪去
     */
    View.OnClickListener naviClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both navigation options use the static target coordinates set by a row's navigation
            // button; the cancel button matches neither branch.
            if (v.getId() == R.id.localnavi) {
                Intent intent = new Intent(activity, NaviActivity.class);
                intent.putExtra("lat", targetLatitude);
                intent.putExtra("lng", targetLongitude);
                activity.startActivity(intent);
            } else if (v.getId() == R.id.gaode) {
                MapNaviUtils.openGaodeNavi(activity, targetLatitude, targetLongitude);
            }
        }
    };

    /**
     * tab切换动画
     *
     * @param i
     */
    public void switchTab(int i) {
        // Re-tapping the active tab returns early, so no animation restarts.
        if (i == currentTab) {
            return;
        }
        // The slide direction follows tab order: true is passed as makeInAnimation's fromLeft flag
        // for a higher index and false for a lower one.
        viewRdos[currentTab].setVisibility(View.INVISIBLE);
        if (i > currentTab) {
            viewRdos[i].setVisibility(View.VISIBLE);
            viewRdos[i].setAnimation(AnimationUtils.makeInAnimation(activity, true));
        } else if (i < currentTab) {
            viewRdos[i].setVisibility(View.VISIBLE);
            viewRdos[i].setAnimation(AnimationUtils.makeInAnimation(activity, false));
        }
        // Recorded after the old indicator is hidden, so the next call hides this one.
        currentTab = i;
    }

    @OnClick({R.id.rdo_1, R.id.rdo_2, R.id.seacher, R.id.tv_cancel})
    void onClick(View view) {
        // Closes the filter window if one exists, before any click is handled.
        if (filterWindow != null) {
            filterWindow.dismiss();
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            // refreshForFilter resets pageIndex to 1 and loadMode to 0, even while busy,
            // so the new filterType is requested from the first page and replaces the old rows.
            case R.id.rdo_1:
                filterType = 1;
                refreshForFilter();
                updateTabColors(0);
                switchTab(0);
                break;
            case R.id.rdo_2:
                filterType = 2;
                refreshForFilter();
                updateTabColors(1);
                switchTab(1);
                break;
            case R.id.seacher:
                startActivity(new Intent(this, Seacher.class));
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.station_seacher);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        // Binds each row from the shared stations list by position; the captured info is final, so
        // the click listeners keep that row's own station.
        adapter = new SuperAdapter(activity, stations, R.layout.item_station) {

            @Override
            protected void setWidget(BaseViewHolder holder, int position) {
                final StationDTO info = stations.get(position);
                // Distance is formatted by MapNaviUtils and suffixed with km; free and total
                // counts render as, for example, 空闲3 followed by /共8.
                holder.setText(R.id.title, info.getName())
                        .setText(R.id.dis, MapNaviUtils.formatDistance(info.getDistance()) + "km")
                        .setText(R.id.dushu, info.getPrice())
                        .setText(R.id.address, info.getAddress())
                        .setText(R.id.tv_free, "空闲" + String.valueOf(info.getFree_count()))
                        .setText(R.id.tv_all, "/共" + String.valueOf(info.getTotal_count()))
                        .loadUrlImage(R.id.img, info.getImage())
                        .setClickListner(R.id.navi, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stores this station's coordinates in the static target fields
                                // before opening the dialog, because naviClickListener has no
                                // access to the row.
                                targetLatitude = info.getLatitude();
                                targetLongitude = info.getLongitude();
                                String title = "将导航至: " + info.getName();
                                showNaviDialog(title);
                            }
                        }).setClickListner(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the station id and coordinates to the detail screen under the
                        // keys id, lat and lng.
                        Intent intent = new Intent(activity, com.drarotra.passenger.actvitys.StationDetail.class);
                        intent.putExtra("id", info.getId());
                        intent.putExtra("lat", info.getLatitude());
                        intent.putExtra("lng", info.getLongitude());
                        startActivity(intent);
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(activity));

        srl.setRefreshHeader(new ClassicsHeader(activity));
        srl.setRefreshFooter(new ClassicsFooter(activity));

        // One listener drives both gestures; each sets loadMode and pageIndex before calling
        // loadStations, and the response callback relies on those values.
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMode = 1;
                // Advances the page before the request, for example from 1 to 2 on the first
                // load-more.
                pageIndex += 1;
                loadStations();
            }


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMode = 0;
                pageIndex = 1;
                loadStations();
            }
        });

        // Starts the first load when the screen opens; it goes through onRefresh with filterType
        // 1.
        srl.autoRefresh();//下拉刷新

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
