/*
 * Exercises the browser tab against a local server the app is redirected to. Setup starts the
 * server, builds the main activity through a kept controller, selects the tab titled Browser and
 * stores the fragment's data binding. Tests drive the URL bar, the paste button, the WebView
 * client's resource callback and the JavaScript bridge registered as ADAPTATION_HOLDER. They check
 * loaded URLs, toasts, stored login cookies, shown dialogs and download requests. The controller
 * lets one test pause and save state before bridge calls arrive. Teardown stops the server and
 * Koin.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.instagram.standin.InstagramServer
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.DialogImageDownloaderLayoutBindingImpl
import com.jalrovex.reels_video_downloader.databinding.FragmentBrowserBinding
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.interfaces.WebViewInterface
import com.jalrovex.reels_video_downloader.view.dialog.ImageDownloaderDialog
import com.jalrovex.reels_video_downloader.view.dialog.MediaChooserDialog
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowserFragmentTest {

    /**
     * Started and redirected before each test and stopped after it; it also supplies the media
     * URLs used in downloads.
     */
    private val server = InstagramServer()
    /**
     * Kept so a test can drive the activity's lifecycle by hand after setup.
     */
    private lateinit var controller: ActivityController<BaseActivity>
    private lateinit var activity: BaseActivity
    private lateinit var binding: FragmentBrowserBinding

    @Before
    fun openBrowserTab() {
        server.start()
        server.redirectHere()
        controller = Robolectric.buildActivity(BaseActivity::class.java).setup()
        activity = controller.get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Browser" }.select()
        // Idling runs the transaction that places BrowserFragment in main_content; the cast fails
        // for any other fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_content) as BrowserFragment
        binding = DataBindingUtil.findBinding(fragment.requireView())!!
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * The URL the Robolectric WebView was last told to load; nothing is actually fetched.
     */
    private fun lastLoaded() = shadowOf(binding.webView).lastLoadedUrl

    /**
     * Types text into the URL bar, taps search, and idles so work queued by the click runs before
     * any assertion.
     */
    private fun search(text: String) {
        binding.urlEditText.setText(text)
        binding.searchUrlButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun urlBarLoadsOnlyInstagramLinks_andHomeComesBackAfterCookiesAreCleared() {
        // Opening the tab loads the reels page first.
        assertEquals("https://www.instagram.com/reels/", lastLoaded())

        // A link from another site toasts and leaves the current page loaded.
        search("https://example.com/p/ABC123/")
        assertEquals("Invalid Instagram URL!", ShadowToast.getTextOfLatestToast())
        assertEquals("https://www.instagram.com/reels/", lastLoaded())

        search("https://www.instagram.com/p/ABC123/")
        assertEquals("https://www.instagram.com/p/ABC123/", lastLoaded())

        // goToHome loads the site root and leaves the Browser tab selected.
        activity.goToHome()
        assertEquals("https://www.instagram.com/", lastLoaded())
        assertEquals("Browser", activity.findViewById<TabLayout>(R.id.tabs_tabs).let { it.getTabAt(it.selectedTabPosition)!!.text })
    }

    @Test
    fun pasteWithAnEmptyClipboardToastsAndKeepsTheBar() {
        // Pasting with nothing on the clipboard toasts and must not clear the text already typed.
        binding.urlEditText.setText("https://www.instagram.com/p/ABC123/")
        binding.pasteUrlButton.performClick()
        assertEquals("No URL is copied!", ShadowToast.getTextOfLatestToast())
        assertEquals("https://www.instagram.com/p/ABC123/", binding.urlEditText.text.toString())
    }

    @Test
    fun eachLoadedResourceSavesTheLoginCookiesAndInjectsThePageScript() {
        val webView: WebView = binding.webView
        // The client the fragment installed; its onLoadResource is called directly to stand for
        // page resource loads.
        val client = shadowOf(webView).webViewClient
        val login: InstagramCookieManager = GlobalContext.get().get()
        val cookies = CookieManager.getInstance()
        // With a token and a user id but no session cookie, a resource load still leaves the user
        // logged out.
        cookies.setCookie("https://instagram.com/", "csrftoken=tok")
        cookies.setCookie("https://instagram.com/", "ds_user_id=42")
        client.onLoadResource(webView, "https://www.instagram.com/static/a.js")
        assertFalse(login.isLoggedIn())

        cookies.setCookie("https://instagram.com/", "sessionid=s3ss")
        // Each resource load rereads the cookies. Once the session cookie is added, login reports
        // user id 42, session s3ss and token tok as set above.
        client.onLoadResource(webView, "https://www.instagram.com/static/b.js")
        assertTrue(login.isLoggedIn())
        assertEquals("42", login.getUserId())
        assertEquals("s3ss", login.getSessionId())
        assertEquals("tok", login.getCsrfToken())

        // The page script goes in once the page answers the URL question.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("\"https://www.instagram.com/\"")
        // The callback is answered with a JSON-quoted URL string, the form evaluateJavascript
        // returns. After that, the last evaluated script is the page script that names the bridge
        // and its image callback.
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script.startsWith("javascript:(function() { "))
        assertTrue(script.contains("ADAPTATION_HOLDER") && script.contains("onReceiveImageData"))

        // Clearing every cookie and loading once more logs out and drops the stored session id, so
        // stored login follows the browser cookies on each load.
        cookies.removeAllCookies(null)
        client.onLoadResource(webView, "https://www.instagram.com/static/c.js")
        assertFalse(login.isLoggedIn())
        assertEquals(null, login.getSessionId())
    }

    @Test
    fun bridgeOpensTheChooserForALink() {
        // The bridge is fetched from the WebView under the same name the page script refers to.
        val bridge = shadowOf(binding.webView).getJavascriptInterface("ADAPTATION_HOLDER") as WebViewInterface
        // A post URL with the flag set must open the media chooser with the URL as data and
        // request type 1.
        bridge.onReceivedPostURL("https://www.instagram.com/stories/someone/3100000000000000001/", true)
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = activity.supportFragmentManager.findFragmentByTag("media_chooser") as MediaChooserDialog
        assertEquals("https://www.instagram.com/stories/someone/3100000000000000001/", chooser.requireArguments().getString("data"))
        assertEquals(1, chooser.requireArguments().getInt("requestType"))
    }

    @Test
    fun bridgeCallsAfterTheActivitySavedItsStateShowTheirDialogsOnReturn() {
        val bridge = shadowOf(binding.webView).getJavascriptInterface("ADAPTATION_HOLDER") as WebViewInterface
        // After saveInstanceState, a plain fragment commit is not allowed. The test requires both
        // dialogs to appear once the activity starts and resumes again: the chooser from the URL,
        // and the image dialog from an empty JSON object.
        controller.pause().saveInstanceState(Bundle()).stop()
        bridge.onReceivedPostURL("https://www.instagram.com/stories/someone/3100000000000000001/", true)
        bridge.onReceiveImageData("{}")
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("media_chooser") is MediaChooserDialog)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("download_image") is ImageDownloaderDialog)
    }

    @Test
    fun bridgeOpensTheImageDialog_whoseDownloadHandsDownloadManagerTheImage() {
        val bridge = shadowOf(binding.webView).getJavascriptInterface("ADAPTATION_HOLDER") as WebViewInterface
        // The image URL points at the local server, so the download request can be matched against
        // it exactly.
        val image = server.mediaUrl("story.jpg")
        // The JSON carries the id, thumbnail URL, media type and story flag. The dialog names the
        // file from the id with an FB_IMG_ prefix and a .jpg ending.
        bridge.onReceiveImageData("""{"image_id":"3100000000000000002","thumb_url":"$image","media_type":"Image/jpeg","is_story":true}""")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("download_image") as ImageDownloaderDialog
        val view = dialog.requireView()
        assertTrue(dialog.dialog!!.isShowing)
        val shown = DataBindingUtil.findBinding<DialogImageDownloaderLayoutBindingImpl>(view)!!
        assertEquals("FB_IMG_3100000000000000002.jpg", shown.fileName.text.toString())

        // Selecting the download item starts the download, which reaches DownloadManager off the
        // main thread. The loop waits up to 10 s in 20 ms sleeps without idling the looper.
        view.findViewById<BottomNavigationView>(R.id.bottom_menu).selectedItemId = R.id.bvn_download
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val deadline = System.currentTimeMillis() + 10_000
        while (downloads.requestCount == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(image, request.uri.toString())
        // The request title uses an INS_VID_ prefix for the same id, unlike the file name shown in
        // the dialog.
        assertEquals("INS_VID_3100000000000000002.jpg", request.title.toString())
        // Idling afterwards runs the dismissal, so the dialog is no longer added.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
