/*
 * Base of each network's rewarded video provider. It keeps the owning network and the listener
 * AdsManager sets. Lifecycle hooks default to doing nothing, so a subclass overrides only those it
 * needs. The acronym it reports depends on crossPromoInUse.
 */
package com.eldatec.libs.ads.videoad;

import android.app.Activity;

import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.gdpr.GDPRHelper;

/**
 * Rewarded video of one network. The listener is handed in by AdsManager, and crossPromoInUse
 * tells whether the current cache or show is a cross-promotion.
 */
public abstract class VideoAdProvider<N extends AdNetwork> implements VideoAd {

    protected final N adNetwork;
    protected final String LOG_TAG = getClass().getSimpleName();
    protected VideoAdListeners.Inner videoListener;
    /**
     * Set by AdsManager before each cache or show; stays as last set in between.
     */
    protected boolean crossPromoInUse;

    public VideoAdProvider(N adNetwork) {
        this.adNetwork = adNetwork;
    }

    public VideoAdListeners.Inner getListeners() {
        return videoListener;
    }

    public void setListeners(VideoAdListeners.Inner videoListener) {
        this.videoListener = videoListener;
    }

    public void setCrossPromoInUse(boolean crossPromoInUse) {
        this.crossPromoInUse = crossPromoInUse;
    }

    @Override
    public String getAnalyticsAcronym() {
        // With a network acronym "ac", this returns "ac" normally and "xp_ac" while
        // crossPromoInUse is true, because AdNetwork prefixes "xp_".
        return crossPromoInUse ? adNetwork.getCrossPromoAnalyticsAcronym() : adNetwork.getAnalyticsAcronym();
    }

    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }

    public abstract void show(String tag);

    public abstract void cache(String tag);

    public abstract boolean isAvailable();
}
