package com.eldatec.libs.gdpr;

/**
 * Carries whether GDPR applies to this user and the user's answer. Consent counts as granted
 * where GDPR does not apply.
 */
public class GDPRHelper {

    private final boolean gdprRequired;
    private boolean consentGranted;

    public GDPRHelper(boolean gdprRequired) {
        this.gdprRequired = gdprRequired;
    }

    public boolean isGDPRRequired() {
        return gdprRequired;
    }

    public void setConsentGranted(boolean consentGranted) {
        this.consentGranted = consentGranted;
    }

    public boolean isConsentGranted() {
        return !gdprRequired || consentGranted;
    }
}
