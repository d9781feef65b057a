/*
 * Semantics block that tags a node with Role.Tab and the captured state description. No content
 * description is set here, so the node keeps its own label.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

internal class TabStateSemantics(
    private val `$stateDescription`: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Tab
        semantics.stateDescription = `$stateDescription`
        return Unit
    }
}
