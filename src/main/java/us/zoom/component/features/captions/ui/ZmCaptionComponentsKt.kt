package us.zoom.component.features.captions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import us.zoom.proguard.ActionButton
import us.zoom.proguard.ActionButtonSize
import us.zoom.proguard.ActionButtonStyle
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDimens
import us.zoom.proguard.CaptionText
import us.zoom.proguard.CaptionTheme
import us.zoom.proguard.ZmIconConverter
import us.zoom.proguard.ZmIcons
import us.zoom.proguard.ZmTextStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.proguard.ZmThemedContent
import us.zoom.videomeetings.R

@Composable
fun ZmCaptionAdvancedHeader(
    title: String,
    onBackClick: () -> Unit,
    backButtonIconRes: Int = R.drawable.zm_ic_btn_back_gray,
    closeButtonIconRes: Int = R.drawable.zm_ic_btn_close_gray,
    showBackButton: Boolean = true,
    showCloseButton: Boolean = false,
    showEditButton: Boolean = false,
    showConfigFullButton: Boolean = false,
    onCloseButtonEvent: (() -> Unit)? = null,
    onEditButtonEvent: (() -> Unit)? = null,
    onShareConfigEvent: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    val dimens = CaptionDimens
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(dimens.headerPadding()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Back takes priority, so when both flags are set only the back button is shown.
        if (showBackButton) {
            ActionButton(
                modifier = Modifier.size(48.dp),
                icon = ImageVector.vectorResource(id = backButtonIconRes),
                contentDescription = stringResource(R.string.zm_btn_back),
                style = ActionButtonStyle.Plain,
                size = ActionButtonSize.Regular,
                onClick = onBackClick
            )
        } else if (showCloseButton) {
            ActionButton(
                modifier = Modifier.size(48.dp),
                onClick = onCloseButtonEvent ?: onBackClick,
                icon = ImageVector.vectorResource(id = closeButtonIconRes),
                contentDescription = "Close",
                style = ActionButtonStyle.Plain,
                size = ActionButtonSize.Regular
            )
        } else {
            // Fills the 48dp leading slot so the title keeps the same position when no button is
            // shown.
            Spacer(modifier = Modifier.size(48.dp))
        }

        CaptionText(
            text = title,
            style = ZmTextStyle.HeaderTitle,
            color = ZmThemeLocal.colors().primaryText(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimens.titleHorizontalPadding())
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            if (showEditButton) {
                ActionButton(
                    modifier = Modifier.size(48.dp),
                    onClick = onEditButtonEvent ?: {},
                    icon = ZmIconConverter.toImageVector(ZmIcons.Settings.icon()),
                    contentDescription = "Settings",
                    style = ActionButtonStyle.Plain,
                    size = ActionButtonSize.Regular
                )
            }
            if (showConfigFullButton) {
                TextButton(
                    onClick = onShareConfigEvent ?: {},
                    content = CaptionTheme.headerButtonContent()
                )
            }
        }
    }
}

private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// True when the list is empty or its last item is fully visible (15 px tolerance).
private fun checkScrollPosition(listState: LazyListState): Boolean {
    val isAtBottom = listState.layoutInfo.let { info ->
        val lastVisibleItem = info.visibleItemsInfo.lastOrNull()
        // -1 when nothing is visible, which can never reach totalCount - 1 for a non-empty list.
        val lastIndex = lastVisibleItem?.index ?: -1
        val totalCount = info.totalItemsCount
        // && binds tighter than ||, so an empty list returns true before any item is read.
        // Otherwise the last visible item must be the final item, and its bottom edge may overrun
        // the viewport end by at most 15 px. Example: offset 900 + size 120 = 1020 against
        // viewport end 1000 fails, since 1020 > 1015.
        totalCount == 0 || lastIndex >= totalCount - 1 &&
            lastVisibleItem != null &&
            (lastVisibleItem.offset + lastVisibleItem.size) <= info.viewportEndOffset + 15 &&
            lastIndex == totalCount - 1
    }
    return isAtBottom
}

private fun lastMessageTextLength(messages: List<CaptionData>): Int {
    // Returns 0 for an empty list or when the last message has null text.
    return messages.lastOrNull()?.text?.length ?: 0
}

private fun buildCaptionMessageList(messages: List<CaptionData>, scope: LazyListScope) {
    // Keys come from id, so ids must be unique within the list; LazyList rejects duplicate keys.
    // Stable keys keep each row's state attached to the same message across updates.
    scope.items(messages, key = { getCaptionMessageKey(it) }) { message ->
        TranscriptionMessageItem(message = message)
    }
    // The footer is added after the messages, so it is always the list's final item.
    scope.item(content = CaptionTheme.listFooterContent())
}

private fun getCaptionMessageKey(msg: CaptionData): Any {
    return msg.id
}

@Composable
fun TranscriptionMessageItem(
    message: CaptionData,
    showTopDivider: Boolean = true,
    modifier: Modifier = Modifier
) {
    ZmThemedContent {
        Column(modifier = modifier) {
            if (showTopDivider) {
                HorizontalDivider()
            }
            // Null text is rendered as an empty line rather than skipped.
            Text(text = message.text ?: "")
        }
    }
}

private fun noOp() {
}

private fun ignoreFlags(first: Boolean, second: Boolean) {
}
