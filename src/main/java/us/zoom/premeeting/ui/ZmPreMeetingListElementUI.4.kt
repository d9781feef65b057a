package us.zoom.premeeting.ui

import android.view.View
import androidx.appcompat.widget.TooltipCompat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import us.zoom.proguard.ChatMenuData
import us.zoom.proguard.MeetingItem
import us.zoom.proguard.MenuButton
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

object ZmPreMeetingListElementUI {

    @Composable
    private fun chatMenuOptionsPopup(
        isVisible: Boolean,
        onMessageClicked: () -> Unit,
        menuOptions: ChatMenuData,
    ) {
        MenuButton(
            Modifier
                .background(ZmThemeLocal.current.backgroundColor)
                .semantics { isTraversalGroup = true },
            isVisible,
            onMessageClicked,
        ) {
            DropdownMenuItem(
                text = { Text(stringResource(R.string.zm_option_chat_menu_448218_basic)) },
                onClick = {
                    menuOptions.onClick()
                    onMessageClicked()
                },
            )
        }
    }

    private fun invokeCallback(iz: MeetingItem) {
        iz.onItemClick()
    }

    /** Card content of a meeting list item. */
    @Composable
    private fun ColumnScope.meetingListItem(
        iz: MeetingItem,
        shouldShowDivider: Boolean,
        aiCompanionAnchorView: MutableState<View?>,
        shouldShowAiCompanionGuild: MutableState<Boolean>,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            recomposeMeetingTitleSection(
                iz.title,
                shouldShowDivider
            )
            meetingHostInfoSection(iz.hostInfo, shouldShowDivider)
            if (iz.lobbyEventInfo.isVisible) {
                lobbyEventInfoSection(
                    iz.lobbyEventInfo,
                    shouldShowDivider
                )
            }
            // Joiners take precedence, and room info shows only when there are no joiners.
            if (iz.hasJoiners) {
                meetingJoinersSection(iz.joiners, shouldShowDivider)
            } else if (iz.roomInfo.isVisible) {
                meetingRoomInfoSection(
                    iz.roomInfo,
                    shouldShowDivider
                )
            }
            if (iz.upcomingInfo.isVisible) {
                meetingUpcomingSection(iz.upcomingInfo)
            }
            if (iz.aiCompanionInfo.isVisible) {
                // Keeps the button's view as the anchor for the guide.
                aiCompanionButton(iz.aiCompanionInfo, { view: View ->
                    aiCompanionAnchorView.value = view
                })
            }
        }
        // The anchor is written by the button's callback, so it can still be null on the first
        // pass; writing the MutableState recomposes this and the guide then appears.
        if (shouldShowAiCompanionGuild.value && aiCompanionAnchorView.value != null) {
            // stringResource is composable, so both strings are resolved here rather than inside
            // the effect's coroutine.
            val title: String = stringResource(
                R.string.zm_meeting_voice_recording_summary_guild_title_893176
            )
            val content: String = stringResource(
                R.string.zm_meeting_voice_recording_summary_guild_content_893176
            )
            // Keyed on Unit, this sets the tooltip once each time the block enters composition; a
            // later change of anchor view while the condition stays true does not set it again.
            LaunchedEffect(Unit) {
                // The anchor is read again when the effect runs, so a null there skips the
                // tooltip.
                aiCompanionAnchorView.value?.let { view ->
                    TooltipCompat.setTooltipText(view, "$title\n$content")
                }
            }
        }
    }

    /** No-op view callback. */
    private fun blankView(view: View) = Unit
}
