package us.zoom.premeeting.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.proguard.CaptionText
import us.zoom.proguard.LocalZmColorScheme
import us.zoom.proguard.MeetingActions
import us.zoom.proguard.MeetingLabelGroup
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.MeetingTimeInfo
import us.zoom.proguard.MenuOption
import us.zoom.proguard.ZmTextStyle
import us.zoom.videomeetings.R

/**
 * Holds the composables that draw the pre-meeting list of grouped meetings.
 */
class ZmPreMeetingListElementUI {

    @Composable
    private fun DrawableIcon(
        @DrawableRes iconRes: Int,
        modifier: Modifier = Modifier,
    ) {
        androidx.compose.ui.viewinterop.AndroidView(
            factory = { ctx ->
                android.widget.ImageView(ctx).apply {
                    setImageResource(iconRes)
                    // FIT_CENTER scales the drawable to fit the 16dp box, keeping its aspect
                    // ratio.
                    scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                }
            },
            modifier = modifier.size(16.dp)
        )
    }

    @Composable
    private fun IconButtonWithPrism(
        painter: Painter,
        contentDescription: String,
        onClick: () -> Unit,
    ) {
        // The Box has no size of its own, so the click area is the 20dp icon.
        Box(
            modifier = Modifier
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(20.dp),
            )
        }

    }

    @Composable
    private fun MeetingUpcomingSection(timeInfo: MeetingTimeInfo, isEnable: Boolean) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Row(
                modifier = Modifier.weight(1f, fill = false),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (timeInfo.upcomingText.isNotEmpty()) {
                    // Secondary texts are dimmed while the meeting is not enabled
                    CaptionText(
                        style = ZmTextStyle.Caption.Regular,
                        text = timeInfo.upcomingText,
                        color = LocalZmColorScheme.current.textColorSecond.copy(alpha = if (isEnable) 1.0f else 0.72f),
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                }

                if (timeInfo.trailingText.isNotEmpty()) {
                    // The separator is only needed when both texts are shown
                    if (timeInfo.upcomingText.isNotEmpty()) {
                        Text(
                            text = " · ",
                            color = LocalZmColorScheme.current.textColorSecond.copy(alpha = if (isEnable) 1.0f else 0.72f),
                            fontSize = 14.sp
                        )
                    }
                    // The trailing text uses the primary color and is not dimmed by isEnable,
                    // unlike the upcoming text and the separator.
                    CaptionText(
                        style = ZmTextStyle.Caption.Regular,
                        text = timeInfo.trailingText,
                        color = LocalZmColorScheme.current.textColorPrimary,
                        fontSize = 14.sp,
                        maxLines = 1
                    )
                }
            }

            // The recurring icon appears only when there is upcoming text, even if hasRecurring is
            // true.
            if (timeInfo.upcomingText.isNotEmpty() && timeInfo.hasRecurring) {
                Spacer(modifier = Modifier.width(8.dp))
                androidx.compose.material3.Icon(
                    painter = painterResource(R.drawable.zm_meeting_recurring_icon),
                    contentDescription = stringResource(R.string.zm_schedule_meeting_recurring_397534),
                    modifier = Modifier.size(16.dp),
                    tint = LocalZmColorScheme.current.textColorSecond.copy(alpha = if (isEnable) 1.0f else 0.72f)
                )
            }
        }

    }

    /**
     * Marks the element as a button and sets its spoken label from the given text.
     */
    private fun Modifier.applyButtonSemantics(label: String) = this.semantics {
        role = Role.Button
        contentDescription = label
    }

    /**
     * An empty clearAndSetSemantics block removes this node and its children from the
     * accessibility tree.
     */
    private fun Modifier.ignoreSemantics() = this.clearAndSetSemantics { }

    /**
     * Writing the state makes composables that read it recompose.
     */
    private fun setStateFirst(state: MutableState<Boolean>, value: Boolean) {
        state.value = value

    }

    private fun invokeAction(m: MeetingListItem.OnActiveMeeting) {
        m.onItemClick()
    }

    private fun runPrimaryAction(actions: MeetingActions) {
        actions.primaryAction.onClick()
    }

    /**
     * The option's action runs before the menu is dismissed.
     */
    private fun runOptionThenDismiss(option: MenuOption, onDismiss: () -> Unit) {
        option.onSelected()
        onDismiss()
    }

    // Asks for confirmation through the dialog when needed, otherwise runs the action directly
    private fun onSecondaryActionClick(
        needConfirm: Boolean,
        actions: MeetingActions,
        dialogState: MutableState<Boolean>,
    ) {
        if (needConfirm) {
            updateDialogState(dialogState, true)
        } else {
            actions.secondaryAction.onClick()
        }
    }

    private fun dismissDialog(dialogState: MutableState<Boolean>) {
        updateDialogState(dialogState, false)
    }

    @Composable
    fun MeetingListView(
        meetingItems: List<MeetingLabelGroup>,
        modifier: Modifier = Modifier,
        listState: LazyListState = rememberLazyListState(),
    ) {
        // The content padding adds 8dp above the first and below the last group, and spacedBy adds
        // 8dp between groups. Three groups get 8 + 8 + 8 + 8 = 32dp of gaps.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(meetingItems) { meetingItem ->
                MeetingItemView(meetingItem)
            }
        }
    }
}
