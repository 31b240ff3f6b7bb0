/*
 * Displays money amount options as selectable cards and reports taps to an IndexCallback. Every
 * row is a MoneyViewHolder. It binds the amount and, when it differs, the credited amount, and it
 * highlights the card whose adapter position equals selectedPosition. setItems copies the entries
 * into a list the adapter owns, so later changes to the caller's list do not show.
 */
package com.drarotra.passenger.adpters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.ItemModel;

import java.util.ArrayList;

public class ChongzhingAdapter extends RecyclerView.Adapter<ChongzhingAdapter.BaseViewHolder> {

    private ArrayList<ItemModel> items = new ArrayList<>();
    IndexCallback selectionListener;

    /**
     * Starts at 0, so the first option is preselected; -1 means nothing is selected.
     */
    private int selectedPosition = 0;

    public void setSelectionListener(IndexCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void bind(ItemModel item) {

        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chongzhi_item, parent, false);

        // Every row gets a MoneyViewHolder, whatever the view type.
        return new MoneyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    public void setItems(ArrayList<ItemModel> items) {
        // Copies into the adapter's own list; null or empty input leaves it empty.
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(final int position) {
        // One constant type for every position, so all rows share a single holder pool.
        int type = -1;

        return type;
    }

    private class MoneyViewHolder extends BaseViewHolder {
        private TextView moneyText;
        private TextView bonusText;
        private LinearLayout container;

        public MoneyViewHolder(View v) {
            super(v);
            moneyText = v.findViewById(R.id.txt);
            bonusText = v.findViewById(R.id.txt1);
            container = v.findViewById(R.id.lay);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = MoneyViewHolder.this.getAdapterPosition();
                    // Tapping the selected card deselects it (-1), and tapping another card
                    // selects that one. The callback gets the tapped position either way, so it
                    // cannot tell a deselect from a select. selectionListener must be set before
                    // any tap.
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else
                        selectedPosition = MoneyViewHolder.this.getAdapterPosition();

                    notifyDataSetChanged();
                    selectionListener.onIndexChanged(position);
                }
            });
        }

        @Override
        void bind(ItemModel item) {
            if (item != null) {
                moneyText.setText(item.getMoney1() + "元");
                // The credited line is hidden when money2 is empty or equals money1: 100 and 100
                // hides it, while 100 and 110 shows "到账:110元".
                if (TextUtils.isEmpty(item.getMoney2()) || item.getMoney1().equals(item.getMoney2())) {
                    bonusText.setVisibility(View.GONE);
                } else {
                    bonusText.setText("到账:" + item.getMoney2() + "元");
                    bonusText.setVisibility(View.VISIBLE);
                }

                // Uses the holder's current adapter position, which matches because
                // notifyDataSetChanged rebinds every row after a tap.
                if (this.getAdapterPosition() == selectedPosition) {
                    moneyText.setSelected(true);
                    bonusText.setSelected(true);
                    container.setSelected(true);
                    moneyText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._2CCA6E));
                } else {
                    container.setSelected(false);
                    moneyText.setSelected(false);
                    bonusText.setSelected(false);
                    moneyText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
                }
                // The credited amount keeps the _2CCA6E color whether or not the card is selected.
                bonusText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color._2CCA6E));
            }
        }
    }

}
