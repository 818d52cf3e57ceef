package com.jalrovex.reels_video_downloader.view.ui.base

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.jalrovex.reels_video_downloader.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherIntentOpensTheTabs() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get() as BaseActivity

        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        assertEquals(6, tabs.tabCount)
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.main_content))
        tabs.getTabAt(5)!!.select()
        assertEquals("MenuFragment", activity.supportFragmentManager.findFragmentById(R.id.main_content)!!.javaClass.simpleName)
    }
}
