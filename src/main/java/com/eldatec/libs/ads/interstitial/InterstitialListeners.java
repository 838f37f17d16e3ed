package com.eldatec.libs.ads.interstitial;

/**
 * The app's optional interstitial listener. Inner adds the events that only the library tracks.
 */
public interface InterstitialListeners {

    void onInterstitialClick(Interstitial provider, String key);

    void onInterstitialCache(Interstitial provider, String key);

    void onInterstitialClose(Interstitial provider, String key);

    interface Inner extends InterstitialListeners {

        void onInterstitialRequest(Interstitial provider, String key);

        void onInterstitialView(Interstitial provider, String key);

        void onInterstitialFail(Interstitial provider, String key);

        void onInterstitialNoShow(Interstitial provider, String key);
    }
}
