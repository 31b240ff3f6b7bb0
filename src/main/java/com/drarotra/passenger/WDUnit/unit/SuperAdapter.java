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

import java.util.List;

/**
 * RecyclerView adapter over a list that the caller keeps: each row inflates one layout and the
 * subclass fills it in setWidget by position. The caller changes the list in place and then calls
 * notifyDataSetChanged.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperAdapter.BaseViewHolder> {

    protected Context context;
    protected List<T> list;
    private int layoutId;

    public SuperAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    protected abstract void setWidget(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        setWidget(holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Row holder that finds the row's views by id once and offers chained setters.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public BaseViewHolder setText(int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public BaseViewHolder setTextColor(int viewId, int color) {
            TextView view = getView(viewId);
            view.setTextColor(color);
            return this;
        }

        public BaseViewHolder setTextStyle(int viewId, Typeface typeface) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            return this;
        }

        public BaseViewHolder setVisible(int viewId, int visibility) {
            getView(viewId).setVisibility(visibility);
            return this;
        }

        public BaseViewHolder setSelect(int viewId, boolean selected) {
            getView(viewId).setSelected(selected);
            return this;
        }

        public BaseViewHolder setBackGroundResource(int viewId, int resId) {
            getView(viewId).setBackgroundResource(resId);
            return this;
        }

        public BaseViewHolder setClickListner(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }

        public BaseViewHolder loadUrlImage(int viewId, String url) {
            ImageView view = getView(viewId);
            Glide.with(view.getContext()).load(url).into(view);
            return this;
        }
    }
}
