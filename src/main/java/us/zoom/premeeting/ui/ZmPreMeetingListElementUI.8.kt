package us.zoom.premeeting.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.CaptionText
import us.zoom.proguard.MeetingHostInfo
import us.zoom.proguard.MeetingLabelGroup
import us.zoom.proguard.MeetingRoomInfo
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

object ZmPreMeetingListElementUI {

    private fun labelKey(labelData: MeetingLabelGroup): Any {
        return "label_${labelData.key}"
    }

    @Composable
    fun MeetingListSection(
        labelData: MeetingLabelGroup,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header section - always visible
            MeetingLabelHeader(labelData.title, Modifier.fillMaxWidth())

            // The header above is drawn in both branches. Only the body switches between the
            // meeting rows and the empty-state caption.
            if (labelData.hasMeetings) {
                // Meetings list
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keyed on labelData.meetings, so the list copy is rebuilt only when that
                    // value changes and is reused across other recompositions. The loop walks this
                    // copy, not the source collection.
                    val meetingsList = remember(labelData.meetings) {
                        labelData.meetings.toList()
                    }
                    for (meeting in meetingsList) {
                        MeetingListItem(
                            item = meeting,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                            }
                        )
                    }
                }
            } else {
                // Empty state
                Spacer(modifier = Modifier.height(16.dp))
                // The caption is padded by 16dp above and below. A long localized message wraps to
                // at most 2 lines, then ends in an ellipsis.
                CaptionText(
                    text = stringResource(R.string.zm_meeting_list_no_events_981625),
                    style = ZmTextStyle.TitleStyle,
                    color = ZmThemeLocal.localScheme.current.primaryText.copy(alpha = 0.72f),
                    fontSize = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    @Composable
    private fun MeetingHostInfoSection(hostInfo: MeetingHostInfo, isEnabled: Boolean) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Host name
            CaptionText(
                text = hostInfo.hostName,
                style = ZmTextStyle.SubtitleStyle,
                color = ZmThemeLocal.localScheme.current.primaryText
                    .copy(alpha = if (isEnabled) 1.0f else 0.72f),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Joiner count if available
            if (hostInfo.joinerCount > 0) {
                // The " · " separator is drawn only when a count follows it, so a host name never
                // ends with a dangling dot.
                Text(
                    text = " \u00b7 ",
                    fontSize = 14.sp,
                    color = ZmThemeLocal.localScheme.current.primaryText
                        .copy(alpha = if (isEnabled) 1.0f else 0.72f)
                )
                // Only reached when joinerCount > 0. A count of exactly 1 picks the singular
                // string. Both strings receive the count as their format argument.
                CaptionText(
                    text = if (hostInfo.joinerCount == 1)
                        stringResource(R.string.zm_meeting_list_plist_one_981625, hostInfo.joinerCount)
                    else
                        stringResource(R.string.zm_meeting_list_plist_count_981625, hostInfo.joinerCount),
                    style = ZmTextStyle.SubtitleStyle,
                    color = ZmThemeLocal.localScheme.current.primaryText
                        .copy(alpha = if (isEnabled) 1.0f else 0.72f),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }

    @Composable
    private fun MeetingRoomInfoSection(roomInfo: MeetingRoomInfo, isEnabled: Boolean) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Leading icon
            Icon(
                painter = painterResource(id = R.drawable.zm_leading_icon),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = ZmThemeLocal.localScheme.current.primaryText
                    .copy(alpha = if (isEnabled) 1.0f else 0.72f)
            )
            // Leaves a 6dp gap between the 16dp icon and the room name.
            Spacer(modifier = Modifier.width(6.dp))
            // Room name
            CaptionText(
                text = roomInfo.roomName,
                style = ZmTextStyle.SubtitleStyle,
                color = ZmThemeLocal.localScheme.current.primaryText
                    .copy(alpha = if (isEnabled) 1.0f else 0.72f),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

}
