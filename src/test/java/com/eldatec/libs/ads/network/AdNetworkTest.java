/*
 * Checks the expected behaviour of the ad network adapters, run on Robolectric so that a real
 * Activity can be built without a device. One test tries pairs of config maps against each network
 * and expects some to be kept and some to be refused. Others expect init to run initInternal only
 * once until destroy, GDPR consent to follow whatever helper was passed to init, and cross-promo
 * to change one video acronym but not another.
 */
package com.eldatec.libs.ads.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.eldatec.libs.ads.networks.adcolony.AdColonyAdNetwork;
import com.eldatec.libs.ads.networks.applovin.AppLovinAdNetwork;
import com.eldatec.libs.ads.networks.chartboost.ChartboostAdNetwork;
import com.eldatec.libs.ads.networks.facebook.FacebookAdNetwork;
import com.eldatec.libs.ads.networks.ironsource.IronSourceAdNetwork;
import com.eldatec.libs.ads.networks.tfgadnet.TFGAdNetAdNetwork;
import com.eldatec.libs.ads.networks.unityads.UnityAdsAdNetwork;
import com.eldatec.libs.ads.networks.vungle.VungleAdNetwork;
import com.eldatec.libs.gdpr.GDPRHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdNetworkTest {

    /**
     * Builds a map in which each key maps to "value", since these checks only look at which keys
     * are present. A repeated key collapses to a single entry.
     */
    private static Map<String, String> setup(String... keys) {
        Map<String, String> setup = new HashMap<>();
        for (String key : keys) {
            setup.put(key, "value");
        }
        return setup;
    }

    /**
     * Acceptance is checked by identity: getConfig must return the very map that was passed in, so
     * an equal copy would fail. The message names the network class and the map.
     */
    private static void assertAccepts(AdNetwork network, Map<String, String> setup) {
        network.setConfig(setup);
        assertSame(network.getClass().getSimpleName() + " refused " + setup, setup, network.getConfig());
    }

    /**
     * Passes whenever getConfig returns any other instance, whether that is null or a config the
     * network held before.
     */
    private static void assertRefuses(AdNetwork network, Map<String, String> setup) {
        network.setConfig(setup);
        assertNotSame(network.getClass().getSimpleName() + " accepted " + setup, setup, network.getConfig());
    }

    @Test
    public void setConfigKeepsOnlySetupsWithEachNetworksRequiredKeys() {
        // Pairs show where each network draws the line: for example AdColony is expected to refuse
        // appId alone but keep appId with zoneId, and Chartboost to need signature as well as
        // appId.
        assertRefuses(new AppLovinAdNetwork(), setup("videoZoneId"));
        assertAccepts(new AppLovinAdNetwork(), setup("key"));
        assertRefuses(new AdColonyAdNetwork(), setup("appId"));
        assertAccepts(new AdColonyAdNetwork(), setup("appId", "zoneId"));
        assertRefuses(new ChartboostAdNetwork(), setup("appId"));
        assertAccepts(new ChartboostAdNetwork(), setup("appId", "signature"));
        assertRefuses(new FacebookAdNetwork(), setup("appId"));
        assertAccepts(new FacebookAdNetwork(), setup("videoPlacementId"));
        assertRefuses(new IronSourceAdNetwork(), setup("videoPlacementId"));
        assertAccepts(new IronSourceAdNetwork(), setup("appId"));
        assertRefuses(new UnityAdsAdNetwork(), setup("placementId"));
        assertAccepts(new UnityAdsAdNetwork(), setup("appId"));
        assertRefuses(new VungleAdNetwork(), setup("appId"));
        assertAccepts(new VungleAdNetwork(), setup("interstitialPlacement"));
        // TFGAdNet is only given a case it should accept, and the last line expects a null map to
        // be refused.
        assertAccepts(new TFGAdNetAdNetwork(), setup("appId"));
        assertRefuses(new UnityAdsAdNetwork(), null);
    }

    @Test
    public void adColonyRefusesAnySetupOnceInitialized() {
        // Before init this pair of keys is accepted, as the previous test expects, so here only
        // the initialized state can make the network refuse it.
        AdColonyAdNetwork network = new AdColonyAdNetwork("app", "zone");
        network.init(Robolectric.buildActivity(Activity.class).get(), null);

        assertRefuses(network, setup("appId", "zoneId"));
    }

    @Test
    public void initRunsInitInternalOnceUntilDestroyed() {
        // The counter is a one-element array so that the anonymous subclass can change it: a
        // captured local variable must be effectively final.
        final int[] starts = {0};
        AdNetwork network = new AdNetwork() {
            @Override
            protected void initInternal(Activity activity) {
                starts[0]++;
            }

            @Override
            public String getProviderName() {
                return "counting";
            }

            @Override
            public String getAnalyticsAcronym() {
                return "co";
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // A repeat init returns false and does not run initInternal, which leaves the count at 1.
        // After destroy, init returns true again and the count reaches 2.
        assertTrue(network.init(activity, null));
        assertFalse(network.init(activity, null));
        assertEquals(1, starts[0]);

        network.destroy();
        assertTrue(network.init(activity, null));
        assertEquals(2, starts[0]);
    }

    @Test
    public void gdprConsentFollowsTheHelper() {
        AdNetwork network = new FacebookAdNetwork("interstitial", "video");
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // Consent is expected to be false with no helper, true with a helper built with false, and
        // false with one built with true. The later calls repeat init on the same network, so the
        // helper must take effect even when initInternal is not rerun.
        network.init(activity, null);
        assertFalse(network.isGDPRConsentGranted());

        network.init(activity, new GDPRHelper(false));
        assertTrue(network.isGDPRConsentGranted());

        GDPRHelper helper = new GDPRHelper(true);
        network.init(activity, helper);
        assertFalse(network.isGDPRConsentGranted());
        // Granting consent on the helper after init must show up at once, so consent is read from
        // the helper on each call rather than copied at init.
        helper.setConsentGranted(true);
        assertTrue(network.isGDPRConsentGranted());
    }

    @Test
    public void crossPromoInUseSwitchesTheVideoAcronym() {
        // Cross-promo is expected to turn the Chartboost video acronym from "cb" into "xp_cb",
        // while TFGAdNet keeps "tfgadnet" with it on.
        ChartboostAdNetwork chartboost = new ChartboostAdNetwork("app", "signature");
        assertEquals("cb", chartboost.getVideoAd().getAnalyticsAcronym());
        chartboost.getVideoAd().setCrossPromoInUse(true);
        assertEquals("xp_cb", chartboost.getVideoAd().getAnalyticsAcronym());

        TFGAdNetAdNetwork tfgAdNet = new TFGAdNetAdNetwork("app");
        tfgAdNet.getVideoAd().setCrossPromoInUse(true);
        assertEquals("tfgadnet", tfgAdNet.getVideoAd().getAnalyticsAcronym());
    }
}
