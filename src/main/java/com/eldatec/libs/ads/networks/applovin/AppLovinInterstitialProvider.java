/*
 * Loads and shows AppLovin interstitials and reports them through interstitialListener. fetch
 * loads the next ad either for the configured zone or for the interstitial size, and the load
 * listener holds one ad in cachedAd and reports cache or failure under the tag of the latest
 * fetch. show builds a dialog on the current activity for the held ad, wires click, display and
 * hide events to the tag given to show, and clears the held ad, so each fetched ad is shown once.
 * onActivityCreate must run before fetch or show, as it initializes the network and gets the SDK
 * instance both use.
 */
package com.eldatec.libs.ads.networks.applovin;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialProvider;
import com.eldatec.libs.gdpr.GDPRHelper;

public class AppLovinInterstitialProvider extends InterstitialProvider<AppLovinAdNetwork> implements Interstitial {

    /**
     * Null until onActivityCreate; a fetch before then throws inside its try block, which is only
     * logged, with no listener event.
     */
    private AppLovinSdk appLovin;

    private Activity currentActivity;
    /**
     * Keeps the activity replaced by the latest onActivityCreate; onActivityDestroy clears only
     * this field.
     */
    private Activity previousActivity;

    private AppLovinInterstitialAdDialog dialog;
    private AppLovinAd cachedAd;
    /**
     * Tag of the latest fetch; load callbacks report it, so a second fetch before the first
     * returns relabels both results.
     */
    private String cacheTag;

    public AppLovinInterstitialProvider(AppLovinAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void show(final String tag) {
        try {
            if (cachedAd != null) {
                // A new dialog is built on every show, bound to the activity from the latest
                // onActivityCreate.
                dialog = AppLovinInterstitialAd.create(appLovin, currentActivity);
                dialog.setAdClickListener(new AppLovinAdClickListener() {
                    @Override
                    public void adClicked(AppLovinAd appLovinAd) {
                        Log.v(LOG_TAG, "appLovinListener.adClicked");
                        interstitialListener.onInterstitialClick(AppLovinInterstitialProvider.this, tag);
                    }
                });
                dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        Log.v(LOG_TAG, "appLovinListener.adDisplayed");
                        interstitialListener.onInterstitialView(AppLovinInterstitialProvider.this, tag);
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                        Log.v(LOG_TAG, "appLovinListener.adHidden");
                        interstitialListener.onInterstitialClose(AppLovinInterstitialProvider.this, tag);
                    }
                });
                dialog.showAndRender(cachedAd);
                // Clearing right after showAndRender makes isAvailable false, so a second show
                // reports a no-show until the next fetch delivers an ad.
                cachedAd = null;
            } else {
                interstitialListener.onInterstitialNoShow(this, tag);
            }
        } catch (Exception e) {
            // Exceptions are only logged with no listener event; if one is thrown before the held
            // ad is cleared, the ad stays available.
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void fetch(final String tag) {
        cacheTag = tag;

        try {
            String zoneId = adNetwork.getConfig().get(AppLovinAdNetwork.INTERSTITIAL_ZONE_ID_KEY);

            // A null or empty zone id falls back to a generic interstitial-size load.
            if (zoneId != null && !zoneId.isEmpty()) {
                appLovin.getAdService().loadNextAdForZoneId(zoneId, applovinAdLoadListener);
            } else {
                appLovin.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, applovinAdLoadListener);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean isAvailable() {
        return cachedAd != null;
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        try {
            adNetwork.init(activity, gdprHelper);
            appLovin = AppLovinSdk.getInstance(activity);
            previousActivity = currentActivity;
            currentActivity = activity;
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityDestroy() {
        try {
            // Either branch ends with previousActivity null, while currentActivity stays set for
            // later shows.
            Activity activity = previousActivity == null ? currentActivity : previousActivity;
            if (activity != null) {
                previousActivity = null;
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public boolean onActivityBackPressed() {
        // Returns true whatever the ad state.
        return true;
    }

    private AppLovinAdLoadListener applovinAdLoadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd ad) {
            Log.v(LOG_TAG, "appLovinListener.adReceived");
            // Replaces any ad held from an earlier fetch.
            cachedAd = ad;
            interstitialListener.onInterstitialCache(AppLovinInterstitialProvider.this, cacheTag);
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            Log.w(LOG_TAG, "appLovinListener.failedToReceiveAd; errorCode=" + errorCode);
            // A failed fetch drops an ad held from an earlier fetch, so isAvailable turns false.
            cachedAd = null;
            interstitialListener.onInterstitialFail(AppLovinInterstitialProvider.this, cacheTag);
        }
    };
}
