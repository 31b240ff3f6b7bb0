/*
 * Shows the ac_new layout with a back button and a fixed title, with no other behavior.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotra.passenger.R;

public class NoPageActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("功能未开放");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.ac_new);
    }
}
