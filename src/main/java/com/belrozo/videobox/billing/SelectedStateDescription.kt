/*
 * Applies radio-button semantics to a Compose node. An instance works as a semantics lambda
 * because invoke hands its receiver to applyRadioSemantics.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription

internal class SelectedStateDescription(
    private val selected: Boolean,
    private val selectedText: String,
    private val unselectedText: String
) : (SemanticsPropertyReceiver) -> Unit {
    fun applyRadioSemantics(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.RadioButton
        // The flag picks the text: selected true gives selectedText, and false gives
        // unselectedText.
        semantics.stateDescription = if (selected) selectedText else unselectedText
    }

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applyRadioSemantics(semantics)
    }

}
