package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Sets [measurer] as the design info provider on the semantics receiver.
 */
class DesignInfoSetter(private val measurer: Measurer2) :
    Function1<SemanticsPropertyReceiver, Unit> {

    /**
     * Exposes the measurer through semantics so the layout's design info can be read from it.
     */
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.setDesignInfoProvider(measurer)
    }
}
