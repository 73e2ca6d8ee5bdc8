package com.appodeal.ads;

/**
 * Stand-in for an Appodeal native ad (the SDK is not served here): it carries no content.
 */
public class NativeAd {
}
