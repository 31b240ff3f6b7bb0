/* Stand-in for the local helper module core.base.adapter (BaseAdapter, BaseListAdapter, FlexibleAdapter, ViewHolder), which nobody serves: only the members this app calls. */
package core.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A ListView adapter over a list of items whose rows a {@link BaseAdapter} renders. */
public class BaseListAdapter<T> extends android.widget.BaseAdapter {
    private final BaseAdapter<T> renderer;
    private final List<T> data = new ArrayList<>();

    public BaseListAdapter(BaseAdapter<T> renderer) {
        this.renderer = renderer;
    }

    /** Shows a copy of the given items. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder = ViewHolder.get(convertView, parent, renderer.getLayoutId());
        renderer.convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
