package us.zoom.premeeting.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import us.zoom.proguard.AicMenuOptions
import us.zoom.proguard.OptionsPopupModel
import us.zoom.proguard.ZmPopupMenu
import us.zoom.proguard.ZmThemeLocal

/**
 * The private constructor means no instance can be created outside this class.
 */
class ZmPreMeetingListElementUI private constructor() {

    companion object {

        /**
         * Runs the popup's primary action, then the given action.
         */
        private fun onPrimaryActionClick(action: () -> Unit, popupModel: OptionsPopupModel) {
            popupModel.primaryAction()
            action()
        }

        /**
         * Announces the element as a button labelled s; assigning contentDescription replaces any
         * description already set on this receiver.
         */
        private fun applyButtonSemantics(s: String, semantics: SemanticsPropertyReceiver) {
            with(semantics) {
                this.role = Role.Button
                contentDescription = s
            }
        }

    }

    /**
     * Popup menu listing the AI Companion menu options.
     */
    @Composable
    private fun AicMenuOptionsPopup(
        expanded: Boolean,
        onDismissRequest: () -> Unit,
        options: AicMenuOptions,
    ) {
        ZmPopupMenu(
            Modifier
                .background(ZmThemeLocal.LocalColors.current.popupBackground)
                .semantics { isTraversalGroup = true },
            expanded,
            onDismissRequest,
        ) {
            AicMenuOptionsContent(options, onDismissRequest)
        }
    }

    /**
     * Same effect as applyButtonSemantics: Button role with s as the spoken label.
     */
    private fun buttonSemanticsWithDescription(s: String, semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            this.role = Role.Button
            contentDescription = s
        }
    }

}
