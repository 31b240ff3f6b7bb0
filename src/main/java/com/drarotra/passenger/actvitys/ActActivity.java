/*
 * Shows the latest-activities page. onCreate runs the base setup, then adds a back button and sets
 * the page title. setLayout supplies the activity_act layout, which holds the list view and its
 * swipe-to-refresh wrapper that are marked for ButterKnife binding.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.drarotra.passenger.R;

import java.util.ArrayList;
import java.util.List;

public class ActActivity extends BaseActivity {

    @BindView(R.id.lv_act)
    ListView listview;

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshLayout;

    private List<Object> dataList = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("最新活动");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_act);
    }
}
