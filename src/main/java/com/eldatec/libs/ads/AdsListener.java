/*
 * Receives interstitial, banner and video ad callbacks and records each one with AdsAnalytics,
 * tagged by action, ad type, the provider's analytics acronym and the ad key. Some events are also
 * passed on to an external listener, if one was given to the constructor. Completed interstitial
 * views update a timestamp and a counter, which the helper methods at the end expose. Two video
 * callbacks call into a VideoAdManager, so setVideoAdManager has to run before either of them
 * fires.
 */
package com.eldatec.libs.ads;

import com.eldatec.libs.ads.banner.Banner;
import com.eldatec.libs.ads.banner.BannerEventListener;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.network.AdCacheEvent;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.ads.videoad.VideoAdManager;
import com.eldatec.libs.core.EventManager;

/**
 * Tracks ad events for analytics and forwards them to the optional external listeners.
 */
class AdsListener implements BannerEventListener, InterstitialListeners.Inner, VideoAdListeners.Inner {

    /**
     * Every callback tracks through this field without a null check, so the constructor needs a
     * non-null instance.
     */
    private AdsAnalytics analytics;
    /**
     * This listener and the two below are optional; when one is null, events of that ad type are
     * tracked but not forwarded.
     */
    private InterstitialListeners interstitialListener;
    private BannerEventListener bannerListener;
    private VideoAdListeners videoAdListener;
    /**
     * Set after construction, and read only by onVideoAdIncompleteView and
     * onVideoAdFinishWithReward.
     */
    private VideoAdManager videoAdManager;
    /**
     * Wall-clock millis of the last completed interstitial view; 0 means no view has been seen
     * yet.
     */
    private long lastInterstitialDisplay;
    /**
     * Completed interstitial views since construction or since the last
     * resetInterstitialDisplayCount call.
     */
    private int interstitialDisplayCount;

    public AdsListener(AdsAnalytics analytics, InterstitialListeners interstitialListener, BannerEventListener bannerListener, VideoAdListeners videoAdListener) {
        this.analytics = analytics;
        this.interstitialListener = interstitialListener;
        this.bannerListener = bannerListener;
        this.videoAdListener = videoAdListener;
        // Zero is the "never displayed" value that getInterstitialElapsedTimeMillis checks for.
        this.lastInterstitialDisplay = 0;
    }

    public AdsAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Call this before any video ad can end, since both end-of-video callbacks use the manager
     * without a null check.
     */
    public void setVideoAdManager(VideoAdManager videoAdManager) {
        this.videoAdManager = videoAdManager;
    }

    ///////////////////////////// Interstitial //////////////////////
    @Override
    public void onInterstitialClick(Interstitial provider, String key) {
        analytics.track(AdsAnalytics.Action.CLICK, AdType.INTERSTITIAL, provider.getAnalyticsAcronym(), key);

        if (interstitialListener != null) {
            interstitialListener.onInterstitialClick(provider, key);
        }
    }

    /**
     * Requests are only tracked and are never forwarded to the external interstitial listener.
     */
    @Override
    public void onInterstitialRequest(Interstitial provider, String key) {
        analytics.track(AdsAnalytics.Action.REQUEST, AdType.INTERSTITIAL, provider.getAnalyticsAcronym(), key);
    }

    @Override
    public void onInterstitialCache(Interstitial provider, String key) {
        analytics.track(AdsAnalytics.Action.CACHE, AdType.INTERSTITIAL, provider.getAnalyticsAcronym(), key);
        // Publishes an AdCacheEvent on the global EventManager whether or not an external listener
        // exists; interstitials are the only ad type that fires this event.
        EventManager.get().fire(new AdCacheEvent(AdType.INTERSTITIAL, key));

        if (interstitialListener != null) {
            interstitialListener.onInterstitialCache(provider, key);
        }
    }

    @Override
    public void onInterstitialView(Interstitial provider, String key) {
        // Only completed views move the timestamp and counter; clicks, closes, failures and
        // no-shows leave them unchanged.
        analytics.track(AdsAnalytics.Action.COMPLETED_VIEW, AdType.INTERSTITIAL, provider.getAnalyticsAcronym(), key);
        lastInterstitialDisplay = System.currentTimeMillis();
        interstitialDisplayCount++;
    }

    @Override
    public void onInterstitialClose(Interstitial provider, String key) {
        analytics.track(AdsAnalytics.Action.CLOSE, AdType.INTERSTITIAL, provider.getAnalyticsAcronym(), key);

        if (interstitialListener != null) {
            interstitialListener.onInterstitialClose(provider, key);
        }
    }

    @Override
    public void onInterstitialFail(Interstitial provider, String key) {
        analytics.track(AdsAnalytics.Action.FAIL, AdType.INTERSTITIAL, provider.getAnalyticsAcronym(), key);
    }

    @Override
    public void onInterstitialNoShow(Interstitial provider, String key) {
        analytics.track(AdsAnalytics.Action.NOT_IMPRESSION, AdType.INTERSTITIAL, provider.getAnalyticsAcronym(), key);
    }

    //////////////////////////////// Banner ///////////////////


    @Override
    public void onBannerFail(Banner bannerView) {
        // Banner callbacks carry no key, so every banner event is tracked with a null key.
        analytics.track(AdsAnalytics.Action.FAIL, AdType.BANNER, bannerView.getAnalyticsAcronym(), null);

        if (bannerListener != null) {
            bannerListener.onBannerFail(bannerView);
        }
    }

    @Override
    public void onBannerCache(Banner bannerView) {
        analytics.track(AdsAnalytics.Action.CACHE, AdType.BANNER, bannerView.getAnalyticsAcronym(), null);

        if (bannerListener != null) {
            bannerListener.onBannerCache(bannerView);
        }
    }

    @Override
    public void onBannerView(Banner bannerView) {
        analytics.track(AdsAnalytics.Action.COMPLETED_VIEW, AdType.BANNER, bannerView.getAnalyticsAcronym(), null);

        if (bannerListener != null) {
            bannerListener.onBannerView(bannerView);
        }
    }

    @Override
    public void onBannerClick(Banner bannerView) {
        analytics.track(AdsAnalytics.Action.CLICK, AdType.BANNER, bannerView.getAnalyticsAcronym(), null);

        if (bannerListener != null) {
            bannerListener.onBannerClick(bannerView);
        }
    }

    @Override
    public void onBannerRequest(Banner bannerView) {
        analytics.track(AdsAnalytics.Action.REQUEST, AdType.BANNER, bannerView.getAnalyticsAcronym(), null);

        if (bannerListener != null) {
            bannerListener.onBannerRequest(bannerView);
        }
    }

    /////////////////////////// Video ad ////////////////////////
    @Override
    public void onVideoAdStart(VideoAd provider, String key) {
        analytics.track(AdsAnalytics.Action.START, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
    }

    @Override
    public void onVideoAdIncompleteView(VideoAd provider, String key) {
        // An incomplete view releases the rewards dialog instead of showing a result, and it is
        // not forwarded.
        analytics.track(AdsAnalytics.Action.NOT_VIEW, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
        videoAdManager.releaseRewardsDialog();
    }

    @Override
    public void onVideoAdFinishWithReward(VideoAd provider, String key) {
        analytics.track(AdsAnalytics.Action.COMPLETED_VIEW, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
        // The reward result dialog is shown before the external listener hears about the reward.
        videoAdManager.showRewardResultsDialog(provider, key);

        if (videoAdListener != null) {
            videoAdListener.onVideoAdFinishWithReward(provider, key);
        }
    }

    @Override
    public void onVideoAdRequest(VideoAd provider, String key) {
        // Apart from incomplete views and rewarded finishes, video callbacks are only tracked and
        // are never forwarded.
        analytics.track(AdsAnalytics.Action.REQUEST, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
    }

    @Override
    public void onVideoAdCache(VideoAd provider, String key) {
        analytics.track(AdsAnalytics.Action.CACHE, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
    }

    @Override
    public void onVideoAdFail(VideoAd provider, String key) {
        analytics.track(AdsAnalytics.Action.FAIL, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
    }

    @Override
    public void onVideoAdNoShow(VideoAd provider, String key) {
        analytics.track(AdsAnalytics.Action.NOT_IMPRESSION, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
    }

    @Override
    public void onVideoAdClick(VideoAd provider, String key) {
        analytics.track(AdsAnalytics.Action.CLICK, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
    }

    @Override
    public void onVideoAdClose(VideoAd provider, String key) {
        analytics.track(AdsAnalytics.Action.CLOSE, AdType.VIDEO, provider.getAnalyticsAcronym(), key);
    }

    // --------------------- Helpers methods

    public long getInterstitialElapsedTimeMillis() {
        // Example: a view recorded at 10,000 ms and a call at 25,000 ms gives 15,000. Before any
        // view this returns 0, the same value as a view that has just happened.
        return lastInterstitialDisplay > 0 ? System.currentTimeMillis() - lastInterstitialDisplay : 0;
    }

    public int getInterstitialDisplayCount() {
        // Callers can compare this value with their own limit and clear it with
        // resetInterstitialDisplayCount.
        return interstitialDisplayCount;
    }

    public void resetInterstitialDisplayCount() {
        // Only the counter is cleared; lastInterstitialDisplay is kept, so the elapsed time
        // carries on from the last view.
        this.interstitialDisplayCount = 0;
    }
}
