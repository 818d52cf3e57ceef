// Stand-in for IronSource SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.ironsource;

public class gi {
    public static void b(gi x, String y) {}
}
