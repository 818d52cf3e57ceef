// Stand-in for Vungle SDK internals (not served here): only the members that app.dispatch /
// app.wrappers call; an ad service is not rebuilt, so the calls do nothing.
package com.vungle.ads.internal.ui.view;

public class MRAIDAdWidget {
    public static boolean a(OnViewTouchListener x, android.view.View view, android.view.MotionEvent event) { return false; }
    public interface OnViewTouchListener {}
}
