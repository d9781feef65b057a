/*
 * Draws a full-screen overlay of meeting tips in Compose: a top column of banner or icon tips, a
 * bottom column of icon tips in reversed order, and an optional disclaimer tip drawn last. The
 * page collects three lifecycle-aware states from the controller, reads their current values
 * during composition, and turns each tip model into a `TipViews` call whose callbacks route back
 * into private handlers. Most handlers first run the tip's own callback and then ask the
 * controller to remove that tip by id. A separate announcer effect reads the same lists and, while
 * touch exploration is on, speaks each tip's title and message through the view, pausing between
 * tips.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingTipPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AvatarView2
import us.zoom.proguard.DisclaimerTipUiModel
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingTipUiModel
import us.zoom.proguard.PageHost
import us.zoom.proguard.TipViews
import us.zoom.videomeetings.R

/**
 * Compose page that renders the tips held by `ZmMeetingTipPageController`; it keeps no tip state
 * of its own and relies on the controller's flows to change what is shown.
 */
class ZmMeetingTipPage(
    controller: ZmMeetingTipPageController,
    host: PageHost,
    parent: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, host, parent) {

    /**
     * `TIP_SPACING` is a plain Int turned into dp at each use, so one value sets both the side
     * margins of both columns and the gap after every tip.
     */
    companion object {
        private const val TAG = "ZmMeetingTipPage"
        private val ICON_SIZE = 40.dp
        private val CORNER_RADIUS = 12.dp
        private const val TIP_SPACING = 8
    }

    /**
     * Constructor arguments kept as fields; `controller3` is the source of the tip flows and of
     * the Context used for strings and accessibility checks.
     */
    private val controller3 = controller
    private val host3 = host
    private val parentPage = parent

    @Composable
    override fun MainPage() {
        super.MainPage()

        // Children of a Box draw in declaration order, so the disclaimer, composed last, sits
        // above both tip columns.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {

            // Each state stops collecting while the lifecycle is below STARTED; reading `.value`
            // later in this scope makes the Box recompose when a list changes.
            val tips = controller3.topTips.collectAsStateWithLifecycle()
            val tipsBottom = controller3.bottomTips.collectAsStateWithLifecycle()
            val disclaimer = controller3.disclaimerTip.collectAsStateWithLifecycle()
            // The announcer receives plain list snapshots, so a new list value is what restarts
            // the spoken sequence.
            TipsAnnouncer(
                readTopTips(tips),
                readBottomTips(tipsBottom)
            )
            // The top stack starts 35dp below the page top, and every tip, including the last, is
            // followed by an 8dp spacer.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = TIP_SPACING.dp, top = 35.dp, end = TIP_SPACING.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                readTopTips(tips).forEach { tip ->
                    val isClockTop = tip.isBanner
                    // Banner tips use the clock-top view, whose close button appears only when the
                    // tip supplies `onBannerClose`.
                    if (isClockTop) {
                        TipViews.ClockTopTipView(
                            title = tip.title,
                            summary = tip.bannerMessage,
                            onClick = {
                                handleClockTopClick(tip)
                            },
                            btnText = tip.bannerActionText,
                            onBtnClick = {
                                handleClockTopButtonClick(tip)
                            },
                            onClose = {
                                handleClockTopClose(tip)
                            },
                            showClose = tip.onBannerClose != null,
                        )

                    } else {
                        // The title is passed as both the visible text and the description.
                        val text = tip.title
                        val desc = tip.title
                        val summary = tip.message
                        // The spoken description appends a localized button label to the message,
                        // separated by a comma.
                        val contentDesc =
                            tip.message + ", " + ContextCompat.getString(
                                controller3.getContext(),
                                R.string.zm_msg_button_292937
                            )
                        val actionText = tip.actionText
                        // A tip-specific close icon replaces the shared close drawable; the `!!`
                        // relies on the null check just above.
                        val buttonIcon = if (tip.closeIconRes != null) {
                            ImageVector.vectorResource(id = tip.closeIconRes!!)
                        } else {
                            ImageVector.vectorResource(id = R.drawable.icon_common_close)
                        }
                        // The custom description only applies together with a custom close icon
                        val buttonContentDescription = tip.closeIconDescription?.takeIf { tip.closeIconRes != null }
                            ?: ContextCompat.getString(
                                controller3.getContext(),
                                R.string.zm_btn_close
                            )
                        // Top tips draw their icon with `renderTipIconAlt`, bottom tips with
                        // `renderTipIcon`; both currently produce the same output.
                        TipViews.IconTipView(
                            icon = {
                                renderTipIconAlt(
                                    tip
                                )
                            },
                            text = text,
                            desc = desc,
                            summary = summary,
                            contentDesc = contentDesc,
                            onTap = {
                                handleTopTipTap(tip)
                            },
                            actionText = actionText,
                            onAction = {
                                handleTopTipAction(tip)
                            },
                            showClose = tip.showCloseButton,
                            buttonIcon = buttonIcon,
                            buttonContentDescription = buttonContentDescription,
                            onClose = {
                                handleTopTipClose(tip)
                            },
                        )
                    }
                    Spacer(modifier = Modifier.height(TIP_SPACING.dp))
                }
            }
            // The bottom stack is pinned to the bottom centre, 80dp above the edge; its height
            // follows its content.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = TIP_SPACING.dp,
                        end = TIP_SPACING.dp,
                        bottom = 80.dp
                    )
                    .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // `asReversed` gives a reversed view without copying; for a list [A, B, C] the
                // column shows C, B, A from top down, so A sits nearest the bottom edge.
                val filteredTips = readBottomTips(tipsBottom).asReversed()
                filteredTips.forEach { tip ->
                    val text = tip.title
                    val desc = tip.title
                    val summary = tip.message
                    val contentDesc =
                        tip.message + ", " + ContextCompat.getString(
                            controller3.getContext(),
                            R.string.zm_msg_button_292937
                        )
                    val actionText = tip.actionText
                    val buttonIcon = if (tip.closeIconRes != null) {
                        ImageVector.vectorResource(id = tip.closeIconRes!!)
                    } else {
                        ImageVector.vectorResource(id = R.drawable.icon_common_close)
                    }
                    // The custom description only applies together with a custom close icon
                    val buttonContentDescription = tip.closeIconDescription?.takeIf { tip.closeIconRes != null }
                        ?: ContextCompat.getString(controller3.getContext(), R.string.zm_btn_close)
                    TipViews.IconTipView(
                        icon = { renderTipIcon(tip) },
                        text = text,
                        desc = desc,
                        summary = summary,

                        contentDesc = contentDesc,
                        onTap = {
                            handleBottomTipTap(tip)
                        },
                        actionText = actionText,
                        onAction = {
                            handleBottomTipAction(tip)
                        },
                        showClose = tip.showCloseButton,
                        buttonIcon = buttonIcon,
                        buttonContentDescription = buttonContentDescription,
                        onClose = { handleBottomTipClose(tip) },
                    )
                    Spacer(modifier = Modifier.height(TIP_SPACING.dp))
                }
            }
            // A null disclaimer composes nothing.
            val disclaimerTipToShow = readTipState(disclaimer)
            // Only the checkbox click removes the disclaimer through the controller; the action
            // button just forwards to the tip's listener, and close is handed straight to
            // `tip.onClose`.
            disclaimerTipToShow?.let { tip ->
                TipViews.DisclaimerTipView(
                    text = tip.text,
                    checked = tip.isChecked,
                    checkBoxText = tip.checkBoxText,
                    isDisabled = tip.isDisabled,
                    actionText = tip.actionText,
                    onTextCheckBoxClick = {
                        notifyTipSelection(tip, it)
                    },
                    onAction = {
                        invokeTipListener(tip, it)
                    },
                    onClose = tip.onClose
                )
            }

        }
    }

    @Composable
    private fun renderTipIcon(tip: MeetingTipUiModel) {
        // No avatar is drawn unless a URL or a drawable name exists; a drawable-only icon is
        // forced to 40dp with 12dp rounded corners, while a URL icon keeps the Avatar's own
        // sizing.
        if (tip.iconUrl != null || tip.icon != null) {
            AvatarView2.Avatar(
                modifier = if (tip.iconUrl == null) {
                    Modifier
                        .size(ICON_SIZE)
                        .clip(RoundedCornerShape(CORNER_RADIUS))
                } else {
                    Modifier
                },
                fontSize = 20.sp,
                iconUrl = tip.iconUrl,
                drawableName = tip.icon
            )
        }
    }

    @Composable
    private fun renderTipIconAlt(tip: MeetingTipUiModel) {
        // Same rule as `renderTipIcon`: nothing without a URL or drawable, fixed 40dp rounded size
        // only for drawable-only icons.
        if (tip.iconUrl != null || tip.icon != null) {
            AvatarView2.Avatar(
                modifier = if (tip.iconUrl == null) {
                    Modifier
                        .size(ICON_SIZE)
                        .clip(RoundedCornerShape(CORNER_RADIUS))
                } else {
                    Modifier
                },
                fontSize = 20.sp,
                iconUrl = tip.iconUrl,
                drawableName = tip.icon
            )
        }
    }

    /**
     * Builds one spoken string per tip and hands both lists to `announceTips`; the 300ms default
     * is the pause after each tip.
     */
    @Composable
    private fun TipsAnnouncer(
        topTipsFlow: List<MeetingTipUiModel>,
        bottomTipsFlow: List<MeetingTipUiModel>,
        announcementDelayMs: Long = 300L,
    ) {
        val view = LocalView.current

        // When either key list changes, the running coroutine is cancelled and a new one starts,
        // so a half-spoken sequence is cut off at its next `delay` and the new lists are spoken
        // from the start.
        LaunchedEffect(topTipsFlow, bottomTipsFlow) {
            snapshotFlow { Pair(topTipsFlow, bottomTipsFlow) }.distinctUntilChanged()
                .collectLatest { (top, bottom) ->
                    val topStrings = top.map { tip ->
                        if (!tip.message.isNullOrEmpty()) {
                            // For title "Recording" and message "started" the text is "Recording,
                            // started"; a null or empty message leaves just the title.
                            tip.title + ", " + tip.message
                        } else {
                            tip.title
                        }
                    }
                    // Reversed so the spoken order of bottom tips matches their on-screen
                    // top-to-bottom order.
                    val bottomStrings = bottom.asReversed().map { tip ->
                        if (!tip.message.isNullOrEmpty()) {
                            tip.title + ", " + tip.message
                        } else {
                            tip.title
                        }
                    }

                    announceTips(view, topStrings, bottomStrings, announcementDelayMs)
                }

        }
    }

    /**
     * Speaks all top tips, then all bottom tips, waiting `delayMs` after each; with 2 top tips, 1
     * bottom tip and 300ms the sequence lasts about 900ms.
     */
    private suspend fun announceTips(
        view: View,
        topTips: List<String>,
        bottomTips: List<String>,
        delayMs: Long,
    ) {
        try {
            for (tip in topTips) {
                // Touch exploration is checked before every tip, so turning it on or off
                // mid-sequence takes effect at the next tip; the pause still runs when nothing is
                // spoken.
                if (AccessibilityUtils.isTouchExplorationEnabled(controller3.getContext())) {
                    view.announceForAccessibility(tip)
                }
                delay(delayMs)
            }

            for (tip in bottomTips) {
                if (AccessibilityUtils.isTouchExplorationEnabled(controller3.getContext())) {
                    view.announceForAccessibility(tip)
                }
                delay(delayMs)
            }
        } catch (e: Throwable) {
            // Any failure in the sequence ends it and is only logged, so the remaining tips in
            // that run are not spoken.
            Logger2.e(TAG, "Announcement failed, e = $e")
        }
    }

    /**
     * Reading `.value` inside composition is what subscribes the caller to recomposition on
     * change.
     */
    private fun readTopTips(tips: State<List<MeetingTipUiModel>>) = tips.value

    private fun readBottomTips(bottomTips: State<List<MeetingTipUiModel>>) = bottomTips.value

    private fun readTipState(tip: State<DisclaimerTipUiModel?>) = tip.value

    /**
     * The Boolean from the checkbox click is passed unchanged to `onCheckedChange` before the
     * disclaimer is dropped by id.
     */
    private fun notifyTipSelection(tip: DisclaimerTipUiModel, isDisabled: Boolean) {
        tip.onCheckedChange.invoke(isDisabled)
        controller3.removeDisclaimerTip(tip.id) // 从管理器移除tip
    }

    /**
     * The disclaimer stays in the controller after its action runs; the action callback is
     * optional and is skipped when absent.
     */
    private fun invokeTipListener(tip: DisclaimerTipUiModel, it: Boolean) {
        tip.onAction?.invoke(it)
    }

    /**
     * Every banner handler removes the tip even when its callback is null, and always runs the
     * callback before the removal.
     */
    private fun handleClockTopClick(tip: MeetingTipUiModel) {
        tip.onBannerClick?.invoke()
        controller3.removeTip(tip.id)
    }

    private fun handleClockTopButtonClick(tip: MeetingTipUiModel) {
        tip.onBannerAction?.invoke()
        controller3.removeTip(tip.id)
    }

    private fun handleClockTopClose(tip: MeetingTipUiModel) {
        tip.onBannerClose?.invoke()
        controller3.removeTip(tip.id)
    }

    /**
     * Top and bottom handlers have identical bodies: the tip's optional callback runs first, then
     * `removeTip` drops it by id.
     */
    private fun handleTopTipTap(tip: MeetingTipUiModel) {
        tip.onItemClick?.invoke()
        controller3.removeTip(tip.id)
    }

    private fun handleBottomTipTap(tip: MeetingTipUiModel) {
        tip.onItemClick?.invoke()
        controller3.removeTip(tip.id)
    }

    /**
     * An action press dismisses the tip just as a tap does.
     */
    private fun handleTopTipAction(tip: MeetingTipUiModel) {
        tip.onAction?.invoke()
        controller3.removeTip(tip.id)
    }

    private fun handleBottomTipAction(tip: MeetingTipUiModel) {
        tip.onAction?.invoke()
        controller3.removeTip(tip.id)
    }

    /**
     * Closing runs the optional `onClose` and then removes the tip, whether or not the close
     * button came with a custom icon.
     */
    private fun handleTopTipClose(tip: MeetingTipUiModel) {
        tip.onClose?.invoke()
        controller3.removeTip(tip.id)
    }

    /**
     * Same order as the top close handler: callback, then removal by id.
     */
    private fun handleBottomTipClose(tip: MeetingTipUiModel) {
        tip.onClose?.invoke()
        controller3.removeTip(tip.id)
    }

}
