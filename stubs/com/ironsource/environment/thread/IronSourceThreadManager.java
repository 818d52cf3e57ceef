// Stand-in for IronSource SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.ironsource.environment.thread;

public class IronSourceThreadManager {
    public static void c(java.util.concurrent.CountDownLatch x) {}
    public static void b(Runnable x, java.util.concurrent.CountDownLatch y) {}
}
