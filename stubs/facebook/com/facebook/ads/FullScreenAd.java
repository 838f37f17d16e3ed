// Stand-in for the Facebook Audience Network SDK: a plain in-memory replacement, no network or real UI.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * One full-screen ad for a placement id. A load fills it later on the main thread, unless the ad
 * is destroyed first; a show plays it whole and uses it up.
 */
abstract class FullScreenAd<L extends AdListener> implements Ad {

    protected L listener;
    private final String placementId;
    private boolean loaded;
    private boolean destroyed;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    abstract void play();

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = placementId != null && !placementId.isEmpty();
                if (loaded) {
                    listener.onAdLoaded(FullScreenAd.this);
                } else {
                    listener.onError(FullScreenAd.this, new AdError("No placement id"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        play();
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
