/*
 * Adds cross-promotion cache, show and availability methods. AdsManager picks these over the
 * regular ones when its cross-promo video methods run.
 */
package com.eldatec.libs.ads.videoad;

import com.eldatec.libs.ads.network.AdNetwork;

/**
 * A video provider that also serves cross-promotion.
 */
public abstract class CrossPromoVideoAd<N extends AdNetwork> extends VideoAdProvider<N> {

    public CrossPromoVideoAd(N adNetwork) {
        super(adNetwork);
    }

    public abstract void showCrossPromo(String tag);

    public abstract void cacheCrossPromo(String tag);

    public abstract boolean isCrossPromoAvailable();
}
