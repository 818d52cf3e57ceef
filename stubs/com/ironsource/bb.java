// Stand-in for IronSource SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.ironsource;

public class bb {
    public static void b(bb x, b y, android.view.View view) {}
    public static class b {}
}
