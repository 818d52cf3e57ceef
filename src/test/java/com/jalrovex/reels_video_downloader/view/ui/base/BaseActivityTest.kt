/*
 * Starts the main activity under Robolectric and checks two things. First, the launcher intent
 * resolves to it, shows six tabs, and the last tab puts the menu fragment in the content area.
 * Second, starting it requests notification permission, and a denial shows a toast explaining why.
 * Koin is stopped after each test so the next activity start begins without a global context.
 */
package com.jalrovex.reels_video_downloader.view.ui.base

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import com.google.android.material.tabs.TabLayout
import com.jalrovex.reels_video_downloader.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherIntentOpensTheTabs() {
        val context = RuntimeEnvironment.getApplication()
        // The launch intent comes from the manifest. If the launcher entry is not BaseActivity,
        // the cast below throws.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get() as BaseActivity

        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        assertEquals(6, tabs.tabCount)
        // A fragment must already fill the content area before any tab is picked.
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.main_content))
        // Index 5 is the sixth and last tab.
        tabs.getTabAt(5)!!.select()
        assertEquals("MenuFragment", activity.supportFragmentManager.findFragmentById(R.id.main_content)!!.javaClass.simpleName)
    }

    @Test
    fun startAsksForNotificationsAndADenialToastsWhy() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // lastRequestedPermission holds the request made while the activity was being set up.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        // The result is fed back by hand with one denial, matching the single permission
        // requested.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Post notification permission not granted. " +
            "This permission is required to display the download progress notification.", ShadowToast.getTextOfLatestToast())
    }
}
