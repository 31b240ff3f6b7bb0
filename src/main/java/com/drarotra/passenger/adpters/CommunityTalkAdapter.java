/*
 * Renders a comment thread as one text line per entry: the nickname in teal, then the content, or
 * for replies the word for reply, the target nickname and the content. A tap posts a ReplyEvent on
 * the default EventBus with content id, comment id and nickname. A long press posts a StringPair
 * of content id and comment id. The layout's original text colours are stored in the view's tag
 * when a row is first inflated and restored for reply rows.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.CommunityTalkMode;
import com.drarotra.passenger.model.ReplyEvent;
import com.drarotra.passenger.model.StringPair;
import com.drarotra.passenger.utils.MapNaviUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityTalkAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, so the adapter shares the caller's
     * list.
     */
    private List<CommunityTalkMode> talks = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public CommunityTalkAdapter(Context context, List<CommunityTalkMode> talks) {
        this.talks = talks;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return talks.size();
    }

    @Override
    public Object getItem(int position) {
        return talks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Text is built for every row shown, including reused views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_commuity_talk, null);
            // Captured before any bind changes the colour, so the tag keeps the layout's defaults
            // for the row's whole life.
            convertView.setTag(((TextView) convertView.findViewById(R.id.onetalk)).getTextColors());
        }
            String str = "";
            // Empty content skips formatting and leaves str empty, so the line shows only the
            // nickname part.
            if (!talks.get(position).getContent().equals("")) {
                str = MapNaviUtils.formatContent(talks.get(position).getContent());
            }
            TextView talk = (TextView) convertView.findViewById(R.id.onetalk);
            // Level 0 marks a top-level comment; any other level is treated as a reply and names
            // the person replied to.
            if (talks.get(position).getLevel() == 0) {
                talk.setText(Html.fromHtml("<font color=\"#009688\">" + talks.get(position).getNick_name() + "：</font>" + str));
            } else {
                talk.setText(Html.fromHtml("<font color=\"#009688\">" + talks.get(position).getNick_name() + "：</font>回复" + talks.get(position).getTo_nick_name() + str));
            }
            // In reply rows, colours the "回复" right after the nickname green, e.g. the text
            // "A：回复B" colours "回复".
            if (talks.get(position).getLevel() != 0) {
                // Rendering the prefix alone gives its displayed length, e.g. 2 for nickname "A",
                // which is where the reply word starts in the full text.
                int index = Html.fromHtml("<font color=\"#009688\">" + talks.get(position).getNick_name() + "：</font>").length();
                SpannableStringBuilder style = new SpannableStringBuilder(talk.getText()); //创建对象
                style.setSpan(new ForegroundColorSpan(Color.GREEN), index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                talk.setText(style);
                // Reply rows get back the layout's saved colours, while top-level rows use
                // text_h_black; the teal font and green span keep their own colours over either.
                talk.setTextColor((ColorStateList) convertView.getTag());
            } else {
                talk.setTextColor(ContextCompat.getColor(context, R.color.text_h_black));
            }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read at tap time from the position this row was last bound with.
                String id = talks.get(position).getContent_id();
                String name = talks.get(position).getNick_name();
                String comment_id = talks.get(position).getComment_id();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReplyEvent(id, comment_id, name));
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String id = talks.get(position).getContent_id();
                String comment_id = talks.get(position).getComment_id();
                org.greenrobot.eventbus.EventBus.getDefault().post(new StringPair(id, comment_id));
                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                return true;
            }
        });
        return convertView;
    }
}
