/*
 * Kinds of ad that tag analytics events and cache events.
 */
package com.eldatec.libs.ads;

public enum AdType {
    INTERSTITIAL,
    BANNER,
    VIDEO
}
