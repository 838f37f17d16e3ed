/*
 * Adapts the UnityAds SDK as a video-only network. Its config holds an app id and an optional
 * placement id, and shouldApply also rejects configs that lack the app id key. initInternal first
 * commits the GDPR consent flag as SDK metadata. It then initializes UnityAds with the video
 * provider's listener, so SDK callbacks go straight to that provider.
 */
package com.eldatec.libs.ads.networks.unityads;

import android.app.Activity;

import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsAdNetwork extends AdNetwork {
    static final String FIELD_APP_ID = "appId";
    static final String FIELD_PLACEMENT_ID = "placementId";
    static final String UNITY_ADS_GDPR_METADATA_KEY = "gdpr.consent";

    public UnityAdsAdNetwork() {
        // Only a video provider is created. initInternal casts videoAd to UnityAdsVideoAdProvider,
        // so it relies on this assignment.
        videoAd = new UnityAdsVideoAdProvider(this);
    }

    public UnityAdsAdNetwork(String appId) {
        this(appId, null);
    }

    /**
     * The placement key is stored even when its value is null. new UnityAdsAdNetwork("id") gives
     * {appId:"id", placementId:null}, and the provider then uses the default placement.
     */
    public UnityAdsAdNetwork(String appId, String placementId) {
        this();
        Map<String, String> config = new HashMap<>(1);
        config.put(FIELD_APP_ID, appId);
        config.put(FIELD_PLACEMENT_ID, placementId);
        setConfig(config);
    }

    @Override
    public String getProviderName() {
        return "unityads";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "un";
    }

    @Override
    protected boolean shouldApply(Map<String, String> config) {
        // The app id check runs only if the superclass accepts the config. It tests only that the
        // key is present, so an appId key mapped to null still passes.
        boolean superApply = super.shouldApply(config);

        if (superApply) {
            if (!config.containsKey(FIELD_APP_ID)) {
                Logger.warn(this, "Can't apply config: missing keys");
                superApply = false;
            }
        }

        return superApply;
    }

    public String getPlacementId() {
        return config.get(FIELD_PLACEMENT_ID);
    }

    @Override
    protected void initInternal(Activity activity) {
        // Consent is written and committed before initialize, so the value is already stored when
        // SDK startup begins.
        MetaData gdprMetaData = new MetaData(activity);
        gdprMetaData.set(UNITY_ADS_GDPR_METADATA_KEY, isGDPRConsentGranted());
        gdprMetaData.commit();

        IUnityAdsListener listener = ((UnityAdsVideoAdProvider) videoAd).getUnityAdsListener();
        UnityAds.initialize(activity, config.get(FIELD_APP_ID), listener);
    }
}
