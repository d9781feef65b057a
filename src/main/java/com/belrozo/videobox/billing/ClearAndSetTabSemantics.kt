/*
 * Applies accessibility semantics that present a node as a tab. When invoked as a semantics block,
 * it writes the captured content description and state description onto the receiver.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

internal class ClearAndSetTabSemantics(
    private val `$contentDescription`: String,
    private val `$stateDescription`: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = `$contentDescription`
        // Role.Tab lets accessibility services announce the node as a tab rather than as a plain
        // element.
        semantics.role = Role.Tab
        semantics.stateDescription = `$stateDescription`
        return Unit
    }
}
