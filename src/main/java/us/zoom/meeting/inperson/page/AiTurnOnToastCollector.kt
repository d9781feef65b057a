/*
 * Collects a Boolean flow and, for each true value, passes page.runWhenStarted an action that
 * shows the AI turn-on toast; false values do nothing.
 */
package us.zoom.meeting.inperson.page

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.uicommon.widget.ToastHelper
import us.zoom.videomeetings.R

class AiTurnOnToastCollector(
    val page: ZmPersonalMeetingPage,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onEmit(value)

    private suspend fun onEmit(it: Boolean) {
        if (it) {
            val action: () -> Unit = { page.showAiTurnOnToast() }
            page.runWhenStarted(action)
        }
    }

    private fun ZmPersonalMeetingPage.showAiTurnOnToast() {
        // With no attached activity the null check skips the toast, so that emission has no
        // visible effect.
        host.getAttachedActivity()?.apply {
            ToastHelper.show(
                getString(R.string.zm_ai_turn_on_toast_647125),
                Toast.LENGTH_LONG,
            )
        }
    }
}
