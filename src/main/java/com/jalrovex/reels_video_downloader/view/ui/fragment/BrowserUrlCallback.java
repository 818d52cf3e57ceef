/*
 * Implements the raw android.webkit.ValueCallback with an empty onReceiveValue, so each delivered
 * value is dropped.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment;

import android.webkit.ValueCallback;

public final class BrowserUrlCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object s) {
    }
}
