/*
 * Builds the try-on screen: onCreate decodes the saved photo from the app's files directory, shows
 * how many glasses GlassHolder holds, loads the first with Glide, and lets each tap on the overlay
 * step through the list.
 */
package com.drarotra.passenger.glass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the photo GlassTakePicture saved in the app's files (extra "filename") with the glasses
 * of GlassHolder laid over it; a tap on the glasses shows the next pair.
 */
public class ShowPicActivity extends BaseActivity {

    private ImageView glassView;
    /**
     * Position in the glasses list; starts at 0, the pair loaded first.
     */
    private int glassIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("试戴");
        ImageView photoView = findViewById(R.id.iv_photo);
        glassView = findViewById(R.id.iv_glass);
        String fileName = getIntent().getStringExtra("filename");
        // Without the extra, or when decoding fails and returns null, the photo view keeps its
        // layout default.
        if (fileName != null) {
            Bitmap photo = BitmapFactory.decodeFile(new File(getFilesDir(), fileName).getPath());
            if (photo != null) {
                photoView.setImageBitmap(photo);
            }
        }
        final ArrayList<String> glasses = GlassHolder.getGlassNames();
        ((TextView) findViewById(R.id.tv_glass_count)).setText(glasses.size() + " 款眼镜");
        // An empty list gets no image and no listener, which also keeps the modulo below from
        // dividing by zero.
        if (!glasses.isEmpty()) {
            Glide.with(this).load(glasses.get(0)).into(glassView);
            glassView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With three pairs the index runs 1, 2, 0, 1 and so on.
                    glassIndex = (glassIndex + 1) % glasses.size();
                    Glide.with(ShowPicActivity.this).load(glasses.get(glassIndex)).into(glassView);
                }
            });
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_show_pic);
    }
}
