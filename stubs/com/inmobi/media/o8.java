// Stand-in for InMobi SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.inmobi.media;

public class o8 {
    public static void a(o8 x, c8 y, android.view.View view) {}
}
