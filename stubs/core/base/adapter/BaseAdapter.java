/* Stand-in for the local helper module core.base.adapter (BaseAdapter, BaseListAdapter, FlexibleAdapter, ViewHolder), which nobody serves: only the members this app calls. */
package core.base.adapter;

/**
 * Renders one kind of list row: names the row layout and fills a row for an item. A
 * {@link BaseListAdapter} or {@link FlexibleAdapter} hands rows to it.
 */
public abstract class BaseAdapter<T> {
    private final int layoutId;

    public BaseAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public abstract void convert(ViewHolder<T> holder, T item);
}
