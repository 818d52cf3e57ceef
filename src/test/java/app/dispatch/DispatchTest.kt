package app.dispatch

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.jalrovex.reels_video_downloader.R
import com.jalrovex.reels_video_downloader.model.ig.InsPost
import com.jalrovex.reels_video_downloader.model.ig.InsSavedPost
import com.jalrovex.reels_video_downloader.model.ig.InsUser
import com.jalrovex.reels_video_downloader.model.ig.MediaItem
import com.jalrovex.reels_video_downloader.view.adapter.MediaChooserAdapter
import com.jalrovex.reels_video_downloader.view.adapter.MenuAdapter
import com.jalrovex.reels_video_downloader.view.adapter.MyCollectionAdapter
import com.jalrovex.reels_video_downloader.view.adapter.StoryAdapter
import com.jalrovex.reels_video_downloader.view.adapter.ToolsAdapter
import com.jalrovex.reels_video_downloader.view.dialog.ConfirmDialog
import com.jalrovex.reels_video_downloader.view.ui.activities.MediaViewerActivity
import com.jalrovex.reels_video_downloader.view.ui.base.BaseActivity
import java.time.Duration
import com.limurse.iap.BillingService
import com.limurse.iap.DataWrappers
import com.limurse.iap.PurchaseServiceListener
import com.limurse.iap.SubscriptionServiceListener
import com.potyvideo.library.utils.DoubleClick
import com.potyvideo.library.utils.DoubleClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app branches of the dispatch shims. */
@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Robolectric creates the manifest's providers on first use; a device creates them at start.
        context.contentResolver.acquireContentProviderClient("${context.packageName}.bindinginitprovider")!!.close()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun viewClickRouterHandsEachAdapterTheTappedItemAndItsLastBranchRunsTheListenerThenDismisses() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val clicked = mutableListOf<Any>()
        val media = listOf(MediaItem(url = "http://127.0.0.1:9/a.jpg"), MediaItem(url = "http://127.0.0.1:9/b.jpg"))
        val menu = listOf(MenuAdapter.MenuItem(null, "One"), MenuAdapter.MenuItem(null, "Two"))
        val saved = listOf(InsSavedPost(postUrl = "http://127.0.0.1:9/p/A/"), InsSavedPost(postUrl = "http://127.0.0.1:9/p/B/"))
        val users = listOf(InsUser("alice", "1"), InsUser("bob", "2"))
        val tools = listOf(ToolsAdapter.ToolsItem(null, "One", "", false), ToolsAdapter.ToolsItem(null, "Two", "", true))
        val story = StoryAdapter { clicked += it }.apply { updateList(users) }

        tapSecondRow(activity, MediaChooserAdapter { clicked += it }.apply { updateList(media) })
        tapSecondRow(activity, MenuAdapter { clicked += it }.apply { updateList(menu) })
        tapSecondRow(activity, MyCollectionAdapter { clicked += it }.apply { updateList(saved) })
        tapSecondRow(activity, story)
        tapSecondRow(activity, ToolsAdapter { clicked += it }.apply { updateList(tools) })
        assertEquals(listOf(1, menu[1], saved[1], users[1], tools[1]), clicked)
        assertEquals(1, story.selectedPosition)

        clicked.clear()
        val dialog = ConfirmDialog(activity).builder()
        dialog.setNegativeButton("No") { clicked += dialog.dialog.isShowing }
        dialog.show()
        dialog.dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(listOf<Any>(true), clicked)
        assertFalse(dialog.dialog.isShowing)
    }

    @Test
    fun actionDispatch17JumpsTheViewerToItsStartPage() {
        val post = InsPost(shortcode = "ABC", media = ArrayList((1..3).map { MediaItem(url = "http://127.0.0.1:9/$it.jpg") }))
        val intent = Intent(context, MediaViewerActivity::class.java).putExtra("items", Gson().toJson(post)).putExtra("position", 2)
        val viewer = Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val pager = pager(viewer.window.decorView)
        assertEquals(2, pager.currentItem)

        pager.setCurrentItem(0, false)
        ActionDispatchRunnable(viewer, 17).run()
        assertEquals(2, pager.currentItem)
    }

    private fun tapSecondRow(activity: BaseActivity, adapter: RecyclerView.Adapter<*>) {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    }

    private fun pager(view: View): ViewPager2 = view as? ViewPager2
        ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf { runCatching { pager(view.getChildAt(it)) }.getOrNull() }

    @Test
    fun pairAction16NotifiesEveryPurchaseListenerBeforeTheSubscriptionListenersWithTheSameMap() {
        val calls = mutableListOf<Pair<String, Any>>()
        val service = BillingService()
        fun purchase(name: String) = object : PurchaseServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) { calls += name to iapKeyPrices }
            override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?) {}
            override fun onProductPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {}
            override fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo) {}
        }
        fun subscription(name: String) = object : SubscriptionServiceListener {
            override fun onPricesUpdated(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) { calls += name to iapKeyPrices }
            override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?) {}
            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {}
            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {}
        }
        service.addSubscriptionListener(subscription("c1"))
        service.addPurchaseListener(purchase("b1"))
        service.addSubscriptionListener(subscription("c2"))
        service.addPurchaseListener(purchase("b2"))
        val prices = mapOf("pro" to listOf(DataWrappers.ProductDetails("Pro", "$1.00")))

        PairActionRunnable(16, service, prices).run()

        assertEquals(listOf("b1", "b2", "c1", "c2"), calls.map { it.first })
        calls.forEach { assertSame(prices, it.second) }
    }

    @Test
    fun pairAction17FiresDoubleThenSingleClickFromTheTapCountAndResetsIt() {
        val view = View(context)
        val events = mutableListOf<String>()
        var onDouble: (DoubleClick) -> Unit = {}
        lateinit var click: DoubleClick
        click = DoubleClick(object : DoubleClickListener {
            override fun onSingleClickEvent(view: View) { events += "single" }
            override fun onDoubleClickEvent(view: View) { events += "double"; onDouble(click) }
        })
        fun burst(taps: Int): List<String> {
            events.clear()
            click.f = taps
            PairActionRunnable(17, click, view).run()
            assertEquals(0, click.f)
            return events.toList()
        }

        assertEquals(listOf("double"), burst(3))
        assertEquals(listOf("double"), burst(2))
        assertEquals(listOf("single"), burst(1))
        assertEquals(emptyList<String>(), burst(0))
        // The single-click test re-reads f, so a double-click callback that sets it to 1 fires both.
        onDouble = { it.f = 1 }
        assertEquals(listOf("double", "single"), burst(2))
    }
}
