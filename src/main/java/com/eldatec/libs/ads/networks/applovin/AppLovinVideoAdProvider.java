/*
 * Plays AppLovin incentivized videos and forwards playback events to videoListener.
 * onActivityCreate initializes the network and builds the video object, bound to the configured
 * video zone when one is set, and cache preloads it and reports cache or failure for the requested
 * location. show plays only when isAvailable holds and passes one inner listener for reward,
 * playback, display and click callbacks, which reports them under the location of the last show
 * that played. onActivityDestroy drops the activity, which keeps isAvailable false until the next
 * create.
 */
package com.eldatec.libs.ads.networks.applovin;

import android.app.Activity;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

import java.util.Map;

public class AppLovinVideoAdProvider extends VideoAdProvider<AppLovinAdNetwork> implements VideoAd {

    private Activity activity;
    /**
     * Set only when show actually plays, so every callback carries that location.
     */
    private String lastTag;
    private AppLovinIncentivizedInterstitial video;

    /**
     * One instance fills all four listener roles that show passes to the SDK.
     */
    private AppLovinVideoListener listener = new AppLovinVideoListener();

    public AppLovinVideoAdProvider(AppLovinAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        super.onActivityCreate(activity, gdprHelper);
        this.activity = activity;

        adNetwork.init(activity, gdprHelper);
        String zoneId = adNetwork.getConfig().get(AppLovinAdNetwork.VIDEO_ZONE_ID_KEY);

        // A non-empty zone id binds the video to that zone on the SDK instance for this activity;
        // otherwise the default video object is built.
        if (zoneId != null && !zoneId.isEmpty()) {
            video = AppLovinIncentivizedInterstitial.create(zoneId, AppLovinSdk.getInstance(activity));
        } else {
            video = AppLovinIncentivizedInterstitial.create(activity);
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        this.activity = null;
    }

    @Override
    public void show(String location) {
        if (isAvailable()) {
            lastTag = location;
            // The same listener object goes into each of the four listener slots.
            video.show(activity, listener, listener, listener, listener);
        } else {
            videoListener.onVideoAdNoShow(this, location);
        }
    }

    @Override
    public boolean isAvailable() {
        // Needs a built video, a live activity and an ad the SDK reports ready.
        return video != null && activity != null && video.isAdReadyToDisplay();
    }

    @Override
    public void cache(final String location) {
        videoListener.onVideoAdRequest(this, location);
        // onActivityCreate must have run, since video is null before it; the request event has
        // already been sent by then.
        video.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                videoListener.onVideoAdCache(AppLovinVideoAdProvider.this, location);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Logger.log(AppLovinVideoAdProvider.this, "Failed to cache video; error=%d", errorCode);
                videoListener.onVideoAdFail(AppLovinVideoAdProvider.this, location);
            }
        });
    }

    private class AppLovinVideoListener implements AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener, AppLovinAdDisplayListener, AppLovinAdClickListener {

        /**
         * Reward callbacks are ignored; the reward decision comes from fullyWatched in
         * videoPlaybackEnded.
         */
        @Override
        public void userRewardVerified(AppLovinAd ad, Map map) {
        }

        @Override
        public void userOverQuota(AppLovinAd ad, Map map) {
        }

        @Override
        public void userRewardRejected(AppLovinAd ad, Map map) {
        }

        @Override
        public void validationRequestFailed(AppLovinAd ad, int responseCode) {
        }

        @Override
        public void userDeclinedToViewAd(AppLovinAd ad) {
        }

        @Override
        public void videoPlaybackBegan(AppLovinAd ad) {
            videoListener.onVideoAdStart(AppLovinVideoAdProvider.this, lastTag);
        }

        @Override
        public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
            // Only fullyWatched decides: true reports a finish with reward, false an incomplete
            // view, and percentViewed is not used.
            if (fullyWatched) {
                videoListener.onVideoAdFinishWithReward(AppLovinVideoAdProvider.this, lastTag);
            } else {
                videoListener.onVideoAdIncompleteView(AppLovinVideoAdProvider.this, lastTag);
            }
        }

        @Override
        public void adDisplayed(AppLovinAd ad) {
        }

        @Override
        public void adHidden(AppLovinAd ad) {
            // Close is reported on hide, apart from the playback end event, so a watched video
            // produces both.
            videoListener.onVideoAdClose(AppLovinVideoAdProvider.this, lastTag);
        }

        @Override
        public void adClicked(AppLovinAd ad) {
            videoListener.onVideoAdClick(AppLovinVideoAdProvider.this, lastTag);
        }
    }
}
