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
    private static boolean callToActionClicked;
    private static boolean playbackFails;

    public static void init(String appId, Context context, InitCallback callback) {
        loaded.clear();
        callToActionClicked = false;
        playbackFails = false;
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

    /**
     * Stands for a user who clicks the call to action in every ad played from now on, until the
     * next init. For tests.
     */
    public static void setCallToActionClicked(boolean clicked) {
        callToActionClicked = clicked;
    }

    /**
     * Makes every ad played from now on fail while playing, until the next init. For tests.
     */
    public static void setPlaybackFails(boolean fails) {
        playbackFails = fails;
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /**
     * Plays the ad whole: a successful view.
     */
    public static void playAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new IllegalStateException("No ad loaded for " + placementId));
            return;
        }
        if (playbackFails) {
            callback.onError(placementId, new IllegalStateException("Playback failed for " + placementId));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, callToActionClicked);
    }
}
