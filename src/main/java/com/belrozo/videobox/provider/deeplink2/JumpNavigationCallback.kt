/*
 * Adapts router outcomes for jump navigation to the target's lambdas. Found goes to onFound, and
 * interception or loss goes to onError. A fixed message is used when the throwable or errTag
 * carries none, and a null lambda is skipped.
 */
package com.belrozo.videobox.provider.deeplink2

import us.zoom.bridge.core.Fiche
import us.zoom.bridge.core.interfaces.SimpleNavigationCallback
import us.zoom.proguard.NavRouteTarget

class JumpNavigationCallback(
    private val target: NavRouteTarget
) : SimpleNavigationCallback() {
    override fun onFound(fiche: Fiche) {
        target.onFound()?.invoke()
    }

    override fun onIntercept(fiche: Fiche, throwable: Throwable) {
        target.onError()?.invoke(throwable.message ?: "route intercepted.")
    }

    override fun onLost(fiche: Fiche) {
        target.onError()?.invoke(fiche.errTag.message ?: "route loss.")
    }
}
