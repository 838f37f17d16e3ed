/*
 * Maps the Vungle video placement onto the VideoAdProvider contract in the same shape as the
 * interstitial. onActivityCreate initialises the shared network, cache requests a load unless
 * auto-cache is on, and show plays the placement. The load callback reports cache or fail. The
 * play callback reports start, then a reward or an incomplete view, an optional click and the
 * close.
 */
package com.eldatec.libs.ads.networks.vungle;

import android.app.Activity;
import android.util.Log;

import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.gdpr.GDPRHelper;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Plays the video placement. Listener callbacks carry currentTag, the tag of the last show or
 * cache.
 */
public class VungleVideoAdProvider extends VideoAdProvider<VungleAdNetwork> implements VideoAd {

    private Activity activity;
    private String currentTag = "";
    private AdConfig globalAdConfig;

    public VungleVideoAdProvider(VungleAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void onActivityCreate(final Activity activity, GDPRHelper gdprHelper) {
        // The superclass is given the activity and helper before the null check below, so it runs
        // even when the check then throws.
        super.onActivityCreate(activity, gdprHelper);

        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        // Both providers call init on the shared network from their own onActivityCreate.
        adNetwork.init(activity, gdprHelper);
        this.activity = activity;
    }

    @Override
    public void show(String tag) {
        // As in the interstitial, an unusable activity or an uninitialised SDK ends the call
        // silently, without onVideoAdNoShow.
        if (activity == null || activity.isFinishing() || !Vungle.isInitialized()) {
            return;
        }

        // Stored before the check so the NoShow and all play callbacks of this show report this
        // tag. A cache still in flight will also report it.
        currentTag = tag;

        if (!Vungle.canPlayAd(adNetwork.getVideoPlacement())) {
            videoListener.onVideoAdNoShow(this, currentTag);
        } else {
            // Start is reported from onAdStart.
            Vungle.playAd(adNetwork.getVideoPlacement(), new AdConfig(), vunglePlayCallback);
        }
    }

    @Override
    public boolean isAvailable() {
        // Availability needs both a finished init and a loaded ad for the video placement. Before
        // init this is false without asking canPlayAd.
        return Vungle.isInitialized() && Vungle.canPlayAd(adNetwork.getVideoPlacement());
    }

    @Override
    public void cache(String tag) {
        // The request and the load callbacks carry this tag. With auto-cache on, nothing is sent.
        if (!adNetwork.isVideoAutoCacheEnabled()) {
            currentTag = tag;
            // The request event is sent before loadAd, so the listener sees the request before any
            // cache or fail for this tag.
            videoListener.onVideoAdRequest(this, tag);
            Vungle.loadAd(adNetwork.getVideoPlacement(), vungleLoadCallback);
        }
    }

    private final LoadAdCallback vungleLoadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementReferenceID) {
            Log.v(LOG_TAG, "vungleLoadCallback.onAdLoad");
            videoListener.onVideoAdCache(VungleVideoAdProvider.this, currentTag);
        }

        @Override
        public void onError(String placementReferenceID, Throwable throwable) {
            Log.v(LOG_TAG, "vungleLoadCallback.onError: " + throwable.getLocalizedMessage());
            videoListener.onVideoAdFail(VungleVideoAdProvider.this, currentTag);
        }
    };
    
    private final PlayAdCallback vunglePlayCallback = new PlayAdCallback() {
        @Override
        public void onAdStart(String placementReferenceID) {
            Log.v(LOG_TAG, "vunglePlayCallback.onAdStart");
            videoListener.onVideoAdStart(VungleVideoAdProvider.this, currentTag);
        }

        @Override
        public void onAdEnd(String placementReferenceID, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
            Log.v(LOG_TAG, "vunglePlayCallback.onAdEnd; wasSuccessFulView=" + wasSuccessfulView + ", wasCallToActionClicked=" + wasCallToActionClicked);

            // Either a reward or an incomplete view is reported. After that comes a click, if the
            // call to action was clicked, and then the close.
            if (wasSuccessfulView) {
                videoListener.onVideoAdFinishWithReward(VungleVideoAdProvider.this, currentTag);
            } else {
                videoListener.onVideoAdIncompleteView(VungleVideoAdProvider.this, currentTag);
            }

            if (wasCallToActionClicked) {
                videoListener.onVideoAdClick(VungleVideoAdProvider.this, currentTag);
            }
            videoListener.onVideoAdClose(VungleVideoAdProvider.this, currentTag);
        }

        @Override
        public void onError(String placementReferenceID, Throwable throwable) {
            Log.v(LOG_TAG, "vunglePlayCallback.onError: " + throwable.getMessage());
            // Play failures report onVideoAdFail like load failures, and no close follows on this
            // path.
            videoListener.onVideoAdFail(VungleVideoAdProvider.this, currentTag);
        }
    };
}
