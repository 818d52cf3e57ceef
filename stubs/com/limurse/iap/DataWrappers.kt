// Stand-in for the limurse in-app billing library (com.limurse.iap, not served here): the data it
// hands to listeners, with the members the app reads.
package com.limurse.iap

class DataWrappers {
    data class ProductDetails(val title: String?, val price: String?)

    data class PurchaseInfo(val sku: String)
}
