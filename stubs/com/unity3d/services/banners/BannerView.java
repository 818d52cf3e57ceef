// Stand-in for Unity Ads SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView x) {}
}
