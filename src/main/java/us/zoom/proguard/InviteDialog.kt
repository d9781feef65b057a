/*
 * Shows the meeting's invite page inside a Compose dialog of fixed height. The page is built once
 * per composition over an InviteController made from the alert controller's context, the activity
 * as page host and the app event bus, and it is cleared when it leaves the composition. Dismissing
 * the dialog asks the alert controller to remove it.
 */
package us.zoom.proguard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import us.zoom.component.businessline.meeting.feature.invite.page.ZmMainInvitePage
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController

/**
 * The meeting's invite (ZmMeetingDialogEvent.InviteEvent) in the alert layer: the invite page over the meeting
 * screen, whose activity is its page host. Its invite and cancel post the event's dismiss.
 */
class InviteDialog(private val controller: ZmMeetingAlertPageController, private val param: Any) : ComposeContent() {
    @Composable
    override fun MainPage() {
        // Without an activity that is a PageHost, nothing is composed and no page is made.
        val host = LocalContext.current as? PageHost ?: return
        val page = remember {
            ZmMainInvitePage(InviteController(controller.getContext(), host, AppContextProvider.eventBus), host, null)
        }
        // Keyed on page, so clear runs once, when the dialog leaves the composition.
        DisposableEffect(page) {
            onDispose { page.clear() }
        }
        Dialog(onDismissRequest = { controller.removeDialog(this) }) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp)
                    .background(Color(0xFF232333), RoundedCornerShape(12.dp))
            ) {
                page.MainPage()
            }
        }
    }
}
