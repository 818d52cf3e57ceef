// Stand-in for Chartboost SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.chartboost.sdk.impl;

public class p1 {
    public static void a(com.chartboost.sdk.callbacks.BannerCallback callback, com.chartboost.sdk.ads.Banner ad) {}
    public static void b(com.chartboost.sdk.callbacks.BannerCallback callback, com.chartboost.sdk.ads.Banner ad) {}
    public static void c(com.chartboost.sdk.callbacks.BannerCallback callback, com.chartboost.sdk.ads.Banner ad) {}
    public static void d(com.chartboost.sdk.callbacks.BannerCallback callback, com.chartboost.sdk.ads.Banner ad) {}
    public static void e(com.chartboost.sdk.callbacks.BannerCallback callback, com.chartboost.sdk.ads.Banner ad) {}
}
