// Stand-in for Unity Ads SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(Integer x, String y) {}
}
