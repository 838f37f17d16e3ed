/*
 * Drives Chartboost rewarded videos for regular and cross-promotion placements and forwards the
 * host activity's lifecycle to the Chartboost SDK. onActivityCreate initializes the ad network and
 * records the activity, keeping the one before it in previousActivity. Each other lifecycle call
 * is forwarded to previousActivity when one is held, otherwise to activity. Show, cache and
 * availability calls share private helpers that take a placement name. Every SDK exception is
 * logged as a warning and swallowed.
 */
package com.eldatec.libs.ads.networks.chartboost;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.eldatec.libs.ads.videoad.CrossPromoVideoAd;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.core.Logger;
import com.eldatec.libs.gdpr.GDPRHelper;

public class ChartboostVideoAdProvider extends CrossPromoVideoAd<ChartboostAdNetwork> implements VideoAd
{
    /**
     * Public VideoAd methods use this placement; the cross-promo methods use CROSSPROMO_PLACEMENT.
     */
    private static final String REGULAR_PLACEMENT = "regularPlacement";
    private static final String CROSSPROMO_PLACEMENT = "xp_video";

    /**
     * Most recently created activity; previousActivity is the one it replaced, held until
     * onActivityDestroy clears it.
     */
    private Activity activity;
    private Activity previousActivity;

    public ChartboostVideoAdProvider(ChartboostAdNetwork adNetwork)
    {
        super(adNetwork);
    }

    @Override
    public void onActivityStart()
    {
        try
        {
            // A held previousActivity wins over the current one. For example, after create(A) then
            // create(B), previousActivity is A and activity is B, so this starts A. Before any
            // create, both are null and nothing is forwarded.
            if (previousActivity == null)
            {
                if (activity != null)
                {
                    Chartboost.onStart(activity);
                }
            }
            else
            {
                Chartboost.onStart(previousActivity);
            }
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityCreate(Activity activity, GDPRHelper gdprHelper)
    {
        if (activity == null)
        {
            throw new IllegalArgumentException("Activity cannot be null!");
        }

        // A null activity is rejected above, so the network is never initialized with one.
        // Initialization happens before the fields change and before Chartboost.onCreate.
        adNetwork.init(activity, gdprHelper);
        // The old current activity becomes previousActivity, and any earlier held one is dropped.
        previousActivity = this.activity;
        this.activity = activity;
        Chartboost.onCreate(activity);
    }

    @Override
    public void onActivityResume()
    {
        try
        {
            if (previousActivity == null)
            {
                if (activity != null)
                {
                    Chartboost.onResume(activity);
                }
            }
            else
            {
                Chartboost.onResume(previousActivity);
            }
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityPause()
    {
        try
        {
            if (previousActivity == null)
            {
                if (activity != null)
                {
                    Chartboost.onPause(activity);
                }
            }
            else
            {
                Chartboost.onPause(previousActivity);
            }
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityStop()
    {
        // The superclass's stop handling runs before Chartboost is told, and it runs even if the
        // SDK call below throws.
        super.onActivityStop();

        try
        {
            if (previousActivity == null)
            {
                if (activity != null)
                {
                    Chartboost.onStop(activity);
                }
            }
            else
            {
                Chartboost.onStop(previousActivity);
            }
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void onActivityDestroy() 
    {
        try
        {
            // Destroy is sent with the same precedence as the other lifecycle calls. Clearing
            // previousActivity afterwards makes later lifecycle calls go to the current activity.
            if (previousActivity == null)
            {
                if (activity != null)
                {
                    Chartboost.onDestroy(activity);
                    previousActivity = null;
                }
            }
            else
            {
                Chartboost.onDestroy(previousActivity);
                previousActivity = null;
            }
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void show(String location)
    {
        show(location, REGULAR_PLACEMENT);
    }

    private void show(String location, String placement)
    {
        try
        {
            // The location is handed to the listener first so its callbacks can report it.
            adNetwork.getListener().setVideoTag(location);
            Logger.log(this, "showRewardedVideo: placement=%s", placement);
            // The start is reported from the listener's didDisplayRewardedVideo.
            Chartboost.showRewardedVideo(placement);
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, e);
        }
    }

    @Override
    public void cache(String location)
    {
        cache(location, REGULAR_PLACEMENT);
    }

    private void cache(String location, String placement)
    {
        try
        {
            adNetwork.getListener().setVideoTag(location);
            // videoListener hears of the request before the SDK call. If setVideoTag throws, no
            // request is reported.
            videoListener.onVideoAdRequest(this, location);
            Logger.log(this, "cacheRewardedVideo: placement=%s", placement);
            Chartboost.cacheRewardedVideo(placement);
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, e);
        }

    }

    @Override
    public boolean isAvailable()
    {
        return isAvailable(REGULAR_PLACEMENT);
    }

    private boolean isAvailable(String placement)
    {
        boolean adAvailable;
        try
        {
            adAvailable = Chartboost.hasRewardedVideo(placement);
            Logger.log(this, "hasRewardedVideo: placement=%s, result=%b", placement, adAvailable);
        }
        catch (Exception e)
        {
            Log.w(LOG_TAG, e);
            // An SDK failure counts as no ad available, so callers get false instead of an
            // exception.
            adAvailable = false;
        }
        return adAvailable;
    }

    @Override
    public void showCrossPromo(String location)
    {
        // Cross-promo shares the regular show path and differs only in the placement name.
        show(location, CROSSPROMO_PLACEMENT);
    }

    @Override
    public boolean isCrossPromoAvailable()
    {
        return isAvailable(CROSSPROMO_PLACEMENT);
    }

    @Override
    public void cacheCrossPromo(String location)
    {
        cache(location, CROSSPROMO_PLACEMENT);
    }

}
