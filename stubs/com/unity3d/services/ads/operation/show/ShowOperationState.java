// Stand-in for Unity Ads SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void c(ShowOperationState x) {}
    public static void a(ShowOperationState x, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState y) {}
    public static void b(ShowOperationState x, String y) {}
}
