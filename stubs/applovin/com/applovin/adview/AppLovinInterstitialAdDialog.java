// Stand-in for the AppLovin SDK: a plain in-memory replacement, no network or real UI.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Plays a loaded ad whole: displayed, then hidden. An ad already shown is not played again.
 */
public class AppLovinInterstitialAdDialog {

    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void showAndRender(AppLovinAd ad) {
        if (ad == null || !ad.markShown()) {
            return;
        }
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
            displayListener.adHidden(ad);
        }
    }
}
