// Stand-in for the Facebook Audience Network SDK: a plain in-memory replacement, no network or real UI.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onLoadResult(AdError error) {
        if (error == null) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, error);
        }
    }

    @Override
    void play() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
