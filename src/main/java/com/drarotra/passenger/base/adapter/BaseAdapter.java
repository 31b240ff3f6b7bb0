/*
 * A generic RecyclerView adapter that puts list items into view holders and leaves filling the
 * views to subclasses. onCreateViewHolder inflates layoutRes with inflater into a plain
 * BaseViewHolder. onBindViewHolder copies the item at the bound position into the holder's public
 * item field and then calls the onBindItem hook. inflater and layoutRes must be set before the
 * RecyclerView asks for its first holder.
 */
package com.drarotra.passenger.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.List;

public class BaseAdapter<DATA, HOLDER extends BaseAdapter.BaseViewHolder<DATA>> extends RecyclerView.Adapter<HOLDER> {

    protected LayoutInflater inflater;
    protected List<DATA> items;
    /**
     * Row count used only while items is null, letting the list show a fixed number of rows before
     * any data exists.
     */
    protected int fallbackCount;
    protected int layoutRes;

    static {
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
    }


    @Override
    public void onBindViewHolder(@NonNull HOLDER holder, int position) {
        // With no data the holder's item is not reset, so a reused holder still carries whatever
        // item it was last given when onBindItem runs.
        if (getData() != null) {
            holder.item = getData().get(position);
        }
        onBindItem(holder, position);
    }

    /**
     * Empty by default; subclasses override it to fill the row views, reading holder.item, which
     * has already been set for this position when the data list exists.
     */
    protected void onBindItem(BaseViewHolder<DATA> holder, int position) {
    }


    @NonNull
    @Override
    public HOLDER onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the layout's root gets layout params for that parent.
        View view = inflater.inflate(layoutRes, parent, false);
        return (HOLDER) new BaseViewHolder<DATA>(view);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        // For example, items null and fallbackCount 5 give five rows, each bound without an item.
        return fallbackCount;
    }

    public List<DATA> getData() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to RecyclerView's default, so every position reports the same view type and
        // shares one layout.
        return super.getItemViewType(position);
    }


    public static class BaseViewHolder<DATA> extends RecyclerView.ViewHolder {
        public DATA item;


        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            new HashMap<>();
            new SparseArray<>();
        }

    }
}
