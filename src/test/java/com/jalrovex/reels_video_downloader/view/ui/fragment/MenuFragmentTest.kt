/*
 * Robolectric tests that open BaseActivity's last tab, Menu, and click its rows by title. Each
 * test checks the Intent a row starts, read back from Robolectric's record of started activities,
 * or the dialog the row shows. openMenu first installs a Glide hook that records icon addresses
 * instead of loading them, and the banner test reads that record. The cookie test follows clearing
 * through to the Browser tab and the InstagramCookieManager held by Koin. Koin is stopped after
 * each test.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.helper.keepGlideOffTheNetwork
import com.jalrovex.reels_video_downloader.utils.Constants
import com.jalrovex.reels_video_downloader.view.ui.activities.AboutActivity
import com.jalrovex.reels_video_downloader.view.ui.activities.HowToDownloadActivity
import com.jalrovex.reels_video_downloader.view.ui.activities.IntroActivity
import com.jalrovex.reels_video_downloader.view.ui.activities.QAndAActivity
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {

    /**
     * A copy-on-write list because Glide adds to it from its own thread while the test thread
     * reads it.
     */
    private val requestedIcons = java.util.concurrent.CopyOnWriteArrayList<String>()

    @After
    fun stopApp() = stopKoin()

    /**
     * One second of main-looper time, so delayed work such as dialog display and navigation
     * completes.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Starts the app, keeps Glide off the network (the icons are outside addresses) and opens the Menu tab. */
    private fun openMenu(): Pair<BaseActivity, View> {
        // Installed before the activity starts, so even the first icon requests are recorded.
        keepGlideOffTheNetwork(RuntimeEnvironment.getApplication()) { requestedIcons.add(it) }
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        // Menu is the last tab.
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        settle()
        // The cast fails if main_content holds another fragment, so the tab switch must have
        // completed.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_content) as MenuFragment
        return activity to fragment.requireView()
    }

    private fun View.clickMenuItem(title: Int) {
        // Only laid-out children are scanned; single() throws if no row, or more than one, shows
        // the title.
        val list = findViewById<RecyclerView>(R.id.menu_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.menu_title).text == context.getString(title) }
            .performClick()
        settle()
    }

    /**
     * Removes the returned intent from the record, so each call sees the next activity started.
     */
    private fun BaseActivity.next(): Intent = shadowOf(this).nextStartedActivity

    /**
     * Also asserts that the latest dialog is still showing.
     */
    private fun shownDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun eachMenuItemStartsWhatItNames() {
        val (activity, menu) = openMenu()
        // childCount counts laid-out rows, so all nine fit on screen.
        assertEquals(9, menu.findViewById<RecyclerView>(R.id.menu_recycler_view).childCount)

        mapOf(
            R.string.app_introduction to IntroActivity::class.java,
            R.string.how_to_download to HowToDownloadActivity::class.java,
            R.string.q_and_a to QAndAActivity::class.java,
            R.string.about to AboutActivity::class.java,
        ).forEach { (title, screen) ->
            menu.clickMenuItem(title)
            assertEquals(screen.name, activity.next().component!!.className)
        }

        menu.clickMenuItem(R.string.share)
        val chooser = activity.next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.packageName,
            share.getStringExtra(Intent.EXTRA_TEXT))

        menu.clickMenuItem(R.string.feedback)
        val mail = activity.next()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Feedback uses SENDTO, with the recipient given as a one-element array.
        assertArrayEquals(arrayOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        menu.clickMenuItem(R.string.other_app)
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", activity.next().dataString)

        menu.clickMenuItem(R.string.rate_us)
        // Rate opens a dialog first; only its confirm button starts the store intent.
        val rate = shownDialog()
        assertEquals("Are You Enjoying?", rate.findViewById<TextView>(R.id.tv_title).text.toString())
        rate.findViewById<View>(R.id.tv_sure).performClick()
        val store = activity.next()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, store.dataString)
        // Confirming also dismisses the dialog.
        assertFalse(rate.isShowing)

        menu.clickMenuItem(R.string.clear_cookies)
        // Only the dialog is checked here; its effect is tested in the next test.
        assertEquals("Are You Sure?", shownDialog().findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun clearCookiesEmptiesTheStoreOnYesOnly_andTheBrowserLogsOut() {
        val (activity, menu) = openMenu()
        val cookies = CookieManager.getInstance()
        cookies.setCookie("https://www.instagram.com", "sessionid=abc")
        // The same InstagramCookieManager instance the app takes from Koin.
        val login = GlobalContext.get().get<InstagramCookieManager>()
        // A sessionid cookie makes isLoggedIn true before the clear.
        login.saveCookies("ds_user_id=42; sessionid=abc; csrftoken=tok")

        menu.clickMenuItem(R.string.clear_cookies)
        val cancelled = shownDialog()
        // Cancelling leaves the WebView cookie store untouched.
        cancelled.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(cancelled.isShowing)
        assertTrue(cookies.hasCookies())

        menu.clickMenuItem(R.string.clear_cookies)
        val confirmed = shownDialog()
        // Confirming empties the WebView cookie store.
        confirmed.findViewById<View>(R.id.tv_sure).performClick()
        assertFalse(confirmed.isShowing)
        assertFalse(cookies.hasCookies())

        // Home is the Browser tab, whose next page load saves the sessionless cookies.
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        // After clearing, the Browser tab is selected.
        assertEquals("Browser", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        val browser = activity.supportFragmentManager.findFragmentById(R.id.main_content) as BrowserFragment
        // The saved login survives the clear until the browser loads something.
        assertTrue(login.isLoggedIn())
        // Calling onLoadResource directly stands for the next page load, which saves the now
        // sessionless cookies.
        shadowOf(browser.binding.webView).webViewClient.onLoadResource(browser.binding.webView, "https://www.instagram.com/")
        assertFalse(login.isLoggedIn())
    }

    @Test
    fun notProTheBannerShowsTheSevenAppsAndInstallOpensTheStore() {
        val (activity, menu) = openMenu()
        // In the non-pro state, both the banner container and the pro feature block are visible.
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.in_house_ads_container).visibility)
        assertEquals(View.VISIBLE, menu.findViewById<View>(R.id.pro_feature_layout).visibility)
        val banner = menu.findViewById<View>(R.id.in_house_ad_view).findViewById<RecyclerView>(R.id.recyclerView)
        // Seven apps are listed.
        assertEquals(7, banner.adapter!!.itemCount)

        val ad = Constants.inHouseAds[0]
        val card = banner.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(ad.title, card.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(ad.subtitle, card.findViewById<TextView>(R.id.description).text.toString())
        // Glide asks for the icon on its own thread.
        assertTrue((1..50).any { ad.image in requestedIcons || run { Thread.sleep(20); false } })
        // Install opens the store link of that same app.
        card.findViewById<View>(R.id.install_button).performClick()
        val store = activity.next()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(ad.playstoreLink, store.dataString)
    }
}
