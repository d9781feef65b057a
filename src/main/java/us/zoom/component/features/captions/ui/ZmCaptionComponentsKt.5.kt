package us.zoom.component.features.captions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.TranscriptionMessage
import us.zoom.proguard.ZmDimens

@Composable
fun CaptionListPanel(
    messages: List<TranscriptionMessage>,
    enabled: Boolean,
    onScrollPositionChanged: (Int, Boolean) -> Unit,
    onScrollToBottomProcessed: () -> Unit,
    onUserStartScrolling: () -> Unit = {},
    onUserStopScrolling: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    var isAutoScrolling by remember { mutableStateOf(false) }

    var hasUserScrolled by remember { mutableStateOf(false) }

    // Also true when all items fit or the list is empty, since nothing can scroll forward.
    val isAtListBottom by remember {
        derivedStateOf {
            !lazyListState.canScrollForward
        }
    }


    LaunchedEffect(lazyListState) {
        var wasScrolling = false
        snapshotFlow {
            Triple(
                lazyListState.isScrollInProgress,
                lazyListState.firstVisibleItemIndex,
                isAtListBottom
            )
        }.collect { (isScrolling, firstVisibleIndex, atBottom) ->
            // A scroll that starts while no auto-scroll runs comes from the user
            if (isScrolling && !wasScrolling && !isAutoScrolling) {
                hasUserScrolled = true
                onUserStartScrolling()
            } else if (!isScrolling && wasScrolling) {
                onUserStopScrolling()
                // A user scroll that ends at the bottom resumes auto-follow.
                if (atBottom) {
                    hasUserScrolled = false
                }
            }
            wasScrolling = isScrolling
            // Reports on every change of scrolling, first visible index or bottom state.
            onScrollPositionChanged(firstVisibleIndex, atBottom)
        }
    }

    LaunchedEffect(messages.size, isAutoScrolling) {
        if (messages.isEmpty() || isAutoScrolling) return@LaunchedEffect

        // Waits 100 ms for layout to settle after new messages before checking the bottom; a newer
        // change restarts the effect and drops this check.
        delay(100L)
        if (isAtListBottom) {
            if (!isAutoScrolling) {
                hasUserScrolled = false
            }
        }
    }

    LaunchedEffect(messages.size, hasUserScrolled, isAutoScrolling) {
        if (!hasUserScrolled && !isAutoScrolling && messages.isNotEmpty()) {
            // Set before scrolling starts so the collector does not count this programmatic scroll
            // as a user scroll.
            isAutoScrolling = true

            // The scroll runs in the composition's scope, not the effect's, because setting
            // isAutoScrolling restarts this effect and would cancel a scroll launched inside it.
            coroutineScope.launch {
                // The isNotEmpty guard keeps this index at 0 or above.
                lazyListState.scrollToItem(messages.size - 1)
                onScrollToBottomProcessed()
                isAutoScrolling = false
            }
        }
    }

    // Also follows changes of the latest message, not only of the list size
    val lastMessage by remember(messages) {
        derivedStateOf {
            messages.lastOrNull()
        }
    }

    LaunchedEffect(lastMessage, hasUserScrolled, isAutoScrolling) {
        if (!hasUserScrolled && !isAutoScrolling && messages.isNotEmpty()) {
            isAutoScrolling = true

            coroutineScope.launch {
                lazyListState.scrollToItem(messages.size - 1)
                onScrollToBottomProcessed()
                isAutoScrolling = false

            }
        }
    }



    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(ZmDimens.instance.listItemSpacing()),
        ) {
            buildMessageList(messages, this)
        }
    }
}
