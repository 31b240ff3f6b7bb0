/*
 * Shows the activity_my_wallet layout and nothing else; it loads no data and binds no views.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotra.passenger.R;

public class MyWalletActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
    }
}
