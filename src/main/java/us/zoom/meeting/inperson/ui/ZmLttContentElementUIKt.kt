/*
 * Shows a scrolling list of chat items in Jetpack Compose, where each item is a speaker header or
 * a text entry, and keeps the list pinned to its end while new text arrives. ContentList puts the
 * items in a LazyColumn and picks one of three row composables for each item by its subtype. It
 * also syncs the controller's hasUserScroll flag with scroll gestures, and that flag decides
 * whether the two auto-scroll effects move to the end. Speaker rows show a name pill, coloured
 * through ZmPersonalMeetingMgr's API or a fixed fallback, beside a timestamp. Text rows merge the
 * text and its time into one accessibility description.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belrozo.videobox.view.AvatarView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.ChatItem
import us.zoom.proguard.ChatItem.ContentItem
import us.zoom.proguard.ChatItem.SpeakerItem
import us.zoom.proguard.ChatItem.UnknownSpeakerItem
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

// region ContentList

@Composable
fun ContentList(
    modifier: Modifier,
    messages: List<ChatItem>,
    listState: LazyListState,
    coroutineScope: CoroutineScope,
    onClick: () -> Unit,
    controller: ZmPersonalMeetingPageController
) {
    // This shared flag is set and cleared by the scroll watcher below, and while it is true both
    // auto-scroll effects do nothing.
    val hasUserScrolled by controller.hasUserScroll.collectAsStateWithLifecycle()

    // Length of the last content item's text, so in-place text updates can be followed
    val lastMessageTextLength by remember(messages) { derivedStateOf { messageTextLength(messages) } }

    // The value is recomputed whenever the list's layoutInfo changes, but readers see a change
    // only when the boolean itself flips.
    val isAtBottom by remember { derivedStateOf { isListAtBottom(listState) } }

    // UI
    val currentOnClick by rememberUpdatedState(onClick)
    // Because indication is null, taps on the background give no ripple. They still go to onClick.
    val interaction = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(interactionSource = interaction, indication = null) { currentOnClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // With no messages the Box stays empty, but it still takes taps. No scroll effects are
        // started in that case.
        if (messages.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(4.dp),
                state = listState
            ) {
                // Keys come from itemKey, so rows keep their Compose state when items are inserted
                // above them. Item ids must be unique within each kind, because LazyColumn throws
                // on duplicate keys.
                itemsIndexed(messages, key = { index, item -> itemKey(index, item) }) { index, item ->
                    when (item) {
                        is SpeakerItem -> FillDefaultSpeakerItem(item, index)
                        is UnknownSpeakerItem -> FillSpeakerItem(item, index)
                        is ContentItem -> FillContentItem(item)
                    }
                }
            }
            // Tell the controller when the user scrolls away from the bottom, and when the list settles there again
            LaunchedEffect(listState) {
                // This stays local to one run of the effect. It makes sure setHasUserScroll(true)
                // is sent only once per scroll gesture, not on every emission while the finger
                // moves.
                var scrollReported = false
                // The flow emits only when the triple differs from its previous value, so a scroll
                // that leaves all three unchanged does not trigger the collector.
                snapshotFlow {
                    Triple(
                        listState.isScrollInProgress,
                        listState.firstVisibleItemIndex,
                        isAtBottom
                    )
                }.collect { (isScrolling, firstVisibleIndex, atBottom) ->
                    if (isScrolling) {
                        // Example: the user drags up from the end. isScrolling turns true and
                        // atBottom false, so the flag is set once. Further frames of the same drag
                        // are skipped because scrollReported is already true.
                        if (!atBottom && !scrollReported) {
                            controller.setHasUserScroll(true)
                            scrollReported = true
                        }
                    } else {
                        // The next gesture needs this reset to be able to report again once
                        // scrolling has stopped.
                        scrollReported = false
                        // When a scroll stops away from the end, the flag is left as it is, so
                        // auto-follow stays off. Only settling at the end clears it.
                        if (atBottom) {
                            controller.setHasUserScroll(false)
                        }
                    }
                }
            }

            // Follow new items to the bottom unless the user has scrolled away
            LaunchedEffect(messages.size, hasUserScrolled) {
                if (!hasUserScrolled && messages.isNotEmpty()) {
                    // The scroll runs in the caller's scope, not in the effect's own scope. A
                    // restart of the effect caused by new keys therefore does not cancel a scroll
                    // already under way.
                    coroutineScope.launch {
                        val lastIndex = messages.size - 1
                        // The list clamps the oversized offset, so the list ends up scrolled to
                        // its very end. A last item taller than the viewport then shows its
                        // bottom, not its top.
                        listState.scrollToItem(lastIndex, Int.MAX_VALUE)
                    }
                }
            }

            // Scroll again on in-place ContentItem text update unless the user has scrolled away
            LaunchedEffect(lastMessageTextLength, hasUserScrolled) {
                if (!hasUserScrolled && messages.isNotEmpty()) {
                    coroutineScope.launch {
                        val lastIndex = messages.size - 1
                        listState.scrollToItem(lastIndex, Int.MAX_VALUE)
                    }
                }
            }
        }
    }
}

// endregion

// region SpeakerItem

@Composable
private fun FillDefaultSpeakerItem(item: SpeakerItem, position: Int) {
    // Each value is remembered with its own key, so it changes only when the matching item field
    // changes.
    val name = remember(item.name) { item.name }
    val time = remember(item.timeText) { item.timeText }
    val isRenamable = remember(item.isRenamable) { item.isRenamable }
    // The lambda is rebuilt when the position, callback, id or name changes. It passes the row's
    // index in the list together with the item's id and name.
    val onRenameClick = remember(position, item.onRename, item.id, item.name) {
        { item.onRename(position, item.id, item.name) }
    }
    val description = remember(item.contentDescription) { item.contentDescription }

    // SpaceBetween together with weight(1f) on the first child puts the name group at the start,
    // taking the leftover width, and puts the timestamp at the end.
    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The wrapContentWidth(Alignment.Start) modifier keeps the pill no wider than its content
        // and places it at the start of the weighted space.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .wrapContentWidth(Alignment.Start)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Speaker name pill, clickable for renaming when allowed
            Row(
                modifier = Modifier
                    .background(
                        color = backgroundColorByName(name),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 8.dp)
                    .height(48.dp)
                    .then(
                        if (isRenamable) Modifier
                            .clickable { onRenameClick() }
                            .semantics(mergeDescendants = true) { contentDescription = description }
                        else Modifier
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight(1f, fill = false) modifier lets a long name shrink and end with an
                // ellipsis, which leaves room for the rename icon. When the item is renamable, the
                // text's own semantics are cleared so a screen reader announces only the pill's
                // description.
                CaptionText(
                    ZmTextStyle.Body,
                    name,
                    Modifier
                        .wrapContentWidth()
                        .weight(1f, fill = false)
                        .then(if (isRenamable) Modifier.clearAndSetSemantics { } else Modifier),
                    ZmThemeLocal.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (isRenamable) {
                    // The icon's semantics are cleared, so its "Rename" label is not read on its
                    // own. The pill's merged description speaks for the whole control.
                    Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.zm_ic_rename_vector),
                        contentDescription = "Rename",
                        modifier = Modifier
                            .padding(4.dp)
                            .clearAndSetSemantics { },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        // The timestamp is hidden from accessibility services, so it is not announced as a
        // separate element.
        CaptionText(
            ZmTextStyle.Body,
            time,
            Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                .background(CaptionTheme.colors.fillSecondary, RoundedCornerShape(16.dp))
                .padding(4.dp)
                .clearAndSetSemantics { },
            CaptionTheme.colors.textSecondary,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Clip
        )
    }
}

/**
 * Works like FillDefaultSpeakerItem, but it has no rename action or icon, clips the name instead
 * of ending it with an ellipsis, and always gives the pill a merged contentDescription.
 */
@Composable
private fun FillSpeakerItem(item: UnknownSpeakerItem, position: Int) {
    val description = remember(item.contentDescription) { item.contentDescription }

    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .wrapContentWidth(Alignment.Start)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Speaker name pill
            Box(
                modifier = Modifier
                    .background(
                        color = backgroundColorByName(item.name),
                        shape = RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 8.dp)
                    .height(48.dp)
                    .semantics(mergeDescendants = true) { contentDescription = description },
                contentAlignment = Alignment.Center
            ) {
                // The name's own semantics are cleared, so only the Box's description is
                // announced.
                CaptionText(
                    ZmTextStyle.Body,
                    item.name,
                    Modifier.clearAndSetSemantics { },
                    ZmThemeLocal.current.textPrimary,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
            }
        }
        // As in the default speaker row, the timestamp is shown but left out of the accessibility
        // tree.
        CaptionText(
            ZmTextStyle.Body,
            item.timeText,
            Modifier
                .padding(start = 8.dp, top = 12.dp, end = 8.dp, bottom = 4.dp)
                .background(CaptionTheme.colors.fillSecondary, RoundedCornerShape(16.dp))
                .padding(4.dp)
                .clearAndSetSemantics { },
            CaptionTheme.colors.textSecondary,
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Clip
        )
    }
}

/**
 * Falls back to a fixed colour when ZmPersonalMeetingMgr.getApi() returns null, so names still
 * get a pill background.
 */
private fun backgroundColorByName(name: String): Color {
    // The API can be null, in which case the fixed colour below is used.
    val eventSource = ZmPersonalMeetingMgr.getApi()
    if (eventSource != null) {
        // The API's value is turned into a Color through the Color(Int) constructor, which reads
        // it as a packed ARGB integer.
        return Color(eventSource.getColorBgByName(name))
    }
    return Color(0xFFFDF4C7)
}

// endregion

// region ContentItem

@Composable
private fun FillContentItem(item: ContentItem) {
    // Each field is remembered under its own key, so a changed text or time is picked up on the
    // next recomposition.
    val text = remember(item.text) { item.text }
    val time = remember(item.timeText) { item.timeText }
    val textDirection = remember(item.textDirection) { item.textDirection }
    val alignment = remember(item.alignment) { item.alignment }

    // The Column starts items at the start edge, but the Text below overrides that with the item's
    // own alignment and fills the full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The time is not drawn. It appears only in the merged description "text time", so a
        // screen reader reads both together.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 3.dp)
                .align(alignment)
                .semantics(mergeDescendants = true) { contentDescription = "$text $time" },
            color = CaptionTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            style = TextStyle(textDirection = textDirection, lineHeight = 26.sp)
        )
    }
}

/**
 * Shows a single text row on its own using the two-argument ContentItem constructor.
 */
@Preview(locale = "en", name = "PreviewContentItem", showBackground = true, showSystemUi = false)
@Composable
fun PreviewContentItem() {
    FillContentItem(
        ContentItem(
            "Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
            "11:11:11"
        )
    )
}

// endregion

// region Preview for ContentList

@Preview(locale = "en", name = "PreviewContentList", showBackground = true, showSystemUi = false)
@Composable
fun PreviewContentList() {
    // The list mixes speaker and text items in the order ContentList expects: a speaker header
    // followed by its text.
    val list: MutableList<ChatItem> = mutableListOf()
    list.add(
        SpeakerItem(
            AvatarView.Builder(0, true).setName("Sam Rivers", "Sam Rivers"),
            "Sam Rivers",
            "10:10:10",
            onRename = { _, _, _ -> }
        )
    )
    list.add(
        ContentItem(
            "Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
            "11:11:11"
        )
    )
    // This speaker name contains punctuation and symbols, so the pill is laid out with unusual
    // characters.
    list.add(
        SpeakerItem(
            AvatarView.Builder(0, true).setName("Sam Rivers", "Sam Rivers"),
            "Sam Rivers -- @#\$&**(",
            "10:10:10",
            onRename = { _, _, _ -> }
        )
    )
    list.add(
        ContentItem(
            "1 Now all you need is your Android phone or watch to securely lock, unlock and start your car. Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
            "11:11:11"
        )
    )
    list.add(
        ContentItem(
            "2 Now all you need is your Android phone or watch to securely lock, unlock and start your car. Now all you need is your Android phone or watch to securely lock, unlock and start your car.",
            "11:11:11"
        )
    )
}

/**
 * Shows a speaker row at position 0 with a rename callback that does nothing.
 */
@Preview(
    locale = "en", name = "PreviewDefaultSpkearItem", showBackground = true, showSystemUi = false
)
@Composable
fun PreviewDefaultSpkearItem() {
    FillDefaultSpeakerItem(
        SpeakerItem(
            AvatarView.Builder(0, true).setName("Sam Rivers", "Sam Rivers"),
            "AAA Sam Rivers",
            "10:10:10",
            onRename = { _, _, _ -> }
        ), 0
    )
}

/**
 * Shows the speaker row for an UnknownSpeakerItem, which has no rename callback.
 */
@Preview(locale = "en", name = "PreviewSpkearItem", showBackground = true, showSystemUi = false)
@Composable
fun PreviewSpkearItem() {
    FillSpeakerItem(
        UnknownSpeakerItem(
            AvatarView.Builder(0, true).setName("Sam Rivers", "Sam Rivers"),
            "Sam Rivers",
            "10:10:10"
        ), 0
    )
}

// endregion

// region Utils

private fun messageTextLength(list: List<ChatItem>): Int {
    // Returns 0 when the list is empty or its last item is not a ContentItem. Example: a last
    // ContentItem "Hello" gives 5, and a last SpeakerItem gives 0. Only a change in length
    // triggers the follow scroll, so replacing text with text of the same length does not.
    return list.lastOrNull().let { it as? ContentItem }?.text?.length ?: 0
}

/**
 * The list counts as at the bottom when the last item is visible and its bottom edge is within 10
 * pixels past the viewport end. Example: with 20 items, index 19 visible at offset 900 with size
 * 120, and viewportEndOffset 1015, the check is 1020 <= 1025, which is true. The same item at size
 * 130 gives 1030, which is false.
 */
private fun isListAtBottom(listState: LazyListState): Boolean {
    val layoutInfo = listState.layoutInfo
    val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
    val totalItemsCount = layoutInfo.totalItemsCount
    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
    // A list with no items counts as at the bottom.
    if (totalItemsCount == 0) {
        // No items at all = at bottom (empty list)
        return true
    }
    return lastVisibleItemIndex >= totalItemsCount - 1 && lastVisibleItem?.let {
        it.offset + it.size <= layoutInfo.viewportEndOffset + 10
    } ?: false
}

/**
 * The prefixes keep the kinds apart, so a ContentItem and a SpeakerItem with the same id get
 * different keys. The when has no else branch, so the compiler checks that every ChatItem subtype
 * is handled.
 */
private fun itemKey(index: Int, item: ChatItem): Any {
    return when (item) {
        is ContentItem -> "content_${item.id}"
        is SpeakerItem -> "speaker_${item.id}"
        is UnknownSpeakerItem -> "unknown_${item.id}"
    }
}
// endregion
