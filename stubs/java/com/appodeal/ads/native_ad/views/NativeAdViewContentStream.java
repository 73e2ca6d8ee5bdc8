package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.widget.TextView;

import com.appodeal.ads.NativeAd;

/**
 * Stand-in for Appodeal's native ad view (the SDK is not served here): a plain text marking the
 * ad's place.
 */
public class NativeAdViewContentStream extends TextView {
    /**
     * The nativeAd is ignored, unlike the SDK's view, which shows the ad's content.
     */
    public NativeAdViewContentStream(Context context, NativeAd nativeAd) {
        super(context);
        setText("Ad");
        setPadding(16, 16, 16, 16);
    }
}
