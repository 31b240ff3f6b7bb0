/*
 * Collects four photos for identity verification and uploads them together. A tap on an image
 * calls onImageClick, which records a slot number (0 to 3) and passes the view to pickImage.
 * pickImage remembers the view and opens either a camera-or-album menu or, once the view already
 * holds an image, a preview. onActivityResult draws the returned image into that view, keeps its
 * ImageItem as the view's tag, and saveImagePath turns the path into the File for the slot. The
 * confirm button submits only once all four File fields are set.
 */
package com.drarotra.passenger.lease;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.RealNameVerificationRequest;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.ui.ListPickerDialog;
import com.drarotra.passenger.utils.DialogUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请认证第二个界面
 */
public class CarLeaseIdentity2Activity extends BaseActivity {

    @BindView(R.id.img_identity_1)
    ImageView imgIdentity1;
    @BindView(R.id.img_identity_0)
    ImageView imgIdentity0;
    @BindView(R.id.img_driver)
    ImageView imgDriver;
    @BindView(R.id.img_face)
    ImageView imgFace;

    /**
     * Set by pickImage and read by onActivityResult, so a returned image is drawn into the view
     * that was tapped; it keeps pointing at the last tapped view.
     */
    ImageView currentImageView;
    /**
     * Must be set before pickImage runs, because saveImagePath reads it only when the result comes
     * back.
     */
    private int imageType;

    /**
     * 图片类型对应的文件：
     * 0 imgIdentity1
     * 1 imgIdentity0
     * 2 imgDriver
     * 3 imgFace
     */
    private File identity1File;
    private File identity0File;
    private File driverFile;
    private File faceFile;

    private final SparseArray<Drawable> placeholders = new SparseArray<>();

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        // If any of the four files is still null, submission is blocked; both dialog callbacks are
        // empty, so the dialog only informs and the user stays on the page.
        if (identity0File == null || identity1File == null || driverFile == null || faceFile == null) {
            DialogUtils.showConfirmDialog(activity, "温馨提示", "请将信息填写完整", "好的", null, new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
            return;
        }
        submitVerification();
    }

    @OnClick({R.id.img_identity_1, R.id.img_identity_0, R.id.img_driver, R.id.img_face})
    public void onImageClick(View v) {
        // The ids map crosswise: img_identity_0 selects slot 1 (identity0File) and img_identity_1
        // selects slot 0 (identity1File). An unknown id returns before pickImage, leaving
        // imageType and currentImageView unchanged.
        switch (v.getId()) {
            case R.id.img_identity_0:
                imageType = 1;
                break;
            case R.id.img_identity_1:
                imageType = 0;
                break;
            case R.id.img_driver:
                imageType = 2;
                break;
            case R.id.img_face:
                imageType = 3;
                break;
            default:
                return;
        }
        pickImage(v);
    }

    private void pickImage(View v) {
        // The tag stays null until onActivityResult stores an ImageItem on this view, so the first
        // tap offers capture and later taps open a preview of the saved item.
        currentImageView = (ImageView) v;
        // 当前 imageView 无图片
        if (v.getTag() == null) {
            placeholders.put(v.getId(), currentImageView.getDrawable());
            List<String> menuList = new ArrayList<>();
            menuList.add("拍照");
            menuList.add("相册");
            showPickerDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Both choices start the grid picker with request code 256 and differ only by
                    // the TAKE extra set for position 0; any other position does nothing.
                    if (position == 0) {
                        // 拍照
                        ImagePicker.getInstance().setSelectLimit(1); // 选取照片数量
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, 256);
                    } else if (position == 1) {
                        // 相册
                        ImagePicker.getInstance().setSelectLimit(1); // 选择照片数量
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        startActivityForResult(intent, 256);
                    }
                }
            }, menuList);
        } else {
            // The preview gets a one-item list built from the tag, and its result comes back under
            // request code 257.
            ArrayList<ImageItem> imageItems = new ArrayList<>();
            imageItems.add((ImageItem) currentImageView.getTag());
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", imageItems);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 257);
        }
    }

    private void saveImagePath(String path) {
        // An imageType outside 0 to 3 is ignored; a repeated pick for the same slot replaces the
        // earlier File.
        File file = path == null ? null : new File(path);
        switch (imageType) {
            case 0:
                identity1File = file;
                break;
            case 1:
                identity0File = file;
                break;
            case 2:
                driverFile = file;
                break;
            case 3:
                faceFile = file;
                break;
        }
    }

    private ListPickerDialog showPickerDialog(ListPickerDialog.ItemClickListener itemClickListener, List<String> data) {
        // 当前依赖的activity销毁弹窗不显示
        ListPickerDialog dialog = new ListPickerDialog(this, R.style.transparentFrameWindowStyle, itemClickListener, data);
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease_identity2);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("开启认证");
    }

    /**
     * 提交认证图片
     */
    private void submitVerification() {
        // The files are passed in the order identity1, identity0, driver, face; only success is
        // handled here, showing a message and closing the screen.
        RealNameVerificationRequest request = new RealNameVerificationRequest(activity, new ResponseCallback<CodeDTO>() {
            @Override
            public void onNext(CodeDTO o) {
                showMessage("上传成功！请等待审核");
                finish();
            }
        }, identity1File, identity0File, driverFile, faceFile);
        retrofitHelper.send(request, new CodeMap());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 is accepted only with request 256 (picker) and 1005 only with request 257
        // (preview). In both cases only the first returned item is used: it is drawn into
        // currentImageView, kept as its tag so the next tap previews it, and saved to the slot
        // chosen by imageType.
        if (resultCode == 1004) {
            if (data != null && requestCode == 256) {
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (result != null && result.size() != 0) {
                    ImagePicker.getInstance().getImageLoader().displayImage(activity, result.get(0).path, currentImageView, 0, 0);
                    currentImageView.setTag(result.get(0));
                    saveImagePath(result.get(0).path);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 257) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null && images.size() != 0) {
                    ImagePicker.getInstance().getImageLoader().displayImage(activity, images.get(0).path, currentImageView, 0, 0);
                    currentImageView.setTag(images.get(0));
                    saveImagePath(images.get(0).path);
                } else if (images != null) {
                    currentImageView.setImageDrawable(placeholders.get(currentImageView.getId()));
                    currentImageView.setTag(null);
                    saveImagePath(null);
                }
            }
        }
    }
}
