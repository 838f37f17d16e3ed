// Stand-in for the AdColony SDK: a plain in-memory replacement, no network or real UI.
package com.adcolony.sdk;

/**
 * The outcome of one rewarded view.
 */
public class AdColonyReward {

    private final boolean success;

    AdColonyReward(boolean success) {
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
