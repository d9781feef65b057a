/*
 * Shows a toolbar menu that lets the user leave the meeting, end it (offered only in watch-only
 * mode) or cancel. Every button first tells the controller the menu is dismissed, passing this
 * page, and leave and end then request the matching meeting action. MainPage wraps MenuContent in
 * an always-expanded ZMMenu whose dismiss request goes to the same handler as Cancel.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.proguard.ActionButton
import us.zoom.proguard.ButtonIconSet
import us.zoom.proguard.ButtonTextStyle
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.ToolbarPage
import us.zoom.proguard.ZMMenu
import us.zoom.proguard.ZmTheme
import us.zoom.videomeetings.R

class EndMeetingMenu(
    private val controller: ZmToolbarPageController,
    override val tag: String,
) : ToolbarPage {

    companion object {
        private const val TAG = "EndMeetingMenu"
    }

    /**
     * Reports this page dismissed before asking the controller to leave; onClickEndMeeting keeps
     * the same order.
     */
    private fun onClickLeaveMeeting() {
        Logger2.log(TAG, "onClickLeaveMeeting called")
        controller.onMenuDismissed(this)
        controller.requestLeaveMeeting()
    }

    private fun onClickEndMeeting() {
        Logger2.log(TAG, "onClickEndMeeting called")
        controller.onMenuDismissed(this)
        controller.requestEndMeeting()
    }

    @Composable
    override fun MainPage() {
        // expanded is fixed to true, so the menu does not collapse on its own; dismiss requests go
        // through onClickDismiss, which only notifies the controller.
        ZMMenu(
            modifier = Modifier
                .width(ZmTheme.menuWidth())
                .background(ZmTheme.menuBackgroundColor()),
            expanded = true,
            onDismissRequest = ::onClickDismiss,
        ) {
            MenuContent()
        }
    }

    @Composable
    private fun MenuContent() {
        // The watch-only flag is read once and remembered for this composition, so a change while
        // the menu is open does not add or remove the End button.
        val isWatchOnlyMode = remember {
            MeetingInfoProvider.WatchOnlyMode.isEnabled()
        }

        val textColor = Color(0xFFFFFFFE)
        // Both color sets start from the Primary button colors and override only container and
        // content colors; End takes buttonColors when shown, and Leave then falls back to
        // cancelColors.
        val buttonColors = ButtonIconSet.Primary.buttonColors().copy(
            containerColor = Color(0xFFDD004A),
            contentColor = textColor,
        )
        val cancelColors = ButtonIconSet.Primary.buttonColors().copy(
            containerColor = Color(0x1AFFFFFF),
            contentColor = textColor,
        )

        Column(
            Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // End is offered only in watch-only mode; otherwise the column holds just Leave and
            // Cancel.
            if (isWatchOnlyMode) {
                ActionButton(
                    modifier = Modifier.fillMaxWidth(),
                    unSelectedTextStyle = ButtonTextStyle.Default,
                    unSelectIconSet = ButtonIconSet.Primary,
                    onClick = ::onClickEndMeeting,
                    text = stringResource(R.string.zm_sip_meet_inmeeting_dialog_end_108086),
                    colors = buttonColors,
                )
                Spacer(Modifier.height(12.dp))
            }
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                unSelectedTextStyle = ButtonTextStyle.Default,
                unSelectIconSet = ButtonIconSet.Primary,
                text = stringResource(R.string.zm_sip_meet_inmeeting_dialog_leave_108086),
                onClick = ::onClickLeaveMeeting,
                colors = if (isWatchOnlyMode) cancelColors else buttonColors,
            )
            Spacer(Modifier.height(12.dp))
            // Cancel uses the Secondary icon set with default colors apart from the icon tint, and
            // only dismisses the menu.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                unSelectedTextStyle = ButtonTextStyle.Default,
                unSelectIconSet = ButtonIconSet.Secondary,
                text = stringResource(R.string.zm_btn_cancel),
                onClick = ::onClickDismiss,
                iconColor = textColor,
            )
        }
    }

    private fun onClickDismiss() {
        Logger2.log(TAG, "onClickDismiss called")
        controller.onMenuDismissed(this)
    }
}
