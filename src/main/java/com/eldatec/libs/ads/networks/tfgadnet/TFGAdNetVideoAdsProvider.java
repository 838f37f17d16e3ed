/*
 * Exposes TFGAdNet video only through the cross-promo calls: show and cache do nothing, and
 * isAvailable returns false. showCrossPromo records the tag and either starts the SDK video or
 * reports a no-show. The network's shared listener later reads the stored tag through getLocation
 * to report reward or an incomplete view.
 */
package com.eldatec.libs.ads.networks.tfgadnet;

import android.app.Activity;
import android.util.Log;

import com.eldatec.libs.ads.videoad.CrossPromoVideoAd;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.adspot.TFGAdNet;
import com.eldatec.libs.gdpr.GDPRHelper;

public class TFGAdNetVideoAdsProvider extends CrossPromoVideoAd<TFGAdNetAdNetwork> implements VideoAd {

    /**
     * Null until the first showCrossPromo, because cacheCrossPromo does not set it. A ready
     * callback before any show therefore reports a null location.
     */
    private String currentLocation;
    private Activity currentActivity;

    public TFGAdNetVideoAdsProvider(TFGAdNetAdNetwork network) {
        super(network);
    }

    @Override
    public void show(String tag) {

    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void cache(String tag) {

    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        adNetwork.init(activity, gdprHelper);
        currentActivity = activity;
    }

    public String getLocation() {
        return currentLocation;
    }

    @Override
    public void showCrossPromo(String tag) {
        // Set before the readiness check, so the tag is recorded even when the result is a
        // no-show.
        currentLocation = tag;
        if (TFGAdNet.isReady(adNetwork.getVideoPlacement())) {
            Log.v(LOG_TAG, "Showing video");
            // Start is reported here before the SDK call, because the network listener's
            // onTFGAdNetStart does nothing.
            videoListener.onVideoAdStart(this, tag);
            TFGAdNet.show(currentActivity, adNetwork.getVideoPlacement());
        } else {
            Log.v(LOG_TAG, "Not showing video");
            videoListener.onVideoAdNoShow(this, tag);
        }
    }

    @Override
    public boolean isCrossPromoAvailable() {
        return TFGAdNet.isReady(adNetwork.getVideoPlacement());
    }

    @Override
    public void cacheCrossPromo(String tag) {
        // Only reports the request, with no SDK call. Cache events arrive through the network's
        // ready callback.
        videoListener.onVideoAdRequest(this, tag);
    }
}
