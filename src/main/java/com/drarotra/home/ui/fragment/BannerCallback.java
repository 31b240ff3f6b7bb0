/*
 * Handles the banner request result for TravelFragment. An error becomes a toast. A non-empty
 * slide list is copied into the host's bannerImages, wrapped in a new image adapter on the host's
 * banner view, and the banner is started. It writes straight into the host's package-private
 * fields, so it must run only after the host's binding exists.
 */
package com.drarotra.home.ui.fragment;

import com.bumptech.glide.Glide;
import com.drarotra.core.vo.ResultCallback;
import com.drarotra.home.domain.response.BannerResponse;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

class BannerCallback implements ResultCallback<BannerResponse> {
    final TravelFragment host;

    BannerCallback(TravelFragment host) {
        this.host = host;
    }

    @Override
    public void onError(BannerResponse data, String message) {
        host.showToast(message);
    }

    @Override
    public void onSuccess(BannerResponse response) {
        // A null or empty list leaves the banner showing whatever it had before, and bannerImages
        // keeps its previous value.
        if(response.getList()!=null&&response.getList().size()>0){
            host.bannerImages = new ArrayList<>();
            for (BannerResponse.ListBean item:response.getList()){
                host.bannerImages.add(item.getSlide_src());
            }
            host.binding.bannerView.setAdapter(new BannerImageAdapter<String>(host.bannerImages) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
          Glide.with(host.context)
            .load(data)
                            .into(((BannerImageHolder)holder).imageView);


                }
            });

            host.binding.bannerView.start();
        }
    }
}
