package us.zoom.component.features.captions.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionSettingsState
import us.zoom.videomeetings.R

/**
 * The full transcript: a header (back as the primary action, more as the secondary one), then the
 * loading indicator or the caption lines, each with its speaker. A pending scroll request scrolls
 * to the newest line; scrolling by hand is reported through [onScrollChanged] (near the bottom,
 * started by the user), [onScrollStart] and [onScrollStop], and away from the bottom a button
 * brings the newest line back ([onScrollToBottom]).
 */
@Composable
fun CaptionsContentUI(
    settings: CaptionSettingsState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onScrollChanged: (Boolean, Boolean) -> Unit,
    onScrollToBottom: () -> Unit,
    onScrollButtonHide: () -> Unit,
    onScrollStart: () -> Unit,
    onScrollStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val isAutoScrolling = remember { mutableStateOf(false) }
    val autoScrollPending = remember { mutableStateOf(false) }

    Column(modifier = modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onPrimaryClick) {
                Text(text = stringResource(R.string.zm_btn_back))
            }
            Text(text = stringResource(R.string.zm_meeting_transcripts_647125), modifier = Modifier.weight(1f))
            TextButton(onClick = onSecondaryClick) {
                Text(text = stringResource(R.string.zm_btn_more_3943))
            }
        }
        when {
            settings.isLoading -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            settings.messages.isEmpty() -> settings.errorMessage?.let { Text(text = it, modifier = Modifier.padding(16.dp)) }
            else -> Box(modifier = Modifier.fillMaxSize()) {
                LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                    items(settings.messages, key = { it.msgId }) { message -> CaptionLine(message) }
                }
                if (settings.showScrollButton) {
                    TextButton(onClick = onScrollToBottom, modifier = Modifier.align(Alignment.BottomCenter)) {
                        Text(text = stringResource(R.string.zm_mm_lbl_new_message_14491))
                    }
                }
            }
        }
    }

    LaunchedEffect(settings.shouldScrollToBottom, settings.messages.size) {
        if (settings.shouldScrollToBottom && settings.messages.isNotEmpty()) {
            isAutoScrolling.value = true
            transcriptionScrollToEnd5(settings.messages, listState, onScrollButtonHide, isAutoScrolling)
        }
    }

    LaunchedEffect(listState) {
        snapshotFlow { Triple(listState.isScrollInProgress, listState.firstVisibleItemIndex, isAtBottom(listState)) }
            .collect(
                TranscriptionStateCollector(
                    Ref.BooleanRef(),
                    onScrollStart,
                    onScrollStop,
                    onScrollChanged,
                    isAutoScrolling,
                    autoScrollPending,
                )
            )
    }
}

/** One caption line: who spoke, then what was said (the translation when there is one). */
@Composable
internal fun CaptionLine(message: CaptionData) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Text(text = message.resolvedName ?: message.speakerName)
        Text(text = message.translationText ?: message.msgContent.orEmpty())
    }
}

/** Whether the newest line is in view (an empty list counts as at the bottom). */
private fun isAtBottom(listState: LazyListState): Boolean {
    val layoutInfo = listState.layoutInfo
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull() ?: return true
    return lastVisible.index >= layoutInfo.totalItemsCount - 1
}
