/*
 * Binds a list of AddressMode records to rows that show name, phone, region plus address and a
 * default checkbox, and forwards edit, delete and row clicks to optional listeners. The edit and
 * row listeners are attached when a holder is created, so they must be set before the list first
 * lays out. The delete listener is attached on every bind.
 */
package com.drarotra.passenger.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.mode.AddressMode;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    List<AddressMode> addresses;

    /**
     * The context is not kept. The list is stored by reference, so a caller that changes it must
     * notify the adapter.
     */
    public AddressAdapter(List<AddressMode> addressModeList, Context context) {
        this.addresses = addressModeList;
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView editButton;
        TextView deleteButton;
        CheckBox defaultCheckBox;
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        ConstraintLayout itemLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            editButton = itemView.findViewById(R.id.tv_edit);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            defaultCheckBox = itemView.findViewById(R.id.btn_def);
            nameText = itemView.findViewById(R.id.tv_name);
            phoneText = itemView.findViewById(R.id.tv_phone);
            addressText = itemView.findViewById(R.id.tv_address);
            itemLayout = itemView.findViewById(R.id.cl_item);
        }
    }

    private ItemClickListener deleteListener, itemClickListener;
    private OrderItemClickListener editListener;

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_address, parent, false);
        AddressViewHolder viewHolder = new AddressViewHolder(itemView);
        // getAdapterPosition is read at click time, so the position stays current after inserts or
        // removals. It is NO_POSITION (-1) while the row is being removed.
        if (editListener != null) {
            viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editListener.onItemClick(viewHolder.editButton, viewHolder.getAdapterPosition());
                }
            });
        }
        if (itemClickListener != null) {
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(viewHolder.itemLayout, viewHolder.getAdapterPosition());
                }
            });
        }
        return viewHolder;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEditListener(OrderItemClickListener editListener) {
        this.editListener = editListener;
    }

    public void setDeleteListener(ItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position) {
        if (deleteListener != null) {
            // Captures the bound position, which goes stale if items move without a rebind, unlike
            // the create-time listeners.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onItemClick(holder.deleteButton, position);
                }
            });
        }
        // Only the string "1" marks the default address; getIs_default must not return null here.
        if (addresses.get(position).getIs_default().equals("1")) {
            holder.defaultCheckBox.setChecked(true);
        } else {
            holder.defaultCheckBox.setChecked(false);
        }
        holder.nameText.setText(addresses.get(position).getAddressee());
        holder.phoneText.setText(addresses.get(position).getPhone());
        // Region and address are joined with no separator.
        holder.addressText.setText(addresses.get(position).getRegion() + addresses.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
