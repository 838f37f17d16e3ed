// Stand-in for the AdColony SDK: a plain in-memory replacement, no network or real UI.
package com.adcolony.sdk;

/**
 * A filled ad for one zone. Showing plays it, rewards a view that ends unless the user closed it
 * early, and leaves it expired.
 */
public class AdColonyInterstitial {

    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        listener.onOpened(this);
        expired = true;
        if (AdColony.rewardListener != null) {
            AdColony.rewardListener.onReward(new AdColonyReward(!AdColony.closedEarly));
        }
        listener.onClosed(this);
        return true;
    }
}
