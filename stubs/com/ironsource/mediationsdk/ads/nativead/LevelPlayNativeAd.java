// Stand-in for IronSource SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void d(LevelPlayNativeAd x) {}
    public static void b(LevelPlayNativeAd x, com.ironsource.mediationsdk.logger.IronSourceError y) {}
}
