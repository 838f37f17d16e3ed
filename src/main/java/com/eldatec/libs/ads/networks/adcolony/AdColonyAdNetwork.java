/*
 * Wraps the AdColony SDK as an ad network that owns one video provider and configures the SDK from
 * a string map. The map holds an app id, a main zone id and an optional cross-promotion zone id.
 * The constructors build that map and hand it to setConfig, and shouldApply rejects a later map
 * once the network is initialized or when the app id or main zone id is missing. initInternal
 * posts the SDK configure call to the main thread with every configured zone and, when a GDPR
 * helper is present, the consent options.
 */
package com.eldatec.libs.ads.networks.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.core.Logger;

import java.util.HashMap;
import java.util.Map;

public class AdColonyAdNetwork extends AdNetwork {

    static final String FIELD_APP_ID = "appId";
    static final String FIELD_ZONE_ID = "zoneId";
    static final String FIELD_XP_ZONE_ID = "xpZoneId";

    public AdColonyAdNetwork() {
        // The provider gets this network so that it reads its zone ids from the same config map.
        videoAd = new AdColonyVideoAdProvider(this);
    }

    public AdColonyAdNetwork(String adColonyId, String zoneId) {
        this();

        Map<String, String> config = new HashMap<>(2);
        config.put(FIELD_APP_ID, adColonyId);
        config.put(FIELD_ZONE_ID, zoneId);

        setConfig(config);
    }

    public AdColonyAdNetwork(String adColonyId, String zoneId, String xpZoneId) {
        this();

        Map<String, String> config = new HashMap<>(3);
        config.put(FIELD_APP_ID, adColonyId);
        config.put(FIELD_ZONE_ID, zoneId);
        config.put(FIELD_XP_ZONE_ID, xpZoneId);

        setConfig(config);
    }

    @Override
    public
    String getProviderName() {
        return "adcolony";
    }

    @Override
    public
    String getAnalyticsAcronym() {
        return "ac";
    }

    @Override
    public boolean isCrossPromoSupported() {
        // Only the presence of the key is checked, not its value.
        return config.containsKey(FIELD_XP_ZONE_ID);
    }

    @Override
    protected boolean shouldApply(Map<String, String> providerSetup) {
        boolean apply = super.shouldApply(providerSetup);

        if (apply) {
            // initInternal also does nothing once initialized, so a new map accepted now would
            // never reach the SDK.
            if (initialized) {
                Logger.warn(this, "Can't apply config: this network does not support reconfiguration");
                apply = false;
            } else {
                if (!providerSetup.containsKey(FIELD_APP_ID) || !providerSetup.containsKey(FIELD_ZONE_ID)) {
                    Logger.warn(this, "Can't apply config: missing keys");
                    apply = false;
                }
            }
        }

        return apply;
    }

    @Override
    protected void initInternal(final Activity activity) {

        if (initialized) {
            Logger.warn(this, "init failed - this network does not support reconfiguration");
        } else {
            // Posting to the main looper runs configure on the main thread whatever thread calls
            // init, and the config is read when the runnable runs, not when it is posted.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {

                    String[] zoneIds;
                    // With zone "z1" and cross-promo zone "z2" the SDK gets {"z1", "z2"}; without
                    // the cross-promo key it gets only {"z1"}.
                    if (config.containsKey(FIELD_XP_ZONE_ID)) {
                        zoneIds = new String[]{config.get(FIELD_ZONE_ID), config.get(FIELD_XP_ZONE_ID)};
                    } else {
                        zoneIds = new String[]{config.get(FIELD_ZONE_ID)};
                    }

                    String appId = config.get(FIELD_APP_ID);
                    AdColonyAppOptions options = new AdColonyAppOptions();
                    // Consent is sent as the string "1" or "0"; without a helper the options keep
                    // their defaults.
                    if (gdprHelper != null) {
                        options = options
                                .setGDPRConsentString(isGDPRConsentGranted() ? "1" : "0")
                                .setGDPRRequired(gdprHelper.isGDPRRequired());
                    }

                    // Without an app id the SDK is never configured, and nothing is logged.
                    if (appId != null) {
                        AdColony.configure(activity, options, appId, zoneIds);
                    }
                }
            });
        }
    }

}
