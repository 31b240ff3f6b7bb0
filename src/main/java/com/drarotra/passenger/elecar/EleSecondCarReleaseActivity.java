/*
 * Collects a second-hand vehicle listing and submits it: free-text fields, eight photos, four
 * checkbox groups, six graded ratings, a new/used flag, four dates, a condition level, and a block
 * of extra parameters returned by OtherParamActivity. Click handlers record which photo slot or
 * date field is active in imageIndex or pickType before opening a picker, and the picker callbacks
 * or onActivityResult read that field to know where to store the result. Submitting copies
 * everything into fields and requires, in order, all eight photos, the returned parameter block,
 * every checked text, and all six ratings. Only then is an AddMallSecondCarRequest built and sent.
 */
package com.drarotra.passenger.elecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.dto.OtherParamDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.AddMallSecondCarRequest;
import com.drarotra.passenger.WDUnit.unit.DateWheelPickDialog;
import com.drarotra.passenger.WDUnit.unit.OneWheelPickDialog;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.ui.ListPickerDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Views and string arrays are bound through ButterKnife annotations. Every handler and callback
 * runs on the UI thread, so the shared fields below are only touched from that thread.
 */
public class EleSecondCarReleaseActivity extends BaseActivity {
    /**
     * The order of these eight views defines the photo slot numbers 0 to 7 that onViewClicked
     * assigns and that imageFiles uses, so adding or reordering entries means changing both
     * places.
     */
    @BindViews({R.id.imgFront, R.id.imgFlank, R.id.img45Angle, R.id.imgBack, R.id.imgIFront, R.id.imgIBack, R.id.iv_question_1, R.id.iv_question_2})
    ImageView[] imgImages;
    /**
     * Entries shown in the condition wheel; the picked position plus one becomes degreeLevel.
     */
    @BindArray(R.array.degree)
    String[] degree;
    @BindView(R.id.ivCI_end_time)
    TextView tvCIEndTime;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.iv_car_info)
    ImageView ivCarInfo;
    @BindView(R.id.car_detection)
    LinearLayout carDetection;
    @BindView(R.id.iv_car_detection)
    ImageView ivCarDetection;
    @BindView(R.id.iv_car_record)
    ImageView ivCarRecord;
    @BindView(R.id.check)
    LinearLayout check;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.flaw_check)
    LinearLayout flawCheck;
    @BindView(R.id.iv_flaw_check)
    ImageView ivFlawCheck;
    @BindView(R.id.insurance)
    LinearLayout insurance;
    @BindView(R.id.iv_insurance)
    ImageView ivInsurance;
    @BindView(R.id.car_service)
    LinearLayout carService;
    @BindView(R.id.iv_car_service)
    ImageView ivCarService;
    @BindView(R.id.iv_question_1)
    ImageView ivQuestion1;
    @BindView(R.id.iv_question_2)
    ImageView ivQuestion2;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.et_old_price)
    EditText etOldPrice;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_payment)
    EditText etPayment;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_telephony)
    EditText etTelephony;
    @BindView(R.id.et_telephony2)
    EditText etTelephony2;
    @BindView(R.id.et_consultant_name)
    EditText etConsultantName;
    @BindView(R.id.et_consulting_instructions)
    EditText etConsultingInstructions;
    @BindView(R.id.tvLicense_time)
    TextView tvLicenseTime;
    @BindView(R.id.et_show_mileage)
    EditText etShowMileage;
    @BindView(R.id.et_distribution)
    EditText etDistribution;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.tvYear_check_end_time)
    TextView tvYearCheckEndTime;
    @BindView(R.id.ll_year_check_end_time)
    LinearLayout llYearCheckEndTime;
    @BindView(R.id.tvSALI_end_time)
    TextView tvSALIEndTime;
    @BindView(R.id.ll_SALI_end_time)
    LinearLayout llSALIEndTime;
    @BindView(R.id.ll_CI_end_time)
    LinearLayout llCIEndTime;
    @BindView(R.id.et_explain_details)
    EditText etExplainDetails;
    @BindView(R.id.et_question_1)
    EditText etQuestion1;
    @BindView(R.id.ll_car_detection)
    LinearLayout llCarDetection;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.ll_car_record)
    LinearLayout llCarRecord;
    @BindView(R.id.ll_flow_check)
    LinearLayout llFlawCheck;
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_car_service)
    LinearLayout llCarService;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    @BindView(R.id.et_question_2)
    EditText etQuestion2;
    @BindView(R.id.tv_other_status)
    TextView tvOtherStatus;
    /**
     * Labels for the four checkbox groups. setCheckedOption copies entry i into the matching
     * selection array, so each array needs at least as many entries as its group has checkboxes
     * (3, 4, 4 and 5).
     */
    @BindArray(R.array.qgg)
    String[] qggText;
    @BindArray(R.array.jprz)
    String[] jprzText;
    @BindArray(R.array.syx)
    String[] syxText;
    @BindArray(R.array.fjx)
    String[] fjxText;
    /**
     * Passed to the image picker before each launch; onActivityResult only ever reads the first
     * returned item.
     */
    private int maxImageCount = 1;
    /**
     * Handed to ImagePreviewDelActivity as the item list when an already-filled slot is tapped for
     * preview.
     */
    ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Slot (0 to 7) chosen by the last tap in onViewClicked, read when a picker or preview result
     * comes back.
     */
    private int imageIndex;
    /**
     * Read from the "prod_type" extra in setLayout (0 if absent) and sent as a decimal string.
     */
    private int prodType;
    /**
     * Each position holds its group's label while that checkbox is ticked and "" otherwise, so the
     * whole array is always sent with a fixed length. For example, cb_1_2 ticked and the others
     * clear gives {"", qggText[1], ""}.
     */
    private String[] qggSelections = {"", "", ""};
    private String[] jprzSelections = {"", "", "", ""};
    private String[] syxSelections = {"", "", "", ""};
    private String[] fjxSelections = {"", "", "", "", ""};
    /**
     * Which date field the next DateWheelPickDialog selection fills: 1 license time, 2 yearly
     * check, 3 SALI, 4 CI. It is set right before the dialog opens and read when a date is chosen.
     */
    private int pickType;
    /**
     * Every picked date is stored and shown as year-month-day text in this pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One file per photo slot. A null entry blocks submission, so all eight slots, including the
     * two question photos, must be filled.
     */
    private File[] imageFiles = new File[8];
    /**
     * Starts as "1", the same value rb_0_1 sets, so the form is valid without touching that radio
     * group; rb_0_2 switches it to "0".
     */
    private String isNewFlag = "1";
    /**
     * Ratings stay "" until a radio button in their row is checked. submitForm rejects the form
     * while any of the six is still empty.
     */
    private String rating1 = "";
    private String rating2 = "";
    private String rating3 = "";
    private String rating4 = "";
    private String rating5 = "";
    private String rating6 = "";

    private String title;
    private String describeText;
    private String oldPrice;
    private String price;
    private String payment;
    private String address;
    private String factory;
    /**
     * These fields and the other "empty..." ones are set to "" in submitForm and are passed
     * through to the request as-is.
     */
    private String emptyAfterFactory;
    private String showMileage;
    private String emptyAfterMileage;
    private String emptyBeforeSn;
    private String sn;
    private String batteryLife;
    private String telephony;
    private String distribution;
    private String telephony2;
    private String consultantName;
    private String consultingInstructions;
    private String batteryKcTime;
    private String batteryMcTime;
    private String batteryGuarantee;
    private String batteryMaxPower;
    private String gp;
    private String carLength;
    private String carWidth;
    private String carHeight;
    private String minClearance;
    private String wheelbase;
    private String fuelGauge;
    private String tireRange;
    private String emptyAfterTireRange;
    private String seatMaterial;
    private String maxSpeed;
    private String emptyAfterMaxSpeed;
    private String vehicleLicenseCount;
    private String carLevel;
    private String brakeSystem;
    private String qualityGrade;
    private String carWeight;
    private String cylinderSize;
    private String airIntake;
    private String degreeLevel;
    private String licenseTime;
    private String location;
    private String yearCheckEndTime;
    private String salIEndTime;
    private String ciEndTime;
    private String question;
    /**
     * Null until OtherParamActivity returns result 10102. While it is null, submitForm stops with
     * a message and never reads the text fields.
     */
    private OtherParamDTO otherParamDto;

    /**
     * The validation result is built in msg. When it is still null at the end, the form is
     * published and the method returns early. Otherwise the single message is shown, with the
     * photo check taking priority over the text check, and the text check over the ratings.
     */
    private void submitForm() {
        String msg = null;
        // Every value that comes from the parameter block is read only inside this branch, because
        // the block may not have been returned yet.
        if (otherParamDto != null) {
            title = etTitle.getText().toString().trim();
            describeText = etDescribe.getText().toString().trim();
            oldPrice = etOldPrice.getText().toString().trim();
            price = etPrice.getText().toString().trim();
            payment = etPayment.getText().toString().trim();
            address = etAddress.getText().toString().trim();
            factory = otherParamDto.getFactory();
            sn = otherParamDto.getSn();
            batteryLife = otherParamDto.getBattery_life();
            telephony = etTelephony.getText().toString().trim();
            telephony2 = etTelephony2.getText().toString().trim();
            consultantName = etConsultantName.getText().toString().trim();
            consultingInstructions = etConsultingInstructions.getText().toString().trim();
            batteryKcTime = otherParamDto.getBattery_kc_time();
            batteryMcTime = otherParamDto.getBattery_mc_time();
            batteryGuarantee = otherParamDto.getBqg();
            batteryMaxPower = otherParamDto.getBattery_max_power();
            gp = otherParamDto.getGp();
            carLength = otherParamDto.getL();
            carWidth = otherParamDto.getW();
            carHeight = otherParamDto.getH();
            wheelbase = otherParamDto.getWb();
            fuelGauge = otherParamDto.getFg();
            tireRange = otherParamDto.getTr();
            seatMaterial = otherParamDto.getSm();
            maxSpeed = otherParamDto.getMaxSpeed();
            vehicleLicenseCount = otherParamDto.getVlc();
            carLevel = otherParamDto.getCar_level();
            brakeSystem = otherParamDto.getBs();
            qualityGrade = otherParamDto.getQg();
            cylinderSize = otherParamDto.getCs();
            airIntake = otherParamDto.getAi();
            showMileage = etShowMileage.getText().toString().trim();
            distribution = etDistribution.getText().toString().trim();
            location = etLocation.getText().toString().trim();
            // The two question texts are joined with no separator, so the combined value is empty
            // only when both boxes are blank.
            question = etQuestion1.getText().toString().trim() + etQuestion2.getText().toString().trim();

            minClearance = otherParamDto.getMin_clearance();
            carWeight = otherParamDto.getCar_weight();

            // These eight fields, including minClearance and carWeight that were just read, end up
            // as "" for the request. None of them is part of the emptiness check below.
            emptyAfterFactory = "";
            emptyAfterMileage = "";
            emptyBeforeSn = "";
            minClearance = "";
            emptyAfterTireRange = "";
            emptyAfterMaxSpeed = "";
            carWeight = "";
            // Stops at the first empty slot. One missing photo out of eight is enough to set the
            // photo message.
            for (File f : imageFiles) {
                if (f == null) {
                    msg = "请正确添加图片";
                    break;
                }
            }
            // The field check only runs when every photo is present. Trimmed text that is empty
            // counts as missing, so input made only of spaces fails here.
            if (msg == null) {
                if (title.isEmpty() || describeText.isEmpty() || oldPrice.isEmpty() || price.isEmpty() ||
                        payment.isEmpty() || address.isEmpty() || factory.isEmpty() || sn.isEmpty() || batteryLife.isEmpty() ||
                        telephony.isEmpty() || telephony2.isEmpty() || consultantName.isEmpty() ||
                        consultingInstructions.isEmpty() ||
                        batteryKcTime.isEmpty() || batteryMcTime.isEmpty() || batteryGuarantee.isEmpty() ||
                        batteryMaxPower.isEmpty() || gp.isEmpty() || carLength.isEmpty() || carWidth.isEmpty() ||
                        carHeight.isEmpty() || wheelbase.isEmpty() || fuelGauge.isEmpty() || tireRange.isEmpty() ||
                        seatMaterial.isEmpty() || maxSpeed.isEmpty() || vehicleLicenseCount.isEmpty() || carLevel.isEmpty() ||
                        brakeSystem.isEmpty() || qualityGrade.isEmpty() || cylinderSize.isEmpty() || airIntake.isEmpty() ||
                        showMileage.isEmpty() || distribution.isEmpty() || location.isEmpty() || question.isEmpty()
                ) {
                    msg = "请将信息填写完整";
                } else if (rating1.isEmpty() ||
                        rating2.isEmpty() ||
                        rating3.isEmpty() ||
                        rating4.isEmpty() ||
                        rating5.isEmpty() ||
                        rating6.isEmpty() ) {
                    // This is reached only when every text and parameter value is non-empty. It
                    // requires each of the six rating rows to have a choice.
                    msg = "请选择检测结果";
                } else {
                    // Returns before showMessage, because publishCar reports its own outcome.
                    publishCar();
                    return;
                }
            }
        } else {
            // Shown when the extra parameter block was never returned; the text fields are not
            // inspected at all in this case.
            msg = "请填写其他参数";
        }
        showMessage(msg);
    }

    /**
     * An untagged slot opens a chooser for camera or album, each starting ImageGridActivity with
     * request 256. A tagged slot opens the preview screen with request 257. In both cases the
     * result is stored into slot imageIndex in onActivityResult.
     */
    private void pickOrPreviewImage(View v) {
        // an image view carries the tag "path##index" once an image was picked for it
        if (v.getTag() == null) {
            List<String> list = new ArrayList<>();
            list.add("拍照");
            list.add("相册");
            showListDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        // 拍照
                        case 0:
                            // Applies the one-image limit to the picker before each launch, on
                            // both the camera path and the album path.
                            ImagePicker.getInstance().setSelectLimit(maxImageCount);
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, 256);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImageCount);
                            Intent intent1 = new Intent(activity, ImageGridActivity.class);
                            startActivityForResult(intent1, 256);
                            break;
                    }
                }
            }, list);
        } else {
            // The slot number is the part after "##" in the tag, so a tag of "somePath##3"
            // previews position 3.
            int index = Integer.parseInt(v.getTag().toString().split("##")[1]);
            imageItems.clear();
            ImageItem item = new ImageItem();
            item.path = imageFiles[index].getPath();
            imageItems.add(item);
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            // These extra keys are the names ImagePreviewDelActivity reads, and it answers with
            // result 1005 plus an "extra_image_items" list.
            intent.putExtra("extra_image_items", imageItems);
            intent.putExtra("selected_image_position", 0);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 257);
        }
    }

    /**
     * Shows the section if it is hidden and hides it if it is shown, then sets the arrow icon to
     * match the new state.
     */
    private void toggleSection(LinearLayout layout, ImageView iv) {
        int res;
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            res = R.drawable.zhankaishang;
        } else {
            layout.setVisibility(View.VISIBLE);
            res = R.drawable.zhankaixia;
        }
        iv.setImageResource(res);
    }

    /**
     * Sends every collected field in the constructor order of AddMallSecondCarRequest, so that
     * order must stay in step with the request's parameters. Only the success path is handled
     * here: it shows a message and closes the screen.
     */
    private void publishCar() {
        AddMallSecondCarRequest req = new AddMallSecondCarRequest(activity, new ResponseCallback<CodeDTO>() {
            @Override
            public void onNext(CodeDTO codeDTO) {
                showMessage("发布成功");
                finish();
            }

        }, title, describeText, imageFiles, oldPrice, price, payment, address, prodType + "",
                factory, emptyAfterFactory, showMileage, emptyAfterMileage, emptyBeforeSn, sn, batteryLife,
                telephony, distribution, qggSelections, jprzSelections, telephony2,
                consultantName, consultingInstructions,
                isNewFlag, syxSelections, fjxSelections, batteryKcTime, batteryMcTime,
                batteryGuarantee, batteryMaxPower, gp, carLength, carWidth, carHeight, minClearance,
                wheelbase, fuelGauge, tireRange, emptyAfterTireRange, seatMaterial, maxSpeed, emptyAfterMaxSpeed,
                vehicleLicenseCount, carLevel, brakeSystem, qualityGrade, carWeight, cylinderSize, airIntake,
                degreeLevel, licenseTime, location, yearCheckEndTime, salIEndTime, ciEndTime, rating1, rating2,
                rating3, rating4, rating5, rating6, question
        );
        // The request is handed to MallCarSubmitter together with a new CodeMap, and that pair
        // performs the send.
        MallCarSubmitter.send(req, new CodeMap());
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_second_car_join);
        showBackButton(null);
        setPageTitle("发布车辆");
        prodType = getIntent().getIntExtra("prod_type", 0);
    }

    @OnCheckedChanged({R.id.cb_1_1, R.id.cb_1_2, R.id.cb_1_3, R.id.cb_2_1, R.id.cb_2_2, R.id.cb_2_3,
            R.id.cb_2_4, R.id.cb_4_1, R.id.cb_4_2, R.id.cb_4_3, R.id.cb_4_4, R.id.cb_5_1,
            R.id.cb_5_2, R.id.cb_5_3, R.id.cb_5_4, R.id.cb_5_5, R.id.rb_0_1, R.id.rb_0_2,
            R.id.rb_1_1, R.id.rb_1_2, R.id.rb_1_3, R.id.rb_1_4, R.id.rb_2_1, R.id.rb_2_2,
            R.id.rb_2_3, R.id.rb_2_4, R.id.rb_3_1, R.id.rb_3_2, R.id.rb_3_3, R.id.rb_3_4,
            R.id.rb_4_1, R.id.rb_4_2, R.id.rb_4_3, R.id.rb_4_4, R.id.rb_5_1, R.id.rb_5_2,
            R.id.rb_5_3, R.id.rb_5_4, R.id.rb_6_1, R.id.rb_6_2, R.id.rb_6_3, R.id.rb_6_4})
    void checkedChanged(CompoundButton v, boolean isChecked) {
        // A radio button being unchecked by its group must not overwrite the value its newly
        // checked sibling has just set.
        if (v instanceof RadioButton && !isChecked) {
            return;
        }
        switch (v.getId()) {
            case R.id.cb_1_1:
                setCheckedOption(0, isChecked, 0);
                break;
            case R.id.cb_1_2:
                setCheckedOption(0, isChecked, 1);
                break;
            case R.id.cb_1_3:
                setCheckedOption(0, isChecked, 2);
                break;
            case R.id.cb_2_1:
                setCheckedOption(1, isChecked, 0);
                break;
            case R.id.cb_2_2:
                setCheckedOption(1, isChecked, 1);
                break;
            case R.id.cb_2_3:
                setCheckedOption(1, isChecked, 2);
                break;
            case R.id.cb_2_4:
                setCheckedOption(1, isChecked, 3);
                break;
            case R.id.cb_4_1:
                setCheckedOption(2, isChecked, 0);
                break;
            case R.id.cb_4_2:
                setCheckedOption(2, isChecked, 1);
                break;
            case R.id.cb_4_3:
                setCheckedOption(2, isChecked, 2);
                break;
            case R.id.cb_4_4:
                setCheckedOption(2, isChecked, 3);
                break;
            case R.id.cb_5_1:
                setCheckedOption(3, isChecked, 0);
                break;
            case R.id.cb_5_2:
                setCheckedOption(3, isChecked, 1);
                break;
            case R.id.cb_5_3:
                setCheckedOption(3, isChecked, 2);
                break;
            case R.id.cb_5_4:
                setCheckedOption(3, isChecked, 3);
                break;
            case R.id.cb_5_5:
                setCheckedOption(3, isChecked, 4);
                break;
            // Radio group 0 sets the new/used flag. Groups 1 to 6 each fill the rating field with
            // the same number, using one of four grade words from lowest to highest.
            case R.id.rb_0_1:
                isNewFlag = "1";
                break;
            case R.id.rb_0_2:
                isNewFlag = "0";
                break;
            case R.id.rb_1_1:
                rating1 = "差";
                break;
            case R.id.rb_1_2:
                rating1 = "一般";
                break;
            case R.id.rb_1_3:
                rating1 = "良好";
                break;
            case R.id.rb_1_4:
                rating1 = "优秀";
                break;
            case R.id.rb_2_1:
                rating2 = "差";
                break;
            case R.id.rb_2_2:
                rating2 = "一般";
                break;
            case R.id.rb_2_3:
                rating2 = "良好";
                break;
            case R.id.rb_2_4:
                rating2 = "优秀";
                break;
            case R.id.rb_3_1:
                rating3 = "差";
                break;
            case R.id.rb_3_2:
                rating3 = "一般";
                break;
            case R.id.rb_3_3:
                rating3 = "良好";
                break;
            case R.id.rb_3_4:
                rating3 = "优秀";
                break;
            case R.id.rb_4_1:
                rating4 = "差";
                break;
            case R.id.rb_4_2:
                rating4 = "一般";
                break;
            case R.id.rb_4_3:
                rating4 = "良好";
                break;
            case R.id.rb_4_4:
                rating4 = "优秀";
                break;
            case R.id.rb_5_1:
                rating5 = "差";
                break;
            case R.id.rb_5_2:
                rating5 = "一般";
                break;
            case R.id.rb_5_3:
                rating5 = "良好";
                break;
            case R.id.rb_5_4:
                rating5 = "优秀";
                break;
            case R.id.rb_6_1:
                rating6 = "差";
                break;
            case R.id.rb_6_2:
                rating6 = "一般";
                break;
            case R.id.rb_6_3:
                rating6 = "良好";
                break;
            case R.id.rb_6_4:
                rating6 = "优秀";
                break;
        }
    }

    /**
     * The type value picks the group array: 0 qgg, 1 jprz, 2 syx, 3 fjx. For example, cb_4_3
     * checked calls (2, true, 2) and stores syxText[2] at syxSelections[2], and unchecking it puts
     * "" back.
     */
    private void setCheckedOption(int type, boolean isChecked, int index) {
        switch (type) {
            case 0:
                qggSelections[index] = isChecked ? qggText[index] : "";
                break;
            case 1:
                jprzSelections[index] = isChecked ? jprzText[index] : "";
                break;
            case 2:
                syxSelections[index] = isChecked ? syxText[index] : "";
                break;
            case 3:
                fjxSelections[index] = isChecked ? fjxText[index] : "";
                break;
        }
    }

    @OnClick({R.id.car_info, R.id.car_detection, R.id.car_record, R.id.check, R.id.insurance,
            R.id.car_service, R.id.bt_save, R.id.ll_other_info})
    void click(View view) {
        switch (view.getId()) {
            case R.id.car_info:
                toggleSection(llCarInfo, ivCarInfo);
                break;
            case R.id.car_detection:
                toggleSection(llCarDetection, ivCarDetection);
                break;
            case R.id.car_record:
                toggleSection(llCarRecord, ivCarRecord);
                break;
            case R.id.check:
                toggleSection(llCheck, ivCheck);
                break;
            case R.id.insurance:
                toggleSection(llInsurance, ivInsurance);
                break;
            case R.id.car_service:
                toggleSection(llCarService, ivCarService);
                break;
            case R.id.bt_save:
                submitForm();
                break;
            // Opens OtherParamActivity with request 10101. Only result 10102 in onActivityResult
            // stores the returned block.
            case R.id.ll_other_info:
                Intent intent = new Intent(activity, OtherParamActivity.class);
                // A block returned earlier is passed back in, so the screen can show what was
                // already entered instead of starting empty.
                if (otherParamDto != null) {
                    intent.putExtra("dto", otherParamDto);
                }
                // Passes type 1 to OtherParamActivity every time this screen opens it.
                intent.putExtra("type",1);
                startActivityForResult(intent, 10101);
                break;
        }
    }

    /**
     * The dialog opens on the current date. Its callback checks pickType when a date is chosen, so
     * whichever field was tapped last before opening it receives the date. A pickType outside 1 to
     * 4 is ignored.
     */
    private void showDatePicker() {
        DateWheelPickDialog.showDateWheelPick(new Date(), "请选择日期", new DateWheelPickDialog.OnSelected() {
            @Override
            public void onSelected(Date date) {
                // Each case stores the formatted text in a field for the request and also shows it
                // in the matching TextView.
                switch (pickType) {
                    case 1:
                        licenseTime = dateFormat.format(date);
                        tvLicenseTime.setText(licenseTime);
                        break;
                    case 2:
                        yearCheckEndTime = dateFormat.format(date);
                        tvYearCheckEndTime.setText(yearCheckEndTime);
                        break;
                    case 3:
                        salIEndTime = dateFormat.format(date);
                        tvSALIEndTime.setText(salIEndTime);
                        break;
                    case 4:
                        ciEndTime = dateFormat.format(date);
                        tvCIEndTime.setText(ciEndTime);
                        break;

                }
            }
        }, activity);
    }

    /**
     * The dialog is always created and returned, but it is only shown while the activity is not
     * finishing, which avoids showing a window for a closing screen.
     */
    private ListPickerDialog showListDialog(ListPickerDialog.ItemClickListener itemClickListener,
                                        List<String> itemTitles) {
        ListPickerDialog listPickerDialog = new ListPickerDialog(this,
                R.style.transparentFrameWindowStyle, itemClickListener, itemTitles);
        if (!isFinishing()) {
            listPickerDialog.show();
        }
        return listPickerDialog;
    }

    @OnClick({R.id.ll_license_time, R.id.ll_year_check_end_time, R.id.ll_SALI_end_time,
            R.id.ll_CI_end_time, R.id.ll_degree})
    void clickLL(View view) {
        switch (view.getId()) {
            case R.id.ll_license_time:
                pickType = 1;
                showDatePicker();
                break;
            case R.id.ll_year_check_end_time:
                pickType = 2;
                showDatePicker();
                break;
            case R.id.ll_SALI_end_time:
                pickType = 3;
                showDatePicker();
                break;
            case R.id.ll_CI_end_time:
                pickType = 4;
                showDatePicker();
                break;
            case R.id.ll_degree:
                OneWheelPickDialog.showWheelPick("请选择新旧程度", Arrays.asList(degree), index -> {
                    // The zero-based wheel position becomes a one-based level string. Picking the
                    // first entry stores and shows "1".
                    degreeLevel = (index + 1) + "";
                    tvDegree.setText(degreeLevel);
                }, activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004 is the result code this screen expects from ImageGridActivity. An empty or missing
        // item list leaves the slot unchanged.
        if (resultCode == 1004) {
            if (data != null && requestCode == 256) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images == null || images.size() == 0) {
                    return;
                }
                // The first image path is loaded into the slot's view, the view is tagged
                // "path##slot" so the next tap previews it, and a File for the same path is
                // recorded for upload. All three steps are needed for the slot to count as filled.
                ImagePicker.getInstance().getImageLoader().displayImage(activity, images.get(0).path, imgImages[imageIndex], 0, 0);
                imgImages[imageIndex].setTag(images.get(0).path + "##" + imageIndex);
                imageFiles[imageIndex] = new File(images.get(0).path);
            }
        } else if (resultCode == 1005 && data != null && requestCode == 257) {
            ArrayList<ImageItem> images =
                    (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            // The preview screen returns its list in "extra_image_items". The first entry replaces
            // the current slot's image, tag and file, just as a fresh pick does. An empty list
            // leaves everything as it was.
            if (images != null && images.size() != 0) {
                ImagePicker.getInstance().getImageLoader().displayImage(activity, images.get(0).path, imgImages[imageIndex], 0, 0);
                imgImages[imageIndex].setTag(images.get(0).path + "##" + imageIndex);
                imageFiles[imageIndex] = new File(images.get(0).path);
            }
        }

        // The returned block replaces any earlier one, and the status label is switched to the
        // filled text in green.
        if (requestCode == 10101 && resultCode == 10102) {
            otherParamDto = (OtherParamDTO) data.getSerializableExtra("dto");
            tvOtherStatus.setText("已填写");
            tvOtherStatus.setTextColor(Color.parseColor("#5DCB46"));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Calls clear on both wheel dialog helpers after the activity itself has been destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OneWheelPickDialog.clear();
        DateWheelPickDialog.clear();
    }

    /**
     * Covers the six vehicle photo areas and the two question images. Each of them first picks a
     * slot number, then goes to the shared pick-or-preview logic.
     */
    @OnClick(
            {R.id.rl_front_img, R.id.rl_flank_img, R.id.rl_45_angle_img, R.id.rl_back_img, R.id.rl_front_interior_img,
                    R.id.rl_back_interior_img, R.id.iv_question_1, R.id.iv_question_2})
    public void onViewClicked(View view) {
        // Each slot number here must equal the position of the matching view in imgImages, because
        // onActivityResult loads the image into imgImages[imageIndex].
        switch (view.getId()) {
            case R.id.rl_front_img:
                imageIndex = 0;
                break;
            case R.id.rl_flank_img:
                imageIndex = 1;
                break;
            case R.id.rl_45_angle_img:
                imageIndex = 2;
                break;
            case R.id.rl_back_img:
                imageIndex = 3;
                break;
            case R.id.rl_front_interior_img:
                imageIndex = 4;
                break;
            case R.id.rl_back_interior_img:
                imageIndex = 5;
                break;
            case R.id.iv_question_1:
                imageIndex = 6;
                break;
            case R.id.iv_question_2:
                imageIndex = 7;
                break;
        }
        // The slot's image view is passed rather than the tapped container. Its tag decides between
        // picking and previewing, so the tag the picker sets on the image view is what this check
        // needs to see.
        pickOrPreviewImage(imgImages[imageIndex]);
    }

}
