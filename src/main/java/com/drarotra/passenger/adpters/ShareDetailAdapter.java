/*
 * Binds ShareDetailMode entries to rows showing a mobile number in the name field, plus time,
 * message, user type and an avatar. Rows are recycled through a view holder stored as the row tag,
 * and each bind rewrites all five views from the entry at that position.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.ShareDetailMode;

import java.util.ArrayList;

public class ShareDetailAdapter extends BaseAdapter {

    private ArrayList<ShareDetailMode> shareDetails;
    private Activity activity;

    public ShareDetailAdapter(ArrayList<ShareDetailMode> shareDetails, Activity activity) {
        this.shareDetails = shareDetails;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return shareDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return shareDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ShareDetailViewHolder viewHolder;

        // Only a new row looks up its child views; recycled rows reuse the cached ones from the
        // tag.
        if (view==null){
            view = View.inflate(activity, R.layout.item_sharedetail,null);
            viewHolder = new ShareDetailViewHolder();
            viewHolder.name = view.findViewById(R.id.name);
            viewHolder.userType = view.findViewById(R.id.usertype);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.message = view.findViewById(R.id.message);
            viewHolder.userImage = view.findViewById(R.id.user_image);
            view.setTag(viewHolder);

        }else {
            viewHolder = (ShareDetailViewHolder) view.getTag();
        }

        // The name view is filled from the mobile value.
        viewHolder.name.setText(shareDetails.get(position).getMobile());
        viewHolder.time.setText(shareDetails.get(position).getTime());
        viewHolder.message.setText(shareDetails.get(position).getMessage());
        viewHolder.userType.setText(shareDetails.get(position).getType());
        // Only an error drawable is set, so the logo appears only if the avatar fails to load; the
        // image is center-cropped.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> sBuilder
                = com.bumptech.glide.Glide.with(activity).load(shareDetails.get(position).getImgurl());
        sBuilder.centerCrop();
        sBuilder.error(R.drawable.yatulogo);
        sBuilder.into(viewHolder.userImage);

        return view;
    }

    static class ShareDetailViewHolder {

        TextView name;
        TextView time;
        TextView message;
        TextView userType;
        ImageView userImage;
    }
}
