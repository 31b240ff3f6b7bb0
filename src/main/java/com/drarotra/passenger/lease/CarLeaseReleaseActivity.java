/*
 * Collects a car's lease details from a form, along with six required photos and two checkbox
 * groups, and submits them all in one upload request. A tap on a photo slot sets currentImageIndex
 * and then opens either a camera/album chooser or a preview. onActivityResult writes the returned
 * path into the slot at that index, so the index must be set before any picker starts. Wheel
 * dialogs fill carType and category as 1-based codes, and checkbox handlers fill the checked-item
 * arrays. The release button reads every field and rejects incomplete input; on server success it
 * broadcasts an event and closes the screen.
 */
package com.drarotra.passenger.lease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.drarotra.passenger.WDUnit.event.ReleaseSuccessEvent;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.AddLeaseCarRequest;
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
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarLeaseReleaseActivity extends BaseActivity {
    @BindView(R.id.tv_table_con0)
     EditText tvTableCon0;
    @BindView(R.id.tv_table_con1)
    EditText tvTableCon1;
    @BindView(R.id.tv_table_con2)
    EditText tvTableCon2;
    @BindView(R.id.tv_table_con3)
    EditText tvTableCon3;
    @BindView(R.id.tv_table_con4)
    EditText tvTableCon4;
    @BindView(R.id.tv_table_con5)
     TextView tvTableCon5;
    @BindView(R.id.tv_table_con6)
    EditText tvTableCon6;
    @BindView(R.id.tv_table_con7)
     EditText tvTableCon7;
    @BindView(R.id.et_desctriction)
     EditText etDesctriction;
    @BindView(R.id.tv_table_con8)
     TextView tvTableCon8;
    @BindView(R.id.tv_table_con9)
    EditText tvTableCon9;
    @BindView(R.id.tv_table_con10)
     EditText tvTableCon10;
    @BindView(R.id.tv_table_con11)
     EditText tvTableCon11;
    @BindView(R.id.tv_table_con12)
     EditText tvTableCon12;
    @BindView(R.id.tv_table_con13)
    EditText tvTableCon13;
    @BindView(R.id.tv_table_con14)
     TextView tvTableCon14;
    @BindView(R.id.et_remark)
     EditText etRemark;

    /**
     * Snapshot of the form text, refilled by collectAndSubmit on every release tap and passed
     * unchanged into the request.
     */
    private String description;
    private String plateNumber;
    private String brand;
    private String model;
    private String color;
    private String vin;
    private String price;
    private String deposit;
    private String seats;
    private String engineCapacity;
    private String manufactureYear;
    private String mileage;
    private String gearbox;
    private String releaseDate;
    private String remark;
    /**
     * Six preview slots, indexed the same way as carImages and currentImageIndex; each slot's tag
     * later holds its path and index joined by "##".
     */
    @BindViews({R.id.img_0,
            R.id.img_1,
            R.id.img_2,
            R.id.img_3,
            R.id.img_4,
            R.id.img_5})
    ImageView[] imgImages;
    /**
     * Label arrays copied into checkedInteriorItems and checkedExteriorItems by position when the
     * matching checkbox is checked.
     */
    @BindArray(R.array.checkbox_4)
    String[] syxText;
    @BindArray(R.array.checkbox_5)
    String[] fjxText;

    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Limits the picker to one image per slot, which is why the result handling only reads element
     * 0.
     */
    private int imageSelectLimit = 1;
    /**
     * Slot (0 to 5) that the next picker or preview result is written into; set in onViewClicked
     * before the picker opens.
     */
    private int currentImageIndex;
    private List<String> durationUnitOptions = new ArrayList<>();
    private List<String> carTypeOptions = new ArrayList<>();
    /**
     * 0 means no choice yet; the wheel callbacks store position + 1, so any chosen value is at
     * least 1.
     */
    private int category;
    private int carType;
    /**
     * One file per photo slot; collectAndSubmit refuses to submit while any entry is still null.
     */
    private File[] carImages = new File[6];
    /**
     * Fixed-length arrays with one entry per checkbox, holding "" when unchecked, so the request
     * always gets four and five entries in checkbox order.
     */
    private String[] checkedInteriorItems = new String[]{"", "", "", ""};
    private String[] checkedExteriorItems = new String[]{"", "", "", "", ""};
    /**
     * Starts as "1", the same value rb_3_1 sets, so a value is sent even if neither radio button
     * is touched.
     */
    private String releaseType = "1";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Maps the tapped photo container to its slot index. An id not listed here keeps the previous
     * index, and pickImage then targets that older slot.
     */
    @OnClick({R.id.rl_front_img, R.id.rl_flank_img, R.id.rl_45_angle_img, R.id.rl_back_img,
            R.id.rl_front_interior_img, R.id.rl_back_interior_img})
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
        pickImage(imgImages[currentImageIndex]);
    }

    /**
     * Routes each checkbox to its group (2 or 3) and its position within that group; the two radio
     * buttons instead switch releaseType between "1" and "0".
     */
    @OnCheckedChanged({R.id.rb_3_1, R.id.rb_3_2, R.id.cb_4_1, R.id.cb_4_2, R.id.cb_4_3, R.id.cb_4_4,
            R.id.cb_5_1, R.id.cb_5_2, R.id.cb_5_3, R.id.cb_5_4, R.id.cb_5_5})
    void checkedChanged(CompoundButton btn, boolean isChecked) {
        switch (btn.getId()) {
            case R.id.cb_4_1:
                updateCheckedItem(2, isChecked, 0);
                break;
            case R.id.cb_4_2:
                updateCheckedItem(2, isChecked, 1);
                break;
            case R.id.cb_4_3:
                updateCheckedItem(2, isChecked, 2);
                break;
            case R.id.cb_4_4:
                updateCheckedItem(2, isChecked, 3);
                break;
            case R.id.cb_5_1:
                updateCheckedItem(3, isChecked, 0);
                break;
            case R.id.cb_5_2:
                updateCheckedItem(3, isChecked, 1);
                break;
            case R.id.cb_5_3:
                updateCheckedItem(3, isChecked, 2);
                break;
            case R.id.cb_5_4:
                updateCheckedItem(3, isChecked, 3);
                break;
            case R.id.cb_5_5:
                updateCheckedItem(3, isChecked, 4);
                break;
            case R.id.rb_3_1:
                if (isChecked) {
                    releaseType = "1";
                }
                break;
            case R.id.rb_3_2:
                if (isChecked) {
                    releaseType = "0";
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The list order fixes the codes: the first carTypeOptions entry becomes carType 1 and the
        // third becomes 3, and durationUnitOptions maps to category the same way.
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("短租发布");
        durationUnitOptions.add("短租");
        durationUnitOptions.add("长租");
        durationUnitOptions.add("单位用车");
        carTypeOptions.add("货车");
        carTypeOptions.add("微面");
        carTypeOptions.add("轿车");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease_release);
    }

    @OnClick({R.id.tv_table_con5, R.id.tv_table_con8, R.id.btn_release, R.id.tv_table_con14})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_table_con5:
                // Choosing the second entry (position 1) stores carType 2 and shows that entry's
                // text in the field.
                OneWheelPickDialog.showWheelPick("请选择车辆类型", carTypeOptions, new OneWheelPickDialog.ChooseWheel() {
                    @Override
                    public void afterChoose(int position) {
                        carType = position + 1;
                        tvTableCon5.setText(carTypeOptions.get(position));
                    }
                }, activity);
                break;
            case R.id.tv_table_con8:
                OneWheelPickDialog.showWheelPick("请选择发布类型", durationUnitOptions, new OneWheelPickDialog.ChooseWheel() {
                    @Override
                    public void afterChoose(int position) {
                        category = position + 1;
                        tvTableCon8.setText(durationUnitOptions.get(position));
                    }
                }, activity);
                break;
            case R.id.btn_release:
                collectAndSubmit();
                break;
            case R.id.tv_table_con14:
                // Formats the chosen day with dateFormat (four-digit year, two-digit month and
                // day); a null date is ignored, leaving the previous text.
                new TimePickerBuilder(activity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null)
                            tvTableCon14.setText(dateFormat.format(date));
                    }
                }).build().show();
                break;
            default:
                break;
        }
    }

    /**
     * Reads every field fresh, trimmed, at the moment of the tap, so edits made after an earlier
     * failed attempt are picked up.
     */
    private void collectAndSubmit() {
        plateNumber = tvTableCon0.getText().toString().trim();
        brand = tvTableCon1.getText().toString().trim();
        model = tvTableCon2.getText().toString().trim();
        color = tvTableCon3.getText().toString().trim();
        vin = tvTableCon4.getText().toString().trim();
        price = tvTableCon6.getText().toString().trim();
        deposit = tvTableCon7.getText().toString().trim();
        description = etDesctriction.getText().toString().trim();
        seats = tvTableCon9.getText().toString().trim();
        engineCapacity = tvTableCon10.getText().toString().trim();
        manufactureYear = tvTableCon11.getText().toString().trim();
        mileage = tvTableCon12.getText().toString().trim();
        gearbox = tvTableCon13.getText().toString().trim();
        releaseDate = tvTableCon14.getText().toString().trim();
        remark = etRemark.getText().toString().trim();
        // carType and category stay 0 until a wheel choice is made, so they count as missing just
        // like empty text.
        if (description.isEmpty() ||
                plateNumber.isEmpty() ||
                brand.isEmpty() ||
                model.isEmpty() ||
                color.isEmpty() ||
                vin.isEmpty() ||
                carType == 0 ||
                price.isEmpty() ||
                deposit.isEmpty() ||
                category == 0 ||
                engineCapacity.isEmpty() ||
                manufactureYear.isEmpty() ||
                seats.isEmpty() ||
                mileage.isEmpty() ||
                gearbox.isEmpty() ||
                remark.isEmpty()) {
            showMessage("请将信息填写完整");
            return;
        }
        // Returns on the first empty slot, so all six photos must have been picked before any
        // request is built.
        for (File file : carImages) {
            if (file == null) {
                showMessage("请正确添加车辆图片");
                return;
            }
        }
        submitRelease();
    }

    private void submitRelease() {
        // The argument order must match AddLeaseCarRequest's constructor; carType is turned into
        // text by concatenation.
        AddLeaseCarRequest request = new AddLeaseCarRequest(activity, new ResponseCallback<CodeDTO>() {
            @Override
            public void onNext(CodeDTO codeDTO) {
                // The event is posted before finish() so that subscribers elsewhere can react to
                // the new listing while this screen closes.
                EventBus.getDefault().post(new ReleaseSuccessEvent());
                showMessage("发布成功");
                finish();
            }
        }, carImages, category, plateNumber, description, color, brand, vin, model, price, deposit,
                carType + "", seats, engineCapacity, manufactureYear, mileage, releaseType, checkedInteriorItems, checkedExteriorItems, gearbox, releaseDate, remark);
        retrofitHelper.sendRequest(request, new CodeMap());
    }

    /**
     * Without a tag, a chooser opens: position 0 starts ImageGridActivity with the "TAKE" extra,
     * position 1 starts it without. Both use request code 256, which onActivityResult treats as a
     * new image.
     */
    private void pickImage(final View view) {
        if (view.getTag() == null) {
            List<String> strings = new ArrayList<>();
            strings.add("拍照");
            strings.add("相册");
            showListDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            ImagePicker.getInstance().setSelectLimit(imageSelectLimit);
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            startActivityForResult(intent, 256);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(imageSelectLimit);
                            Intent intent1 = new Intent(activity, ImageGridActivity.class);
                            startActivityForResult(intent1, 256);
                            break;
                    }
                }
            }, strings);
        } else {
            // The tag has the form path + "##" + index, so "/a/b.jpg##3" yields "/a/b.jpg", the
            // single image passed to the preview at position 0.
            ImageItem selectedItem = new ImageItem();
            selectedItem.path = view.getTag().toString().split("##")[0];
            selectedImages.clear();
            selectedImages.add(selectedItem);
            int selectedIndex = 0;

            //打开预览
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            // Request code 257 is the one onActivityResult matches for preview results; the extras
            // give the image list, the starting position and the origin flag.
            intentPreview.putExtra("extra_image_items", selectedImages);
            intentPreview.putExtra("selected_image_position", selectedIndex);
            intentPreview.putExtra("extra_from_items", true);
            startActivityForResult(intentPreview, 257);
        }
    }

    /**
     * 更新CheckedItem
     *
     * @param type        2 对应 syxText 的复选框组，3 对应 fjxText 的复选框组
     * @param isChecked   是否选中
     * @param checkedItem 选中的checkbox的下标
     */
    private void updateCheckedItem(int type, boolean isChecked, int checkedItem) {
        // Types other than 2 and 3 fall through with no change; checkedItem must be within the
        // group's array length, or the assignment throws.
        switch (type) {
            case 2:
                if (isChecked)
                    checkedInteriorItems[checkedItem] = syxText[checkedItem];
                else
                    checkedInteriorItems[checkedItem] = "";
                break;
            case 3:
                if (isChecked)
                    checkedExteriorItems[checkedItem] = fjxText[checkedItem];
                else
                    checkedExteriorItems[checkedItem] = "";
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result code is accepted only together with its matching request code and non-null
        // data; anything else leaves the slots untouched.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == 256) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // An empty or missing result, for example when the picker is cancelled, keeps the
                // slot's earlier image and file.
                if (images == null || images.size() == 0) {
                    return;
                }
                // Shows the image in the current slot, tags the slot so a later tap can find its
                // path and index, and stores the file that submitRelease uploads.
                ImagePicker.getInstance().getImageLoader().displayImage(
                        activity,
                        images.get(0).path,
                        imgImages[currentImageIndex], 0, 0);
                imgImages[currentImageIndex].setTag(images.get(0).path + "##" + currentImageIndex);
                carImages[currentImageIndex] = new File(images.get(0).path);
            }

        } else if (resultCode == 1005) {
            //预览图片返回
            if (data != null && requestCode == 257) {
                // After preview, only the first remaining image is written back into the slot that
                // was last tapped.
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images == null) {
                    return;
                }
                if (images.isEmpty()) {
                    imgImages[currentImageIndex].setImageDrawable(null);
                    imgImages[currentImageIndex].setTag(null);
                    carImages[currentImageIndex] = null;
                    return;
                }
                ImagePicker.getInstance().getImageLoader().displayImage(
                        activity,
                        images.get(0).path,
                        imgImages[currentImageIndex], 0, 0);
                imgImages[currentImageIndex].setTag(images.get(0).path + "##" + currentImageIndex);
                carImages[currentImageIndex] = new File(images.get(0).path);
            }
        }
    }

    /**
     * Shows the dialog only while the activity is not finishing; the dialog is returned either way
     * and is not dismissed here.
     */
    private ListPickerDialog showListDialog(ListPickerDialog.ItemClickListener listener, List<String> list) {
        ListPickerDialog dialog3 = new ListPickerDialog(this, R.style.transparentFrameWindowStyle,
                listener, list);
        if (!isFinishing()) {
            dialog3.show();
        }
        return dialog3;
    }
}
