// Stand-in for the AppLovin SDK: a plain in-memory replacement, no network or real UI.
package com.applovin.sdk;

/**
 * Loads one ad per call once the SDK is initialized.
 */
public class AppLovinAdService {

    /** Error code for a load before the SDK is initialized or without a zone. */
    public static final int NO_FILL = 204;

    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
        load(adSize.name(), listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, listener);
    }

    private void load(String zoneId, AppLovinAdLoadListener listener) {
        if (sdk.isInitialized() && zoneId != null && !zoneId.isEmpty()) {
            listener.adReceived(new AppLovinAd());
        } else {
            listener.failedToReceiveAd(NO_FILL);
        }
    }
}
