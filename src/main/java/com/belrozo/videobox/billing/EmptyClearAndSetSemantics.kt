/*
 * A semantics block that sets no properties, so invoking it leaves the receiver unchanged.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptyClearAndSetSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Empty lambda
        return Unit
    }
}
