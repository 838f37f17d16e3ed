// Stand-in for the IronSource mediation SDK: a plain in-memory replacement, no network or real UI.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedInterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.List;

/**
 * Interstitials load on request; rewarded video loads by itself after init and again after each
 * show. No placement is ever capped.
 */
public class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL,
        REWARDED_VIDEO
    }

    public static final int ERROR_NOT_INITIALIZED = 508;
    public static final int ERROR_NO_ADS_TO_SHOW = 509;

    private static final String DEFAULT_PLACEMENT = "DefaultRewardedVideo";

    private static List<AD_UNIT> adUnits = Arrays.asList();
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static RewardedInterstitialListener rewardedInterstitialListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;
    private static Boolean consent;

    public static void init(Activity activity, String appKey, AD_UNIT... units) {
        adUnits = appKey == null || appKey.isEmpty() ? Arrays.<AD_UNIT>asList() : Arrays.asList(units);
        interstitialReady = false;
        rewardedVideoAvailable = adUnits.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * A video that loaded before the listener was set is reported to it now.
     */
    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
        if (rewardedVideoAvailable && listener != null) {
            listener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    public static void setRewardedInterstitialListener(RewardedInterstitialListener listener) {
        rewardedInterstitialListener = listener;
    }

    public static void setConsent(boolean consentGiven) {
        consent = consentGiven;
    }

    public static Boolean getConsent() {
        return consent;
    }

    /**
     * onResume and onPause do nothing in this stub, unlike IronSource, which passes the activity's
     * lifecycle on to its mediated ad networks.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void loadInterstitial() {
        if (interstitialListener == null) {
            return;
        }
        if (!adUnits.contains(AD_UNIT.INTERSTITIAL)) {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(ERROR_NOT_INITIALIZED, "Interstitial not initialized"));
            return;
        }
        interstitialReady = true;
        interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * This and isRewardedVideoPlacementCapped always return false in this stub, unlike IronSource,
     * where a placement can be capped by the limits set for it.
     */
    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static void showInterstitial() {
        showInterstitial(null);
    }

    /**
     * In this stub the ad opens, shows and closes inside this one call, while IronSource shows a
     * real ad and calls back later as the user views and dismisses it.
     */
    public static void showInterstitial(String placementName) {
        if (interstitialListener == null) {
            return;
        }
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No interstitial to show"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static void showRewardedVideo() {
        showRewardedVideo(DEFAULT_PLACEMENT);
    }

    /**
     * Plays the video whole, then it is gone and the next one loads.
     */
    public static void showRewardedVideo(String placementName) {
        if (rewardedVideoListener == null) {
            return;
        }
        if (!rewardedVideoAvailable) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No rewarded video to show"));
            return;
        }
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
        rewardedVideoListener.onRewardedVideoAdClosed();
        rewardedVideoAvailable = false;
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
        rewardedVideoAvailable = true;
        rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
    }
}
