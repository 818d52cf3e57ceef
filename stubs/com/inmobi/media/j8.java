// Stand-in for InMobi SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.inmobi.media;

public class j8 {
    public static void a(Object x, j8 y) {}
}
