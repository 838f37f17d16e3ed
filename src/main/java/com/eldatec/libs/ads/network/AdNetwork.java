package com.eldatec.libs.ads.network;

import android.app.Activity;

import com.eldatec.libs.ads.interstitial.InterstitialProvider;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every ad network. A network owns its providers (either may be null) and its config,
 * and starts its SDK once, on the first init.
 */
public abstract class AdNetwork {

    protected InterstitialProvider<?> interstitial;
    protected VideoAdProvider<?> videoAd;
    protected Map<String, String> config = new HashMap<>();
    protected boolean initialized;
    protected GDPRHelper gdprHelper;

    public InterstitialProvider<?> getInterstitial() {
        return interstitial;
    }

    public VideoAdProvider<?> getVideoAd() {
        return videoAd;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    /**
     * The given map itself is kept, not a copy, when shouldApply accepts it.
     */
    public void setConfig(Map<String, String> providerSetup) {
        if (shouldApply(providerSetup)) {
            config = providerSetup;
        }
    }

    /**
     * Networks override this to refuse setups that lack their keys.
     */
    protected boolean shouldApply(Map<String, String> providerSetup) {
        if (providerSetup == null) {
            Logger.warn(this, "Can't apply config: no setup");
            return false;
        }
        return true;
    }

    /**
     * Stores the GDPR helper on every call, but starts the SDK only the first time.
     *
     * @return whether this call was the first init
     */
    public boolean init(Activity activity, GDPRHelper gdprHelper) {
        this.gdprHelper = gdprHelper;
        if (initialized) {
            return false;
        }
        initInternal(activity);
        initialized = true;
        return true;
    }

    protected abstract void initInternal(Activity activity);

    protected boolean isGDPRConsentGranted() {
        return gdprHelper != null && gdprHelper.isConsentGranted();
    }

    public abstract String getProviderName();

    public abstract String getAnalyticsAcronym();

    public String getCrossPromoAnalyticsAcronym() {
        return "xp_" + getAnalyticsAcronym();
    }

    public boolean isCrossPromoSupported() {
        return false;
    }

    /**
     * After destroy, the next init starts the SDK again.
     */
    public void destroy() {
        initialized = false;
        gdprHelper = null;
    }
}
