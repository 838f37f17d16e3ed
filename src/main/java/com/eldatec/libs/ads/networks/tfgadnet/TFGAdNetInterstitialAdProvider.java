/*
 * Makes TFGAdNet interstitials reachable only through the cross-promo calls: show and fetch do
 * nothing, and isAvailable returns false. onActivityCreate initializes the network and keeps the
 * activity that showCrossPromo needs. The last tag is stored for the network's listener, which
 * reads it through getLocation when it reports a cache, view or failure.
 */
package com.eldatec.libs.ads.networks.tfgadnet;

import android.app.Activity;

import com.eldatec.libs.ads.interstitial.CrossPromoInterstitial;
import com.eldatec.libs.adspot.TFGAdNet;
import com.eldatec.libs.gdpr.GDPRHelper;

public class TFGAdNetInterstitialAdProvider extends CrossPromoInterstitial<TFGAdNetAdNetwork> {

    private String currentLocation;

    private Activity activity;

    public TFGAdNetInterstitialAdProvider(TFGAdNetAdNetwork network) {
        super(network);
        // Starting from an empty string keeps getLocation non-null before the first tag arrives.
        currentLocation = "";
    }

    @Override
    public void show(String tag) {

    }

    @Override
    public void fetch(String tag) {

    }

    @Override
    public void showCrossPromo(String tag) {
        // If the activity is missing or finishing, or the SDK is not initialized, nothing happens.
        // The tag is not updated and no listener event fires. A placement that is not ready is
        // likewise dropped without an event.
        if (activity != null && !activity.isFinishing() && TFGAdNet.isInitialized()) {
            currentLocation = tag;
            if (TFGAdNet.isReady(adNetwork.getInterstitialPlacement())) {
                TFGAdNet.show(activity, adNetwork.getInterstitialPlacement());
            }
        }
    }

    @Override
    public boolean isCrossPromoAvailable() {
        return TFGAdNet.isReady(adNetwork.getInterstitialPlacement());
    }

    @Override
    public boolean isAvailable() {
        // A regular interstitial is never offered here. Readiness is exposed only through
        // isCrossPromoAvailable.
        return false;
    }

    @Override
    public void fetchCrossPromo(String tag) {
        // Sends no request and only records the tag. Readiness is reported later by the network
        // listener's ready callback.
        currentLocation = tag;
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        // Rejects null before the network is initialized, so a bad call leaves the network
        // untouched.
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null");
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

    public String getLocation() {
        return currentLocation;
    }
}
