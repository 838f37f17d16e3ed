// Stand-in for the Unity Ads SDK: a plain in-memory replacement, no network or real UI.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Initialize loads the default placement; a named placement loads the first time it is asked
 * about. A show plays the ad whole, then the placement loads again.
 */
public class UnityAds {

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        SHOW_ERROR
    }

    static final String DEFAULT_PLACEMENT = "defaultVideo";

    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        ready.clear();
        listener = unityAdsListener;
        initialized = gameId != null && !gameId.isEmpty();
        if (initialized) {
            load(DEFAULT_PLACEMENT);
        } else {
            listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "No game id");
        }
    }

    public static boolean isReady() {
        return ready.contains(DEFAULT_PLACEMENT);
    }

    public static boolean isReady(String placementId) {
        if (initialized && !ready.contains(placementId)) {
            load(placementId);
        }
        return ready.contains(placementId);
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            if (listener != null) {
                listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            }
            return;
        }
        ready.remove(placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        load(placementId);
    }

    private static void load(String placementId) {
        ready.add(placementId);
        listener.onUnityAdsReady(placementId);
    }
}
