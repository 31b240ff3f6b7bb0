/*
 * Collects a long set of vehicle parameters on one form and hands them back to the calling screen
 * as an OtherParamDTO. onCreate reads an optional prefilled DTO and an int type from the launching
 * Intent, copies the DTO into the views and builds the body-type choices. The generated binding
 * class routes taps on tv_bs to chooseBs and taps on bt_confirm to click. submitForm snapshots
 * every view into the String fields and rejects the form if any required value is blank; otherwise
 * it packs the values into a new DTO, sets it as the result under code 10102 and finishes. Type 1
 * reveals an extra block whose six fields also become required.
 */
package com.drarotra.passenger.elecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.OtherParamDTO;
import com.drarotra.passenger.WDUnit.unit.OneWheelPickDialog;
import com.drarotra.passenger.actvitys.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The views are injected by OtherParamActivity_ViewBinding. They are null until that binding runs
 * and null again after unbind, so only touch them between those two points.
 */
public class OtherParamActivity extends BaseActivity {
    @BindView(R.id.et_l)
    EditText etL;
    @BindView(R.id.et_w)
    EditText etW;
    @BindView(R.id.et_h)
    EditText etH;
    @BindView(R.id.et_max_speed)
    EditText etMaxSpeed;
    @BindView(R.id.et_qg)
    EditText etQg;
    @BindView(R.id.et_bqg)
    EditText etBqg;
    @BindView(R.id.et_wb)
    EditText etWb;
    @BindView(R.id.et_fg)
    EditText etFg;
    @BindView(R.id.et_tr)
    EditText etTr;
    @BindView(R.id.tv_bs)
    TextView tvBs;
    @BindView(R.id.et_sn)
    EditText etSn;
    @BindView(R.id.et_vlc)
    EditText etVlc;
    @BindView(R.id.et_gp)
    EditText etGp;
    @BindView(R.id.et_cs)
    EditText etCs;
    @BindView(R.id.et_sm)
    EditText etSm;
    @BindView(R.id.et_ai)
    EditText etAi;
    @BindView(R.id.ll_second_car_info)
    LinearLayout llSecondCarInfo;
    @BindView(R.id.et_factory)
    EditText etFactory;
    @BindView(R.id.et_module_number)
    EditText etModuleNumber;
    @BindView(R.id.et_million)
    EditText etMillion;
    @BindView(R.id.et_fast_recharge_time)
    EditText etFastRechargeTime;
    @BindView(R.id.et_slow_recharge_time)
    EditText etSlowRechargeTime;
    @BindView(R.id.et_max_power)
    EditText etMaxPower;
    @BindView(R.id.et_min_clearance)
    EditText etMinClearance;
    @BindView(R.id.et_car_weight)
    EditText etCarWeight;
    /**
     * Prefill values from the caller. This is null when the Intent has no "dto" extra, and then
     * every view keeps its layout default.
     */
    private OtherParamDTO paramDto;
    /**
     * Trimmed snapshots of the views, overwritten on every submit; they hold nothing before the
     * first submit.
     */
    private String lengthText;
    private String widthText;
    private String heightText;
    private String maxSpeedText;
    private String qgText;
    private String bqgText;
    private String wbText;
    private String fgText;
    private String trText;
    private String bsText;
    private String snText;
    private String vlcText;
    private String gpText;
    private String csText;
    private String smText;
    private String aiText;
    private String factoryText;
    private String moduleNumberText;
    private String millionText;
    private String fastRechargeTimeText;
    private String slowRechargeTimeText;
    private String maxPowerText;
    private String minClearanceText;
    private String carWeightText;
    /**
     * Order matters here, because the picker reports a position and chooseBs uses it as an index
     * into this list.
     */
    private List<String> bsOptions = new ArrayList<>();
    /**
     * Read once in onCreate, and 0 when the extra is absent; only the value 1 changes behaviour.
     */
    private int type;

    @Override
    public void setLayout() {
        // The layout must contain every id that the binding class looks up.
        setContentView(R.layout.activity_other_param);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("其他参数");
        // The cast succeeds only if the caller stored an OtherParamDTO, or nothing, under "dto".
        paramDto = (OtherParamDTO) getIntent().getSerializableExtra("dto");
        type = getIntent().getIntExtra("type", 0);
        // Only type 1 sets the block visible; for any other type it keeps whatever visibility the
        // layout gives it.
        if (type == 1) {
            llSecondCarInfo.setVisibility(View.VISIBLE);
        }
        // Some views are filled from getters whose names differ from the view names, for example
        // etModuleNumber from getCar_level and etMillion from getBattery_life. Keep this mapping
        // consistent with the argument order in submitForm.
        if (paramDto != null) {
            etL.setText(paramDto.getL());
            etW.setText(paramDto.getW());
            etH.setText(paramDto.getH());
            etMaxSpeed.setText(paramDto.getMaxSpeed());
            etQg.setText(paramDto.getQg());
            etBqg.setText(paramDto.getBqg());
            etWb.setText(paramDto.getWb());
            etFg.setText(paramDto.getFg());
            etTr.setText(paramDto.getTr());
            tvBs.setText(paramDto.getBs());
            etSn.setText(paramDto.getSn());
            etVlc.setText(paramDto.getVlc());
            etGp.setText(paramDto.getGp());
            etCs.setText(paramDto.getCs());
            etSm.setText(paramDto.getSm());
            etAi.setText(paramDto.getAi());
            etFactory.setText(paramDto.getFactory());
            etModuleNumber.setText(paramDto.getCar_level());
            etMillion.setText(paramDto.getBattery_life());
            etFastRechargeTime.setText(paramDto.getBattery_kc_time());
            etSlowRechargeTime.setText(paramDto.getBattery_mc_time());
            etMaxPower.setText(paramDto.getBattery_max_power());
            etMinClearance.setText(paramDto.getMin_clearance());
            etCarWeight.setText(paramDto.getCar_weight());
        }
        // The list is filled once per activity instance, so it never holds duplicates. A prefilled
        // body type that is not in this list still shows in tvBs and is submitted unchanged.
        bsOptions.add("微型车");
        bsOptions.add("小轿车");
        bsOptions.add("SUV");
        bsOptions.add("MPV");
        bsOptions.add("面包车");
        bsOptions.add("小货车");
    }

    @OnClick(R.id.tv_bs)
    void chooseBs() { // 选择车身结构
        // The callback gets a zero-based index. Choosing the third entry gives option 2,
        // bsOptions.get(2) is "SUV", and that text is what submitForm later reads from tvBs.
        OneWheelPickDialog.showWheelPick("请选择车身结构", bsOptions, new OneWheelPickDialog.ChooseWheel() {
            @Override
            public void afterChoose(int option) {
                tvBs.setText(bsOptions.get(option));
            }
        }, activity);
    }

    @OnClick(R.id.bt_confirm)
    void click() {
        submitForm();
    }

    private void submitForm() {
        // Because of trim, a field holding only spaces counts as empty in the checks below.
        lengthText = etL.getText().toString().trim();
        widthText = etW.getText().toString().trim();
        heightText = etH.getText().toString().trim();
        maxSpeedText = etMaxSpeed.getText().toString().trim();
        qgText = etQg.getText().toString().trim();
        bqgText = etBqg.getText().toString().trim();
        wbText = etWb.getText().toString().trim();
        fgText = etFg.getText().toString().trim();
        trText = etTr.getText().toString().trim();
        bsText = tvBs.getText().toString().trim();
        snText = etSn.getText().toString().trim();
        vlcText = etVlc.getText().toString().trim();
        gpText = etGp.getText().toString().trim();
        csText = etCs.getText().toString().trim();
        smText = etSm.getText().toString().trim();
        aiText = etAi.getText().toString().trim();
        factoryText = etFactory.getText().toString().trim();
        moduleNumberText = etModuleNumber.getText().toString().trim();
        millionText = etMillion.getText().toString().trim();
        fastRechargeTimeText = etFastRechargeTime.getText().toString().trim();
        slowRechargeTimeText = etSlowRechargeTime.getText().toString().trim();
        maxPowerText = etMaxPower.getText().toString().trim();
        minClearanceText = etMinClearance.getText().toString().trim();
        carWeightText = etCarWeight.getText().toString().trim();

        // These eighteen values are required for every type, including min clearance and car
        // weight, and a single blank one stops the submit with a message.
        if (lengthText.isEmpty() || widthText.isEmpty() || heightText.isEmpty() || maxSpeedText.isEmpty() ||
                qgText.isEmpty() || bqgText.isEmpty() || wbText.isEmpty() || fgText.isEmpty() || trText.isEmpty() ||
                bsText.isEmpty() || snText.isEmpty() || vlcText.isEmpty() || gpText.isEmpty() || csText.isEmpty() ||
                smText.isEmpty() || aiText.isEmpty() || minClearanceText.isEmpty() || carWeightText.isEmpty()) {
            showMessage("请将信息填写完整");
            return;
        }
        // For type 1 the six fields in the extra block must also be filled. For other types those
        // fields are still sent, possibly blank or still holding prefilled values.
        if (type == 1) {
            if (factoryText.isEmpty() || moduleNumberText.isEmpty() || millionText.isEmpty() ||
                    fastRechargeTimeText.isEmpty() || slowRechargeTimeText.isEmpty() || maxPowerText.isEmpty()) {
                showMessage("请将信息填写完整");
                return;
            }
        }

        // The constructor takes 24 String arguments by position, so swapping two of them silently
        // swaps their values in the result.
        OtherParamDTO dto = new OtherParamDTO(lengthText, widthText, heightText, maxSpeedText,
                qgText, bqgText, wbText, fgText, trText, bsText, snText, vlcText, gpText, csText,
                smText, aiText,factoryText,moduleNumberText, millionText, fastRechargeTimeText, slowRechargeTimeText,
                maxPowerText, minClearanceText, carWeightText);
        Intent intent = new Intent();
        intent.putExtra("dto", dto);
        // The caller must check for this exact result code to read the "dto" extra. An early
        // return above leaves the screen open and sets no result.
        setResult(10102, intent);
        finish();
    }

}
