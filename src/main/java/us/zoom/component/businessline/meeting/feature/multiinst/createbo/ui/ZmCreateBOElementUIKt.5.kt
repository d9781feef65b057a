package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.paging.compose.LazyPagingItems
import callback.CallbackResult
import us.zoom.proguard.BoCreateModel
import us.zoom.proguard.BoElementConfig
import us.zoom.proguard.BoElementData
import us.zoom.proguard.BoElementHolder
import us.zoom.proguard.BoElementState
import us.zoom.proguard.BoItemState
import us.zoom.proguard.BoSessionInfo

// Public entry points that forward to the lambda and composable bodies declared elsewhere in this file.

fun lambdaOnElementTextChange(data: BoElementData, text: String): CallbackResult {
    return onElementTextChange(data, text)
}

fun lambdaOnModelCreate(model: BoCreateModel): CallbackResult {
    return onModelCreate(model)
}

fun lambdaOnModelLoadMore(model: BoCreateModel): CallbackResult {
    return onModelLoadMore(model)
}

fun lambdaOnSessionInfoClick(info: BoSessionInfo): CallbackResult {
    return onSessionInfoClick(info)
}

fun lambdaClearCheckSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearCheckSemantics(receiver)
}

/**
 * The composer must be the one currently composing, because its state depends on call position.
 * The changed and force values are forwarded unchanged.
 */
fun lambdaRenderElementRow(data: BoElementData, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderElementRow(data, changed, composer, force)
}

fun lambdaRenderConfig(config: BoElementConfig, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderConfig(config, changed, composer, force)
}

fun lambdaRenderFocusable(state: BoElementState, requester: FocusRequester, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderFocusable(state, requester, changed, composer, force)
}

fun lambdaOnElementCheckedChange(data: BoElementData, checked: Boolean): CallbackResult {
    return onElementCheckedChange(data, checked)
}

fun lambdaDescribeRoomName(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeRoomName(text, receiver)
}

fun lambdaApplyConfigSemantics(config: BoElementConfig, receiver: SemanticsPropertyReceiver): CallbackResult {
    return applyConfigSemantics(config, receiver)
}

fun lambdaClearIconSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearIconSemantics(receiver)
}

fun lambdaDescribeListItem(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeListItem(text, receiver)
}

fun lambdaRenderItem(item: BoItemState, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderItem(item, changed, composer, force)
}

fun lambdaDescribeCancelButton(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeCancelButton(text, receiver)
}

fun lambdaApplyElementSemantics(data: BoElementData, receiver: SemanticsPropertyReceiver): CallbackResult {
    return applyElementSemantics(data, receiver)
}

fun lambdaOnModelSearchChange(model: BoCreateModel, text: String): CallbackResult {
    return onModelSearchChange(model, text)
}

/**
 * Action is star-projected, so nothing here checks its parameter type against the paged item type.
 * Callers must supply a matching function.
 */
fun lambdaPagedListItems(items: LazyPagingItems<*>, action: Function1<*, *>, model: BoCreateModel, scope: LazyListScope): CallbackResult {
    return pagedListItems(items, action, model, scope)
}

fun lambdaClearDividerSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearDividerSemantics(receiver)
}

/**
 * This has the same parameters as the checked-change wrapper above. Only the target differs, so
 * keep each caller wired to the one it means.
 */
fun lambdaOnElementToggle(data: BoElementData, checked: Boolean): CallbackResult {
    return onElementToggle(data, checked)
}

fun lambdaClearBadgeSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearBadgeSemantics(receiver)
}

fun lambdaApplyRootSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return applyRootSemantics(receiver)
}

/**
 * The controller may be null and is passed on as-is. This wrapper adds no null check of its own.
 */
fun lambdaHideKeyboardOnAction(controller: SoftwareKeyboardController?, scope: KeyboardActionScope): CallbackResult {
    return hideKeyboardOnAction(controller, scope)
}

fun lambdaDescribeCreateButton(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeCreateButton(text, receiver)
}

fun lambdaOnStateClick(state: BoElementState): CallbackResult {
    return onStateClick(state)
}

/**
 * Action is star-projected, as in the paged list wrappers, so the item type is not checked against
 * what the function accepts.
 */
fun lambdaOnItemSelect(action: Function1<*, *>, item: BoItemState): CallbackResult {
    return onItemSelect(action, item)
}

fun lambdaRenderElementSection(data: BoElementData, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderElementSection(data, changed, composer, force)
}

fun lambdaOnElementDismiss(data: BoElementData): CallbackResult {
    return onElementDismiss(data)
}

fun lambdaOnStateClear(state: BoElementState): CallbackResult {
    return onStateClear(state)
}

fun lambdaApplyElementStateSemantics(data: BoElementData, receiver: SemanticsPropertyReceiver): CallbackResult {
    return applyElementStateSemantics(data, receiver)
}

fun lambdaOnElementClick(data: BoElementData): CallbackResult {
    return onElementClick(data)
}

/**
 * This has the same signature as the paged menu wrapper below. Pointing one at the other's target
 * would still compile.
 */
fun lambdaRenderPagedList(model: BoCreateModel, items: LazyPagingItems<*>, action: Function1<*, *>, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderPagedList(model, items, action, changed, composer, force)
}

fun lambdaOnHolderSelect(holder: BoElementHolder): CallbackResult {
    return onHolderSelect(holder)
}

/**
 * The controller is forwarded even when null, and the model goes with it. The ordering of hiding
 * and searching is decided by the target alone.
 */
fun lambdaHideKeyboardAndSearch(controller: SoftwareKeyboardController?, model: BoCreateModel, scope: KeyboardActionScope): CallbackResult {
    return hideKeyboardAndSearch(controller, model, scope)
}

/**
 * Returns Any rather than CallbackResult because the value serves as an item key for the paged
 * lazy list. Compose needs such keys to be unique among the items and, on Android, storable in a
 * Bundle.
 */
fun lambdaPagedItemKey(items: LazyPagingItems<*>, index: Int): Any {
    return pagedItemKey(items, index)
}

fun lambdaOnConfigConfirm(config: BoElementConfig): CallbackResult {
    return onConfigConfirm(config)
}

fun lambdaDescribeRoomCount(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeRoomCount(text, receiver)
}

fun lambdaDescribeParticipantCount(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeParticipantCount(text, receiver)
}

fun lambdaOnConfigDismiss(config: BoElementConfig): CallbackResult {
    return onConfigDismiss(config)
}

fun lambdaOnStateDone(state: BoElementState): CallbackResult {
    return onStateDone(state)
}

fun lambdaOnModelCancel(model: BoCreateModel): CallbackResult {
    return onModelCancel(model)
}

fun lambdaDescribeAssignMode(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeAssignMode(text, receiver)
}

fun lambdaRenderPagedMenu(model: BoCreateModel, items: LazyPagingItems<*>, action: Function1<*, *>, changed: Int, composer: Composer, force: Int): CallbackResult {
    return renderPagedMenu(model, items, action, changed, composer, force)
}

fun lambdaClearArrowSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearArrowSemantics(receiver)
}

fun lambdaClearLabelSemantics(receiver: SemanticsPropertyReceiver): CallbackResult {
    return clearLabelSemantics(receiver)
}

/**
 * This takes a checked flag alongside the info, unlike the click wrapper above, which takes the
 * info alone.
 */
fun lambdaOnSessionInfoToggle(info: BoSessionInfo, checked: Boolean): CallbackResult {
    return onSessionInfoToggle(info, checked)
}

fun lambdaDescribeTitle(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeTitle(text, receiver)
}

fun lambdaOnModelRefresh(model: BoCreateModel): CallbackResult {
    return onModelRefresh(model)
}

fun lambdaDescribeSearchField(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeSearchField(text, receiver)
}

fun lambdaOnModelBack(model: BoCreateModel): CallbackResult {
    return onModelBack(model)
}

fun lambdaDescribeSubtitle(text: String, receiver: SemanticsPropertyReceiver): CallbackResult {
    return describeSubtitle(text, receiver)
}

/**
 * The dismiss request carries no argument, so anything it acts on must already be held by its
 * target.
 */
fun lambdaOnDismissRequest(): CallbackResult {
    return onDismissRequest()
}
