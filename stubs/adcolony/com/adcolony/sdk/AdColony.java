// Stand-in for the AdColony SDK: a plain in-memory replacement, no network or real UI.
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills requests for the zones registered by the last configure.
 */
public class AdColony {

    private static final Set<String> zones = new HashSet<>();
    private static AdColonyAppOptions appOptions;
    static AdColonyRewardListener rewardListener;
    static boolean closedEarly;

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        zones.clear();
        closedEarly = false;
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        zones.addAll(Arrays.asList(zoneIds));
        appOptions = options;
        return true;
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /**
     * Stands for a user who closes every video from now on before it ends, until the next
     * configure. For tests.
     */
    public static void setVideosClosedEarly(boolean early) {
        closedEarly = early;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (!zones.contains(zoneId)) {
            return false;
        }
        listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
        return true;
    }
}
