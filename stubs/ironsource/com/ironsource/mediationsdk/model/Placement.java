// Stand-in for the IronSource mediation SDK: a plain in-memory replacement, no network or real UI.
package com.ironsource.mediationsdk.model;

/**
 * The placement a rewarded video was shown on.
 */
public class Placement {

    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return placementName;
    }
}
