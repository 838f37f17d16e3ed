package com.eldatec.libs.ads.videoad;

/**
 * The app's optional rewarded video listener. Inner adds the events that only the library tracks.
 */
public interface VideoAdListeners {

    void onVideoAdFinishWithReward(VideoAd provider, String key);

    interface Inner extends VideoAdListeners {

        void onVideoAdStart(VideoAd provider, String key);

        void onVideoAdIncompleteView(VideoAd provider, String key);

        void onVideoAdRequest(VideoAd provider, String key);

        void onVideoAdCache(VideoAd provider, String key);

        void onVideoAdFail(VideoAd provider, String key);

        void onVideoAdNoShow(VideoAd provider, String key);

        void onVideoAdClick(VideoAd provider, String key);

        void onVideoAdClose(VideoAd provider, String key);
    }
}
