/*
 * Renders a Compose screen where the user turns question generation, a summary and a nested
 * transcript option on or off, then presses a gradient-bordered button to act on those choices.
 * StartAICompanionUI creates one StartAICompanionController, ties its onStart and onStop to the
 * screen's time in composition and calls refreshConfInstInfo on each resume. It reads the
 * controller's uiStateFlow for the presenter, dataStore and callback elements, which decide
 * titles, visibility and enablement. The three checked values sit in local state seeded from those
 * elements and overwritten when their flags change, so a tap shows at once while the controller's
 * flags still win on change. Private helpers draw the top bar, the rounded toggle groups, the
 * clickable footer text and the bottom button.
 */
package us.zoom.aicplus.conf.newflow

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.proguard.AICompanionIcons
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal

/**
 * onCloseClick reaches the controller only once, when it is first remembered, while the back
 * button always gets the current lambda from this call.
 */
@Composable
fun StartAICompanionUI(
    onCloseClick: () -> Unit
) {
    // remember has no key, so the same controller instance lives for as long as this composable
    // stays in composition.
    val contoller = remember { StartAICompanionController(onCloseClick) }
    // This runs on every ON_RESUME, including each return from the background, whereas onStart
    // below runs only once per entry into composition.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        contoller.refreshConfInstInfo()
    }
    // Keyed on Unit, so onStart runs once when the screen enters composition and onStop runs
    // once when it leaves, not on each recomposition.
    DisposableEffect(Unit) {
        contoller.onStart()
        onDispose { contoller.onStop() }
    }

    // With the default minimum state of STARTED, collection pauses while the lifecycle is below
    // STARTED and resumes with the latest value.
    val state = contoller.uiStateFlow.collectAsStateWithLifecycle()
    val startElement = state.value.presenter
    val questionsElement = state.value.dataStore
    val summaryElement = state.value.callback
    // The transcript element is not a top-level field of the state; it is read from the callback
    // element's scope, so it updates only with that element.
    val transcriptElement = summaryElement.scope

    // These seeds are read only on first composition; later changes from the controller arrive
    // through the LaunchedEffect below.
    val questionsChecked = remember { mutableStateOf(questionsElement.isChecked) }
    val summaryChecked = remember { mutableStateOf(summaryElement.isChecked) }
    val transcriptChecked = remember { mutableStateOf(transcriptElement.isChecked) }

    // The effect restarts only when one of the three flags actually changes. For example, if the
    // user turns questions on locally and the controller then reports questions going from true to
    // false, questionsChecked becomes false. If the controller re-emits the same flags, local taps
    // are kept.
    LaunchedEffect(questionsElement.isChecked, summaryElement.isChecked, transcriptElement.isChecked) {
        questionsChecked.value = questionsElement.isChecked
        summaryChecked.value = summaryElement.isChecked
        transcriptChecked.value = transcriptElement.isChecked
    }

    ZmThemeLocal(ZmComposeTheme.Default) {
        val modifier = Modifier
            .fillMaxWidth()
            .background(CaptionTheme.colors().pageBackground())
            .verticalScroll(rememberScrollState())

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // top bar
            ZmTopNavigationBar(
                title = startElement.promptItem?.getTitle().orEmpty(),
                onBackClick = onCloseClick,
                showEndButton = startElement.isSettingBtnVisible,
                onEndClick = startElement.onSettingButtonClicked,
            )

            Spacer(modifier = Modifier.height(8.dp))

            // content column
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // generate question section
                if (questionsElement.isVisible) {
                    ZmToggleListGroup {
                        val questionTitle = stringResource(questionsElement.titleRes)
                        ZmStartToggleListItem(
                            title = questionTitle,
                            checked = questionsChecked.value,
                            onCheckedChange = {
                                questionsChecked.value = it
                                if (state.value.isHost) {
                                    // For a participant, toggles only change local state and are
                                    // sent with the ask-host button. For a host, every change
                                    // saves all three flags together.
                                    contoller.updateSettings(
                                        questionsChecked.value,
                                        summaryChecked.value,
                                        transcriptChecked.value,
                                    )
                                }
                            },
                            enabled = questionsElement.isEnabled,
                            showDivider = false,
                        )
                    }
                }

                if (summaryElement.isVisible) {
                    Spacer(modifier = Modifier.height(16.dp))

                    ZmToggleListGroup {
                        val summaryTitle = stringResource(summaryElement.titleRes)
                        ZmStartToggleListItem(
                            title = summaryTitle,
                            checked = summaryChecked.value,
                            onCheckedChange = {
                                summaryChecked.value = it
                                if (state.value.isHost) {
                                    // Same host-only save as the questions row, sending all three
                                    // current local values, not just the one that changed.
                                    contoller.updateSettings(
                                        questionsChecked.value,
                                        summaryChecked.value,
                                        transcriptChecked.value,
                                    )
                                }
                            },
                            enabled = summaryElement.isEnabled,
                            showDivider = transcriptElement.isVisible && summaryChecked.value,
                        )
                        // The transcript row exists only for a host and while summary is checked.
                        // Unchecking summary hides it, but transcriptChecked keeps its last value.
                        if (state.value.isHost && summaryChecked.value) {
                            if (transcriptElement.isVisible) {
                                val transcriptTitle = stringResource(transcriptElement.titleRes)
                                ZmStartToggleListItem(
                                    title = transcriptTitle,
                                    checked = transcriptChecked.value,
                                    onCheckedChange = {
                                        transcriptChecked.value = it
                                        contoller.updateSettings(
                                            questionsChecked.value,
                                            summaryChecked.value,
                                            transcriptChecked.value,
                                        )
                                    },
                                    enabled = transcriptElement.isEnabled,
                                    subtitle = true,
                                    showDivider = false,
                                )
                            }
                        }
                    }
                }

                val footerText = startElement.stopCompanionDescription
                // The footer is drawn even when promptItem is null; in that case a tap does
                // nothing.
                ZmListFooter(
                    text = footerText,
                    onClick = {
                        startElement.promptItem?.let {
                            startElement.onClickLearnMore.invoke(it)
                        }
                    },
                )

                Spacer(modifier = Modifier.height(16.dp))

                if (startElement.isStopCompanionVisible) {
                    val buttonText = stringResource(startElement.stopCompanionButtonTitle)
                    // Only questions or summary can enable the button; a transcript value still
                    // true from earlier does not count on its own.
                    ZmGradientBorderButton(
                        text = buttonText,
                        enabled = questionsChecked.value || summaryChecked.value,
                        onClick = {
                            if (startElement.isStopCompanionClickable) {
                                startElement.onStopCompanionButtonClicked?.invoke(
                                    questionsChecked.value,
                                    summaryChecked.value,
                                    transcriptChecked.value,
                                )
                            } else {
                                startElement.onStopCompanionButtonEnableClicked?.invoke(startElement.askButtonNotClickableReason)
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
 * Lays out a 44 dp bar in one Box: back icon at the start, title centered on the full width, and
 * an end icon only when showEndButton is true.
 */
@Composable
private fun ZmTopNavigationBar(
    title: String,
    onBackClick: () -> Unit = {},
    showEndButton: Boolean,
    onEndClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
            contentAlignment = Alignment.TopStart,
    ) {
        // Both icon slots take their content from AICompanionIcons, so changing those icons
        // changes this bar.
        val icons = AICompanionIcons

        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 8.dp),
            content = icons.navigationIcon()
        )

        CaptionText(
            style = ZmTextStyle.NavigationTitleStyle,
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = CaptionTheme.colors().primaryText(),
        )

        if (showEndButton) {
            IconButton(
                onClick = onEndClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 8.dp),
                content = icons.endIcon()
            )
        }
    }
}

/**
 * The clickable modifier sits on the text itself, so the whole footer text is the tap target, not
 * one link span inside it.
 */
@Composable
private fun ZmListFooter(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        CaptionText(
            style = ZmTextStyle.FooterStyle,
            text = text,
            modifier = Modifier.clickable(
                onClick = onClick,
            ),
            color = CaptionTheme.colors().secondaryText()
        )
    }
}

@Composable
private fun ZmGradientBorderButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A 999 dp corner radius is larger than half of the 48 dp height; Compose limits corner size
    // to half the shorter side, so the ends come out fully round.
    val shape = RoundedCornerShape(999.dp)
    val gradient = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF76C7EA),
            Color(0xFF6A9DF0),
            Color(0xFF7B77F2),
            Color(0xFF9A67E0)
        )
    )
    // Enabled draws only the gradient border with no fill; disabled swaps in the outline color and
    // also fills the shape with the disabled background.
    val borderModifier = if (enabled) {
        Modifier.border(1.dp, gradient, shape)
    } else {
        Modifier
            .border(1.dp, CaptionTheme.colors().outline(), shape)
            .background(CaptionTheme.colors().disabledBackground(), shape)
    }
    // clickable uses the same enabled flag, so a disabled button ignores taps and the caller's
    // onClick runs only while at least one main toggle is on.
    Box(
        modifier = modifier
            .height(48.dp)
            .then(borderModifier)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        CaptionText(
            style = ZmTextStyle.ButtonStyle,
            text = text,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 6.dp),
            color = if (enabled) {
                CaptionTheme.colors().accentText()
            } else {
                CaptionTheme.colors().disabledText()
            }
        )
    }
}

/**
 * Draws one toggle row where both the row tap and the switch report the new value through
 * onCheckedChange; the row passes the negation of checked, so the caller's value must be current
 * for a row tap to flip it correctly.
 */
@Composable
private fun ZmStartToggleListItem(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
    subtitle: Boolean = false,
    showDivider: Boolean = false,
    modifier: Modifier = Modifier,
) {
    val textStyle = if (subtitle) {
        ZmTextStyle.SubtitleStyle
    } else {
        ZmTextStyle.TitleStyle
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // padding comes before clickable in the chain, so the 16 dp and 14 dp insets lie outside
        // the tap area and only the inner content reacts to the row tap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp)
                .clickable(
                    enabled = enabled,
                    onClick = {
                        onCheckedChange.invoke(!checked)
                    }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row (
                modifier = Modifier
                    .weight(1f)
                    .padding(start = when {
                        subtitle -> 8.dp
                        else -> 0.dp
                    }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CaptionText(
                    style = textStyle,
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = CaptionTheme.colors().primaryText(),
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // the switch only reacts to input while the item is enabled
            Switch(
                checked = checked,
                enabled = enabled,
                onCheckedChange = if (enabled) onCheckedChange else null,
            )
        }
        // The divider is 0.5 dp high; padding is applied before background, so the line color is
        // drawn only inside the 16 dp side insets.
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
 * Wraps the given rows in one column with a single rounded 10 dp background, so rows placed
 * together, such as summary and transcript, look like one card.
 */
@Composable
private fun ZmToggleListGroup(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val backgroundColor = CaptionTheme.colors().groupBackground()
    val background = modifier
        .fillMaxWidth()
        .background(backgroundColor, RoundedCornerShape(10.dp))
    Column(
        modifier = background,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The content lambda runs with this column as its receiver, so callers can use ColumnScope
        // modifiers on the rows.
        content.invoke(this)
    }
}

/**
 * The preview draws the theme with preview content from AICompanionIcons, not StartAICompanionUI
 * itself, so no controller is created in the preview.
 */
@Preview(locale = "en", showBackground = true, showSystemUi = false)
@Composable
private fun ZmPreviewStartAICompanionUI() {
    ZmThemeLocal(ZmComposeTheme.Default, AICompanionIcons.previewContent())
}
