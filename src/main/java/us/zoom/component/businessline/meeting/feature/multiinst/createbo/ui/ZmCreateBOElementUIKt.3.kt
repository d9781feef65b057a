@file:JvmName("ZmCreateBOElementUIKt")

package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems

import textutils.StringUtils

import us.zoom.proguard.BoElementConfig
import us.zoom.proguard.BoElementData
import us.zoom.proguard.BoElementState
import us.zoom.proguard.Logger2
import us.zoom.proguard.RoomItem
import us.zoom.proguard.RoomUserItem
import us.zoom.proguard.ZmTextField
import us.zoom.proguard.ZmTextFieldDefaults
import us.zoom.proguard.ZmTextFieldSize
import us.zoom.proguard.ZmTextFieldState
import us.zoom.proguard.ZmTextFieldStyle
import us.zoom.proguard.ZmThemeLocal
import us.zoom.videomeetings.R

private fun setBoContentDescription(item: BoElementData, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = item.getContentDescription()
}

/**
 * 房间折叠/展开点击
 */
private fun onRoomFoldClick(roomItem: RoomItem) {
    Logger2.info("RoomLabelRow", ",onClickFlod")
    roomItem.getOnClickRoomFold().invoke()
}

/**
 * 标签编辑完成：收起键盘并回调
 */
private fun onLabelEditDone(
    controller: SoftwareKeyboardController?,
    roomItem: RoomItem,
    scope: KeyboardActionScope
) {
    // The controller can be null when no software keyboard is available, so hiding is skipped in
    // that case.
    controller?.hide()
    roomItem.getOnEditDone().invoke()
}

/**
 * 标签文本变化回调
 */
private fun onLabelTextChange(roomItem: RoomItem, str: String) {
    // The label is passed to StringUtils.truncate with a limit of 50 before it reaches the
    // callback.
    roomItem.getOnLabelTextChange().invoke(StringUtils.truncate(50, str))
}

/**
 * 人员名单分页列表内容
 */
private fun roomUserListContent(
    items: LazyPagingItems<RoomUserItem>,
    onRoomUserItemClicked: (RoomUserItem) -> Unit,
    item: RoomItem,
    scope: LazyListScope
) {
    // The count includes placeholder rows, so the list can be longer than the rows loaded so far.
    scope.items(
        count = items.itemCount,
        key = { index -> pagedItemKey(items, index) }
    ) { index ->
        renderPagedRoomItem(items, onRoomUserItemClicked, item, this, index)
    }
}

private fun emptyAction() {
}

private fun setButtonDescriptionWithIndex(description: String, index: Int, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = description
    semantics.role = Role.Button
    // The traversal index sets where this button falls in the accessibility reading order.
    semantics.traversalIndex = index.toFloat()
}

// ============================================================================
// Paging Helper Functions
// ============================================================================

/**
 * 获取分页项的稳定key，如果item为null则返回index
 */
private fun pagedItemKey(items: LazyPagingItems<RoomUserItem>, index: Int): Any {
    val item = items[index]
    // Rows not loaded yet have no id, so their index is the key until the row loads; after that
    // the key switches to the id.
    return item?.getId() ?: index
}

/**
 * 渲染分页房间项，支持null安全处理
 */
@Composable
private fun renderPagedRoomItem(
    items: LazyPagingItems<RoomUserItem>,
    onRoomUserItemClicked: (RoomUserItem) -> Unit,
    item: RoomItem,
    scope: LazyItemScope,
    index: Int
) {
    // Reading an index from LazyPagingItems can trigger loading of its page, and returns null for
    // a row that is still a placeholder.
    val pagingItem = items[index]

    // A placeholder row draws nothing until its data arrives.
    pagingItem?.let { itemUser ->
        RoomUserRow(
            item = itemUser.copy(
                onClick = { onRoomUserItemClicked(itemUser) },
                isEnabled = item.getRoomState() != 3
            ),
            index = index
        )
    }
}

// ============================================================================
// Event Handlers
// ============================================================================

private fun invokeRoomUserAction(item: RoomUserItem) {
    item.getOnClick().invoke()
}

private fun invokeRoomOption(roomItem: RoomItem) {
    roomItem.getOnClickOption().invoke()
}

private fun setButtonRole(semantics: SemanticsPropertyReceiver) {
    semantics.role = Role.Button
}

private fun invokeBoStateAction(state: BoElementState) {
    state.getOnClick().invoke()
}

/**
 * 渲染Bo选项项
 */
@Composable
fun BoOptionsItem(
    item: BoElementData
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.zm_v1_gray_1400)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        renderHeader(item)

        // The input title and field appear only when the item is both selected and input enabled.
        if (item.isSelected() && item.isInputEnabled()) {
            val label = item.getInputTitle()
            val textColor = ZmThemeLocal.getLocalColors().current.l2()
            Text(
                text = label,
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(6.dp))


            val keyboardController = LocalSoftwareKeyboardController.current
            // An empty value gives the Empty field state and any other value gives Filled. The
            // field draws its border from this state.
            val borderColor = if ((item.getInputValue()).isEmpty()) {
                ZmTextFieldState.Empty
            } else {
                ZmTextFieldState.Filled
            }
            ZmTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        contentDescription = item.getInputTitle()
                    }
                    .padding(horizontal = 24.dp),
                value = item.getInputValue(),
                onValueChange = { value ->
                    item.getOnInputValueChange().invoke(value)
                },
                onClear = {
                    item.getOnInputValueChange().invoke("")
                },
                placeholder = item.getInputHint(),
                style = ZmTextFieldStyle.Default,
                state = borderColor,
                size = ZmTextFieldSize.Default,
                colors = ZmTextFieldDefaults.colors(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    // The divider sits outside the Column, so it is drawn below every item, even when the input is
    // hidden.
    HorizontalDivider(thickness = 1.dp, color = colorResource(R.color.zm_v1_gray_1200))
}

private fun invokeBoConfigAction(config: BoElementConfig) {
    config.getOnClick().invoke()
}

private fun setBoConfigDescription(config: BoElementConfig, semantics: SemanticsPropertyReceiver) {
    semantics.contentDescription = config.getContentDescription()
}
