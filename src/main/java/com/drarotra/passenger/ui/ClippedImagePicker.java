/*
 * Lets the user pick one image through the ImagePicker library's grid screen, then crops and
 * stores it. addTo attaches the fragment with no view, and its onCreate launches the picker.
 * onActivityResult takes the first returned item and passes its path to crop, which cuts the
 * centred square, scales it to CROP_SIZE, writes a JPEG to the cache dir and calls the listener.
 * The fragment removes itself after any result for its request, so each instance serves one pick.
 */
package com.drarotra.passenger.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Screenless fragment that lets the user pick one image, crops it to a centred square, saves it
 * as a JPEG in the cache folder and hands both to the listener; it removes itself afterwards.
 */
public class ClippedImagePicker extends Fragment {
    /**
     * Request code that tells this fragment's picker result apart in onActivityResult.
     */
    private static final int REQUEST_PICK = 2001;
    /**
     * Edge in pixels of the square bitmap handed to the listener.
     */
    private static final int CROP_SIZE = 300;

    public interface OnImageCroppedListener {
        void onImageCropped(Bitmap croppedImage, File croppedImageFile);
    }

    private OnImageCroppedListener listener;

    public void setOnImageCroppedListener(OnImageCroppedListener listener) {
        this.listener = listener;
    }

    public void addTo(FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().add(this, "ClippedImagePicker").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the limit on the shared ImagePicker singleton, so it stays at 1 for later users of
        // the picker too.
        ImagePicker.getInstance().setSelectLimit(1);
        startActivityForResult(new Intent(getActivity(), ImageGridActivity.class), REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null && !items.isEmpty()) {
                crop(items.get(0).path);
            }
        }
        // Runs on cancel or an empty result as well, so the fragment leaves the manager whether or
        // not crop ran.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    private void crop(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        Activity activity = getActivity();
        if (source == null || activity == null) {
            return;
        }
        // Example: an 800x600 image gives side 600 and offsets (100, 0), taking the middle
        // 600x600, which is then scaled down to 300x300.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        Bitmap cropped = Bitmap.createScaledBitmap(square, CROP_SIZE, CROP_SIZE, true);
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write failure the listener is not called.
            return;
        }
        if (listener != null) {
            listener.onImageCropped(cropped, file);
        }
    }
}
