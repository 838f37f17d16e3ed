/*
 * Exposes IronSource rewarded videos through the library's VideoAdProvider contract, with the same
 * activity tracking and SDK resume and pause forwarding as the interstitial provider. show and
 * cache record the request tag in the shared listener and raise the start or request events
 * themselves. Caching results come from the SDK's availability callbacks in IronSourceListener.
 * isAvailable combines SDK availability with the placement's capping state.
 */
package com.eldatec.libs.ads.networks.ironsource;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

public class IronSourceVideoAdProvider extends VideoAdProvider<IronSourceAdNetwork> implements VideoAd {

    private Activity activity;
    private Activity previousActivity;

    public IronSourceVideoAdProvider(IronSourceAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        // The network is initialised from this provider too, with whichever activity it receives.
        adNetwork.init(activity, gdprHelper);
        // The old activity moves into previousActivity before the new one is stored.
        previousActivity = this.activity;
        this.activity = activity;
    }

    @Override
    public void onActivityResume() {
        try {
            if (activity != null) {
                // The SDK is told about resume only once an activity is stored; exceptions are
                // logged and swallowed.
                IronSource.onResume(activity);
            }
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityPause() {
        try {
            if (activity != null) {
                IronSource.onPause(activity);
            }
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityDestroy() {
        try {
            // Prefers the previous activity and drops it when present, keeping the current one for
            // resume and pause.
            Activity lastActivity = previousActivity != null ? previousActivity : activity;
            if (lastActivity != null) {
                previousActivity = null;
            }
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void show(String tag) {
        String videoPlacementId = adNetwork.getVideoPlacementId();
        try {
            adNetwork.getListener().setTag(tag);
            Logger.log(this, "showRewardedVideo: placement=%s", videoPlacementId);
            // Start is reported before the SDK call, so it is raised even if the show then throws
            // or fails.
            videoListener.onVideoAdStart(this, tag);
            // A null or empty placement id plays the default placement.
            if(videoPlacementId != null && !videoPlacementId.isEmpty()) {
                IronSource.showRewardedVideo(videoPlacementId);
            } else {
                IronSource.showRewardedVideo();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void cache(String tag) {
        try {
            // No load call is made here. The request is only reported and the current availability
            // logged; a later availability change to true produces the cache event.
            videoListener.onVideoAdRequest(this, tag);
            adNetwork.getListener().setTag(tag);
            Logger.log(this, "Current availability = %s", IronSource.isRewardedVideoAvailable());
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean isAvailable() {
        String videoPlacementId = adNetwork.getVideoPlacementId();
        boolean result;
        try {
            if (videoPlacementId != null && !videoPlacementId.isEmpty()) {
                // A named placement must also be uncapped. For example, available but capped gives
                // false.
                result = IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(videoPlacementId);
            } else {
                result = IronSource.isRewardedVideoAvailable();
            }
            Logger.log(this, "hasRewardedVideo: placement=%s, result=%b", videoPlacementId, result);
            return result;
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
            // Any SDK exception is treated as no video being available.
            return false;
        }
    }
}
