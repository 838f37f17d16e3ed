/*
 * Adapts the Chartboost SDK to the library's AdNetwork base. Construction wires an interstitial
 * provider, a video ad provider and one shared ChartboostListener, each built around this network
 * object. Configuration is a string map holding the app id and signature: shouldApply requires
 * both keys and initInternal passes them to Chartboost.startWithAppId. init turns off SDK
 * auto-caching, runs the base init, then installs the shared listener as the SDK delegate so SDK
 * callbacks reach it.
 */
package com.eldatec.libs.ads.networks.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

import java.util.HashMap;
import java.util.Map;

public class ChartboostAdNetwork extends AdNetwork {
    /**
     * Config map keys. A setup lacking either one is rejected by shouldApply.
     */
    static final String FIELD_APP_ID = "appId";
    static final String FIELD_SIGNATURE = "signature";
    private ChartboostListener listener;

    public ChartboostAdNetwork() {
        this.interstitial = new ChartboostInterstitialProvider(this);
        this.videoAd = new ChartboostVideoAdProvider(this);
        this.listener = new ChartboostListener(this);
    }

    public ChartboostAdNetwork(String appId, String signature) {
        this();
        // Builds the same two-key map that shouldApply checks. Values are stored as given, nulls
        // included.
        Map<String, String> config = new HashMap<>(2);
        config.put(FIELD_APP_ID, appId);
        config.put(FIELD_SIGNATURE, signature);
        setConfig(config);
    }

    @Override
    public String getProviderName() {
        return "chartboost";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "cb";
    }

    @Override
    public boolean isCrossPromoSupported() {
        return true;
    }

    public ChartboostListener getListener() {
        return this.listener;
    }

    @Override
    protected boolean shouldApply(Map<String, String> providerSetup) {
        // Accepts a setup only when the base check passes and both keys are present. A missing key
        // is logged and rejected. Only key presence is checked, not the values.
        if (super.shouldApply(providerSetup)) {
            if (providerSetup.containsKey(FIELD_APP_ID) && providerSetup.containsKey(FIELD_SIGNATURE)) {
                return true;
            }
            Logger.warn(this, "Can't apply config: missing keys");
            return false;
        }
        return false;
    }

    @Override
    public boolean init(Activity activity, GDPRHelper gdprHelper) {
        // Disabled before the base init, so caching is left to the providers' explicit
        // cacheInterstitial calls.
        Chartboost.setAutoCacheAds(false);
        // The base result is returned unchanged. The logging level and delegate are set again on
        // every call, not only the first.
        boolean firstTimeInit = super.init(activity, gdprHelper);
        Chartboost.setLoggingLevel(CBLogging.Level.INTEGRATION);
        Chartboost.setDelegate(this.listener);
        return firstTimeInit;
    }

    @Override
    protected void initInternal(Activity activity) {
        // Consent is applied before startWithAppId, so the SDK starts with the data restriction
        // already set.
        setGDPRConsent(activity);
        Chartboost.startWithAppId(activity, this.config.get(FIELD_APP_ID), this.config.get(FIELD_SIGNATURE));
    }

    private void setGDPRConsent(Activity activity) {
        // With no GDPR helper no restriction call is made. Otherwise collection is restricted
        // exactly when consent is not granted.
        if (this.gdprHelper != null) {
            if (isGDPRConsentGranted()) {
                Chartboost.restrictDataCollection(activity, false);
            } else {
                Chartboost.restrictDataCollection(activity, true);
            }
        }
    }
}
