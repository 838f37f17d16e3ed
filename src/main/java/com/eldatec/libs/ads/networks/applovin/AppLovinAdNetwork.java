/*
 * Wraps the AppLovin SDK as an ad network that owns an interstitial provider and a video provider.
 * Both constructors start the config with a key entry holding a fixed marker value, and the
 * two-argument form adds video and interstitial zone ids that the providers read. initInternal
 * passes the consent decision to the privacy settings before initializing the SDK.
 */
package com.eldatec.libs.ads.networks.applovin;

import android.app.Activity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;

import java.util.HashMap;
import java.util.Map;

public class AppLovinAdNetwork extends AdNetwork {

    static final String VIDEO_ZONE_ID_KEY = "videoZoneId";
    static final String INTERSTITIAL_ZONE_ID_KEY = "interstitialZoneId";
    static final String FIELD_KEY = "key";

    public AppLovinAdNetwork() {
        interstitial = new AppLovinInterstitialProvider(this);
        videoAd = new AppLovinVideoAdProvider(this);

        Map<String, String> config = new HashMap<>(1);
        config.put(FIELD_KEY, "<defined-in-manifest>");

        setConfig(config);
    }

    public AppLovinAdNetwork(String videoZoneId, String interstitialZoneId) {
        this();
        // Written after this() so they land in the map already given to setConfig; the providers
        // fall back to default loading when a zone id is null or empty.
        config.put(VIDEO_ZONE_ID_KEY, videoZoneId);
        config.put(INTERSTITIAL_ZONE_ID_KEY, interstitialZoneId);
    }

    @Override
    public
    String getProviderName() {
        return "applovin";
    }

    @Override
    public
    String getAnalyticsAcronym() {
        return "al";
    }

    @Override
    protected boolean shouldApply(Map<String, String> providerSetup) {
        boolean apply = super.shouldApply(providerSetup);

        if (apply) {
            // Only the key field is required; zone ids are optional.
            if (!providerSetup.containsKey(FIELD_KEY)) {
                Logger.warn(this, "Can't apply config: missing keys");
                apply = false;
            }
        }

        return apply;
    }

    @Override
    protected void initInternal(Activity activity) {
        // Consent is set before initializeSdk, so the SDK starts with the user's consent state.
        AppLovinPrivacySettings.setHasUserConsent(isGDPRConsentGranted(), activity);
        AppLovinSdk.initializeSdk(activity);
    }
}
