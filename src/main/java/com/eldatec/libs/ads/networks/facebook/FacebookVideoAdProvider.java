/*
 * Wraps one Facebook SDK rewarded video per activity. onActivityCreate builds it with the
 * network's video placement and a listener that forwards SDK events to the shared videoListener.
 * cache starts a load and show plays a loaded video, each posting its SDK call to the saved
 * activity's UI thread. isLoading and isDisplaying gate cache, and currentTag, set only by show,
 * is the tag sent with every SDK event. Unlike the interstitial provider, it reports request and
 * start events itself rather than from SDK events.
 */
package com.eldatec.libs.ads.networks.facebook;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

public class FacebookVideoAdProvider extends VideoAdProvider<FacebookAdNetwork> implements VideoAd {
    private RewardedVideoAd rewardedVideo;
    private Activity activity;
    private String currentTag;
    private boolean isDisplaying = false;
    private boolean isLoading = false;

    public FacebookVideoAdProvider(FacebookAdNetwork network) {
        super(network);
    }

    @Override
    public void show(final String tag) {
        // A missing or finishing activity ends show silently, with no no-show event.
        if(activity == null || activity.isFinishing()) {
            return;
        }

        currentTag = tag;

        // A missing, unloaded or invalidated video gives onVideoAdNoShow and leaves isDisplaying
        // unchanged.
        if(!isAvailable()) {
            videoListener.onVideoAdNoShow(this, currentTag);
            return;
        }

        // Start is reported right away, before the posted show runs on the UI thread. isDisplaying
        // is then set so that cache skips until onRewardedVideoClosed.
        videoListener.onVideoAdStart(this, currentTag);
        isDisplaying = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideo.show();
            }
        });
    }

    @Override
    public boolean isAvailable() {
        return rewardedVideo != null && rewardedVideo.isAdLoaded() && !rewardedVideo.isAdInvalidated();
    }

    @Override
    public void cache(final String tag) {
        // Skips the load if there is no video before onActivityCreate or after onActivityDestroy, a
        // video is showing, a load is pending, or a usable video is already cached. Only
        // onAdLoaded, onError or onActivityDestroy clears isLoading.
        if(rewardedVideo == null || isDisplaying || isLoading || isAvailable()) {
            return;
        }
        isLoading = true;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onVideoAdRequest fires on the UI thread with the tag passed to cache. Later load
                // events use currentTag, the last tag given to show.
                videoListener.onVideoAdRequest(FacebookVideoAdProvider.this, tag);
                rewardedVideo.loadAd();
            }
        });
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        // The base call runs before the null check, so it receives the activity even when this
        // method then throws.
        super.onActivityCreate(activity, gdprHelper);

        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        adNetwork.init(activity, gdprHelper);

        this.activity = activity;
        rewardedVideo = new RewardedVideoAd(activity, adNetwork.getVideoPlacement());

        rewardedVideo.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoCompleted() {
                Logger.log(LOG_TAG, "videoAdListener.onRewardedVideoCompleted: " + currentTag);
                // The reward is reported when the SDK says the video completed, apart from
                // onVideoAdClose.
                videoListener.onVideoAdFinishWithReward(FacebookVideoAdProvider.this, currentTag);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.log(LOG_TAG, "videoAdListener.onLoggingImpression: " + currentTag);
            }

            @Override
            public void onRewardedVideoClosed() {
                Logger.log(LOG_TAG, "videoAdListener.onRewardedVideoClosed: " + currentTag);
                // isDisplaying is cleared before onVideoAdClose, so a cache made from that
                // callback passes the display check.
                isDisplaying = false;
                videoListener.onVideoAdClose(FacebookVideoAdProvider.this, currentTag);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.log(LOG_TAG, "Facebook Video ad failed to load: " + adError.getErrorMessage());
                // isLoading is cleared before onVideoAdFail, so a retry cache from that callback
                // is not skipped as pending.
                isLoading = false;
                videoListener.onVideoAdFail(FacebookVideoAdProvider.this, currentTag);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.log(LOG_TAG, "videoAdListener.onAdLoaded: " + currentTag);
                isLoading = false;
                videoListener.onVideoAdCache(FacebookVideoAdProvider.this, currentTag);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.log(LOG_TAG, "videoAdListener.onAdClicked: " + currentTag);
                videoListener.onVideoAdClick(FacebookVideoAdProvider.this, currentTag);
            }
        });
    }

    @Override public void onActivityDestroy() {
        // Base teardown runs before this provider clears its flags and destroys the video.
        super.onActivityDestroy();
        // Once the video is nulled, isAvailable returns false until onActivityCreate builds a new
        // one. The destroyed video's load or display never ends, so both flags are cleared for
        // the next one.
        isLoading = false;
        isDisplaying = false;
        if (rewardedVideo != null) {
            rewardedVideo.destroy();
            rewardedVideo = null;
        }
    }
}
