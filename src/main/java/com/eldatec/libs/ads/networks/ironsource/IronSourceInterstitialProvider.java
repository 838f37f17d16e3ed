/*
 * Exposes IronSource interstitials through the library's InterstitialProvider contract. It
 * forwards activity lifecycle events to the SDK and turns fetch, show and availability checks into
 * static IronSource calls. It keeps the current and previous activity; onActivityCreate triggers
 * network init and stores the activity that resume and pause pass to the SDK. Before each fetch or
 * show it writes the request tag into the shared listener, which attaches that tag to the
 * resulting SDK callbacks.
 */
package com.eldatec.libs.ads.networks.ironsource;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialProvider;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

public class IronSourceInterstitialProvider extends InterstitialProvider<IronSourceAdNetwork> implements Interstitial {

    private Activity activity;
    /**
     * Activity held before the latest onActivityCreate; onActivityDestroy clears it.
     */
    private Activity previousActivity;

    public IronSourceInterstitialProvider(IronSourceAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        // The network is initialised from this activity callback, and the video provider makes the
        // same call with its own activity.
        adNetwork.init(activity, gdprHelper);
        // The old activity moves into previousActivity before it is replaced. For example,
        // creating B while A is stored leaves previous=A and current=B.
        previousActivity = this.activity;
        this.activity = activity;
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityStop() {
        try {
            Activity lastActivity = previousActivity != null ? previousActivity : activity;
            if (lastActivity != null) {
            }
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityDestroy() {
        try {
            // Prefers the previous activity. When one exists it is dropped, leaving the current
            // activity in place for resume and pause.
            Activity lastActivity = previousActivity != null ? previousActivity : activity;
            if (lastActivity != null) {
                previousActivity = null;
            }
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        return true;
    }

    @Override
    public void onActivityResume() {
        try {
            if (activity != null) {
                // The SDK is told about resume only once an activity is stored, and exceptions are
                // logged so lifecycle handling carries on.
                IronSource.onResume(activity);
            }
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
        }

    }

    @Override
    public void onActivityPause() {
        try {
            if (activity != null) {
                IronSource.onPause(activity);
            }
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
        }

    }

    @Override
    public void show(String tag) {
        // The tag is set before showing so the listener's view, close, click or fail callbacks
        // report it.
        adNetwork.getListener().setTag(tag);
        String interstitialPlacementId = adNetwork.getInterstitialPlacementId();
        try {
            Logger.log(this, "showInterstitial: placement=%s", interstitialPlacementId);
            // A null or empty placement id shows the SDK's default placement.
            if (interstitialPlacementId != null && !interstitialPlacementId.isEmpty()) {
                IronSource.showInterstitial(interstitialPlacementId);
            } else {
                IronSource.showInterstitial();
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void fetch(String tag) {
        // Load results arrive asynchronously in IronSourceListener as cache or fail events
        // carrying this tag.
        adNetwork.getListener().setTag(tag);
        try {
            Logger.log(this, "cacheInterstitial");
            IronSource.loadInterstitial();
        } catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public boolean isAvailable() {
        String interstitialPlacementId = adNetwork.getInterstitialPlacementId();
        // Starts false so that an exception during the checks reports the ad as unavailable.
        boolean result = false;
        try {
            if (interstitialPlacementId != null && !interstitialPlacementId.isEmpty()) {
                // With a named placement, the ad must be loaded and that placement must not be
                // capped. For example, ready but capped gives false.
                result = IronSource.isInterstitialReady() && !IronSource.isInterstitialPlacementCapped(interstitialPlacementId);
            } else {
                result = IronSource.isInterstitialReady();
            }
            Logger.log(this, "hasInterstitial: placement=%s, result=%b", interstitialPlacementId, result);
            return result;
        }
        catch (Exception e) {
            Log.w(LOG_TAG, e);
        }
        return result;
    }
}
