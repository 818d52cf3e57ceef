package com.jalrovex.reels_video_downloader.view.ui.fragment;

import android.webkit.ValueCallback;

public final class BrowserUrlCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object s) {
        // Throws ClassCastException for any non-String value; null passes the cast.
        String urlDataJson = (String) s;
        // Reading the static field only triggers BrowserFragment's class initialization
        BrowserFragment.Companion classInit = BrowserFragment.Companion;
    }
}
