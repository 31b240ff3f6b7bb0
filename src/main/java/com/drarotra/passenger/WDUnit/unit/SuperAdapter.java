/*
 * A base RecyclerView adapter that inflates every row from one layoutId and leaves filling it to
 * the subclass's setWidget, called with the holder and position. The holder caches child views by
 * id, and its setters each return the holder so calls can be chained. The subclass reads its data
 * from the protected list, which also sets the item count.
 */
package com.drarotra.passenger.WDUnit.unit;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Arrays;
import java.util.List;

/**
 * A RecyclerView adapter over one item layout: each row is inflated from layoutId and handed to
 * setWidget with its position, where the subclass fills it through the holder's chained setters.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperAdapter.BaseViewHolder> {

    protected Context context;
    /**
     * May be null, which getItemCount turns into zero rows. Subclasses index it with the position
     * passed to setWidget.
     */
    protected List<T> list;
    /**
     * One layout for every row; getItemViewType is not overridden, so all rows share the single
     * view type.
     */
    private final int layoutId;

    public SuperAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    /**
     * Arrays.asList gives a fixed-size view backed by items: the adapter sees later writes to the
     * array, but add or remove on list throws UnsupportedOperationException.
     */
    public SuperAdapter(Context context, T[] items, int layoutId) {
        this(context, Arrays.asList(items), layoutId);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent so the row's layout params are resolved, but passes false
        // because RecyclerView attaches the view itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Called again for every recycled holder, so setWidget must set each view it touches, or
        // values from an earlier row stay visible.
        setWidget(holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected abstract void setWidget(BaseViewHolder holder, int position);

    /**
     * One row: finds its views by id once and keeps them.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keyed by view id and kept for the life of the holder, so a recycled row skips
         * findViewById on later binds.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The cast is unchecked: a caller that asks for the wrong view type gets a
         * ClassCastException where the result is assigned, not here.
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        /**
         * The id must name a TextView or one of its subclasses in the row layout, as setTextColor
         * and setTextStyle also require.
         */
        public BaseViewHolder setText(int id, CharSequence text) {
            TextView view = getView(id);
            view.setText(text);
            return this;
        }

        public BaseViewHolder setTextColor(int id, int color) {
            TextView view = getView(id);
            view.setTextColor(color);
            return this;
        }

        public BaseViewHolder setTextStyle(int id, Typeface typeface) {
            TextView view = getView(id);
            view.setTypeface(typeface);
            return this;
        }

        public BaseViewHolder setBackGroundResource(int id, int resId) {
            getView(id).setBackgroundResource(resId);
            return this;
        }

        public BaseViewHolder setVisible(int id, int visibility) {
            getView(id).setVisibility(visibility);
            return this;
        }

        public BaseViewHolder setSelect(int id, boolean selected) {
            getView(id).setSelected(selected);
            return this;
        }

        public BaseViewHolder setClickListner(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }

        /**
         * Glide takes its context from the image view itself, and the same view is the load
         * target.
         */
        public BaseViewHolder loadUrlImage(int id, String url) {
            ImageView view = getView(id);
            Glide.with(view.getContext()).load(url).into(view);
            return this;
        }
    }
}
