/*
 * Robolectric tests that drive BaseActivity's Gallery tab against real files in a Movies
 * subfolder, with a content provider under the MediaStore authority that answers id lookups and
 * records delete requests. Each test writes files with staggered modification times, calls
 * openGallery with or without the video-read permission, and then clicks rows of the fragment's
 * RecyclerView. The RecyclerView is found by walking the fragment's view tree. setUp must run
 * before any activity exists: it points external storage at the root that holds Movies, so
 * FileProvider can map the files, and it clears FileProvider's cached roots. Koin is stopped after
 * each test so no context carries over.
 */
package com.jalrovex.reels_video_downloader.view.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.view.dialog.VideoFileDialog
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import com.potyvideo.library.AndExoPlayerView
import com.potyvideo.library.globalEnums.EnumResizeMode
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/**
 * Gallery tab and its file dialog, through BaseActivity, on files written into
 * Movies/FbVideoDownload. The screen is tall so that every row is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class GalleryFragmentTest {

    /**
     * A getter rather than a stored value, so each access reads the application of the current
     * test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Every file() call writes here; it is the folder the gallery lists.
     */
    private lateinit var dir: File
    /**
     * Tests seed ids into this provider instance and read the delete URIs it received.
     */
    private lateinit var media: FakeMediaStore
    /**
     * Set only by openGallery; view, list, row and dialog all read it, so every test calls
     * openGallery before using them.
     */
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        // getExternalStoragePublicDirectory is deprecated, but it gives the same Movies path the
        // app reads.
        @Suppress("DEPRECATION")
        dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "FbVideoDownload")
        // file() writes straight into dir without creating parents, so the folder must exist
        // first.
        dir.mkdirs()
        // A device has one root for both; Robolectric gives the public directories another than
        // getExternalStorageDirectory(), the FileProvider's external-path.
        ShadowEnvironment.setExternalStorageDirectory(dir.parentFile!!.parentFile!!.toPath())
        // FileProvider keeps the roots it read in a static map; each test has a new one.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // Registering under MediaStore.AUTHORITY routes the gallery's MediaStore queries and
        // delete-request calls to FakeMediaStore.
        media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() {
        // Without this, the next test's activity would meet an already started Koin context.
        stopKoin()
    }

    @Test
    fun listsOnlySupportedFilesNewestFirst() {
        // Ages are seconds before a fixed base time, so a smaller age means a newer file.
        file("old.mp4", 40)
        file("notes.txt", 5)
        file("song.mp3", 30)
        file("photo.JPG", 20)
        file("clip.mkv", 10)
        openGallery(granted = true)

        // Ages 10, 20, 30 and 40 give mkv, JPG, mp3, mp4; notes.txt is dropped even though it is
        // the second newest, and the upper-case JPG extension still counts.
        assertEquals(listOf("clip.mkv", "photo.JPG", "song.mp3", "old.mp4"), rowNames())
    }

    @Test
    fun tapPlaysAVideoAndShowsAnImage() {
        val video = file("clip.mp4", 20)
        // The photo (age 10) is newer, so it is row 0 and the video is row 1.
        file("photo.png", 10)
        openGallery(granted = true)

        row(1).performClick()
        assertEquals(View.VISIBLE, player().visibility)
        assertEquals(View.GONE, view<View>(R.id.media_photo_view).visibility)
        // The player is given the plain file path, not a content URI.
        assertEquals(video.absolutePath, player().source)
        assertEquals("clip.mp4", player().titleView.text.toString())

        // Choosing the image swaps the views: the player is hidden and the photo view is shown.
        row(0).performClick()
        assertEquals(View.GONE, player().visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.media_photo_view).visibility)
    }

    @Test
    fun resizeButtonOpensTheResizeAndSpeedMenu() {
        file("clip.mp4", 10)
        openGallery(granted = true)

        view<View>(R.id.player_resize_mode).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // performIdentifierAction runs the item's click handling without showing the popup.
        menu.performIdentifierAction(R.id.exo_resize_zoom, 0)
        assertEquals(EnumResizeMode.ZOOM, player().currResizeMode)
        menu.performIdentifierAction(R.id.exo_speed_1_5, 0)
        assertEquals(1.5f, player().playBackSpeed)
    }

    @Test
    fun shareAndExternalPlayerHandTheFileOnThroughTheFileProvider() {
        val video = file("clip.mp4", 10)
        openGallery(granted = true)
        // The only file is row 0; clicking it loads it into the player, whose share button then
        // acts on it.
        row(0).performClick()

        player().shareButton.performClick()
        // nextStartedActivity removes the oldest recorded intent, so the chooser has to be read
        // before the external-player click adds another.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared stream is the FileProvider URI that contentUri builds with the same
        // authority, not a file path.
        assertEquals(contentUri(video), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        view<View>(R.id.open_in_external_player).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(contentUri(video), view.data)
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun deleteAsksTheMediaStoreAndReloadsOnConsent() {
        // No id is seeded for this path, so FakeMediaStore.query returns an empty cursor for it.
        val unindexed = file("other.mp4", 20)
        val video = file("clip.mp4", 10)
        // 42 becomes the last path segment of the URI the delete request must carry.
        media.ids[video.absolutePath] = 42L
        openGallery(granted = true)
        // Away to another tab and back: the fragment's delete launcher must still be registered.
        selectTab { it != "Gallery" }
        // Coming back recreates the fragment's view, which the delete below then runs through.
        selectTab { it == "Gallery" }

        // Row 1 is other.mp4 (age 20), row 0 is clip.mp4 (age 10).
        row(1).performClick()
        assertEquals("a file the media store does not know is not deletable", View.GONE, player().deleteButton.visibility)
        row(0).performClick()
        assertEquals(View.VISIBLE, player().deleteButton.visibility)

        player().deleteButton.performClick()
        // The PendingIntent that FakeMediaStore.call returns is launched as an IntentSender; its
        // request code is how the result is delivered back.
        val request = shadowOf(activity).lastIntentSenderRequest
        assertEquals(listOf(mediaUri(42L)), media.deleteRequests)
        // The system deletes on the user's consent and answers RESULT_OK.
        video.delete()
        // Robolectric shows no consent screen, so the result is delivered by hand after the file
        // has been removed.
        shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null)
        idle()

        // After the reload only the unindexed file remains, and it stays on disk.
        assertEquals(listOf("other.mp4"), rowNames())
        assertTrue(unindexed.exists())
        // The player moves on to the new first file.
        assertEquals(unindexed.absolutePath to "other.mp4", player().source to player().titleView.text.toString())
    }

    @Test
    fun fileDialogItemsDoWhatTheySay() {
        // Age 30 makes clip.mp4 row 1; the file with digits in its name (age 20) is row 0.
        val plain = file("clip.mp4", 30)
        val withId = file("INS_VID_123456789012345.mp4", 20)
        // Only clip.mp4 has a media id, so only it can be deleted below.
        media.ids[plain.absolutePath] = 7L
        openGallery(granted = true)
        shadowOf(context.packageManager).apply {
            val player = ComponentName("com.example.player", "Player")
            addActivityIfNotPresent(player)
            addIntentFilterForActivity(player, IntentFilter(Intent.ACTION_VIEW, "video/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }

        // A long press opens the dialog and is not also taken as a tap that plays the file.
        val source = player().source
        // A manual long press: down at 0 ms, the clock runs one second, past the long-press
        // timeout, then up at 1000 ms.
        row(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row(0).dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        // The player source is unchanged, so the up event was not also handled as a tap.
        assertEquals(source, player().source)
        dialog()!!.select(R.id.bvn_close)

        // Open on clip.mp4 starts ACTION_VIEW with its content URI and then closes the dialog.
        openDialog(1).select(R.id.bvn_open)
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(contentUri(plain), open.data)
        assertNull(dialog())

        // Share is refused with a toast for clip.mp4 but works for the file with digits in its
        // name.
        openDialog(1).select(R.id.bvn_share)
        assertEquals("This action is not available for this file!", ShadowToast.getTextOfLatestToast())
        openDialog(0).select(R.id.bvn_share)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(contentUri(withId), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        // Copy puts on the clipboard a link built from the digits in the file name.
        openDialog(0).select(R.id.bvn_copy)
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://www.facebook.com/video.php?v=123456789012345", clip.getItemAt(0).text)

        // That file has no media id, so delete is refused with a toast, and the dialog stays open.
        openDialog(0).select(R.id.bvn_delete)
        assertEquals("This action is not available for this file!", ShadowToast.getTextOfLatestToast())
        assertTrue("delete leaves the dialog open", dialog() != null)
        dialog()!!.select(R.id.bvn_close)
        assertNull(dialog())

        // clip.mp4 has id 7, so delete sends a request for that URI; the result then reloads the
        // list and closes the dialog.
        openDialog(1).select(R.id.bvn_delete)
        assertEquals(listOf(mediaUri(7L)), media.deleteRequests)
        plain.delete()
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        idle()
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast())
        assertNull(dialog())
        assertEquals(listOf(withId.name), rowNames())
    }

    @Test
    fun withoutPermissionTheMessageAsksForItAndAGrantLoads() {
        file("clip.mp4", 10)
        // Only the notification permission is granted, so the fragment shows its permission
        // message instead of rows.
        openGallery(granted = false)

        val message = view<View>(R.id.layout_message)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals("Permission required!", message.findViewById<TextView>(R.id.title_textview).text.toString())
        // The message's button asks for the permission; grantLastRequest then answers that
        // request.
        message.findViewById<View>(R.id.action_button).performClick()
        grantLastRequest()

        assertEquals(View.GONE, message.visibility)
        assertEquals(listOf("clip.mp4"), rowNames())
    }

    // --- helpers ---

    private fun file(name: String, ageSeconds: Long) = File(dir, name).apply {
        // 64 zero bytes give each file a non-zero length.
        writeBytes(ByteArray(64))
        // Base time minus age: age 10 gives base minus 10 000 ms, so file order follows age.
        setLastModified(1_700_000_000_000L - ageSeconds * 1000)
    }

    private fun openGallery(granted: Boolean) {
        // READ_MEDIA_VIDEO is the only permission the gallery is asked to hold here.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // Notifications were allowed already: an unanswered request at start would cancel the gallery's.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup() takes the activity through create, start and resume before the tab is chosen.
        activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        selectTab { it == "Gallery" }
    }

    private fun selectTab(which: (String) -> Boolean) {
        // Tabs are matched by their text, so a renamed tab would make first() throw.
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { which(it.text.toString()) }.select()
        idle()
    }

    private fun grantLastRequest() {
        // The test expects only the video permission to be requested.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), request.requestedPermissions.toList())
        // The grant is recorded before the callback, so a permission check the fragment makes in
        // response sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // No system dialog exists here, so the result is handed to the activity directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
    }

    /**
     * Lookups stay inside the gallery fragment's view, so ids shared with other tabs cannot match
     * there.
     */
    private fun <T : View> view(id: Int): T = activity.galleryFragment.requireView().findViewById(id)

    private fun player(): AndExoPlayerView = view(R.id.video_player_view)

    /**
     * The list is found by type rather than by id; a second RecyclerView earlier in the tree would
     * be picked instead.
     */
    private fun list(): RecyclerView = find(activity.galleryFragment.requireView())!!

    private fun find(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    private fun row(position: Int): View = list().findViewHolderForAdapterPosition(position)!!.itemView

    /** The name each row shows, top to bottom. */
    private fun rowNames(): List<String> {
        val list = list()
        // Returns no names when the list or its parent is hidden, so rowNames reports only what
        // the user could see.
        if (list.visibility != View.VISIBLE || (list.parent as View).visibility != View.VISIBLE) return emptyList()
        return (0 until list.adapter!!.itemCount).map {
            (((row(it) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as TextView).text.toString()
        }
    }

    /**
     * The authority must match the app's provider, and the file must lie under the external-path
     * root set in setUp.
     */
    private fun contentUri(file: File): Uri =
        FileProvider.getUriForFile(context, "com.jalrovex.reels_video_downloader.file_provider", file)

    private fun openDialog(position: Int): VideoFileDialog {
        // The long press shows the dialog through a fragment transaction, which idle() lets
        // commit.
        row(position).performLongClick()
        idle()
        return dialog()!!
    }

    /**
     * Null while no dialog with this tag is attached.
     */
    private fun dialog() = activity.supportFragmentManager.findFragmentByTag("video_file") as VideoFileDialog?

    private fun VideoFileDialog.select(item: Int) {
        // Runs the bottom menu item's handler as a tap would, then lets the resulting work run.
        requireView().findViewById<BottomNavigationView>(R.id.bottom_menu).menu.performIdentifierAction(item, 0)
        idle()
    }

    /**
     * The form of the URI the delete request is expected to carry for an indexed id.
     */
    private fun mediaUri(id: Long): Uri = Uri.parse("content://media/external/video/media/$id")

    /**
     * Runs main-looper tasks due now and those delayed by up to 100 ms.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * The system's media provider as far as the gallery asks it: the id of an indexed path, and a
     * delete request, answered with the consent screen's PendingIntent.
     */
    class FakeMediaStore : ContentProvider() {
        // Keyed by absolute file path; a path missing here reads as not indexed.
        val ids = mutableMapOf<String, Long>()
        // In the order received; each URI of every call is appended.
        val deleteRequests = mutableListOf<Uri>()

        // One _ID column; a row is added only when the single selection argument is a seeded path,
        // and single() throws on more or fewer arguments.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(MediaStore.Video.Media._ID)).apply { ids[selectionArgs?.single()]?.let { addRow(arrayOf(it)) } }

        // Answers the MediaStore delete-request call: the URIs are read from the first extra that
        // is a ClipData, and a NoSuchElementException is thrown if none is.
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            // The URIs come as the items of a ClipData.
            val clip = extras!!.keySet().firstNotNullOf { extras.getParcelable(it, ClipData::class.java) }
            (0 until clip.itemCount).forEach { deleteRequests += clip.getItemAt(it).uri }
            return Bundle().apply {
                // The Intent only has to exist to back the PendingIntent; FLAG_IMMUTABLE is needed
                // because recent SDKs require a mutability flag.
                putParcelable("result", PendingIntent.getActivity(context, 0, Intent("consent"), PendingIntent.FLAG_IMMUTABLE))
            }
        }

        // Returning true marks the provider as loaded.
        override fun onCreate() = true
        // The other operations return no type, no URI and zero counts.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    }
}
