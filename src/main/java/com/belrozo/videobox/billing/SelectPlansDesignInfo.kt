package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

/**
 * Sets the measurer as design info provider of the layout's semantics
 */
@Suppress("FunctionName")
class SelectPlansDesignInfo(
    private val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    
    /**
     * Exposing the measurer through semantics lets tooling that reads the layout's semantics get
     * its design info.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }
}
