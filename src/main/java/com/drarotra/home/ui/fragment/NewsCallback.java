/*
 * Applies the news request result to TravelFragment. Both outcomes first stop the pull-to-refresh
 * indicator; then an error shows a toast, and a success replaces the adapter's rows with the
 * returned list.
 */
package com.drarotra.home.ui.fragment;

import com.drarotra.core.vo.ResultCallback;
import com.drarotra.home.domain.response.NewsResponse;

class NewsCallback implements ResultCallback<NewsResponse> {
    final TravelFragment host;

    NewsCallback(TravelFragment host) {
        this.host = host;
    }

    @Override
    public void onError(NewsResponse data, String message) {
        host.finishRefresh();
        host.showToast(message);
    }

    @Override
    public void onSuccess(NewsResponse response) {
        host.finishRefresh();
        host.newsAdapter.setNewData(response.getList());
    }
}
