/*
 * Draws a logistics trace as a vertical timeline, one row per LogisticsData with its time and
 * message beside a dot. Each holder records the layout's original text colours and dot when
 * created. Each bind restores them before applying the type styling, so reused rows don't carry
 * over an earlier row's colours. The last row hides its timeline and divider so the line stops at
 * the final entry.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.LogisticsData;

import java.util.List;

public class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.TraceViewHolder> {

    private List<LogisticsData> traceList;
    private Context context;
    private LayoutInflater mInflater;

    public TraceAdapter(Context context, List<LogisticsData> traceList) {
        this.context = context;
        this.traceList = traceList;
        // The inflater comes from the given context's system service, so rows inflate with that
        // context.
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_trace, parent, false);
        TraceViewHolder traceViewHolder = new TraceViewHolder(view);
        return traceViewHolder;
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        LogisticsData data = traceList.get(position);
        // type picks the styling, e.g. type 2 matches neither branch below and keeps the restored
        // layout colours and dot.
        int type = data.getType();

        // Type 0 colours both time and message; type 1 colours only the message, and other types
        // keep the layout's defaults.
        holder.acceptTimeText.setTextColor(holder.defaultTimeColors);
        holder.stationText.setTextColor(holder.defaultStationColors);
        holder.dotImage.setImageDrawable(holder.defaultDot);
        if (type == 0) {
            holder.acceptTimeText.setTextColor(context.getResources().getColor(R.color.color_c03));
            holder.stationText.setTextColor(context.getResources().getColor(R.color.color_c03));
            holder.dotImage.setImageResource(R.drawable.dot_black);
        } else if (type == 1) {
            holder.stationText.setTextColor(context.getResources().getColor(R.color.color_6));
            holder.dotImage.setImageResource(R.drawable.dot_black);
        }

        holder.acceptTimeText.setText(data.getAdd_time());
        holder.stationText.setText(data.getMessage());

        // Lines are hidden on the last row and shown on every other row.
        if (position == traceList.size() - 1) {//最后一个
            holder.timeLineView.setVisibility(View.INVISIBLE);
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineView.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }


    public class TraceViewHolder extends RecyclerView.ViewHolder {
        private TextView acceptTimeText;
        private TextView stationText;
        private View dividerView;
        private ImageView dotImage;
        private View timeLineView;
        private ColorStateList defaultTimeColors;
        private ColorStateList defaultStationColors;
        private Drawable defaultDot;

        public TraceViewHolder(View itemView) {
            super(itemView);

            acceptTimeText = (TextView) itemView.findViewById(R.id.accept_time_tv);
            stationText = (TextView) itemView.findViewById(R.id.accept_station_tv);
            dotImage = (ImageView) itemView.findViewById(R.id.dot_iv);
            dividerView = (View) itemView.findViewById(R.id.divider_line_view);
            timeLineView = (View) itemView.findViewById(R.id.time_line_view);
            // Read before any bind changes them, so these hold the layout's defaults for the
            // holder's whole life.
            defaultTimeColors = acceptTimeText.getTextColors();
            defaultStationColors = stationText.getTextColors();
            // If the layout sets no image this is null, and restoring it clears the dot.
            defaultDot = dotImage.getDrawable();
        }
    }
}
