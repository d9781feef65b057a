/*
 * Draws the meeting topbar as a Compose page. It reads the controller's topbar state, passes its
 * fields into TopbarContent and draws the optional menu page on top of the bar. It also starts one
 * long-lived collector of controller events that closes the page on minimize. The host is internal
 * so that collector can reach it.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.page

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.bar.top.controller.ZmTopbarPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.PageHost
import us.zoom.proguard.TopbarContent

class ZmTopbarPage(
    private val controller: ZmTopbarPageController,
    internal val host: PageHost,
    private val parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    companion object {
        private const val TAG = "ZmTopbarPage"
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // The flow is collected only while the lifecycle is at least started. Each new state value
        // recomposes this function, so every field below stays current.
        val state = controller.topbarState.collectAsStateWithLifecycle()
        TopbarContent(
            modifier = Modifier.fillMaxWidth(),
            meetingInfoUrl = state.value.meetingInfoUrl,
            platformFlag = state.value.platformFlag,
            meetingInfoRedDotVisible = state.value.meetingInfoRedDotVisible,
            onClose = { controller.onClickMeetingTitle() },
            webinarRole = state.value.webinarRole,
            isSharing = state.value.isSharing,
            isRecording = state.value.isRecording,
        )
        // The meeting info opened from the title shows over the bar until it is dismissed.
        state.value.menu?.MainPage()
        // Closes the page when the controller emits a close event
        LaunchedEffect(true) {
            // The key true never changes, so collection starts once when MainPage enters
            // composition and is cancelled when it leaves; collect suspends for that whole time.
            controller.events.collect(PageStateCollector(this@ZmTopbarPage))
        }
    }
}
