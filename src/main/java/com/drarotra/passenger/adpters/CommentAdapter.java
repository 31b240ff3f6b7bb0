/*
 * Lists car comments, each row showing the commenter's avatar, name, product text, comment, time
 * and star rating, plus a horizontal strip of that comment's images. Binding loads the avatar
 * through Glide from the activity and builds a new CommentImgAdapter with its own layout manager
 * for the nested list every time a row is bound, so a recycled row never keeps the images of an
 * earlier comment.
 */
package com.drarotra.passenger.adpters;

import android.graphics.drawable.Drawable;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.CarCommentModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    private ArrayList<CarCommentModel> comments;

    private ArrayList<String> images;

    private Activity activity;

    /**
     * The comment list is kept as given, so rows reflect later changes to it once the adapter is
     * notified.
     */
    public CommentAdapter(ArrayList<CarCommentModel> comments, ArrayList<String> images, Activity activity) {
        this.comments = comments;
        this.images = images;
        this.activity = activity;
    }

    /**
     * Views are looked up once per holder and reused on every bind of a recycled row.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView userNameView;
        TextView proMsgView;
        TextView commentView;
        RecyclerView imageList;
        TextView addTimeView;
        RatingBar ratingBar;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.user_image);
            userNameView = (TextView) itemView.findViewById(R.id.user_name);
            proMsgView = (TextView) itemView.findViewById(R.id.pro_msg);
            commentView = (TextView) itemView.findViewById(R.id.comment);
            imageList = (RecyclerView) itemView.findViewById(R.id.rv_comment_img);
            addTimeView = (TextView) itemView.findViewById(R.id.add_time);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rb_stars);
        }
    }

    @Override
    public CommentAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_comment, parent, false);
        CommentAdapter.CommentViewHolder viewHolder = new CommentAdapter.CommentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // The avatar is requested at 60 by 60 pixels, centre-cropped, with yatulogo shown as a
        // placeholder until it loads; into() starts the load into this row's view, and Glide ties
        // it to the activity's lifecycle.
        RequestBuilder<Drawable> request = Glide.with(activity).load(comments.get(position).getHead_img());
        request.override(60, 60);
        request.placeholder(R.drawable.yatulogo);
        request.centerCrop();
        request.into(holder.avatarView);
        // All text fields are overwritten on each bind, so nothing carries over from the comment
        // the row showed before.
        holder.userNameView.setText(comments.get(position).getUser_name());
        holder.proMsgView.setText(comments.get(position).getPro_msg());
        holder.commentView.setText(comments.get(position).getComment());
        holder.addTimeView.setText(comments.get(position).getAdd_time());
        // The star value arrives as text; parseDouble throws NumberFormatException if it is not a
        // number, so every comment needs a numeric star string.
        double star = Double.parseDouble(comments.get(position).getStar());
        // Rounded to the nearest whole star, so 3.5 gives 4 and 3.4 gives 3; this sets the rating,
        // not the count of stars shown.
        holder.ratingBar.setRating(((int) Math.round(star)));

        // A fresh adapter and layout manager replace those of the recycled row, giving each
        // comment its own horizontal strip built from its own image list.
        CommentImgAdapter commentImgAdapter = new CommentImgAdapter(comments.get(position).getComment_img(), activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.imageList.setLayoutManager(linearLayoutManager);
        holder.imageList.setAdapter(commentImgAdapter);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
