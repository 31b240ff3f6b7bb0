/*
 * A plain screen that shows the activity_protocol layout with a page title and a back button, and
 * loads no data of its own.
 */
package com.drarotra.passenger.lease;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;

public class ProtocolActivity extends BaseActivity {
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_protocol);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("汽车租赁");
    }
}
