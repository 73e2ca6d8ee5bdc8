package com.appodeal.ads;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Appodeal ad SDK, which is not served here: it fetches and shows no ads. An ad
 * type counts as loaded once initialize was called for it with a key longer than one character.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;
    public static final int NATIVE = 512;

    private static int loaded = 0;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        if (appKey != null && appKey.length() > 1) {
            loaded |= adTypes;
        } else {
            loaded &= ~adTypes;
        }
    }

    public static boolean isLoaded(int adType) {
        return (loaded & adType) == adType;
    }

    /** Shows nothing; tells whether the type was loaded. */
    public static boolean show(Activity activity, int adType) {
        return isLoaded(adType);
    }

    /**
     * Empty body, unlike the SDK, whose cache starts fetching the given ad types; here only
     * initialize changes what isLoaded reports.
     */
    public static void cache(Activity activity, int adTypes) {
    }

    public static void onResume(Activity activity, int adTypes) {
    }

    /** A plain text that marks the banner's place. */
    public static View getBannerView(Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        return banner;
    }

    /** count native ads once NATIVE is loaded, none before. */
    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        for (int i = 0; isLoaded(NATIVE) && i < count; i++) {
            ads.add(new NativeAd());
        }
        return ads;
    }
}
