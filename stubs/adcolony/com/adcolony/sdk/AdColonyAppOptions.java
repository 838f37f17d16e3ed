// Stand-in for the AdColony SDK: a plain in-memory replacement, no network or real UI.
package com.adcolony.sdk;

public class AdColonyAppOptions {

    private String gdprConsentString;
    private boolean gdprRequired;

    public AdColonyAppOptions setGDPRConsentString(String gdprConsentString) {
        this.gdprConsentString = gdprConsentString;
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean gdprRequired) {
        this.gdprRequired = gdprRequired;
        return this;
    }

    public String getGDPRConsentString() {
        return gdprConsentString;
    }

    public boolean getGDPRRequired() {
        return gdprRequired;
    }
}
