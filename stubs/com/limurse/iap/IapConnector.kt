// Stand-in for the limurse in-app billing library (com.limurse.iap, not served here): the entry
// point an app builds; it hands every call to the stand-in BillingService.
package com.limurse.iap

import android.app.Activity
import android.content.Context

class IapConnector(
    context: Context,
    nonConsumableKeys: List<String> = emptyList(),
    key: String? = null,
) {
    private val billingService: IBillingService = BillingService().also { it.init(key) }

    fun addPurchaseListener(listener: PurchaseServiceListener) {
        billingService.addPurchaseListener(listener)
    }

    fun purchase(activity: Activity, sku: String) {
        billingService.buy(activity, sku)
    }

    fun destroy() {
        billingService.close()
    }
}
