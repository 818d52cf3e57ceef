// Stand-in for Vungle SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.vungle.ads.internal.presenter;

public class NativeAdPresenter {
    public static void a(NativeAdPresenter x, android.content.DialogInterface dialog, int which) {}
}
