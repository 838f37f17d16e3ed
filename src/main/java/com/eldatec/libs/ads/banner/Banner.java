package com.eldatec.libs.ads.banner;

/**
 * A banner view handed in by the library's caller.
 */
public interface Banner {
    String getAnalyticsAcronym();
}
