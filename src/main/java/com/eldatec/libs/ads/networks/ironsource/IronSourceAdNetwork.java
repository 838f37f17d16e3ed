/*
 * Wraps the IronSource SDK as an AdNetwork. It keeps the app id and optional placement ids in the
 * inherited config map, and builds one interstitial provider, one rewarded video provider and one
 * shared listener. The providers read the placement ids back through the getters. initInternal
 * starts the SDK for both ad units and routes all SDK callbacks to that single listener.
 */
package com.eldatec.libs.ads.networks.ironsource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;

import java.util.HashMap;
import java.util.Map;

public class IronSourceAdNetwork extends AdNetwork {

    private final static String FIELD_APP_ID = "appId";
    private final static String FIELD_VIDEO_PLACEMENT_ID = "videoPlacementId";
    private final static String FIELD_INTERSTITIAL_PLACEMENT_ID = "interstitialPlacementId";
    
    /**
     * Single callback sink shared by both providers, which set its tag before each request.
     */
    private IronSourceListener listener;
    
    /**
     * New wrapper object with no ad unit id set.
     */
    public IronSourceAdNetwork() {
        // The providers are created before the listener, but the listener only looks them up
        // through this network when an SDK callback arrives.
        interstitial = new IronSourceInterstitialProvider(this);
        videoAd = new IronSourceVideoAdProvider(this);
        listener = new IronSourceListener(this);
    }

    /**
     * New wrapper object with app id
     *
     * @param appId - App ad unit id to connect this app to correct account
     */
    public IronSourceAdNetwork(String appId) {
        // The placement ids are left null, so the providers fall back to the SDK's default
        // placement.
        this(appId, null, null);
    }

    public IronSourceAdNetwork(String appId, String videoPlacementId, String interstitialPlacementId) {
        this();

        Map<String, String> config = new HashMap<>(2);
        config.put(FIELD_APP_ID, appId);
        config.put(FIELD_VIDEO_PLACEMENT_ID, videoPlacementId);
        // Every key is put even when its value is null, and a key holding null still counts as
        // present to containsKey in shouldApply.
        config.put(FIELD_INTERSTITIAL_PLACEMENT_ID, interstitialPlacementId);
        setConfig(config);
    }

    public String getVideoPlacementId() {
        return config.get(FIELD_VIDEO_PLACEMENT_ID);
    }

    public String getInterstitialPlacementId() { return config.get(FIELD_INTERSTITIAL_PLACEMENT_ID); }

    @Override
    public String getProviderName() {
        return "ironsource";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "ss";
    }

    @Override
    public boolean isCrossPromoSupported() {
        return false;
    }

    public IronSourceListener getListener() { return listener; }
    
    @Override
    protected boolean shouldApply(Map<String, String> providerSetup) {
        if (super.shouldApply(providerSetup)) {
            
            // Only the app id key is required; the placement ids may be absent, which makes the
            // providers use the default placement.
            if (!providerSetup.containsKey(FIELD_APP_ID)) {
                Logger.warn(this, "Can't apply config: missing keys");
                return false;
            }
            
            return true;
        }
        
        return false;
    }

    @Override
    protected void initInternal(Activity activity) {
        // Both ad units are requested in one init call, using the app id from config.
        IronSource.init(activity, config.get(FIELD_APP_ID), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        // One listener object is registered for interstitial, rewarded video and rewarded
        // interstitial callbacks, so all of these events land in IronSourceListener.
        IronSource.setInterstitialListener(listener);
        IronSource.setRewardedVideoListener(listener);
        IronSource.setRewardedInterstitialListener(listener);

        // Consent is passed only when a GDPR helper was supplied; otherwise setConsent is not
        // called.
        if (gdprHelper != null) {
            IronSource.setConsent(isGDPRConsentGranted());
        }
    }

}
