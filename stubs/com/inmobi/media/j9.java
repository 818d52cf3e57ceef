// Stand-in for InMobi SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.inmobi.media;

public class j9 {
    public static void a(j9 x, android.media.MediaPlayer mp) {}
    public static boolean a(j9 x, android.media.MediaPlayer mp, int what, int extra) { return false; }
    public static boolean b(j9 x, android.media.MediaPlayer mp, int what, int extra) { return false; }
}
