/*
 * Builds a meeting top bar in Jetpack Compose: a title row with back and close buttons, an
 * optional 32dp row of status items drawn as icons or small text badges, and an optional coach
 * mark anchored to a text badge. TopBar stores the FrameLayout that hosts a text badge in viewRef,
 * and that view is the only anchor the coach mark helpers use. When showCoachMark turns true, a
 * LaunchedEffect waits, then showCoachMarkWhenReady posts to the view's queue and calls
 * createAndShowCoachMark once the view is attached and measured. The remembered holders viewRef,
 * coachMarkRef and isCoachMarkShowing are shared by these helpers, by the coach mark's dismiss
 * listener and by cleanupCoachMark, which runs when TopBar leaves composition. The preview
 * functions drive the bar with fixed items and with coach marks toggled by local state.
 */
package us.zoom.meeting.inperson.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.delay
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.data.ZmStatusBarItemType
import us.zoom.prism.coachmark.ZMPrismCoachMark
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.Logger2
import us.zoom.proguard.TopBarItem
import us.zoom.proguard.TopBarTitleItem
import us.zoom.videomeetings.R

/**
 * Preview with two items built from icon and string resources and no-op callbacks; the list is not
 * remembered, so it is rebuilt on every recomposition.
 */
@Composable
@Preview(
    name = "PreviewTopbar",
    locale = "en",
    showBackground = true,
    showSystemUi = false,
)
fun PreviewTopBar() {
    val items = mutableListOf<TopBarItem>().apply {
        add(TopBarItem(
            iconRes = R.drawable.zm_ic_status_rec_stopped_vector,
            textRes = R.string.zm_record_status_recording,
            onClick = {}
        ))
        add(TopBarItem(
            iconRes = R.drawable.zm_ic_status_aic_vector,
            textRes = R.string.zm_ai_companion_576027,
            onClick = {}
        ))
    }

    val titleBarItem = TopBarTitleItem(
        stringResource(id = R.string.zm_personal_meeting_title_801548),
        {},
        {}
    )
    TopBar(
        modifier = Modifier,
        titleItem = titleBarItem,
        items = items
    )

}


/**
 * Lays out the title row and, when items is non-null, the status row, drawing each item by its
 * type: ICON as a plain image and TEXT as a badge hosted in an AndroidView. onItemClick fires only
 * from a clickable icon and onTextClick only from a text badge, each after the item's own onClick.
 * The coach mark parameters take effect only once some TEXT item has created its host view.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    titleItem: TopBarTitleItem,
    items: List<TopBarItem>? = null,
    onItemClick: () -> Unit = {},
    onTextClick: () -> Unit = {},
    showCoachMark: Boolean = false,
    coachMarkTitle: String = "",
    coachMarkMessage: String = "",
    onCoachMarkDismiss: () -> Unit = {},
) {
    val context = LocalContext.current
    // Holds the FrameLayout created by a TEXT item; with several TEXT items, the last factory to
    // run overwrites it. Ref is not snapshot state, so setting it triggers no recomposition.
    val viewRef = remember { Ref<View>() }
    // Coach mark currently created; set by createAndShowCoachMark and cleared by its dismiss
    // listener or by cleanupCoachMark.
    val coachMarkRef = remember { mutableStateOf<ZMPrismCoachMark?>(null) }
    // Blocks a second coach mark; true from just before show until dismissal or cleanup.
    val isCoachMarkShowing = remember { mutableStateOf(false) }
    
    Column {

        Titlebar(titleItem.title, titleItem.onBackClick, titleItem.onEndClick)

        // A null list removes the status row, while an empty list still takes its fixed 32dp
        // height.
        if (items != null) {
            Row(
                Modifier
                    .height(32.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                items.forEachIndexed { index, item ->
                    when (item.type) {
                        ZmStatusBarItemType.ICON -> {
                            // Only the first item, and only when it is primary, gets a click
                            // handler; indication = null turns off the ripple, and the click runs
                            // item.onClick before onItemClick.
                            Image(
                                painter = painterResource(id = item.iconRes),
                                contentDescription = stringResource(id = item.textRes),
                                modifier = if ((index == 0) && item.isPrimary) {
                                    Modifier
                                        .padding(4.dp)
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = {
                                                item.onClick()
                                                onItemClick()
                                            }
                                        )
                                } else {
                                    Modifier.padding(4.dp)
                                },
                                contentScale = ContentScale.None
                            )
                        }

                        ZmStatusBarItemType.TEXT -> {
                            AndroidView(
                                factory = { ctx ->
                                    FrameLayout(ctx).apply {
                                        // The factory runs once per AndroidView, so this frame
                                        // becomes the coach mark anchor when the badge first
                                        // appears.
                                        viewRef.value = this
                                    }
                                }, modifier = Modifier
                                    .clickable {
                                        // The click area covers the whole hosting frame; the
                                        // item's handler runs first, then onTextClick.
                                        item.onClick()
                                        onTextClick()
                                    }, update = { frameLayout ->
                                // Clear existing views and add new composable content
                                frameLayout.removeAllViews()

                                // Create ComposeView to host the Compose content
                                val composeView = ComposeView(context).apply {
                                    // Each time update runs, the frame was emptied first, so it
                                    // never holds more than one ComposeView.
                                    setContent {
                                        // A 16dp circle with 8sp white text; border and fill use
                                        // the same error color and the border width is 0, so only
                                        // the fill is seen. Its content description formats
                                        // textRes with the title argument taken from the meeting
                                        // holder.
                                        SmallCircleBorderText(
                                            text = item.text,
                                            modifier = Modifier,
                                            textColor = Color.White,
                                            borderColor = colorResource(id = R.color.text_text_error),
                                            backgroundColor = colorResource(id = R.color.text_text_error),
                                            size = 16.dp,
                                            fontSize = 8.sp,
                                            borderWidth = 0.dp,
                                            contentDescription = stringResource(
                                                id = item.textRes,
                                                ZmPersonalMeetingMgr.getMeetingHolder().impl.getTitleArgument()
                                            )
                                        )
                                    }
                                }
                                frameLayout.addView(composeView)
                            })
                        }
                    }
                }
            }
        }
    }

    // Restarts whenever showCoachMark changes; a change to false cancels a pending delay but does
    // not dismiss a coach mark already showing. If viewRef is still null when this runs, nothing
    // is shown and there is no retry until showCoachMark changes again.
    LaunchedEffect(showCoachMark) {
        if (showCoachMark && !isCoachMarkShowing.value && viewRef.value != null) {
            // Delay showing coach mark to ensure views are ready
            delay(200)
            // The view is read again after the delay, so the anchor is whichever frame is stored
            // at that moment.
            viewRef.value?.let { view ->
                showCoachMarkWhenReady(
                    view,
                    context,
                    coachMarkTitle,
                    coachMarkMessage,
                    onCoachMarkDismiss,
                    coachMarkRef,
                    isCoachMarkShowing
                )
            }
        }
    }

    // Cleanup effect to ensure coach marks are properly disposed
    DisposableEffect(Unit) {
        // The key Unit never changes, so this runs only when TopBar leaves composition, dismissing
        // any coach mark still on screen.
        onDispose {
            cleanupCoachMark(viewRef, coachMarkRef, isCoachMarkShowing)
        }
    }

}


/**
 * Preview with a single item, so the status row shows one entry.
 */
@Composable
@Preview(
    name = "PreviewTopBarWithText",
    locale = "en",
    showBackground = true,
    showSystemUi = false,
)
fun PreviewTopBarWithText() {
    val items = mutableListOf<TopBarItem>().apply {
        add(TopBarItem(
            iconRes = R.drawable.zm_ic_status_rec_stopped_vector,
            textRes = R.string.zm_record_status_recording,
            onClick = {}
        ))
    }

    val titleBarItem = TopBarTitleItem(
        stringResource(id = R.string.zm_personal_meeting_title_801548),
        {},
        {}
    )
    TopBar(
        modifier = Modifier,
        titleItem = titleBarItem,
        items = items
    )

}


/**
 * Fixed 48dp row: back button at the start, close button at the end, and the title between them
 * taking all remaining width through weight(1f), centered on one line and cut with an ellipsis
 * when too long. The buttons only forward to onBack and onEnd.
 */
@Composable
private fun Titlebar(
    title: String,
    onBack: () -> Unit,
    onEnd: () -> Unit,
) {
    Column (horizontalAlignment = Alignment.Start){
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            IconButton(
                onClick = {
                    onBack.invoke()
                },
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.zm_meeting_ic_back),
                    contentDescription = "back",
                    modifier = Modifier
                        .size(24.dp)
                        .wrapContentSize(align = Alignment.Center),
                )
            }
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = CaptionTheme.colors.titleText,
                textAlign = TextAlign.Center,
                fontSize = 17.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.titleMedium
            )
            IconButton(
                onClick = {
                    onEnd.invoke()
                },
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.zm_ic_close),
                    contentDescription = "close",
                    modifier = Modifier
                        .size(24.dp)
                        .wrapContentSize(align = Alignment.Center),
                )
            }
        }

    }

    
}

/**
 * Preview of the title row alone, with no status items.
 */
@Composable
@Preview(
    name = "PreviewTitleBar",
    locale = "en",
    showBackground = true,
    showSystemUi = false,
)
fun PreviewTitleBar() {
    Titlebar(
        title = stringResource(id = R.string.zm_personal_meeting_title_801548),
        onBack = {},
        onEnd = {}
    )
}


/**
 * Asks for the coach mark from the first composition; it appears only if the item renders as a
 * TEXT badge, because only that sets the anchor view.
 */
@Composable
@Preview(
    name = "PreviewTopBarWithCoachMark",
    locale = "en",
    showBackground = true,
    showSystemUi = false,
)
fun PreviewTopBarWithCoachMark() {

    val items = mutableListOf<TopBarItem>().apply {
        add(TopBarItem(
            iconRes = R.drawable.zm_ic_status_rec_stopped_vector,
            textRes = R.string.zm_record_status_recording,
            onClick = {}
        ))
    }

    val titleBarItem = TopBarTitleItem(
        stringResource(id = R.string.zm_personal_meeting_title_801548),
        {},
        {}
    )
    // Mock coach mark for preview
    TopBar(
        modifier = Modifier,
        titleItem = titleBarItem,
        items = items,
        onItemClick = {},
        onTextClick = {},
        showCoachMark = true,
        coachMarkTitle = "Live Indicator",
        coachMarkMessage = "This indicator shows when you are live streaming. Click to learn more about live features.",
        onCoachMarkDismiss = {}
    )
    
}

/**
 * Clicking the "Live" badge sets isLive, which flips showCoachMark and restarts the effect;
 * dismissal sets it back to false, so a later click can show the coach mark again.
 */
@Composable
@Preview(
    name = "PreviewTopBarWithCoachMarkControl",
    locale = "en",
    showBackground = true,
    showSystemUi = false,
)
fun PreviewTopBarWithCoachMarkControl() {
    val isLive = remember { mutableStateOf(false) }

    val items = mutableListOf<TopBarItem>().apply {
        add(TopBarItem(
            text = "Live",
            textColor = -65536,
            textSize = 12f,
            textRes = R.string.zm_personal_meeting_title_801548,
            onClick = { isLive.value = true }
        ))
    }

    val titleBarItem = TopBarTitleItem(
        stringResource(id = R.string.zm_personal_meeting_title_801548),
        {},
        {}
    )

    // Mock coach mark for preview
    TopBar(
        modifier = Modifier,
        titleItem = titleBarItem,
        items = items,
        onItemClick = {},
        onTextClick = {},
        showCoachMark = isLive.value,
        coachMarkTitle = "Live Streaming",
        coachMarkMessage = "You are currently live streaming. This indicator shows your live status to viewers.",
        onCoachMarkDismiss = { isLive.value = false }
    )
    
}

/**
 * isLive2 latches true on the first dismissal, after which clicks no longer set isLive, so the
 * coach mark shows at most once per preview session.
 */
@Composable
@Preview(
    name = "PreviewTopBarWithSafeCoachMark",
    locale = "en",
    showBackground = true,
    showSystemUi = false,
)
fun PreviewTopBarWithSafeCoachMark() {
    val isLive = remember { mutableStateOf(false) }
    val isLive2 = remember { mutableStateOf(false) }

    val items = mutableListOf<TopBarItem>().apply {
        add(TopBarItem(
            text = "EN",
            textColor = -16711936,
            textSize = 10f,
            textRes = R.string.zm_personal_meeting_title_801548,
            onClick = {
                if (!isLive2.value) {
                    // Only reached before the first dismissal.
                    isLive.value = true
                }
            }
        ))
    }

    val titleBarItem = TopBarTitleItem(
        stringResource(id = R.string.zm_personal_meeting_title_801548),
        {},
        {}
    )
    
    // Mock coach mark for preview
    TopBar(
        modifier = Modifier,
        titleItem = titleBarItem,
        items = items,
        onItemClick = {},
        onTextClick = {},
        showCoachMark = isLive.value,
        coachMarkTitle = "Language Indicator",
        coachMarkMessage = "This shows your current language setting. Click to change language.",
        onCoachMarkDismiss = {
            isLive.value = false
            isLive2.value = true
        }
    )
    
}


/**
 * Proceeds only if the view is attached, has a window token and no coach mark is showing. The work
 * is posted to the view's message queue and the same checks repeat inside, because state can
 * change before the posted block runs. A view that is attached but not yet measured (width or
 * height 0) gets one retry 100ms later, which rechecks attachment and the flag but not the size.
 */
private fun showCoachMarkWhenReady(
    view: View,
    context: Context,
    coachMarkTitle: String,
    coachMarkMessage: String,
    onCoachMarkDismiss: () -> Unit,
    coachMarkRef: MutableState<ZMPrismCoachMark?>,
    isCoachMarkShowing: MutableState<Boolean>
) {
    if (view.isAttachedToWindow && view.windowToken != null && !isCoachMarkShowing.value) {
        view.post {
            try {
                if (!isCoachMarkShowing.value && view.isAttachedToWindow && view.windowToken != null) {
                    if (view.width > 0 && view.height > 0) {
                        createAndShowCoachMark(
                            view,
                            context,
                            coachMarkTitle,
                            coachMarkMessage,
                            onCoachMarkDismiss,
                            coachMarkRef,
                            isCoachMarkShowing
                        )
                    } else {
                        view.postDelayed({
                            if (!isCoachMarkShowing.value && view.isAttachedToWindow && view.windowToken != null) {
                                createAndShowCoachMark(
                                    view,
                                    context,
                                    coachMarkTitle,
                                    coachMarkMessage,
                                    onCoachMarkDismiss,
                                    coachMarkRef,
                                    isCoachMarkShowing
                                )
                            }
                        }, 100)
                    }
                }
            } catch (e: Exception) {
                // Covers exceptions thrown while the first posted block runs, including from
                // createAndShowCoachMark on the direct path; the flag is reset so a later request
                // can try again.
                Logger2.error("TopBar", "Failed to show coach mark: ${e.message}")
                isCoachMarkShowing.value = false
            }
        }
    }
}

/**
 * Creates the coach mark with the given title and message and a dimmed background, registers a
 * dismiss listener, stores it, then shows it anchored to view. Because the flag is set before
 * show, any check that runs during or after show treats it as showing. If show throws, the flag
 * stays true unless the caller's catch resets it, as the direct path in showCoachMarkWhenReady
 * does.
 */
private fun createAndShowCoachMark(
    view: View,
    context: Context,
    coachMarkTitle: String,
    coachMarkMessage: String,
    onCoachMarkDismiss: () -> Unit,
    coachMarkRef: MutableState<ZMPrismCoachMark?>,
    isCoachMarkShowing: MutableState<Boolean>
) {
    val coachMark = ZMPrismCoachMark.create(context, 1)
        .setTitle(coachMarkTitle)
        .setMessage(coachMarkMessage)
        .setDimBackground(true)
    // Both states are cleared before onCoachMarkDismiss runs, so a callback that reacts to the
    // dismissal already sees no coach mark showing.
    coachMark.setOnDismissListener {
        isCoachMarkShowing.value = false
        coachMarkRef.value = null
        onCoachMarkDismiss()
    }

    coachMarkRef.value = coachMark
    
    // Mark as showing before the coach mark is displayed
    isCoachMarkShowing.value = true
    
    coachMark.show(view)
}

/**
 * Dismisses a showing coach mark when TopBar is disposed, and does nothing unless the flag is true
 * and a coach mark is stored. With an anchor view, dismissal is posted to the view's queue and the
 * finally block clears both states whether dismiss succeeds or throws. Without a view, the states
 * are cleared and dismiss is never called.
 */
private fun cleanupCoachMark(
    viewRef: Ref<View>,
    coachMarkRef: MutableState<ZMPrismCoachMark?>,
    isCoachMarkShowing: MutableState<Boolean>
) {
    try {
        // Read once, so the posted block dismisses this coach mark even if the holder changes
        // before it runs.
        val coachMark = coachMarkRef.value
        if (isCoachMarkShowing.value && coachMark != null) {
            viewRef.value?.let { view ->
                view.post {
                    try {
                        coachMark.dismiss()
                    } catch (e: Exception) {
                        Logger2.error("TopBar", "Failed to dismiss coach mark: ${e.message}")
                    } finally {
                        isCoachMarkShowing.value = false
                        coachMarkRef.value = null
                    }
                }
            } ?: run {
                // Fallback: immediate cleanup if view is not available
                isCoachMarkShowing.value = false
                coachMarkRef.value = null
            }
        }
    } catch (e: Exception) {
        // Covers failures while reading state or posting; any dismissal already posted still runs
        // its own cleanup.
        Logger2.error("TopBar", "Failed to cleanup coach mark: ${e.message}")
        // Ensure state is cleaned up even if dismissal fails
        isCoachMarkShowing.value = false
        coachMarkRef.value = null
    }
}
