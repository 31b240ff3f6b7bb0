package com.drarotra.passenger.elecar;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.EleCarDetailsDTO;
import com.drarotra.passenger.actvitys.BaseActivity;

import java.util.Map;

/**
 * The full parameter list of one car, opened from the car detail's "详细参数": each entry of the
 * car's para (and, for a second-hand car, used_para) map is one row of name and value.
 */
public class CarDetailsInfoActivity extends BaseActivity {

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_details_info);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("详细参数");
        EleCarDetailsDTO dto = (EleCarDetailsDTO) getIntent().getSerializableExtra("dto");
        LinearLayout rows = findViewById(R.id.ll_params);
        if (dto == null) {
            return;
        }
        addRows(rows, dto.getPara());
        addRows(rows, dto.getUsed_para());
    }

    private void addRows(LinearLayout rows, Map<String, Object> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> param : params.entrySet()) {
            TextView row = new TextView(this);
            row.setPadding(30, 20, 30, 20);
            row.setText(param.getKey() + "：" + param.getValue());
            rows.addView(row);
        }
    }
}
