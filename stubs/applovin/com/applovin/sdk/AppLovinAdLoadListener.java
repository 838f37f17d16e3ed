// Stand-in for the AppLovin SDK: a plain in-memory replacement, no network or real UI.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {

    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
