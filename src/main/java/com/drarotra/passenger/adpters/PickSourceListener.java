/*
 * Acts on the photo source picked in the dialog. Index 0 and index 1 both cap the selection and
 * open ImageGridActivity with request code 100, and index 0 also sets the TAKE extra; any other
 * index does nothing.
 */
package com.drarotra.passenger.adpters;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarotra.passenger.ui.ListPickerDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

class PickSourceListener implements ListPickerDialog.ItemClickListener {
    final EvaluateImageClickListener imageClickListener;

    PickSourceListener(EvaluateImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 0) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            // The cap is three minus the images the row already holds, so a row holding one image
            // gets a cap of 2. The three matches the maxCount the row's grid is built with.
            imagePicker.setSelectLimit(3 - imageClickListener.adapter.modes.get(imageClickListener.holder.getAdapterPosition()).getSelImageList().size());


            Intent intent = new Intent(imageClickListener.adapter.activity, ImageGridActivity.class);
            // This extra is the only difference between the two branches.
            intent.putExtra("TAKE", true);
            imageClickListener.adapter.activity.startActivityForResult(intent, 100);
        } else if (i == 1) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            imagePicker.setSelectLimit(3 - imageClickListener.adapter.modes.get(imageClickListener.holder.getAdapterPosition()).getSelImageList().size());

            Intent intent = new Intent(imageClickListener.adapter.activity, ImageGridActivity.class);
            imageClickListener.adapter.activity.startActivityForResult(intent, 100);
        }
    }
}
