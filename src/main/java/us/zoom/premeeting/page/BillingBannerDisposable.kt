/*
 * Releases the billing banner's listener when a Compose effect is disposed, pairing with
 * billingBannerViewLoad's registration. Any exception is caught and logged, so disposal never
 * throws.
 */
package us.zoom.premeeting.page

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import us.zoom.proguard.BillingBannerWrapper
import us.zoom.proguard.Logger2

class BillingBannerDisposable(
    private val billingBannerWrapper: MutableState<BillingBannerWrapper?>
) : DisposableEffectResult {
    override fun dispose() {
        try {
            // The banner is read from the state at disposal time, so it is whatever was last
            // stored; a null banner skips the call.
            ZmPreMeetingPage.getBillingBanner(billingBannerWrapper)?.unregisterListener()
        } catch (e: Exception) {
            Logger2.error("billingBannerView", "Error unregistering listener", e)
        }
    }
}
