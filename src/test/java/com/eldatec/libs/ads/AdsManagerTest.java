/*
 * Robolectric tests that drive AdsManager through each supported network and record what reaches
 * analytics and the app's listeners. Analytics events are stored as strings in events, and app
 * listener calls in appEvents, so assertions compare text. start builds a manager, runs
 * onActivityCreate and then drains the main looper so that work posted during setup finishes.
 * Events are cleared only at chosen points, so tests that don't clear use assertHeard or counts
 * rather than exact lists.
 */
package com.eldatec.libs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.chartboost.sdk.Chartboost;
import com.eldatec.libs.ads.banner.Banner;
import com.eldatec.libs.ads.banner.BannerEventListener;
import com.eldatec.libs.ads.interstitial.Interstitial;
import com.eldatec.libs.ads.interstitial.InterstitialListeners;
import com.eldatec.libs.ads.network.AdCacheEvent;
import com.eldatec.libs.ads.network.AdNetwork;
import com.eldatec.libs.ads.networks.adcolony.AdColonyAdNetwork;
import com.eldatec.libs.ads.networks.applovin.AppLovinAdNetwork;
import com.eldatec.libs.ads.networks.chartboost.ChartboostAdNetwork;
import com.eldatec.libs.ads.networks.facebook.FacebookAdNetwork;
import com.eldatec.libs.ads.networks.ironsource.IronSourceAdNetwork;
import com.eldatec.libs.ads.networks.tfgadnet.TFGAdNetAdNetwork;
import com.eldatec.libs.ads.networks.unityads.UnityAdsAdNetwork;
import com.eldatec.libs.ads.networks.vungle.VungleAdNetwork;
import com.eldatec.libs.ads.videoad.VideoAd;
import com.eldatec.libs.ads.videoad.VideoAdListeners;
import com.eldatec.libs.core.EventManager;
import com.eldatec.libs.gdpr.GDPRHelper;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /** What the analytics and the app's listeners heard, one "ACTION TYPE acronym key" a line. */
    private final List<String> events = new ArrayList<>();
    /**
     * Entries look like "click level", "cache ac", "close level" or "reward coins after dialog".
     */
    private final List<String> appEvents = new ArrayList<>();
    private Activity activity;

    private final AdsAnalytics analytics = new AdsAnalytics() {
        @Override
        public void track(Action action, AdType adType, String acronym, String key) {
            // For example, track(REQUEST, VIDEO, "un", "coins") records "REQUEST VIDEO un coins";
            // a null key prints as "null".
            events.add(action + " " + adType + " " + acronym + " " + key);
        }
    };

    private final InterstitialListeners interstitialListener = new InterstitialListeners() {
        @Override
        public void onInterstitialClick(Interstitial provider, String key) {
            appEvents.add("click " + key);
        }

        @Override
        public void onInterstitialCache(Interstitial provider, String key) {
            // Records the provider's acronym instead of the key, so a test can tell which network
            // cached.
            appEvents.add("cache " + provider.getAnalyticsAcronym());
        }

        @Override
        public void onInterstitialClose(Interstitial provider, String key) {
            appEvents.add("close " + key);
        }
    };

    private final VideoAdListeners videoAdListener = new VideoAdListeners() {
        @Override
        public void onVideoAdFinishWithReward(VideoAd provider, String key) {
            // Reads the newest dialog at the moment of the reward, so the entry tells whether the
            // reward dialog was already showing when the app heard of the reward.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            boolean dialogShowing = dialog != null && dialog.isShowing();
            appEvents.add("reward " + key + (dialogShowing ? " after dialog" : " without dialog"));
        }
    };

    @Before
    public void setUp() {
        // One activity per test; setup() drives it through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AdsManager start(AdNetwork... networks) {
        // No banner listener and a null GDPRHelper.
        AdsManager adsManager = new AdsManager(analytics, interstitialListener, null, videoAdListener, networks);
        adsManager.onActivityCreate(activity, null);
        idle();
        return adsManager;
    }

    private static void idle() {
        // Runs every task currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertHeard(String event) {
        // The failure message prints the whole event list.
        assertTrue("missing " + event + " in " + events, events.contains(event));
    }

    private static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when there is no dialog or the newest one was dismissed. Otherwise returns its
        // message, which VideoAdManager sets to the reward key.
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    @Test
    public void interstitialIsFetchedAndShownThroughEachNetwork() throws InterruptedException {
        AdNetwork[] networks = {new AppLovinAdNetwork(), new ChartboostAdNetwork("app", "signature"),
                new FacebookAdNetwork("interstitial", "video"), new IronSourceAdNetwork("app"),
                new VungleAdNetwork("app", "interstitial", "video")};
        final List<String> cacheEvents = new ArrayList<>();
        // Casts every event to AdCacheEvent and records "TYPE key".
        EventManager.Listener eventListener = new EventManager.Listener() {
            @Override
            public void onEvent(Object event) {
                cacheEvents.add(((AdCacheEvent) event).getAdType() + " " + ((AdCacheEvent) event).getKey());
            }
        };
        // Registered on the shared bus and removed in finally, so a failed assertion doesn't leave
        // it behind for later tests.
        EventManager.get().register(eventListener);
        try {
            // Each network gets a fresh manager on its own.
            for (AdNetwork network : networks) {
                String acronym = network.getAnalyticsAcronym();
                AdsManager adsManager = start(network);
                // Cleared after start, so the checks below cover only this fetch and show.
                events.clear();
                appEvents.clear();
                cacheEvents.clear();
                // Before any interstitial has shown, the elapsed time reads zero.
                assertEquals(0, adsManager.getInterstitialElapsedTimeMillis());

                adsManager.fetchInterstitial("level");
                idle();
                // Showing right after idle expects the fetch to have finished within it.
                assertTrue(acronym, adsManager.showInterstitial("level"));
                // Lets a few milliseconds pass so the elapsed-time check below can see a positive
                // value.
                Thread.sleep(5);

                assertHeard("REQUEST INTERSTITIAL " + acronym + " level");
                // Exactly one AdCacheEvent per fetch.
                assertEquals(acronym, 1, cacheEvents.size());
                assertTrue(acronym, cacheEvents.get(0).startsWith("INTERSTITIAL"));
                // Index 0 is the REQUEST, so the CACHE must be the very next analytics event.
                assertTrue(events.toString(), events.get(1).startsWith("CACHE INTERSTITIAL " + acronym));
                assertHeard("COMPLETED_VIEW INTERSTITIAL " + acronym + " level");
                assertHeard("CLOSE INTERSTITIAL " + acronym + " level");
                // The app hears only the cache and the close, in that order.
                assertEquals("[cache " + acronym + ", close level]", appEvents.toString());
                assertEquals(1, adsManager.getInterstitialDisplayCount());
                assertTrue(adsManager.getInterstitialElapsedTimeMillis() > 0);
                // A second show returns false, so the shown ad was used up.
                assertFalse(acronym + " showed an ad twice", adsManager.showInterstitial("level"));
            }
        } finally {
            EventManager.get().unregister(eventListener);
        }
    }

    @Test
    public void rewardedVideoIsCachedAndShownThroughEachNetwork() {
        AdNetwork[] networks = {new AdColonyAdNetwork("app", "zone"), new AppLovinAdNetwork(),
                new ChartboostAdNetwork("app", "signature"), new FacebookAdNetwork("interstitial", "video"),
                new IronSourceAdNetwork("app"), new UnityAdsAdNetwork("app"),
                new VungleAdNetwork("app", "interstitial", "video")};
        for (AdNetwork network : networks) {
            String acronym = network.getAnalyticsAcronym();
            // Cleared before start here, so the checks below use membership and counts.
            events.clear();
            appEvents.clear();
            AdsManager adsManager = start(network);

            adsManager.cacheVideoAd("coins");
            idle();
            assertTrue(acronym, adsManager.showVideoAd("coins"));
            idle();

            assertHeard("REQUEST VIDEO " + acronym + " coins");
            // START must be tracked exactly once per show.
            assertEquals(acronym + " " + events, 1, Collections.frequency(events, "START VIDEO " + acronym + " coins"));
            assertHeard("COMPLETED_VIEW VIDEO " + acronym + " coins");
            assertFalse(acronym, events.contains("NOT_VIEW VIDEO " + acronym + " coins"));
            // Exactly one reward, and the dialog was already showing when it arrived.
            assertEquals(acronym, "[reward coins after dialog]", appEvents.toString());
            assertEquals(acronym, "coins", latestDialogMessage());

            // onActivityDestroy releases the reward dialog through VideoAdManager, so no dialog is
            // left showing.
            adsManager.onActivityDestroy();
            assertNull(latestDialogMessage());
        }
    }

    @Test
    public void crossPromoInterstitialsShowThroughChartboostAndTFGAdNet() {
        AdNetwork[] networks = {new ChartboostAdNetwork("app", "signature"), new TFGAdNetAdNetwork("app")};
        for (AdNetwork network : networks) {
            String acronym = network.getAnalyticsAcronym();
            AdsManager adsManager = start(network);

            // No idle follows; the cross-promo ad must be ready without draining the looper.
            adsManager.fetchCrossPromoInterstitial("promo");
            // A cross-promo fetch must not make a regular interstitial available.
            assertFalse(acronym, adsManager.showInterstitial("promo"));
            assertTrue(acronym, adsManager.showCrossPromoInterstitial("promo"));

            // Expected under the plain acronym, since InterstitialProvider doesn't switch acronyms
            // for cross-promo.
            assertHeard("COMPLETED_VIEW INTERSTITIAL " + acronym + " promo");
        }
    }

    @Test
    public void crossPromoVideosShowThroughChartboostTFGAdNetAndAnAdColonyXpZone() {
        AdNetwork[] networks = {new ChartboostAdNetwork("app", "signature"), new TFGAdNetAdNetwork("app"),
                new AdColonyAdNetwork("app", "zone", "xpZone")};
        // Chartboost and AdColony with a cross-promo zone are expected with the xp_ prefix, and
        // TFGAdNet without it.
        String[] acronyms = {"xp_cb", "tfgadnet", "xp_ac"};
        for (int i = 0; i < networks.length; i++) {
            appEvents.clear();
            AdsManager adsManager = start(networks[i]);

            adsManager.cacheCrossPromoVideoAd("promo");
            idle();
            assertTrue(acronyms[i], adsManager.showCrossPromoVideoAd("promo"));
            idle();

            assertHeard("COMPLETED_VIEW VIDEO " + acronyms[i] + " promo");
            // The reward still reaches the app for a cross-promo video, with the dialog showing.
            assertEquals("[reward promo after dialog]", appEvents.toString());
        }
        // A network without cross-promotion is left out.
        AdsManager adsManager = start(new AdColonyAdNetwork("app", "zone"));
        adsManager.cacheCrossPromoVideoAd("promo");
        idle();
        // Nothing was cached through it, so the show finds no provider and returns false.
        assertFalse(adsManager.showCrossPromoVideoAd("promo"));
    }

    @Test
    public void showWithNothingLoadedReturnsFalse() {
        // Nothing was fetched, so no provider reports an ad.
        AdsManager adsManager = start(new AppLovinAdNetwork(), new ChartboostAdNetwork("app", "signature"),
                new FacebookAdNetwork("interstitial", "video"), new IronSourceAdNetwork("app"),
                new VungleAdNetwork("app", "interstitial", "video"), new AdColonyAdNetwork("app", "zone"));

        assertFalse(adsManager.showInterstitial("level"));
        assertFalse(adsManager.showCrossPromoInterstitial("promo"));
    }

    @Test
    public void failedLoadsAreTrackedAsFailures() {
        // Setups with null or empty ids; each fetch must be tracked as FAIL right after its
        // REQUEST.
        AdNetwork[] networks = {new FacebookAdNetwork(null, "video"), new ChartboostAdNetwork("", ""),
                new IronSourceAdNetwork(""), new VungleAdNetwork("", "interstitial", "video")};
        for (AdNetwork network : networks) {
            String acronym = network.getAnalyticsAcronym();
            AdsManager adsManager = start(network);
            events.clear();

            adsManager.fetchInterstitial("level");
            idle();

            assertTrue(acronym + " " + events, events.get(1).startsWith("FAIL INTERSTITIAL " + acronym));
            // A failed fetch leaves nothing to show.
            assertFalse(adsManager.showInterstitial("level"));
        }
    }

    @Test
    public void appBannersReportThroughTheBannerListener() {
        final List<Banner> cached = new ArrayList<>();
        BannerEventListener appBannerListener = new BannerEventListener() {
            @Override
            public void onBannerFail(Banner bannerView) {
            }

            @Override
            public void onBannerCache(Banner bannerView) {
                cached.add(bannerView);
            }

            @Override
            public void onBannerView(Banner bannerView) {
            }

            @Override
            public void onBannerClick(Banner bannerView) {
            }

            @Override
            public void onBannerRequest(Banner bannerView) {
            }
        };
        Banner banner = new Banner() {
            @Override
            public String getAnalyticsAcronym() {
                return "bn";
            }
        };
        // No networks at all; only the banner path is exercised.
        AdsManager adsManager = new AdsManager(analytics, null, appBannerListener, null);

        adsManager.getBannerListener().onBannerCache(banner);

        // Banner events carry no key, so the key prints as null, and this is the only analytics
        // event.
        assertEquals("[CACHE BANNER bn null]", events.toString());
        // The app's own banner listener hears the same cache.
        assertEquals(1, cached.size());
    }

    @Test
    public void chartboostRewardDialogStaysAfterAWatchedVideoAndGoesAfterAnUnwatchedOne() {
        ChartboostAdNetwork chartboost = new ChartboostAdNetwork("app", "signature");
        AdsManager adsManager = start(chartboost);
        adsManager.cacheVideoAd("coins");
        adsManager.showVideoAd("coins");
        idle();

        // After a completed video the reward dialog shows the key.
        assertEquals("coins", latestDialogMessage());
        assertFalse(events.contains("NOT_VIEW VIDEO cb coins"));

        // Chartboost dismisses a video that the user closed early without completing it.
        chartboost.getListener().willDisplayVideo("regularPlacement");
        chartboost.getListener().didDismissRewardedVideo("regularPlacement");

        assertHeard("NOT_VIEW VIDEO cb coins");
        // The dismissal of the unfinished video must also close the dialog left by the earlier
        // reward.
        assertNull(latestDialogMessage());
    }

    @Test
    public void adColonyRewardsNoVideoClosedBeforeItEnds() {
        AdsManager adsManager = start(new AdColonyAdNetwork("app", "zone"));
        // Makes shown AdColony videos close early; the test expects a FAIL, no COMPLETED_VIEW and
        // no reward for the app.
        AdColony.setVideosClosedEarly(true);
        adsManager.cacheVideoAd("coins");
        idle();
        assertTrue(adsManager.showVideoAd("coins"));
        idle();

        assertHeard("FAIL VIDEO ac coins");
        assertFalse(events.contains("COMPLETED_VIEW VIDEO ac coins"));
        assertEquals("[]", appEvents.toString());
    }

    @Test
    public void facebookLoadsAgainAfterTheActivityIsDestroyedMidLoad() {
        // No app listeners. Fetches before onActivityCreate, and after onActivityDestroy, must not
        // stop a later create from loading.
        AdsManager adsManager = new AdsManager(analytics, null, null, null, new FacebookAdNetwork("interstitial", "video"));
        // Before the activity is created there is nothing to load with.
        adsManager.fetchInterstitial("level");
        adsManager.cacheVideoAd("coins");

        adsManager.onActivityCreate(activity, null);
        adsManager.fetchInterstitial("level");
        adsManager.cacheVideoAd("coins");
        // Destroyed before idle, so the loads started just above are still pending.
        adsManager.onActivityDestroy();
        idle();
        adsManager.fetchInterstitial("level");
        adsManager.cacheVideoAd("coins");

        adsManager.onActivityCreate(activity, null);
        adsManager.fetchInterstitial("level");
        adsManager.cacheVideoAd("coins");
        idle();
        // After the second create, both ads must be available.
        assertTrue(adsManager.showInterstitial("level"));
        assertTrue(adsManager.showVideoAd("coins"));
    }

    @Test
    public void showsThatTheSdkFailsAreTrackedAsFailures() {
        IronSourceAdNetwork ironSource = new IronSourceAdNetwork("");
        start(ironSource);
        // show is called on the providers directly, without a fetch and with an empty app id; both
        // calls must be tracked as FAIL.
        ironSource.getInterstitial().show("level");
        ironSource.getVideoAd().show("coins");
        assertHeard("FAIL INTERSTITIAL ss level");
        assertHeard("FAIL VIDEO ss coins");

        AdsManager adsManager = start(new VungleAdNetwork("app", "interstitial", "video"));
        // Makes Vungle playback fail. The shows still return true because availability passes, and
        // the failures are tracked instead.
        Vungle.setPlaybackFails(true);
        adsManager.fetchInterstitial("level");
        adsManager.cacheVideoAd("coins");
        assertTrue(adsManager.showInterstitial("level"));
        assertTrue(adsManager.showVideoAd("coins"));
        assertHeard("FAIL INTERSTITIAL vu level");
        assertHeard("FAIL VIDEO vu coins");
    }

    @Test
    public void vungleClosesAVideoWhoseCallToActionWasClicked() {
        AdsManager adsManager = start(new VungleAdNetwork("app", "interstitial", "video"));
        // Makes the call to action count as clicked; the video must then be tracked as clicked and
        // closed.
        Vungle.setCallToActionClicked(true);
        adsManager.cacheVideoAd("coins");
        assertTrue(adsManager.showVideoAd("coins"));

        assertHeard("CLICK VIDEO vu coins");
        assertHeard("CLOSE VIDEO vu coins");
    }

    @Test
    public void unityAdsReportsACacheUnderTheTagCached() {
        UnityAdsAdNetwork unityAds = new UnityAdsAdNetwork("app", "placement");
        AdsManager adsManager = start(unityAds);
        events.clear();
        adsManager.cacheVideoAd("coins");
        // Unity Ads loads the placement when it is first asked about.
        assertTrue(unityAds.getVideoAd().isAvailable());

        // Exactly a REQUEST then a CACHE, and nothing else, after the clear.
        assertEquals("[REQUEST VIDEO un coins, CACHE VIDEO un coins]", events.toString());
    }

    @Test
    public void backPressIsLeftToTheAppUnlessAChartboostAdIsShowing() {
        final ChartboostAdNetwork chartboost = new ChartboostAdNetwork("app", "signature");
        final List<Boolean> backPressResults = new ArrayList<>();
        // The holder lets the analytics callback reach a manager that is created after it.
        final AdsManager[] holder = new AdsManager[1];
        AdsAnalytics backPressing = new AdsAnalytics() {
            @Override
            public void track(Action action, AdType adType, String acronym, String key) {
                if (action == Action.COMPLETED_VIEW) {
                    // Asks about the back press from inside COMPLETED_VIEW, while the ad is up;
                    // false means a provider consumed it.
                    backPressResults.add(holder[0].onActivityBackPressed());
                }
            }
        };
        AdsManager adsManager = new AdsManager(backPressing, null, null, null, chartboost,
                new FacebookAdNetwork("interstitial", "video"), new VungleAdNetwork("app", "interstitial", "video"),
                new TFGAdNetAdNetwork("app"));
        holder[0] = adsManager;
        adsManager.onActivityCreate(activity, null);

        // With no ad up, every provider leaves the back press to the app.
        assertTrue(adsManager.onActivityBackPressed());

        adsManager.fetchInterstitial("level");
        idle();
        adsManager.showInterstitial("level");
        // Exactly one COMPLETED_VIEW was tracked, and it saw the back press consumed.
        assertEquals("[false]", backPressResults.toString());
    }

    @Test
    public void initAndConsentReachEachSdkOnceUntilTheNetworksAreDestroyed() {
        // GDPR applies and consent is not yet granted.
        GDPRHelper gdprHelper = new GDPRHelper(true);
        AdsManager adsManager = new AdsManager(analytics, null, null, null, new AppLovinAdNetwork(),
                new AdColonyAdNetwork("app", "zone"), new ChartboostAdNetwork("app", "signature"),
                new IronSourceAdNetwork("app"), new UnityAdsAdNetwork("app"), new VungleAdNetwork("app", "interstitial", "video"));
        adsManager.onActivityCreate(activity, gdprHelper);
        idle();
        assertConsentEverywhere(false);

        gdprHelper.setConsentGranted(true);
        // Consent is now granted, but each SDK is expected to keep the earlier denial, since a
        // network sets its SDK up only on its first init.
        adsManager.onActivityCreate(Robolectric.buildActivity(Activity.class).setup().get(), gdprHelper);
        idle();
        assertConsentEverywhere(false);

        // Destroying the networks lets the next create set each SDK up again with the granted
        // consent.
        adsManager.destroy();
        adsManager.onActivityCreate(activity, gdprHelper);
        idle();
        assertConsentEverywhere(true);
    }

    private void assertConsentEverywhere(boolean granted) {
        // Reads each SDK's consent state; Chartboost expresses it as restricted data collection,
        // the inverse of granted.
        assertEquals(granted, AppLovinPrivacySettings.hasUserConsent(activity));
        assertNotNull(AdColony.getAppOptions());
        assertEquals(granted ? "1" : "0", AdColony.getAppOptions().getGDPRConsentString());
        // GDPR stays required in AdColony's options in every case, since the helper was built with
        // GDPR required.
        assertTrue(AdColony.getAppOptions().getGDPRRequired());
        assertEquals(!granted, Chartboost.isDataCollectionRestricted());
        assertEquals(granted, IronSource.getConsent());
        assertEquals(granted, MetaData.getCommitted("gdpr.consent"));
        assertEquals(granted ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
    }
}
