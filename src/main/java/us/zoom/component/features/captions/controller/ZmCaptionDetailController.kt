/*
 * Keeps the caption detail page's UI state in observable flows and updates it from dispatcher
 * callbacks and UI actions. onPrepare2 copies caption settings from captionApi into the caption
 * state, loads the latest message, and registers with the dispatcher. After that, each
 * onMessageUpdated call trims the cache to a window relative to the recorded start index and
 * publishes it with an auto-scroll decision. UI input arrives through handleAction, and one-shot
 * requests such as save or scroll go out on eventFlow. initializeDetailPage records the start
 * index before initializing, and onClear2 unregisters and clears that page state.
 */
package us.zoom.component.features.captions.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.CaptionAction
import us.zoom.proguard.CaptionApi
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionDialogConfig
import us.zoom.proguard.CaptionDialogState
import us.zoom.proguard.CaptionDispatcher
import us.zoom.proguard.CaptionEvent
import us.zoom.proguard.CaptionListState
import us.zoom.proguard.CaptionUiListener
import us.zoom.proguard.Logger2

class ZmCaptionDetailController(
    private val captionApi: CaptionApi?,
    private val appContext: Context,
    private val dispatcher: CaptionDispatcher
) : ZmAbsComposePageController(), CaptionUiListener {

    companion object {
        private const val LOG_TAG = "ZmCaptionDetailController"
    }

    private val _captionState = MutableStateFlow(createDefaultUiState())
    val captionStateFlow = _captionState.asStateFlow()

    /**
     * Set by setOnNavigateToSettings and cleared by resetState; when null, back and settings
     * callbacks fall back to captionApi.openSettings().
     */
    private var settingsNavigationAction: (() -> Unit)? = null
    private var detailPageStartTime = 0L
    /**
     * Data-source lastIndex captured when the detail page opened;
     * filterMessagesAfterDetailPageStart measures the visible window from it.
     */
    private var detailPageStartIndex = 0
    /**
     * Non-null once the latest message has been loaded; while non-null, loadDetailMessages does
     * nothing, until clearDetailPageState sets it back to null.
     */
    private var detailPageMessages: List<CaptionData>? = null

    private val _panelState = MutableStateFlow(createDefaultPanelState())
    val panelStateFlow = _panelState.asStateFlow()

    /**
     * Must be declared after _captionState because createDefaultListState reads
     * _captionState.value during initialization.
     */
    private val _listState = MutableStateFlow(createDefaultListState())
    val listStateFlow = _listState.asStateFlow()

    /**
     * Created with no replay or buffer, so events emitted while nothing collects are lost, and
     * emit suspends until collectors take the value; that is why every emit is launched in
     * activeScope.
     */
    private val _eventFlow = MutableSharedFlow<CaptionEvent>()
    val eventFlow: SharedFlow<CaptionEvent> = _eventFlow.asSharedFlow()

    // region CaptionUiListener Implementation
    override fun getContext(): Context = appContext

    override fun onMessageUpdated(cache: MutableList<CaptionData>) {
        Logger2.log(
            LOG_TAG,
            "onMessageUpdated: received ${cache.size} messages"
        )
        updateDetailListIfNeeded(cache)
    }

    override fun onCaptionUIStateChanged() {
        Logger2.log(LOG_TAG, "onCaptionUIStateChanged: ")
        refreshDetailState()
    }

    override fun onCaptionMessage(msg: CaptionData) { }
    // endregion

    // region Message Processing
    private fun filterMessagesAfterDetailPageStart(allMessages: List<CaptionData>): List<CaptionData> {
        // A start index at or past the cache size would make drop() below return nothing or
        // misalign, so empty input short-circuits here.
        if (allMessages.isEmpty() || detailPageStartIndex >= allMessages.size) {
            return emptyList()
        }

        // lastIndex comes from the data source, not from the cache passed in, so the two sizes can
        // differ; it is 0 when there is no captionApi.
        val lastIndex = captionApi?.getDataSource()?.lastIndex ?: 0
        Logger2.log(
            LOG_TAG,
            "filterMessagesAfterDetailPageStart: detailPageStartIndex = $detailPageStartIndex, " +
                    "lastIndex = $lastIndex, cache size = ${allMessages.size}"
        )

        // Example: start 5 and lastIndex 30 give 25 > 20, so only the last 20 cached messages are
        // kept. Start 5 and lastIndex 10 fall to drop(4), which keeps the message before the start
        // index. A start of 0 keeps the whole cache, and a negative start yields an empty list.
        return when {
            (lastIndex - detailPageStartIndex) > 20 -> allMessages.takeLast(20)
            detailPageStartIndex > 0 -> allMessages.drop(detailPageStartIndex - 1)
            else -> (if (detailPageStartIndex == 0) allMessages else emptyList()).also {
                Logger2.log(
                    LOG_TAG,
                    "filterMessagesAfterDetailPageStart: size = ${it.size}"
                )
            }
        }
    }

    private fun updateDetailListIfNeeded(cache: List<CaptionData>) {
        val filteredMessages = filterMessagesAfterDetailPageStart(cache)
        val currentState = _captionState.value
        // A longer filtered list than the one shown counts as new messages. With 3 shown and 4
        // filtered, this is true.
        val hasNewMessages = filteredMessages.size > currentState.messages.size

        val isFirstMessageUnchanged =
            filteredMessages.firstOrNull()?.msgId == currentState.messages.firstOrNull()?.msgId

        // Branch order matters: disabled captions or an open settings panel suppress scrolling
        // even when new messages arrive. Otherwise being near the bottom, a longer list or a
        // changed first message each turn auto-scroll on.
        val shouldAutoScroll = when {
            !currentState.isCaptionEnabled -> false
            currentState.isSettingsOpen -> false
            currentState.isNearBottom -> true
            hasNewMessages -> true
            !isFirstMessageUnchanged -> true
            else -> false
        }

        // lastMessageId is taken from the first filtered message, the same element compared in
        // isFirstMessageUnchanged.
        _captionState.value = currentState.copy(
            messages = filteredMessages,
            messageCount = filteredMessages.size,
            shouldAutoScroll = shouldAutoScroll,
            lastMessageId = filteredMessages.firstOrNull()?.msgId
        )

        Logger2.log(
            LOG_TAG,
            "updateDetailListIfNeeded: newMessagesCount=${filteredMessages.size}, " +
                    "shouldAutoScroll=$shouldAutoScroll, hasNewMessages=$hasNewMessages"
        )
    }
    // endregion

    // region Public Interface
    fun setOnNavigateToSettings(onNavigateToSettings: (() -> Unit)) {
        settingsNavigationAction = onNavigateToSettings
    }

    /**
     * Single entry point for UI input; CloseRequested and DismissRequested share the same close
     * path.
     */
    fun handleAction(action: CaptionAction) {
        when (action) {
            is CaptionAction.CloseRequested,
            is CaptionAction.DismissRequested -> handleCloseClicked()
            is CaptionAction.BackClicked -> handleBackClicked()
            is CaptionAction.SaveClicked -> handleSaveClicked()
            is CaptionAction.ScrollToBottomClicked -> handleScrollToBottomClicked()
            is CaptionAction.NearBottomChanged -> updateNearBottom(action.isNearBottom)
            is CaptionAction.LoadMore -> handleLoadMoreMessages(action.fromIndex)
            is CaptionAction.RefreshMessages -> handleRefreshMessages()
            is CaptionAction.SettingsToggled -> handleSettingsToggled()
            is CaptionAction.SettingsOpened -> handleSettingsOpened()
            is CaptionAction.SettingsClosed -> handleSettingsClosed()
            is CaptionAction.ToggleCaptionFlag -> toggleCaptionFlag()
            is CaptionAction.ResetPanelFlags -> resetPanelFlags()
        }
    }

    private fun updateNearBottom(isNearBottom: Boolean) {
        _captionState.value = _captionState.value.copy(isNearBottom = isNearBottom)
    }

    private fun handleLoadMoreMessages(fromIndex: Int) {
        Logger2.log(LOG_TAG, "handleLoadMoreMessages: fromIndex=$fromIndex")
    }

    /**
     * State is copied inside the launched coroutine, so the flags change only once activeScope
     * runs it; refreshDetailState then follows with the new flags in place.
     */
    fun onCaptionStateChanged(isEnabled: Boolean, isTranslationEnabled: Boolean) {
        activeScope.launch {
            Logger2.log(
                LOG_TAG,
                "onCaptionStateChanged: enabled=$isEnabled, translation=$isTranslationEnabled"
            )
            _captionState.value = _captionState.value.copy(
                isCaptionEnabled = isEnabled,
                isTranslationEnabled = isTranslationEnabled
            )
            refreshDetailState()
        }
    }
    // endregion

    // region State Management
    private fun createDefaultUiState() = CaptionDialogState.default()

    private fun createDefaultPanelState(): CaptionDialogConfig {
        // Every reset rebuilds this exact config, discarding any earlier panel changes.
        return CaptionDialogConfig("Captions", false, true, false, true, false, false)
    }

    private fun createDefaultListState(): CaptionListState {
        val currentState = try {
            _captionState.value
        } catch (_: Exception) {
            CaptionDialogState.default()
        }
        return CaptionListState(
            messages = currentState.messages,
            hasMessages = currentState.messages.isNotEmpty(),
            isLoading = currentState.isRefreshing,
            messageCount = currentState.messageCount,
            lastMessageId = currentState.messages.firstOrNull()?.timestamp ?: 0L,
            shouldAutoScroll = currentState.shouldAutoScroll,
            showScrollToBottomButton = currentState.shouldAutoScroll
        )
    }

    /**
     * Flips only the local flag; nothing is sent to captionApi.
     */
    private fun toggleCaptionFlag() {
        val currentState = _captionState.value
        _captionState.value = currentState.copy(
            isCaptionEnabled = !currentState.isCaptionEnabled
        )
    }

    private fun resetPanelFlags() {
        _captionState.value = _captionState.value.copy(shouldAutoScroll = false)
    }

    private fun showSettingsPanel() {
        resetPanelState()
        activeScope.launch {
            _eventFlow.emit(CaptionEvent.ShowSettingsPanel)
        }
    }

    private fun hideSettingsPanel() {
        resetPanelState()
        activeScope.launch {
            _eventFlow.emit(CaptionEvent.HideSettingsPanel)
        }
    }

    /**
     * Called by the settings show/hide paths and refreshDetailState, so each of them returns the
     * panel config to its default.
     */
    private fun resetPanelState() {
        _panelState.value =
            createDefaultPanelState()
    }
    // endregion

    // region Event Handlers
    private fun handleCloseClicked() {
        Logger2.log(LOG_TAG, "handleCloseClicked")
        captionApi?.close()
    }

    private fun handleBackClicked() {
        // invoke() returns Unit, which is non-null, so the elvis fallback runs only when no
        // navigation action is set.
        settingsNavigationAction?.invoke() ?: captionApi?.openSettings()
    }

    private fun handleSaveClicked() {
        Logger2.log(LOG_TAG, "handleSaveClicked")
        activeScope.launch {
            _eventFlow.emit(CaptionEvent.SaveRequested)
        }
    }

    private fun handleScrollToBottomClicked() {
        activeScope.launch {
            _eventFlow.emit(CaptionEvent.ScrollToBottomRequested)
        }
    }

    private fun handleRefreshMessages() {
        Logger2.log(LOG_TAG, "handleRefreshMessages")
    }

    private fun handleSettingsToggled() {
        activeScope.launch {
            // Reads isSettingsOpen, which only the SettingsOpened and SettingsClosed actions
            // change; toggling alone does not flip it.
            if (_captionState.value.isSettingsOpen) hideSettingsPanel() else showSettingsPanel()
        }
    }

    private fun handleSettingsOpened() {
        _captionState.value = _captionState.value.copy(isSettingsOpen = true)
    }

    private fun handleSettingsClosed() {
        _captionState.value = _captionState.value.copy(isSettingsOpen = false)
    }
    // endregion

    // region Detail Page Management
    private fun loadDetailMessages() {
        // Loads at most once per page session; if the data source has no latest message, nothing
        // is stored and the next refresh tries again.
        if (detailPageMessages == null) {
            // Show latest message first
            captionApi?.getDataSource()?.latestMessage?.let { latestMessage ->
                val latestMessages = listOf(latestMessage).toList()
                detailPageMessages = latestMessages
                val currentState = _captionState.value
                // A freshly loaded single message always requests auto-scroll, regardless of the
                // near-bottom or settings flags.
                _captionState.value = currentState.copy(
                    messages = latestMessages,
                    messageCount = latestMessages.size,
                    shouldAutoScroll = true,
                    lastMessageId = latestMessages.firstOrNull()
                        ?.msgId
                )
            }
        }
    }

    /**
     * Runs on UI-state callbacks, caption-state changes and initialization; panel reset comes
     * first, then a one-time message load.
     */
    private fun refreshDetailState() {
        resetPanelState()
        loadDetailMessages()
    }

    /**
     * Without a captionApi nothing happens; if reading the settings throws, the error is logged
     * and the caption state is left unchanged.
     */
    private fun initializeDetailController() {
        captionApi?.let { api ->
            try {
                val settings = api.getSettings()
                val translationAvailable = api.isTranslationAvailable
                _captionState.value = _captionState.value.copy(
                    isTranslationVisible = translationAvailable,
                    isCaptionEnabled = settings.captionsEnabled,
                    isTranslationEnabled = settings.translationEnabled
                )
                refreshDetailState()
            } catch (e: Exception) {
                Logger2.logError(LOG_TAG, "Error initializing detail controller: ${e.message}")
            }
        }
    }
    // endregion

    // region Utility Methods
    fun createSettingsCallback(): (() -> Unit) {
        // The lambda reads settingsNavigationAction when invoked, not when created, so a later
        // setOnNavigateToSettings still takes effect.
        return {
            settingsNavigationAction?.invoke() ?: captionApi?.openSettings()
        }
    }

    private fun recordDetailPageStartPoint() {
        detailPageStartTime = System.currentTimeMillis()
        // Falls back to 0 without a data source, which makes the filter keep the whole cache.
        detailPageStartIndex = captionApi?.getDataSource()?.lastIndex ?: 0
        Logger2.log(
            LOG_TAG,
            "recordDetailPageStartPoint: timestamp=$detailPageStartTime, detailPageStartIndex=$detailPageStartIndex"
        )
    }

    fun initializeDetailPage() {
        Logger2.log(LOG_TAG, "initializeDetailPage")
        // The start point must be recorded first so the refresh inside initializeDetailController
        // and later message updates filter against this page's index.
        recordDetailPageStartPoint()
        initializeDetailController()
    }

    private fun clearDetailPageState() {
        detailPageStartTime = 0L
        detailPageStartIndex = 0
        detailPageMessages = null
        Logger2.log(LOG_TAG, "clearDetailPageState: detail page state cleared")
    }

    fun resetState() {
        Logger2.log(LOG_TAG, "resetState called")
        // Clears the start point and loaded messages so the next page session reloads the latest
        // message and records a new index.
        clearDetailPageState()
        settingsNavigationAction = null
    }
    // endregion

    override fun onPrepare2() {
        super.onPrepare2()
        // State is initialized before registering, so the first dispatcher callbacks see the
        // loaded settings.
        initializeDetailController()
        dispatcher.register(this)
    }

    override fun onClear2() {
        Logger2.log(LOG_TAG, "onClear called")
        // Unregistering first stops dispatcher callbacks from repopulating state while it is being
        // cleared.
        dispatcher.unregister(this)
        clearDetailPageState()
        resetState()
        super.onClear2()
    }
}
