/*
 * Only inflates the activity_trip layout in onCreate. It keeps no state and extends
 * AppCompatActivity directly.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotra.passenger.R;

public class TripActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);

    }
}
