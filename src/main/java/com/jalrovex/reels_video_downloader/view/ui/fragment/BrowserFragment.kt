/*
 * Hosts an in-app browser that opens on the Instagram reels page and keeps the page, the URL bar
 * and a BaseViewModel in step. Typing in the URL bar writes viewModel.browserUrl, and each page
 * start writes the loaded URL back. The refresh, paste and search buttons fill in that value, and
 * refresh and search pass it to loadInstagramUrl, which loads only URLs that pass isInstagramUrl.
 * On every resource load the WebView client saves Instagram cookies through InstagramCookieManager
 * and injects detect_video.js, while a WebViewInterface is exposed to page scripts. When a page
 * finishes, the cookies are also written to cookies.txt.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat.getSystemService
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.FragmentBrowserBinding
import com.jalrovex.reels_video_downloader.extensions.isInstagramUrl
import com.jalrovex.reels_video_downloader.extensions.longToast
import com.jalrovex.reels_video_downloader.extensions.readLocalJsFileContent
import com.jalrovex.reels_video_downloader.extensions.toast
import com.jalrovex.reels_video_downloader.extensions.writeIntoFile
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.interfaces.WebViewInterface
import com.jalrovex.reels_video_downloader.utils.runOnUiThread
import com.jalrovex.reels_video_downloader.view.viewmodel.BaseViewModel
import com.skydoves.bindables.BindingFragment
import org.koin.android.ext.android.inject

class BrowserFragment :
    BindingFragment<FragmentBrowserBinding>(R.layout.fragment_browser) {

    /**
     * Obtained with viewModels(), so it is scoped to this fragment rather than shared with the
     * activity.
     */
    val viewModel: BaseViewModel by viewModels()
    /**
     * Resolved lazily by Koin on first use, which here is the first resource load.
     */
    private val instagramCookieManager: InstagramCookieManager by inject()

    companion object {
        private const val ZERO_VALUE = 0
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Runs on every edit, including the setText done by the paste button. So browserUrl can
        // hold a URL that has not been loaded yet.
        override fun afterTextChanged(s: Editable?) {
            try {
                viewModel.browserUrl = s.toString()
            } catch (e: java.lang.Exception) {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called for its effect of setting up binding; binding.root is returned below instead of
        // this call's result.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * The lint suppressions cover enabling JavaScript, which detect_video.js injection and the
     * ADAPTATION_HOLDER bridge depend on.
     */
    @SuppressLint("SetJavaScriptEnabled", "RequiresFeature")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.siteIcon.setOnClickListener {
        }

        binding.urlEditText.addTextChangedListener(textWatcher)
        binding.webView.loadUrl("https://www.instagram.com/reels/")
        // Presents the WebView to the site as a mobile browser.
        binding.webView.settings.userAgentString = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.setSupportZoom(true)
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        // The argument is a percentage. Together with loadWithOverviewMode and useWideViewPort, it
        // opens pages zoomed out to fit the width.
        binding.webView.setInitialScale(1)
        val wvi = WebViewInterface(this)
        // Page scripts reach the WebViewInterface methods through the global name
        // ADAPTATION_HOLDER.
        binding.webView.addJavascriptInterface(wvi, "ADAPTATION_HOLDER")
        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                try {
                    runOnUiThread {
                        // newProgress runs from 0 to 100 and is copied straight to the bar.
                        binding.progressBar.progress = newProgress
                    }
                } catch (e: Exception) {
                }
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
                try {
                    runOnUiThread {
                        binding.siteIcon.setImageBitmap(icon)
                    }
                } catch (e: Exception) {}
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {

            // Fires for each resource, so a page with many images saves the cookies and injects
            // the script many times. The document.URL result is discarded; the evaluation only
            // delays injectJS until its callback.
            override fun onLoadResource(view: WebView, url: String) {
                val cookies = CookieManager.getInstance()
                    .getCookie("https://instagram.com/")
                instagramCookieManager.saveCookies(cookies)
                view.evaluateJavascript(
                    "(function() { return document.URL; })()"
                ) { value: String? ->
                    injectJS(view)
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                try {
                    val cookies = CookieManager.getInstance()
                        .getCookie("https://www.instagram.com/")
                    // When no cookie exists, getCookie gives null, the !! throws, and the catch
                    // leaves the file unwritten.
                    writeIntoFile(requireContext(), "cookies.txt", cookies!!)
                } catch (e: Exception) {}

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Posted to the view's queue, so the bar update runs on its thread. A null view
                // skips it.
                view?.post {
                    binding.progressBar.visibility = View.VISIBLE
                }
                try {
                    viewModel.browserUrl = url
                } catch (e: Exception) {}

                // The error flag is cleared at every page start.
                viewModel.hasError = false
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()

                if (url.startsWith("fb://")) {
                    requireContext().longToast("You need to log in to access this content. Please note that after logging in, you won't be able to access higher video resolutions.")
                    view.stopLoading()
                }

                // Prevent site from opening links in external browser or apps
                return !url.startsWith("http://") && !url.startsWith("https://")
            }

        }

        val cookieManager = CookieManager.getInstance()
        // Cookies, third-party ones included for this WebView, are accepted so the Instagram
        // session persists and can be read back in the client callbacks.
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

        if (binding.urlEditText.hasFocus()) {
            binding.urlEditText.clearFocus()
        }

        // Goes to the Instagram home page rather than reloading the current page, the same as
        // goToHome.
        binding.refreshUrlButton.setOnClickListener {
            try {
                viewModel.browserUrl = "https://www.instagram.com/"
                viewModel.browserUrl?.let { loadInstagramUrl(it) }
            } catch (e: java.lang.Exception) {}
        }
        binding.pasteUrlButton.setOnClickListener {
            try {
                val clipboardManager =
                    getSystemService(requireContext(), ClipboardManager::class.java)
                if (clipboardManager != null) {
                    // Two cases end here: there is no clip, or the clip has no items, so the count
                    // falls back to 0; or the first item's text is "".
                    if ((clipboardManager.primaryClip?.itemCount ?: ZERO_VALUE) == ZERO_VALUE
                        || clipboardManager.primaryClip?.getItemAt(ZERO_VALUE)
                            ?.coerceToText(requireContext()) == ""
                    ) {
                        requireContext().toast("No URL is copied!")
                        return@setOnClickListener
                    }

                    // Only fills the URL bar, which updates browserUrl through the text watcher.
                    // Nothing loads until search is pressed.
                    binding.urlEditText.setText(
                        clipboardManager.primaryClip?.getItemAt(ZERO_VALUE)
                            ?.coerceToText(requireContext())
                    )
                } else {
                    // Shown when the clipboard service cannot be obtained.
                    requireContext().toast("ERROR:0021")
                }
            } catch (ex: Exception) {
                // An exception with no message shows the text "null".
                requireContext().toast(ex.message.toString())
            }
        }
        binding.searchUrlButton.setOnClickListener {
            try {
                viewModel.browserUrl = binding.urlEditText.text.toString().trim { it <= ' ' }
                viewModel.browserUrl?.let { loadInstagramUrl(it) }
            } catch (e: java.lang.Exception) {}
        }
    }

    /**
     * Wraps the detect_video.js asset in a self-invoking function and runs it in binding.webView.
     * Its result is ignored, and read or evaluation failures are only printed.
     */
    internal fun injectJS(view: WebView) {
        try {
            val script = "javascript:(function() { " +
                    requireContext().readLocalJsFileContent("detect_video.js") +
                    " })();"
            binding.webView.evaluateJavascript(script) { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadInstagramUrl(url: String) {
        // The check runs on the trimmed URL, but the URL is passed to loadUrl as given. An invalid
        // URL only gets a toast, and the keyboard is hidden in both cases.
        if (url.trim().isInstagramUrl()) {
            binding.webView.loadUrl(url)
        } else requireContext().toast("Invalid Instagram URL!")
        try {
            //hide keyboard
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus, currentFocus is null and the !! throws. The catch then
            // leaves the keyboard as it is.
            imm.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 2)
        } catch (e: java.lang.Exception) {}
    }

    /**
     * Public entry used from outside this class. It has the same effect as the refresh button:
     * browserUrl is reset and the home page is loaded.
     */
    fun goToHome() {
        try {
            viewModel.browserUrl = "https://www.instagram.com/"
            viewModel.browserUrl?.let { loadInstagramUrl(it) }
        } catch (e: java.lang.Exception) {}
    }
}

/**
 * The binding for this package's runnables, which cannot reach BindingFragment's protected one.
 */
internal val BrowserFragment.binding: FragmentBrowserBinding
    get() = DataBindingUtil.getBinding(requireView())!!
