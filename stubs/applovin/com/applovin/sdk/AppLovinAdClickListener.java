// Stand-in for the AppLovin SDK: a plain in-memory replacement, no network or real UI.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
