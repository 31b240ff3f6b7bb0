/*
 * Shows brands as rows with a name and a check box, drawing each box from a map of checked flags
 * keyed by brand id. The constructor fills that map with false for every brand, binding reads it,
 * and a row tap goes to a listener with the row view and its adapter position.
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
import com.drarotra.passenger.mode.BrandMode;

import java.util.HashMap;
import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ViewHolder> {
    Activity  activity;
    List<BrandMode> brands;
    /**
     * Static, so all instances share one map, and each new adapter replaces it. Keyed by id, so
     * two brands with the same id share one flag.
     */
    public static HashMap<Integer, Boolean> checkedStates;
    private OrderItemClickListener onItemClickListener;

    public ChooseAdapter(List<BrandMode> brands,Activity activity) {
        this.brands=brands;
        this.activity=activity;

        initCheckedStates();
    }
    /**
     * Must run before any bind, because onBindViewHolder unboxes the map value and an id with no
     * entry would throw. Calling it again resets every flag to false.
     */
    public void initCheckedStates(){
        checkedStates=new HashMap<>();
        for (int i = 0; i <brands.size() ; i++) {
            checkedStates.put(brands.get(i).getId(),false);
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

        holder.nameText.setText(brands.get(position).getBrand_name());
        // This class never writes true into the map, so a change made from outside through the
        // static field only shows once the row is bound again.
        holder.checkBox.setChecked(checkedStates.get(brands.get(position).getId()));
        holder.itemView.setSelected(checkedStates.get(brands.get(position).getId()));
        // The click listener is only attached while binding, so it must be set before rows bind to
        // reach them.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows moved rows; it is
                    // RecyclerView.NO_POSITION (-1) while updates are pending.
                    onItemClickListener.onItemClick(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OrderItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkbox);
        }
    }

}
