/*
 * Binds each CommunityModel to a community_item_lay row. It fills the texts, the like icon and the
 * Glide-loaded avatar, and gives the nested NoScrollGridView and NoScrollListView new adapters
 * over the item's pictures and talk list. Taps on the del, zan_img and talk views are passed, with
 * the item's content_id, to three listeners installed through the setters.
 */
package com.drarotra.passenger.community;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drarotra.passenger.R;
import com.drarotra.passenger.adpters.CommunityImageAdapter;
import com.drarotra.passenger.adpters.CommunityTalkAdapter;
import com.drarotra.passenger.mode.CommunityModel;
import com.drarotra.passenger.ui.NoScrollGridView;
import com.drarotra.passenger.ui.NoScrollListView;
import com.drarotra.passenger.utils.MapNaviUtils;

import core.base.adapter.BaseAdapter;
import core.base.adapter.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommunityAdapter extends BaseAdapter<CommunityModel> {

    private CommunityImageAdapter imageAdapter;
    private CommunityTalkAdapter talkAdapter;

    /**
     * The click handlers in convert call these directly, so each must be set before the user can
     * tap the matching view.
     */
    private CommunityAdapter.DeleteListener deleteListener;
    private CommunityAdapter.ZanListener zanListener;
    private CommunityAdapter.TalkListener talkListener;

    public CommunityAdapter() {
        super(R.layout.community_item_lay);
    }

    @Override
    public void convert(ViewHolder<CommunityModel> holder, final CommunityModel item) {

        // The row's root must be a LinearLayout, user_image a CircleImageView, and grid and
        // talklistview NoScroll views, or the casts below throw ClassCastException.
        final LinearLayout convertView = (LinearLayout) holder.getConvertView();
        CircleImageView iv = (CircleImageView) convertView.findViewById(R.id.user_image);
        ImageView zanImage = convertView.findViewById(R.id.zan_img);
        final TextView delText = convertView.findViewById(R.id.del);
        View talkView = convertView.findViewById(R.id.talkview);
        GridView gridView = (NoScrollGridView) convertView.findViewById(R.id.grid);
        ListView listView = (NoScrollListView) convertView.findViewById(R.id.talklistview);

        talkView.setVisibility(item.isHavetalk() ? View.VISIBLE : View.GONE);

        // The nickname is shown masked whenever MapNaviUtils.needsMasking accepts it, and as given
        // otherwise.
        holder.setText(R.id.nick_name, MapNaviUtils.needsMasking(item.getNick_name()) ? MapNaviUtils.mask(item.getNick_name()) : item.getNick_name());
        holder.setText(R.id.time, item.getAddtime());
        holder.setText(R.id.content, item.getWord());
        holder.setText(R.id.del, item.getIsown());

        holder.setText(R.id.zan_num, item.getCount() + "");

        // Only an iszan of exactly 0 shows zan_no; any other value shows zan_yes.
        holder.setImageResource(R.id.zan_img, item.getIszan() == 0 ? R.drawable.zan_no : R.drawable.zan_yes);

        // Glide loads the avatar at 100×100, center-cropped, and falls back to yatulogo on error.
        RequestBuilder builder = Glide.with(convertView.getContext()).load(item.getAvatar_src());
        builder.override(100, 100);
        builder.error(R.drawable.yatulogo);
        builder.centerCrop();
        builder.into(iv);

        // Each bind builds new adapters from this item's data; both are attached at the end of
        // convert.
        imageAdapter = new CommunityImageAdapter(convertView.getContext(), item.getPic_original());

        talkAdapter = new CommunityTalkAdapter(convertView.getContext(), item.getTalklist());

        // Each handler captures the final item, so a click reports the content_id of the item
        // bound at that time. Binding the row again sets new handlers.
        holder.setOnClickListener(R.id.del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteListener.onDelete(item.getContent_id());
            }
        });

        holder.setOnClickListener(R.id.zan_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                zanListener.onZan(item.getContent_id());
            }
        });

        holder.setOnClickListener(R.id.talk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                talkListener.onTalk(item.getContent_id());
            }
        });

        gridView.setAdapter(imageAdapter);
        listView.setAdapter(talkAdapter);
    }

    public void setDeleteListener(CommunityAdapter.DeleteListener listener) {

        this.deleteListener = listener;
    }

    public void setZanListener(CommunityAdapter.ZanListener listener) {

        this.zanListener = listener;
    }

    public void setTalkListener(CommunityAdapter.TalkListener listener) {

        this.talkListener = listener;
    }

    /**
     * All three listener interfaces receive only the content_id of the tapped item.
     */
    public interface DeleteListener {

        void onDelete(int content_id);
    }

    public interface ZanListener {

        void onZan(int content_id);
    }

    public interface TalkListener {

        void onTalk(int content_id);
    }
}
