// Stand-in for Chartboost SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.chartboost.sdk.impl;

public class d_2 {
    public static void a(com.chartboost.sdk.ads.Ad ad, com.chartboost.sdk.callbacks.AdCallback callback, String placement, d_2 handler) {}
    public static void b(com.chartboost.sdk.ads.Ad ad, com.chartboost.sdk.callbacks.AdCallback callback, String placement, d_2 handler) {}
    public static void a(com.chartboost.sdk.callbacks.AdCallback callback, com.chartboost.sdk.ads.Ad ad, String placement, int attempt) {}
}
