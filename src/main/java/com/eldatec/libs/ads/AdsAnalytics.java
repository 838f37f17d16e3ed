package com.eldatec.libs.ads;

/**
 * Implemented by the library's caller to record ad events.
 */
public interface AdsAnalytics {

    enum Action {
        REQUEST,
        CACHE,
        FAIL,
        START,
        COMPLETED_VIEW,
        NOT_VIEW,
        NOT_IMPRESSION,
        CLICK,
        CLOSE
    }

    void track(Action action, AdType adType, String acronym, String key);
}
