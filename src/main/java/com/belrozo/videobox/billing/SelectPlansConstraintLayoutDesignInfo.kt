/*
 * Turns a measurer into a semantics block: when applied to a node, it registers the measurer as
 * that node's design-info provider.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

class SelectPlansConstraintLayoutDesignInfo(
    private val measurer: Measurer2,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
