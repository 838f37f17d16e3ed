/*
 * Base of each network's interstitial provider. It keeps the owning network and the listener
 * AdsManager sets, and reports the network's own acronym. Subclasses implement fetch,
 * availability, show and every lifecycle hook, because none has a default here, unlike
 * VideoAdProvider.
 */
package com.eldatec.libs.ads.interstitial;

import android.app.Activity;

import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.gdpr.GDPRHelper;

/**
 * Interstitials of one network. The listener is handed in by AdsManager.
 */
public abstract class InterstitialProvider<N extends AdNetwork> implements Interstitial {

    protected final N adNetwork;
    protected final String LOG_TAG = getClass().getSimpleName();
    /**
     * Null until setListeners runs; AdsManager sets it in its constructor for every non-null
     * provider.
     */
    protected InterstitialListeners.Inner interstitialListener;

    public InterstitialProvider(N adNetwork) {
        this.adNetwork = adNetwork;
    }

    public InterstitialListeners.Inner getListeners() {
        return interstitialListener;
    }

    public void setListeners(InterstitialListeners.Inner interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    @Override
    public String getAnalyticsAcronym() {
        // There is no cross-promo switch here, so cross-promo interstitials report under the
        // network's plain acronym.
        return adNetwork.getAnalyticsAcronym();
    }

    public abstract void show(String tag);

    public abstract void fetch(String tag);

    public abstract boolean isAvailable();

    public abstract void onActivityCreate(Activity activity, GDPRHelper gdprHelper);

    public abstract void onActivityStart();

    public abstract void onActivityResume();

    public abstract void onActivityPause();

    public abstract void onActivityStop();

    public abstract void onActivityDestroy();

    /**
     * @return true to leave the back press to the app, false when an ad consumed it
     */
    public abstract boolean onActivityBackPressed();
}
