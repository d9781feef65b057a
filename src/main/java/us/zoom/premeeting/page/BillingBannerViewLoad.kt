/*
 * Builds a billing banner through the environment's provider, stores it in the shared state and
 * registers its listener.
 */
package us.zoom.premeeting.page

import android.content.Context
import androidx.compose.runtime.MutableState
import us.zoom.proguard.BillingBannerWrapper
import us.zoom.proguard.ComposeEnvironment

suspend fun billingBannerViewLoad(
    context: Context,
    billingBannerWrapper: MutableState<BillingBannerWrapper?>
) {
    // If there is no provider, the value passed here is null.
    ZmPreMeetingPage.setBillingBanner(
        billingBannerWrapper,
        ComposeEnvironment.instance.getBillingBannerProvider()?.createBillingBanner(context)
    )
    // Reads back the banner just stored, so the store must come first; a null banner leaves no
    // listener registered.
    ZmPreMeetingPage.getBillingBanner(billingBannerWrapper)?.registerListener()
}
