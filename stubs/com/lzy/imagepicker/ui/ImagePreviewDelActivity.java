/* Stand-in for ImagePicker (com.lzy.imagepicker), which no registry serves: only the members this app calls. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images handed in under {@link ImagePicker#EXTRA_IMAGE_ITEMS}, starting at
 * {@link ImagePicker#EXTRA_SELECTED_IMAGE_POSITION}; a tap on the image shows the next one and
 * "删除" removes the shown one. Leaving answers {@link ImagePicker#RESULT_CODE_BACK} with the
 * images that remain.
 */
public class ImagePreviewDelActivity extends Activity {

    private final ArrayList<ImageItem> items = new ArrayList<>();
    private int current;
    private ImageView imageView;
    private TextView title;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (extra instanceof List) {
            items.addAll((List<ImageItem>) extra);
        }
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithRemaining();
            }
        });
        title = new TextView(this);
        Button delete = new Button(this);
        delete.setText("删除");
        // Deletes the shown image at once, where the library first asks in a confirmation dialog;
        // removing the last image leaves the screen.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    items.remove(current);
                }
                if (items.isEmpty()) {
                    finishWithRemaining();
                } else {
                    showCurrent();
                }
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(delete);
        root.addView(bar);

        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A tap steps to the next image and wraps to the first, where the library pages through
        // the images with a swipe.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    current = (current + 1) % items.size();
                    showCurrent();
                }
            }
        });
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        showCurrent();
    }

    private void showCurrent() {
        if (items.isEmpty()) {
            title.setText("0/0");
            imageView.setImageDrawable(null);
            return;
        }
        current = Math.max(0, Math.min(current, items.size() - 1));
        title.setText((current + 1) + "/" + items.size());
        ImagePicker.getInstance().getImageLoader().displayImage(this, items.get(current).path, imageView, 0, 0);
    }

    @Override
    public void onBackPressed() {
        finishWithRemaining();
    }

    private void finishWithRemaining() {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_BACK, data);
        finish();
    }
}
