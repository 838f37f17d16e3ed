/*
 * Receives Chartboost SDK delegate callbacks and relays them to the network's interstitial and
 * video ad listener sets, tagging each event with the tag last stored by setInterstitialTag or
 * setVideoTag. Interstitial callbacks go to the interstitial provider's listeners and rewarded
 * video callbacks go to the video ad provider's listeners. Both are looked up through the network
 * on each call. The should* hooks always allow requests and display. A videoCompleted flag is
 * reset by willDisplayVideo and set by didCompleteRewardedVideo, and it decides whether a
 * dismissal counts as an incomplete view.
 */
package com.eldatec.libs.ads.networks.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.core.Logger;

public class ChartboostListener extends ChartboostDelegate {
    private final ChartboostAdNetwork chartboostAdNetwork;
    /**
     * Tag of the latest show or fetch on either placement, so regular and cross-promo events both
     * report it. It stays null until the first request.
     */
    private String interstitialTag;
    /**
     * False until a completion callback arrives. It is reset before each video display.
     */
    private boolean videoCompleted;
    private String videoTag;

    public ChartboostListener(ChartboostAdNetwork chartboostAdNetwork) {
        this.chartboostAdNetwork = chartboostAdNetwork;
    }

    /**
     * Fetched on every call rather than cached, so it reflects the interstitial the network holds
     * at callback time.
     */
    private InterstitialListeners.Inner getInterstitialListener() {
        return this.chartboostAdNetwork.getInterstitial().getListeners();
    }

    private VideoAdListeners.Inner getVideoAdListener() {
        return this.chartboostAdNetwork.getVideoAd().getListeners();
    }

    public void setInterstitialTag(String tag) {
        this.interstitialTag = tag;
    }

    public void setVideoTag(String tag) {
        this.videoTag = tag;
    }

    @Override
    public boolean shouldRequestInterstitial(String location) {
        return true;
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        return true;
    }

    @Override
    public void didDisplayInterstitial(String location) {
        Logger.log(this, "didDisplayInterstitial; location=" + location);
        // Display, close, click and cache each map to one listener event. The location is only
        // logged, so the regular and cross-promo placements are not told apart for listeners.
        getInterstitialListener().onInterstitialView(this.chartboostAdNetwork.getInterstitial(), this.interstitialTag);
    }

    @Override
    public void didDismissInterstitial(String location) {
        // Only logged. Listeners learn the ad went away through didCloseInterstitial.
        Logger.log(this, "didDismissInterstitial; location=" + location);
    }

    @Override
    public void didCloseInterstitial(String location) {
        Logger.log(this, "didCloseInterstitial; location=" + location);
        getInterstitialListener().onInterstitialClose(this.chartboostAdNetwork.getInterstitial(), this.interstitialTag);
    }

    @Override
    public void didClickInterstitial(String location) {
        Logger.log(this, "didClickInterstitial; location=" + location);
        getInterstitialListener().onInterstitialClick(this.chartboostAdNetwork.getInterstitial(), this.interstitialTag);
    }

    @Override
    public void didCacheInterstitial(String location) {
        Logger.log(this, "didCacheInterstitial; location=" + location);
        getInterstitialListener().onInterstitialCache(this.chartboostAdNetwork.getInterstitial(), this.interstitialTag);
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        // Logged as a warning and reported as a fail event. The error detail is not forwarded to
        // listeners.
        Logger.warn(this, "didFailToLoadInterstitial; location=" + location + ", error=" + error);
        getInterstitialListener().onInterstitialFail(this.chartboostAdNetwork.getInterstitial(), this.interstitialTag);
    }

    @Override
    public boolean shouldDisplayRewardedVideo(String location) {
        return true;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        Logger.log(this, "didCacheRewardedVideo; location=" + location);
        getVideoAdListener().onVideoAdCache(this.chartboostAdNetwork.getVideoAd(), this.videoTag);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        // Logged at normal level, unlike the interstitial failure, and the error detail again
        // stays here.
        Logger.log(this, "didFailToLoadRewardedVideo; location=" + location + ", error=" + error);
        getVideoAdListener().onVideoAdFail(this.chartboostAdNetwork.getVideoAd(), this.videoTag);
    }

    /**
     * Dismissal of a video that did not complete is reported as an incomplete view. The close
     * event comes separately from didCloseRewardedVideo.
     */
    @Override
    public void didDismissRewardedVideo(String location) {
        Logger.log(this, "didDismissRewardedVideo; location=" + location);
        // Example: willDisplayVideo clears the flag, so dismissing before didCompleteRewardedVideo
        // yields an incomplete view. After completion the flag is true, and the dismissal adds
        // nothing.
        if (!this.videoCompleted) {
            getVideoAdListener().onVideoAdIncompleteView(this.chartboostAdNetwork.getVideoAd(), this.videoTag);
        }
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        Logger.log(this, "didCloseRewardedVideo; location=" + location);
        getVideoAdListener().onVideoAdClose(this.chartboostAdNetwork.getVideoAd(), this.videoTag);
    }

    @Override
    public void didClickRewardedVideo(String location) {
        Logger.log(this, "didClickRewardedVideo; location=" + location);
        getVideoAdListener().onVideoAdClick(this.chartboostAdNetwork.getVideoAd(), this.videoTag);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        // The reward amount is not passed on. Listeners learn only that the video finished with a
        // reward.
        Logger.log(this, "didCompleteRewardedVideo; location=" + location);
        // Set before notifying listeners, so a dismissal that follows sees the video as completed.
        this.videoCompleted = true;
        getVideoAdListener().onVideoAdFinishWithReward(this.chartboostAdNetwork.getVideoAd(), this.videoTag);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        Logger.log(this, "didDisplayRewardedVideo; location=" + location);
        getVideoAdListener().onVideoAdStart(this.chartboostAdNetwork.getVideoAd(), this.videoTag);
    }

    @Override
    public void willDisplayVideo(String location) {
        Logger.log(this, "willDisplayVideo; location=" + location);
        // Resets completion for the new video. Without this, an earlier completion would suppress
        // the incomplete view of the next one.
        this.videoCompleted = false;
    }
}
