/*
 * Builds a Compose screen where the user turns off two features, each shown as a toggle. The
 * second toggle has a nested transcript sub-toggle. The screen also shows a footer text and a
 * button that submits all choices together. A remembered StopAICompanionController supplies a UI
 * state flow. The controller is attached while the screen is in composition and is asked to
 * re-dispatch its page on every resume. Each toggle handler branches three ways. The host either
 * changes one feature through the controller or sends the stop callback. A non-host either asks
 * the host through the controller or reports why the ask button cannot be used.
 */
package us.zoom.aicplus.conf.newflow

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeStyle
import us.zoom.videomeetings.R

@Composable
fun StopAICompanionUI(onCloseClick: () -> Unit) {
    // remember has no keys, so the controller keeps the onCloseClick from the first composition
    // even if a later caller passes a different lambda.
    val controller = remember { StopAICompanionController(onCloseClick) }

    // This fires on every ON_RESUME, including the first one after entering, so returning from
    // another screen republishes the current page state.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        controller.dispatchCurrentPage()
    }

    // The Unit key makes attach run once when the screen enters composition, and detach runs once
    // when it leaves, so the two calls always come in pairs.
    DisposableEffect(Unit) {
        controller.attach()
        onDispose { controller.detach() }
    }

    // The flow is collected only while the lifecycle is at least STARTED, and every new value
    // recomposes the screen.
    val state by controller.uiStateSource.collectAsStateWithLifecycle()
    val pageState = state.presenter
    val primaryItem = state.dataStore
    val secondaryItem = state.callback
    val transcriptElement = secondaryItem.scope

    // A local copy lets the transcript sub-toggle flip without going through the controller, and
    // the stop callbacks read this copy.
    var zmTranscriptChecked by remember { mutableStateOf(transcriptElement.isChecked) }

    // The local value is overwritten only when the incoming isChecked changes. For example, if the
    // user turns the sub-toggle off while the state stays true, the local false survives, and a
    // later state change from true to false resets it.
    LaunchedEffect(transcriptElement.isChecked) {
        zmTranscriptChecked = transcriptElement.isChecked
    }

    ZmComposeTheme(ZmThemeStyle.Default) {
        // The entire content is wrapped in a scrollable column
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(CaptionTheme.colors().pageBackground())
                .verticalScroll(rememberScrollState())
        ) {
            // An empty title is shown while promptItem is null, and the info button is drawn only
            // when isSettingBtnVisible is true.
            ZmTopNavigationBar(
                pageState.promptItem?.title ?: "",
                onCloseClick,
                pageState.isSettingBtnVisible,
                pageState.onSettingButtonClicked
            )

            Spacer(modifier = Modifier.height(8.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // The primary toggle row is hidden entirely when its item is not visible, and the
                // spacing before the secondary group assumes that it may be absent.
                if (primaryItem.isVisible) {
                    ZmToggleListGroup {
                        ZmStopToggleListItem(
                            text = stringResource(primaryItem.titleRes),
                            isChecked = primaryItem.isChecked,
                            onCheckedChange = { checked ->
                                if (state.isHost) {
                                    // While the other item is still checked, the toggle starts
                                    // or stops only this feature. Otherwise the change goes
                                    // straight to onStopClick with the secondary item and
                                    // transcript passed as false.
                                    if (secondaryItem.isChecked) {
                                        controller.setAskHostStopEnabled(checked)
                                    } else {
                                        pageState.onStopCompanionButtonClicked?.invoke(checked, false, false)
                                    }
                                } else if (pageState.askButtonNotClickableReason ==
                                    ConfAppProtos.AskButtonNotClickableReason.ASK_BUTTON_CLICKABLE
                                ) {
                                    // Without permission to stop, the host is asked instead
                                    controller.sendAskHostStop()
                                } else {
                                    // The reason is handed over unchanged so the callback can
                                    // explain why asking is blocked.
                                    pageState.onStopCompanionButtonDisableClicked?.invoke(pageState.askButtonNotClickableReason)
                                }
                            },
                            enabled = primaryItem.isEnabled,
                            switchEnabled = state.isHost,
                            showDivider = false,
                        )
                    }
                }

                if (secondaryItem.isVisible) {
                    Spacer(modifier = Modifier.height(16.dp))
                    ZmToggleListGroup {
                        ZmStopToggleListItem(
                            text = stringResource(secondaryItem.titleRes),
                            isChecked = secondaryItem.isChecked,
                            onCheckedChange = { checked ->
                                if (state.isHost) {
                                    // This mirrors the primary handler. While the primary item is
                                    // checked, only this feature changes. Otherwise the stop
                                    // callback gets false for the primary item, the new value and
                                    // the local transcript choice. For example, unchecking here
                                    // with the primary item off and the transcript on calls it
                                    // with (false, false, true).
                                    if (primaryItem.isChecked) {
                                        controller.setStopAiCompanionEnabled(checked)
                                    } else {
                                        pageState.onStopCompanionButtonClicked?.invoke(false, checked, zmTranscriptChecked)
                                    }
                                } else if (pageState.askButtonNotClickableReason ==
                                    ConfAppProtos.AskButtonNotClickableReason.ASK_BUTTON_CLICKABLE
                                ) {
                                    // Without permission to stop, the host is asked instead
                                    controller.sendStopAiCompanion()
                                } else {
                                    pageState.onStopCompanionButtonDisableClicked?.invoke(pageState.askButtonNotClickableReason)
                                }
                            },
                            enabled = secondaryItem.isEnabled,
                            switchEnabled = state.isHost,
                            showDivider = transcriptElement.isVisible && secondaryItem.isChecked,
                        )

                        // The sub-toggle exists only while the secondary item is checked. Its
                        // changes stay local and reach the caller only through the stop callbacks.
                        if (secondaryItem.isChecked && transcriptElement.isVisible) {
                            ZmStopToggleListItem(
                                text = stringResource(transcriptElement.titleRes),
                                isChecked = zmTranscriptChecked,
                                onCheckedChange = { zmTranscriptChecked = it },
                                enabled = transcriptElement.isEnabled,
                                switchEnabled = state.isHost,
                                isSubToggleVisible = true,
                                showDivider = false,
                            )
                        }
                    }
                }

                // The whole footer text is the click target, and learn-more does nothing while
                // promptItem is null.
                ZmListFooter(
                    text = pageState.stopCompanionDescription,
                    onLearnMoreClick = {
                        pageState.promptItem?.let { pageState.onClickLearnMore(it) }
                    },
                )

                Spacer(modifier = Modifier.height(16.dp))

                if (pageState.isStopCompanionVisible) {
                    ZmBorderButton(
                        text = stringResource(pageState.stopCompanionButtonTitle),
                        onClick = {
                            if (pageState.isStopCompanionClickable) {
                                // All three current values are sent together, and the transcript
                                // value is the locally edited copy rather than the state value.
                                pageState.onStopCompanionButtonClicked?.invoke(
                                    primaryItem.isChecked,
                                    secondaryItem.isChecked,
                                    zmTranscriptChecked
                                )
                            } else {
                                // When the button is not clickable, only the reason is reported
                                // and no stop request is made.
                                pageState.onStopCompanionButtonEnableClicked?.invoke(pageState.askButtonNotClickableReason)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp)
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

/**
 * Shows the description in footer style, starts it at the left edge, and routes taps anywhere on
 * the text to the learn-more handler.
 */
@Composable
private fun ZmListFooter(
    text: String,
    onLearnMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        CaptionText(
            ZmTextStyle.FooterStyle,
            text,
            Modifier.clickable { onLearnMoreClick() },
            CaptionTheme.colors().secondaryText()
        )
    }
}

/**
 * Draws a 44dp bar with a back icon at the start, a centered title and an optional info icon at
 * the end. The enabled parameter decides whether that icon exists at all, not whether it reacts.
 */
@Composable
private fun ZmTopNavigationBar(
    text: String,
    onBackClick: () -> Unit = {},
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 8.dp)
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

        CaptionText(
            ZmTextStyle.NavigationTitleStyle,
            text,
            Modifier.align(Alignment.Center),
            CaptionTheme.colors().textPrimary()
        )

        if (enabled) {
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp)
            ) {
                Icon(Icons.Filled.Info, contentDescription = null)
            }
        }
    }
}

/**
 * Gives the toggle rows a shared rounded group background, so the item and its sub-toggle look
 * like one card.
 */
@Composable
private fun ZmToggleListGroup(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(CaptionTheme.colors().groupBackground(), RoundedCornerShape(10.dp))
    ) {
        content()
    }
}

/**
 * Draws one toggle row. switchEnabled decides between an interactive switch and a read-only check
 * mark, and enabled gates every interaction.
 */
@Composable
private fun ZmStopToggleListItem(
    text: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    switchEnabled: Boolean = true,
    isSubToggleVisible: Boolean = false,
    showDivider: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // The sub-toggle uses the smaller subtitle style and an extra 8dp start inset, which sets it
    // apart from its parent row.
    val textStyle = if (isSubToggleVisible) ZmTextStyle.SubtitleStyle else ZmTextStyle.TitleStyle

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp)
                // Without the switch, a checked item can no longer be toggled
                .clickable(enabled = enabled && (switchEnabled || !isChecked)) {
                    // A row tap always requests the opposite of the current value. For a non-host
                    // this can only be true, because checked rows are not clickable.
                    onCheckedChange(!isChecked)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = if (isSubToggleVisible) 8.dp else 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CaptionText(
                    textStyle,
                    text,
                    Modifier.weight(1f),
                    CaptionTheme.colors().textPrimary()
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // There are three cases. A host sees a live switch. A non-host sees a check icon when
            // the item is checked, and an unchecked switch otherwise. Passing null as the change
            // handler when the item is disabled makes the switch ignore touches.
            if (switchEnabled) {
                Switch(isChecked, if (enabled) onCheckedChange else null, enabled = enabled)
            } else if (isChecked) {
                Icon(
                    painter = painterResource(R.drawable.icon_new_aic_participant_check),
                    contentDescription = stringResource(R.string.zm_accessibility_checked_42381),
                    tint = Color.Unspecified
                )
            } else {
                Switch(false, if (enabled) onCheckedChange else null, enabled = enabled)
            }
        }

        // Because padding comes after height and before background, the line is drawn inset 16dp
        // from both edges at half the outline alpha.
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .padding(horizontal = 16.dp)
                    .background(CaptionTheme.colors().outline().copy(alpha = 0.5f))
            )
        }
    }
}

/**
 * Draws a 48dp rounded button whose label is centered. The whole box is clickable, not just the
 * text.
 */
@Composable
private fun ZmBorderButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(16.dp)
    // The border and the fill use the same color, so the border adds no visible edge, and
    // clickable comes after the shape draws, so the ripple is not clipped to the rounded corners.
    Box(
        modifier = modifier
            .height(48.dp)
            .border(1.dp, CaptionTheme.colors().buttonBackground(), shape)
            .background(CaptionTheme.colors().buttonBackground(), shape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        CaptionText(
            ZmTextStyle.ButtonStyle,
            text,
            Modifier.padding(horizontal = 24.dp, vertical = 6.dp),
            CaptionTheme.colors().buttonText()
        )
    }
}

/**
 * The preview builds the real screen, so it creates and attaches a real StopAICompanionController.
 */
@Preview(showBackground = true, showSystemUi = false, locale = "en")
@Composable
private fun ZmPreviewStopAICompanionUI() {
    ZmComposeTheme(ZmThemeStyle.Default) {
        StopAICompanionUI(onCloseClick = {})
    }
}
