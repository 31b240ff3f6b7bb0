/*
 * Full-screen pager for the image paths in the list extra. It opens at the position extra and
 * shows a 1-based page counter next to the total. The current page number follows the pager as it
 * scrolls. The static instance field holds the most recently created instance.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.PhotoViewAdapter;

import java.util.List;

public class ListImageActivity extends BaseActivity {
    private List<String> imagePaths;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int position;
    @BindView(R.id.nowpage)
    TextView nowpage;
    @BindView(R.id.totalpage)
    TextView totalpage;
    public static ListImageActivity instance = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        imagePaths = getIntent().getStringArrayListExtra("list");
        position = getIntent().getIntExtra("position", 0);
        // The counter is 1-based: position 0 shows 1, and a five-image list shows /5 as the total.
        nowpage.setText(String.valueOf(position + 1));
        totalpage.setText(String.valueOf("/" + String.valueOf(imagePaths.size())));
        PhotoViewAdapter adapter = new PhotoViewAdapter(this, imagePaths);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(position);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated on scroll rather than on selection, so while dragging it shows the index
                // of the leftmost visible page plus one.
                nowpage.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_list_image);
    }
}
