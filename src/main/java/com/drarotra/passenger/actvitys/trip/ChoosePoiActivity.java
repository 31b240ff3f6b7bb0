/*
 * Picks the pickup point (poi_type_key 0) or the destination (1) for the trip screen: the user types
 * a place, AMap's input tips within the city given under city_key are listed, and the chosen one goes
 * back as a PoiItem under poiitem_object with RESULT_OK. Leaving without a choice returns
 * RESULT_CANCELED.
 */
package com.drarotra.passenger.actvitys.trip;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.poisearch.util.CityModel;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoosePoiActivity extends BaseActivity implements Inputtips.InputtipsListener {

    LinearLayout head_base_layout;
    RelativeLayout rl_theme;

    /**
     * resultList rows and tips are filled together in onGetInputtips, so a row position indexes
     * the matching Tip.
     */
    private ListView resultList;
    private final List<Tip> tips = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_choose_poi);
        showBackButton(null);
        // poi_type_key 1 gives the destination title and hint, and any other value, including a
        // missing extra, gives the pickup ones.
        setPageTitle(getIntent().getIntExtra("poi_type_key", 0) == 1 ? "目的地" : "上车地点");

        CityModel city = getIntent().getParcelableExtra("city_key");
        // A missing city extra sends an empty city name with each query.
        final String cityName = city == null ? "" : city.getCity();
        EditText keyWord = findViewById(R.id.keyWord);
        keyWord.setHint(getIntent().getIntExtra("poi_type_key", 0) == 1 ? "您要去哪里" : "您在哪儿上车");
        keyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                // Blank or whitespace-only input sends no request and keeps the last list shown.
                if (text.isEmpty()) {
                    return;
                }
                // Each text change starts its own async query. Every answer that arrives rebuilds
                // the list, so the last one handled wins.
                Inputtips inputtips = new Inputtips(ChoosePoiActivity.this, new InputtipsQuery(text, cityName));
                inputtips.setInputtipsListener(ChoosePoiActivity.this);
                inputtips.requestInputtipsAsyn();
            }
        });

        resultList = findViewById(R.id.lv_search);
        resultList.setOnItemClickListener((parent, view, position, id) -> {
            KeyboardUtils.hideKeyboard(this, parent);
            Tip tip = tips.get(position);
            Intent data = new Intent();
            // The PoiItem is built from the tip's id, point, name and address. Only tips with a
            // point reach the list, so the point is always set.
            data.putExtra("poiitem_object", new PoiItem(tip.getPoiID(), tip.getPoint(), tip.getName(), tip.getAddress()));
            setResult(RESULT_OK, data);
            finish();
            // Called right after finish so the exit slides down.
            overridePendingTransition(0, R.anim.slide_out_down);
        });
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Any other rCode returns early and leaves the old rows and tips in place.
        if (rCode != 1000) {
            return;
        }
        tips.clear();
        List<String> names = new ArrayList<>();
        for (Tip tip : list) {
            // Tips without a point are bus lines or plain keywords: nothing to go to.
            if (tip.getPoint() != null) {
                tips.add(tip);
                // Each row shows the name over the address on two lines of simple_list_item_1.
                names.add(tip.getName() + "\n" + tip.getAddress());
            }
        }
        // A new adapter per answer replaces the previous rows in full.
        resultList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
