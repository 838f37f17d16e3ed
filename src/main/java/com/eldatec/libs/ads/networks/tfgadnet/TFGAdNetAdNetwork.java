/*
 * Adapts the TFGAdNet SDK to the AdNetwork base class and owns one video provider and one
 * interstitial provider. The config map holds an app id and two placement ids, and setConfig fills
 * in default placements before the superclass stores it. initInternal starts the SDK with that app
 * id and one listener. The listener compares each callback's placement id with the configured
 * video and interstitial placements. It then forwards cache and finish events to the matching
 * provider's listeners, tagged with that provider's last location.
 */
package com.eldatec.libs.ads.networks.tfgadnet;

import android.app.Activity;
import android.util.Log;

import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.adspot.ITFGAdNetListener;
import com.eldatec.libs.adspot.TFGAdNet;
import com.eldatec.libs.core.Logger;

import java.util.HashMap;
import java.util.Map;

public class TFGAdNetAdNetwork extends AdNetwork {
    /**
     * Used by setConfig when the video placement key is missing or maps to null.
     */
    public static final String DEFAULT_VIDEO_PLACEMENT_ID = "video";
    public static final String DEFAULT_INTERSTITIAL_PLACEMENT_ID = "interstitial";

    private static final String LOG_TAG = "TFGAdNetAdNetwork";
    private static final String PROVIDER_NAME = "tfgadnet";
    private static final String FIELD_APP_ID = "appId";
    public static final String FIELD_VIDEO_PLACEMENT_ID = "videoPlacementId";
    public static final String FIELD_INTERSTITIAL_PLACEMENT_ID = "interstitialPlacementId";

    /**
     * The only listener handed to TFGAdNet.initialize. A callback whose placement matches neither
     * configured id raises no event.
     */
    private ITFGAdNetListener tfgAdNetListener = new ITFGAdNetListener() {
        @Override
        public void onTFGAdNetReady(String placementId) {
            Log.v(LOG_TAG, "tfgAdNetListener.onTFGAdNetReady");
            // The video placement is tested first. If both placements are configured to the same
            // string, for example "ads", only the video provider hears that it is ready.
            if (placementId.equals(getVideoPlacement())) {
                onVideoCached();
            } else if (placementId.equals(getInterstitialPlacement())) {
                onInterstitialCached();
            }
        }

        @Override
        public void onTFGAdNetStart(String placementId) {
        }

        @Override
        public void onTFGAdNetFinish(String placementId, TFGAdNet.FinishState finishState) {
            Log.v(LOG_TAG, "tfgAdNetListener.onTFGAdNetFinish");
            boolean completed;
            // For video, only COMPLETED counts as a rewarded finish, and every other finish state
            // is reported as an incomplete view.
            if (placementId.equals(getVideoPlacement()) && videoAd != null) {
                TFGAdNetVideoAdsProvider tfgAdNetVideoAd = (TFGAdNetVideoAdsProvider) videoAd;
                completed = finishState == TFGAdNet.FinishState.COMPLETED;

                if (completed) {
                    tfgAdNetVideoAd.getListeners().onVideoAdFinishWithReward(tfgAdNetVideoAd, tfgAdNetVideoAd.getLocation());
                } else {
                    tfgAdNetVideoAd.getListeners().onVideoAdIncompleteView(tfgAdNetVideoAd, tfgAdNetVideoAd.getLocation());
                }
            } else if (placementId.equals(getInterstitialPlacement())) {
                // Unlike video, a skipped interstitial still counts as viewed. Only states other
                // than COMPLETED and SKIPPED report a failure.
                completed = finishState == TFGAdNet.FinishState.COMPLETED || finishState == TFGAdNet.FinishState.SKIPPED;
                TFGAdNetInterstitialAdProvider tfgAdNetInterstitialAd = (TFGAdNetInterstitialAdProvider) interstitial;
                if (completed) {
                    tfgAdNetInterstitialAd.getListeners().onInterstitialView(interstitial, tfgAdNetInterstitialAd.getLocation());
                } else {
                    tfgAdNetInterstitialAd.getListeners().onInterstitialFail(interstitial, tfgAdNetInterstitialAd.getLocation());
                }
            }
        }

        @Override
        public void onTFGAdNetError(TFGAdNet.TFGAdNetError tfgAdNetError, String message) {
            Log.v(LOG_TAG, "tfgAdNetListener.onTFGAdNetError");
        }
    };

    /**
     * Every other constructor runs this first, so both providers exist before setConfig runs or
     * any SDK callback arrives.
     */
    public TFGAdNetAdNetwork() {
        videoAd = new TFGAdNetVideoAdsProvider(this);
        interstitial = new TFGAdNetInterstitialAdProvider(this);
    }

    public TFGAdNetAdNetwork(String appId) {
        this(appId, null, null);
    }

    /**
     * Null placement ids are replaced in setConfig. new TFGAdNetAdNetwork("id") therefore ends
     * with placements "video" and "interstitial".
     */
    public TFGAdNetAdNetwork(String appId, String videoPlacementId, String interstitialPlacementId) {
        this();
        Map<String, String> config = new HashMap<>(3);
        config.put(FIELD_APP_ID, appId);
        config.put(FIELD_VIDEO_PLACEMENT_ID, videoPlacementId);
        config.put(FIELD_INTERSTITIAL_PLACEMENT_ID, interstitialPlacementId);
        setConfig(config);
    }

    @Override
    public boolean isCrossPromoSupported() {
        return true;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public String getAnalyticsAcronym() {
        return PROVIDER_NAME;
    }

    @Override
    public String getCrossPromoAnalyticsAcronym() {
        return PROVIDER_NAME;
    }

    @Override
    protected void initInternal(Activity activity) {
        Logger.warn(this, "Initializing TFGAdNet");
        // The app id comes from the map stored by setConfig. Registering the listener here is what
        // routes later ready and finish events to the providers.
        TFGAdNet.initialize(activity, config.get(FIELD_APP_ID), tfgAdNetListener);
    }

    public String getInterstitialPlacement() {
        return config.get(FIELD_INTERSTITIAL_PLACEMENT_ID);
    }

    public String getVideoPlacement() {
        return config.get(FIELD_VIDEO_PLACEMENT_ID);
    }

    private void onInterstitialCached() {
        if (interstitial != null) {
            // The cache event carries the interstitial's last recorded tag, which starts as an
            // empty string.
            interstitial.getListeners().onInterstitialCache(interstitial, ((TFGAdNetInterstitialAdProvider) interstitial).getLocation());
        }
    }

    private void onVideoCached() {
        if (videoAd != null) {
            videoAd.getListeners().onVideoAdCache(videoAd, ((TFGAdNetVideoAdsProvider) videoAd).getLocation());
        }
    }

    /**
     * Changes the caller's map in place, so the map must be mutable. A get result of null covers
     * both an absent key and a key mapped to null. {appId:"x"} becomes {appId:"x",
     * videoPlacementId:"video", interstitialPlacementId:"interstitial"} before it reaches the
     * superclass.
     */
    @Override
    public void setConfig(Map<String, String> providerSetup) {
        if (providerSetup.get(FIELD_VIDEO_PLACEMENT_ID) == null) {
            providerSetup.put(FIELD_VIDEO_PLACEMENT_ID, DEFAULT_VIDEO_PLACEMENT_ID);
        }
        if (providerSetup.get(FIELD_INTERSTITIAL_PLACEMENT_ID) == null) {
            providerSetup.put(FIELD_INTERSTITIAL_PLACEMENT_ID, DEFAULT_INTERSTITIAL_PLACEMENT_ID);
        }
        super.setConfig(providerSetup);
    }
}
