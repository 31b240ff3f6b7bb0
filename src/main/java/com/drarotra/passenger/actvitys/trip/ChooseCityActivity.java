/*
 * Shows a city picker inside this screen's content layout and hands the chosen city back to the
 * caller. onCreate builds the picker and attaches cityListener before adding its view; onResume
 * passes in the current city. A choice is returned as RESULT_OK with the CityModel under
 * "curr_city_key", then the screen slides down and closes.
 */
package com.drarotra.passenger.actvitys.trip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.poisearch.searchmodule.CityChooseDelegate;
import com.amap.poisearch.searchmodule.ICityChooseModule;
import com.amap.poisearch.util.CityModel;
import com.drarotra.passenger.R;

public class ChooseCityActivity extends AppCompatActivity {

    private CityChooseDelegate cityView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_choose);

        RelativeLayout layout =  findViewById(R.id.content_view);

        cityView = new CityChooseDelegate();
        cityView.bindParentDelegate(cityListener);
        layout.addView(cityView.getWidget(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is read again on every resume. A missing or empty value falls back to the
        // fixed default city name.
        String currCity = getIntent().getStringExtra("curr_city_key");
        if(TextUtils.isEmpty(currCity))
            currCity = "北京市";
        cityView.setCurrCity(currCity);
    }

    private ICityChooseModule.IParentDelegate cityListener = new ICityChooseModule.IParentDelegate() {
        @Override
        public void onChooseCity(CityModel city) {
            Intent intent = new Intent();
            intent.putExtra("curr_city_key", city);
            // the address searches joined to this picker read the city's name and code
            intent.putExtra("curCity", city.getCity());
            intent.putExtra("cityCode", city.getCode());
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(0, R.anim.slide_out_down);
        }

        @Override
        public void onCancel() {
            // No setResult here, so the caller gets RESULT_CANCELED and its RESULT_OK checks
            // ignore this exit.
            finish();
            overridePendingTransition(0, R.anim.slide_out_down);
        }
    };
}
