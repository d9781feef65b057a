package us.zoom.proguard

import com.belrozo.videobox.billing.webview.SubscriptionPurchaseWebviewFragment
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi

/** The purchase web page's frame (title bar, progress, the web view) around the fragment: the default unite frame. */
class SubscriptionPurchaseUi(
    fragment: SubscriptionPurchaseWebviewFragment,
    builder: UniteBaseUi.Builder<SubscriptionPurchaseWebviewFragment>
) : DefaultUniteUI<SubscriptionPurchaseWebviewFragment>(fragment, builder)
