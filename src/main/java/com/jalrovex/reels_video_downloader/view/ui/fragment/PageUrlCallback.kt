/*
 * Stores the received string as browserUrl, with surrounding double quotes trimmed and null turned
 * into an empty string, then runs injectJS on the same WebView.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.webkit.ValueCallback
import android.webkit.WebView
import kotlin.text.trim

class PageUrlCallback(
    private val fragment: BrowserFragment, private val webView: WebView
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        fragment.viewModel.browserUrl = value?.trim('"') ?: ""
        fragment.injectJS(webView)
    }
}
