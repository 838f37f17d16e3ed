/*
 * The view of a video provider that app listeners receive.
 */
package com.eldatec.libs.ads.videoad;

public interface VideoAd {
    String getAnalyticsAcronym();
}
