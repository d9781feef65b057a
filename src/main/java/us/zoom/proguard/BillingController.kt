package us.zoom.proguard

import com.android.billingclient.api.ProductDetails

/** The store as the purchase screens use it: product details, a purchase, the prices. */
abstract class BillingController {
    abstract fun queryProducts(productIds: List<String>, callback: ProductCallback)

    abstract fun purchase(productId: String, accountId: String, callback: PurchaseCallback)

    abstract fun priceValue(details: ProductDetails): Float

    abstract fun formattedPrice(details: ProductDetails): String

    abstract fun currencyCode(details: ProductDetails): String

    abstract fun freeTrialDays(details: ProductDetails): Int

    abstract fun release()
}
