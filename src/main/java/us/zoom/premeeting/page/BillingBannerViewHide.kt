/*
 * Shows the stored billing banner when the page's flag allows it and a banner is present;
 * otherwise it does nothing.
 */
package us.zoom.premeeting.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import us.zoom.proguard.BillingBannerWrapper

suspend fun billingBannerViewHide(
    shouldShowBillingBanner: State<Boolean>,
    billingBannerWrapper: MutableState<BillingBannerWrapper?>
) {
    if (ZmPreMeetingPage.shouldShowBillingBanner(shouldShowBillingBanner)) {
        if (ZmPreMeetingPage.getBillingBanner(billingBannerWrapper) != null) {
            // The state is read again here, so show() goes to the banner stored at this moment.
            ZmPreMeetingPage.getBillingBanner(billingBannerWrapper)?.show()
        }
    }
}
