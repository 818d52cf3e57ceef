// Stand-in for the limurse in-app billing library (com.limurse.iap, not served here): the service
// keeps the purchase listeners in b and the subscription listeners in c and reports to them on the
// main thread.
package com.limurse.iap

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.dispatch.PairActionRunnable

abstract class IBillingService {
    val b: MutableList<PurchaseServiceListener> = mutableListOf()
    val c: MutableList<SubscriptionServiceListener> = mutableListOf()

    fun addPurchaseListener(listener: PurchaseServiceListener) {
        b.add(listener)
    }

    fun addSubscriptionListener(listener: SubscriptionServiceListener) {
        c.add(listener)
    }

    // The library's own lambda for this post was compiled into the app as PairActionRunnable 16.
    fun updatePrices(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
        post(PairActionRunnable(16, this, iapKeyPrices))
    }

    fun productOwned(purchaseInfo: DataWrappers.PurchaseInfo, isRestore: Boolean) {
        post {
            for (listener in b.toList()) {
                if (isRestore) listener.onProductRestored(purchaseInfo) else listener.onProductPurchased(purchaseInfo)
            }
        }
    }

    fun updateFailedPurchase(purchaseInfo: DataWrappers.PurchaseInfo?, billingResponseCode: Int?) {
        post {
            for (listener in b.toList()) listener.onPurchaseFailed(purchaseInfo, billingResponseCode)
        }
    }

    abstract fun init(key: String?)
    abstract fun buy(activity: Activity, sku: String)

    open fun close() {
        b.clear()
        c.clear()
    }

    protected fun post(action: Runnable) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
