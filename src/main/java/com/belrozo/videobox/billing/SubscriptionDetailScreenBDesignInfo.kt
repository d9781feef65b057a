/*
 * Semantics block that registers the captured Measurer2 as the design-info provider on the
 * receiver by calling setDesignInfoProvider each time it is invoked.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class SubscriptionDetailScreenBDesignInfo(
    private val `$measurer`: Measurer2
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        setDesignInfoProvider(receiver, `$measurer`)
        return Unit
    }
}
