/*
 * Adds a cross-promotion fetch, show and availability check beside the regular ones. AdsManager
 * calls them only for networks whose isCrossPromoSupported returns true.
 */
package com.eldatec.libs.ads.interstitial;

import com.eldatec.libs.ads.network.AdNetwork;

/**
 * An interstitial provider that also serves cross-promotion.
 */
public abstract class CrossPromoInterstitial<N extends AdNetwork> extends InterstitialProvider<N> {

    public CrossPromoInterstitial(N adNetwork) {
        super(adNetwork);
    }

    public abstract void showCrossPromo(String tag);

    public abstract void fetchCrossPromo(String tag);

    public abstract boolean isCrossPromoAvailable();
}
