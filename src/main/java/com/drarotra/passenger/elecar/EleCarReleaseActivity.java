/*
 * Collects a vehicle listing from a long form and submits it as one request. Text fields, six
 * photo slots, four checkbox groups and a radio pair feed instance fields, while a separate screen
 * returns an OtherParamDTO that supplies most technical specs. A slot click must set
 * currentImageIndex before the picker result arrives in onActivityResult, which then fills the
 * matching imageFiles entry. The save button runs checkAndRelease, which copies every input into
 * fields, rejects the form if anything is missing, and only then calls release; success shows a
 * message and closes the screen.
 */
package com.drarotra.passenger.elecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.dto.OtherParamDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.AddMallCarRequest;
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
import java.util.Date;
import java.util.List;

public class EleCarReleaseActivity extends BaseActivity {

    /**
     * Label arrays for the four checkbox groups; setOptionChecked indexes them by option position,
     * so each array needs at least as many entries as its group has boxes (3, 4, 4 and 5).
     */
    @BindArray(R.array.qgg_text)
    String[] qggText;
    @BindArray(R.array.jprz_text)
    String[] jprzText;
    @BindArray(R.array.syx_text)
    String[] syxText;
    @BindArray(R.array.fjx_text)
    String[] fjxText;
    @BindView(R.id.iv_car_info)
    ImageView ivCarInfo;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.et_million)
    EditText etMillion;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.cb_1_1)
    CheckBox cb11;
    @BindView(R.id.cb_1_2)
    CheckBox cb12;
    @BindView(R.id.cb_1_3)
    CheckBox cb13;
    @BindView(R.id.cb_2_1)
    CheckBox cb21;
    @BindView(R.id.cb_2_2)
    CheckBox cb22;
    @BindView(R.id.cb_2_3)
    CheckBox cb23;
    @BindView(R.id.cb_2_4)
    CheckBox cb24;
    @BindView(R.id.tv_factory_time)
    TextView tvFactoryTime;
    @BindView(R.id.et_factory_go)
    EditText etFactoryGo;
    @BindView(R.id.et_telephony)
    EditText etTelephony;
    @BindView(R.id.et_telephony_2)
    EditText etTelephony2;
    @BindView(R.id.et_service_express)
    EditText etServiceExpress;
    @BindView(R.id.et_consultant_name)
    EditText etConsultantName;
    @BindView(R.id.rb_3_1)
    RadioButton rb31;
    @BindView(R.id.rb_3_2)
    RadioButton rb32;
    @BindView(R.id.iv_car_record)
    ImageView ivCarRecord;
    @BindView(R.id.ll_car_record)
    LinearLayout llCarRecord;
    @BindView(R.id.cb_4_1)
    CheckBox cb41;
    @BindView(R.id.cb_4_2)
    CheckBox cb42;
    @BindView(R.id.cb_4_3)
    CheckBox cb43;
    @BindView(R.id.cb_4_4)
    CheckBox cb44;
    @BindView(R.id.cb_5_1)
    CheckBox cb51;
    @BindView(R.id.cb_5_2)
    CheckBox cb52;
    @BindView(R.id.cb_5_3)
    CheckBox cb53;
    @BindView(R.id.cb_5_4)
    CheckBox cb54;
    @BindView(R.id.cb_5_5)
    CheckBox cb55;
    @BindView(R.id.iv_car_detection)
    ImageView ivCarDetection;
    @BindView(R.id.ll_car_detection)
    LinearLayout llCarDetection;
    @BindView(R.id.iv_insurance)
    ImageView ivInsurance;
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;
    @BindView(R.id.iv_car_service)
    ImageView ivCarService;
    @BindView(R.id.ll_car_service)
    LinearLayout llCarService;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.et_consulting_instructions)
    EditText etConsultingInstructions;
    @BindView(R.id.et_fast_recharge_time)
    EditText etFastRechargeTime;
    @BindView(R.id.et_slow_recharge_time)
    EditText etSlowRechargeTime;
    @BindView(R.id.tv_other_status)
    TextView tvOtherStatus;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_old_price)
    EditText etOldPrice;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_payment)
    EditText etPayment;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_factory)
    EditText etFactory;
    @BindView(R.id.et_module_number)
    EditText etModuleNumber;
    /**
     * Snapshot fields below are overwritten from the views and otherParam on every save attempt in
     * checkAndRelease, and release reads them, so they only hold meaningful values after a check
     * has run.
     */
    private String title; //标题
    private String description; //描述
    private String oldPrice; //原价
    private String price; //价格
    private String payment; //首付
    private String address; //地址
    private int prodType; //车型
    private String factory; //厂家
    private String factoryTime; //出厂时间
    private String factoryGo; //离厂时间
    /**
     * Always sent as empty strings; checkAndRelease resets them to "" and leaves them out of the
     * emptiness check.
     */
    private String sellerRemark = "";
    private String buyerRemark = "";
    private String serialNumber;
    private String mileage; //行驶里程
    private String telephone; //电话
    private String serviceExpress; //服务快报
    private String telephone2;
    private String consultantName;
    private String consultingInstructions;
    private String fastRechargeTime;
    private String slowRechargeTime;
    private String batteryType;
    private String maxPower;
    private String frontGap;
    private String length;
    private String width;
    private String height;
    private String minClearance;
    private String wheelbase;
    private String fuelGrade;
    private String track;
    private String seatDetail;
    private String seatMaterial;
    private String maxSpeed;
    private String extraConfig;
    private String loadCapacity;
    /**
     * Photo previews in slot order front, flank, 45-degree, back, front interior, back interior;
     * the index into this array equals currentImageIndex and the index into imageFiles.
     */
    @BindViews({R.id.iv_front_img, R.id.iv_flank_img, R.id.iv_45_angle_img, R.id.iv_back_img, R.id.iv_front_interior_img, R.id.iv_back_interior_img})
    ImageView[] imgImages;
    private String bodyStyle;//车身风格
    private String qualityGrade;//品质等级
    private String carWeight;//整车重量
    private String colorSpec;//颜色规格
    private String autoPilot;//自动驾驶
    /**
     * Passed to ImagePicker's L before each picker launch.
     */
    private int imageSelectLimit = 1;
    /**
     * Sent to the preview screen as "extra_image_items" when a slot with a tag is tapped.
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    /**
     * Shared between onViewClicked, which sets it, and onActivityResult, which writes the returned
     * photo into this slot, so a result always lands in the slot tapped most recently.
     */
    private int currentImageIndex;
    /**
     * One entry per checkbox; a checked box holds its label from the matching text array and an
     * unchecked one holds "", so the array length stays fixed when sent to the request.
     */
    private String[] qggSelected = new String[]{"", "", ""};
    private String[] jprzSelected = new String[]{"", "", "", ""};
    private String[] syxSelected = new String[]{"", "", "", ""};
    private String[] fjxSelected = new String[]{"", "", "", "", ""};
    /**
     * One file per photo slot; checkAndRelease refuses to submit while any of the six entries is
     * still null.
     */
    private File[] imageFiles = new File[6];
    @BindView(R.id.rl_front_img)
    RelativeLayout rlFrontImg;
    @BindView(R.id.rl_flank_img)
    RelativeLayout rlFlankImg;
    @BindView(R.id.rl_45_angle_img)
    RelativeLayout rl45AngleImg;
    @BindView(R.id.rl_back_img)
    RelativeLayout rlBackImg;
    @BindView(R.id.rl_front_interior_img)
    RelativeLayout rlFrontInteriorImg;
    @BindView(R.id.rl_back_interior_img)
    RelativeLayout rlBackInteriorImg;
    @BindView(R.id.ll_other_info)
    LinearLayout llOtherInfo;
    private String moduleNumber;
    /**
     * Starts as "1", matching rb_3_1, and is switched between "1" and "0" by the radio pair.
     */
    private String sellType = "1";
    /**
     * Turns the picked factory date into a four-digit year, two-digit month and two-digit day
     * joined by hyphens for tvFactoryTime.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Stays null until the other-parameters screen returns a result; checkAndRelease will not go
     * on without it.
     */
    private OtherParamDTO otherParam;

    /**
     * The checks run in order: otherParam first, then all six photos, then every collected string,
     * and each failure shows its own message and returns early.
     */
    private void checkAndRelease() { //校验

        if (null != otherParam) {
            title = etTitle.getText().toString().trim();
            description = etDescribe.getText().toString().trim();

            oldPrice = etOldPrice.getText().toString().trim();
            price = etPrice.getText().toString().trim();
            payment = etPayment.getText().toString().trim();
            address = etAddress.getText().toString().trim();
            factory = etFactory.getText().toString().trim();

            // Serial number and most dimensions and specs come from otherParam rather than from
            // views on this screen.
            serialNumber = otherParam.getSn();
            mileage = etMillion.getText().toString().trim();
            telephone = etTelephony.getText().toString().trim();
            telephone2 = etTelephony2.getText().toString().trim();
            consultantName = etConsultantName.getText().toString().trim();
            consultingInstructions = etConsultingInstructions.getText().toString().trim();

            fastRechargeTime = etFastRechargeTime.getText().toString().trim();
            slowRechargeTime = etSlowRechargeTime.getText().toString().trim();
            batteryType = otherParam.getBqg();
            maxPower = etMaxPower.getText().toString().trim();
            frontGap = otherParam.getGp();
            length = otherParam.getL();
            width = otherParam.getW();
            height = otherParam.getH();

            wheelbase = otherParam.getWb();
            fuelGrade = otherParam.getFg();
            track = otherParam.getTr();
            seatMaterial = otherParam.getSm();
            maxSpeed = otherParam.getMaxSpeed();
            loadCapacity = otherParam.getVlc();
            moduleNumber = etModuleNumber.getText().toString().trim();
            bodyStyle = otherParam.getBs();
            qualityGrade = otherParam.getQg();

            colorSpec = otherParam.getCs();
            autoPilot = otherParam.getAi();

            factoryTime = tvFactoryTime.getText().toString().trim();
            factoryGo = etFactoryGo.getText().toString().trim();
            serviceExpress = etServiceExpress.getText().toString().trim();

            minClearance = otherParam.getMin_clearance();
            carWeight = otherParam.getCar_weight();

            // These four are reset on every attempt and excluded from the check below, so they are
            // always submitted empty.
            sellerRemark = "";
            buyerRemark = "";
            seatDetail = "";
            extraConfig = "";

            // The photo check runs before the text check, so a missing photo is reported even if
            // text fields are also blank.
            for (File imageFile : imageFiles) {
                if (null == imageFile) {
                    showMessage("请正确添加车辆图片");
                    return;
                }
            }

            // Any blank value among the collected strings blocks submission; values are trimmed
            // first, so input made only of spaces counts as blank.
            if (title.isEmpty() || description.isEmpty() || oldPrice.isEmpty() || price.isEmpty() || payment.isEmpty() || address.isEmpty() || factory.isEmpty() || serialNumber.isEmpty() ||
                    mileage.isEmpty() || telephone.isEmpty() || telephone2.isEmpty() || consultantName.isEmpty() || consultingInstructions.isEmpty() || fastRechargeTime.isEmpty() || slowRechargeTime.isEmpty() ||
                    batteryType.isEmpty() || maxPower.isEmpty() || frontGap.isEmpty() || length.isEmpty() ||
                    width.isEmpty() || height.isEmpty() || wheelbase.isEmpty() || fuelGrade.isEmpty() || track.isEmpty() || seatMaterial.isEmpty() || maxSpeed.isEmpty() || loadCapacity.isEmpty() ||
                    moduleNumber.isEmpty() || bodyStyle.isEmpty() || qualityGrade.isEmpty() || colorSpec.isEmpty() || autoPilot.isEmpty() || factoryTime.isEmpty() ||
                    factoryGo.isEmpty() || serviceExpress.isEmpty() || minClearance.isEmpty() || carWeight.isEmpty()) {
                showMessage("请将信息填写完整");
                return;
            }

            // Reached only when otherParam is set, all six photos exist and no checked string is
            // empty.
            release();

        } else {
            showMessage("请填写其他参数");
        }

    }

    /**
     * An untagged view opens a camera-or-album dialog; a tagged one opens the preview screen for
     * the index stored in its tag.
     */
    private void pickImage(View v) {
        if (v.getTag() == null) {
            List<String> listStr = new ArrayList<>();
            listStr.add("拍照");
            listStr.add("相册");
            showPickerDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the camera option because "拍照" was added first; both branches
                    // launch the same grid screen with request code 256, and only the camera
                    // branch adds TAKE=true.
                    switch (position) {
                        case 0:
                            ImagePicker.getInstance().setSelectLimit(imageSelectLimit);
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 256);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(imageSelectLimit);
                            Intent intent1 = new Intent(activity, ImageGridActivity.class);
                            startActivityForResult(intent1, 256);
                            break;
                    }
                }
            }, listStr);
        } else {
            // the tag holds "path##index"
            String[] split = v.getTag().toString().split("##");
            // For a tag such as "somepath##3" the split gives ["somepath", "3"]; the preview
            // shows that slot's photo alone.
            selectedImages.clear();
            ImageItem item = new ImageItem();
            item.path = split[0];
            selectedImages.add(item);
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", selectedImages);
            intent.putExtra("selected_image_position", 0);
            intent.putExtra("extra_from_items", true);
            // 0x101 is 257, the request code onActivityResult expects together with result code
            // 1005.
            startActivityForResult(intent, 0x101);
        }
    }

    /**
     * Flips one collapsible section and swaps its arrow icon to match: visible becomes gone with
     * zhankaishang, anything else becomes visible with zhankaixia.
     */
    private void toggleSection(LinearLayout section, ImageView icon) {
        if (section.getVisibility() == View.VISIBLE) {
            section.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.zhankaishang);
        } else {
            section.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.zhankaixia);
        }
    }

    /**
     * Arguments are positional, so their order must match the AddMallCarRequest constructor
     * exactly; reordering compiles silently whenever neighbouring parameters share a type.
     */
    private void release() { //发布
        AddMallCarRequest request = new AddMallCarRequest(
                activity,
                new ResponseCallback<CodeDTO>() {
                    @Override
                    public void onNext(CodeDTO strings) {
                        showMessage("发布成功");
                        finish();
                    }
                },
                title,
                description,
                imageFiles,
                oldPrice,
                price,
                payment,
                address,
                prodType + "",
                factory,
                factoryTime,
                factoryGo,
                sellerRemark,
                buyerRemark,
                serialNumber,
                mileage,
                telephone,
                serviceExpress,
                qggSelected,
                jprzSelected,
                telephone2,
                consultantName,
                consultingInstructions,
                sellType,
                syxSelected,
                fjxSelected,
                fastRechargeTime,
                slowRechargeTime,
                batteryType,
                maxPower,
                frontGap,
                length,
                width,
                height,
                minClearance,
                wheelbase,
                fuelGrade,
                track,
                seatDetail,
                seatMaterial,
                maxSpeed,
                extraConfig,
                loadCapacity,
                moduleNumber,
                bodyStyle,
                qualityGrade,
                carWeight,
                colorSpec,
                autoPilot
        );

        // The built request is handed to MallCarSubmitter.submit together with a new CodeMap.
        MallCarSubmitter.submit(request, new CodeMap());
    }


    @Override
    public void setLayout() { //设置布局
        setContentView(R.layout.activity_release_car); // 设置当前界面的布局
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 调用父类的 onCreate 方法，确保 Activity 的基本功能被初始化

        showBackButton(null);
        setPageTitle("发布车辆");

        // Product type comes from the launching intent's "prod_type" extra and falls back to 0
        // when the extra is absent.
        prodType = getIntent().getIntExtra("prod_type", 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 pairs with request 256 from the grid screen, and 1005 pairs with
        // request 257 from the preview screen.
        if (resultCode == 1004) {
            if (data != null && requestCode == 256) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && images.size() != 0) {
                    // Only the first returned item is used; its b value becomes the image shown,
                    // the slot tag prefix and the path of the File stored for submission.
                    ImagePicker.getInstance().getImageLoader().displayImage(activity, images.get(0).path, imgImages[currentImageIndex], 0, 0);
                    // The tag stores the source and slot index joined by "##", which pickImage
                    // later splits to find the preview position.
                    imgImages[currentImageIndex].setTag(images.get(0).path + "##" + currentImageIndex);
                    imageFiles[currentImageIndex] = new File(images.get(0).path);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 257) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null && images.size() != 0) {
                    ImagePicker.getInstance().getImageLoader().displayImage(activity, images.get(0).path, imgImages[currentImageIndex], 0, 0);
                    imgImages[currentImageIndex].setTag(images.get(0).path + "##" + currentImageIndex);
                    imageFiles[currentImageIndex] = new File(images.get(0).path);
                }
            }
        }
        // Checked separately from the photo branches, so the other-parameters result is handled
        // whatever happened above.
        if (requestCode == 10101 && resultCode == 10102) {
            // The returned DTO replaces any earlier one, and the status text changes to "已填写" in a
            // fixed colour to show the section is complete.
            otherParam = (OtherParamDTO) data.getSerializableExtra("dto");
            tvOtherStatus.setText("已填写");
            tvOtherStatus.setTextColor(Color.parseColor("#5DCB46"));
        }
    }

    /**
     * Maps a checkbox to its slot: sectionIndex picks the group array and optionIndex the slot
     * within it. For example (0, true, 1) stores qggText[1] in qggSelected[1], and (0, false, 1)
     * puts "" back.
     */
    private void setOptionChecked(int sectionIndex, boolean isChecked, int optionIndex) {
        // A sectionIndex outside 0 to 3 matches no case and changes nothing.
        switch (sectionIndex) {
            case 0:
                qggSelected[optionIndex] = isChecked ? qggText[optionIndex] : "";
                break;
            case 1:
                jprzSelected[optionIndex] = isChecked ? jprzText[optionIndex] : "";
                break;
            case 2:
                syxSelected[optionIndex] = isChecked ? syxText[optionIndex] : "";
                break;
            case 3:
                fjxSelected[optionIndex] = isChecked ? fjxText[optionIndex] : "";
                break;
        }
    }

    /**
     * Every checkbox and both radio buttons share this handler, which turns the view id into a
     * group and slot.
     */
    @OnCheckedChanged({R.id.cb_1_1, R.id.cb_1_2, R.id.cb_1_3, R.id.cb_2_1, R.id.cb_2_2, R.id.cb_2_3, R.id.cb_2_4, R.id.rb_3_1, R.id.rb_3_2, R.id.cb_4_1, R.id.cb_4_2, R.id.cb_4_3, R.id.cb_4_4, R.id.cb_5_1, R.id.cb_5_2, R.id.cb_5_3, R.id.cb_5_4, R.id.cb_5_5})
    void checkedChanged(CompoundButton compoundButton, boolean checked) {
        // Handle the check changed event for all the checkboxes and radio buttons
        int id = compoundButton.getId();
        switch (id) {
            case R.id.cb_1_1:
                setOptionChecked(0, checked, 0);
                break;
            case R.id.cb_1_2:
                setOptionChecked(0, checked, 1);
                break;
            case R.id.cb_1_3:
                setOptionChecked(0, checked, 2);
                break;
            case R.id.cb_2_1:
                setOptionChecked(1, checked, 0);
                break;
            case R.id.cb_2_2:
                setOptionChecked(1, checked, 1);
                break;
            case R.id.cb_2_3:
                setOptionChecked(1, checked, 2);
                break;
            case R.id.cb_2_4:
                setOptionChecked(1, checked, 3);
                break;
            // For the radio pair only a button becoming checked sets sellType, so it takes the
            // value of whichever of the two buttons was checked last.
            case R.id.rb_3_1:
                if (checked) {
                    sellType = "1";
                }
                break;
            case R.id.rb_3_2:
                if (checked) {
                    sellType = "0";
                }
                break;
            // Group numbering skips the radio row: cb_4_* feed section 2 (syx) and cb_5_* feed
            // section 3 (fjx), so cb_4_3 stores syxText[2] in syxSelected[2].
            case R.id.cb_4_1:
                setOptionChecked(2, checked, 0);
                break;
            case R.id.cb_4_2:
                setOptionChecked(2, checked, 1);
                break;
            case R.id.cb_4_3:
                setOptionChecked(2, checked, 2);
                break;
            case R.id.cb_4_4:
                setOptionChecked(2, checked, 3);
                break;
            case R.id.cb_5_1:
                setOptionChecked(3, checked, 0);
                break;
            case R.id.cb_5_2:
                setOptionChecked(3, checked, 1);
                break;
            case R.id.cb_5_3:
                setOptionChecked(3, checked, 2);
                break;
            case R.id.cb_5_4:
                setOptionChecked(3, checked, 3);
                break;
            case R.id.cb_5_5:
                setOptionChecked(3, checked, 4);
                break;
        }
    }

    /**
     * Routes the save button, the five section headers, the factory-date field and the
     * other-parameters row.
     */
    @OnClick({R.id.bt_save, R.id.car_info, R.id.car_detection, R.id.car_service, R.id.insurance, R.id.car_record, R.id.tv_factory_time, R.id.ll_other_info})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                checkAndRelease();
                break;
            case R.id.car_info:
                toggleSection(llCarInfo, ivCarInfo);
                break;
            case R.id.car_detection:
                toggleSection(llCarDetection, ivCarDetection);
                break;
            case R.id.car_service:
                toggleSection(llCarService, ivCarService);
                break;
            case R.id.insurance:
                toggleSection(llInsurance, ivInsurance);
                break;
            case R.id.car_record:
                toggleSection(llCarRecord, ivCarRecord);
                break;
            case R.id.tv_factory_time:
                new TimePickerBuilder(activity, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A null date leaves the previous text in tvFactoryTime unchanged.
                        if (date != null) {
                            tvFactoryTime.setText(dateFormatter.format(date));
                        }
                    }
                }).build().show();
                break;
            case R.id.ll_other_info:

                // An existing otherParam is passed back under "dto" so the other screen can open
                // with the earlier values; request code 10101 is what onActivityResult looks for.
                Intent intent = new Intent(activity, OtherParamActivity.class);
                if (null != otherParam) {
                    intent.putExtra("dto", otherParam);
                }
                startActivityForResult(intent, 10101);

                break;
        }
    }

    /**
     * Returns the dialog even when the activity is finishing, in which case it is built but never
     * shown.
     */
    private ListPickerDialog showPickerDialog(ListPickerDialog.ItemClickListener itemClickListener, List<String> listDataString) {
        ListPickerDialog dialog = new ListPickerDialog(this, R.style.transparentFrameWindowStyle, itemClickListener, listDataString);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Each photo slot sets currentImageIndex to its position before pickImage runs, so the picker
     * result knows which slot to fill.
     */
    @OnClick({R.id.rl_front_img, R.id.rl_flank_img, R.id.rl_45_angle_img, R.id.rl_back_img, R.id.rl_front_interior_img, R.id.rl_back_interior_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_front_img:
                currentImageIndex = 0;
                break;
            case R.id.rl_flank_img:
                currentImageIndex = 1;
                break;
            case R.id.rl_45_angle_img:
                currentImageIndex = 2;
                break;
            case R.id.rl_back_img:
                currentImageIndex = 3;
                break;
            case R.id.rl_front_interior_img:
                currentImageIndex = 4;
                break;
            case R.id.rl_back_interior_img:
                currentImageIndex = 5;
                break;
        }
        // Runs for every slot click; an id not listed above would leave currentImageIndex at its
        // previous value.
        pickImage(imgImages[currentImageIndex]);
    }

    /**
     * Read by checkAndRelease as the max power value, the only technical spec taken from this
     * screen rather than from otherParam.
     */
    @BindView(R.id.et_max_power)
    EditText etMaxPower;
}
