/*
 * Content reads MeetingInfoData from the controller's infoState and lays out one column of rows.
 * InfoRow shows a label over a value. CopyRow does the same and adds a Copy button whose click
 * runs the callback carried in the data. Both row kinds take their label and value colors from
 * ZmThemeLocal, so the panel follows the current theme.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.feature.bar.top.panel.meetinginfo.MeetingInfoPanelController
import us.zoom.videomeetings.R

/**
 * The top bar's meeting info panel: meeting ID, passcodes (when shown), the invite link with Copy, and for an event
 * its page title with Copy. Rows without a value are left out.
 */
class MeetingInfoPanel(private val controller: MeetingInfoPanelController) {
    @Composable
    fun Content() {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and
        // each new value recomposes the column.
        val info by controller.infoState.collectAsStateWithLifecycle()
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Drawn with no emptiness check, so this row shows even when meetingIdDisplay holds
            // its default empty string.
            InfoRow(stringResource(R.string.zm_lbl_meeting_id), info.meetingIdDisplay)
            if (info.password.isNotEmpty()) {
                InfoRow(stringResource(R.string.zm_lbl_meeting_info_passcode), info.password)
            }
            // Uses the same label as the row above, so a meeting with both a password and a simPwd
            // shows two rows with the same title.
            if (info.simPwd.isNotEmpty()) {
                InfoRow(stringResource(R.string.zm_lbl_meeting_info_passcode), info.simPwd)
            }
            if (info.inviteUrl.isNotEmpty()) {
                CopyRow(stringResource(R.string.zm_lbl_meeting_info_invite_link), info.inviteUrl, info.onClickCopyInviteUrl)
            }
            if (info.eventUrl.isNotEmpty()) {
                // An empty eventPageTitle falls back to the generic event details string as the
                // label.
                CopyRow(
                    info.eventPageTitle.ifEmpty { stringResource(R.string.zm_meeting_info_event_details_167537) },
                    info.eventUrl,
                    info.onClickCopyEventUrl
                )
            }
        }
    }

    @Composable
    private fun InfoRow(label: String, value: String) {
        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            Text(text = label, color = ZmThemeLocal.current.secondaryTextColor())
            Text(text = value, color = ZmThemeLocal.current.textColor())
        }
    }

    @Composable
    private fun CopyRow(label: String, value: String, onCopy: () -> Unit) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text the width that the Copy button leaves, and maxLines = 1
            // keeps a long link to one line.
            Column(modifier = Modifier.weight(1f).padding(vertical = 6.dp)) {
                Text(text = label, color = ZmThemeLocal.current.secondaryTextColor())
                Text(text = value, color = ZmThemeLocal.current.textColor(), maxLines = 1)
            }
            TextButton(onClick = onCopy) {
                Text(text = stringResource(R.string.zm_btn_copy))
            }
        }
    }
}
