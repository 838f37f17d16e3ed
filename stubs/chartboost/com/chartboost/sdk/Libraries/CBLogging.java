// Stand-in for the Chartboost SDK: a plain in-memory replacement, no network or real UI.
package com.chartboost.sdk.Libraries;

public class CBLogging {

    public enum Level {
        INTEGRATION
    }
}
