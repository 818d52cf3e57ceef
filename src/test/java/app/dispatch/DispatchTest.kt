/*
 * Runs PairActionRunnable with action codes 16 and 17 under Robolectric and checks where each one
 * dispatches. Code 16 gets a BillingService and a price map and must hand that same map to every
 * registered listener. Code 17 gets a DoubleClick and a view and must turn the stored tap count
 * into click events, then reset the count. Koin is stopped after each test, so the next test
 * starts without it.
 */
package app.dispatch

import android.view.View
import com.limurse.iap.BillingService
import com.limurse.iap.DataWrappers
import com.limurse.iap.PurchaseServiceListener
import com.limurse.iap.SubscriptionServiceListener
import com.potyvideo.library.utils.DoubleClick
import com.potyvideo.library.utils.DoubleClickListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app branches of the dispatch shims. */
@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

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
        // assertSame checks identity: every listener receives the one map passed in, not an equal
        // copy.
        calls.forEach { assertSame(prices, it.second) }
    }

    @Test
    fun pairAction17FiresDoubleThenSingleClickFromTheTapCountAndResetsIt() {
        val view = View(context)
        val events = mutableListOf<String>()
        var onDouble: (DoubleClick) -> Unit = {}
        // Declared lateinit so that the double-click callback can pass its own DoubleClick on to
        // onDouble.
        lateinit var click: DoubleClick
        click = DoubleClick(object : DoubleClickListener {
            override fun onSingleClickEvent(view: View) { events += "single" }
            override fun onDoubleClickEvent(view: View) { events += "double"; onDouble(click) }
        })
        // Sets the tap count, runs action 17 synchronously, checks that the count was reset to 0,
        // and returns the events in the order they fired.
        fun burst(taps: Int): List<String> {
            events.clear()
            click.f = taps
            PairActionRunnable(17, click, view).run()
            assertEquals(0, click.f)
            return events.toList()
        }

        // Two taps give only a double click, one tap gives only a single click, and zero taps give
        // nothing.
        assertEquals(listOf("double"), burst(2))
        assertEquals(listOf("single"), burst(1))
        assertEquals(emptyList<String>(), burst(0))
        // The single-click test re-reads f, so a double-click callback that sets it to 1 fires both.
        onDouble = { it.f = 1 }
        assertEquals(listOf("double", "single"), burst(2))
    }
}
