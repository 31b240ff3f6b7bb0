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
 * A RecyclerView adapter over a list (or array) of items that all use one row layout; subclasses
 * fill each row in setWidget through the row's BaseViewHolder, whose setters chain.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperAdapter.BaseViewHolder> {

    protected final Context context;
    private final List<T> data;
    private final int layoutId;

    public SuperAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public SuperAdapter(Context context, T[] data, int layoutId) {
        this(context, Arrays.asList(data), layoutId);
    }

    /** Fills the row at position. */
    protected abstract void setWidget(BaseViewHolder holder, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        setWidget(holder, position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** One row: finds its views by id once and sets them. */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public BaseViewHolder setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            return this;
        }

        public BaseViewHolder setTextColor(int id, int color) {
            ((TextView) getView(id)).setTextColor(color);
            return this;
        }

        public BaseViewHolder setTextStyle(int id, Typeface typeface) {
            ((TextView) getView(id)).setTypeface(typeface);
            return this;
        }

        /** visibility is View.VISIBLE, INVISIBLE or GONE. */
        public BaseViewHolder setVisible(int id, int visibility) {
            getView(id).setVisibility(visibility);
            return this;
        }

        public BaseViewHolder setBackGroundResource(int id, int resId) {
            getView(id).setBackgroundResource(resId);
            return this;
        }

        public BaseViewHolder loadUrlImage(int id, String url) {
            ImageView image = getView(id);
            Glide.with(image.getContext()).load(url).into(image);
            return this;
        }

        public BaseViewHolder setClickListner(int id, View.OnClickListener listener) {
            getView(id).setOnClickListener(listener);
            return this;
        }
    }
}
