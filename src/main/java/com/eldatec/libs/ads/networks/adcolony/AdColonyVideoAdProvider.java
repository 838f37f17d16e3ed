/*
 * Plays AdColony interstitial videos and turns SDK callbacks into videoListener events. cache
 * requests an ad for the current zone, and the interstitial listener stores the filled ad and its
 * availability per zone id, which isAvailable and show then read. show posts to the main thread
 * and either reports a no-show or shows the stored ad. The opened and closed callbacks report
 * start and then reward or failure, using the completed flag that the reward listener sets between
 * them. onActivityCreate must run first, as it initializes the network, registers the reward
 * listener and stores the activity that show requires.
 */
package com.eldatec.libs.ads.networks.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdProvider;
import com.eldatec.libs.gdpr.GDPRHelper;

import java.util.HashMap;
import java.util.Map;

public class AdColonyVideoAdProvider extends VideoAdProvider<AdColonyAdNetwork> implements VideoAd {

    private Activity activity;
    /**
     * Holds the tag of the latest show call; the open and close callbacks report this field, so a
     * second show before the first closes relabels both.
     */
    private String currentTag = "";
    private boolean completed;

    private Map<String, AdColonyInterstitial> availableInterstitials = new HashMap<>();
    /**
     * TRUE means filled and not expired, FALSE means expired; a zone never filled has no entry,
     * which isAvailable treats as unavailable but show does not treat as a no-show.
     */
    private Map<String, Boolean> zoneAvailability;

    public AdColonyVideoAdProvider(AdColonyAdNetwork adNetwork) {
        super(adNetwork);
        zoneAvailability = new HashMap<>(2);
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        adNetwork.init(activity, gdprHelper);
        AdColony.setRewardListener(adColonyRewardListener);

        this.activity = activity;
    }

    @Override
    public void show(final String tag) {

        // Without a usable activity the call returns with no listener event.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        this.currentTag = tag;
        // The zone is picked before posting, so crossPromoInUse is read at call time.
        final String zoneId = getZoneId();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                // Only an explicit FALSE reports a no-show; with no entry and no stored
                // interstitial the runnable ends without any event.
                if (Boolean.FALSE.equals(zoneAvailability.get(zoneId))) {
                    videoListener.onVideoAdNoShow(AdColonyVideoAdProvider.this, tag);
                    return;
                }

                // Start is reported from onOpened.
                if (availableInterstitials.containsKey(zoneId)) {
                    // The stored interstitial stays in the map after showing; the next fill for
                    // this zone replaces it.
                    availableInterstitials.get(zoneId).show();
                }

            }
        });

    }

    @Override
    public boolean isAvailable() {
        final String zoneId = getZoneId();
        return Boolean.TRUE.equals(zoneAvailability.get(zoneId));
    }

    @Override
    public void onActivityDestroy() {
        this.activity = null;
    }


    @Override
    public void cache(String placement) {
        final String zoneId = getZoneId();

        videoListener.onVideoAdRequest(this, placement);
        // The result arrives on adColonyInterstitialListener, keyed by the zone id of the returned
        // ad.
        AdColony.requestInterstitial(zoneId, adColonyInterstitialListener);
    }

    private String getZoneId() {

        // With crossPromoInUse true the cross-promo zone id is used; if that key is absent the
        // result is null.
        String key = crossPromoInUse ? AdColonyAdNetwork.FIELD_XP_ZONE_ID : AdColonyAdNetwork.FIELD_ZONE_ID;
        return adNetwork.getConfig().get(key);
    }

    private final AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            // Keyed by zone id, so a newer fill for the same zone replaces the older ad.
            availableInterstitials.put(adColonyInterstitial.getZoneID(), adColonyInterstitial);

            String zoneId = adColonyInterstitial.getZoneID();
            boolean available = !adColonyInterstitial.isExpired();

            Log.v(LOG_TAG, "Zone: " + zoneId + " Available: " + available);
            zoneAvailability.put(zoneId, available);
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            super.onClosed(ad);

            // Availability is refreshed on close, so an expired ad marks the zone FALSE until the
            // next fill.
            zoneAvailability.put(ad.getZoneID(), !ad.isExpired());

            Log.v(LOG_TAG, "adColonyListener.onClosed");

            // completed is true only if the reward listener reported success after onOpened reset
            // it.
            if (completed) {
                videoListener.onVideoAdFinishWithReward(AdColonyVideoAdProvider.this, currentTag);

            } else {
                videoListener.onVideoAdFail(AdColonyVideoAdProvider.this, currentTag);
            }

        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            super.onOpened(ad);
            // The reward listener sets it again before the close if the view earns the reward.
            completed = false;
            videoListener.onVideoAdStart(AdColonyVideoAdProvider.this, currentTag);

        }
    };

    private final AdColonyRewardListener adColonyRewardListener = new AdColonyRewardListener() {
        @Override
        public void onReward(AdColonyReward reward) {
            // Sets the flag that onClosed reads to choose between reward and failure.
            completed = reward.success();
        }
    };
}
