/*
 * Receives every IronSource interstitial, rewarded interstitial and rewarded video callback and
 * translates it into the library's interstitial and video ad listener events. Each event looks up
 * the network's provider and its listener set at call time. Each event carries the tag most
 * recently set by a provider's fetch, show or cache, so overlapping requests share one tag. A flag
 * tracks whether the current video earned its reward, so that closing can report an incomplete
 * view.
 */
package com.eldatec.libs.ads.networks.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedInterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.core.Logger;

public class IronSourceListener implements InterstitialListener, RewardedInterstitialListener, RewardedVideoListener {

    private final IronSourceAdNetwork ironSourceAdNetwork;

    /**
     * Last tag set by any provider, shared between interstitial and video events; null until the
     * first request.
     */
    private String tag;
    /**
     * Cleared when a video starts, set on reward and read on close.
     */
    private boolean videoCompleted;

    public IronSourceListener(IronSourceAdNetwork ironSourceAdNetwork) {
        this.ironSourceAdNetwork = ironSourceAdNetwork;
    }

    private  InterstitialListeners.Inner getInterstitialListener() {
        return ironSourceAdNetwork.getInterstitial().getListeners();
    }

    private VideoAdListeners.Inner getVideoAdListener() {
        return ironSourceAdNetwork.getVideoAd().getListeners();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void onInterstitialAdReady() {
        Logger.log(this, "didCacheInterstitial");
        // A loaded interstitial is reported as a cache event.
        getInterstitialListener().onInterstitialCache(ironSourceAdNetwork.getInterstitial(), tag);
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Logger.warn(this, "didFailToLoadInterstitial; error=%s", ironSourceError);
        // Load failures and show failures both surface as onInterstitialFail; the SDK error is
        // only logged.
        getInterstitialListener().onInterstitialFail(ironSourceAdNetwork.getInterstitial(), tag);
    }

    @Override
    public void onInterstitialAdOpened() {
    }

    @Override
    public void onInterstitialAdClosed() {
        Logger.log(this, "didCloseInterstitial");
        getInterstitialListener().onInterstitialClose(ironSourceAdNetwork.getInterstitial(), tag);
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Logger.log(this, "didDisplayInterstitial");
        getInterstitialListener().onInterstitialView(ironSourceAdNetwork.getInterstitial(), tag);
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
        Logger.log(this, "onInterstitialAdShowFailed: %s", error != null ? error.toString() : "");
        getInterstitialListener().onInterstitialFail(ironSourceAdNetwork.getInterstitial(), tag);
    }

    @Override
    public void onInterstitialAdClicked() {
        Logger.log(this, "didClickInterstitial");
        getInterstitialListener().onInterstitialClick(ironSourceAdNetwork.getInterstitial(), tag);
    }

    @Override
    public void onInterstitialAdRewarded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.log(this, "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.log(this, "didCloseRewardedVideo");
        // A close with no reward during this showing reports an incomplete view first, then the
        // close. For example, started then closed early gives incomplete view plus close, while
        // started, rewarded, closed gives only the close.
        if (!videoCompleted) {
            getVideoAdListener().onVideoAdIncompleteView(ironSourceAdNetwork.getVideoAd(), tag);
        }
        getVideoAdListener().onVideoAdClose(ironSourceAdNetwork.getVideoAd(), tag);
    }


    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Logger.log(this, "Rewarded video new availability = " + available);
        // Only a change to available is reported, as a cache event; a change to unavailable is
        // logged and otherwise ignored.
        if (available) {
            Logger.log(this, "didCacheRewardedVideo");
            getVideoAdListener().onVideoAdCache(ironSourceAdNetwork.getVideoAd(), tag);
        }
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Logger.log(this, "willDisplayVideo");
        // Reset here so that a reward from an earlier video does not suppress the incomplete-view
        // event.
        videoCompleted = false;
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Logger.log(this, "onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Logger.log(this, "didCompleteRewardedVideo");
        // Marked before notifying, so the later close skips the incomplete-view event.
        videoCompleted = true;
        getVideoAdListener().onVideoAdFinishWithReward(ironSourceAdNetwork.getVideoAd(), tag);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        Logger.log(this, "onRewardedVideoAdShowFailed");
        // Show failures map to onVideoAdFail and leave videoCompleted unchanged.
        getVideoAdListener().onVideoAdFail(ironSourceAdNetwork.getVideoAd(), tag);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Logger.log(this, "didClickRewardedVideo");
        getVideoAdListener().onVideoAdClick(ironSourceAdNetwork.getVideoAd(), tag);
    }
}
