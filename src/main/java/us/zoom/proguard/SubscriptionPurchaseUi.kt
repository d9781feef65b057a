package us.zoom.proguard

import com.belrozo.videobox.billing.webview.SubscriptionPurchaseWebviewFragment
import us.zoom.unite.logic.UniteBaseUi

/** The purchase web page's frame (title bar, progress, the web view) around the fragment. */
class SubscriptionPurchaseUi(
    fragment: SubscriptionPurchaseWebviewFragment,
    builder: UniteBaseUi.Builder<SubscriptionPurchaseWebviewFragment>
) : UniteBaseUi<SubscriptionPurchaseWebviewFragment>(fragment, builder) {

    /** Leaves the purchase page (the fragment finishes its host). */
    fun dismiss() {
        fragment.dismiss()
    }
}
