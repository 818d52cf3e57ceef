/*
 * Checks the menu screens one activity at a time under Robolectric. The FAQ list expands a
 * question into its answers and collapses it again. The about screen fires settings, store and
 * policy intents and finishes on back. The how-to list shows five steps. Every permission the
 * intro asks for is declared in the manifest. The intro's Done button finishes the activity only
 * once read-video permission is granted. Clicks are followed by a one-second settle so delayed UI
 * work runs. Koin is stopped after each test because every test builds its own activity.
 */
package com.jalrovex.reels_video_downloader.view.ui.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.databinding.ActivityAboutBindingImpl
import com.jalrovex.reels_video_downloader.databinding.ActivityHowToDownloadBindingImpl
import com.jalrovex.reels_video_downloader.extensions.Permissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {

    @After
    fun stopApp() = stopKoin()

    /**
     * Advances the paused main looper by one simulated second, running delayed tasks such as item
     * animations and page changes, not just tasks already due.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Collects this view and every descendant that is an instance of type, depth first with each
     * parent before its children. This lets the intro's pager and Done button be found by class.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(type) } } ?: emptyList())

    @Test
    fun questionExpandsToItsAnswersAndCollapses() {
        val activity = Robolectric.buildActivity(QAndAActivity::class.java).setup().get()
        val list = activity.findViewById<ExpandableRecyclerView>(R.id.recycler_view)
        // Reads the title of each row currently attached to the list, in layout order. Only
        // laid-out rows appear, so the checks look at the first rows only.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_view).text.toString() }
        // While collapsed, the adapter holds one item per question.
        assertEquals(faqList.size, list.adapter!!.itemCount)
        assertEquals(faqList[0].question, rows()[0])
        assertEquals(faqList[1].question, rows()[1])

        // Clicking the first question inserts its answers right after it, so n questions plus a
        // answers gives n + a items. take(6) matches only when the first question has exactly five
        // answers: then the rows read the question followed by answers one to five.
        list.getChildAt(0).performClick()
        settle()
        assertEquals(faqList.size + faqList[0].answers.size, list.adapter!!.itemCount)
        assertEquals(listOf(faqList[0].question) + faqList[0].answers, rows().take(6))

        // A second click on the same row collapses it, restoring one item per question with the
        // second question back in row 1.
        list.getChildAt(0).performClick()
        settle()
        assertEquals(faqList.size, list.adapter!!.itemCount)
        assertEquals(faqList[1].question, rows()[1])
    }

    @Test
    fun aboutButtonsSendTheirIntentsAndShowTheVersion() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // The expected version text is fixed here, so this check breaks whenever the shown version
        // name changes.
        assertEquals("Version 1.0.2", activity.findViewById<TextView>(R.id.app_version).text.toString())

        activity.findViewById<View>(R.id.info_button).performClick()
        // nextStartedActivity removes the intent it returns, so each click's intent is read back
        // in click order.
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:" + activity.packageName), settings.data)

        activity.findViewById<View>(R.id.other_app).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", store.dataString)

        activity.findViewById<View>(R.id.privacy_policy).performClick()
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        assertEquals("https://privacy-policy.example/reels-video-downloader.html", policy.dataString)

        // The back button is reached through the data binding of the content root.
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        DataBindingUtil.findBinding<ActivityAboutBindingImpl>(root)!!.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun howToListsTheSteps() {
        val activity = Robolectric.buildActivity(HowToDownloadActivity::class.java).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val list = DataBindingUtil.findBinding<ActivityHowToDownloadBindingImpl>(root)!!.recyclerView
        // Five steps, and the first row's text carries its step number.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals("1. Open Instagram and tap the share button.",
            list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun everyPermissionTheIntroAsksForIsDeclared() {
        val context = RuntimeEnvironment.getApplication()
        // requestedPermissions lists what the manifest declares for this package. The filter keeps
        // any permission the intro asks for that is missing, so a failure names those permissions.
        val declared = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList()
        assertEquals(emptyList<String>(), Permissions.permissions().filter { it !in declared })
    }

    @Test
    fun introFinishesOnDoneOnlyWithReadPermission() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        val content = activity.findViewById<View>(android.R.id.content)
        // Straight to the last slide: slide two's GifImageView cannot load its native library
        // under Robolectric (relinker MissingLibraryException), so that slide is not shown here.
        content.all(ViewPager2::class.java).single().setCurrentItem(3, false)
        settle()
        // single throws if zero or several buttons read Done.
        val done = content.all(Button::class.java).single { it.text == "Done" }
        assertEquals(View.VISIBLE, done.visibility)

        // Without the permission, Done requests it with code 1 and the activity stays open.
        done.performClick()
        assertFalse(activity.isFinishing)
        assertEquals(1, shadowOf(activity).lastRequestedPermission.requestCode)

        // Once the grant is in place, the same button finishes the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        done.performClick()
        assertTrue(activity.isFinishing)
    }
}
