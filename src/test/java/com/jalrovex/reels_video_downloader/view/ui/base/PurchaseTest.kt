/*
 * Walks the pro upgrade on the main activity. The last tab is opened and the billing service
 * created last reports a price, which the price row must show per lifetime. A tap on upgrade alone
 * leaves the app unpaid: a toast appears and the ads container keeps its child. Only a completed
 * purchase of the pro product sets the stored pro flag, empties and hides the ads container, and
 * hides the in-house ads and the pro offer. Each settle advances the clock one second so delayed
 * UI updates run.
 */
package com.jalrovex.reels_video_downloader.view.ui.base

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.helper.keepGlideOffTheNetwork
import com.jalrovex.reels_video_downloader.persistent.SharedPrefRepository
import com.limurse.iap.BillingService
import com.limurse.iap.DataWrappers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Pro purchase (job 14) through the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theStoreLeavesTheAppUnpaidAndOnlyACompletedPurchaseTurnsProOnAndRemovesTheAds() {
        keepGlideOffTheNetwork(context)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_tabs)
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        settle()
        // The service exists only once the tab has been selected and settled; if none was created,
        // !! throws here.
        val billing = BillingService.last!!
        billing.reportPricesForTest(mapOf(BaseActivity.PRO_PRODUCT_ID to listOf(DataWrappers.ProductDetails("Pro", "$2.99"))))
        settle()
        val priceLine = activity.findViewById<LinearLayout>(R.id.product_price_container)
        // The price line is spread over several text views, however it is split, and their texts
        // joined in order must read the price followed by /lifetime.
        assertEquals("$2.99/lifetime", (0 until priceLine.childCount).joinToString("") { (priceLine.getChildAt(it) as TextView).text })

        val ads = activity.findViewById<LinearLayout>(R.id.ads_container)
        // Tapping upgrade without a completed purchase must fail: toast shown, pro off, one ad
        // still in the container.
        activity.findViewById<View>(R.id.upgrade_button).performClick()
        settle()
        assertTrue(ShadowToast.showedToast("The purchase was not completed."))
        // Each check builds a new repository on the same context, so it reads the flag as stored.
        assertFalse(SharedPrefRepository(context).isProFeatureActivated())
        assertEquals(1, ads.childCount)

        // Completing the purchase of the pro product id is what must switch pro on.
        billing.completePurchaseForTest(BaseActivity.PRO_PRODUCT_ID)
        settle()
        assertTrue(SharedPrefRepository(context).isProFeatureActivated())
        assertEquals(View.GONE, ads.visibility)
        assertEquals(0, ads.childCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.in_house_ads_container).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pro_feature_layout).visibility)
    }

    /**
     * Advances the paused main looper by one second so delayed tasks run, not just those already
     * due.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
