package com.google.ads.consent;

/**
 * Stand-in for the consent SDK's status (the SDK is not served here).
 */
public enum ConsentStatus {
    /**
     * Only UNKNOWN is defined; the SDK also has PERSONALIZED and NON_PERSONALIZED.
     */
    UNKNOWN
}
