package us.zoom.component.features.captions.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.proguard.CaptionApi
import us.zoom.proguard.CaptionDispatcher
import us.zoom.proguard.CaptionSettingsState
import us.zoom.proguard.CaptionData
import us.zoom.proguard.CaptionUiListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.PageHost

class ZmFullTranscriptionController(
    private val appCtx: Context,
    private val captionApi: CaptionApi?,
    private val dispatcher: CaptionDispatcher
) : ZmAbsComposePageController(), CaptionUiListener {
    
    companion object {
        private const val TAG = "ZmFullTranscriptionController"
        private const val PAGE_SIZE = 20 // Number of messages to load initially
    }
    
    private val stateHolder = MutableStateFlow(CaptionSettingsState())
    val uiState = stateHolder.asStateFlow()
    
    private var isLoading = false
    
    // Range of the currently loaded messages
    private var currentStartIndex = 0
    private var currentEndIndex = 0
    
    override fun onCaptionMessage(msg: CaptionData) {
        // Individual message changes are not handled here
    }
    
    override fun onMessageUpdated(cache: MutableList<CaptionData>) {
        Logger2.info(TAG, "onMessageUpdated: callback received ${cache.size} messages")
        onCacheUpdated(cache)
    }
    
    /**
     * Called when user scrolls to manage auto-scroll behavior
     */
    fun onScrollPositionChanged(isNearBottom: Boolean, isUserInitiated: Boolean = true) {
        val currentState = stateHolder.value
        
        // Smart auto-scroll logic:
        // - If user is near bottom, enable auto-scroll (reading live transcription)
        // - Otherwise keep the current setting
        val shouldAutoScroll = when {
            // User is near bottom - enable auto-scroll for live reading
            isNearBottom -> true
            // Otherwise keep current setting
            else -> currentState.autoScroll
        }
        
        val newState = currentState.copy(
            autoScroll = shouldAutoScroll,
            isUserScrolling = isUserInitiated && !isNearBottom,
            isNearBottom = isNearBottom,
            showScrollButton = !isNearBottom && currentState.messages.isNotEmpty() && !currentState.isScrollButtonSuppressed // Show scroll button when content exists and user scrolled away from bottom
        )
        
        stateHolder.value = newState
        
        // Debug logging
        Logger2.info(TAG, "onScrollPositionChanged: isNearBottom=$isNearBottom, isUserInitiated=$isUserInitiated, showScrollButton=${newState.showScrollButton}")
    }
    
    
    /**
     * Loads only the newest page. With 45 messages and a page size of 20 it requests indices 25 to
     * 45 and sets hasMore; with 12 it starts at 0 and hasMore is false.
     */
    private suspend fun loadInitialData() {
        try {
            isLoading = true
            val totalCount = getTotalMessageCount()
            Logger2.info(TAG, "loadInitialData: totalCount = $totalCount")
            
            // Load the most recent messages (bottom of the list) for initial display
            val startIndex = maxOf(0, totalCount - PAGE_SIZE)
            
            Logger2.info(TAG, "loadInitialData: loading messages from $startIndex to $totalCount")
            
            val messages = loadTranscriptionMessages(startIndex, totalCount)
            Logger2.info(TAG, "loadInitialData: loaded ${messages.size} messages")
            // Cleared before publishing state so the flag is already false when collectors see the
            // loaded page.
            isLoading = false
            
            val currentState = stateHolder.value
            // A cache update delivered during the load already holds the newer full list
            if (!currentState.isLoading) return
            stateHolder.value = currentState.copy(
                messages = messages,
                isLoading = false,
                isLoadingMore = false,
                // Earlier messages exist before the loaded range
                hasMore = startIndex > 0,
                totalMessageCount = totalCount
            )
            
            currentStartIndex = startIndex
            currentEndIndex = totalCount
            
            Logger2.info(TAG, "loadInitialData: currentStartIndex = $currentStartIndex, currentEndIndex = $currentEndIndex")
            
        } catch (e: Exception) {
            Logger2.error(TAG, "Error loading initial data: ${e.message}")
            isLoading = false
            val currentState = stateHolder.value
            stateHolder.value = currentState.copy(
                isLoading = false,
                isLoadingMore = false,
                errorMessage = "Failed to load transcription data"
            )
        }
    }
    
    private var host: PageHost? = null
    
    // Stores the page host
    fun setHost(host: PageHost) {
        this.host = host
    }
    
    /**
     * Load transcription messages in the given range
     */
    private suspend fun loadTranscriptionMessages(startIndex: Int, endIndex: Int): List<CaptionData> {
        // A missing API or a null result yields an empty list rather than an error.
        val api = captionApi ?: return emptyList()
        return api.getTranscriptionMessages(startIndex, endIndex) ?: emptyList()
    }
    
    /**
     * Get total message count
     */
    private suspend fun getTotalMessageCount(): Int {
        // Without an API the count is 0, so the initial load requests range 0 to 0 and reports no
        // earlier messages.
        val api = captionApi ?: return 0
        return api.getCaptionCount()
    }
    
    
    /**
     * Handle cache updates from CaptionDispatcher
     */
    private fun onCacheUpdated(messages: MutableList<CaptionData>) {
        Logger2.info(TAG, "onCacheUpdated: received ${messages.size} messages")
        // Always update state to ensure UI reflects latest messages, even if count is the same
        updateTranscriptionMessages(messages)
    }
    
    /**
     * Update the transcription messages in the UI state
     */
    private fun updateTranscriptionMessages(messages: MutableList<CaptionData>) {
        val currentState = stateHolder.value
        val currentMessages = currentState.messages
        
        // Check if new messages were added (count increased)
        val newMessagesAdded = messages.size > currentMessages.size
        
        // Check if content has changed (even if count is the same)
        val contentChanged = messages.lastOrNull()?.msgId != currentMessages.lastOrNull()?.msgId
        
        // Smart auto-scroll logic:
        // Auto-scroll if:
        // 1. Auto-scroll is enabled
        // 2. User is not actively scrolling
        // 3. User is near bottom OR new messages added OR content changed
        val shouldAutoScroll = when {
            !currentState.autoScroll -> false // Auto-scroll disabled
            currentState.isUserScrolling -> false  // User is actively scrolling
            currentState.isNearBottom -> true   // User is near bottom, auto-scroll
            newMessagesAdded -> true   // New messages added, auto-scroll to show them
            contentChanged -> true     // Content changed, auto-scroll to show updates
            else -> false
        }
        
        // The list is replaced by the dispatcher's full cache, so totalMessageCount becomes the
        // cache size rather than the paged range from loadInitialData.
        val newState = currentState.copy(
            messages = messages,
            isLoading = false,
            totalMessageCount = messages.size,
            // Request a scroll to bottom when auto-scroll applies
            shouldScrollToBottom = shouldAutoScroll,
            lastMessageId = messages.lastOrNull()?.msgId,
            // Show scroll button only when not auto-scrolling, there are messages and it is not suppressed
            showScrollButton = !shouldAutoScroll && messages.isNotEmpty() && !currentState.isScrollButtonSuppressed
        )
        
        stateHolder.value = newState
        
        Logger2.info(TAG, "updateTranscriptionMessages: messageCount=${messages.size}, shouldAutoScroll=$shouldAutoScroll, isNearBottom=${currentState.isNearBottom}, isUserScrolling=${currentState.isUserScrolling}")
    }
    
    override fun getContext(): Context = appCtx
    
    override fun onClear2() {
        Logger2.info(TAG, "onClear: unregistering observer")
        // Unregisters first so no cache callback arrives after the range has been reset; super
        // runs last.
        dispatcher.unregister(this)
        isLoading = false
        currentStartIndex = 0
        currentEndIndex = 0
        super.onClear2()
    }
    
    override fun onPrepare2() {
        super.onPrepare2()
        Logger2.info(TAG, "onPrepare: registering observer")
        // Register for live updates
        dispatcher.register(this)
        
        // Initialize transcription data
        initializeTranscription()
    }
    
    /**
     * Initialize transcription data
     */
    fun initializeTranscription() {
        Logger2.info(TAG, "initializeTranscription")
        
        clearScope.launch {
            isLoading = false
            // Reset loaded range
            currentStartIndex = 0
            currentEndIndex = 0
            
            // Clears the list and shows loading before the load runs, so stale messages never sit
            // beside the loading indicator.
            stateHolder.value = stateHolder.value.copy(
                messages = emptyList(),
                isLoading = true,
                errorMessage = null
            )
            loadInitialData()
        }
    }
    
    override fun onCaptionUIStateChanged() {
        Logger2.info(TAG, "onCaptionUIStateChanged: ")
    }
    
    /**
     * Navigate back to previous screen
     */
    fun navigateBack() {
        Logger2.info(TAG, "navigateBack")
        host?.requestClosePage()
    }
    
    /**
     * Clear a pending scroll-to-bottom request
     */
    fun hideScrollButton() {
        val currentState = stateHolder.value
        // Writes only when a request is pending, avoiding a redundant state emission.
        if (currentState.shouldScrollToBottom) {
            stateHolder.value = currentState.copy(
                shouldScrollToBottom = false
            )
        }
    }
    
    /**
     * Called when user starts scrolling manually
     */
    fun onUserScrollStarted() {
        val currentState = stateHolder.value
        // Only set userScrolling to true when it's not already true
        if (!currentState.isUserScrolling) {
            stateHolder.value = currentState.copy(
                isUserScrolling = true
            )
        }
    }
    
    /**
     * Mark the user as no longer scrolling
     */
    fun resetState() {
        stateHolder.value = stateHolder.value.copy(
            isUserScrolling = false
        )
    }
    
    /**
     * Trigger scroll to bottom (for manual scroll button)
     */
    fun scrollToBottom() {
        // Sets autoScroll, isNearBottom and not-scrolling together so the next cache update also
        // scrolls to the bottom.
        stateHolder.value = stateHolder.value.copy(
            // Enable auto-scroll when user manually scrolls to bottom
            autoScroll = true,
            // Reset scroll states
            isUserScrolling = false,
            isNearBottom = true,
            // Trigger scroll to bottom
            shouldScrollToBottom = true,
            showScrollButton = false
        )
        Logger2.info(TAG, "scrollToBottom: manual scroll to bottom triggered")
    }

}
