/*
 * Checks the Collections tab of the main activity against a local server holding a logged-in
 * user's saved posts. Before each test the app is redirected to the server and three login cookies
 * are saved. Each test then opens the tab by title and taps refresh. The grid or the empty message
 * is awaited with waitFor, because the load completes asynchronously. A saved reel opens the media
 * chooser with its reel link and request type 0. An empty collection shows its message and refresh
 * button and stops the refresh spinner.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.instagram.standin.InstagramServer
import com.instagram.standin.InstagramServer.Media
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.helper.waitFor
import com.jalrovex.reels_video_downloader.view.dialog.MediaChooserDialog
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Collections tab, through BaseActivity: the saved posts of the logged-in user on the Instagram stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectionsFragmentTest {

    /**
     * Started when the test instance is built, so it is already running when logIn redirects to
     * it. JUnit builds a new instance per test, so each test gets its own server.
     */
    private val server = InstagramServer().start()

    @Before
    fun logIn() {
        server.redirectHere()
        // The user id, session id and token cookies are saved before any activity exists, so the
        // collections load runs as a logged-in user.
        InstagramCookieManager(RuntimeEnvironment.getApplication()).saveCookies("ds_user_id=9; sessionid=s1; csrftoken=c1")
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun twoSavedPostsAppearAndATapOpensTheChooserWithThePostLink() {
        // Two posts are saved: an image, and a video whose product type is set to clips.
        val owner = server.addUser("1", "alice", "Alice")
        server.addSaved(server.addPost("AAA111", owner, Media.image("a.jpg", 640, 640)))
        server.addSaved(server.addPost("BBB222", owner, Media.video("b.mp4", "b.jpg", 640, 640)).apply { productType = "clips" })

        val activity = refreshCollections()
        val grid = findGrid(activity.findViewById<View>(R.id.main_content)!!)
        // Waits until both items are in the adapter and the second has a view holder, since
        // clicking needs an attached row.
        waitFor { grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_message).visibility)

        // Position 1 is expected to hold the clips post, the second one saved.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val chooser = activity.supportFragmentManager.findFragmentByTag("media_chooser") as MediaChooserDialog
        // A reel ("clips") gets its reel link.
        assertEquals("https://www.instagram.com/reel/BBB222/", chooser.requireArguments().getString("data"))
        // Request type 0 here, whereas a link from the browser bridge uses 1.
        assertEquals(0, chooser.requireArguments().getInt("requestType"))
    }

    @Test
    fun anEmptyCollectionShowsItsMessage() {
        val activity = refreshCollections()
        val message = activity.findViewById<View>(R.id.layout_message)
        val description = message.findViewById<TextView>(R.id.description_textview)
        // With nothing saved, the message text and its visibility are awaited together.
        waitFor { description.text == "No saved post" && message.visibility == View.VISIBLE }
        assertTrue(activity.findViewById<View>(R.id.refresh_button).isShown)
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.swiperefresh_view).isRefreshing)
    }

    /**
     * Builds the activity, selects the tab titled Collections, runs the pending transaction, then
     * taps refresh. It returns without waiting for the load.
     */
    private fun refreshCollections(): BaseActivity {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Collections" }.select()
        idle()
        activity.findViewById<View>(R.id.refresh_button).performClick()
        return activity
    }

    /**
     * Depth-first search for the first RecyclerView. A leaf that is not one throws on the cast,
     * and runCatching turns that into null so the search moves to the next child. If no
     * RecyclerView is found, firstNotNullOf throws.
     */
    private fun findGrid(view: View): RecyclerView =
        if (view is RecyclerView) view else (0 until (view as android.view.ViewGroup).childCount)
            .firstNotNullOf { i -> runCatching { findGrid(view.getChildAt(i)) }.getOrNull() }

    /**
     * Runs the tasks already queued on the main looper without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
