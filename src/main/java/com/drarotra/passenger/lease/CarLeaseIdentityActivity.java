/*
 * Shows the first verification step. Its confirm button opens CarLeaseIdentity2Activity and
 * finishes this screen, so going back from step two does not return here.
 */
package com.drarotra.passenger.lease;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;

/**
 * 租车认证第一个步骤界面
 */
public class CarLeaseIdentityActivity extends BaseActivity {

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        Intent intent = new Intent(activity, CarLeaseIdentity2Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("开启认证");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease_identity);
    }
}
