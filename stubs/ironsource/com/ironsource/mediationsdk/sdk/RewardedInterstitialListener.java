// Stand-in for the IronSource mediation SDK: a plain in-memory replacement, no network or real UI.
package com.ironsource.mediationsdk.sdk;

public interface RewardedInterstitialListener {
    void onInterstitialAdRewarded();
}
