package us.zoom.component.features.captions.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDialogConfig
import us.zoom.proguard.CaptionDialogState
import us.zoom.proguard.CaptionSettingsState

// Lambda entry points that forward to the caption composables, their restart callbacks and helpers.

fun captionFooterContentLambda(): Unit = captionFooterContent()

fun captionEmptyRowContentLambda(): Unit = captionEmptyRowContent()

/**
 * The first two arguments are swapped on the way through: this entry takes modifier before text,
 * while captionLabelContent expects text first. Callers must keep this order, and anyone changing
 * either signature must keep the swap in step.
 */
fun captionLabelContentLambda(
    modifier: Modifier,
    text: String,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionLabelContent(text, modifier, changed, defaults, composer, force)

/**
 * changed and changed1 are two separate Int arguments passed on in the same order. Swapping them
 * would hand each flag word to the wrong slot of captionMenuEntryContent without any type error.
 */
fun captionMenuEntryContentLambda(
    title: String,
    onClick: () -> Unit,
    iconRes: Int,
    tintColor: Int,
    checked: Boolean,
    enabled: Boolean,
    selected: Boolean,
    expanded: Boolean,
    onSettingsClick: () -> Unit,
    onMoreClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionMenuEntryContent(
    title,
    onClick,
    iconRes,
    tintColor,
    checked,
    enabled,
    selected,
    expanded,
    onSettingsClick,
    onMoreClick,
    onCloseClick,
    modifier,
    changed,
    changed1,
    defaults,
    composer,
    force,
)

fun previewSaveActionLambda(): Unit = previewSaveAction()

fun captionDividerPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionDividerPreview(changed, composer, force)

fun captionIconPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionIconPreview(changed, composer, force)

fun captionBoxContentLambda(
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionBoxContent(modifier, changed, defaults, composer, force)

fun previewSelectActionLambda(): Unit = previewSelectAction()

fun captionSubtitlePreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionSubtitlePreview(changed, composer, force)

fun captionColumnContentLambda(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    scope: ColumnScope,
    composer: Composer,
    force: Int,
): Unit = captionColumnContent(title, checked, onCheckedChange, scope, composer, force)

fun captionMessageBodyLambda(
    modifier: Modifier,
    showSpeaker: Boolean,
    message: CaptionData,
    composer: Composer,
    force: Int,
): Unit = captionMessageBody(modifier, showSpeaker, message, composer, force)

fun previewConfirmActionLambda(): Unit = previewConfirmAction()

fun previewSettingsActionLambda(): Unit = previewSettingsAction()

fun captionBadgePreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionBadgePreview(changed, composer, force)

fun captionSearchFieldContentLambda(
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSearchFieldContent(modifier, changed, defaults, composer, force)

/**
 * messages and onItemClick are star-projected, so nothing here can read typed items or call the
 * callback with arguments. They are only relayed, and their element and argument types are
 * whatever captionListContent expects.
 */
fun captionListContentLambda(
    messages: List<*>,
    autoScroll: Boolean,
    onItemClick: Function2<*, *, Unit>,
    onScrollToEnd: () -> Unit,
    onSettingsClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionListContent(
    messages,
    autoScroll,
    onItemClick,
    onScrollToEnd,
    onSettingsClick,
    onCloseClick,
    modifier,
    changed,
    defaults,
    composer,
    force,
)

fun previewCancelActionLambda(): Unit = previewCancelAction()

fun captionHintPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHintPreview(changed, composer, force)

fun previewLanguageActionLambda(): Unit = previewLanguageAction()

/**
 * onOptionChange is star-projected as well, so its argument types are fixed by
 * captionSettingsPanelContent, not here. The many () -> Unit callbacks share one type, so a
 * reordering mistake would still compile.
 */
fun captionSettingsPanelContentLambda(
    state: CaptionSettingsState,
    onBackClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onOptionChange: Function2<*, *, Unit>,
    onSpeakerClick: () -> Unit,
    onTranslationClick: () -> Unit,
    onSaveClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSettingsPanelContent(
    state,
    onBackClick,
    onLanguageClick,
    onOptionChange,
    onSpeakerClick,
    onTranslationClick,
    onSaveClick,
    onDismiss,
    modifier,
    changed,
    defaults,
    composer,
    force,
)

/**
 * invokeAndReturnUnitLambda, invokeCallbackLambda and invokeActionLambda all take one () -> Unit
 * and forward it. Which of them a caller uses decides only which helper runs.
 */
fun invokeAndReturnUnitLambda(action: () -> Unit): Unit = invokeAndReturnUnit(action)

/**
 * Both Boolean arguments go to ignoredResult, and this entry returns Unit whatever that call
 * computes.
 */
fun ignoredResultLambda(first: Boolean, second: Boolean): Unit = ignoredResult(first, second)

fun captionCheckRowContentLambda(
    text: String,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionCheckRowContent(text, checked, onClick, modifier, changed, defaults, composer, force)

fun captionHeadingPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHeadingPreview(changed, composer, force)

fun captionSwitchItemContentLambda(
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSwitchItemContent(title, subtitle, checked, onCheckedChange, modifier, changed, defaults, composer, force)

/**
 * Same shape as ignoredResultLambda. Both flags are forwarded, and nothing comes back.
 */
fun noOpBooleanPairLambda(first: Boolean, second: Boolean): Unit = noOpBooleanPair(first, second)

fun captionLanguageMenuPreviewLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionLanguageMenuPreview(changed, composer, force)

fun previewMoreActionLambda(): Unit = previewMoreAction()

fun captionMessageItemLambda(
    message: CaptionData,
    showSpeaker: Boolean,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionMessageItem(message, showSpeaker, modifier, changed, defaults, composer, force)

fun previewToggleActionLambda(): Unit = previewToggleAction()

fun previewDismissActionLambda(): Unit = previewDismissAction()

/**
 * size is a plain Float passed straight through. Any unit or range rule belongs to madeSpacer.
 */
fun madeSpacerLambda(
    size: Float,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = madeSpacer(size, modifier, changed, defaults, composer, force)

fun invokeCallbackLambda(action: () -> Unit): Unit = invokeCallback(action)

fun captionDialogFieldImplLambda(
    title: String,
    value: String,
    enabled: Boolean,
    onClick: () -> Unit,
    hint: String,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionDialogFieldImpl(title, value, enabled, onClick, hint, modifier, changed, defaults, composer, force)

/**
 * scope is the LazyListScope of the caller's list. This entry therefore only makes sense while
 * that list's content block is being built.
 */
fun buildMessageListLambda(messages: List<*>, scope: LazyListScope): Unit = buildMessageList(messages, scope)

/**
 * The key is typed Any, so whatever value getMessageKey picks is returned as is. Lazy lists expect
 * item keys to be unique within one list.
 */
fun getMessageKeyLambda(message: CaptionData): Any = getMessageKey(message)

/**
 * This entry only reads the given LazyListState and returns the callee's answer. The result can
 * change on every scroll.
 */
fun isLastItemVisibleLambda(state: LazyListState): Boolean = isLastItemVisible(state)

fun captionHelpContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionHelpContent(changed, composer, force)

fun captionNoticeContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionNoticeContent(changed, composer, force)

fun captionAvatarContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionAvatarContent(changed, composer, force)

fun emptyResultLambda(): Unit = emptyResult()

fun captionMessageContentLambda(): Unit = captionMessageContent()

fun invokeActionLambda(action: () -> Unit): Unit = invokeAction(action)

fun captionLegendContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionLegendContent(changed, composer, force)

fun captionTooltipContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionTooltipContent(changed, composer, force)

fun captionCloseContentLambda(): Unit = captionCloseContent()

fun captionSectionContentLambda(
    expanded: Boolean,
    title: String,
    scope: ColumnScope,
    composer: Composer,
    force: Int,
): Unit = captionSectionContent(expanded, title, scope, composer, force)

fun captionEntryFieldImplLambda(
    title: String,
    value: String,
    enabled: Boolean,
    onClick: () -> Unit,
    hint: String,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionEntryFieldImpl(title, value, enabled, onClick, hint, modifier, changed, defaults, composer, force)

fun captionActionRowContentLambda(
    title: String,
    onClick: () -> Unit,
    iconRes: Int,
    actionText: String,
    onActionClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionActionRowContent(title, onClick, iconRes, actionText, onActionClick, modifier, changed, defaults, composer, force)

fun captionClickableOptionRowLambda(
    title: String,
    value: String,
    onClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionClickableOptionRow(title, value, onClick, modifier, changed, defaults, composer, force)

fun previewBackActionLambda(): Unit = previewBackAction()

fun captionOverlayContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionOverlayContent(changed, composer, force)

/**
 * The list is star-projected, so its element type is not checked here. Behaviour on an empty list
 * is whatever getFirstMessageLength does.
 */
fun getFirstMessageLengthLambda(messages: List<*>): Int = getFirstMessageLength(messages)

/**
 * config and state are passed together with a matching changed and changed1 pair. As with the
 * other wide entries, all ten callbacks are positional, and most are () -> Unit, so the compiler
 * cannot catch a transposed pair.
 */
fun captionSettingsDialogContentLambda(
    config: CaptionDialogConfig,
    state: CaptionDialogState,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onOptionChange: Function2<*, *, Unit>,
    onLanguageClick: () -> Unit,
    onTranslationClick: () -> Unit,
    onSaveClick: () -> Unit,
    onViewClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionSettingsDialogContent(
    config,
    state,
    onDismiss,
    onConfirm,
    onCancel,
    onOptionChange,
    onLanguageClick,
    onTranslationClick,
    onSaveClick,
    onViewClick,
    modifier,
    changed,
    changed1,
    defaults,
    composer,
    force,
)

fun previewRetryActionLambda(): Unit = previewRetryAction()

fun captionCheckboxContentLambda(): Unit = captionCheckboxContent()

fun captionPlaceholderContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionPlaceholderContent(changed, composer, force)

fun previewCloseActionLambda(): Unit = previewCloseAction()

fun captionScrollBarContentLambda(changed: Int, composer: Composer, force: Int): Unit =
    captionScrollBarContent(changed, composer, force)

fun captionEnableSectionContentLambda(
    enabled: Boolean,
    title: String,
    onEnabledChange: (Boolean) -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit = captionEnableSectionContent(enabled, title, onEnabledChange, modifier, changed, defaults, composer, force)
