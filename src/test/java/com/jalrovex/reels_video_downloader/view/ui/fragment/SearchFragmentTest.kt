/*
 * Robolectric tests that drive BaseActivity's Search tab, the tab it opens on, against a local
 * InstagramServer. Each test seeds users, posts or stories, may save session cookies, and then
 * searches, pastes a link or pulls to refresh. It then inspects MediaChooserDialog, the story tray
 * or MediaViewerActivity. Work done off the main thread is awaited with waitFor, then the main
 * looper is idled so its results reach the views. Downloads are read through
 * ShadowDownloadManager, and each test stops the server and Koin afterwards.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.instagram.standin.InstagramServer
import com.instagram.standin.InstagramServer.Media
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.helper.InstagramCookieManager
import com.jalrovex.reels_video_downloader.helper.waitFor
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import com.jalrovex.reels_video_downloader.view.dialog.MediaChooserDialog
import com.jalrovex.reels_video_downloader.view.ui.activities.MediaViewerActivity
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import com.potyvideo.library.AndExoPlayerView
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowToast

/** Search tab, through BaseActivity, on the Instagram stand-in: links, the stories tray, the viewer. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own started server.
     */
    private val server = InstagramServer().start()

    @Before
    fun setUp() {
        // Robolectric creates manifest providers on first use; a device creates them at start.
        context().contentResolver.acquireContentProviderClient("${context().packageName}.bindinginitprovider")!!.close()
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun postLinkListsBothMediaAndTheViewerDownloadsTheTappedPage() {
        val alice = server.addUser("1", "alice", "Alice")
        // An image then a video, so the chooser rows are expected in that order.
        server.addPost("ABC", alice, Media.image("a.jpg", 640, 640), Media.video("b.mp4", "b.jpg", 640, 640))
        server.redirectHere()
        val activity = openSearchTab()

        // The link carries a query string after the shortcode.
        search(activity, "https://www.instagram.com/p/ABC/?igsh=x")
        val dialog = chooser(activity)
        val list = dialog.binding.videoFormatsRecyclerView
        // The post is loaded off the main thread, so the test polls until both rows are there.
        waitFor { list.adapter?.itemCount == 2 }
        // Each row's first text shows the media kind and type, such as Video/mp4.
        assertEquals(listOf("Image/jpeg", "Video/mp4"), rowTexts(list))

        // Copy link puts the first media's link on the clipboard.
        dialog.binding.bottomMenu.selectedItemId = R.id.copy_link
        // Copy link takes the first media item, even though no row was chosen.
        assertEquals(server.mediaUrl("a.jpg"), clipboard().primaryClip!!.getItemAt(0).text)
        // Share sends that link as text.
        dialog.binding.bottomMenu.selectedItemId = R.id.share
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Share sends that same link as plain text.
        assertEquals("text/plain" to server.mediaUrl("a.jpg"), share.type to share.getStringExtra(Intent.EXTRA_TEXT))

        // Row 1 is the video.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MediaViewerActivity::class.java.name, intent.component!!.className)
        // Robolectric records started activities but does not launch them, so the viewer is built
        // from the recorded intent.
        val viewer = Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The title shows the page number and the page count, so the viewer opens on the tapped
        // item.
        assertEquals("2/2", viewer.findViewById<TextView>(R.id.title_textview).text)

        viewer.findViewById<View>(R.id.download_button).performClick()
        val downloads = shadowOf(context().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The download request is made off the main thread.
        waitFor { downloads.requestCount == 1 }
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(0))
        assertEquals(server.mediaUrl("b.mp4"), request.uri.toString())
        // The title holds the shortcode and 1 for the second item.
        assertEquals("INS_VID_ABC_1.mp4", request.title.toString())
        // Saved into the same FbVideoDownload folder the gallery lists.
        assertTrue(request.destination.path!!.endsWith("/FbVideoDownload/INS_VID_ABC_1.mp4"))
        // The download is followed until DownloadManager reports it done.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        waitFor { ShadowToast.showedToast("Download completed successfully") }
    }

    @Test
    fun theViewerKeepsItsPagesWhenRecreated() {
        // These URLs are never fetched; only the player's source string is compared.
        val post = InsPost(shortcode = "ABC", media = arrayListOf(MediaItem(isVideo = false, url = "http://127.0.0.1:9/a.jpg"),
            MediaItem(isVideo = true, url = "http://127.0.0.1:9/b.mp4")))
        // items is the post as JSON, and position 1 opens its second item.
        val intent = Intent(context(), MediaViewerActivity::class.java).putExtra("items", Gson().toJson(post)).putExtra("position", 1)
        val controller = Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // recreate() destroys the activity and builds a new one from the saved state.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("2/2", controller.get().findViewById<TextView>(R.id.title_textview).text)
        // isShown keeps only a visible player, so pages held off screen do not count.
        val shown = controller.get().supportFragmentManager.fragments.filterIsInstance<MediaViewerFragment>()
            .mapNotNull { it.view?.findViewById<AndExoPlayerView>(R.id.video_player_view)?.takeIf { it.isShown }?.source }
        assertEquals(listOf("http://127.0.0.1:9/b.mp4"), shown)
    }

    @Test
    fun pastedStoryLinkGivesThatOneStory() {
        val bob = server.addUser("2", "bob", "Bob")
        val first = Media.image("s1.jpg", 720, 1280)
        val second = Media.video("s2.mp4", "s2.jpg", 720, 1280)
        server.addStory(bob, first, second)
        server.redirectHere()
        // Cookies are saved before the activity opens, so the app finds a logged-in session.
        logIn()
        val activity = openSearchTab()

        // A shared story link ends its path with "/" before the query.
        clipboard().setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/stories/bob/${second.id}/?igsh=x"))
        // The paste button takes its link from the clipboard set above.
        activity.findViewById<View>(R.id.paste_url_button).performClick()
        val dialog = chooser(activity)
        waitFor { dialog.viewModel.instagramPost != null }
        idle()
        // Only the linked story item is listed, not both of the user's items.
        assertEquals(listOf(server.mediaUrl("s2.mp4")), dialog.viewModel.instagramPost!!.media.map { it.url })
        assertEquals(listOf("Video/mp4"), rowTexts(dialog.binding.videoFormatsRecyclerView))
    }

    @Test
    fun swipeListsTheTrayAndATapGivesThatUsersStories() {
        server.addStory(server.addUser("1", "alice", "Alice"), Media.image("a1.jpg", 720, 1280))
        server.addStory(server.addUser("2", "bob", "Bob"), Media.image("b1.jpg", 720, 1280), Media.video("b2.mp4", "b2.jpg", 720, 1280))
        // Carol has no story, so the tray is expected to list only two users.
        server.addUser("3", "carol", "Carol")
        server.redirectHere()
        logIn()
        val activity = openSearchTab()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_content) as SearchFragment
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swiperefresh_view)

        // The refresh listener is read by reflection and called directly, in place of a swipe
        // gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val tray = fragment.binding.storyRecyclerView
        waitFor { tray.adapter?.itemCount == 2 }
        idle()
        assertEquals(listOf("@alice", "@bob"), rowTexts(tray))
        // The refreshing indicator is cleared once the tray has loaded.
        assertFalse(swipe.isRefreshing)

        // Row 1 is bob, whose two items should be listed in order.
        tray.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val dialog = chooser(activity)
        waitFor { dialog.viewModel.instagramPost != null }
        assertEquals(
            listOf(server.mediaUrl("b1.jpg"), server.mediaUrl("b2.mp4")),
            dialog.viewModel.instagramPost!!.media.map { it.url }
        )
    }

    @Test
    fun aLinkThatIsNotInstagramsIsRefused() {
        val activity = openSearchTab()

        // No server data is seeded here; the link is refused by its host.
        search(activity, "https://example.com/p/ABC/")

        assertTrue(ShadowToast.showedToast("Invalid Instagram URL!"))
        // No chooser dialog is added for a refused link.
        assertNull(activity.supportFragmentManager.findFragmentByTag("media_chooser"))
    }

    private fun context(): Context = RuntimeEnvironment.getApplication()

    private fun clipboard() = context().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Session cookies with a user id, session and csrf token, so the tests that need a login see
     * one.
     */
    private fun logIn() = InstagramCookieManager(context()).saveCookies("ds_user_id=9; sessionid=s1; csrftoken=c1")

    private fun openSearchTab(): BaseActivity {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        idle()
        // Search is the first tab shown; the assertion fails if another fragment is in
        // main_content.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_content) is SearchFragment)
        return activity
    }

    private fun search(activity: BaseActivity, link: String) {
        // The link is typed into the field and submitted with the search button.
        activity.findViewById<TextView>(R.id.search_url_edit_text).text = link
        activity.findViewById<View>(R.id.search_url_button).performClick()
        idle()
    }

    private fun chooser(activity: BaseActivity): MediaChooserDialog {
        // Idling lets the dialog's show transaction commit; the cast throws if no dialog carries
        // this tag.
        idle()
        return activity.supportFragmentManager.findFragmentByTag("media_chooser") as MediaChooserDialog
    }

    // The text of each row's first text view (media type, or user name).
    private fun rowTexts(list: RecyclerView): List<String> {
        // Zero specs measure as unspecified, and the fixed layout bounds make the rows get view
        // holders, which findViewHolderForAdapterPosition needs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).map { position ->
            textViews(list.findViewHolderForAdapterPosition(position)!!.itemView).first().text.toString()
        }
    }

    /**
     * Depth-first and in child order, so first() gives the earliest TextView in the row's tree.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs only tasks already due; unlike the Gallery tests' helper, it does not move the clock
     * forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
