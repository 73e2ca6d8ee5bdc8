package com.google.ads.consent;

import android.content.Context;

/**
 * Stand-in for Google's consent SDK, which is not served here. With no location service the
 * request's location counts as unknown, so consent is never known either.
 */
public class ConsentInformation {

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    /**
     * The listener is called before this returns, unlike the SDK, which answers after a network
     * request.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        for (String publisherId : publisherIds) {
            if (publisherId != null && !publisherId.isEmpty()) {
                listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
                return;
            }
        }
        listener.onFailedToUpdateConsentInfo("No publisher id was given.");
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
