// Stand-in for the Vungle SDK: a plain in-memory replacement, no network or real UI.
package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads and plays ads per placement once initialized.
 */
public class Vungle {

    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }

    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;
    private static Consent consent;
    private static String consentMessageVersion;

    public static void init(String appId, Context context, InitCallback callback) {
        loaded.clear();
        initialized = appId != null && !appId.isEmpty();
        if (initialized) {
            callback.onSuccess();
        } else {
            callback.onError(new IllegalArgumentException("App id is missing"));
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void updateConsentStatus(Consent status, String messageVersion) {
        consent = status;
        consentMessageVersion = messageVersion;
    }

    public static Consent getConsentStatus() {
        return consent;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (!initialized) {
            callback.onError(placementId, new IllegalStateException("Vungle is not initialized"));
        } else if (placementId == null || placementId.isEmpty()) {
            callback.onError(placementId, new IllegalArgumentException("Placement id is missing"));
        } else {
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        }
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /**
     * Plays the ad whole: a successful view with no call to action clicked.
     */
    public static void playAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new IllegalStateException("No ad loaded for " + placementId));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
