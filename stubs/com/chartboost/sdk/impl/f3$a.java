// Stand-in for Chartboost SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.chartboost.sdk.impl;

public class f3$a {
    public static int a(kotlin.jvm.functions.Function2 comparison, Object x, Object y) { return 0; }
}
