/*
 * Builds one AdsListener from the app's analytics and listeners, attaches it to every network's
 * interstitial and video provider, and keeps those providers in two lists in the order the
 * networks were passed. That order is the priority: each show method walks its list, shows through
 * the first provider that reports an ad, and stops. Lifecycle calls go to every interstitial
 * provider and then every video provider. The VideoAdManager gets the activity before them and is
 * released after them. Cross-promo lists are rebuilt from the networks on each call, and building
 * the video one sets crossPromoInUse, which cacheVideoAd and showVideoAd clear again.
 */
package com.eldatec.libs.ads;

import android.app.Activity;

import com.eldatec.libs.ads.banner.BannerEventListener;
import com.eldatec.libs.ads.interstitial.CrossPromoInterstitial;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.interstitial.InterstitialProvider;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.ads.videoad.CrossPromoVideoAd;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.ads.videoad.VideoAdManager;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.gdpr.GDPRHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's entry point. It joins the ad networks, in the order given, to one AdsListener and
 * forwards the app's activity lifecycle to every provider.
 */
public class AdsManager {

    /**
     * Kept as passed, because the cross-promo helpers and destroy read the networks again. The
     * provider lists below are fixed in the constructor.
     */
    private final AdNetwork[] adNetworks;
    private final AdsListener adsListener;
    private final VideoAdManager videoAdManager;
    /**
     * Filled only by the constructor, in network order; a network without an interstitial adds
     * nothing here.
     */
    private final List<InterstitialProvider<?>> interstitials = new ArrayList<>();
    private final List<VideoAdProvider<?>> videoAds = new ArrayList<>();

    /**
     * The three app listeners may be null.
     */
    public AdsManager(AdsAnalytics analytics, InterstitialListeners interstitialListener, BannerEventListener bannerListener, VideoAdListeners videoAdListener, AdNetwork... adNetworks) {
        this.adNetworks = adNetworks;
        // One AdsListener is shared by every provider, so all networks report through the same
        // analytics and app listeners.
        adsListener = new AdsListener(analytics, interstitialListener, bannerListener, videoAdListener);
        videoAdManager = new VideoAdManager();
        // The listener gets the same VideoAdManager whose activity this class sets and clears in
        // its lifecycle methods.
        adsListener.setVideoAdManager(videoAdManager);

        // A network may lack either provider.
        for (AdNetwork adNetwork : adNetworks) {
            if (adNetwork.getInterstitial() != null) {
                // The listener is set before the provider joins the list, so every listed provider
                // already reports to adsListener.
                adNetwork.getInterstitial().setListeners(adsListener);
                interstitials.add(adNetwork.getInterstitial());
            }
            if (adNetwork.getVideoAd() != null) {
                adNetwork.getVideoAd().setListeners(adsListener);
                videoAds.add(adNetwork.getVideoAd());
            }
        }
    }

    ///////////////////////////// Lifecycle //////////////////////
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        // The dialog manager holds the activity before any provider's create runs.
        // onActivityDestroy releases it only after every provider has been destroyed.
        videoAdManager.onActivityCreate(activity);
        for (InterstitialProvider<?> interstitial : interstitials) {
            interstitial.onActivityCreate(activity, gdprHelper);
        }
        for (VideoAdProvider<?> videoAd : videoAds) {
            videoAd.onActivityCreate(activity, gdprHelper);
        }
    }

    public void onActivityStart() {
        for (InterstitialProvider<?> interstitial : interstitials) {
            interstitial.onActivityStart();
        }
        for (VideoAdProvider<?> videoAd : videoAds) {
            videoAd.onActivityStart();
        }
    }

    public void onActivityResume() {
        for (InterstitialProvider<?> interstitial : interstitials) {
            interstitial.onActivityResume();
        }
        for (VideoAdProvider<?> videoAd : videoAds) {
            videoAd.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (InterstitialProvider<?> interstitial : interstitials) {
            interstitial.onActivityPause();
        }
        for (VideoAdProvider<?> videoAd : videoAds) {
            videoAd.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (InterstitialProvider<?> interstitial : interstitials) {
            interstitial.onActivityStop();
        }
        for (VideoAdProvider<?> videoAd : videoAds) {
            videoAd.onActivityStop();
        }
    }

    public void onActivityDestroy() {
        for (InterstitialProvider<?> interstitial : interstitials) {
            interstitial.onActivityDestroy();
        }
        for (VideoAdProvider<?> videoAd : videoAds) {
            videoAd.onActivityDestroy();
        }
        videoAdManager.onActivityDestroy();
    }

    /**
     * Every interstitial provider hears the back press.
     *
     * @return true to leave the back press to the app, false when an ad consumed it
     */
    public boolean onActivityBackPressed() {
        // Starts true, so with no interstitial providers the app keeps the back press. The loop
        // has no break, so one false sticks: providers answering true, false, true give false.
        boolean result = true;
        for (InterstitialProvider<?> interstitial : interstitials) {
            if (!interstitial.onActivityBackPressed()) {
                result = false;
            }
        }
        return result;
    }

    ///////////////////////////// Interstitial //////////////////////
    /**
     * The providers report no request of their own, so it is reported here.
     */
    public void fetchInterstitial(String key) {
        for (InterstitialProvider<?> interstitial : interstitials) {
            // The request is tracked before each fetch, so a cache or failure that a provider
            // reports during fetch is recorded after its REQUEST.
            adsListener.onInterstitialRequest(interstitial, key);
            interstitial.fetch(key);
        }
    }

    /**
     * @return whether a network had an interstitial to show
     */
    public boolean showInterstitial(String key) {
        for (InterstitialProvider<?> interstitial : interstitials) {
            // At most one ad is shown per call. With networks A, B and C where only B and C have
            // an ad loaded, B shows, true is returned, and C is untouched.
            if (interstitial.isAvailable()) {
                interstitial.show(key);
                return true;
            }
        }
        return false;
    }

    /////////////////////////// Video ad ////////////////////////
    public void cacheVideoAd(String key) {
        for (VideoAdProvider<?> videoAd : videoAds) {
            // Clears a flag that crossPromoVideoAds may have left true, so this cache reports
            // under the network's plain acronym, not the xp_ one.
            videoAd.setCrossPromoInUse(false);
            videoAd.cache(key);
        }
    }

    /**
     * @return whether a network had a video to show
     */
    public boolean showVideoAd(String key) {
        // Every flag is cleared in its own pass first. Clearing inside the show loop would skip
        // providers after the first available one and leave them flagged.
        for (VideoAdProvider<?> videoAd : videoAds) {
            videoAd.setCrossPromoInUse(false);
        }
        for (VideoAdProvider<?> videoAd : videoAds) {
            if (videoAd.isAvailable()) {
                videoAd.show(key);
                return true;
            }
        }
        return false;
    }

    /////////////////////////// Cross-promotion ////////////////////////
    public void fetchCrossPromoInterstitial(String key) {
        // Only networks that support cross-promo and whose interstitial is a
        // CrossPromoInterstitial take part; with none, nothing is fetched or tracked.
        for (CrossPromoInterstitial<?> interstitial : crossPromoInterstitials()) {
            adsListener.onInterstitialRequest(interstitial, key);
            interstitial.fetchCrossPromo(key);
        }
    }

    public boolean showCrossPromoInterstitial(String key) {
        for (CrossPromoInterstitial<?> interstitial : crossPromoInterstitials()) {
            // Availability is checked with the cross-promo method, so a loaded regular
            // interstitial doesn't count here.
            if (interstitial.isCrossPromoAvailable()) {
                interstitial.showCrossPromo(key);
                return true;
            }
        }
        return false;
    }

    /**
     * A cross-promo video provider caches through its cross-promo methods; any other provider
     * caches as usual with crossPromoInUse set.
     */
    public void cacheCrossPromoVideoAd(String key) {
        for (VideoAdProvider<?> videoAd : crossPromoVideoAds()) {
            // Every provider from crossPromoVideoAds already has crossPromoInUse set, so a plain
            // provider's cache here reports under its xp_ acronym.
            if (videoAd instanceof CrossPromoVideoAd) {
                ((CrossPromoVideoAd<?>) videoAd).cacheCrossPromo(key);
            } else {
                videoAd.cache(key);
            }
        }
    }

    public boolean showCrossPromoVideoAd(String key) {
        for (VideoAdProvider<?> videoAd : crossPromoVideoAds()) {
            // As in showVideoAd, the first provider with an ad wins, but a cross-promo provider is
            // checked only for a cross-promo ad.
            if (videoAd instanceof CrossPromoVideoAd) {
                CrossPromoVideoAd<?> crossPromoVideoAd = (CrossPromoVideoAd<?>) videoAd;
                if (crossPromoVideoAd.isCrossPromoAvailable()) {
                    crossPromoVideoAd.showCrossPromo(key);
                    return true;
                }
            } else if (videoAd.isAvailable()) {
                videoAd.show(key);
                return true;
            }
        }
        return false;
    }

    private List<CrossPromoInterstitial<?>> crossPromoInterstitials() {
        List<CrossPromoInterstitial<?>> result = new ArrayList<>();
        for (AdNetwork adNetwork : adNetworks) {
            // instanceof is false for null, so a network without an interstitial is skipped too.
            if (adNetwork.isCrossPromoSupported() && adNetwork.getInterstitial() instanceof CrossPromoInterstitial) {
                result.add((CrossPromoInterstitial<?>) adNetwork.getInterstitial());
            }
        }
        return result;
    }

    /**
     * Each provider returned has crossPromoInUse set.
     */
    private List<VideoAdProvider<?>> crossPromoVideoAds() {
        List<VideoAdProvider<?>> result = new ArrayList<>();
        for (AdNetwork adNetwork : adNetworks) {
            if (adNetwork.isCrossPromoSupported() && adNetwork.getVideoAd() != null) {
                // getAnalyticsAcronym keeps returning the xp_ acronym until cacheVideoAd or
                // showVideoAd clears this flag.
                adNetwork.getVideoAd().setCrossPromoInUse(true);
                result.add(adNetwork.getVideoAd());
            }
        }
        return result;
    }

    // --------------------- Helpers methods

    public long getInterstitialElapsedTimeMillis() {
        // These three helpers only forward to the shared AdsListener.
        return adsListener.getInterstitialElapsedTimeMillis();
    }

    public int getInterstitialDisplayCount() {
        return adsListener.getInterstitialDisplayCount();
    }

    public void resetInterstitialDisplayCount() {
        adsListener.resetInterstitialDisplayCount();
    }

    /**
     * The app's own banners report their events here.
     */
    public BannerEventListener getBannerListener() {
        // Returns the shared AdsListener itself, so app banner events reach the same analytics as
        // the providers' events.
        return adsListener;
    }

    public void destroy() {
        // Only the networks are destroyed here; providers and the VideoAdManager are not called.
        for (AdNetwork adNetwork : adNetworks) {
            adNetwork.destroy();
        }
    }
}
