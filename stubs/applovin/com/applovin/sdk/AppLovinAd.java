// Stand-in for the AppLovin SDK: a plain in-memory replacement, no network or real UI.
package com.applovin.sdk;

/**
 * One loaded ad; showing it uses it up.
 */
public class AppLovinAd {

    private boolean shown;

    /**
     * @return false when the ad was already shown
     */
    public boolean markShown() {
        boolean first = !shown;
        shown = true;
        return first;
    }
}
