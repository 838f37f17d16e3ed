/*
 * Wraps one Facebook SDK interstitial per activity. onActivityCreate builds it with the network's
 * interstitial placement and a listener that turns SDK events into calls on the shared
 * interstitialListener, and onActivityDestroy tears it down. fetch starts a load and show displays
 * a loaded ad, each posting the SDK call to the UI thread of the saved activity. The isLoading and
 * isDisplaying flags gate fetch so that a load is not started twice or while an ad is showing.
 */
package com.eldatec.libs.ads.networks.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialProvider;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

public class FacebookInterstitialAdProvider extends InterstitialProvider<FacebookAdNetwork> implements Interstitial {
    private InterstitialAd interstitialAd;
    private boolean isDisplaying = false;
    private boolean isLoading = false;
    /**
     * Saved by onActivityCreate and not cleared by onActivityDestroy; show and fetch use it to
     * post SDK calls to its UI thread.
     */
    private Activity activity;
    /**
     * Set only by show, so the load events that follow a fetch carry the tag of the latest show
     * call, or null if show has not run yet.
     */
    private String currentTag;

    public FacebookInterstitialAdProvider(FacebookAdNetwork network) {
        super(network);
    }

    @Override
    public void show(final String tag) {
        // With no activity set, or a finishing one, show returns without any listener callback, so
        // the caller hears neither a view nor a no-show.
        if(activity == null || activity.isFinishing()) {
            return;
        }

        currentTag = tag;

        // Covers a missing, unloaded or invalidated ad; the caller gets onInterstitialNoShow with
        // the tag and nothing is posted.
        if(!isAvailable()) {
            interstitialListener.onInterstitialNoShow(this, tag);
            return;
        }

        // This is set before the UI-thread post so that a fetch arriving in between is ignored.
        // Only onInterstitialDismissed or onActivityDestroy clears it.
        isDisplaying = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show();
            }
        });
    }

    @Override
    public void fetch(final String tag) {
        // Skips the load if there is no ad before onActivityCreate or after onActivityDestroy, an
        // ad is showing, a load is pending, or a usable ad is already cached. Only onAdLoaded,
        // onError or onActivityDestroy clears isLoading.
        if(interstitialAd == null || isDisplaying || isLoading || isAvailable()) {
            return;
        }
        isLoading = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        });
    }

    @Override
    public boolean isAvailable() {
        // A loaded ad can still be invalidated, so isAdLoaded alone is not enough. After
        // onActivityDestroy the null check makes this false.
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    @Override
    public boolean onActivityBackPressed() {
        return true;
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        // Throws before any field is set, so a null activity leaves the previous activity and ad
        // in place.
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        this.activity = activity;
        adNetwork.init(activity, gdprHelper);

        interstitialAd = new InterstitialAd(activity, adNetwork.getInterstitialPlacement());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Logger.log(LOG_TAG, "interstitialAdListener.onInterstitialDisplayed: " + currentTag);
                // A view is reported when the SDK displays the ad, not when show posts its call.
                interstitialListener.onInterstitialView(FacebookInterstitialAdProvider.this, currentTag);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Logger.log(LOG_TAG, "interstitialAdListener.onInterstitialDismissed: " + currentTag);
                // isDisplaying is cleared before onInterstitialClose, so a fetch made from that
                // callback passes the display check.
                isDisplaying = false;
                interstitialListener.onInterstitialClose(FacebookInterstitialAdProvider.this, currentTag);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.log(LOG_TAG, "Facebook Interstitial ad failed to load: " + adError.getErrorMessage());
                // isLoading is cleared before onInterstitialFail, so a retry fetch from that
                // callback is not skipped as pending.
                isLoading = false;
                interstitialListener.onInterstitialFail(FacebookInterstitialAdProvider.this, currentTag);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.log(LOG_TAG, "interstitialAdListener.onAdLoaded: " + currentTag);
                // Cleared before onInterstitialCache, so the pending-load check no longer blocks
                // fetch.
                isLoading = false;
                interstitialListener.onInterstitialCache(FacebookInterstitialAdProvider.this, currentTag);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.log(LOG_TAG, "interstitialAdListener.onAdClicked: " + currentTag);
                interstitialListener.onInterstitialClick(FacebookInterstitialAdProvider.this, currentTag);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Impressions are only logged; no listener event is sent.
                Logger.log(LOG_TAG, "interstitialAdListener.onLoggingImpression: " + currentTag);
            }
        });
    }

    @Override
    public void onActivityStart() {

    }

    @Override public void onActivityResume() { }

    @Override
    public void onActivityPause() {
    }

    @Override public void onActivityStop() { }

    @Override
    public void onActivityDestroy() {
        // Once the ad is nulled, isAvailable returns false and show reports no-show until
        // onActivityCreate builds a new ad. The destroyed ad's load or display never ends, so
        // both flags are cleared for the next one.
        isLoading = false;
        isDisplaying = false;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
