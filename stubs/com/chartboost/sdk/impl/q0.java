// Stand-in for Chartboost SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.chartboost.sdk.impl;

public class q0 {
    public static void a(q0 x, android.media.MediaPlayer mp) {}
    public static boolean a(q0 x, android.media.MediaPlayer mp, int what, int extra) { return false; }
    public static boolean b(q0 x, android.media.MediaPlayer mp, int what, int extra) { return false; }
}
