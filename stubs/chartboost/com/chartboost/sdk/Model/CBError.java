// Stand-in for the Chartboost SDK: a plain in-memory replacement, no network or real UI.
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError {
        SESSION_NOT_STARTED,
        NO_AD_FOUND
    }
}
