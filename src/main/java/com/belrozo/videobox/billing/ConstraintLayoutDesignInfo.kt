/*
 * Builds a semantics block that registers the given Measurer2 as the layout's design-info
 * provider.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.setDesignInfoProvider

inline fun ConstraintLayoutDesignInfo(
    measurer: Measurer2,
): SemanticsPropertyReceiver.() -> Unit = {
    setDesignInfoProvider(measurer)
}
