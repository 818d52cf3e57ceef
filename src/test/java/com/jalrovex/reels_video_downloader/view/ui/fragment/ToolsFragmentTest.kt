package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.instagram.standin.InstagramServer
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.helper.waitFor
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast

/** Tools tab, through BaseActivity: the profile picture downloader on the Instagram stand-in. */
@RunWith(RobolectricTestRunner::class)
class ToolsFragmentTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own started server,
     * which tearDown stops.
     */
    private val server = InstagramServer().start()

    @After
    fun tearDown() {
        server.stop()
        // Koin's context is global and outlives the activity, so it is stopped here for the next
        // test's application to start afresh.
        stopKoin()
    }

    @Test
    fun loggedOutDownloadSendsTheUserToTheBrowserTab() {
        val activity = openProfilePictureTool()

        // With no cookies saved, the click is expected to switch to the Browser tab; idle then
        // runs the posted fragment change before the checks.
        activity.findViewById<android.view.View>(R.id.download_button).performClick()
        idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        // Both the selected tab label and the fragment now in main_content are checked, so the tab
        // and its content must switch together.
        assertEquals("Browser", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        assertEquals(
            "BrowserFragment",
            activity.supportFragmentManager.findFragmentById(R.id.main_content)!!.javaClass.simpleName
        )
    }

    @Test
    fun loggedInTwoUsernamesGiveTwoProfilePictureDownloads() {
        server.addUser("1", "alice", "Alice")
        server.addUser("2", "bob", "Bob")
        server.redirectHere()
        // Cookies are saved before the activity is built, so they are already in place when the
        // fragment starts.
        InstagramCookieManager(context()).saveCookies("ds_user_id=9; sessionid=s1; csrftoken=c1")
        val activity = openProfilePictureTool()
        val download = activity.findViewById<android.view.View>(R.id.download_button)

        // No chips exist yet, so the click only shows a toast and queues no download.
        download.performClick()
        idle()
        assertEquals("Please type an username", ShadowToast.getTextOfLatestToast())

        // Blank parts and a name already shown as a chip are dropped.
        typeAndEnter(activity, "alice, bob, ,")
        // bob is already a chip, so this adds none; the check below expects exactly two chips.
        typeAndEnter(activity, "bob,")
        val chips = activity.findViewById<ChipGroup>(R.id.user_chip_group)
        // Chip texts are sorted, so only which chips exist is asserted, not their order.
        assertEquals(listOf("alice", "bob"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() }.sorted())

        download.performClick()
        val downloads = shadowOf(context().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The requests do not appear by the time the click returns, so waitFor polls until exactly
        // two are queued.
        waitFor { downloads.requestCount == 2 }
        // The shadow numbers queued requests from 0, so ids 0 and 1 are the two downloads.
        val requests = (0L..1L).map { Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(it)) }
        assertEquals(
            listOf(server.mediaUrl("alice.jpg"), server.mediaUrl("bob.jpg")),
            requests.map { it.uri.toString() }.sorted()
        )
        // Each title is the file name with an INS_VID_ prefix, for example alice.jpg gives
        // INS_VID_alice.jpg.
        assertEquals(listOf("INS_VID_alice.jpg", "INS_VID_bob.jpg"), requests.map { it.title.toString() }.sorted())
    }

    private fun context(): Context = org.robolectric.RuntimeEnvironment.getApplication()

    private fun openProfilePictureTool(): BaseActivity {
        // setup() runs the activity through create, start, resume and visible, so its views can be
        // found at once.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Tools" }.select()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.tools_recycler_view)
        // The tool list's first row must be the profile picture tool; the title check after the
        // click confirms it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Profile picture downloader", activity.findViewById<android.widget.TextView>(R.id.tools_title).text)
        // The view model loads the Python module when the tab opens.
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.main_content) as ToolsFragment).toolsVm.isModuleInitialized }
        return activity
    }

    private fun typeAndEnter(activity: BaseActivity, text: String) {
        val field = activity.findViewById<EditText>(R.id.username_edit_text)
        field.setText(text)
        // Only a key-up Enter is sent, so the text becomes chips only if the field reacts to the
        // up event.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    }

    /**
     * Robolectric's paused looper does not run posted tasks by itself; this runs all that are due
     * now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
