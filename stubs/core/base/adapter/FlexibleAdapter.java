/* Stand-in for the local helper module core.base.adapter (BaseAdapter, BaseListAdapter, FlexibleAdapter, ViewHolder), which nobody serves: only the members this app calls. */
package core.base.adapter;

import java.util.List;

/** The list adapter with the display/remove names used by the community page. */
public class FlexibleAdapter<T> extends BaseListAdapter<T> {

    public FlexibleAdapter(BaseAdapter<T> renderer) {
        super(renderer);
    }

    public void display(List<T> items) {
        setData(items);
    }

    public void remove(int position) {
        removeItem(position);
    }
}
