// Stand-in for the Facebook Audience Network SDK: a plain in-memory replacement, no network or real UI.
package com.facebook.ads;

/**
 * The callbacks every ad format shares.
 */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
