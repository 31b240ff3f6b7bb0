/* Stand-in for jwenfeng PullToRefresh (com.jwenfeng.library.pulltorefresh), which no registry serves: only the members this app calls. */
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {

    /** Pulled down (or autoRefresh()): reload from the start. */
    void refresh();

    /** Pulled up at the end of the content: load the next page. */
    void loadMore();
}
