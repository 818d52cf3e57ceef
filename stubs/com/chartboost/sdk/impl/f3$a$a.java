// Stand-in for Chartboost SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.chartboost.sdk.impl;

public class f3$a$a implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    public Object invoke(Object x, Object y) { return 0; }
}
