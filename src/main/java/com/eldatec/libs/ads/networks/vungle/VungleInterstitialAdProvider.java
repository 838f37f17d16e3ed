/*
 * Maps the Vungle interstitial placement onto the InterstitialProvider contract. onActivityCreate
 * initialises the shared network and keeps the activity, fetch asks Vungle to load when auto-cache
 * is off, and show plays the placement. The two SDK callback objects turn Vungle's load and play
 * events into the listener's cache, view, click, close and fail calls.
 */
package com.eldatec.libs.ads.networks.vungle;

import android.app.Activity;
import android.util.Log;

import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialProvider;
import com.eldatec.libs.gdpr.GDPRHelper;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Plays the interstitial placement. Every listener callback carries currentLocation, the location
 * of the last show or fetch.
 */
public class VungleInterstitialAdProvider extends InterstitialProvider<VungleAdNetwork> implements Interstitial {

    private Activity activity;
    private String currentLocation = "";

    public VungleInterstitialAdProvider(VungleAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void show(String location) {
        // Returns without any listener call when there is no usable activity or the SDK has not
        // finished init, so callers get no NoShow in that case.
        if (activity == null || activity.isFinishing() || !Vungle.isInitialized()) {
            return;
        }

        // Set before the availability check so that a NoShow, and every later play callback,
        // carries this location.
        currentLocation = location;

        if (!Vungle.canPlayAd(adNetwork.getInterstitialPlacement())) {
            interstitialListener.onInterstitialNoShow(this, currentLocation);
        } else {
            Vungle.playAd(adNetwork.getInterstitialPlacement(), new AdConfig(), vunglePlayCallback);
        }
    }

    @Override
    public void fetch(String tag) {
        // With auto-cache on, fetch does nothing and no cache or fail event follows. The location
        // changes only when a load is actually started.
        if (!adNetwork.isInterstitialAutoCacheEnabled()) {
            // fetch and show share this field, so if show runs before the load completes,
            // onInterstitialCache reports the show's location.
            currentLocation = tag;
            Vungle.loadAd(adNetwork.getInterstitialPlacement(), vungleLoadCallback);
        }
    }

    @Override
    public boolean isAvailable() {
        return Vungle.isInitialized() && Vungle.canPlayAd(adNetwork.getInterstitialPlacement());
    }

    @Override
    public void onActivityCreate(final Activity activity, GDPRHelper gdprHelper) {
        // Checked before init so a null activity never reaches the network.
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        adNetwork.init(activity, gdprHelper);
        this.activity = activity;
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public boolean onActivityBackPressed() {
        return true;
    }

    private final PlayAdCallback vunglePlayCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementReferenceID) {
            Log.v(LOG_TAG, "vunglePlayCallback.onAdStart");
            interstitialListener.onInterstitialView(VungleInterstitialAdProvider.this, currentLocation);
        }

        @Override
        public void onAdEnd(String placementReferenceID, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.v(LOG_TAG, "vunglePlayCallback.onAdEnd; wasSuccessFulView=" + wasSuccessfulView + ", wasCallToActionClicked=" + wasCallToActionClicked);

            // wasSuccessfulView is ignored here. A completed view and a skipped one both end with
            // close, preceded by click only when the call to action was hit.
            if (wasCallToActionClicked) {
                interstitialListener.onInterstitialClick(VungleInterstitialAdProvider.this, currentLocation);
            }

            interstitialListener.onInterstitialClose(VungleInterstitialAdProvider.this, currentLocation);
        }

        @Override
        public void onError(String placementReferenceID, Throwable throwable) {
            Log.v(LOG_TAG, "vunglePlayCallback.onError: " + throwable.getMessage());
            // Play errors and load errors both reach the same onInterstitialFail, so the listener
            // cannot tell them apart by callback.
            interstitialListener.onInterstitialFail(VungleInterstitialAdProvider.this, currentLocation);
        }
    };

    private final LoadAdCallback vungleLoadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementReferenceID) {
            Log.v(LOG_TAG, "vungleLoadCallback.onAdLoad");
            interstitialListener.onInterstitialCache(VungleInterstitialAdProvider.this, currentLocation);
        }

        @Override
        public void onError(String placementReferenceID, Throwable throwable) {
            Log.v(LOG_TAG, "vungleLoadCallback.onError: " + throwable.getLocalizedMessage());
            interstitialListener.onInterstitialFail(VungleInterstitialAdProvider.this, currentLocation);
        }
    };
}
