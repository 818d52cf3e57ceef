// Stand-in for Vungle SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.vungle.ads.internal.load;

public interface AdLoaderCallback {
}
