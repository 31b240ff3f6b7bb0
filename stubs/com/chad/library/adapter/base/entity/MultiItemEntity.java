/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves: only the members this app calls. */
package com.chad.library.adapter.base.entity;

/** An item that names the row type it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}
