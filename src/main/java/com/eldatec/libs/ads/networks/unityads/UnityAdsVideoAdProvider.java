/*
 * Plays UnityAds video for the generic video interface. cache only records the tag and reports a
 * request, while show plays a video if the SDK reports one ready. A null or empty placement id
 * selects the SDK's default placement in both isAvailable and show, so the placement checked and
 * the placement shown agree. One listener, handed to UnityAds.initialize by the network, turns SDK
 * callbacks into videoListener events. onActivityCreate must run before show, since it initializes
 * the network and supplies the activity.
 */
package com.eldatec.libs.ads.networks.unityads;

import android.app.Activity;
import android.util.Log;

import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.gdpr.GDPRHelper;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads Video Provider class
 */
public class UnityAdsVideoAdProvider extends VideoAdProvider<UnityAdsAdNetwork> implements VideoAd {
    /**
     * Set by onActivityCreate and cleared by onActivityDestroy. show passes it to UnityAds.show
     * unchanged.
     */
    private Activity currentActivity;
    /**
     * The last tag passed to show or cache. Every SDK callback reports this tag, whatever placement
     * string it receives, and it is null before the first show or cache.
     */
    private String currentTag;
    /**
     * Exposed through getUnityAdsListener so the network can register it in UnityAds.initialize.
     */
    private IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(String placementId) {
            // Fires per ready placement. Each one reports a cache under the current tag.
            Log.v(LOG_TAG, "unityAdsListener.onFetchCompleted");
            videoListener.onVideoAdCache(UnityAdsVideoAdProvider.this, currentTag);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.v(LOG_TAG, "unityAdsListener.onVideoStarted");
            videoListener.onVideoAdStart(UnityAdsVideoAdProvider.this, currentTag);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            Log.v(LOG_TAG, "unityAdsListener.onVideoCompleted");

            // Only COMPLETED grants the reward. Any other finish state is reported as an
            // incomplete view.
            boolean completed = finishState == UnityAds.FinishState.COMPLETED;

            if (completed) {
                videoListener.onVideoAdFinishWithReward(UnityAdsVideoAdProvider.this, currentTag);
            } else {
                videoListener.onVideoAdIncompleteView(UnityAdsVideoAdProvider.this, currentTag);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // Errors are only logged. No videoListener event is raised for them.
            Log.v(LOG_TAG, "unityAdsListener.onUnityAdsError");
        }
    };

    public UnityAdsVideoAdProvider(UnityAdsAdNetwork network) {
        super(network);
    }

    @Override
    public void show(String tag) {
        // Recorded before the availability check, so both the no-show and the SDK callbacks that
        // follow carry this tag.
        currentTag = tag;
        String placementId = adNetwork.getPlacementId();

        // Start is reported from onUnityAdsStart. When nothing is ready, only a no-show is
        // reported.
        if (isAvailable()) {
            // Mirrors isAvailable. With placementId "" the readiness check uses UnityAds.isReady()
            // and playback uses UnityAds.show(activity).
            if (placementId == null || placementId.isEmpty()) {
                UnityAds.show(currentActivity);
            } else {
                UnityAds.show(currentActivity, placementId);
            }
        } else {
            videoListener.onVideoAdNoShow(this, currentTag);
        }
    }

    @Override
    public boolean isAvailable() {
        String placementId = adNetwork.getPlacementId();
        // With placementId "rewardedVideo" this returns UnityAds.isReady("rewardedVideo"). With
        // null or "" it returns the no-argument isReady.
        if (placementId == null || placementId.isEmpty()) {
            return UnityAds.isReady();
        }
        return UnityAds.isReady(placementId);
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        // The network is initialized before the activity is stored. Initialization passes the
        // listener that later fires the cache and start events.
        adNetwork.init(activity, gdprHelper);
        currentActivity = activity;
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityDestroy() {
        currentActivity = null;
    }

    @Override
    public void cache(String tag) {
        // No SDK request is made. The cache event arrives later through onUnityAdsReady, carrying
        // this tag.
        currentTag = tag;
        videoListener.onVideoAdRequest(this, tag);
    }

    public IUnityAdsListener getUnityAdsListener() {
        return unityAdsListener;
    }
}
