/*
 * Runs a headless picker: adding the fragment shows a dialog offering camera, album or cancel. An
 * album pick is sent to the system crop action, which returns a 200×200 bitmap inline, and that
 * bitmap is handed to the host activity if it implements BitmapCallback. The fragment removes
 * itself after a crop result, on cancel, and on any result that is not OK. The camera choice
 * starts GlassTakePicture as a separate activity, and nothing comes back from it here.
 */
package com.drarotra.passenger.glass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.drarotra.passenger.R;
import com.drarotra.passenger.fragments.BaseFragment;
import com.drarotra.passenger.ui.ClippedImagePicker;
import com.drarotra.passenger.widgets.ChoicePictureDialog;

import java.io.File;

public class GlassImagePicker extends BaseFragment {

    /**
     * Null when the host activity does not implement BitmapCallback; a cropped bitmap is then
     * dropped without notice.
     */
    private BitmapCallback callback;
    public static final String clippedPickerClassName = ClippedImagePicker.class.getName();

    private File photoFile;

    /**
     * 弹出拍照或从相册选择的对话框
     */
    private void showChoiceDialog() {

        // One listener serves all three buttons and branches on view id; any other id, which here
        // means cancel, removes the fragment.
        View.OnClickListener btnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btnTakePhoto) {

                    Intent intent = new Intent(getActivity(), GlassTakePicture.class);
                    // Started without a request code, so the photo from this screen never comes
                    // back through onActivityResult.
                    getActivity().startActivity(intent);

                } else if (view.getId() == R.id.btnSelFromAlbums) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intent, 32002);
                } else {
                    getFragmentManager().beginTransaction().remove(GlassImagePicker.this)
                            .commit();
                }
            }
        };

        ChoicePictureDialog dlg = new ChoicePictureDialog(getActivity());
        dlg.setLayout(R.layout.hs_wgt_choice_picture);
        dlg.setOnClick(R.id.btnTakePhoto, btnClickListener);
        dlg.setOnClick(R.id.btnSelFromAlbums, btnClickListener);
        dlg.setOnClick(R.id.btnCancel, btnClickListener);
        dlg.showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancel or failure at any step clears the pending photo file and removes the fragment,
        // ending the flow.
        if (resultCode != Activity.RESULT_OK) {
            if (photoFile != null) {
                photoFile.delete();
                photoFile = null;
            }
            getFragmentManager().beginTransaction().remove(this)
                    .commit();
            return;
        }

        Uri mImageCaptureUri = null;
        switch (requestCode) {
            case 32001:
                mImageCaptureUri = Uri.fromFile(photoFile);
                break;
            case 32002:
                mImageCaptureUri = data.getData();
                break;
            case 32003:

                try {
                    // The crop intent asks for return-data, so the cropped bitmap comes back as
                    // the "data" extra.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap != null) {
                        if (callback != null) {
                            callback.onBitmapPicked(bitmap);
                        }

                    } else {
                        showToast("获取图片失败");
                    }

                } catch (Exception e) {
                    showToast("裁剪图片失败");
                }
                // Removes itself after every crop result, whether it succeeded or failed, which
                // ends the flow.
                getFragmentManager().beginTransaction().remove(this)
                        .commit();
                return;
            default:
                return;
        }

        // Example: an album pick returns with 32002, is cropped to 200×200 here, and the crop
        // returns with 32003.
        Intent intent = createCropIntent(mImageCaptureUri, 200, 200);
        startActivityForResult(intent, 32003);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BitmapCallback) {
            callback = (BitmapCallback) activity;
        }
        // The dialog is shown from onAttach, so simply adding the fragment starts the flow.
        showChoiceDialog();
    }

    /**
     * The 1:1 aspect ratio forces a square crop. length becomes outputX and width becomes outputY,
     * and return-data asks for the bitmap inline instead of a file.
     */
    public static Intent createCropIntent(Uri mImageCaptureUri, int length, int width) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mImageCaptureUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", length);
        intent.putExtra("outputY", width);
        intent.putExtra("return-data", true);

        return intent;
    }

    // 裁剪完成后回传图片
    public interface BitmapCallback {
        void onBitmapPicked(Bitmap bitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
