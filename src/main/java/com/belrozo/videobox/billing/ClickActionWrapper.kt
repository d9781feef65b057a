/*
 * Wraps a click action so that, after it runs, SubscriptionClickTracker.trackClick is called with
 * the stored flag.
 */
package com.belrozo.videobox.billing

import us.zoom.proguard.SubscriptionClickTracker

internal class ClickActionWrapper(
    private val action: () -> Unit,
    private val flag: Boolean,
) : Function0<Unit> {

    override fun invoke() = invokeAndSetFlag()

    private fun invokeAndSetFlag() {
        action()
        SubscriptionClickTracker.trackClick(flag)
    }

}
