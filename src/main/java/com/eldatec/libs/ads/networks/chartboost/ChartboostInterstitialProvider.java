/*
 * Drives Chartboost interstitials for two fixed placements, a regular one and a cross-promo one,
 * and forwards Activity lifecycle events to the SDK. onActivityCreate must come first: it
 * initializes the network, records the activity and keeps the prior one in previousActivity.
 * Before each show or fetch, the caller's tag is stored on the network's shared listener, so later
 * SDK callbacks report under that tag. SDK calls are wrapped so exceptions are logged as warnings
 * rather than thrown.
 */
package com.eldatec.libs.ads.networks.chartboost;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.eldatec.libs.ads.interstitial.CrossPromoInterstitial;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

public class ChartboostInterstitialProvider extends CrossPromoInterstitial<ChartboostAdNetwork> {
    private Activity activity;
    private static final String REGULAR_PLACEMENT = "regularInterstitial";
    private static final String CROSSPROMO_PLACEMENT = "xp_interstitial";
    /**
     * Activity recorded before the latest onActivityCreate. While it is non-null, stop, destroy,
     * resume and pause target it instead of the current activity. Only onActivityDestroy clears
     * it.
     */
    private Activity previousActivity;

    public ChartboostInterstitialProvider(ChartboostAdNetwork adNetwork) {
        super(adNetwork);
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null!");
        }
        // Network init runs on every create. ChartboostAdNetwork.init re-applies the log level and
        // delegate each time.
        this.adNetwork.init(activity, gdprHelper);
        // Example: creating A and then B leaves activity=B and previousActivity=A. Pause, resume,
        // stop and destroy then go to A until destroy clears previousActivity, and to B after
        // that.
        this.previousActivity = this.activity;
        this.activity = activity;
        Chartboost.onCreate(activity);
    }

    @Override
    public void showCrossPromo(String tag) {
        show(tag, CROSSPROMO_PLACEMENT);
    }

    @Override
    public void show(String tag) {
        show(tag, REGULAR_PLACEMENT);
    }

    private void show(String tag, String placement) {
        // One tag field serves both placements, so each show or fetch replaces the tag seen by any
        // callback that arrives afterwards.
        this.adNetwork.getListener().setInterstitialTag(tag);
        try {
            Logger.log(this, "showInterstitial: placement=%s", placement);
            Chartboost.showInterstitial(placement);
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
    }

    @Override
    public void fetchCrossPromo(String tag) {
        fetch(tag, CROSSPROMO_PLACEMENT);
    }

    @Override
    public void fetch(String tag) {
        fetch(tag, REGULAR_PLACEMENT);
    }

    private void fetch(String tag, String placement) {
        this.adNetwork.getListener().setInterstitialTag(tag);
        try {
            Logger.log(this, "cacheInterstitial: placement=%s", placement);
            Chartboost.cacheInterstitial(placement);
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
    }

    @Override
    public boolean isAvailable() {
        // Starts false, so an SDK exception reads as no ad available. The same holds for the
        // cross-promo check.
        boolean result = false;
        try {
            result = Chartboost.hasInterstitial(REGULAR_PLACEMENT);
            Logger.log(this, "hasInterstitial: placement=%s, result=%b", REGULAR_PLACEMENT, result);
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
        return result;
    }

    @Override
    public boolean isCrossPromoAvailable() {
        boolean result = false;
        try {
            result = Chartboost.hasInterstitial(CROSSPROMO_PLACEMENT);
            Logger.log(this, "hasInterstitial: placement=%s, result=%b", CROSSPROMO_PLACEMENT, result);
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
        return result;
    }

    @Override
    public void onActivityStart() {
        // Unlike the other lifecycle calls, start always uses the current activity and does not
        // check it for null.
        try {
            Chartboost.onStart(this.activity);
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
    }

    @Override
    public void onActivityStop() {
        try {
            Activity activity = this.previousActivity == null ? this.activity : this.previousActivity;
            if (activity != null) {
                Chartboost.onStop(activity);
            }
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
    }

    @Override
    public void onActivityDestroy() {
        try {
            Activity activity = this.previousActivity == null ? this.activity : this.previousActivity;
            if (activity != null) {
                Chartboost.onDestroy(activity);
                // Cleared only after onDestroy succeeds, so later lifecycle calls fall back to the
                // current activity.
                this.previousActivity = null;
            }
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        // Returns false when Chartboost handled the back press, and true when the caller should
        // handle it, including when the SDK throws.
        boolean result = true;
        try {
            if (Chartboost.onBackPressed()) {
                result = false;
            }
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
        return result;
    }

    @Override
    public void onActivityResume() {
        try {
            Activity activity = this.previousActivity == null ? this.activity : this.previousActivity;
            if (activity != null) {
                Chartboost.onResume(activity);
            }
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
    }

    @Override
    public void onActivityPause() {
        try {
            Activity activity = this.previousActivity == null ? this.activity : this.previousActivity;
            if (activity != null) {
                Chartboost.onPause(activity);
            }
        } catch (Exception e) {
            Log.w(this.LOG_TAG, e);
        }
    }
}
