package com.drarotra.home.viewmodel;

import androidx.lifecycle.LiveData;

import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.core.vo.Resource;
import com.drarotra.home.domain.response.BannerResponse;
import com.drarotra.home.domain.response.NewsResponse;
import com.drarotra.home.repository.HomeRepository;

/**
 * Loads the Travel tab's banners and news; each call returns new LiveData that the caller
 * observes.
 */
public class TravelViewModel extends BaseViewModel {

    private final HomeRepository repository = new HomeRepository();

    public LiveData<Resource<BannerResponse>> getBanners() {
        return repository.getBanners();
    }

    public LiveData<Resource<NewsResponse>> getNews(int page) {
        return repository.getNews(page);
    }
}
