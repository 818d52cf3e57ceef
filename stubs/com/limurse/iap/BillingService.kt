// Stand-in for the limurse in-app billing library (com.limurse.iap, not served here). There is no
// store: nothing is owned, no prices come on their own, and every purchase answers unpaid
// (BILLING_UNAVAILABLE). Only a test's own call may report prices or complete a purchase.
package com.limurse.iap

import android.app.Activity

class BillingService : IBillingService() {
    override fun init(key: String?) {
        last = this
    }

    override fun buy(activity: Activity, sku: String) {
        updateFailedPurchase(null, BILLING_UNAVAILABLE)
    }

    fun reportPricesForTest(iapKeyPrices: Map<String, List<DataWrappers.ProductDetails>>) {
        updatePrices(iapKeyPrices)
    }

    fun completePurchaseForTest(sku: String) {
        productOwned(DataWrappers.PurchaseInfo(sku), false)
    }

    companion object {
        const val BILLING_UNAVAILABLE = 3

        @JvmStatic
        var last: BillingService? = null
    }
}
