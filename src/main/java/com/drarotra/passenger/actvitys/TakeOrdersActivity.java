/*
 * Shows the activity_take_orders layout and nothing else. It extends AppCompatActivity directly
 * rather than BaseActivity.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotra.passenger.R;

public class TakeOrdersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_orders);
    }
}
