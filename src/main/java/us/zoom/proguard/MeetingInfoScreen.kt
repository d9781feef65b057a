/*
 * Builds the meeting info sheet in Compose. MeetingInfoState.read takes one snapshot of the
 * meeting from the conference helpers. MeetingInfoScreen lays that snapshot out as a title row
 * with a close button above a scrollable column of title/value rows, and MeetingInfoRow draws each
 * of those rows. An empty field stands for a row to leave out, so the screen tests each optional
 * field before drawing it.
 */
package us.zoom.proguard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.videomeetings.R

/**
 * The meeting's details as the info sheet shows them: its topic, meeting (or webinar) ID, host, passcode and invite
 * link. A hidden ID or passcode (MeetingConfigHelper) and an empty passcode are left out, so is the invite link of a
 * view-only meeting; tapping the link copies it.
 */
class MeetingInfoState(
    val topic: String,
    val isWebinar: Boolean,
    val meetingId: String,
    val hostName: String,
    val passcode: String,
    val inviteLink: String,
) {
    companion object {
        /** The details of the meeting the user is in. */
        fun read(): MeetingInfoState {
            // A hidden ID or passcode, and the link of a view-only meeting, are stored as empty
            // strings rather than null. The screen drops any row whose field is empty, which is
            // also how a blank passcode from the core disappears.
            val config = MeetingConfigHelper.getInstance()
            return MeetingInfoState(
                topic = ConfMeetingUtil.getMeetingTopic(),
                isWebinar = BOConfigHelper.isWebinar(),
                meetingId = if (config.isMeetingIdHidden()) "" else ConfMeetingUtil.getMeetingId(),
                hostName = ConfMeetingUtil.getHostName(),
                passcode = if (config.isPasscodeHidden()) "" else ConfMeetingUtil.getMeetingPassword(),
                inviteLink = if (FlagProvider.isViewOnlyMeeting()) "" else ConfMeetingUtil.getInviteLink(),
            )
        }
    }
}

/** The meeting info screen; [onClose] runs when the user closes it. */
@Composable
fun MeetingInfoScreen(onClose: () -> Unit) {
    // The snapshot is read once when the screen enters composition and is kept across
    // recompositions. Changes to the meeting while the sheet stays open do not show until it is
    // composed anew.
    val state = remember { MeetingInfoState.read() }
    val colors = ZmThemeLocal.current
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The topic takes all the width the close button leaves, so a long topic wraps instead
            // of pushing the button off the row.
            Text(
                text = state.topic,
                color = colors.primaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f)
            )
            IconButton(onClick = onClose) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = stringResource(R.string.zm_prism_acc_close),
                    tint = colors.iconColor()
                )
            }
        }
        // For webinars the title switches to the webinar ID text. Screen readers announce the form
        // AccessibilityUtils.spellOut gives instead of the raw ID.
        if (state.meetingId.isNotEmpty()) {
            MeetingInfoRow(
                title = stringResource(if (state.isWebinar) R.string.zm_lbl_webinar_id2_150183 else R.string.zm_lbl_meeting_id2),
                value = state.meetingId,
                spokenValue = AccessibilityUtils.spellOut(state.meetingId)
            )
        }
        // The host row has no emptiness check, so it is drawn even when the host name is empty.
        MeetingInfoRow(title = stringResource(R.string.zm_lbl_waiting_room_chat_title_host), value = state.hostName)
        if (state.passcode.isNotEmpty()) {
            MeetingInfoRow(
                title = stringResource(R.string.zm_lbl_meeting_info_passcode),
                value = state.passcode,
                spokenValue = AccessibilityUtils.spellOut(state.passcode)
            )
        }
        if (state.inviteLink.isNotEmpty()) {
            MeetingInfoRow(
                title = stringResource(R.string.zm_lbl_meeting_info_invite_link),
                value = state.inviteLink,
                onClick = {
                    if (ZmMimeTypeUtils.copyText(context, state.inviteLink)) {
                        // The toast appears only when copyText reports success; a failed copy
                        // shows nothing.
                        ToastUtils.showRes(R.string.zm_msg_link_copied_to_clipboard_91380, 1)
                    }
                }
            )
        }
    }
}

/**
 * Draws a title over a value. When spokenValue is given, it replaces what accessibility services
 * read for the value; when onClick is given, the whole row becomes tappable.
 */
@Composable
private fun MeetingInfoRow(
    title: String,
    value: String,
    spokenValue: CharSequence? = null,
    onClick: (() -> Unit)? = null,
) {
    val colors = ZmThemeLocal.current
    // The clickable modifier is applied before the padding, so the tap target covers the padded
    // area as well.
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Column(modifier = Modifier.fillMaxWidth().then(clickModifier).padding(vertical = 8.dp)) {
        Text(text = title, color = colors.secondaryText, fontSize = 13.sp)
        Text(
            text = value,
            color = colors.primaryText,
            fontSize = 15.sp,
            modifier = if (spokenValue != null) {
                Modifier.semantics { contentDescription = spokenValue.toString() }
            } else {
                Modifier
            }
        )
    }
}
