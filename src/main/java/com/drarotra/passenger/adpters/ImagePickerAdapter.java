/*
 * Feeds a grid of picked images that ends with an add button while fewer than maxCount images are
 * held. setImages copies the given list and appends an empty ImageItem as the add slot, so
 * getItemCount counts that slot and getSelectedImages strips it off again. Each cell reports taps
 * to the OnPicClickListener, passing its image index or -1 for the add slot.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ImageItem> items;
    private int maxCount;
    private boolean hasAddButton;
    private OnPicClickListener itemClickListener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;

        inflater = LayoutInflater.from(context);
        setImages(data);
    }

    public List<ImageItem> getSelectedImages() {
        if (hasAddButton) {
            // Drops the trailing add slot. Without an add slot the working list itself is
            // returned.
            return new ArrayList<>(items.subList(0, items.size() - 1));
        }
        return items;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.list_item_image_charge, parent, false);
        return new SelectedPicViewHolder(item);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setImages(List<ImageItem> data) {
        // Copying keeps the appended add slot out of the caller's list. With maxCount 3, two
        // images give three items, the last being the add slot, while three images give three
        // items and no slot.
        this.items = new ArrayList<>(data);
        this.hasAddButton = items.size() < maxCount;
        if (hasAddButton) {
            //添加按钮显示
            items.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnPicClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnPicClickListener {
        void onItemClick(View view, int position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView image;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
        }

        /**
         * Holds the last bound index, or -1 when this cell shows the add button; onClick reports
         * it.
         */
        private int position;

        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem item = items.get(position);
            //是否显示添加按钮
            if (hasAddButton && position == getItemCount() - 1) {

                // Only the last cell can be the add slot, and only while hasAddButton is set.
                image.setImageResource(R.drawable.addimg);
                this.position = -1;
            } else {

                // The context given to the constructor must be an Activity, because the image
                // loader is called with it cast.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, image, 0,0);
                this.position = position;
            }

        }

        @Override
        public void onClick(View v) {
            // Taps made before a listener is set are ignored.
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, position);
        }
    }
}
