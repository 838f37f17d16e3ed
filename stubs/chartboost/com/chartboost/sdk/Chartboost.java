// Stand-in for the Chartboost SDK: a plain in-memory replacement, no network or real UI.
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Caches and shows ads per location once started, answering through the delegate.
 */
public class Chartboost {

    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static boolean started;
    private static boolean autoCacheAds = true;
    private static boolean dataCollectionRestricted;
    private static CBLogging.Level loggingLevel;
    private static String showing;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        interstitials.clear();
        rewardedVideos.clear();
        started = appId != null && !appId.isEmpty() && appSignature != null && !appSignature.isEmpty();
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setAutoCacheAds(boolean autoCache) {
        autoCacheAds = autoCache;
    }

    public static void setLoggingLevel(CBLogging.Level level) {
        loggingLevel = level;
    }

    public static void restrictDataCollection(Context context, boolean restrict) {
        dataCollectionRestricted = restrict;
    }

    public static boolean isDataCollectionRestricted() {
        return dataCollectionRestricted;
    }

    /**
     * These lifecycle hooks do nothing in this stub, whereas the Chartboost SDK uses them to
     * follow the host activity.
     */
    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * @return whether an ad was on screen, which the back press closes
     */
    public static boolean onBackPressed() {
        boolean closed = showing != null;
        showing = null;
        return closed;
    }

    public static void cacheInterstitial(String location) {
        if (!started) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
        } else if (delegate.shouldRequestInterstitial(location)) {
            interstitials.add(location);
            delegate.didCacheInterstitial(location);
        }
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    /**
     * Unlike the Chartboost SDK, which shows the ad on screen and calls back when the user closes
     * it, this stub displays, dismisses and closes within the call. It also never caches again,
     * whatever autoCacheAds is set to.
     */
    public static void showInterstitial(String location) {
        if (!interstitials.contains(location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayInterstitial(location)) {
            interstitials.remove(location);
            showing = location;
            delegate.didDisplayInterstitial(location);
            showing = null;
            delegate.didDismissInterstitial(location);
            delegate.didCloseInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (!started) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
        } else {
            rewardedVideos.add(location);
            delegate.didCacheRewardedVideo(location);
        }
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.contains(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
        } else if (delegate.shouldDisplayRewardedVideo(location)) {
            rewardedVideos.remove(location);
            showing = location;
            delegate.willDisplayVideo(location);
            delegate.didDisplayRewardedVideo(location);
            // The reward amount is always 1 here, while the SDK passes the amount set for the
            // location.
            delegate.didCompleteRewardedVideo(location, 1);
            showing = null;
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        }
    }
}
