/*
 * Events an app's banner reports to the library: request, cache, view, click and fail.
 */
package com.eldatec.libs.ads.banner;

public interface BannerEventListener {

    void onBannerFail(Banner bannerView);

    void onBannerCache(Banner bannerView);

    void onBannerView(Banner bannerView);

    void onBannerClick(Banner bannerView);

    void onBannerRequest(Banner bannerView);
}
