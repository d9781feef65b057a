/*
 * Gives a node the tab role and a state description but leaves its content description untouched,
 * so the node keeps whatever label it already exposes.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

internal class TabStateOnlySemantics(
    private val `$stateDescription`: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Tab
        semantics.stateDescription = `$stateDescription`
        return Unit
    }
}
