/*
 * Shows only the refund detail layout; it extends AppCompatActivity directly and sets its content
 * view itself in onCreate, unlike the siblings that override setLayout.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotra.passenger.R;

public class RefundDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
    }
}
