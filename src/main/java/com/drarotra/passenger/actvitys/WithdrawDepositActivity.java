/*
 * Activity that only sets the withdraw-deposit layout. It extends AppCompatActivity directly
 * rather than BaseActivity, so it calls setContentView itself in onCreate.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotra.passenger.R;

public class WithdrawDepositActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw_deposit);

    }

}
