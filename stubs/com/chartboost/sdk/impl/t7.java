// Stand-in for Chartboost SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.chartboost.sdk.impl;

public class t7 {
    public static void a(com.chartboost.sdk.callbacks.InterstitialCallback callback, com.chartboost.sdk.ads.Interstitial ad) {}
    public static void b(com.chartboost.sdk.callbacks.InterstitialCallback callback, com.chartboost.sdk.ads.Interstitial ad) {}
    public static void c(com.chartboost.sdk.callbacks.InterstitialCallback callback, com.chartboost.sdk.ads.Interstitial ad) {}
}
