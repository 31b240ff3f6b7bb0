/*
 * Shows colours as rows with a name and a check box, taking each box's state from a map of checked
 * flags keyed by colour id. The constructor sets every colour's flag to false, binding reads the
 * flags, and a row tap is passed to a listener with the row view and its adapter position.
 */
package com.drarotra.passenger.adpters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.ColorMode;

import java.util.HashMap;
import java.util.List;

public class ChooseColorAdapter extends RecyclerView.Adapter<ChooseColorAdapter.ViewHolder> {
    Activity activity;
    List<ColorMode> colors;
    /**
     * Static and public, so every instance shares this map and a newly built adapter replaces it.
     * Two colours with the same id share one entry.
     */
    public static HashMap<Integer, Boolean> checkedStates;
    private OrderItemClickListener onItemClickListener;

    public ChooseColorAdapter(List<ColorMode> colors, Activity activity) {
        this.colors = colors;
        this.activity = activity;
        initCheckedStates();
    }

    /**
     * Every colour in the list needs an entry before binding, since a missing id gives null and
     * unboxing it throws. A second call clears all flags back to false.
     */
    public void initCheckedStates(){
        checkedStates=new HashMap<>();
        for (int i = 0; i <colors.size() ; i++) {
            checkedStates.put(colors.get(i).getId(),false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.nameText.setText(colors.get(position).getColor_name());
        // Nothing in this class sets a flag to true, so any change comes from outside and needs
        // the row rebound to appear.
        holder.checkBox.setChecked(checkedStates.get(colors.get(position).getId()));
        holder.itemView.setSelected(checkedStates.get(colors.get(position).getId()));

        // Rows bound before a listener is set keep no click handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OrderItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        }
    }
}
