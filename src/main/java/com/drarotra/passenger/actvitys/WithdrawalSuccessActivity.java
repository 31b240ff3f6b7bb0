/*
 * Success screen titled 支付成功. Every exit first finishes all tracked activities, then opens a new
 * screen with flag 1. Back press starts TaxiActivity with an explicit intent, while btn_start and
 * the lay100 row navigate through the /main/main route.
 */
package com.drarotra.passenger.actvitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.passenger.R;
import com.drarotra.passenger.utils.ActivityTracker;

public class WithdrawalSuccessActivity extends BaseActivity {

    @BindView(R.id.lay100)
    LinearLayout lay100;

    @Override
    public void onBackPressed() {

        // Clears the tracked activities first, so the screen started next is the one left open.
        ActivityTracker.getInstance().finishAllActivities();

        // Back press builds an explicit intent instead of using the route that onClick uses.
        Intent star = new Intent (this, TaxiActivity.class);

        star.putExtra("flag", 1);

        startActivity(star);

        finish();

    }

    @OnClick({R.id.btn_start,R.id.lay100})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_start:
            // Both views share one path to the main route.
            case R.id.lay100:

                ActivityTracker.getInstance().finishAllActivities();

                ARouter.getInstance().build("/main/main").withInt("flag", 1).navigation();

                finish();

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        showBackButton(null);
        setPageTitle("支付成功");

        // lay100 starts hidden, so while it stays gone, only btn_start can trigger onClick.
        lay100.setVisibility(View.GONE);

    }

    @Override
    public void setLayout () {
        setContentView(R.layout.activity_withdrawal_success);
    }
}
