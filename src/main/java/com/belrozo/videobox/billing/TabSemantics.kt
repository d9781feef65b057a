/*
 * Marks a node as a tab for accessibility and sets its content description and state description
 * from the two strings captured at construction.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

internal class TabSemantics(
    private val `$contentDescription`: String,
    private val `$stateDescription`: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = `$contentDescription`
        // Role.Tab tells accessibility services to treat the node as a tab, and the state
        // description is read out together with that role.
        semantics.role = Role.Tab
        semantics.stateDescription = `$stateDescription`
        return Unit
    }
}
