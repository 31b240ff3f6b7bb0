/*
 * Pages through image paths in a ViewPager, building one zoomable PhotoView per page when the
 * pager asks for it and removing it when the pager drops it. A tap on any page finishes
 * ListImageActivity through its static instance, closing the viewer.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.drarotra.passenger.actvitys.ListImageActivity;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {
    private Context context;
    private List<String> imagePaths;

    public PhotoViewAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public View instantiateItem(ViewGroup parent, int position) {
        //要显示的图片
        PhotoView photoView = new PhotoView(context);
        com.bumptech.glide.Glide.with(context).load(imagePaths.get(position)).into(photoView);
        // The page has to be added to the container here; the pager does not add the returned
        // object itself.
        parent.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListImageActivity.instance.finish();
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object arg2) {
        // Removes the same view that instantiateItem returned as this page's object.
        parent.removeView((View) arg2);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the page's key, so a page matches only when
        // both are the same object.
        return arg0 == arg1;
    }
}
