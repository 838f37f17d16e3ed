/*
 * The view of an interstitial provider that app listeners receive.
 */
package com.eldatec.libs.ads.interstitial;

public interface Interstitial {
    String getAnalyticsAcronym();
}
