/*
 * Handles taps in a row's image grid. A real image opens a preview with request code 101, and the
 * add slot (position -1) offers two photo sources in a list dialog and passes the choice to
 * PickSourceListener. Both paths first tell sharedCallback which evaluation row was tapped.
 */
package com.drarotra.passenger.adpters;

import android.content.Intent;
import android.view.View;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

class EvaluateImageClickListener implements ImagePickerAdapter.OnPicClickListener {
    final EvaluateAdapter adapter;
    final EvaluateAdapter.EvaluateViewHolder holder;

    EvaluateImageClickListener(EvaluateAdapter adapter, EvaluateAdapter.EvaluateViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position != -1) {
            // The row index is read from the holder at tap time, not at bind time.
            EvaluateAdapter.sharedCallback.onPositionSelected(holder.getAdapterPosition());
            Intent intent = new Intent(adapter.activity, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", adapter.modes.get(holder.getAdapterPosition()).getSelImageList());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            adapter.activity.startActivityForResult(intent, 101);
        } else {
            EvaluateAdapter.sharedCallback.onPositionSelected(holder.getAdapterPosition());
            final List<String> operations = new ArrayList<>();
            // Index 0 is the entry that PickSourceListener opens with the TAKE extra, and index 1
            // opens the plain grid.
            operations.add("拍照");
            operations.add("相册");
            adapter.showPickerDialog(new PickSourceListener(this), operations);
        }
    }
}
