// Stand-in for InMobi SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.inmobi.media;

public class w0 {
    public static class c {
        public static void a(android.content.Context x, c y) {}
    }
}
