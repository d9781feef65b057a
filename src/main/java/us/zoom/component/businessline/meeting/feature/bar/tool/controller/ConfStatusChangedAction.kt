/*
 * Each invocation rebuilds the focus-mode toolbar item through the controller and swaps it in
 * under the btn_focus_mode key, ignoring the given scope.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.controller

import kotlinx.coroutines.CoroutineScope

class ConfStatusChangedAction(
    private val controller: ZmToolbarPageController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.relayReplaceItem(
            "btn_focus_mode",
            controller.relayGetFocusModeItem()
        )
    }
}
