/*
 * Shows content entries as rows with their text and a check box, the box state read from a map of
 * checked flags keyed by entry id. The map starts with false for every entry, binding reads it,
 * and a row tap reaches a listener with the row view and its adapter position.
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
import com.drarotra.passenger.mode.ContentMode;

import java.util.HashMap;
import java.util.List;

public class ChooseContentAdapter extends RecyclerView.Adapter<ChooseContentAdapter.ViewHolder> {
    Activity activity;
    List<ContentMode> contents;
    /**
     * Static, so this one map is shared by all instances and replaced each time an adapter is
     * constructed; entries with equal ids share a flag.
     */
    public static HashMap<Integer, Boolean> checkedStates;
    private OrderItemClickListener onItemClickListener;

    public ChooseContentAdapter(List<ContentMode> contents, Activity activity) {
        this.contents = contents;
        this.activity = activity;
        initCheckedStates();
    }

    /**
     * Runs from the constructor so every id has an entry before binding; an id added to the list
     * later has none, and its unboxed null would throw on bind. Calling it again resets all flags
     * to false.
     */
    public void initCheckedStates(){
        checkedStates=new HashMap<>();
        for (int i = 0; i <contents.size() ; i++) {
            checkedStates.put(contents.get(i).getId(),false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the item_evaluate layout, which must provide the tv_name and checkbox ids the
        // holder looks up.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_evaluate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.nameText.setText(contents.get(position).getContent());
        // The flag is only read here; setting it true is left to code outside this class, followed
        // by a rebind.
        holder.checkBox.setChecked(checkedStates.get(contents.get(position).getId()));
        holder.itemView.setSelected(checkedStates.get(contents.get(position).getId()));

        // Only rows bound after the listener is set get a click handler.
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
        return contents.size();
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
