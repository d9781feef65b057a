/*
 * A do-nothing semantics block: invoking it adds no properties to the receiver it is given.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object EmptyClearSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Empty lambda
        return Unit
    }
}
