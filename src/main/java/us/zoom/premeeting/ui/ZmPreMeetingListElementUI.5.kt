package us.zoom.premeeting.ui

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.proguard.BottomBtnViewState
import us.zoom.proguard.BtnSize
import us.zoom.proguard.BtnType
import us.zoom.proguard.MeetingButtons
import us.zoom.proguard.TextUtil
import us.zoom.proguard.ThemeLocals
import us.zoom.videomeetings.R

internal object ZmPreMeetingListElementUI {

    /**
     * Lays out one list row, with meeting action buttons on the left and icon menus on the right.
     * It only reads meetingInfo; onSelect is not called here.
     */
    @Composable
    private fun BottomBtnViewSelection(
        meetingInfo: BottomBtnViewState,
        onSelect: (BottomBtnViewState) -> Unit = {}
    ) {
        // Each popup has its own remembered flag. Its icon sets the flag to true and the popup's
        // onDismiss sets it back, so the three menus open and close independently and keep their
        // state across recompositions.
        var moreMenuPopVisible by remember { mutableStateOf(false) }
        var aicMenuPopVisible by remember { mutableStateOf(false) }
        var chatMenuPopVisible by remember { mutableStateOf(false) }

        Row (modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill = false lets this group shrink when space is short but never
            // stretch past its content, so the icon row on the right keeps its full width and
            // SpaceBetween pushes it to the end.
            Row (
                modifier = Modifier.weight(1f, fill = false),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While an open-event button is shown, the AI companion and meeting buttons stay hidden
                var isOpenEvent = meetingInfo.openEventBtn().isVisible() || meetingInfo.openEventExtraBtn().isVisible()
                if (isOpenEvent == false) {
                    // Even with no open-event button, the AI companion button appears only while
                    // its info is enabled.
                    if (meetingInfo.aiCompanionInfo().isEnabled()) {
                        aiCompanionButton(meetingInfo.aiCompanionInfo())
                    }
                }
                // The meeting button needs all three conditions: it is visible, no open-event
                // button is shown, and its text is non-empty. A null or empty label hides the
                // button instead of drawing a blank one.
                if(meetingInfo.meetingBtn().isVisible() && isOpenEvent == false && !TextUtil.isEmptyOrNull(meetingInfo.meetingBtn().getText())) {
                    val btnText = TextUtil.safeString(meetingInfo.meetingBtn().getText())
                    MeetingButtons.MeetingButton(
                        text = btnText,
                        btnType = BtnType.Normal,
                        leftIcon = meetingInfo.meetingBtn().isEnabled(),
                        btnSize = BtnSize.Regular,
                        onClick = { meetingInfo.meetingBtn().onClick() }
                    )
                }
                // Open-event buttons do not check the meeting button or the AI companion, so they
                // show whenever they are visible and have text.
                if(meetingInfo.openEventBtn().isVisible() && !TextUtil.isEmptyOrNull(meetingInfo.openEventBtn().getText())) {
                    val btnText = TextUtil.safeString(meetingInfo.openEventBtn().getText())
                    MeetingButtons.MeetingButton(
                        text = btnText,
                        btnType = BtnType.Normal,
                        leftIcon = meetingInfo.openEventBtn().isEnabled(),
                        btnSize = BtnSize.Regular,
                        onClick = { meetingInfo.openEventBtn().onClick() }
                    )
                }
                // The extra open-event button is Compact and passes no leftIcon, unlike the other
                // two buttons.
                if(meetingInfo.openEventExtraBtn().isVisible() && !TextUtil.isEmptyOrNull(meetingInfo.openEventExtraBtn().getText())){
                    val btnText = TextUtil.safeString(meetingInfo.openEventExtraBtn().getText())
                    MeetingButtons.MeetingButton(
                        text = btnText,
                        btnType = BtnType.Normal,
                        onClick = { meetingInfo.openEventExtraBtn().onClick() },
                        btnSize = BtnSize.Compact
                    )
                }
            }

            Row (
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When showActionIcons() is false, none of the chat, AI or more icons or their
                // popups are composed.
                if (meetingInfo.showActionIcons()) {
                    if (meetingInfo.chatIcon().isVisible()) {
                        var chatPositioner = meetingInfo.chatMenu().isMenuEnabled()
                        Image(
                            painter = painterResource(id = R.drawable.zm_meetinglist_chat),
                            contentDescription = stringResource(R.string.zm_mi_chat),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .size(20.dp)
                                .clickable(onClick = {
                                    chatMenuPopVisible = true
                                    if (!chatPositioner){
                                        chatPositioner = meetingInfo.chatMenu().isMenuEnabled()
                                    }
                                })
                        )
                        AicMenuOptionsPopup(
                            showMoreOptionPopup = chatMenuPopVisible,
                            onDismiss = { chatMenuPopVisible = false },
                            meetingInfo.chatMenu()
                        )
                    }

                    if(meetingInfo.aicIcon().isVisible()){
                        Box(
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Image(
                                    painter = painterResource(id = R.drawable.zm_meetinglist_aic),
                                    contentDescription = stringResource(R.string.zm_ai_companion_576027),
                                    modifier = Modifier
                                        .padding(end = 16.dp)
                                        .size(20.dp)
                                        .clickable(onClick = {
                                            aicMenuPopVisible = true
                                        })
                                )

                                chatMenuOptionsPopup(
                                    showMoreOptionPopup = aicMenuPopVisible,
                                    onDismiss = { aicMenuPopVisible = false },
                                    meetingInfo.aicMenu()
                                )
                            },
                            modifier = Modifier
                        )
                    }
                    // The more menu is gated by isAvailable() rather than by an icon's visibility
                    // like the chat and AI entries.
                    if (meetingInfo.moreMenu().isAvailable()) {
                        Box(
                            contentAlignment = Alignment.TopStart,
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.icon_more_option_boroom),
                                    contentDescription = stringResource(id = R.string.zm_accessibility_option_action_317830),
                                    Modifier
                                        .size(20.dp)
                                        .clickable(onClick = {
                                            moreMenuPopVisible = true
                                        }),
                                    tint = ThemeLocals.localThemeColors().current.iconColor()
                                )
                                // More Option Popup
                                MoreOptionsPopup(
                                    showMoreOptionPopup = moreMenuPopVisible,
                                    onDismiss = { moreMenuPopVisible = false },
                                    meetingInfo.moreMenu()
                                )
                            },
                            modifier = Modifier
                        )
                    }
                }
            }
        }
    }
    /**
     * Builds a view-based ImageView for the drawable, and FIT_CENTER scales it to fit its bounds
     * while keeping its aspect ratio.
     */
    private fun createImageView(resId: Int, context: Context): ImageView {
        return ImageView(context).apply {
            setImageResource(resId)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }
}
