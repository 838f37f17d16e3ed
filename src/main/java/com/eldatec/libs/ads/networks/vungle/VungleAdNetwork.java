/*
 * Adapts the Vungle SDK to the AdNetwork base. The constructor builds one video and one
 * interstitial provider that share this instance. The string config map supplies the app id, the
 * two placements and the auto-cache flags, which the providers read back through the getters. GDPR
 * consent is sent to the SDK only from the init success callback, so it always follows a completed
 * init.
 */
package com.eldatec.libs.ads.networks.vungle;

import android.app.Activity;
import android.util.Log;

import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;

import java.util.HashMap;
import java.util.Map;

public class VungleAdNetwork extends AdNetwork {

    private static final String FIELD_APP_ID = "appId";
    private static final String INTERSTITIAL_PLACEMENT = "interstitialPlacement";
    private static final String VIDEO_PLACEMENT = "videoPlacement";
    private static final String INTERSTITIAL_AUTOCACHE_ENABLED = "interstitialAutoCacheEnabled";
    private static final String VIDEO_AUTOCACHE_ENABLED = "videoAutoCacheEnabled";
    private static final String CONSENT_MESSAGE_VERSION = "1.0.0";

    public VungleAdNetwork() {
        videoAd = new VungleVideoAdProvider(this);
        interstitial = new VungleInterstitialAdProvider(this);
    }

    /**
     * Builds the config map from the three arguments and passes it to setConfig. The auto-cache
     * keys are left out, so both auto-cache getters return false for a network made this way.
     */
    public VungleAdNetwork(final String appId, final String interstitialPlacement, final String videoPlacement) {
        this();

        Map<String, String> config = new HashMap<>(2);
        config.put(FIELD_APP_ID, appId);
        config.put(INTERSTITIAL_PLACEMENT, interstitialPlacement);
        config.put(VIDEO_PLACEMENT, videoPlacement);
        setConfig(config);
    }

    public String getVideoPlacement() {
        return config.get(VIDEO_PLACEMENT);
    }

    public String getInterstitialPlacement() {
        return config.get(INTERSTITIAL_PLACEMENT);
    }

    /**
     * Boolean.valueOf is true only for a case-insensitive "true". An absent key gives null and so
     * false, which makes the providers load explicitly.
     */
    public boolean isVideoAutoCacheEnabled() {
        return Boolean.valueOf(config.get(VIDEO_AUTOCACHE_ENABLED));
    }

    public boolean isInterstitialAutoCacheEnabled() {
        return Boolean.valueOf(config.get(INTERSTITIAL_AUTOCACHE_ENABLED));
    }

    @Override
    public String getProviderName() {
        return "vungle";
    }

    @Override
    public String getAnalyticsAcronym() {
        return "vu";
    }

    @Override
    protected boolean shouldApply(final Map<String, String> config) {
        boolean shouldApply = super.shouldApply(config);

        // A config is rejected only when both placement keys are absent. For example, a map
        // holding just videoPlacement passes, and the interstitial getter then returns null.
        if (shouldApply && !config.containsKey(INTERSTITIAL_PLACEMENT) && !config.containsKey(VIDEO_PLACEMENT)) {
            Logger.warn(this, "Can't apply config: missing interstitial or video placement keys");
            shouldApply = false;
        }

        return shouldApply;
    }

    @Override
    protected void initInternal(Activity activity) {
        Vungle.init(config.get(FIELD_APP_ID), activity.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                Logger.log(this, "Vungle succesfully initialized");
                setGDPRConsent();
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("VungleAdNetwork", "Vungle failed to initialize", throwable);
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
            }
        });
    }

    private void setGDPRConsent() {
        // Without a GDPR helper no consent status is sent at all. With one, anything other than
        // granted consent is sent as OPTED_OUT, tagged with the fixed message version.
        if (gdprHelper != null) {
            Vungle.Consent gdprConsent = isGDPRConsentGranted() ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT;
            Vungle.updateConsentStatus(gdprConsent, CONSENT_MESSAGE_VERSION);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
