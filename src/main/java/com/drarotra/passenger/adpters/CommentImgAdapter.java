package com.drarotra.passenger.adpters;

import android.content.Context;

import com.drarotra.passenger.R;

import java.util.List;

/**
 * The pictures of one product review, small squares in a row.
 */
public class CommentImgAdapter extends CarDetailAdapter {

    public CommentImgAdapter(List<String> picUrls, Context context) {
        super(picUrls, context, R.layout.item_comment_img);
    }
}
