// Stand-in for Vungle SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.vungle.ads.internal;

public class VungleInitializer {
    public static void a(com.vungle.ads.InitializationListener x) {}
    public static void d(com.vungle.ads.InitializationListener x, com.vungle.ads.VungleError y) {}
    public static void b(VungleInitializer x, com.vungle.ads.InitializationListener y) {}
}
