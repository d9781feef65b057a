package us.zoom.proguard

import android.content.Context
import com.android.billingclient.api.ProductDetails
import us.zoom.uicommon.activity.ZMActivity

/**
 * The store behind the plan screens (the web page and the native one): Play Billing through
 * [BillingHelper]; the store's purchase screen opens over the front activity.
 */
class WebViewController(context: Context) : BillingController() {
    private val helper = BillingHelper(context)

    override fun queryProducts(productIds: List<String>, callback: ProductCallback) {
        helper.queryProducts(ZMActivity.getFrontActivity(), productIds, callback)
    }

    override fun purchase(productId: String, accountId: String, callback: PurchaseCallback) {
        val activity = ZMActivity.getFrontActivity()
        if (activity == null) {
            callback.onFailure("no activity for the purchase screen")
            return
        }
        helper.purchase(activity, productId, accountId, callback)
    }

    override fun priceValue(details: ProductDetails): Float = helper.getPriceValue(details)

    override fun formattedPrice(details: ProductDetails): String = helper.getFormattedPrice(details)

    override fun currencyCode(details: ProductDetails): String = helper.getCurrencyCode(details)

    override fun freeTrialDays(details: ProductDetails): Int = helper.getFreeTrialDays(details)

    override fun release() {
        helper.release()
    }
}
