/*
 * Shows whichever alert page the controller's state currently supplies, or nothing when it
 * supplies none. It closes itself through the host when the controller emits a close event. The
 * state is collected with lifecycle awareness, while events arrive over a separate shared flow.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ClosePageRequest
import us.zoom.proguard.PageEvent
import us.zoom.proguard.PageHost

class ZmMeetingAlertPage(
    private val controller: ZmMeetingAlertPageController,
    private val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmMeetingAlertPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val alertState by controller.state.collectAsStateWithLifecycle()
        alertState.getAlertPage()?.MainPage()

        // Keyed on a constant, so the collector starts once when this page enters composition and
        // is cancelled when it leaves; events other than Close are ignored.
        LaunchedEffect(true) {
            controller.sharedFlow.collect {
                when (it) {
                    is PageEvent.Close -> {
                        host.requestClosePage(
                            ClosePageRequest(reset = true)
                        )
                    }
                }
            }
        }
    }
}
