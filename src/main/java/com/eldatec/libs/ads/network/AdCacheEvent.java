package com.eldatec.libs.ads.network;

import com.eldatec.libs.ads.AdType;

/**
 * Fired through the EventManager when an ad has been cached for a key.
 */
public class AdCacheEvent {

    private final AdType adType;
    private final String key;

    public AdCacheEvent(AdType adType, String key) {
        this.adType = adType;
        this.key = key;
    }

    public AdType getAdType() {
        return adType;
    }

    public String getKey() {
        return key;
    }
}
