/*
 * Describes the Facebook ad network to the ads library: a fixed provider name, an analytics
 * acronym, no cross-promo support, and one interstitial and one rewarded-video provider bound to
 * this network. Placement IDs live in the inherited config map under two keys. The providers read
 * them through the two getters when their activity is created.
 */
package com.eldatec.libs.ads.networks.facebook;

import android.app.Activity;

import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;

import java.util.HashMap;
import java.util.Map;

public class FacebookAdNetwork extends AdNetwork {
    private static final String FIELD_INTERSTITIAL_ID = "interstitialPlacementId";
    private static final String FIELD_VIDEO_ID = "videoPlacementId";

    public FacebookAdNetwork() {
        videoAd = new FacebookVideoAdProvider(this);
        interstitial = new FacebookInterstitialAdProvider(this);
    }

    public FacebookAdNetwork(String interstitialPlacementId, String videoPlacementId) {
        // Calls the no-argument constructor first so both providers exist before setConfig runs.
        // Null IDs are left out rather than stored, so the key check in shouldApply sees only the
        // IDs actually given.
        this();
        Map<String, String> config = new HashMap<>(2);
        if (interstitialPlacementId != null) {
            config.put(FIELD_INTERSTITIAL_ID, interstitialPlacementId);
        }
        if (videoPlacementId != null) {
            config.put(FIELD_VIDEO_ID, videoPlacementId);
        }

        setConfig(config);
    }

    @Override
    public String getProviderName() {
        return "facebook";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "fb";
    }

    @Override
    public boolean isCrossPromoSupported() {
        return false;
    }

    @Override
    protected void initInternal(Activity activity) {
    }

    @Override
    protected boolean shouldApply(Map<String, String> config) {
        if(!super.shouldApply(config)) {
            return false;
        }

        // One key is enough: a config with only an interstitial ID passes although no video
        // placement is set.
        if(!config.containsKey(FIELD_INTERSTITIAL_ID) && !config.containsKey(FIELD_VIDEO_ID)) {
            Logger.warn(this, "Can't apply config: missing keys");
            return false;
        }
        return true;
    }

    public String getInterstitialPlacement() {
        return config.get(FIELD_INTERSTITIAL_ID);
    }

    public String getVideoPlacement() {
        return config.get(FIELD_VIDEO_ID);
    }
}
